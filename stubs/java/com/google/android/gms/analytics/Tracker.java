// Stand-in for Google Analytics' Tracker (no analytics service here): records the hits it is sent, and with
// automatic activity tracking on, a screen view for every activity that starts.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Application application;
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private Application.ActivityLifecycleCallbacks activityTracking;

    Tracker(Application application, String trackingId) {
        this.application = application;
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /** Records one hit (its parameters). */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        hits.add(Collections.unmodifiableMap(hit));
    }

    /** The hits recorded so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }

    public void enableExceptionReporting(boolean enable) {
        // This only stores a flag. The library's tracker installs an uncaught-exception handler
        // that sends a hit for each crash, and no such hit is ever recorded here.
        exceptionReporting = enable;
    }

    public boolean isExceptionReportingEnabled() {
        return exceptionReporting;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        // This only stores a flag, and hits recorded here never carry an advertising ID. The
        // library adds that ID to its hits when collection is on.
        advertisingIdCollection = enabled;
    }

    public boolean isAdvertisingIdCollectionEnabled() {
        return advertisingIdCollection;
    }

    public synchronized void enableAutoActivityTracking(boolean enabled) {
        if (enabled && activityTracking == null) {
            activityTracking = new ScreenViewRecorder();
            application.registerActivityLifecycleCallbacks(activityTracking);
        } else if (!enabled && activityTracking != null) {
            application.unregisterActivityLifecycleCallbacks(activityTracking);
            activityTracking = null;
        }
    }

    private final class ScreenViewRecorder implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            hit.put("&cd", activity.getClass().getCanonicalName());
            send(hit);
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
