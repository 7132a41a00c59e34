package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

/** One nature of work of the month and the days spent on it (RMS attendance). */
public class NatureOfWorkList implements Serializable {
    private String name;
    private int count;
    private int firstIndexCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFirstIndexCount(int firstIndexCount) {
        this.firstIndexCount = firstIndexCount;
    }
}
