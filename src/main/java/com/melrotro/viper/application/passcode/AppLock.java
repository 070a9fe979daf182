package com.melrotro.viper.application.passcode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import com.melrotro.viper.activity.PasscodeSettingsActivity;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The passcode lock: once a passcode is set, coming back to the app after more than the timeout in
 * the background (and starting the app) opens PasscodeSettingsActivity as a gate that closes only
 * on the right passcode. The gate and the disabled activities never trigger the lock themselves.
 * Only a digest of the passcode is stored.
 */
public class AppLock implements Application.ActivityLifecycleCallbacks {

    static final long DEFAULT_TIMEOUT_MILLIS = 2_000L;

    private static final String PREFERENCES_NAME = "application_lock";
    private static final String KEY_PASSCODE_DIGEST = "passcode_digest";

    private final Application application;
    private final SharedPreferences preferences;

    private String[] disabledActivities = new String[0];
    private long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    /**
     * When a locked screen was last left; 0 until then, so the first screen of a start asks.
     */
    private long lastActiveMillis;

    AppLock(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    boolean belongsTo(Application application) {
        return this.application == application;
    }

    void enable() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setDisabledActivities(String[] disabledActivities) {
        this.disabledActivities = disabledActivities != null ? disabledActivities : new String[0];
    }

    public boolean isPasswordLocked() {
        return preferences.contains(KEY_PASSCODE_DIGEST);
    }

    /**
     * A null passcode removes the lock.
     */
    public void setPassword(String passcode) {
        if (passcode == null) {
            preferences.edit().remove(KEY_PASSCODE_DIGEST).apply();
        } else {
            preferences.edit().putString(KEY_PASSCODE_DIGEST, digest(passcode)).apply();
            unlocked();
        }
    }

    /**
     * A right passcode also unlocks the app, so the screen under the gate does not ask again.
     */
    public boolean verifyPassword(String passcode) {
        String stored = preferences.getString(KEY_PASSCODE_DIGEST, null);
        boolean matches = stored != null && passcode != null && stored.equals(digest(passcode));
        if (matches) {
            unlocked();
        }
        return matches;
    }

    void setOneTimeTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    private void unlocked() {
        lastActiveMillis = SystemClock.elapsedRealtime();
    }

    private boolean isExempt(Activity activity) {
        String name = activity.getClass().getName();
        return activity instanceof PasscodeSettingsActivity || Arrays.asList(disabledActivities).contains(name);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isExempt(activity)) {
            return;
        }
        boolean timedOut = lastActiveMillis == 0 || SystemClock.elapsedRealtime() - lastActiveMillis > timeoutMillis;
        // The extended timeout serves one return only.
        timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        if (isPasswordLocked() && timedOut) {
            Intent gate = new Intent(activity, PasscodeSettingsActivity.class);
            gate.putExtra(PasscodeSettingsActivity.EXTRA_PASSCODE_REQUIRED, true);
            activity.startActivity(gate);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isExempt(activity)) {
            lastActiveMillis = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private static String digest(String passcode) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(passcode.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
