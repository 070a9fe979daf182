// Stand-in for Google Analytics' GoogleAnalytics (no analytics service here; the one served version, 8.4.0, doesn't
// fit play-services 16): one instance per application, making Trackers that record their hits in memory.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Application application;
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Application application) {
        this.application = application;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    /** Seconds between dispatches of the recorded hits; there is no service to dispatch to here. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(application, trackingId);
    }
}
