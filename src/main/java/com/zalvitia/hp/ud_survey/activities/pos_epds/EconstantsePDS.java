package com.zalvitia.hp.ud_survey.activities.pos_epds;

/** Constants of the PDS face-authentication module. */
public class EconstantsePDS {

    /** Citizen requests asked from the server at a time. */
    public static final int PAGE_SIZE = 10;
}
