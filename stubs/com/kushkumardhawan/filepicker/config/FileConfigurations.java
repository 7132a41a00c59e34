// Stand-in for com.kushkumardhawan.filepicker.config.FileConfigurations (the maker's file picker library):
// the picker's options, built with Builder and passed to FilePickerActivity in the "CONFIGS" extra.
package com.kushkumardhawan.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class FileConfigurations implements Parcelable {

    private final boolean showImages;
    private final boolean showVideos;
    private final int maxSelection;
    private final boolean checkPermission;

    private FileConfigurations(boolean showImages, boolean showVideos, int maxSelection, boolean checkPermission) {
        this.showImages = showImages;
        this.showVideos = showVideos;
        this.maxSelection = maxSelection;
        this.checkPermission = checkPermission;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showImages ? 1 : 0);
        dest.writeInt(showVideos ? 1 : 0);
        dest.writeInt(maxSelection);
        dest.writeInt(checkPermission ? 1 : 0);
    }

    public static final Creator<FileConfigurations> CREATOR = new Creator<FileConfigurations>() {
        @Override
        public FileConfigurations createFromParcel(Parcel in) {
            return new FileConfigurations(in.readInt() == 1, in.readInt() == 1, in.readInt(), in.readInt() == 1);
        }

        @Override
        public FileConfigurations[] newArray(int size) {
            return new FileConfigurations[size];
        }
    };

    public static class Builder {
        private boolean showImages = true;
        private boolean showVideos = true;
        private int maxSelection = -1;
        private boolean checkPermission = false;

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public FileConfigurations build() {
            return new FileConfigurations(showImages, showVideos, maxSelection, checkPermission);
        }
    }
}
