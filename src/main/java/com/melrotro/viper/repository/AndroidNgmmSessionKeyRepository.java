/*
 * Stores one string entry per MAC address in a dedicated preferences file: reads decode the hex
 * back into bytes, writes encode it again, and each device's key lives under its own entry.
 */
package com.melrotro.viper.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import co.renrorio.directardware.helper.Bytes;

/**
 * Keeps the DS4 session keys in the app's private shared preferences, hex encoded.
 */
public class AndroidNgmmSessionKeyRepository implements NgmmSessionKeyRepository {
    private static final String PREFERENCES_NAME = "ngmm_session_keys";

    private final SharedPreferences preferences;

    public AndroidNgmmSessionKeyRepository(Context context) {
        // Taking the application context ties the preferences to the app rather than to the
        // lifetime of the context passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public byte[] getSessionKey(String macAddress) {
        String key = preferences.getString(macAddress, null);
        // A missing entry gives null rather than an empty array.
        return key == null ? null : Bytes.hexToBytes(key);
    }

    @Override
    public void setSessionKey(String macAddress, byte[] sessionKey) {
        // apply() updates the in-memory values at once, so a read right after sees the new key,
        // but the disk write finishes later.
        preferences.edit().putString(macAddress, Bytes.bytesToHex(sessionKey)).apply();
    }

    @Override
    public void removeSessionKey(String macAddress) {
        preferences.edit().remove(macAddress).apply();
    }
}
