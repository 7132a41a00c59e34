/*
 * Stand-in for a fingerprint RD (registered device) service, a device that can't be had here. Like the real
 * service it listens on 127.0.0.1 (port 11100, the first of the RD range) and answers the RDSERVICE (discovery),
 * DEVICEINFO and CAPTURE verbs. A capture builds a PID block from the request's PidOptions (fCount fingers,
 * env, wadh): the Pid XML is encrypted with a fresh AES-256 session key (AES/GCM), the session key with this
 * stand-in's own RSA key (in place of UIDAI's certificate), and the Pid hash goes in Hmac.
 */
package rdservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class RdServiceStandIn {

    public static final int PORT = 11100;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair uidaiKey;
    private HttpServer http;

    public RdServiceStandIn() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        uidaiKey = generator.generateKeyPair();
    }

    /** The private half of the key the session keys are encrypted with (what UIDAI holds). */
    public KeyPair uidaiKey() {
        return uidaiKey;
    }

    public RdServiceStandIn start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String verb = exchange.getRequestMethod();
        String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String reply;
        int code = 200;
        try {
            if (verb.equals("RDSERVICE")) {
                reply = "<RDService status=\"READY\" info=\"UD Survey RD stand-in\">"
                        + "<Interface id=\"CAPTURE\" path=\"/rd/capture\"/><Interface id=\"DEVICEINFO\" path=\"/rd/info\"/></RDService>";
            } else if (verb.equals("DEVICEINFO")) {
                reply = deviceInfo("");
            } else if (verb.equals("CAPTURE")) {
                reply = capture(request);
            } else {
                code = 405;
                reply = "";
            }
        } catch (Exception e) {
            code = 500;
            reply = e.getMessage();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String deviceInfo(String inner) {
        // In this stub, mc is the Base64 of the RSA public key that encrypts Skey, unlike a real
        // RD service, whose DeviceInfo mc carries the device's certificate signed by its provider.
        return "<DeviceInfo dpId=\"UDSURVEY.STANDIN\" rdsId=\"UDSURVEY.STANDIN.001\" rdsVer=\"1.0.0\" dc=\"standin-0001\""
                + " mi=\"STANDIN-FP\" mc=\"" + Base64.getEncoder().encodeToString(uidaiKey.getPublic().getEncoded()) + "\">" + inner + "</DeviceInfo>";
    }

    private String capture(String pidOptions) throws Exception {
        int fCount = Integer.parseInt(option(pidOptions, "fCount", "1"));
        String fType = option(pidOptions, "fType", "0");
        String wadh = option(pidOptions, "wadh", "");
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        // The Pid version is fixed at 2.0 and the request's pidVer is never read, whereas a real
        // RD service builds the Pid in the version the PidOptions ask for.
        StringBuilder pid = new StringBuilder("<Pid ts=\"" + ts + "\" ver=\"2.0\"" + (wadh.isEmpty() ? "" : " wadh=\"" + wadh + "\"") + "><Bios>");
        for (int i = 0; i < fCount; i++) {
            // Each Bio holds 64 random bytes rather than a minutiae record taken from a sensor.
            byte[] template = new byte[64];
            random.nextBytes(template);
            pid.append("<Bio type=\"FMR\" posh=\"UNKNOWN\">").append(Base64.getEncoder().encodeToString(template)).append("</Bio>");
        }
        pid.append("</Bios></Pid>");
        byte[] pidBytes = pid.toString().getBytes(StandardCharsets.UTF_8);

        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256, random);
        SecretKey session = generator.generateKey();
        byte[] tsBytes = ts.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = gcm(session, tsBytes, pidBytes);
        byte[] data = new byte[tsBytes.length + encrypted.length];
        System.arraycopy(tsBytes, 0, data, 0, tsBytes.length);
        System.arraycopy(encrypted, 0, data, tsBytes.length, encrypted.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, uidaiKey.getPublic());
        // In the RD protocol, ci is the expiry date of the UIDAI certificate that encrypted Skey;
        // this stub uses today plus 365 days.
        String ci = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        Base64.Encoder b64 = Base64.getEncoder();
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + fType
                + "\" nmPoints=\"" + (fCount == 0 ? "" : "30") + "\" qScore=\"" + (fCount == 0 ? "" : "80") + "\"/>"
                + deviceInfo("<additional_info/>")
                + "<Skey ci=\"" + ci + "\">" + b64.encodeToString(rsa.doFinal(session.getEncoded())) + "</Skey>"
                + "<Hmac>" + b64.encodeToString(gcm(session, tsBytes, MessageDigest.getInstance("SHA-256").digest(pidBytes))) + "</Hmac>"
                + "<Data type=\"X\">" + b64.encodeToString(data) + "</Data></PidData>";
    }

    private static byte[] gcm(SecretKey key, byte[] ts, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOfRange(ts, ts.length - 12, ts.length)));
        cipher.updateAAD(Arrays.copyOfRange(ts, ts.length - 16, ts.length));
        return cipher.doFinal(plain);
    }

    private static String option(String pidOptions, String name, String otherwise) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(pidOptions);
        return m.find() ? m.group(1) : otherwise;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
