/*
 * Describes a node in a family tree that links to other nodes by relation type, lists its
 * ancestors and descendants, and carries a shape, a JSON form and an attached Android View.
 */
package com.zalvitia.hp.ud_survey.settlement.composite;

import android.view.View;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;
import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberShape;

import java.util.List;

public interface FamilyComponent {
    String getName();
    boolean isLeaf();
    boolean isRoot();

    void addRelation(FamilyMemberRelationType type, FamilyComponent relation);
    boolean hasRelation(FamilyMemberRelationType type);
    List<FamilyComponent> getRelations(FamilyMemberRelationType type);
    int countRelations(FamilyMemberRelationType type);

    List<FamilyComponent> getAncestors();
    List<FamilyComponent> getDescendants();

    FamilyMemberShape getShape();
    boolean isValidFamily();
    String toJson();
    View getView();
    void setView(View view);

    /**
     * These shortcuts only pass a fixed relation type to getRelations, so an implementation
     * supplies relations through that one method.
     */
    default List<FamilyComponent> getChildren() {
        return getRelations(FamilyMemberRelationType.CHILD);
    }
    default List<FamilyComponent> getParents() {
        return getRelations(FamilyMemberRelationType.PARENT);
    }
    /**
     * Returns a list, so more than one spouse can be reported.
     */
    default List<FamilyComponent> getSpouse() {
        return getRelations(FamilyMemberRelationType.SPOUSE);
    }

    void printTree(String prefix);
}
