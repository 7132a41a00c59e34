package com.zalvitia.hp.ud_survey.activities.naturalfarming.modal;

import java.io.Serializable;

/** A member of the beneficiary's ration card; the module keeps the list but reads no field of it. */
public class RationMember implements Serializable {
}
