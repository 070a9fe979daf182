/*
 * Shows diagnostics for one device. Without a dtcUri it opens the device history; with one it
 * opens a code description, falling back to history when that fragment can't be created. onCreate
 * sets up the toolbar and then pushes the fragment onto the back stack. The navigation arrow and
 * the back key pop fragments and finish the activity once nothing is left.
 */
package com.melrotro.viper.activity.diagnostics

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.R
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.widget.TextView

import com.melrotro.viper.ColorProvider
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.fragment.diagnostics.DiagnosticsCodeDescriptionFragment
import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment

import javax.inject.Inject

class DiagnosticsActivity : AbstractSmartstartActivity(), InjectableActivity {

    lateinit var deviceId: String
    @JvmField var dtcUri: String? = null

    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    lateinit var backArrow: Drawable

    @Inject lateinit var colorProvider: ColorProvider

    override fun getContentView() = com.melrotro.viper.R.layout.activity_diagnostics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupContentFragment(dtcUri)
    }

    private fun setupContentFragment(dtcUri: String?) {
        val fragment: Fragment = if (dtcUri == null) {
            DiagnosticsHistoryFragment.newInstance(deviceId)
        } else {
            DiagnosticsCodeDescriptionFragment.newInstance(dtcUri)
                    ?: DiagnosticsHistoryFragment.newInstance(deviceId)
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
    }

    private fun setupToolbar() {
        toolbar.title = ""
        toolbar.navigationIcon = backArrow
        toolbar.setNavigationOnClickListener({
            // For example, history plus a pushed description gives a count of 2 and pops; with
            // only the initial entry (count 1), the activity finishes instead.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        })
        toolbar.setBackgroundColor(colorProvider.white())
        toolbarTitle.setTextColor(colorProvider.black())
        // The title is diagnostics_title without a dtcUri and diagnostics with one.
        val string = if (dtcUri == null) getString(com.melrotro.viper.R.string.diagnostics_title) else getString(com.melrotro.viper.R.string.diagnostics)
                ?: getString(com.melrotro.viper.R.string.diagnostics_title)
        toolbarTitle.text = string
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once the default handling pops the last entry, the count is 0 and the container would be
        // empty, so the activity closes.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }
}
