/*
 * Supplies the vehicle info picker activity's apiManager field for Dagger. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectApiManager. Code that
 * already holds an ApiManager can call that method directly and skip the provider.
 */
package com.melrotro.viper.activity.picker;

import com.melrotro.viper.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleInfoPickerActivity_MembersInjector implements MembersInjector<VehicleInfoPickerActivity> {
    private final Provider<ApiManager> apiManagerProvider;

    public VehicleInfoPickerActivity_MembersInjector(Provider<ApiManager> provider) {
        this.apiManagerProvider = provider;
    }

    public static MembersInjector<VehicleInfoPickerActivity> create(Provider<ApiManager> provider) {
        return new VehicleInfoPickerActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(VehicleInfoPickerActivity vehicleInfoPickerActivity) {
        // get() runs at injection time, not at construction.
        injectApiManager(vehicleInfoPickerActivity, this.apiManagerProvider.get());
    }

    public static void injectApiManager(VehicleInfoPickerActivity vehicleInfoPickerActivity, ApiManager apiManager) {
        vehicleInfoPickerActivity.apiManager = apiManager;
    }
}
