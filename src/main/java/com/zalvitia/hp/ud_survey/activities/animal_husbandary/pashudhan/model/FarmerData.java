/*
 * Serializable bean for one farmer: ID, name, mobile number, an animal count, a set of animal tags
 * and a list of animal details. The three animal fields are set independently, so nothing keeps
 * animalsCount equal to the size of either collection. FarmerResponse carries one of these as its
 * data.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class FarmerData implements Serializable {

    private long farmerId;
    private int animalsCount;
    private String farmerName;
    private String farmerMobileNo;
    /**
     * A Set, so each tag appears at most once; iteration order depends on the Set passed to the
     * setter.
     */
    private Set<Long> animalTags;
    /**
     * Detail records in the form AnimalAdapter displays.
     */
    private List<AnimalDetails> animalDetailsList;

    public long getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(long farmerId) {
        this.farmerId = farmerId;
    }

    public int getAnimalsCount() {
        return animalsCount;
    }

    public void setAnimalsCount(int animalsCount) {
        this.animalsCount = animalsCount;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFarmerMobileNo() {
        return farmerMobileNo;
    }

    public void setFarmerMobileNo(String farmerMobileNo) {
        this.farmerMobileNo = farmerMobileNo;
    }

    public Set<Long> getAnimalTags() {
        return animalTags;
    }

    public void setAnimalTags(Set<Long> animalTags) {
        // Keeps the given set itself, so later changes the caller makes to it show here.
        this.animalTags = animalTags;
    }

    public List<AnimalDetails> getAnimalDetailsList() {
        return animalDetailsList;
    }

    public void setAnimalDetailsList(List<AnimalDetails> animalDetailsList) {
        this.animalDetailsList = animalDetailsList;
    }

    @Override
    public String toString() {
        // Nested details print through AnimalDetails.toString, so a farmer with many animals gives
        // a long string.
        return "FarmerData{" +
                "farmerId=" + farmerId +
                ", animalsCount=" + animalsCount +
                ", farmerName='" + farmerName + '\'' +
                ", farmerMobileNo='" + farmerMobileNo + '\'' +
                ", animalTags=" + animalTags +
                ", animalDetailsList=" + animalDetailsList +
                '}';
    }
}
