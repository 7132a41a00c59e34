/*
 * Holds a plant's id and name, with a boxed Long id that stays null until it is set; toString
 * returns the plant name, so an ArrayAdapter-based spinner displays it.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

/** A milk processing plant (MPP) of the dairy master list. */
public class MPP_POJO {

    private Long id;
    private String milkProcessingPlantName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMilkProcessingPlantName() {
        return milkProcessingPlantName;
    }

    public void setMilkProcessingPlantName(String milkProcessingPlantName) {
        this.milkProcessingPlantName = milkProcessingPlantName;
    }

    /**
     * If the plant name is unset, this returns null and the row shows as empty.
     */
    @Override
    public String toString() {
        return milkProcessingPlantName;
    }
}
