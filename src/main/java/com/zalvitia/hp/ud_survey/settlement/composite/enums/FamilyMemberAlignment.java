/*
 * Lists the horizontal alignment choices: automatic, left, right or centered.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.enums;

public enum FamilyMemberAlignment {
    AUTO,
    LEFT,
    RIGHT,
    CENTER
}
