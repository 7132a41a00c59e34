/*
 * Collects one HPSEBL survey and turns it into a single JSON text for upload. The parts are the
 * building or hotel premises, a list of meters, the survey-level Aadhaar KYC result and a consent
 * image path. Callers fill it through setters. getJson then walks the parts in a fixed order,
 * adding each non-null part under its own key and nesting per-meter family and KYC data inside
 * each meter entry. It is Serializable so the whole survey can pass through a Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.BuildingPremisesDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.HotelPremisesDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One HPSEBL survey (a building of domestic consumers, or a hotel) as it is uploaded. */
public class SurveyObjectHPSEBL implements Serializable {

    private BuildingPremisesDetails buildingPremisesDetails;
    private HotelPremisesDetailsPojo hotelPremisesDetailsPojo;
    private List<ConsumerInfoHpsebl> meterDetailsList;
    private KycResData kycResData;
    private String consentImagePath;

    public void setBuildingPremisesDetails(BuildingPremisesDetails buildingPremisesDetails) {
        this.buildingPremisesDetails = buildingPremisesDetails;
    }

    public void setHotelPremisesDetailsPojo(HotelPremisesDetailsPojo hotelPremisesDetailsPojo) {
        this.hotelPremisesDetailsPojo = hotelPremisesDetailsPojo;
    }

    public List<ConsumerInfoHpsebl> getMeterDetailsList() {
        return meterDetailsList;
    }

    public void setMeterDetailsList(List<ConsumerInfoHpsebl> meterDetailsList) {
        this.meterDetailsList = meterDetailsList;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    public void setConsentImagePath(String consentImagePath) {
        this.consentImagePath = consentImagePath;
    }

    /**
     * This builds the JSON fresh on every call from the current field values, so it reflects
     * changes made since an earlier call.
     */
    public String getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The premises objects supply their own JSON text. Parsing it back into a JSONObject
            // nests it as an object rather than as a quoted string. The building and hotel checks
            // are independent, so both keys appear when both fields are set.
            if (buildingPremisesDetails != null) {
                jsonObject.put("buildingPremisesDetails", new JSONObject(buildingPremisesDetails.jsonBuildingPremises()));
            }
            if (hotelPremisesDetailsPojo != null) {
                jsonObject.put("hotelPremisesDetails", new JSONObject(hotelPremisesDetailsPojo.jsonBuildingPremises()));
            }
            // With a null list the meterDetails key is left out altogether. An empty list still
            // yields an empty array.
            if (meterDetailsList != null) {
                JSONArray meters = new JSONArray();
                for (ConsumerInfoHpsebl meter : meterDetailsList) {
                    JSONObject meterJson = new JSONObject();
                    // org.json's put drops a key whose value is null. A meter with no meter
                    // number, for example, simply has no meterNumber key rather than a null one.
                    meterJson.put("consumerId", meter.getConsumerId());
                    meterJson.put("name", meter.getName());
                    meterJson.put("address", meter.getAddress());
                    meterJson.put("meterNumber", meter.getMeterNumber());
                    meterJson.put("load", meter.getLoad());
                    meterJson.put("supVoltage", meter.getSupVoltage());
                    meterJson.put("contractDemand", meter.getContractDemand());
                    meterJson.put("divisionSubdivisionName", meter.getDivisionSubdivisionName());
                    meterJson.put("meterOwnerAlive", meter.getGlobal_individual_alive_yes_no());
                    meterJson.put("familySearch", meter.getGlobal_Ration_Aadhaar_Name());
                    // Ration-card fields, the chosen member and the members array are written only
                    // when the meter has ration-family data. A meter searched another way carries
                    // none of these keys.
                    if (meter.getRationFamily() != null) {
                        if (meter.getRationFamily().getRationFarmily() != null) {
                            meterJson.put("rationCardNumber", meter.getRationFamily().getRationFarmily().getRationCardNumber());
                            meterJson.put("cardType", meter.getRationFamily().getRationFarmily().getCardType());
                        }
                        if (meter.getRationFamily().getSelectedMember() != null) {
                            meterJson.put("meterInNameOf", meter.getRationFamily().getSelectedMember().getMemberName());
                            meterJson.put("meterInNameOfAadhaar", meter.getRationFamily().getSelectedMember().getAadhaarNumber());
                        }
                        // Only the name and Aadhaar number of each member are sent. These are the
                        // same two fields MemberDetails uses for equality.
                        JSONArray members = new JSONArray();
                        for (MemberDetails member : meter.getRationFamily().getMemberDetails()) {
                            members.put(new JSONObject().put("memberName", member.getMemberName())
                                    .put("aadhaarNumber", member.getAadhaarNumber()));
                        }
                        meterJson.put("members", members);
                    }
                    // This is the KYC result for that meter's owner, kept separate from the
                    // survey-level Aadhaar details added below.
                    if (meter.getKycResData() != null) {
                        meterJson.put("meterOwnerAadhaarDetails", new JSONObject(meter.getKycResData().jsonKYCRES()));
                    }
                    meters.put(meterJson);
                }
                jsonObject.put("meterDetails", meters);
            }
            if (kycResData != null) {
                // docName is added on top of the parsed KYC JSON. That puts the document name
                // beside the Aadhaar fields in one object.
                JSONObject aadhaarDetails = new JSONObject(kycResData.jsonKYCRES());
                aadhaarDetails.put("docName", kycResData.getDocName());
                jsonObject.put("AadhaarDetails", aadhaarDetails);
            }
            // The consent key is always written, but with a null path put removes it, so the key
            // is then absent from the output.
            jsonObject.put("consent", consentImagePath);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
}
