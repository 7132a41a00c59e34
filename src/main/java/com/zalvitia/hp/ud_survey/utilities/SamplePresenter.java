/*
 * Sits between location callbacks and a SampleView given by the caller. Each callback first checks
 * the view, so callbacks that arrive after destroy() has cleared it do nothing.
 */
package com.zalvitia.hp.ud_survey.utilities;

import android.location.Location;

/**
 * Passes what the location manager reports to the screen: the location as "latitude,longitude",
 * a failure message, or the progress of the search.
 */
public class SamplePresenter {

    private SampleView sampleView;

    public SamplePresenter(SampleView sampleView) {
        this.sampleView = sampleView;
    }

    /**
     * The location must not be null: its coordinates are read without a check.
     */
    public void onLocationChanged(Location location) {
        if (sampleView == null) return;
        sampleView.dismissProgress();
        // The two doubles are joined as they print; latitude 31.1 and longitude 77.17 give
        // "31.1,77.17".
        sampleView.setText(location.getLatitude() + "," + location.getLongitude());
    }

    public void onLocationFailed(int failType) {
        if (sampleView == null) return;
        sampleView.dismissProgress();
        sampleView.setText("Couldn't get the location (fail type " + failType + ")");
    }

    public void onProcessTypeChanged(int processType) {
        if (sampleView == null) return;
        sampleView.updateProgress("Getting location...");
    }

    public void destroy() {
        sampleView = null;
    }

    public interface SampleView {
        String getText();

        void setText(String text);

        void updateProgress(String text);

        void dismissProgress();
    }
}
