package com.zalvitia.hp.ud_survey.activities.abha.modal;

import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.HimUpasthithiUser;

/** One charge of the officer who logged in: the same record as HimUpasthithi's user. */
public class AbhaUser extends HimUpasthithiUser {
}
