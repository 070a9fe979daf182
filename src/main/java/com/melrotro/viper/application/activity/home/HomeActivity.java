/*
 * Home screen holding a paged set of command fragments with a tab indicator. The vehicle flags
 * first come from the launch intent. Later values come from preferences on restart, or from the
 * base class's data-item hook, and both paths go through updateVehicle. updateVehicle switches
 * between the pager and a power-sport message and stores the one-way flag, which the command
 * fragments read through isOneWay. The pager is built from the stored aux setting on creation, and
 * rebuilt whenever an aux-state broadcast arrives while the activity is resumed.
 */
package com.melrotro.viper.application.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractActivity;
import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.OneWayProvider;
import com.melrotro.viper.application.activity.home.fragments.AuxOneFragment;
import com.melrotro.viper.application.activity.home.fragments.AuxTwoFragment;
import com.melrotro.viper.application.activity.home.fragments.LockUnlockFragment;
import com.melrotro.viper.application.activity.home.fragments.PanicFragment;
import com.melrotro.viper.application.activity.home.fragments.SmartstartFragment;
import com.melrotro.viper.application.activity.home.fragments.TrunkFragment;
import com.melrotro.viper.application.util.ChooseBackground;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The "main" activity. Provides the paged layout with the different command options, such as
 * smartstart, lock/unlock, and the alarm panic buttons.
 */
public class HomeActivity extends AbstractActivity implements OneWayProvider {

    /**
     * Read only from the launch intent; later updates arrive as updateVehicle arguments rather
     * than through this field.
     */
    private boolean isPowerSport;
    /**
     * Changed by every updateVehicle call and served to fragments through isOneWay.
     */
    private boolean isOneWay;
    private TabLayout pageCounter;
    private ViewPager pager;
    private View screen;
    private TextView command;
    private TextView powerSportErrorMessage;

    /**
     * An intent with a null or empty action is ignored; any other rebuilds the pager with new
     * fragment instances.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                loadPager();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false when the launching intent lacks these extras.
        isPowerSport = getIntent().getBooleanExtra("/extra-is-current-vehicle-power-sport", false);
        isOneWay = getIntent().getBooleanExtra("/extra-is-current-vehicle-one-way", false);
        setContentView(R.layout.activity_home);
        screen = findViewById(R.id.main_container);
        // The background is picked once, from the hour at creation, and is not refreshed while the
        // activity lives.
        screen.setBackgroundResource(ChooseBackground.getBackgroundImageBasedCurrentHour());
        pageCounter = (TabLayout) findViewById(R.id.activity_start_page_indicator);
        pager = (ViewPager) findViewById(R.id.activity_start_view_pager);
        command = (TextView) findViewById(R.id.activity_start_textview_command);
        powerSportErrorMessage = (TextView) findViewById(R.id.power_sport_error);
        // Must come after the views are found, because it sets the adapter, the indicator and the
        // visibility on them.
        initPagerIndicator();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.d("Restart done. PowerSport: [ %s ] OneWay: [ %s ]", sharedPreferences.loadIsCurrentVehiclePowerSport(),
                sharedPreferences.loadIsCurrentVehicleOneWay());
        // Preferences may have been updated while stopped, so the stored flags are applied again
        // instead of the launch extras.
        updateVehicle(sharedPreferences.loadIsCurrentVehiclePowerSport(),
                sharedPreferences.loadIsCurrentVehicleOneWay());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so aux changes are applied only
        // while the activity is resumed.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(broadcastReceiver,
                        new IntentFilter("com.melrotro.viper.sharedintent.action.AUX_STATE_CHANGE"));
    }

    /**
     * Called when the vehicle is updated. Hides or shows the pager/command buttons based on whether
     * the vehicle is set to be power sport.
     * @param isPowerSport True if powersport; false otherwise.
     * @param isOneWay True if one way; false otherwise.
     */
    @Override
    protected void updateVehicle(boolean isPowerSport, boolean isOneWay) {
        // A power-sport vehicle hides the indicator, the pager and the command label and shows
        // only the error text; the other branch restores them.
        if (isPowerSport) {
            pageCounter.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            command.setVisibility(View.GONE);
            powerSportErrorMessage.setVisibility(View.VISIBLE);
        } else {
            pageCounter.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            command.setVisibility(View.VISIBLE);
            powerSportErrorMessage.setVisibility(View.GONE);
        }

        // Stored even for power-sport; fragments read it on demand through isOneWay, so the pager
        // is not rebuilt.
        this.isOneWay = isOneWay;
    }

    private void loadPager() {
        // Each call replaces the adapter with one holding brand-new fragments built from the
        // current aux setting.
        HomeAdapter startActivityAdapter = getHomeAdapter(sharedPreferences.getCurrentVehicleAuxEnabled());
        pager.setAdapter(startActivityAdapter);
    }

    private void initPagerIndicator() {
        loadPager();
        // Passing true makes the indicator follow adapter changes, so later loadPager calls update
        // the dot count.
        pageCounter.setupWithViewPager(pager, true);
        // Runs after the adapter is set, so the first layout already reflects the launch flags.
        updateVehicle(isPowerSport, isOneWay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Returns an adapter for HomeActivity. Needed for ViewPager and TabLayout(page indicator).
     * @param auxMode 0 - first aux page, 1 - second aux page, 2 - both aux pages
     * @return HomeAdapter
     */
    private HomeAdapter getHomeAdapter(int auxMode) {
        return new HomeAdapter(getSupportFragmentManager(), getFragments(auxMode));
    }

    /**
     * For example, auxMode 2 gives six pages, 1 gives five ending with AuxTwo, 0 gives five ending
     * with AuxOne, and any other value gives only the four command pages.
     */
    private List<Fragment> getFragments(int auxMode) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(registerOneWayProvider(new SmartstartFragment()));
        fragments.add(registerOneWayProvider(new LockUnlockFragment()));
        fragments.add(registerOneWayProvider(new TrunkFragment()));
        fragments.add(registerOneWayProvider(new PanicFragment()));
        switch (auxMode) {
            case 2:
                // The aux fragments are added without registering this activity as their one-way
                // provider.
                fragments.add(new AuxOneFragment());
                fragments.add(new AuxTwoFragment());
                break;
            case 1:
                fragments.add(new AuxTwoFragment());
                break;
            case 0:
                fragments.add(new AuxOneFragment());
                break;
        }
        return fragments;
    }

    private Fragment registerOneWayProvider(AbstractFragment fragment) {
        // Sets the provider before the fragment attaches; onAttach would set the same provider
        // again, since this activity implements OneWayProvider.
        fragment.registerOneWayProvider(this);
        return fragment;
    }

    /**
     * @return True if one way; false otherwise.
     */
    @Override
    public boolean isOneWay() {
        // Holds the flag from the most recent updateVehicle call, which is the launch value until
        // the first update.
        return isOneWay;
    }
}
