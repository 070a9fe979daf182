/*
 * Pages through a fixed array of fragments in array order.
 */
package com.melrotro.viper.adapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class StepsAdapter(
    manager: FragmentManager,
    private val fragments: Array<Fragment>,
    private val saveState: Boolean = true
) : FragmentStatePagerAdapter(manager) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * With saveState false no pager state is returned, so restoreState has nothing to bring back
     * after the state is restored.
     */
    override fun saveState(): Parcelable? {
        return if (saveState) {
            super.saveState()
        } else {
            null
        }
    }
}
