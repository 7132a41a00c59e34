/*
 * Serializes a family to an XML string with Android's XmlPull serializer. buildXml opens a Family
 * element and passes each root from the graph service, or every member when there are no roots, to
 * buildMemberXml. That method writes a Member with id, name and shape, then a Spouses list of
 * references, then a Children element whose nested Members are written by recursion. The visited
 * set is shared across roots, so each member is written in full once and every later occurrence
 * becomes a MemberRef. Any exception returns "<Family/>", the same text as for an empty family.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.Observers;

import android.util.Xml;

import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyGraphService;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.xmlpull.v1.XmlSerializer;

public class FamilyXmlBuilder {

    public static String buildXml(FamilyComposite family) {

        if (family == null || family.getAllMembers().isEmpty()) {
            return "<Family/>";
        }

        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();

            serializer.setOutput(writer);
            // The true flag marks the XML declaration as standalone.
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "Family");

            FamilyGraphService graph = new FamilyGraphService(family);

            List<FamilyMemberComposite> roots = graph.getRoots();

            if (roots.isEmpty()) {
                roots = new ArrayList<>(family.getAllMembers());
            }

            // Shared by every root and every recursion level, so a member is expanded only at its
            // first occurrence in document order.
            Set<UUID> visited = new HashSet<>();

            for (FamilyMemberComposite root : roots) {
                buildMemberXml(root.getId(), family, graph, serializer, visited);
            }

            serializer.endTag("", "Family");
            serializer.endDocument();

            return writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "<Family/>";
        }
    }

    // ================= MEMBER =================

    private static void buildMemberXml(
            UUID id,
            FamilyComposite family,
            FamilyGraphService graph,
            XmlSerializer serializer,
            Set<UUID> visited
    ) throws Exception {

        if (id == null) return;

        FamilyMemberComposite member = family.getMember(id);
        if (member == null) return;

        // 🔷 prevent infinite recursion
        if (visited.contains(id)) {
            // Only id and name are written, so a reader must resolve the MemberRef against the
            // full Member written earlier in the document.
            serializer.startTag("", "MemberRef");
            serializer.attribute("", "id", id.toString());
            serializer.attribute("", "name", safe(member.getName()));
            serializer.endTag("", "MemberRef");
            return;
        }

        // Marked before the children are written, so a child edge leading back to this member ends
        // in a MemberRef instead of endless recursion.
        visited.add(id);

        serializer.startTag("", "Member");

        serializer.attribute("", "id", id.toString());
        serializer.attribute("", "name", safe(member.getName()));
        serializer.attribute("", "shape", String.valueOf(member.getShape()));

        // ================= SPOUSES =================

        List<FamilyMemberComposite> spouses = graph.getSpouses(id);

        // Spouses are written as references only; a spouse appears in full only if it is also
        // reached as a root or a child.
        if (!spouses.isEmpty()) {
            serializer.startTag("", "Spouses");

            for (FamilyMemberComposite s : spouses) {
                serializer.startTag("", "SpouseRef");
                serializer.attribute("", "id", s.getId().toString());
                serializer.attribute("", "name", safe(s.getName()));
                serializer.endTag("", "SpouseRef");
            }

            serializer.endTag("", "Spouses");
        }

        // ================= CHILDREN =================

        List<FamilyMemberComposite> children = graph.getChildren(id);

        // Omitted when there are no children; a child with a null id or missing member writes
        // nothing inside it.
        if (!children.isEmpty()) {
            serializer.startTag("", "Children");

            for (FamilyMemberComposite child : children) {
                buildMemberXml(child.getId(), family, graph, serializer, visited);
            }

            serializer.endTag("", "Children");
        }

        serializer.endTag("", "Member");
    }

    // ================= HELPERS =================

    private static String safe(String val) {
        // Null names are written as empty attribute values.
        return val == null ? "" : val;
    }
}
