package com.melrotro.viper.repository.preferences;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Remembers that a setting shown on the dashboard (vehicle name, aux buttons, icon, ...) was
 * changed elsewhere, so the dashboard reloads when it comes back.
 */
@Singleton
public class GlobalSettingsChangedPreferenceRepository extends SingleKeySharedPreferencesRepository {

    private static final String SETTINGS_CHANGED = "global_settings_changed";

    @Inject
    public GlobalSettingsChangedPreferenceRepository(final Context context) {
        super(context, SETTINGS_CHANGED);
    }

    /**
     * @param changed true when a setting changed, false once the change was taken into account
     * @return true if writing was successful
     */
    public boolean editSettingsChanged(final boolean changed) {
        return writeBoolean(changed);
    }

    public boolean getSettingsChanged() {
        return readBoolean(false);
    }
}
