package com.melrotro.viper.utils.image;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import java.io.File;

import timber.log.Timber;

/**
 * Choosing where a vehicle picture comes from, and where vehicle pictures are kept.
 */
public final class ImagePicker {

    private ImagePicker() {
    }

    /** Lists the array's sources (gallery, camera[, delete]); the listener gets the index chosen. */
    public static void showImagePickerOptions(Context context, @ArrayRes int sources,
            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(sources, listener)
                .show();
    }

    /** The file of that name in the app's pictures folder, which is made when missing. */
    @Nullable
    public static File getOutputMediaFile(Context context, String filename) {
        return getOutputMediaFile(context, filename, true);
    }

    /**
     * The file of that name in the app's pictures folder; with {@code createFolder} false the
     * folder is not made. Null when the folder is not there.
     */
    @Nullable
    public static File getOutputMediaFile(Context context, String filename, boolean createFolder) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!folder.exists() && (!createFolder || !folder.mkdirs())) {
            Timber.w("Pictures folder [%s] is not available.", folder);
            return null;
        }
        return new File(folder, filename);
    }
}
