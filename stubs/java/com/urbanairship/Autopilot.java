// Stand-in for Urban Airship's Autopilot (not served): the app's class named by the manifest meta-data
// "com.urbanairship.autopilot" gives the config for take-off and is told when the UAirship stand-in is ready.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public abstract class Autopilot implements UAirship.OnReadyCallback {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";
    private static final String TAG = "Autopilot";

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
    }

    /** Takes off with the manifest's autopilot, if there is one and take-off hasn't happened yet. */
    public static synchronized void automaticTakeOff(Context context) {
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application) || UAirship.isFlying() || UAirship.isTakingOff()) {
            return;
        }
        String className = null;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData != null ? metaData.getString(AUTOPILOT_MANIFEST_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to read the manifest meta-data", e);
        }
        if (className == null) {
            return;
        }
        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Unable to create autopilot instance " + className, e);
            return;
        }
        UAirship.takeOff((Application) appContext, autopilot.createAirshipConfigOptions(appContext), autopilot);
    }
}
