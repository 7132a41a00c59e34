/*
 * A family member holding a name, gender string, age, shape and one id list per relation kind. Its
 * random UUID, fixed at construction, is its sole identity: equals and hashCode compare only the
 * id, and other members refer to it by that id.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.family;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;
import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberShape;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.UUID;

public class FamilyMemberComposite implements FamilyComponent, Serializable {

    /**
     * Drawn fresh per constructed instance; deserialization restores the stored value instead.
     */
    private final UUID id = UUID.randomUUID();

    private String name;
    private String gender;
    private int age;

    private FamilyMemberShape shape = FamilyMemberShape.DEFAULT;

    private final EnumMap<FamilyMemberRelationType, List<UUID>> relations = new EnumMap<>(FamilyMemberRelationType.class);

    // --- Constructor ---
    public FamilyMemberComposite(String name, String gender, int age, FamilyMemberShape shape) {
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.shape = shape;

        // Initialize all relation containers
        for (FamilyMemberRelationType type : FamilyMemberRelationType.values()) {
            relations.put(type, new ArrayList<>());
        }
    }

    // --- FamilyComponent Implementation ---
    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addRelation(FamilyMemberRelationType type, UUID memberId) {
        // Null ids and links to itself are ignored, and contains keeps each id at most once per
        // kind, so repeating a call has no effect.
        if (memberId == null || memberId.equals(this.id)) return;

        List<UUID> list = relations.get(type);
        if (!list.contains(memberId)) {
            list.add(memberId);
        }
    }

    /**
     * The read-only view stays backed by the live list, so a list obtained earlier shows later
     * additions.
     */
    @Override
    public List<UUID> getRelations(FamilyMemberRelationType type) {
        // Return an unmodifiable view to prevent accidental external mutation
        return Collections.unmodifiableList(relations.getOrDefault(type, Collections.emptyList()));
    }

    @Override
    public boolean hasRelation(FamilyMemberRelationType type) {
        return !getRelations(type).isEmpty();
    }

    @Override
    public int countRelations(FamilyMemberRelationType type) {
        return getRelations(type).size();
    }

    @Override
    public FamilyMemberShape getShape() {
        return shape;
    }

    // --- Standard POJO Overrides ---

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FamilyMemberComposite)) return false;
        return id.equals(((FamilyMemberComposite) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
