/*
 * Turns a family into JSON of the form {"family": [...]}, where each root member carries its id,
 * name, shape, a flat spouses list and a nested children list. FamilyGraphService supplies the
 * roots, spouses and children. One visited set, shared across all roots, ensures each member is
 * written in full only once.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.Observers;

import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyGraphService;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** The family tree as JSON: each root member with its spouses and, nested, its children. */
public class FamilyJsonBuilder {

    public static String buildJson(FamilyComposite family) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray members = new JSONArray();
        json.put("family", members);
        // A null family or one with no members gives the compact {"family":[]}; any other output
        // is indented by two spaces.
        if (family == null || family.getAllMembers().isEmpty()) {
            return json.toString();
        }
        FamilyGraphService graph = new FamilyGraphService(family);
        List<FamilyMemberComposite> roots = graph.getRoots();
        // When there are no roots, every member becomes a root; members already written under an
        // earlier root then appear only as references.
        if (roots.isEmpty()) {
            roots = new ArrayList<>(family.getAllMembers());
        }
        Set<UUID> visited = new HashSet<>();
        for (FamilyMemberComposite root : roots) {
            members.put(buildMemberJson(root, graph, visited));
        }
        return json.toString(2);
    }

    private static JSONObject buildMemberJson(FamilyMemberComposite member, FamilyGraphService graph, Set<UUID> visited) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", member.getId().toString());
        json.put("name", member.getName() == null ? "" : member.getName());
        // a member met again (e.g. through a second parent) is written as a reference only
        if (!visited.add(member.getId())) {
            json.put("ref", true);
            return json;
        }
        json.put("shape", String.valueOf(member.getShape()));
        JSONArray spouses = new JSONArray();
        // Spouses are written as id and name only and are not marked visited, so a spouse can also
        // appear in full elsewhere.
        for (FamilyMemberComposite spouse : graph.getSpouses(member.getId())) {
            spouses.put(new JSONObject().put("id", spouse.getId().toString()).put("name", spouse.getName()));
        }
        json.put("spouses", spouses);
        JSONArray children = new JSONArray();
        // Recursion goes as deep as the tree; the visited check keeps it from looping on a cycle.
        for (FamilyMemberComposite child : graph.getChildren(member.getId())) {
            children.put(buildMemberJson(child, graph, visited));
        }
        json.put("children", children);
        return json;
    }
}
