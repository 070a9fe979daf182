/*
 * Registers PaymentConfirmationActivity with dagger.android. Listing the subcomponent on the
 * module lets the including component create it. The class-keyed map binding exposes the
 * subcomponent's factory to dispatching injection for this activity type.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.paymentconfirmation.PaymentConfirmationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PaymentConfirmationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePaymentConfirmationActivityInjector.PaymentConfirmationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePaymentConfirmationActivityInjector {
    /**
     * Not meant to be called: the module holds only an abstract binding, which Dagger reads
     * without an instance.
     */
    private AndroidBindingModule_ContributePaymentConfirmationActivityInjector() {
    }

    /**
     * Maps PaymentConfirmationActivity to this factory, so injecting a PaymentConfirmationActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PaymentConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentConfirmationActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity so each subcomponent keeps a single instance of every PerActivity binding
     * it resolves, reused by all fields it injects.
     */
    @PerActivity
    @Subcomponent
    public interface PaymentConfirmationActivitySubcomponent extends AndroidInjector<PaymentConfirmationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PaymentConfirmationActivity> {
        }
    }
}
