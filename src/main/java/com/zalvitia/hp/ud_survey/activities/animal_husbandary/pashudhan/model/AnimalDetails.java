/*
 * Serializable bean for one animal: a numeric ID plus species, breed type and milking status as
 * text. AnimalAdapter reads these getters to fill each row, and FarmerData carries a list of these
 * records.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import java.io.Serializable;

public class AnimalDetails implements Serializable {

    /**
     * Primitive long, so an unset ID reads as 0 rather than null.
     */
    private long animalId;
    /**
     * The text fields stay null until their setters run.
     */
    private String species;
    private String breedType;
    private String milkingStatus;

    public long getAnimalId() {
        return animalId;
    }

    public void setAnimalId(long animalId) {
        this.animalId = animalId;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getBreedType() {
        return breedType;
    }

    public void setBreedType(String breedType) {
        this.breedType = breedType;
    }

    public String getMilkingStatus() {
        return milkingStatus;
    }

    public void setMilkingStatus(String milkingStatus) {
        this.milkingStatus = milkingStatus;
    }

    @Override
    public String toString() {
        return "AnimalDetails{" +
                "animalId=" + animalId +
                ", species='" + species + '\'' +
                ", breedType='" + breedType + '\'' +
                ", milkingStatus='" + milkingStatus + '\'' +
                '}';
    }
}
