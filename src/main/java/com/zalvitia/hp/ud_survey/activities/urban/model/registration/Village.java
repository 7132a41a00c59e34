/*
 * Holds the codes and names of a village and of the panchayat, block and district above it, as one
 * Serializable bean of eight strings. Each of the four levels has a code field and a name field,
 * kept separately and never checked against each other, so a caller must set a matching pair
 * itself. All fields start null, and toString prints each one single-quoted in key=value form,
 * codes first and names after.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.registration;

import java.io.Serializable;

public class Village implements Serializable {
    /**
     * Codes are held as strings, not numbers, so any leading zeros in the source are kept and
     * comparisons are by text.
     */
    private String districtLgdCode;
    private String blockLgdCode;
    private String panchayatLgdCode;
    private String villageLgdCode;
    /**
     * The name fields spell Lgdname with a lower-case n, so their accessors are getDistrictLgdname
     * and setDistrictLgdname, not a LgdName form.
     */
    private String districtLgdname;
    private String blockLgdname;
    private String panchayatLgdname;
    private String villageLgdname;

    public String getDistrictLgdCode() {
        return districtLgdCode;
    }

    public void setDistrictLgdCode(String districtLgdCode) {
        this.districtLgdCode = districtLgdCode;
    }

    public String getBlockLgdCode() {
        return blockLgdCode;
    }

    public void setBlockLgdCode(String blockLgdCode) {
        this.blockLgdCode = blockLgdCode;
    }

    public String getPanchayatLgdCode() {
        return panchayatLgdCode;
    }

    public void setPanchayatLgdCode(String panchayatLgdCode) {
        this.panchayatLgdCode = panchayatLgdCode;
    }

    public String getVillageLgdCode() {
        return villageLgdCode;
    }

    public void setVillageLgdCode(String villageLgdCode) {
        this.villageLgdCode = villageLgdCode;
    }

    public String getDistrictLgdname() {
        return districtLgdname;
    }

    public void setDistrictLgdname(String districtLgdname) {
        this.districtLgdname = districtLgdname;
    }

    public String getBlockLgdname() {
        return blockLgdname;
    }

    public void setBlockLgdname(String blockLgdname) {
        this.blockLgdname = blockLgdname;
    }

    public String getPanchayatLgdname() {
        return panchayatLgdname;
    }

    public void setPanchayatLgdname(String panchayatLgdname) {
        this.panchayatLgdname = panchayatLgdname;
    }

    public String getVillageLgdname() {
        return villageLgdname;
    }

    public void setVillageLgdname(String villageLgdname) {
        this.villageLgdname = villageLgdname;
    }

    @Override
    public String toString() {
        // Every value sits between single quotes, so an unset code prints as
        // villageLgdCode='null'.
        return "Village{" +
                "districtLgdCode='" + districtLgdCode + '\'' +
                ", blockLgdCode='" + blockLgdCode + '\'' +
                ", panchayatLgdCode='" + panchayatLgdCode + '\'' +
                ", villageLgdCode='" + villageLgdCode + '\'' +
                ", districtLgdname='" + districtLgdname + '\'' +
                ", blockLgdname='" + blockLgdname + '\'' +
                ", panchayatLgdname='" + panchayatLgdname + '\'' +
                ", villageLgdname='" + villageLgdname + '\'' +
                '}';
    }
}
