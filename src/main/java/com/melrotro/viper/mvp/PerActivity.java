package com.melrotro.viper.mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the bindings that live as long as one injected activity (or installation flow).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
