package com.melrotro.viper.screen.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.f2prateek.dart.InjectExtra;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.InjectableActivity;

/**
 * Help screen. Shows HelpFragment for the vehicle it was opened for (none when opened from an
 * error dialog) and stacks the screens the menu opens in place, so back returns to the menu.
 */
public class HelpActivity extends AbstractSmartstartActivity implements InjectableActivity {

    Toolbar toolbar;

    TextView toolbarTitle;

    @InjectExtra @Nullable
    String vehicleDeviceId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitle.setText(R.string.menu_help);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // On recreation the fragment manager restores the fragments and the back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.help_fragment_container, HelpFragment.newInstance(vehicleDeviceId))
                    .commit();
        }
    }

    @Override public int getContentView() {
        return R.layout.activity_help;
    }

    /**
     * Shows the fragment in place of the menu; back brings the menu again.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.help_fragment_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }
}
