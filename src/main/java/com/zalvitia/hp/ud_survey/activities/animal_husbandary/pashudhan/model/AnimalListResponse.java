package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import java.io.Serializable;

/** One page of a farmer's animal tag ids (/tag-ids?ownerId=): flag, message and the page. */
public class AnimalListResponse implements Serializable {
    public boolean flg;
    public String msg;
    public AnimalData data;
}
