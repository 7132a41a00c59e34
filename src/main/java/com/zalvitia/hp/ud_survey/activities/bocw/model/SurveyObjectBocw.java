/*
 * Holds one worker survey record as separate section objects (worker, employer, office, bank,
 * documents, employment entries and KYC response) and turns them into JSON strings for submission.
 * Callers fill the sections through the setters in any order, and each JSON method reads whatever
 * is set at the moment it is called. getJson builds one object with a nested section for each
 * non-null part, plus the photo and consent paths. getJsonForAlreadyExistingWorker sends only the
 * record id and the employment entries. Both methods serialize employment entries with the same
 * loop body, so a change to one needs the same change in the other.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectBocw implements Serializable {
    /**
     * Written only by getJsonForAlreadyExistingWorker, as the top-level workerId; getJson never
     * emits it.
     */
    private  int Id;
    private WorkerPojo workerDetails;
    private EmployerPojo employerPojo;
    private OtherDetailsPojo otherDetailsPojo;
    /**
     * When null or empty, both JSON methods leave out the employerDetails key. Each element must
     * have non-null contractor, worker type and permanent/current objects, because the loops call
     * methods on them without checks.
     */
    private List<EmploymentDetails> employmentDetailsList;
    /**
     * When set, getJson reads getUidData().getPoi() and getUidData().getPoa() directly, so both
     * nested objects must be present.
     */
    private KycResData aadhaarData;
    private UploadDocumentBoCW uploadDocumentBoCW;
    private String WorkerPhoto;
    /**
     * Emitted under the key WorkerConsent, not under its own field name.
     */
    private String ConsentImagePath;
    private BankDetails bankDetails;

    public List<EmploymentDetails> getEmploymentDetailsList() {
        return employmentDetailsList;
    }

    public void setEmploymentDetailsList(List<EmploymentDetails> employmentDetailsList) {
        this.employmentDetailsList = employmentDetailsList;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public EmployerPojo getEmployerPojo() {
        return employerPojo;
    }

    public void setEmployerPojo(EmployerPojo employerPojo) {
        this.employerPojo = employerPojo;
    }

    public OtherDetailsPojo getOtherDetailsPojo() {
        return otherDetailsPojo;
    }

    public void setOtherDetailsPojo(OtherDetailsPojo otherDetailsPojo) {
        this.otherDetailsPojo = otherDetailsPojo;
    }

    public WorkerPojo getWorkerDetails() {
        return workerDetails;
    }

    public void setWorkerDetails(WorkerPojo workerDetails) {
        this.workerDetails = workerDetails;
    }

    public KycResData getAadhaarData() {
        return aadhaarData;
    }

    public UploadDocumentBoCW getUploadDocumentBoCW() {
        return uploadDocumentBoCW;
    }

    public void setUploadDocumentBoCW(UploadDocumentBoCW uploadDocumentBoCW) {
        this.uploadDocumentBoCW = uploadDocumentBoCW;
    }

    public void setAadhaarData(KycResData aadhaarData) {
        this.aadhaarData = aadhaarData;
    }

    public String getWorkerPhoto() {
        return WorkerPhoto;
    }

    public void setWorkerPhoto(String workerPhoto) {
        WorkerPhoto = workerPhoto;
    }
    public String getConsentImagePath() {
        return ConsentImagePath;
    }

    public void setConsentImagePath(String consentImagePath) {
        ConsentImagePath = consentImagePath;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }
    /**
     * Builds a fresh JSONObject on each call and adds a section only for each non-null part, so a
     * partly filled record gives a smaller object rather than failing. With org.json, putting a
     * null value removes the key, so a null getter result leaves that key out of the section.
     * Returns the compact string, or null if a put throws JSONException, so callers must handle
     * null.
     */
    public String getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (bankDetails != null) {
                JSONObject bankDetailsJson = new JSONObject();
                // The output carries these key names, not the getter names; for example
                // getMobileBank is written as bankMobile.
                bankDetailsJson.put("bankName", bankDetails.getBankName());
                bankDetailsJson.put("bankIfsc", bankDetails.getBankIfsc());
                bankDetailsJson.put("bankMobile", bankDetails.getMobileBank());
                bankDetailsJson.put("bankAccountNo", bankDetails.getBankAccountNo());
                jsonObject.put("bankDetails", bankDetailsJson);
            }
            // officeDetails
            if(otherDetailsPojo!=null){
                JSONObject otherDetailsJson = new JSONObject();
                // The question name and id are written as the registered-with-other-office pair,
                // beside the labour office id and name.
                otherDetailsJson.put("registeredWithOtherOfficeName", otherDetailsPojo.getQuestionName());
                otherDetailsJson.put("registeredWithOtherOfficeId", otherDetailsPojo.getQuestionId());
                otherDetailsJson.put("labourOfficeId", otherDetailsPojo.getLabourOfficeId());
                otherDetailsJson.put("labourOfficeName", otherDetailsPojo.getLabourOfficeName());
                jsonObject.put("officeDetails", otherDetailsJson);
            }
            if(uploadDocumentBoCW!=null){
                // Upload documents
                JSONObject documents = new JSONObject();
                // The dob, emp and passbook entries are put as they are, while the parivar and
                // anyother entries below are added only when non-null.
                documents.put("dob_file_name", uploadDocumentBoCW.getDobFileName());
                documents.put("dob_file_path", uploadDocumentBoCW.getDobFilePath());
                documents.put("emp_file_name", uploadDocumentBoCW.getEmpFileName());
                documents.put("emp_file_path", uploadDocumentBoCW.getEmpFilePath());
                documents.put("passbook_file_name", uploadDocumentBoCW.getPassbookFileName());
                documents.put("passbook_file_path", uploadDocumentBoCW.getPassbookFilePath());
                if(uploadDocumentBoCW.getParivarFileName()!=null){
                    documents.put("parivar_file_name", uploadDocumentBoCW.getParivarFileName());
                }
                if(uploadDocumentBoCW.getParivarFilePath()!=null){
                    documents.put("parivar_file_path", uploadDocumentBoCW.getParivarFilePath());
                }
                if(uploadDocumentBoCW.getAnyotherFileName()!=null){
                    documents.put("anyother_file_name", uploadDocumentBoCW.getAnyotherFileName());
                }
                if(uploadDocumentBoCW.getAnyotherFilePath()!=null){
                    documents.put("anyother_file_path", uploadDocumentBoCW.getAnyotherFilePath());
                }
                jsonObject.put("upload_documents", documents);
            }


            // Field names are remapped for output. For example, the value of getReltaitonName is
            // written as relationTypeName, and getWorkerTypeId is written as workerId inside this
            // section.
            if(workerDetails!=null){
                // Worker details
                JSONObject jsonWorker = new JSONObject();
                jsonWorker.put("firstName", workerDetails.getFirstName());
                jsonWorker.put("lastName", workerDetails.getLastName());
                jsonWorker.put("relationTypeId", workerDetails.getRelationId());
                jsonWorker.put("relationTypeName", workerDetails.getReltaitonName());
                jsonWorker.put("relativeName", workerDetails.getRelativeName());
                jsonWorker.put("permanentAddress", workerDetails.getPermanentAddress());
                jsonWorker.put("genderId", workerDetails.getGenderId());
                jsonWorker.put("genderName", workerDetails.getGenderName());
                jsonWorker.put("stateId", workerDetails.getStateId());
                jsonWorker.put("stateName", workerDetails.getStateName());
                jsonWorker.put("districtId", workerDetails.getDistrictId());
                jsonWorker.put("districtName", workerDetails.getDistrictName());
                jsonWorker.put("blockId", workerDetails.getBlockId());
                jsonWorker.put("blockName", workerDetails.getBlockName());
                jsonWorker.put("pincode", workerDetails.getPincode());
                jsonWorker.put("contactNumber", workerDetails.getContactNumber());
                jsonWorker.put("dateOfBirth", workerDetails.getDateOfBirth());
                jsonWorker.put("categoryId", workerDetails.getCategoryId());
                jsonWorker.put("categoryName", workerDetails.getCategoryName());
                // This workerId is the worker type id; it is separate from the record Id that
                // getJsonForAlreadyExistingWorker sends under the same key name at top level.
                jsonWorker.put("workerId", workerDetails.getWorkerTypeId());
                jsonWorker.put("workerIdName", workerDetails.getWorkerTypeName());
                jsonWorker.put("maritalStatusId", workerDetails.getMsId());
                jsonWorker.put("maritalStatusName", workerDetails.getMsName());
                jsonWorker.put("alreadyRegisteredId", workerDetails.getAlreadyRegisteredYNId());
                jsonWorker.put("alreadyRegisteredName", workerDetails.getAlreadyRegisteredYNName());
                jsonWorker.put("dataEntered_by", workerDetails.getDataEnteredBy());
                jsonWorker.put("registrationDate", workerDetails.getRegistrationDate());
                jsonWorker.put("renewalDate", workerDetails.getRenewalDate());
                jsonWorker.put("oldRegistrationNumber", workerDetails.getOld_registrationNo());
                jsonWorker.put("location", workerDetails.getLocation());
                jsonObject.put("workerDetails", jsonWorker);
            }

            //Employment Details
            if (employmentDetailsList != null && !employmentDetailsList.isEmpty()) {
                JSONArray employmentDetailsArray = new JSONArray();
                for (EmploymentDetails emp_details : employmentDetailsList) {
                    JSONObject empDetailsJson = new JSONObject();
                    empDetailsJson.put("employerId", emp_details.getContractor().getId());
                    empDetailsJson.put("beneficiaryTypeId", emp_details.getWorkerType().getId());
                    empDetailsJson.put("beneficiaryTypeName", emp_details.getWorkerType().getName());
                    empDetailsJson.put("certificateName", emp_details.getCertificate_name());
                    empDetailsJson.put("certificatePath", emp_details.getCertificatePath());
                    empDetailsJson.put("siteId", emp_details.getSiteId());
                    empDetailsJson.put("siteName", emp_details.getSiteName());
                    empDetailsJson.put("employmentTypePreviousCurrentId", emp_details.getPermanentCurrent().getId());
                    empDetailsJson.put("employmentTypePreviousCurrentName", emp_details.getPermanentCurrent().getName());
                    // The comparison ignores case, and the name must be non-null. For example,
                    // "previous" or "Previous" gives both employedFrom and employedTill, while
                    // "Current" gives only employedFrom and drops the end date.
                    if(emp_details.getPermanentCurrent().getName().equalsIgnoreCase("Previous")){
                        empDetailsJson.put("employedFrom", emp_details.getEmploymentStartDate());
                        empDetailsJson.put("employedTill", emp_details.getGetEmploymentEndDate());
                    }else{
                        empDetailsJson.put("employedFrom", emp_details.getEmploymentStartDate());
                    }
                    employmentDetailsArray.put(empDetailsJson);
                }
                jsonObject.put("employerDetails", employmentDetailsArray);
            }

            // Aadhaar details
            if(aadhaarData!=null){
                JSONObject aadhaarJson = new JSONObject();
                // The status and transaction fields are copied straight from the KYC response.
                // Name, dob and gender come from the poi object and the address parts from the poa
                // object.
                aadhaarJson.put("ret", aadhaarData.getRet());
                aadhaarJson.put("code", aadhaarData.getCode());
                aadhaarJson.put("txn", aadhaarData.getTxn());
                aadhaarJson.put("ts", aadhaarData.getTs());
                aadhaarJson.put("aadhaarReferenceNumber", aadhaarData.getAadhaarReferenceNumber());
                aadhaarJson.put("name", aadhaarData.getUidData().getPoi().getName());
                aadhaarJson.put("dob", aadhaarData.getUidData().getPoi().getDob());
                aadhaarJson.put("gender", aadhaarData.getUidData().getPoi().getGender());
                // The photo key holds the stored photo path from getAadhaarPhotoPath, not image
                // data.
                aadhaarJson.put("photo", aadhaarData.getAadhaarPhotoPath());
                aadhaarJson.put("co", aadhaarData.getUidData().getPoa().getCo());
                aadhaarJson.put("house", aadhaarData.getUidData().getPoa().getHouse());
                aadhaarJson.put("loc", aadhaarData.getUidData().getPoa().getLoc());
                aadhaarJson.put("vtc", aadhaarData.getUidData().getPoa().getVtc());
                aadhaarJson.put("subdist", aadhaarData.getUidData().getPoa().getSubdist());
                aadhaarJson.put("state", aadhaarData.getUidData().getPoa().getState());
                aadhaarJson.put("pc", aadhaarData.getUidData().getPoa().getPc());
                aadhaarJson.put("po", aadhaarData.getUidData().getPoa().getPo());
                aadhaarJson.put("po", aadhaarData.getUidData().getPoa().getPo());
                aadhaarJson.put("aadhaarNumber",aadhaarData.getAadhaarNumber());
                aadhaarJson.put("docName",aadhaarData.getDocName());
                aadhaarJson.put("docPath", aadhaarData.getDocPath());
                jsonObject.put("workerAadhaarDetails", aadhaarJson);
            }

            // Photo and consent paths are added at the top level, and only when
            // Econstants.isNotEmpty accepts them.
            if (Econstants.isNotEmpty(WorkerPhoto)) {
                jsonObject.put("WorkerPhoto", WorkerPhoto);
            }
            if (Econstants.isNotEmpty(ConsentImagePath)) {
                jsonObject.put("WorkerConsent", ConsentImagePath);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            // After the stack trace is printed, control falls through to return null; no partial
            // JSON is returned.
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Used for a worker already on record. It sends the id and the employment entries only, and
     * the entries are serialized exactly as in getJson.
     */
    public String getJsonForAlreadyExistingWorker() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Always written, even when setId was never called, in which case the int default 0 is
            // sent.
            jsonObject.put("workerId", Id);
            //Employment Details
            if (employmentDetailsList != null && !employmentDetailsList.isEmpty()) {
                JSONArray employmentDetailsArray = new JSONArray();
                for (EmploymentDetails emp_details : employmentDetailsList) {
                    JSONObject empDetailsJson = new JSONObject();
                    empDetailsJson.put("employerId", emp_details.getContractor().getId());
                    empDetailsJson.put("beneficiaryTypeId", emp_details.getWorkerType().getId());
                    empDetailsJson.put("beneficiaryTypeName", emp_details.getWorkerType().getName());
                    empDetailsJson.put("certificateName", emp_details.getCertificate_name());
                    empDetailsJson.put("certificatePath", emp_details.getCertificatePath());
                    empDetailsJson.put("siteId", emp_details.getSiteId());
                    empDetailsJson.put("siteName", emp_details.getSiteName());
                    empDetailsJson.put("employmentTypePreviousCurrentId", emp_details.getPermanentCurrent().getId());
                    empDetailsJson.put("employmentTypePreviousCurrentName", emp_details.getPermanentCurrent().getName());
                    // Same rule as getJson: only a case-insensitive "Previous" entry carries
                    // employedTill.
                    if (emp_details.getPermanentCurrent().getName().equalsIgnoreCase("Previous")) {
                        empDetailsJson.put("employedFrom", emp_details.getEmploymentStartDate());
                        empDetailsJson.put("employedTill", emp_details.getGetEmploymentEndDate());
                    } else {
                        empDetailsJson.put("employedFrom", emp_details.getEmploymentStartDate());
                    }
                    employmentDetailsArray.put(empDetailsJson);
                }
                jsonObject.put("employerDetails", employmentDetailsArray);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            // As in getJson, a JSONException makes the method return null.
            e.printStackTrace();
        }
        return null;
    }
}
