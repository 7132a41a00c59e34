/*
 * Pairs an image path with the file name to send. The vacant building upload copies both fields
 * into AadhaarDoc entries before posting.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

public class FilesUpload implements Serializable {

    private String imagePath;
    private String imageName;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
