/*
 * Lets the user pick one dashboard with a radio group and stores the choice. onCreate checks the
 * button matching the stored preference. onContinueClick reads the checked button back into a
 * Dashboard value and writes it together with two flags, and the isTutorial extra decides where
 * the user goes next. radioButtonId and selectedDashboard are inverse mappings and must change
 * together when a dashboard is added.
 */
package com.melrotro.viper.activity.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;

import com.f2prateek.dart.InjectExtra;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import javax.inject.Inject;

/**
 * Choice of the dashboard (modern, classic, map or security). Opened from onboarding, where it
 * leads on to the notifications step, and from the settings, where it closes once saved.
 */
public class SelectDashboardActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * Must be set before onCreate runs, since onCreate reads the stored dashboard from it.
     */
    @Inject DashboardPreferenceRepository dashboardPreferenceRepository;
    @Inject DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository;
    @Inject GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;

    /**
     * Boxed and nullable because the extra is optional; a missing value is treated the same as
     * false.
     */
    @InjectExtra @Nullable
    Boolean isTutorial;

    private RadioGroup dashboardRadioGroup;

    @Override protected int getContentView() {
        return R.layout.activity_select_dashboard;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardRadioGroup = findViewById(R.id.selectDashboardRadioGroup);
        // Pre-checking the stored dashboard means Continue without a change writes the same value
        // back.
        dashboardRadioGroup.check(radioButtonId(dashboardPreferenceRepository.getDashboardPreference()));
    }

    /**
     * Saves the choice; the dashboards open behind this screen rebuild on their next resume.
     */
    public void onContinueClick() {
        // The popup and settings-changed flags are set to true even when the same dashboard is
        // chosen again.
        dashboardPreferenceRepository.editDashboardPreference(selectedDashboard());
        dashboardPopupPreferenceRepository.editDashboardPopupPreference(true);
        globalSettingsChangedPreferenceRepository.editSettingsChanged(true);

        // The null check avoids unboxing a missing extra, and only an explicit true continues
        // onboarding. In that branch this screen is not finished, so it stays on the back stack.
        if (isTutorial != null && isTutorial) {
            startActivity(Henson.with(this).gotoAllowNotificationsActivity().build());
        } else {
            finish();
        }
    }

    /**
     * No choice saved yet shows the classic dashboard, as DashboardActivity does.
     */
    private int radioButtonId(Dashboard dashboard) {
        // CLASSIC has no case of its own and falls to default, as does any other value. A null
        // dashboard would throw NullPointerException at the switch.
        switch (dashboard) {
            case MODERN:
                return R.id.selectDashboardModernRadioButton;
            case MAP:
                return R.id.selectDashboardMapRadioButton;
            case SECURITY:
                return R.id.selectDashboardSecurityRadioButton;
            default:
                return R.id.selectDashboardClassicRadioButton;
        }
    }

    private Dashboard selectedDashboard() {
        // With no button checked, getCheckedRadioButtonId returns -1, which matches none of the
        // ids and yields CLASSIC.
        final int checkedId = dashboardRadioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.selectDashboardModernRadioButton) {
            return Dashboard.MODERN;
        } else if (checkedId == R.id.selectDashboardMapRadioButton) {
            return Dashboard.MAP;
        } else if (checkedId == R.id.selectDashboardSecurityRadioButton) {
            return Dashboard.SECURITY;
        }
        return Dashboard.CLASSIC;
    }
}
