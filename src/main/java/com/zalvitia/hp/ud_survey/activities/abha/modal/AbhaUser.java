package com.zalvitia.hp.ud_survey.activities.abha.modal;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetManagemetnUser;

/** One charge of the officer who logged in: Asset Mapping's user record with the employee id. */
public class AbhaUser extends AssetManagemetnUser {

    private String empId;

    public void setEmpId(String empId) {
        this.empId = empId;
    }
}
