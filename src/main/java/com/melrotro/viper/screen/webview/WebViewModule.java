package com.melrotro.viper.screen.webview;

import android.support.annotation.Nullable;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * What the web view screen's presenter is built from: the page to show and, for pages that sign
 * in by themselves, the user name and password. All three come from the activity being injected.
 */
@Module
public abstract class WebViewModule {

    @Provides
    @Named("webViewUrl")
    static String provideWebViewUrl(WebViewActivity activity) {
        return activity.url;
    }

    @Provides
    @Nullable
    @Named("webViewUsername")
    static String provideWebViewUsername(WebViewActivity activity) {
        return activity.username;
    }

    @Provides
    @Nullable
    @Named("webViewPassword")
    static String provideWebViewPassword(WebViewActivity activity) {
        return activity.password;
    }
}
