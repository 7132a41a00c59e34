/*
 * Serializable response wrapper holding a flag, a message, the farmer data and the animal tags as
 * strings. getAnimalTagAsLongList turns those tags into numbers.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FarmerResponse implements Serializable {

    private boolean flg;
    private FarmerData data;
    private String msg;
    private List<String> animalTags;

    public boolean isFlg() {
        return flg;
    }

    public void setFlg(boolean flg) {
        this.flg = flg;
    }

    public FarmerData getData() {
        return data;
    }

    public void setData(FarmerData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getAnimalTags() {
        return animalTags;
    }

    public void setAnimalTags(List<String> animalTags) {
        this.animalTags = animalTags;
    }

    public List<Long> getAnimalTagAsLongList() {
        // Returns null, not an empty list, when no tags were set.
        if (animalTags == null) {
            return null;
        }

        List<Long> list = new ArrayList<>();
        for (String s : animalTags) {
            try {
                // Tags that do not parse are logged and skipped, e.g. ["12", "x", "7"] yields [12,
                // 7], so the result can be shorter than animalTags.
                list.add(Long.parseLong(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "FarmerResponse{" +
                "flg=" + flg +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", animalTags=" + animalTags +
                '}';
    }
}
