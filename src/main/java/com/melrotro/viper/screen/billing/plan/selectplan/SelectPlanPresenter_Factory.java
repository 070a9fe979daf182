/*
 * Supplies SelectPlanPresenter objects. create() and the constructor only store the use-case
 * provider. get() asks that provider for a use case and passes it to newInstance, which calls the
 * presenter's constructor.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import com.melrotro.viper.interactor.usecase.billing.GetAvailablePlansUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SelectPlanPresenter from what the providers return at
 * that moment.
 */
public final class SelectPlanPresenter_Factory implements Factory<SelectPlanPresenter> {
  private final Provider<GetAvailablePlansUseCase> availablePlansUseCaseProvider;

  public SelectPlanPresenter_Factory(
      Provider<GetAvailablePlansUseCase> availablePlansUseCaseProvider) {
    this.availablePlansUseCaseProvider = availablePlansUseCaseProvider;
  }

  @Override
  public SelectPlanPresenter get() {
    return newInstance(availablePlansUseCaseProvider.get());
  }

  public static SelectPlanPresenter_Factory create(
      Provider<GetAvailablePlansUseCase> availablePlansUseCaseProvider) {
    return new SelectPlanPresenter_Factory(availablePlansUseCaseProvider);
  }

  /**
   * Lets a caller that already holds a use case build the presenter without any provider. No null
   * check is made here.
   */
  public static SelectPlanPresenter newInstance(GetAvailablePlansUseCase availablePlansUseCase) {
    return new SelectPlanPresenter(availablePlansUseCase);
  }
}
