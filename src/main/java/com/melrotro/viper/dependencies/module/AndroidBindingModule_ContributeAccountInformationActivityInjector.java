/*
 * Contributes the injector factory for AccountInformationActivity to the dagger.android
 * class-keyed map. Any component that includes this module can then inject that activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.accountinformation.AccountInformationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AccountInformationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAccountInformationActivityInjector.AccountInformationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAccountInformationActivityInjector {
    private AndroidBindingModule_ContributeAccountInformationActivityInjector() {
    }

    /**
     * Maps AccountInformationActivity to this factory, so injecting a AccountInformationActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AccountInformationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountInformationActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AccountInformationActivitySubcomponent extends AndroidInjector<AccountInformationActivity> {
        /**
         * create takes the activity and binds it into the graph, so its own dependencies can
         * receive it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AccountInformationActivity> {
        }
    }
}
