// Stand-in for com.kushkumardhawan.locationmanager.base.LocationBaseActivity (the maker's location library):
// an activity that gets one location through com.kushkumardhawan.locationmanager.LocationManager when
// getLocation() is called and hands it to onLocationChanged, or a fail type to onLocationFailed.
package com.kushkumardhawan.locationmanager.base;

import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.kushkumardhawan.locationmanager.LocationManager;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

public abstract class LocationBaseActivity extends AppCompatActivity {

    private LocationManager locationManager;

    public abstract LocationConfiguration getLocationConfiguration();

    public abstract void onLocationChanged(Location location);

    public abstract void onLocationFailed(int type);

    public void onProcessTypeChanged(int processType) {
    }

    protected LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = new LocationManager(this, getLocationConfiguration());
        }
        return locationManager;
    }

    protected void getLocation() {
        getLocationManager().get();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.cancel();
        }
    }
}
