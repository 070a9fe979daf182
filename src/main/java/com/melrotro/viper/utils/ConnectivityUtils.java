package com.melrotro.viper.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.melrotro.viper.R;

/**
 * Network availability, and the dialog telling the user there is none.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    /** True when the phone has a connected (or connecting) network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /** Shows (and returns) the "check your network" dialog; none when the activity is gone. */
    public static AlertDialog showNoNetWorkConnectionDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.error_title)
                .setMessage(R.string.please_check_network)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
