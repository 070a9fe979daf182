/*
 * Enables dagger.android injection of PaymentReviewActivity. The module adds the subcomponent to
 * its parent component, and the @Binds method places the subcomponent's factory in the map keyed
 * by class, where dispatching injection looks it up.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.paymentreview.PaymentReviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PaymentReviewActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePaymentReviewActivityInjector.PaymentReviewActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePaymentReviewActivityInjector {
    /**
     * Keeps the module from being instantiated; an abstract binding is all it declares.
     */
    private AndroidBindingModule_ContributePaymentReviewActivityInjector() {
    }

    /**
     * Maps PaymentReviewActivity to this factory, so injecting a PaymentReviewActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PaymentReviewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentReviewActivitySubcomponent.Factory builder);

    /**
     * PerActivity scope: any binding with that scope resolved here exists once per subcomponent
     * and is shared between the injected members.
     */
    @PerActivity
    @Subcomponent
    public interface PaymentReviewActivitySubcomponent extends AndroidInjector<PaymentReviewActivity> {
        /**
         * Dagger implements this. Passing the PaymentReviewActivity to create returns the
         * subcomponent that performs its member injection.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PaymentReviewActivity> {
        }
    }
}
