/*
 * Lets dagger.android inject WebViewActivity. The class-keyed entry points at the factory below,
 * which builds a subcomponent per injection that also installs WebViewModule.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;
import com.melrotro.viper.screen.webview.WebViewModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WebViewActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeWebViewActivityInjector.WebViewActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeWebViewActivityInjector {
    private AndroidBindingModule_ContributeWebViewActivityInjector() {
    }

    /**
     * Maps WebViewActivity to this factory, so injecting a WebViewActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(WebViewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewActivitySubcomponent.Factory builder);

    /**
     * WebViewModule is installed here, so its bindings are visible only inside this
     * PerActivity-scoped subcomponent.
     */
    @PerActivity
    @Subcomponent(modules = WebViewModule.class)
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        /**
         * Dagger implements this. The activity passed to create becomes a binding that
         * WebViewModule's providers may request.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewActivity> {
        }
    }
}
