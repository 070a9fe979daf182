/*
 * String keys for Intent extras; each value is distinct, so one extra never overwrites another.
 */
package com.melrotro.viper.router;

/**
 * Container class for Intent constants.
 *
 */
public class IntentRouter {

    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_RUNTIME_SHUTDOWN = "extra_runtime_shutdown";
}
