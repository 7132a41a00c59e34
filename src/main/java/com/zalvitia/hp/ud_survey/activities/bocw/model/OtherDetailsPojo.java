/*
 * Carries a question id and name together with a labour office id and name as plain strings,
 * serializable so it can be passed whole between screens. It has no checks; toString lists all
 * four fields.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class OtherDetailsPojo implements Serializable {

    private String questionId;
    private String questionName;
    private String labourOfficeId;
    private String labourOfficeName;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getLabourOfficeId() {
        return labourOfficeId;
    }

    public void setLabourOfficeId(String labourOfficeId) {
        this.labourOfficeId = labourOfficeId;
    }

    public String getLabourOfficeName() {
        return labourOfficeName;
    }

    public void setLabourOfficeName(String labourOfficeName) {
        this.labourOfficeName = labourOfficeName;
    }

    /**
     * Gives a readable dump of the four fields, showing null for any field that was never set.
     */
    @Override
    public String toString() {
        return "OtherDetailsPojo{" +
                "questionId='" + questionId + '\'' +
                ", questionName='" + questionName + '\'' +
                ", labourOfficeId='" + labourOfficeId + '\'' +
                ", labourOfficeName='" + labourOfficeName + '\'' +
                '}';
    }
}
