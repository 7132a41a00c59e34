/*
 * Names four relative placements: above, below, to the left, to the right.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.enums;

public enum FamilyMemberPosition {
    ABOVE,
    BELOW,
    LEFT,
    RIGHT
}
