package com.melrotro.viper.repository.preferences;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Remembers whether the dashboard pop-up was dealt with (set from the vehicle settings).
 */
@Singleton
public class DashboardPopupPreferenceRepository extends SingleKeySharedPreferencesRepository {

    private static final String DASHBOARD_POPUP_PREFERENCE = "dashboard_popup_preference";

    @Inject
    public DashboardPopupPreferenceRepository(final Context context) {
        super(context, DASHBOARD_POPUP_PREFERENCE);
    }

    /**
     * @param shown true when the dashboard pop-up needs no more showing
     * @return true if writing was successful
     */
    public boolean editDashboardPopupPreference(final boolean shown) {
        return writeBoolean(shown);
    }
}
