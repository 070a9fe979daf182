/*
 * Sets the realtime status settings activity's apiManager and sessionManager fields for Dagger.
 * injectMembers pulls one instance from each provider and passes it to the matching static setter.
 * Other code can also call those setters on their own with instances it already holds. The two
 * providers are stored at construction and used on every injectMembers call.
 */
package com.melrotro.viper.activity.realTimeStatusSettings;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealtimeStatusSettingsActivity_MembersInjector implements MembersInjector<RealtimeStatusSettingsActivity> {
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public RealtimeStatusSettingsActivity_MembersInjector(Provider<ApiManager> provider, Provider<SessionManager> provider2) {
        this.apiManagerProvider = provider;
        this.sessionManagerProvider = provider2;
    }

    public static MembersInjector<RealtimeStatusSettingsActivity> create(Provider<ApiManager> provider, Provider<SessionManager> provider2) {
        return new RealtimeStatusSettingsActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(RealtimeStatusSettingsActivity realtimeStatusSettingsActivity) {
        // apiManager is set before sessionManager. Each provider's get() runs once for each
        // injectMembers call.
        injectApiManager(realtimeStatusSettingsActivity, this.apiManagerProvider.get());
        injectSessionManager(realtimeStatusSettingsActivity, this.sessionManagerProvider.get());
    }

    /**
     * Assigns the field directly with no null check, so passing null clears it.
     */
    public static void injectApiManager(RealtimeStatusSettingsActivity realtimeStatusSettingsActivity, ApiManager apiManager) {
        realtimeStatusSettingsActivity.apiManager = apiManager;
    }

    /**
     * Like injectApiManager, a plain field assignment that any caller may use without going
     * through a provider.
     */
    public static void injectSessionManager(RealtimeStatusSettingsActivity realtimeStatusSettingsActivity, SessionManager sessionManager) {
        realtimeStatusSettingsActivity.sessionManager = sessionManager;
    }
}
