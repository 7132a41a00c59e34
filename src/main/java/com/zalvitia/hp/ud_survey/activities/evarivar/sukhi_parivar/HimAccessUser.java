package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TWOUser;

/** One charge (office post) of the officer who logged in by HimAccess mobile OTP: the same record as E-Kalyan's TWOUser. */
public class HimAccessUser extends TWOUser {
}
