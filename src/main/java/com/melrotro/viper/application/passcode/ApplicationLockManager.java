package com.melrotro.viper.application.passcode;

import android.app.Application;

/**
 * Holds the app's passcode lock. The lock exists once enableDefaultAppLockIfAvailable has run
 * (at application start); until then getCurrentAppLock returns null.
 */
public class ApplicationLockManager {

    /**
     * How long the app may stay in the background once, e.g. while the user shares a location
     * through another app, before the passcode is asked again.
     */
    static final long EXTENDED_TIMEOUT_MILLIS = 60_000L;

    private static ApplicationLockManager instance;

    private AppLock currentAppLock;

    public static synchronized ApplicationLockManager getInstance() {
        if (instance == null) {
            instance = new ApplicationLockManager();
        }
        return instance;
    }

    /**
     * The lock watches the given application's screens; a new application object gets a new lock.
     */
    public void enableDefaultAppLockIfAvailable(Application application) {
        if (currentAppLock == null || !currentAppLock.belongsTo(application)) {
            currentAppLock = new AppLock(application);
            currentAppLock.enable();
        }
    }

    public AppLock getCurrentAppLock() {
        return currentAppLock;
    }

    /**
     * The next return to the app asks for the passcode only after the extended timeout.
     */
    public void setExtendedTimeout() {
        if (currentAppLock != null) {
            currentAppLock.setOneTimeTimeout(EXTENDED_TIMEOUT_MILLIS);
        }
    }
}
