/*
 * Logs any throwable it receives as an error through Timber.
 */
package com.melrotro.viper.view

import timber.log.Timber

private object ShareLocationErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
