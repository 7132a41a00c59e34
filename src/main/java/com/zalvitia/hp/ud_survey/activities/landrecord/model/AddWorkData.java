/*
 * Holds one work item (what was done, its unit and a count kept as text) plus three flags: two
 * record the initial selection state and one records whether the item was saved. Only
 * setNatureOfWork checks its input. The five-argument constructor assigns fields directly, so it
 * accepts values the setter would reject. DailyWorkDetailsList keeps a list of these items.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

public class AddWorkData implements Serializable {
    private String natureOfWork;  // Field for Nature of Work
    private String unit;          // Field for Unit
    /**
     * Kept as a String, so nothing here parses it or checks that it is a number.
     */
    private String unitCount;
    private boolean isInitialSelection;
    private boolean isInitialSelectionUnit;
    /**
     * Neither constructor sets this, so it starts false, and toString leaves it out.
     */
    private boolean isSaved;

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    // Constructor
    public AddWorkData() {
    }

    /**
     * Assigns without the check in setNatureOfWork, so a null or empty nature of work is accepted
     * here.
     */
    public AddWorkData(String natureOfWork, String unit, String unitCount, boolean isInitialSelection, boolean isInitialSelectionUnit) {
        this.natureOfWork = natureOfWork;
        this.unit = unit;
        this.unitCount = unitCount;
        this.isInitialSelection = isInitialSelection;
        this.isInitialSelectionUnit = isInitialSelectionUnit;
    }


    // Getters and Setters

    public String getNatureOfWork() {
        return natureOfWork;
    }

    /**
     * Throws IllegalArgumentException for null or "", but a blank string such as " " passes
     * because isEmpty only tests for zero length.
     */
    public void setNatureOfWork(String natureOfWork) {
        if (natureOfWork == null || natureOfWork.isEmpty()) {
            throw new IllegalArgumentException("Nature of work cannot be empty");
        }
        this.natureOfWork = natureOfWork;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    public boolean isInitialSelection() {
        return isInitialSelection;
    }

    public void setInitialSelection(boolean initialSelection) {
        isInitialSelection = initialSelection;
    }

    public boolean isInitialSelectionUnit() {
        return isInitialSelectionUnit;
    }

    public void setInitialSelectionUnit(boolean initialSelectionUnit) {
        isInitialSelectionUnit = initialSelectionUnit;
    }

    @Override
    public String toString() {
        return "AddWorkData{" +
                "natureOfWork='" + natureOfWork + '\'' +
                ", unit='" + unit + '\'' +
                ", unitCount='" + unitCount + '\'' +
                ", isInitialSelection=" + isInitialSelection +
                ", isInitialSelectionUnit=" + isInitialSelectionUnit +
                '}';
    }
}
