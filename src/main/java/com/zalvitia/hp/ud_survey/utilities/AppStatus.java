/*
 * Reports, through one shared instance, whether the device's active network is connected.
 */
package com.zalvitia.hp.ud_survey.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether the device has a working network connection.
 */
public class AppStatus {

    private static final AppStatus instance = new AppStatus();
    private Context context;

    public static AppStatus getInstance(Context ctx) {
        // Stores the application context rather than the caller's; isOnline needs this to have
        // been called first.
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no connectivity service or no active network.
        return networkInfo != null && networkInfo.isConnected();
    }
}
