package com.melrotro.viper.repository.preferences;

import android.content.Context;

import com.melrotro.viper.constants.Dashboard;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The PreferenceRepository used to store the user's preferred Dashboard theme.
 *
 */
@Singleton
public class DashboardPreferenceRepository extends SharedPreferencesRepository {

    /**
     * Key names below are what is stored on disk, with the base-class prefix added, so renaming
     * one loses the values users already saved.
     */
    private static final String DASHBOARD_PREFERENCE = "dashboard_preference";
    private static final String DASHBOARD_CLASSIC_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_classic_help_first_time_shown";
    private static final String DASHBOARD_MODERN_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_modern_help_first_time_shown";
    private static final String DASHBOARD_MAP_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_map_help_first_time_shown";
    private static final String DASHBOARD_SECURITY_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_security_help_first_time_shown";
    private static final String DASHBOARD_POWER_SPORT_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_power_sport_help_first_time_shown";
    private static final String DASHBOARD_VIPER_CONNECT_STANDALONE_HELP_SCREEN_FIRST_TIME_SHOWN = "dashboard_viper_connect_standalone_help_first_time_shown";

    /**
     * Injected as a singleton, so callers share one instance; all state lives in the shared
     * preferences file, not in fields.
     */
    @Inject
    public DashboardPreferenceRepository(final Context context) {
        super(context);
    }

    /**
     * Edit the dashboard preference.
     * @param dashboard to set
     * @return true if writing was successful
     */
    public boolean editDashboardPreference(final Dashboard dashboard) {
        // Stores dashboard.toString(), so a null dashboard throws before anything is written. The
        // stored text must stay readable by Dashboard.Companion.from or saved choices are lost.
        return writeString(DASHBOARD_PREFERENCE, dashboard.toString());
    }


    /**
     * Get the dashboard preference.
     * @return the current dashboard
     */
    public Dashboard getDashboardPreference() {
        // When nothing has been saved yet, the NONE text is what gets passed to
        // Dashboard.Companion.from.
        final String dashboard = readString(DASHBOARD_PREFERENCE, Dashboard.NONE.toString());
        return Dashboard.Companion.from(dashboard);
    }

    /**
     * Mark the classic dashboard help screen as having been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editClassicDashboardHelpScreenShown(final boolean shown) {
        // Passing false resets the flag, so the help screen is treated as unseen again.
        return writeBoolean(DASHBOARD_CLASSIC_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the classic dashboard has been shown
     * @return true if shown already
     */
    public boolean getClassicDashboardHelpScreenShown() {
        // Defaults to false, so every help screen counts as not yet shown until its flag is
        // written; the other getters below follow the same rule.
        return readBoolean(DASHBOARD_CLASSIC_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

    /**
     * Set if the modern dashboard help group has been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editModernDashboardHelpScreenShown(final boolean shown) {
        return writeBoolean(DASHBOARD_MODERN_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the modern dashboard has been shown
     * @return true if shown already
     */
    public boolean getModernDashboardHelpScreenShown() {
        return readBoolean(DASHBOARD_MODERN_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

    /**
     * Set if the map dashboard help group has been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editMapDashboardHelpScreenShown(final boolean shown) {
        return writeBoolean(DASHBOARD_MAP_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the map dashboard has been shown
     * @return true if shown already
     */
    public boolean getMapDashboardHelpScreenShown() {
        return readBoolean(DASHBOARD_MAP_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

    /**
     * Set if the security dashboard help group has been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editSecurityDashboardHelpScreenShown(final boolean shown) {
        return writeBoolean(DASHBOARD_SECURITY_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the security dashboard has been shown
     * @return true if shown already
     */
    public boolean getSecurityDashboardHelpScreenShown() {
        return readBoolean(DASHBOARD_SECURITY_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

    /**
     * Set if the powerSport dashboard help group has been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editPowerSportDashboardHelpScreenShown(final boolean shown) {
        return writeBoolean(DASHBOARD_POWER_SPORT_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the powerSport dashboard has been shown
     * @return true if shown already
     */
    public boolean getPowerSportDashboardHelpScreenShown() {
        return readBoolean(DASHBOARD_POWER_SPORT_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

    /**
     * Set if the viper connect stand alone dashboard help group has been shown
     * @param shown true if shown
     * @return true if edit is successful
     */
    public boolean editViperConnectStandaloneDashboardHelpScreenShown(final boolean shown) {
        return writeBoolean(DASHBOARD_VIPER_CONNECT_STANDALONE_HELP_SCREEN_FIRST_TIME_SHOWN, shown);
    }

    /**
     * Get if the help screen for the viper connect stand alone dashboard has been shown
     * @return true if shown already
     */
    public boolean getViperConnectStandaloneDashboardHelpScreenShown() {
        return readBoolean(DASHBOARD_VIPER_CONNECT_STANDALONE_HELP_SCREEN_FIRST_TIME_SHOWN, false);
    }

}
