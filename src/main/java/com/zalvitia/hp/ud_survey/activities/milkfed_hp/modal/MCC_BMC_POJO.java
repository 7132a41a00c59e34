package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

/** A milk / bulk milk chilling centre (MCC/BMC) under a milk processing plant. */
public class MCC_BMC_POJO {

    private Long id;
    private String mccBmccName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMccBmccName() {
        return mccBmccName;
    }

    public void setMccBmccName(String mccBmccName) {
        this.mccBmccName = mccBmccName;
    }

    @Override
    public String toString() {
        return mccBmccName;
    }
}
