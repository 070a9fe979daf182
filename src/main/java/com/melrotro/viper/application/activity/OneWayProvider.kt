/*
 * Declares an interface whose implementers expose a single read-only Boolean property, isOneWay.
 */
package com.melrotro.viper.application.activity

interface OneWayProvider {
    val isOneWay: Boolean
}
