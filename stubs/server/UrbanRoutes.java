/*
 * Stand-in for the urban survey API (…/urban-survey-api-v2): masters from seed data, saved families kept.
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

class UrbanRoutes {

    private static final String API = "/urban-survey-api-v2";

    UrbanRoutes(StubServer server) {
        server.route(API + "/getDistricts", request ->
                StubServer.Reply.json(200, ok(server).set("data", server.collection("urban_districts"))));
        server.route(API + "/saveFamily", request -> {
            ObjectNode family = (ObjectNode) request.json();
            request.fileNames.forEach(family.putArray("files")::add);
            ObjectNode saved = server.save("urban_families", family);
            return StubServer.Reply.json(200, ok(server).put("message", "Family Saved Successfully")
                    .put("data", "Family saved with id " + saved.get("id").asText()));
        });
    }

    static ObjectNode ok(StubServer server) {
        return StubServer.JSON.createObjectNode().put("status", "OK");
    }
}
