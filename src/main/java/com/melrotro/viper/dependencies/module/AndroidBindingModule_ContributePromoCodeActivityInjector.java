package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.promocode.PromoCodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PromoCodeActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePromoCodeActivityInjector.PromoCodeActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePromoCodeActivityInjector {
    private AndroidBindingModule_ContributePromoCodeActivityInjector() {
    }

    /**
     * Maps PromoCodeActivity to this factory, so injecting a PromoCodeActivity looks up this entry
     * to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PromoCodeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PromoCodeActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface PromoCodeActivitySubcomponent extends AndroidInjector<PromoCodeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PromoCodeActivity> {
        }
    }
}
