/*
 * Prints a family to standard output as text trees, one per root from the graph service, or one
 * per member when there are no roots. printFamily walks the roots, and buildPrintable turns each
 * member into a node labelled with its name and its spouses before recursing into its children.
 * PrintableNode then renders each finished tree with box-drawing connectors. One visited set is
 * shared across all roots, so each member is expanded once and any later sighting prints as a
 * "(ref)" leaf.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.Observers;

import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyGraphService;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FamilyAsciiPrinter {

    public static void printFamily(FamilyComposite family) {

        // A null or memberless family prints one placeholder line and nothing else.
        if (family == null || family.getAllMembers().isEmpty()) {
            System.out.println("(no members)");
            return;
        }

        FamilyGraphService graph = new FamilyGraphService(family);

        List<FamilyMemberComposite> roots = graph.getRoots();

        // With no roots, every member is treated as a root; because the visited set is shared,
        // members already expanded under an earlier root print as a one-line "(ref)" tree.
        if (roots.isEmpty()) {
            roots = new ArrayList<>(family.getAllMembers());
        }

        Set<UUID> visited = new HashSet<>();

        for (FamilyMemberComposite root : roots) {

            // Each root gets a fresh ancestry stack but the shared visited set.
            PrintableNode node =
                    buildPrintable(root.getId(), family, graph, visited, new HashSet<>());

            // A null node comes only from a null id or an id missing from the family; such a root
            // prints nothing, not even the blank separator line.
            if (node != null) {
                for (String line : node.render()) {
                    System.out.println(line);
                }
                System.out.println();
            }
        }
    }

    private static PrintableNode buildPrintable(
            UUID id,
            FamilyComposite family,
            FamilyGraphService graph,
            Set<UUID> globalVisited,
            Set<UUID> stack
    ) {

        if (id == null) return null;

        FamilyMemberComposite m = family.getMember(id);
        if (m == null) return null;

        // Already expanded somewhere else: emit a leaf that shows the link without repeating the
        // subtree.
        if (globalVisited.contains(id)) {
            return new PrintableNode(m.getName() + " (ref)");
        }

        // globalVisited spans all roots, while stack holds only the ids on the path from the
        // current root down to here.
        globalVisited.add(id);
        stack.add(id);

        StringBuilder label = new StringBuilder(m.getName());

        // ✅ spouses
        List<FamilyMemberComposite> spouses = graph.getSpouses(id);
        for (FamilyMemberComposite s : spouses) {
            // Spouses share the member's line, e.g. "Ana ─ Ben ─ Cy" for two spouses.
            label.append(" ─ ").append(s.getName());
        }

        PrintableNode node = new PrintableNode(label.toString());

        // ✅ children
        List<FamilyMemberComposite> children = graph.getChildren(id);

        for (FamilyMemberComposite child : children) {

            // prevent cycles
            if (stack.contains(child.getId())) continue;

            // Each child gets its own copy of the path, so siblings never see each other's
            // descendants as ancestors.
            PrintableNode childNode =
                    buildPrintable(child.getId(), family, graph, globalVisited, new HashSet<>(stack));

            if (childNode != null) {
                node.children.add(childNode);
            }
        }

        return node;
    }

    // ================= TREE ENGINE =================

    private static class PrintableNode {
        String text;
        List<PrintableNode> children = new ArrayList<>();

        PrintableNode(String text) {
            this.text = text;
        }

        List<String> render() {
            List<String> lines = new ArrayList<>();
            build(lines, "", "", true);
            return lines;
        }

        /**
         * prefix goes in front of this node's own text; childrenPrefix is the indentation its
         * descendants build on.
         */
        private void build(List<String> lines, String prefix, String childrenPrefix, boolean isRoot) {

            if (isRoot) {
                lines.add(text);
            } else {
                lines.add(prefix + text);
            }

            for (int i = 0; i < children.size(); i++) {

                PrintableNode child = children.get(i);
                boolean last = (i == children.size() - 1);

                // Example: root with children A and B, where A has child C, renders as "root",
                // "├── A", "│   └── C", "└── B", because A's childrenPrefix is "│   " and C is
                // last.
                String newPrefix = childrenPrefix + (last ? "└── " : "├── ");
                String newChildrenPrefix = childrenPrefix + (last ? "    " : "│   ");

                child.build(lines, newPrefix, newChildrenPrefix, false);
            }
        }
    }
}
