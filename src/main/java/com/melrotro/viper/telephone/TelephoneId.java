package com.melrotro.viper.telephone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The id the DCS server knows this handset by.
 */
public final class TelephoneId {

    private TelephoneId() {
    }

    /** The device's Android id; null when the platform gives none. */
    @SuppressLint("HardwareIds")
    public static String getHandsetId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
