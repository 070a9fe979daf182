package com.melrotro.viper.rx.executor

class SingleThreadExecutor : ThreadExecutor {

    /**
     * A null command is silently dropped.
     */
    override fun execute(command: Runnable?) {
        command?.also { executor.submit(it) }
    }

}
