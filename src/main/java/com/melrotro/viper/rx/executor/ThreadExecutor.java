package com.melrotro.viper.rx.executor;

import java.util.concurrent.Executor;

/**
 * Runs the work of the use cases and managers off the caller's thread.
 */
public interface ThreadExecutor extends Executor {
}
