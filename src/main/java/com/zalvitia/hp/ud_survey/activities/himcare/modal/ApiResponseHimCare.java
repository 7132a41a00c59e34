/*
 * Holds a HimCare API reply as a Header and a Details, each with a plain getter and setter;
 * serializing it needs both set parts to be Serializable.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal;

import java.io.Serializable;

public class ApiResponseHimCare implements Serializable {

    private Header header;
    private Details details;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

}
