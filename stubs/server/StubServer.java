/*
 * Stand-in for the government web services the app calls (urban survey, PM-Kisan, HPBoCW, HPSEBL, e-Bhumi,
 * eParivar, e-Kalyan, Aadhaar authentication, ...), which can't be reached from here. One small HTTP server
 * (JDK com.sun.net.httpserver) that does their work for real on its seed data (stubs/server/seed/*.json) and on
 * what the app saves. Requests are routed by the URL's path; each module's paths are registered by its
 * *Routes class. The app reaches it through the `ud_survey.server` system property.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=server.StubServer -Dud_survey.port=8099 (README).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers every registered path from one in-memory store. The seed JSON files are loaded at
 * construction and each Routes class registers its paths. Records that handlers save last only
 * until the process ends.
 */
public class StubServer {

    public static final ObjectMapper JSON = new ObjectMapper();

    /** One request: method, path, decoded query, body; multipart bodies are split into parts. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public byte[] raw;
        public Map<String, String> parts = new LinkedHashMap<>();
        public List<String> fileNames = new ArrayList<>();

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        public JsonNode json() throws IOException {
            String body = parts.containsKey("data") ? parts.get("data") : body();
            return body.trim().isEmpty() ? JSON.createObjectNode() : JSON.readTree(body);
        }

        public String param(String name) {
            return query.get(name);
        }
    }

    /** One answer: status code and body. */
    public static class Reply {
        public final int code;
        public final String body;

        public Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public static Reply json(int code, Object value) {
            try {
                return new Reply(code, value instanceof String ? (String) value : JSON.writeValueAsString(value));
            } catch (IOException e) {
                return new Reply(500, e.getMessage());
            }
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, ArrayNode> collections = new HashMap<>();
    /**
     * Ids of saved records start again at 1001 on every start and are not kept anywhere.
     */
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public StubServer() throws IOException {
        loadSeed(new File(System.getProperty("ud_survey.seed", "stubs/server/seed")));
        new UrbanRoutes(this);
        new AadhaarRoutes(this);
        new BocwRoutes(this);
        new EParivarRoutes(this);
        new EstablishmentRoutes(this);
        new PdsRoutes(this);
        new HimCareRoutes(this);
        new NaturalFarmingRoutes(this);
        new FarmerRoutes(this);
        new HpseblRoutes(this);
        new EKalyanRoutes(this);
        new SukhiParivarRoutes(this);
        new SukhiParivarSeedRoutes(this);
        new LandRecordRoutes(this);
        new AbhaRoutes(this);
        new VanMitraRoutes(this);
        new AssetMappingRoutes(this);
        new AnimalHusbandryRoutes(this);
        new MilkFedRoutes(this);
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the first argument, else from ud_survey.port, else 8099.
        StubServer server = new StubServer().start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ud_survey.port", "8099")));
        System.out.println("UD Survey stand-in server on " + server.url());
    }

    /** Starts on 127.0.0.1 (port 0: a free port). */
    public StubServer start(int port) throws IOException {
        // Binds to the loopback address only, so it can be reached only from this machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The records of a collection (seeded or saved), live. */
    public synchronized ArrayNode collection(String name) {
        return collections.computeIfAbsent(name, n -> JSON.createArrayNode());
    }

    /** Stores a record in a collection under a new id (field "id") and returns it. */
    public synchronized ObjectNode save(String collection, ObjectNode record) {
        record.put("id", ids.incrementAndGet());
        collection(collection).add(record);
        return record;
    }

    /** Records of a collection whose fields equal the given values (as text). */
    public synchronized List<ObjectNode> find(String collection, String... fieldValuePairs) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode record : collection(collection)) {
            boolean match = true;
            for (int i = 0; i + 1 < fieldValuePairs.length; i += 2) {
                JsonNode value = record.get(fieldValuePairs[i]);
                match &= value != null && value.asText().equals(fieldValuePairs[i + 1]);
            }
            if (match) found.add((ObjectNode) record);
        }
        return found;
    }

    public ObjectNode first(String collection, String... fieldValuePairs) {
        List<ObjectNode> found = find(collection, fieldValuePairs);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Makes a one-time password for a key (mobile, Aadhaar number, ...), keeps it and puts it in the "sms" outbox. */
    public synchronized String newOtp(String key) {
        // No SMS is sent: the OTP only goes into the sms collection, where lastSms reads it back.
        // Earlier OTPs of the same key are marked used, so only the newest one passes checkOtp.
        String otp = String.format("%06d", random.nextInt(1000000));
        for (JsonNode old : find("otp", "key", key)) ((ObjectNode) old).put("used", true);
        ObjectNode record = JSON.createObjectNode().put("key", key).put("otp", otp).put("used", false);
        collection("otp").add(record);
        collection("sms").add(JSON.createObjectNode().put("to", key).put("text", "Your OTP is " + otp));
        save("transactions", JSON.createObjectNode().put("key", key));
        return otp;
    }

    /** Checks and uses up an OTP made for the key. */
    public synchronized boolean checkOtp(String key, String otp) {
        // An OTP passes once only. A null OTP is looked up as an empty string, which no stored
        // six-digit OTP equals.
        for (ObjectNode record : find("otp", "key", key, "otp", otp == null ? "" : otp, "used", "false")) {
            record.put("used", true);
            return true;
        }
        return false;
    }

    /** The last OTP sent to a key, as the person holding the phone would read it. */
    public synchronized String lastSms(String key) {
        List<ObjectNode> sms = find("sms", "to", key);
        return sms.isEmpty() ? null : sms.get(sms.size() - 1).get("text").asText().replaceAll("\\D", "");
    }

    private void loadSeed(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File file : files) {
            JsonNode seed = JSON.readTree(file);
            seed.fields().forEachRemaining(e -> e.getValue().forEach(r -> collection(e.getKey()).add(r.deepCopy())));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.raw = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            splitMultipart(request, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.body().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Reply reply;
        Handler handler = routes.get(request.path);
        try {
            // An unknown path answers 404. Any exception in a handler, such as a page number that
            // does not parse, answers 400 with the exception's message.
            reply = handler == null ? Reply.json(404, JSON.createObjectNode().put("status", "404").put("message", "No service at " + request.path))
                    : handler.handle(request);
        } catch (Exception e) {
            reply = Reply.json(400, JSON.createObjectNode().put("status", "400").put("message", "Bad request: " + e.getMessage()));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void splitMultipart(Request request, String boundary) {
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        // Parts that carry a filename keep only that name and their content is dropped. The other
        // parts are stored as UTF-8 text under their name.
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                request.fileNames.add(file.group(1));
            } else if (name.find()) {
                request.parts.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public List<String> paths() {
        List<String> list = new ArrayList<>(routes.keySet());
        Collections.sort(list);
        return list;
    }
}
