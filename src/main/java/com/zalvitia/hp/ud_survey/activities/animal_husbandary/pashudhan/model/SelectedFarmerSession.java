/*
 * Keeps one chosen ration-card member in a lazily created singleton so one screen can hand it to
 * another. The choice lasts until clear() or the next setSelectedMember call.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;

public class SelectedFarmerSession {

    private static SelectedFarmerSession instance;

    private EKalyanRationMember selectedMember;

    private SelectedFarmerSession() {
    }

    public static synchronized SelectedFarmerSession getInstance() {

        if (instance == null) {
            instance = new SelectedFarmerSession();
        }

        return instance;
    }

    public void setSelectedMember(EKalyanRationMember member) {
        this.selectedMember = member;
    }

    public EKalyanRationMember getSelectedMember() {
        return selectedMember;
    }

    public void clear() {
        selectedMember = null;
    }

    /**
     * True once a non-null member is set, until clear() runs or null is set.
     */
    public boolean hasMember() {
        return selectedMember != null;
    }
}
