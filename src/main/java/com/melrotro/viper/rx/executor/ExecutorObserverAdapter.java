package com.melrotro.viper.rx.executor;

/**
 * An ExecutorObserver doing nothing, to override only the calls of interest.
 */
public class ExecutorObserverAdapter implements ExecutorObserver {
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
