/*
 * Supplies a dagger.android injector for PaymentInformationActivity. The module makes its
 * subcomponent a child of the including component, and the map binding files the subcomponent
 * factory under the activity's class so dispatching injection can select it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.paymentinformation.PaymentInformationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PaymentInformationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePaymentInformationActivityInjector.PaymentInformationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePaymentInformationActivityInjector {
    /**
     * Private so the module is never instantiated; Dagger reads its abstract binding without
     * needing an instance.
     */
    private AndroidBindingModule_ContributePaymentInformationActivityInjector() {
    }

    /**
     * Maps PaymentInformationActivity to this factory, so injecting a PaymentInformationActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PaymentInformationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentInformationActivitySubcomponent.Factory builder);

    /**
     * Uses the PerActivity scope, so PerActivity bindings are created once per subcomponent
     * instance and shared within that injection.
     */
    @PerActivity
    @Subcomponent
    public interface PaymentInformationActivitySubcomponent extends AndroidInjector<PaymentInformationActivity> {
        /**
         * Dagger provides the implementation. create receives the PaymentInformationActivity and
         * returns the subcomponent whose inject method populates it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PaymentInformationActivity> {
        }
    }
}
