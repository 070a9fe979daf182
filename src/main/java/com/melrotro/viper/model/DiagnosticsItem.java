package com.melrotro.viper.model;

/**
 * An entry of the diagnostics list: a header or a code.
 */
public interface DiagnosticsItem {
}
