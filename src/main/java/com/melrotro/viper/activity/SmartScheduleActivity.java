package com.melrotro.viper.activity;

import android.os.Bundle;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.SmartScheduleFragment;

/**
 * SmartSchedule screen: the vehicle strip lists only the vehicles with SmartSchedule, and
 * SmartScheduleFragment shows the two schedules of the chosen one.
 */
public class SmartScheduleActivity extends HorizontalScrollViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the first resume, which builds the vehicle strip.
        setFromSmartSchedule(true);
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.menu_smart_schedule);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void swapOutFragment() {
        SmartScheduleFragment fragment = new SmartScheduleFragment();
        Bundle args = new Bundle();
        args.putString("device_id_extra", deviceId);
        fragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.support.design.R.id.container, fragment)
                .commit();
    }

    /**
     * The flag is shared by every vehicle strip, so it is cleared when this screen goes.
     */
    @Override
    public void onDestroy() {
        setFromSmartSchedule(false);
        super.onDestroy();
    }
}
