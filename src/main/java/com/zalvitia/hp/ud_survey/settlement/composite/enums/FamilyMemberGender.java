/*
 * Lists the three gender values a family member may take.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.enums;

public enum FamilyMemberGender {
    MALE,
    FEMALE,
    OTHER
}
