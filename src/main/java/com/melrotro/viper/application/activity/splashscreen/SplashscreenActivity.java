/*
 * Watch splash screen that asks the companion app for the aux-button setting as soon as it is
 * created. The reply comes back as a data item through onDataChanged, where the flag is saved to
 * preferences. One second later the screen then asks the companion whether the user is logged in.
 * The watch view stub serves both as the layout listener target and as the handler for that
 * delayed request. On each resume, its background is swapped for an image chosen by the current
 * hour.
 */
package com.melrotro.viper.application.activity.splashscreen;

import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractActivity;
import com.melrotro.viper.application.util.ChooseBackground;
import com.melrotro.viper.util.SharedPreferences;

public class SplashscreenActivity extends AbstractActivity {

    private WatchViewStub mWatchViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // This request must go out before anything else, since the reply arriving in onDataChanged
        // is what drives the rest of the splash flow.
        sendMessageToCompanion("/viper-check-enable-aux-buttons");

        mWatchViewStub = (WatchViewStub) findViewById(R.id.activity_splashscreen_watch_view_stub);
        mWatchViewStub.setOnLayoutInflatedListener(this);
    }

    @Override
    protected void onResultCommand(Boolean isSuccess) {
        // don't need
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        super.onDataChanged(dataEventBuffer);

        for (DataEvent event : dataEventBuffer) {
            DataItem dataItem = event.getDataItem();
            String uriPathToReceiveValue = dataItem.getUri().getPath();

            // Events on other paths are ignored; each matching event saves the flag and schedules
            // its own login check, so two matches in one buffer send two checks.
            if (uriPathToReceiveValue.equals("/viper-send-enable-aux")) {
                saveEnableButtonsAuxInPreferences(dataItem);
                checkIfUserLoggedIn();
            }
        }
    }

    private void saveEnableButtonsAuxInPreferences(DataItem dataItem) {
        DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
        DataMap dataMap = dataMapItem.getDataMap();
        int enableAux = dataMap.getInt("/viper-is-current-vehicle-aux-enabled");

        SharedPreferences preferences = SharedPreferences.getInstance(getApplicationContext());
        preferences.setCurrentVehicleAuxEnabled(enableAux);
    }

    private void checkIfUserLoggedIn() {
        final Runnable delayedFunction = new Runnable() {
            @Override
            public void run() {
                sendMessageToCompanion("/viper-check-if_user-logged-in");
            }
        };

        // The stub's handler runs the request on the main thread 1000 ms later, so the splash
        // stays shown at least that long before the login check is sent.
        mWatchViewStub.postDelayed(delayedFunction, 1000); // 1000 = 1 second
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips the background update when the stub lookup in onCreate returned nothing.
        if (mWatchViewStub != null) {
            final int drawable = ChooseBackground.getBackgroundImageBasedCurrentHour();
            mWatchViewStub.setBackgroundResource(drawable);
        }
    }

}
