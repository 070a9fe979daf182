// Stand-in for Urban Airship's UAirship (not served; push is a service that doesn't exist here): take-off keeps the
// application, the config and a PushManager; the channel id the push service would hand out is made on the device
// and kept in the app's preferences. Before take-off, shared() takes off from the manifest's autopilot.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.urbanairship.push.PushManager;

public class UAirship {
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static volatile UAirship sharedAirship;
    private static volatile boolean takingOff;
    private static Application application;

    private final AirshipConfigOptions configOptions;
    private final PushManager pushManager;

    private UAirship(Application app, AirshipConfigOptions options) {
        this.configOptions = options;
        this.pushManager = new PushManager(app);
    }

    public static synchronized void takeOff(Application app, AirshipConfigOptions options) {
        takeOff(app, options, null);
    }

    public static synchronized void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        if (app == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        if (sharedAirship != null && application == app) {
            return;
        }
        takingOff = true;
        try {
            application = app;
            AirshipConfigOptions config = options != null ? options : new AirshipConfigOptions.Builder().build();
            UAirship airship = new UAirship(app, config);
            sharedAirship = airship;
            if (readyCallback != null) {
                readyCallback.onAirshipReady(airship);
            }
        } finally {
            takingOff = false;
        }
    }

    public static boolean isFlying() {
        return sharedAirship != null && application != null && isCurrentApplication(application);
    }

    static boolean isTakingOff() {
        return takingOff;
    }

    public static UAirship shared() {
        if (!isFlying()) {
            Application current = currentApplication();
            if (current != null) {
                Autopilot.automaticTakeOff(current);
            }
        }
        if (!isFlying()) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return sharedAirship;
    }

    public static Context getApplicationContext() {
        if (application == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return application.getApplicationContext();
    }

    public static PackageManager getPackageManager() {
        return getApplicationContext().getPackageManager();
    }

    public static String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return configOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    /** The running process's application, as the platform keeps it (null when there is none). */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** A new application object (a restarted process, or the next test) needs a new take-off. */
    private static boolean isCurrentApplication(Application app) {
        Application current = currentApplication();
        return current == null || current == app;
    }
}
