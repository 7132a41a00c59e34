/*
 * Holds a family's members by id and links them in pairs: addRelation writes the relation on one
 * member and its inverse on the other, so parent/child and spouse links read the same from both
 * ends. Parent and child links are refused when they would make a member its own ancestor, checked
 * by walking descendants through a FamilyGraphService built lazily over this same object.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.family;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FamilyComposite {

    private transient FamilyGraphService graphService;

    // --- Lazy Initialized Service ---
    private FamilyGraphService getGraphService() {
        if (graphService == null) {
            graphService = new FamilyGraphService(this);
        }
        return graphService;
    }

    private final Map<UUID, FamilyMemberComposite> members = new HashMap<>();

    // --- Core Management ---

    public void addMember(FamilyMemberComposite member) {
        // A member whose id is already present replaces the earlier one.
        members.put(member.getId(), member);
    }

    public FamilyMemberComposite getMember(UUID id) {
        return members.get(id);
    }

    public Collection<FamilyMemberComposite> getAllMembers() {
        return members.values();
    }

    public void addRelation(UUID fromId, UUID toId, FamilyMemberRelationType type) {
        FamilyMemberComposite from = members.get(fromId);
        FamilyMemberComposite to = members.get(toId);

        // Unknown ids make the call a silent no-op, so both members must be added first.
        if (from == null || to == null) {
            return;
        }

        // Safety check for circular logic (e.g., parent cannot be child)
        if (type == FamilyMemberRelationType.PARENT && !isValidParentChild(toId, fromId)) {
            return;
        }
        if (type == FamilyMemberRelationType.CHILD && !isValidParentChild(fromId, toId)) {
            return;
        }

        // 1. Determine the logical inverse relation
        FamilyMemberRelationType inverse = getInverse(type);

        // 2. Add to "from" node
        from.addRelation(type, toId);

        // 3. Add to "to" node if an inverse exists
        if (inverse != null) {
            to.addRelation(inverse, fromId);
        }
    }

    private FamilyMemberRelationType getInverse(FamilyMemberRelationType type) {
        switch (type) {
            case PARENT:  return FamilyMemberRelationType.CHILD;
            case CHILD:   return FamilyMemberRelationType.PARENT;
            case SPOUSE:  return FamilyMemberRelationType.SPOUSE;
            default:      return null;
        }
    }

    /**
     * Rejects null or identical ids, then refuses if the proposed parent is already a descendant
     * of the child; e.g. with A parent of B, isValidParentChild(B, A) finds B among A's
     * descendants and returns false.
     */
    public boolean isValidParentChild(UUID parent, UUID child) {
        if (parent == null || child == null) return false;
        if (parent.equals(child)) return false;

        List<FamilyMemberComposite> descendants = getGraphService().getDescendants(child);

        return descendants.stream()
                .noneMatch(d -> d.getId().equals(parent));
    }
}
