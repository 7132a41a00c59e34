/*
 * Stand-in for the HimParivar "sarvatra" DDO office search that HimUpasthithi calls
 * (…/sarvatra-api/api/getData?Tagname=AES("getDdoOffices"), body AES({"searchByName"}), answer data AES-encrypted
 * as the app's landrecord AESCrypto does it). The path and its LDAP login paths are routed by AssetMappingRoutes
 * (the same services); its masters hand the getDdoOffices tag here. DDO offices and HimUpasthithi's employees
 * (himaccess_users) come from seed/himupasthithi.json.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Locale;

final class HimUpasthithiRoutes {

    private HimUpasthithiRoutes() {
    }

    /** The DDO offices whose name holds searchByName (all when it is empty). */
    static StubServer.Reply ddoOffices(StubServer server, JsonNode filter) throws Exception {
        String name = filter.path("searchByName").asText().toLowerCase(Locale.ROOT);
        ArrayNode data = StubServer.JSON.createArrayNode();
        server.collection("ddo_offices").forEach(o -> {
            if (o.path("office_name").asText().toLowerCase(Locale.ROOT).contains(name)) data.add(o);
        });
        ObjectNode body = StubServer.JSON.createObjectNode().put("status", "OK").put("message", "Data found")
                .put("data", EParivarRoutes.encrypt(data.size() == 0 ? "No records found" : data.toString()));
        return StubServer.Reply.json(200, body);
    }
}
