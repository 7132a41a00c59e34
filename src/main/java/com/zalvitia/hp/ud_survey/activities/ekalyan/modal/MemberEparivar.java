/*
 * Describes one family member with public fields and matching getters and setters: parivar number,
 * m_name_h, him member id, ration card number, him parivar id, aadhaar number and a nested
 * GenderEparivar. Because the fields are public, callers may bypass the setters. Nothing here
 * validates or reformats any value.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class MemberEparivar implements Serializable {
    public String parivar_number;
    public String m_name_h;
    public String him_member_id;
    public String ration_card_number;
    public String him_parivar_id;

    public String aadhaar_number;
    /**
     * Stored as a nested object rather than a string, so the English name is reached as
     * getGender().getGender_name_english(). The gender object itself may be null.
     */
    public GenderEparivar gender;

    public String getParivar_number() {
        return parivar_number;
    }

    public void setParivar_number(String parivar_number) {
        this.parivar_number = parivar_number;
    }

    public String getM_name_h() {
        return m_name_h;
    }

    public void setM_name_h(String m_name_h) {
        this.m_name_h = m_name_h;
    }

    public String getHim_member_id() {
        return him_member_id;
    }

    public void setHim_member_id(String him_member_id) {
        this.him_member_id = him_member_id;
    }

    public String getRation_card_number() {
        return ration_card_number;
    }

    public void setRation_card_number(String ration_card_number) {
        this.ration_card_number = ration_card_number;
    }

    public String getHim_parivar_id() {
        return him_parivar_id;
    }

    public void setHim_parivar_id(String him_parivar_id) {
        this.him_parivar_id = him_parivar_id;
    }

    public String getAadhaar_number() {
        return aadhaar_number;
    }

    public void setAadhaar_number(String aadhaar_number) {
        this.aadhaar_number = aadhaar_number;
    }

    public GenderEparivar getGender() {
        return gender;
    }

    public void setGender(GenderEparivar gender) {
        this.gender = gender;
    }

    /**
     * Lists every field in declaration order, rendering gender through GenderEparivar.toString.
     * For example, a gender name of F prints gender=GenderEparivar{gender_name_english='F'}, and
     * an unset gender prints gender=null.
     */
    @Override
    public String toString() {
        return "MemberEparivar{" +
                "parivar_number='" + parivar_number + '\'' +
                ", m_name_h='" + m_name_h + '\'' +
                ", him_member_id='" + him_member_id + '\'' +
                ", ration_card_number='" + ration_card_number + '\'' +
                ", him_parivar_id='" + him_parivar_id + '\'' +
                ", aadhaar_number='" + aadhaar_number + '\'' +
                ", gender=" + gender +
                '}';
    }
}
