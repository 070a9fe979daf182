/*
 * Dagger injector that gives a NewVehicleConfirmationActivity its NewVehicleConfirmationPresenter:
 * the provider is kept at construction, and injectMembers fetches a value and sets it through the
 * static injectConfirmationPresenter.
 */
package com.melrotro.viper.activity.vehicle;

import com.melrotro.viper.screen.vehicle.NewVehicleConfirmationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewVehicleConfirmationActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class NewVehicleConfirmationActivity_MembersInjector implements MembersInjector<NewVehicleConfirmationActivity> {
  /**
   * Queried once per injectMembers call; whether that yields the same presenter each time depends
   * on how the provider is bound.
   */
  private final Provider<NewVehicleConfirmationPresenter> confirmationPresenterProvider;

  public NewVehicleConfirmationActivity_MembersInjector(
      Provider<NewVehicleConfirmationPresenter> confirmationPresenterProvider) {
    this.confirmationPresenterProvider = confirmationPresenterProvider;
  }

  public static MembersInjector<NewVehicleConfirmationActivity> create(
      Provider<NewVehicleConfirmationPresenter> confirmationPresenterProvider) {
    return new NewVehicleConfirmationActivity_MembersInjector(confirmationPresenterProvider);
  }

  @Override
  public void injectMembers(NewVehicleConfirmationActivity instance) {
    injectConfirmationPresenter(instance, confirmationPresenterProvider.get());
  }

  /**
   * Public and static, so a caller already holding a presenter can set the field without any
   * provider; the value is stored unchecked.
   */
  public static void injectConfirmationPresenter(NewVehicleConfirmationActivity instance, NewVehicleConfirmationPresenter confirmationPresenter) {
    instance.confirmationPresenter = confirmationPresenter;
  }
}
