/*
 * Drives a single open-mobile button: a tap starts a ten-second spinning ring and sends
 * "/start-car-open-mobile" to the companion. While the activity is resumed, a local broadcast sets
 * the status to success and stops the spin. Wearable data items at "/viper-send-data-item" carry
 * login and vehicle state. When the user is logged in, that state is saved and gotoActivity is
 * called for HomeActivity.
 */
package com.melrotro.viper.application.activity.open_mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractActivity;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.util.ChooseBackground;

import timber.log.Timber;

public class OpenMobileActivity
        extends AbstractActivity {

    private View screen;
    private ImageView openButtonAnimation;
    private ImageButton openButton;
    private TextView openMobileTextView;

    /**
     * Registered only between onResume and onPause, so a broadcast that arrives while the activity
     * is paused is missed and the ring spins to its own end.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            openMobileTextView.setText(R.string.success);
            // Cancelling the animator also reaches the end listener set in the click handler,
            // which hides and resets the ring.
            openButtonAnimation.animate().cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_mobile);
        screen = findViewById(R.id.mainContainer);
        screen.setBackgroundResource(ChooseBackground.getBackgroundImageBasedCurrentHour());

        openButton = (ImageButton) findViewById(R.id.openMobileButton);
        openButton.setOnClickListener(onClickListener);
        openButtonAnimation = (ImageView) findViewById(R.id.openMobileButtonBackground);
        openMobileTextView = (TextView) findViewById(R.id.openMobileStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.directed.android.smartstart.intent.action.APP_OPENED"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private final View.OnClickListener onClickListener = v -> {
        openButtonAnimation.setAlpha(1.0f);
        // 3600 degrees over 10000 ms is ten full turns. Because rotation sets an absolute target,
        // a second tap mid-spin starts a new ten-second run from the current angle toward 3600 and
        // does not add turns.
        openButtonAnimation.animate().setDuration(10000L).rotation(3600.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting both alpha and rotation lets the next tap start from 0 with a visible
                // ring.
                openButtonAnimation.setAlpha(0.0f);
                openButtonAnimation.setRotation(0.0f);
            }
        }).start();
        sendMessageToCompanion("/start-car-open-mobile");
    };

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        Timber.i("onDataChanged");
        for (final DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                // Only changed items at this exact path are handled; deleted items and other paths
                // are ignored.
                if ("/viper-send-data-item".equals(item.getUri().getPath())) {
                    configureSendDataItem(item);
                }
            }
        }
    }

    private void configureSendDataItem(final DataItem item) {
        final DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();

        // DataMap returns false or null for missing keys, so an item without the login flag never
        // leaves this screen.
        final boolean isUserLoggedIn = dataMap.getBoolean("/extra-is-user-logged-in");
        final String currentVehicleName = dataMap.getString("/extra-current-vehicle-name");
        final boolean isVehiclePowerSport = dataMap.getBoolean("/extra-is-current-vehicle-power-sport");
        final boolean isCurrentVehicleOneWay = dataMap.getBoolean("/extra-is-current-vehicle-one-way");

        // When the user is not logged in, nothing is saved and the activity stays. The one-way
        // flag is never stored, only passed to gotoActivity.
        if (isUserLoggedIn) {
            sharedPreferences.saveCurrentVehicleName(currentVehicleName);
            sharedPreferences.saveIsCurrentVehiclePowerSport(isVehiclePowerSport);

            gotoActivity(HomeActivity.class, isVehiclePowerSport, isCurrentVehicleOneWay);
        }
    }
}
