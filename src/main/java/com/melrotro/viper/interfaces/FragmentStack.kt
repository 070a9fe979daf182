package com.melrotro.viper.interfaces

import android.support.v4.app.Fragment

/**
 * This interface is a fragment stack for allowing a hierarchy navigation
 * without manage fragments isAdded, isVisible, etc
 */
interface FragmentStack {
    fun pushFragment(tag: String, fragment: Fragment)
    fun containsFragment(tag: String): Boolean
    /**
     * Tags are those given to pushFragment; containsFragment can check one first.
     */
    fun popToFragment(tag: String)
    fun popFragment()
    fun size(): Int
    fun clearFragments()
}
