/*
 * Converts JSON replies from the survey service into model objects, with each public method taking
 * one raw or decrypted response string. parseFamilies, isLastPage, getTotalElements and
 * parseStatusSummary all read the paged listing shape under data (families and statusSummary), so
 * one response string can be passed to each in turn. parseAuthResponse fills the AuthResponse
 * instance from a login reply, parseFamilySearchResponse and parseBanksResponse read
 * already-decrypted payloads, and parsePanchayat reads a single data object. Errors never
 * propagate: depending on the method they give null, an empty or partial list, zeros or true.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser;

import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.FamilyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.MemberPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.PanchayatPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Bank;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.BankDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Family;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.FamilySearchResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Member;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Pagination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser for Sukhi Parivar API responses.
 * Includes parsers for AuthResponse, Panchayat, Families, Family Search and Banks.
 */
public class SukhiParivarJsonParser {

    /**
     * Needs a data object at the root. If it is missing or the text is not JSON, the exception is
     * swallowed silently and null is returned; missing fields inside data become empty strings.
     */
    public static PanchayatPojo parsePanchayat(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject("data");
            PanchayatPojo p = new PanchayatPojo();
            p.setLgdCode(data.optString("lgdCode"));
            p.setPanchayatCode(data.optString("panchayatCode"));
            p.setPanchayatNameEnglish(data.optString("panchayatNameEnglish"));
            p.setPanchayatNameHindi(data.optString("panchayatNameHindi"));
            return p;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Walks data.families.content and builds one FamilyPojo per entry. getJSONObject throws on any
     * missing level, and because the catch sits outside the loop, the list comes back holding only
     * the families parsed before the failure, or empty if the path itself is missing.
     */
    public static java.util.List<FamilyPojo> parseFamilies(String json) {
        java.util.List<FamilyPojo> list = new java.util.ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            JSONArray content = root.getJSONObject("data")
                    .getJSONObject("families")
                    .getJSONArray("content");

            for (int i = 0; i < content.length(); i++) {
                JSONObject obj = content.getJSONObject(i);
                FamilyPojo family = new FamilyPojo();
                family.setParivarNo(obj.optString("parivarNo"));
                // Read status from server if available, otherwise default PENDING
                String serverStatus = obj.optString("surveyStatus", "PENDING");
                if (!serverStatus.isEmpty())
                    family.setSurveyStatus(serverStatus);

                // Parse members
                JSONArray membersArr = obj.optJSONArray("members");
                java.util.List<MemberPojo> members = new java.util.ArrayList<>();
                MemberPojo head = null;
                if (membersArr != null) {
                    for (int j = 0; j < membersArr.length(); j++) {
                        JSONObject mObj = membersArr.getJSONObject(j);
                        MemberPojo m = parseMember(mObj);
                        members.add(m);
                        // Use 'head' field: "हां" = head of family
                        if ("\u0939\u093e\u0902".equals(m.getHead())) {
                            head = m;
                        }
                    }
                }
                // With no marked head the first member is used; for example, members [A, B] with
                // no marker give head A. An empty or missing members array leaves head null.
                if (head == null && !members.isEmpty()) {
                    head = members.get(0); // fallback: first member
                }
                family.setHeadOfFamily(head);
                family.setMembers(members);
                list.add(family);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns true if there are no more pages to load.
     */
    public static boolean isLastPage(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // Returns true both when the last key is absent and on any parse error, so a loop that
            // fetches pages until this returns true stops instead of requesting pages forever.
            return root.getJSONObject("data").getJSONObject("families").optBoolean("last", true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns total elements count from the families response.
     */
    public static int getTotalElements(String json) {
        try {
            // Returns 0 for a missing count and for any structural error alike, so callers cannot
            // tell an empty listing from a bad response.
            return new JSONObject(json).getJSONObject("data")
                    .getJSONObject("families").optInt("totalElements", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses the server-side status summary.
     * Returns int[]{pending, verified, rejected, total} or zeros on error.
     */
    public static int[] parseStatusSummary(String json) {
        // The fixed order is pending, verified, rejected, total. For example, a summary of
        // {"pending":3,"total":5} yields {3, 0, 0, 5}, and a missing statusSummary leaves all four
        // at zero.
        int[] s = { 0, 0, 0, 0 };
        try {
            JSONObject summary = new JSONObject(json).getJSONObject("data")
                    .getJSONObject("statusSummary");
            s[0] = summary.optInt("pending", 0);
            s[1] = summary.optInt("verified", 0);
            s[2] = summary.optInt("rejected", 0);
            // total is read as sent, not computed from the other three, so it need not equal their
            // sum.
            s[3] = summary.optInt("total", 0);
        } catch (Exception ignored) {
        }
        return s;
    }

    /**
     * Copies every field as a string with optString, so absent keys become empty strings and
     * numeric server values become their text form. The key read for the member id is spelled
     * himmemberId.
     */
    private static MemberPojo parseMember(JSONObject obj) {
        MemberPojo m = new MemberPojo();
        m.setId(obj.optString("id"));
        m.setMemberNo(obj.optString("memberNo"));
        m.setMname(obj.optString("mname"));
        m.setMfhname(obj.optString("mfhname"));
        m.setGender(obj.optString("gender"));
        m.setDob(obj.optString("dob"));
        m.setRelation(obj.optString("relation"));
        // parseFamilies compares this head text against the marker to pick the head of family.
        m.setHead(obj.optString("head"));
        m.setAdharNumber(obj.optString("adharNumber"));
        m.setMobileNo(obj.optString("mobileNo"));
        m.setAddress(obj.optString("address"));
        m.setHouseNumber(obj.optString("houseNumber"));
        m.setTehsil(obj.optString("tehsil"));
        m.setParivarNo(obj.optString("parivarNo"));
        m.setParivarNoOld(obj.optString("parivarNoOld"));
        m.setHimMemberId(obj.optString("himmemberId"));
        m.setVerified(obj.optString("verified"));
        m.setEkycVerifiedSurveyApp(obj.optString("ekycVerifiedSurveyApp"));
        return m;
    }

    /**
     * Writes tokens and nested objects into the instance returned by AuthResponse.getInstance()
     * and returns that instance. Null comes back only when the text cannot be read as a JSON
     * object.
     */
    public static AuthResponse parseAuthResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Root level
            String accessToken = jsonObject.optString("accessToken");
            String refreshToken = jsonObject.optString("refreshToken");

            AuthResponse auth = AuthResponse.getInstance();

            auth.setAccessToken(accessToken);
            auth.setRefreshToken(refreshToken);

            // User object
            JSONObject userObj = jsonObject.optJSONObject("user");
            // The user is set only when present. If the reply lacks it, setUser is never called
            // and the instance keeps whatever user it already held.
            if (userObj != null) {
                AuthResponse.User user = new AuthResponse.User();
                // User fields fall back to 0, false or empty strings, so an absent value cannot be
                // told apart from a real zero or an empty entry.
                user.setId(userObj.optInt("id", 0));
                user.setName(userObj.optString("name", ""));
                user.setEmail(userObj.optString("email", ""));
                user.setPhoneNumber(userObj.optString("phoneNumber", ""));
                user.setActive(userObj.optBoolean("active", false));
                user.setRole(userObj.optInt("role", 0));
                user.setCreatedAt(userObj.optString("createdAt", ""));
                user.setUpdatedAt(userObj.optString("updatedAt", ""));
                user.setDistrictLgdCode(userObj.optString("district_lgd_code", ""));
                user.setBlockLgdCode(userObj.optString("block_lgd_code", ""));
                user.setPanchayatLgdCode(userObj.optString("panchayat_lgd_code", ""));

                // UserRole nested object
                JSONObject userRoleObj = userObj.optJSONObject("userRole");
                if (userRoleObj != null) {
                    AuthResponse.UserRole userRole = new AuthResponse.UserRole();
                    userRole.setId(userRoleObj.optInt("id", 0));
                    userRole.setName(userRoleObj.optString("name", ""));
                    userRole.setActive(userRoleObj.optBoolean("active", false));
                    user.setUserRole(userRole);
                }

                auth.setUser(user);
            }

            // Office object
            JSONObject officeObj = jsonObject.optJSONObject("office");
            // The same rule applies as for user: an absent office leaves the instance's office
            // untouched. Here the active flag is read from the key isActive.
            if (officeObj != null) {
                AuthResponse.Office office = new AuthResponse.Office();
                office.setId(officeObj.optInt("id", 0));
                office.setName(officeObj.optString("name", ""));
                office.setDistrictId(officeObj.optInt("districtId", 0));
                office.setDescription(officeObj.optString("description", ""));
                office.setHimAccessOfficeId(officeObj.optString("himAccessOfficeId", ""));
                office.setActive(officeObj.optBoolean("isActive", false));
                office.setCreatedBy(officeObj.optString("createdBy", ""));
                office.setUpdatedBy(officeObj.optString("updatedBy", ""));
                office.setCreatedAt(officeObj.optString("createdAt", ""));
                office.setUpdatedAt(officeObj.optString("updatedAt", ""));

                auth.setOffice(office);
            }

            return auth;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the decrypted JSON response for family search / eKYC data.
     *
     * @param decryptedJson The decrypted JSON string from the server response
     * @return FamilySearchResponse containing families and pagination info
     */
    public static FamilySearchResponse parseFamilySearchResponse(String decryptedJson) {
        // The result is created before parsing and always returned, so callers get a non-null
        // value even on error. If the text is not JSON, families and pagination are never set.
        FamilySearchResponse result = new FamilySearchResponse();
        try {
            JSONObject root = new JSONObject(decryptedJson);

            // Parse families array
            JSONArray familiesArray = root.optJSONArray("families");
            java.util.List<Family> familyList = new java.util.ArrayList<>();

            if (familiesArray != null) {
                for (int i = 0; i < familiesArray.length(); i++) {
                    // optJSONObject yields null for entries that are not objects, so those entries
                    // are skipped instead of aborting the whole parse as in parseFamilies.
                    JSONObject familyObj = familiesArray.optJSONObject(i);
                    if (familyObj == null) continue;

                    Family family = new Family();
                    family.setAddress(familyObj.optString("address", ""));
                    // Fields use explicit fallbacks; for example, a missing parivar_no becomes 0L
                    // and missing text becomes an empty string.
                    family.setParivarNo(familyObj.optLong("parivar_no", 0L));
                    family.setMemberCount(familyObj.optInt("member_count", 0));
                    family.setHeadOfFamily(familyObj.optString("head_of_family", ""));
                    family.setHeadOfFamilyGender(familyObj.optString("head_of_family_gender", ""));
                    family.setHeadOfFamilyMFhname(familyObj.optString("head_of_family_m_fhname", ""));
                    family.setHeadOfFamilyDateOfBirth(familyObj.optString("head_of_family_date_of_birth", ""));
                    family.setHeadOfFamilyRelationHindi(familyObj.optString("head_of_family_relation_hindi", ""));
                    family.setHeadOfFamilyRelationEnglish(familyObj.optString("head_of_family_relation_english", ""));

                    // Parse members array
                    JSONArray membersArray = familyObj.optJSONArray("members");
                    java.util.List<Member> memberList = new java.util.ArrayList<>();

                    if (membersArray != null) {
                        for (int j = 0; j < membersArray.length(); j++) {
                            JSONObject memberObj = membersArray.optJSONObject(j);
                            if (memberObj == null) continue;

                            Member member = new Member();
                            member.seteKYC(memberObj.optBoolean("eKYC", false));
                            member.setHead(memberObj.optString("head", ""));
                            member.setGender(memberObj.optString("gender", ""));
                            member.setmName(memberObj.optString("m_name", ""));
                            member.setmFhname(memberObj.optString("m_fhname", ""));
                            member.setParivarNo(memberObj.optLong("parivar_no", 0L));
                            member.setHimmemberId(memberObj.optLong("himmember_id", 0L));
                            member.setDateOfBirth(memberObj.optString("date_of_birth", ""));
                            member.setRelationNameHindi(memberObj.optString("relation_name_hindi", ""));
                            member.setRelationNameEnglish(memberObj.optString("relation_name_english", ""));
                            // These two use optString without a fallback, so an absent key gives
                            // org.json's default empty string.
                            member.setRejectionReason(memberObj.optString("rejection_reason"));
                            member.setStatus(memberObj.optString("status"));
                            // The Aadhaar number is read as a long, with 0L when the key is
                            // absent.
                            member.setAdhar_number(memberObj.optLong("adhar_number", 0L));

                            // Bank details are attached only when present as an object; otherwise
                            // setBankDetails is never called for that member.
                            JSONObject bankObj = memberObj.optJSONObject("bank_details");

                            if (bankObj != null) {
                                BankDetails bank = new BankDetails();

                                bank.setId(bankObj.optInt("id", 0));
                                bank.setAddedBy(bankObj.optInt("added_by", 0));
                                bank.setBankName(bankObj.optString("bank_name", ""));
                                bank.setIfscCode(bankObj.optString("ifsc_code", ""));
                                bank.setCreatedAt(bankObj.optString("created_at", ""));
                                bank.setParivarNo(bankObj.optLong("parivar_no", 0L));
                                bank.setProofFile(bankObj.optString("proof_file", ""));
                                bank.setUpdatedAt(bankObj.optString("updated_at", ""));
                                bank.setBranchName(bankObj.optString("branch_name", ""));

                                // Handle nullable fields properly
                                bank.setRejectedAt(bankObj.isNull("rejected_at") ? null : bankObj.optString("rejected_at"));
                                bank.setRejectedBy(bankObj.isNull("rejected_by") ? null : bankObj.optString("rejected_by"));
                                bank.setVerifiedAt(bankObj.isNull("verified_at") ? null : bankObj.optString("verified_at"));
                                bank.setVerifiedBy(bankObj.isNull("verified_by") ? null : bankObj.optString("verified_by"));

                                bank.setHimmemberId(bankObj.optLong("himmember_id", 0L));
                                bank.setMobileNumber(bankObj.optString("mobile_number", ""));
                                bank.setAccountNumber(bankObj.optString("account_number", ""));
                                bank.setAccountHolderName(bankObj.optString("account_holder_name", ""));
                                bank.setVerificationStatus(bankObj.optString("verification_status", ""));
                                bank.setProofFileAbsolute(bankObj.optString("proof_file_absolute", ""));
                                bank.setAddedByName(bankObj.optString("added_by_name", ""));
                                bank.setAddedByEmail(bankObj.optString("added_by_email", ""));

                                // Handle nullable nested fields
                                bank.setVerifiedByName(bankObj.isNull("verified_by_name") ? null : bankObj.optString("verified_by_name"));
                                bank.setVerifiedByEmail(bankObj.isNull("verified_by_email") ? null : bankObj.optString("verified_by_email"));

                                member.setBankDetails(bank);

                                System.out.println(member.toString());


                            }

                            // Members are added to the list whether or not bank details were
                            // found.
                            memberList.add(member);
                        }
                    }

                    family.setMembers(memberList);
                    familyList.add(family);
                }
            }

            // The families are set only after the loop, so an exception inside it leaves families
            // unset even though some were already parsed.
            result.setFamilies(familyList);

            // Parse pagination info
            JSONObject paginationObj = root.optJSONObject("pagination");
            // Pagination stays unset when absent. When present, a missing page or limit falls back
            // to 1 or 25.
            if (paginationObj != null) {
                Pagination pagination = new Pagination();
                pagination.setPage(paginationObj.optInt("page", 1));
                pagination.setLimit(paginationObj.optInt("limit", 25));
                pagination.setRecordsOnPage(paginationObj.optInt("recordsOnPage", 0));
                pagination.setHasNextPage(paginationObj.optBoolean("hasNextPage", false));
                pagination.setHasPreviousPage(paginationObj.optBoolean("hasPreviousPage", false));
                // Handle nullable values
                pagination.setNextPage(paginationObj.isNull("nextPage") ? null :
                        paginationObj.optInt("nextPage"));
                pagination.setPreviousPage(paginationObj.isNull("previousPage") ? null :
                        paginationObj.optInt("previousPage"));
                result.setPagination(pagination);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects a bare JSON array at the top level, not an object. Entries that are not objects are
     * skipped, and a parse failure returns an empty list.
     */
    public static List<Bank> parseBanksResponse(String decryptedJson) {
        List<Bank> banks = new ArrayList<>();

        try {
            JSONArray arr = new JSONArray(decryptedJson);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj == null) continue;

                Bank bank = new Bank();
                // A missing id becomes 0 and a missing name becomes an empty string.
                bank.setId(obj.optLong("id", 0));
                bank.setBankName(obj.optString("bank_name", ""));

                banks.add(bank);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return banks;
    }

}
