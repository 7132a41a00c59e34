// Stand-in for com.kushkumardhawan.locationmanager.LocationManager (the maker's location library): gets one
// location from Android's LocationManager for a LocationBaseActivity. The last known GPS or network location
// is handed on later, by a callback posted to the main looper (not from inside get()); otherwise it asks the
// first enabled provider for an update and waits up to 20 s.
// Fail types (the library's numbering): TIMEOUT 1, PERMISSION_DENIED 6, NETWORK_NOT_AVAILABLE 7 (no provider on).
// Process types: 2 getting the location from the GPS provider, 3 from the network provider.
package com.kushkumardhawan.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

public class LocationManager implements LocationListener {

    private static final int FAIL_TIMEOUT = 1;
    private static final int FAIL_PERMISSION_DENIED = 6;
    private static final int FAIL_NETWORK_NOT_AVAILABLE = 7;
    private static final int PROCESS_GPS = 2;
    private static final int PROCESS_NETWORK = 3;
    private static final long WAIT_MILLIS = 20000;

    private final LocationBaseActivity activity;
    private final LocationConfiguration configuration;
    private final android.location.LocationManager system;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean waiting;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            cancel();
            activity.onLocationFailed(FAIL_TIMEOUT);
        }
    };

    public LocationManager(LocationBaseActivity activity, LocationConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
        this.system = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void get() {
        cancel();
        try {
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                Location last = system.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(() -> activity.onLocationChanged(last));
                    return;
                }
            }
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                if (system.isProviderEnabled(provider)) {
                    activity.onProcessTypeChanged(android.location.LocationManager.GPS_PROVIDER.equals(provider) ? PROCESS_GPS : PROCESS_NETWORK);
                    waiting = true;
                    system.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    handler.postDelayed(timeout, WAIT_MILLIS);
                    return;
                }
            }
            Log.w("LocationManager", configuration.getGpsMessage());
            activity.onLocationFailed(FAIL_NETWORK_NOT_AVAILABLE);
        } catch (SecurityException e) {
            cancel();
            Log.w("LocationManager", configuration.getRationalMessage());
            activity.onLocationFailed(FAIL_PERMISSION_DENIED);
        }
    }

    public boolean isWaitingForLocation() {
        return waiting;
    }

    /** The stand-in shows no dialogs. */
    public boolean isAnyDialogShowing() {
        return false;
    }

    public void cancel() {
        if (waiting) {
            waiting = false;
            handler.removeCallbacks(timeout);
            system.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        cancel();
        activity.onLocationChanged(location);
    }
}
