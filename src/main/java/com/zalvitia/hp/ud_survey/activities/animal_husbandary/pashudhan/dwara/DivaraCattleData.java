/*
 * Serializable record for one cattle result: a response code and message, two identifiers and the
 * paths of five images. The single constructor sets all fields together, since there is no
 * no-argument constructor, and each field has a plain getter and setter. Because it is
 * Serializable, it can travel in an Intent or Bundle as one extra. toString prints every field,
 * with the strings quoted, for logging.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.dwara;

import java.io.Serializable;

public class DivaraCattleData implements Serializable {
    private int responseCode;
    private String message;
    /**
     * Identifier kept under the spelling muzzeId, separate from cattleId.
     */
    private String muzzeId;
    private String cattleId;
    /**
     * Paths of three muzzle images, numbered 1 to 3, stored as strings.
     */
    private String muzzle1Path;
    private String muzzle2Path;
    private String muzzle3Path;
    /**
     * Paths of the front-view and side-view images.
     */
    private String frontViewPath;
    private String sideViewPath;

    /**
     * Arguments map to fields in declaration order. Most are Strings, so passing two of them in
     * the wrong order still compiles.
     */
    public DivaraCattleData(int responseCode, String message, String muzzeId, String cattleId,
                            String muzzle1Path, String muzzle2Path, String muzzle3Path,
                            String frontViewPath, String sideViewPath) {
        this.responseCode = responseCode;
        this.message = message;
        this.muzzeId = muzzeId;
        this.cattleId = cattleId;
        this.muzzle1Path = muzzle1Path;
        this.muzzle2Path = muzzle2Path;
        this.muzzle3Path = muzzle3Path;
        this.frontViewPath = frontViewPath;
        this.sideViewPath = sideViewPath;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMuzzeId() {
        return muzzeId;
    }

    public void setMuzzeId(String muzzeId) {
        this.muzzeId = muzzeId;
    }

    public String getCattleId() {
        return cattleId;
    }

    public void setCattleId(String cattleId) {
        this.cattleId = cattleId;
    }

    public String getMuzzle1Path() {
        return muzzle1Path;
    }

    public void setMuzzle1Path(String muzzle1Path) {
        this.muzzle1Path = muzzle1Path;
    }

    public String getMuzzle2Path() {
        return muzzle2Path;
    }

    public void setMuzzle2Path(String muzzle2Path) {
        this.muzzle2Path = muzzle2Path;
    }

    public String getMuzzle3Path() {
        return muzzle3Path;
    }

    public void setMuzzle3Path(String muzzle3Path) {
        this.muzzle3Path = muzzle3Path;
    }

    public String getFrontViewPath() {
        return frontViewPath;
    }

    public void setFrontViewPath(String frontViewPath) {
        this.frontViewPath = frontViewPath;
    }

    public String getSideViewPath() {
        return sideViewPath;
    }

    public void setSideViewPath(String sideViewPath) {
        this.sideViewPath = sideViewPath;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes.
        return "DivaraCattleData{" +
                "responseCode=" + responseCode +
                ", message='" + message + '\'' +
                ", muzzeId='" + muzzeId + '\'' +
                ", cattleId='" + cattleId + '\'' +
                ", muzzle1Path='" + muzzle1Path + '\'' +
                ", muzzle2Path='" + muzzle2Path + '\'' +
                ", muzzle3Path='" + muzzle3Path + '\'' +
                ", frontViewPath='" + frontViewPath + '\'' +
                ", sideViewPath='" + sideViewPath + '\'' +
                '}';
    }

}
