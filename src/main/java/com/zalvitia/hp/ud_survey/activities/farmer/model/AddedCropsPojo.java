/*
 * Describes one crop a farmer adds: crop, type and season each as an id and a name, plus the area
 * as text. Identity rests on the three ids only, so collections can reject a second entry for the
 * same crop, type and season.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model;

import java.io.Serializable;
import java.util.Objects;

public class AddedCropsPojo implements Serializable {

    private String cropId;
    private String cropName;
    private String cropTypeId;
    private String cropTypeName;
    private String cropSeasonId;
    private String cropSeasonName;
    private String cropArea;

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropTypeId() {
        return cropTypeId;
    }

    public void setCropTypeId(String cropTypeId) {
        this.cropTypeId = cropTypeId;
    }

    public String getCropTypeName() {
        return cropTypeName;
    }

    public void setCropTypeName(String cropTypeName) {
        this.cropTypeName = cropTypeName;
    }

    public String getCropSeasonId() {
        return cropSeasonId;
    }

    public void setCropSeasonId(String cropSeasonId) {
        this.cropSeasonId = cropSeasonId;
    }

    public String getCropSeasonName() {
        return cropSeasonName;
    }

    public void setCropSeasonName(String cropSeasonName) {
        this.cropSeasonName = cropSeasonName;
    }

    public String getCropArea() {
        return cropArea;
    }

    public void setCropArea(String cropArea) {
        this.cropArea = cropArea;
    }

    /** The same crop of the same type in the same season counts as already added, whatever its area. */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof AddedCropsPojo)) return false;
        AddedCropsPojo other = (AddedCropsPojo) o;
        // Names and area are ignored, and Objects.equals lets two null ids match. For example,
        // cropId 5, type 1, season 2 with area 2 equals the same ids with area 3.
        return Objects.equals(cropId, other.cropId) && Objects.equals(cropTypeId, other.cropTypeId)
                && Objects.equals(cropSeasonId, other.cropSeasonId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entries land in the same
        // HashSet bucket.
        return Objects.hash(cropId, cropTypeId, cropSeasonId);
    }
}
