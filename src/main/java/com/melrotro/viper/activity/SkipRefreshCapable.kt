/*
 * Declares a single skip() operation for implementers to expose.
 */
package com.melrotro.viper.activity

interface SkipRefreshCapable {
    fun skip()
}
