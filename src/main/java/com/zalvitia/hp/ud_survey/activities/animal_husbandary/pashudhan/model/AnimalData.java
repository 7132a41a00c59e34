/*
 * Serializable page of animal tag IDs, together with the paging counters that describe it. The
 * fields are public and also have getters and setters, so either form reads the same value.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import java.io.Serializable;
import java.util.List;

public class AnimalData implements Serializable {
    /**
     * Null until set; holds the tags of one page as Long values.
     */
    public List<Long> animalTagIds;
    /**
     * Counters default to 0 when never set, so a zero can mean unset as well as none.
     */
    public int pageNo;
    public int totalNoOfAnimals;
    public int pageSize;
    public int totalNoOfPages;

    public List<Long> getAnimalTagIds() {
        return animalTagIds;
    }

    public void setAnimalTagIds(List<Long> animalTagIds) {
        this.animalTagIds = animalTagIds;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalNoOfAnimals() {
        return totalNoOfAnimals;
    }

    public void setTotalNoOfAnimals(int totalNoOfAnimals) {
        this.totalNoOfAnimals = totalNoOfAnimals;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNoOfPages() {
        return totalNoOfPages;
    }

    public void setTotalNoOfPages(int totalNoOfPages) {
        this.totalNoOfPages = totalNoOfPages;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, e.g. [101, 102].
        return "AnimalData{" +
                "animalTagIds=" + animalTagIds +
                ", pageNo=" + pageNo +
                ", totalNoOfAnimals=" + totalNoOfAnimals +
                ", pageSize=" + pageSize +
                ", totalNoOfPages=" + totalNoOfPages +
                '}';
    }
}
