/*
 * Runs non-null commands one at a time, in submission order, on one background thread, and drops
 * nulls.
 */
package com.melrotro.viper.rx.executor

import java.util.concurrent.Executors

class SingleThreadExecutor : ThreadExecutor {

    private val executor = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable?) {
        command?.also { executor.execute(it) }
    }

}
