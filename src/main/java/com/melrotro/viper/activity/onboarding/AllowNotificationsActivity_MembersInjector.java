/*
 * Dagger members injector for AllowNotificationsActivity: injectMembers takes a
 * PushNotificationManager from the provider and passes it to the static
 * injectPushNotificationManager, which writes it into the activity's field.
 */
package com.melrotro.viper.activity.onboarding;

import com.melrotro.viper.manager.PushNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllowNotificationsActivity_MembersInjector implements MembersInjector<AllowNotificationsActivity> {
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public AllowNotificationsActivity_MembersInjector(
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  public static MembersInjector<AllowNotificationsActivity> create(
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new AllowNotificationsActivity_MembersInjector(pushNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AllowNotificationsActivity instance) {
    // The provider is asked again on every call, so whether two injections share one manager
    // depends on how that provider is scoped.
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }

  public static void injectPushNotificationManager(AllowNotificationsActivity instance,
      PushNotificationManager pushNotificationManager) {
    // This is a direct write from the same package, so the activity's field cannot be private.
    instance.pushNotificationManager = pushNotificationManager;
  }
}
