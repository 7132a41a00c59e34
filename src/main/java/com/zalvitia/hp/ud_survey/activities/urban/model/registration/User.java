/*
 * Holds the signed-in user as one Serializable object: identity and contact fields, the session
 * token, the assigned district and ward names, and the ULB, Village and office location objects.
 * Java serialization walks referenced objects, so serializing a User with a non-null ulb, village
 * or offiiceLocation works only if those classes are Serializable too; otherwise it throws
 * NotSerializableException. userId is an int that reads 0 when unset, and every other field reads
 * null.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.registration;

import com.zalvitia.hp.ud_survey.activities.bocw.model.LWOOfficeLocation;
import java.io.Serializable;

public class User implements Serializable {

    private int userId;
    private String userName;
    private String name;
    /**
     * token is a plain string field and is written out with the rest of the object whenever a User
     * is serialized.
     */
    private String token;
    private String email;
    private String mobileNumber;
    private String districtName;
    private String wardName;
    private ULB ulb;
    private Village village;
    private LWOOfficeLocation offiiceLocation;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public ULB getUlb() {
        return ulb;
    }

    public void setUlb(ULB ulb) {
        this.ulb = ulb;
    }

    public Village getVillage() {
        return village;
    }

    public void setVillage(Village village) {
        this.village = village;
    }

    public LWOOfficeLocation getOffiiceLocation() {
        return offiiceLocation;
    }

    public void setOffiiceLocation(LWOOfficeLocation offiiceLocation) {
        this.offiiceLocation = offiiceLocation;
    }
}
