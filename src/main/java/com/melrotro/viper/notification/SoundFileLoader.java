package com.melrotro.viper.notification;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.melrotro.viper.notification.model.Sound;

/**
 * Where a notification sound, shipped as a raw resource, is read from.
 */
final class SoundFileLoader {

    private SoundFileLoader() {
    }

    /** e.g. android.resource://com.melrotro.viper/2131689472 for the honk. */
    static Uri getSoundUri(Context context, Sound sound) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(String.valueOf(sound.getSoundResource()))
                .build();
    }
}
