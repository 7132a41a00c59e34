/*
 * Answers structural questions about one family (roots, ancestors, descendants, children, spouses,
 * siblings) and assembles a FamilyUnit around a member. Every query follows the id lists stored on
 * members and resolves each id through the family, skipping ids with no member behind them. The
 * ancestor and descendant walks are breadth-first with a visited set, which stops them looping on
 * cyclic links.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.family;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

public class FamilyGraphService {

    private final FamilyComposite family;

    public FamilyGraphService(FamilyComposite family) {
        this.family = family;
    }

    /**
     * A member is a root when it lists no parents or when none of its parent ids resolve, e.g. a
     * child whose only parent was never added; order follows the family's member iteration.
     */
    public List<FamilyMemberComposite> getRoots() {

        List<FamilyMemberComposite> roots = new ArrayList<>();

        for (FamilyMemberComposite m : family.getAllMembers()) {

            List<UUID> parents =
                    m.getRelations(FamilyMemberRelationType.PARENT);

            if (parents.isEmpty()) {
                roots.add(m);
            } else {
                boolean allMissing =
                        parents.stream()
                                .noneMatch(p -> family.getMember(p) != null);

                if (allMissing) {
                    roots.add(m);
                }
            }
        }

        return roots;
    }

    /**
     * Breadth-first walk down CHILD links from rootId; the start is never put in the result, and
     * an unknown rootId yields an empty list.
     */
    public List<FamilyMemberComposite> getDescendants(UUID rootId) {

        List<FamilyMemberComposite> result = new ArrayList<>();

        Set<UUID> visited = new HashSet<>();
        Queue<UUID> queue = new LinkedList<>();

        queue.add(rootId);

        while (!queue.isEmpty()) {

            UUID currentId = queue.poll();

            // visited.add returns false for an id already expanded, so a node reached again by
            // another path or a cycle is not walked twice.
            if (!visited.add(currentId)) {
                continue;
            }

            FamilyMemberComposite current =
                    family.getMember(currentId);

            // Only the start id can fail here, because children are queued only after resolving.
            if (current == null) {
                continue;
            }

            for (UUID childId :
                    current.getRelations(FamilyMemberRelationType.CHILD)) {

                FamilyMemberComposite child =
                        family.getMember(childId);

                // Skipping already-expanded ids keeps the root out of the result even if a cycle
                // leads back to it.
                if (child != null && !visited.contains(childId)) {
                    result.add(child);
                    queue.add(childId);
                }
            }
        }

        return result;
    }

    /**
     * Mirror of getDescendants over PARENT links: breadth-first, start excluded, unknown start
     * gives an empty list.
     */
    public List<FamilyMemberComposite> getAncestors(UUID id) {

        List<FamilyMemberComposite> result = new ArrayList<>();

        Set<UUID> visited = new HashSet<>();
        Queue<UUID> queue = new LinkedList<>();

        queue.add(id);

        while (!queue.isEmpty()) {

            UUID currentId = queue.poll();

            if (!visited.add(currentId)) {
                continue;
            }

            FamilyMemberComposite current =
                    family.getMember(currentId);

            if (current == null) {
                continue;
            }

            for (UUID parentId :
                    current.getRelations(FamilyMemberRelationType.PARENT)) {

                FamilyMemberComposite parent =
                        family.getMember(parentId);

                if (parent != null && !visited.contains(parentId)) {
                    result.add(parent);
                    queue.add(parentId);
                }
            }
        }

        return result;
    }

    /**
     * Direct children in link order; unresolvable ids are left out, and an unknown id gives an
     * immutable empty list.
     */
    public List<FamilyMemberComposite> getChildren(UUID id) {

        FamilyMemberComposite m = family.getMember(id);
        if (m == null) return Collections.emptyList();

        List<FamilyMemberComposite> result = new ArrayList<>();

        for (UUID childId :
                m.getRelations(FamilyMemberRelationType.CHILD)) {

            FamilyMemberComposite child =
                    family.getMember(childId);

            if (child != null) {
                result.add(child);
            }
        }

        return result;
    }

    /**
     * Same as getChildren, over SPOUSE links.
     */
    public List<FamilyMemberComposite> getSpouses(UUID id) {

        FamilyMemberComposite m = family.getMember(id);
        if (m == null) return Collections.emptyList();

        List<FamilyMemberComposite> result = new ArrayList<>();

        for (UUID sid :
                m.getRelations(FamilyMemberRelationType.SPOUSE)) {

            FamilyMemberComposite s =
                    family.getMember(sid);

            if (s != null) {
                result.add(s);
            }
        }

        return result;
    }

    /**
     * Gathers every child of every resolvable parent except the member itself, so half-siblings
     * are included; e.g. A with parents P and Q whose children are [A, B] and [B, C] gets [B, C],
     * with B listed once thanks to seen.
     */
    public List<FamilyMemberComposite> getSiblings(UUID id) {

        Set<UUID> seen = new HashSet<>();
        List<FamilyMemberComposite> result = new ArrayList<>();

        FamilyMemberComposite m = family.getMember(id);
        if (m == null) return result;

        for (UUID parentId :
                m.getRelations(FamilyMemberRelationType.PARENT)) {

            FamilyMemberComposite parent =
                    family.getMember(parentId);

            if (parent == null) continue;

            for (UUID c :
                    parent.getRelations(FamilyMemberRelationType.CHILD)) {

                if (!c.equals(id) && seen.add(c)) {

                    FamilyMemberComposite sib =
                            family.getMember(c);

                    if (sib != null) {
                        result.add(sib);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns null for an unknown member; otherwise a unit with this member as primary, spouses
     * sorted by name, and the merged children of member and spouses, with layout fields and child
     * units left unset.
     */
    public FamilyUnit buildFamilyUnit(UUID memberId) {

        FamilyMemberComposite member = family.getMember(memberId);
        if (member == null) return null;

        FamilyUnit unit = new FamilyUnit()
                .setPrimary(memberId);

        List<UUID> spouses =
                new ArrayList<>(member.getRelations(FamilyMemberRelationType.SPOUSE));

        // Spouse ids with no member sort by an empty name, placing them before named spouses.
        spouses.sort(Comparator.comparing(uuid -> {
            FamilyMemberComposite f = family.getMember(uuid);
            return f != null ? f.getName() : "";
        }));

        // Spouse and child ids go into the unit as stored, without checking that they resolve.
        for (UUID s : spouses) {
            unit.addSpouse(s);
        }

        // Keeps first-seen order and merges shared children: member children [C1, C2] and a
        // spouse's [C2, C3] give [C1, C2, C3], own children first, then each spouse's in sorted
        // spouse order.
        Set<UUID> childrenSet = new LinkedHashSet<>();

        childrenSet.addAll(
                member.getRelations(FamilyMemberRelationType.CHILD));

        for (UUID spouseId : spouses) {

            FamilyMemberComposite spouse =
                    family.getMember(spouseId);

            if (spouse != null) {
                childrenSet.addAll(
                        spouse.getRelations(FamilyMemberRelationType.CHILD));
            }
        }

        for (UUID c : childrenSet) {
            unit.addChild(c);
        }

        return unit;
    }
}
