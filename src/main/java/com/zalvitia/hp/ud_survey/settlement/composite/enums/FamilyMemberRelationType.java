/*
 * Names the three relation kinds linking members: parent, spouse, child.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.enums;

public enum FamilyMemberRelationType {
    PARENT,
    SPOUSE,
    CHILD
}
