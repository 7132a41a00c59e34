/*
 * Wraps a list of family member details in a serializable object that has no accessors or other
 * behaviour.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.io.Serializable;
import java.util.List;

public class ApplySchemeObjectEkalyan implements Serializable {

    private List<MemberDetails> familyMembersList;

}
