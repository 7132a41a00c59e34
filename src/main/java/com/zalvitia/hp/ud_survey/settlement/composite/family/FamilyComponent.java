/*
 * Contract for a family member: a UUID identity, a name, a shape, and per-kind lists of related
 * member ids that can be added to, read, tested or counted one kind at a time.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.family;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;
import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberShape;

import java.util.List;
import java.util.UUID;

public interface FamilyComponent {

    // --- Identity ---
    UUID getId();
    String getName();

    // --- Relations ---
    void addRelation(FamilyMemberRelationType type, UUID relatedId);
    List<UUID> getRelations(FamilyMemberRelationType type);
    boolean hasRelation(FamilyMemberRelationType type);
    int countRelations(FamilyMemberRelationType type);

    // --- Optional Utility Methods ---
    FamilyMemberShape getShape();
}
