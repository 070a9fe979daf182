/*
 * Supplies SplashScreenActivity with its feedback, settings and session managers. The three
 * providers are stored at construction. injectMembers fetches from each in turn and passes the
 * result to the matching static setter, so the fields are set in feedback, settings, session
 * order. The setters are public, so a caller can set one field without going through the
 * providers.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SplashScreenActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Providers are only stored here and not called, so no manager is obtained until injectMembers
   * runs.
   */
  public SplashScreenActivity_MembersInjector(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SplashScreenActivity_MembersInjector(feedbackManagerProvider, settingsManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // If a provider's get throws, the fields after it stay unset while the ones before it are
    // already assigned.
    injectFeedbackManager(instance, feedbackManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectFeedbackManager(SplashScreenActivity instance, FeedbackManager feedbackManager) {
    instance.feedbackManager = feedbackManager;
  }

  public static void injectSettingsManager(SplashScreenActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Writes the field with no null check and replaces whatever value it held.
   */
  public static void injectSessionManager(SplashScreenActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
