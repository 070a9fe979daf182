package com.melrotro.viper.screen.webview;

import android.support.annotation.Nullable;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * What the web view screen's presenter is built from: the page to show and, for pages that sign
 * in by themselves, the user name and password. All three are the extras of the intent that
 * started the activity (the keys its $$ExtraInjector reads): the graph injects the activity before
 * its extras are copied to its fields.
 */
@Module
public abstract class WebViewModule {

    @Provides
    @Named("webViewUrl")
    static String provideWebViewUrl(WebViewActivity activity) {
        return activity.getIntent().getStringExtra("url");
    }

    @Provides
    @Nullable
    @Named("webViewUsername")
    static String provideWebViewUsername(WebViewActivity activity) {
        return activity.getIntent().getStringExtra("username");
    }

    @Provides
    @Nullable
    @Named("webViewPassword")
    static String provideWebViewPassword(WebViewActivity activity) {
        return activity.getIntent().getStringExtra("password");
    }
}
