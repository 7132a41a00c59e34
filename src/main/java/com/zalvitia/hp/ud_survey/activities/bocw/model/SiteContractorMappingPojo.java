/*
 * Links a site to a contractor by ids and names, records who uploaded the data, and turns the
 * record into a JSON string. The setters store values without checks. getJson writes each field
 * under a key with the same name.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteContractorMappingPojo implements Serializable {

    private String siteId;
    private String contractorId;
    private String siteName;
    private String contractorName;
    /**
     * Copied into the JSON under the same name, dataUploadedBy.
     */
    private String dataUploadedBy;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getContractorId() {
        return contractorId;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getContractorName() {
        return contractorName;
    }

    public void setContractorName(String contractorName) {
        this.contractorName = contractorName;
    }

    public String getDataUploadedBy() {
        return dataUploadedBy;
    }

    public void setDataUploadedBy(String dataUploadedBy) {
        this.dataUploadedBy = dataUploadedBy;
    }

    @Override
    public String toString() {
        return "SiteContractorMappingPojo{" +
                "siteId='" + siteId + '\'' +
                ", contractorId='" + contractorId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", contractorName='" + contractorName + '\'' +
                ", dataUploadedBy='" + dataUploadedBy + '\'' +
                '}';
    }

    /**
     * Returns null if building the JSON fails. Android's JSONObject removes a key when given a
     * null value, so unset fields are left out of the string rather than sent as null. For
     * example, with only siteId "7" set, the result is {"siteId":"7"}.
     */
    public String getJson() {
        try {
            JSONObject jsonSiteContractorMapping = new JSONObject();
            jsonSiteContractorMapping.put("siteId", siteId);
            jsonSiteContractorMapping.put("siteName", siteName);
            jsonSiteContractorMapping.put("contractorId", contractorId);
            jsonSiteContractorMapping.put("contractorName", contractorName);
            jsonSiteContractorMapping.put("dataUploadedBy", dataUploadedBy);

            return jsonSiteContractorMapping.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
