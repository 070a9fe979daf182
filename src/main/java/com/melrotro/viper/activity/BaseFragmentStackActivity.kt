/*
 * Builds the FragmentStack interface on the support FragmentManager back stack. Each push replaces
 * the fragment in fragmentContainer and records a back-stack entry under its tag, and the pop and
 * size methods work on those entries.
 */
package com.melrotro.viper.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity

import com.melrotro.viper.R
import com.melrotro.viper.interfaces.FragmentStack

abstract class BaseFragmentStackActivity : AppCompatActivity(), FragmentStack {

    override fun pushFragment(tag: String, fragment: Fragment) {
        // commit is asynchronous, so size and containsFragment may not show the push until the
        // transaction runs.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(tag)
                .commit()
    }

    override fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    override fun popToFragment(tag: String) {
        // Runs at once with flag 0, popping the entries above the latest one named tag but keeping
        // that entry.
        supportFragmentManager.popBackStackImmediate(tag, 0)
    }

    override fun containsFragment(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) != null
    }

    override fun clearFragments() {
        // Popping back-stack id 0 with INCLUSIVE empties the whole stack.
        supportFragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun size(): Int {
        return supportFragmentManager.backStackEntryCount
    }
}
