/*
 * Names task kinds; FETCH_SOCIETIES, the only constant, carries the number 1.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.enum_;

public enum TaskType_MI {

    FETCH_SOCIETIES(1);
    int value;
    TaskType_MI(int value) {
        this.value = value;
    }
}
