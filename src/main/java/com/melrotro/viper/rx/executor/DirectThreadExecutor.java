/*
 * Runs each submitted task at once on the calling thread, without queueing.
 */
package com.melrotro.viper.rx.executor;

public class DirectThreadExecutor implements ThreadExecutor {

    @Override public void execute(Runnable runnable) {
        runnable.run();
    }
}
