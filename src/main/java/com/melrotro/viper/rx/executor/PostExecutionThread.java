package com.melrotro.viper.rx.executor;

import rx.Scheduler;

/**
 * The thread that results are delivered on.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
