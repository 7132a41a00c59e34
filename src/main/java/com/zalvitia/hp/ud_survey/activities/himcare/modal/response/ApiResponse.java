/*
 * Holds a HimCare list reply as a Header and a list of ResponseItem, each item carrying one
 * request; the list is null until setResponse is called.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal.response;

import java.io.Serializable;
import java.util.List;

public class ApiResponse implements Serializable {

    private Header header;
    private List<ResponseItem> response;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public List<ResponseItem> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseItem> response) {
        this.response = response;
    }

}
