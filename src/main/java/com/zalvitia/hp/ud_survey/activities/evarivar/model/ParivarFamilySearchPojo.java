/*
 * Carries four values for one search result, set and read only through getters and setters.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class ParivarFamilySearchPojo implements Serializable {

   private String head;
   /**
    * Boxed Long, so it is null until set, and unboxing it to a long in a caller would throw
    * NullPointerException.
    */
   private Long ParivarNo;
   private String M_NameinEnglish;
   private String M_Name;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Long getParivarNo() {
        return ParivarNo;
    }

    public void setParivarNo(Long parivarNo) {
        ParivarNo = parivarNo;
    }

    public String getM_NameinEnglish() {
        return M_NameinEnglish;
    }

    public void setM_NameinEnglish(String m_NameinEnglish) {
        M_NameinEnglish = m_NameinEnglish;
    }

    public String getM_Name() {
        return M_Name;
    }

    public void setM_Name(String m_Name) {
        M_Name = m_Name;
    }

    /**
     * Returns only M_Name, so anything that displays the object through toString shows that name
     * alone. When M_Name is unset it returns null rather than the text "null".
     */
    @Override
    public String toString() {
        return M_Name;
    }
}
