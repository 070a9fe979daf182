/*
 * Hosts one whitelist screen chosen from its extras. Dart fills whiteListType, vehicleDeviceId and
 * numberOfRowsRequired, and then setupFragment swaps the chosen fragment into the container
 * synchronously. The activity also holds at most one back-press listener, which gets the first
 * chance to handle the back key.
 */
package com.melrotro.viper.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.f2prateek.dart.Dart
import com.melrotro.viper.R
import com.melrotro.viper.fragment.whitelist.BaseWhiteListFragment
import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment
import com.melrotro.viper.fragment.whitelist.MaximumNumberDevicesReachedFragment
import com.melrotro.viper.interfaces.BackPressListener
import com.melrotro.viper.interfaces.BackPressProvider

class WhiteListActivity : AppCompatActivity(), BackPressProvider {

    @JvmField var numberOfRowsRequired: Int = 1
    lateinit var whiteListType: WhiteListType
    lateinit var vehicleDeviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setupFragment, because getFragment reads the lateinit fields and would
        // throw if they were still unset.
        Dart.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_white_list)
        setupFragment()
    }

    private fun setupFragment() {
        supportFragmentManager.beginTransaction()
                .replace(android.support.design.R.id.container, getFragment())
                .commitNow()
    }

    /**
     * Only MAX_DEVICES_REACHED uses the row count; every other type builds the manage screen from
     * vehicleDeviceId.
     */
    private fun getFragment(): BaseWhiteListFragment = when (whiteListType) {
        WhiteListType.MAX_DEVICES_REACHED -> MaximumNumberDevicesReachedFragment.newInstance(numberOfRowsRequired)
        else -> ManageWhiteListFragment.newInstance(vehicleDeviceId)
    }

    private var backPressListener: BackPressListener? = null

    override fun registerBackPressListener(listener: BackPressListener) {
        this.backPressListener = listener
    }

    override fun unregisterBackPressListener(listener: BackPressListener) {
        // Clears the slot whichever listener is passed.
        this.backPressListener = null
    }

    override fun onBackPressed() {
        // A listener returning true consumes the press; a missing listener or a false result falls
        // through to the default behaviour.
        if (backPressListener?.onBackPress() != true) {
            super.onBackPressed()
        }
    }
}
