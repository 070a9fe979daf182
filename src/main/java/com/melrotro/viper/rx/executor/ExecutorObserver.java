package com.melrotro.viper.rx.executor;

/**
 * Told when a piece of work (e.g. a dashboard command) starts and when it ends, whatever the
 * outcome.
 */
public interface ExecutorObserver {
    void onStart();

    void onEnd();
}
