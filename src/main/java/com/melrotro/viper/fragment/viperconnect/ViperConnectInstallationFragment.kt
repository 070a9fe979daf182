/*
 * Sets up the shared toolbar for installation screens once the fragment's view exists. Subclasses
 * supply the title text and line limit, and back navigation is wired only when allowBack returns
 * true. The three toolbar views are lateinit, so they must be assigned before onViewCreated
 * reaches setupToolbar, or the access throws.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.fragment.viperconnect.presenter.BaseViperConnectInstallationPresenter
import com.melrotro.viper.fragment.viperconnect.view.BaseViperConnectInstallationView

abstract class ViperConnectInstallationFragment<V : BaseViperConnectInstallationView, P : BaseViperConnectInstallationPresenter<V>> :
    BaseViperConnectInstallationFragment<V, P>(), BaseViperConnectInstallationView {

    lateinit var toolbar: Toolbar
    lateinit var toolbarBrandLogoImageView: ImageView
    lateinit var toolbarTitle: TextView


    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }

    /**
     * Setup the toolbar title and back navigation
     */
    protected open fun setupToolbar() {
        with(toolbarBrandLogoImageView) {
            visibility = View.GONE
        }

        with(toolbar) {
            // Blanks the toolbar's own title so that only the centred toolbarTitle text shows.
            title = ""
        }

        with(toolbarTitle) {
            text = getToolbarTitle()
            maxLines = getMaxNumberOfLines()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // When allowBack is false, no navigation icon or listener is set here.
        if (allowBack()) {
            toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
            toolbar.setNavigationOnClickListener {
                backPressed()
            }
        }
    }

    abstract fun getToolbarTitle(): String

    /**
     * By default the title is limited to one line; subclasses override this to allow wrapping.
     */
    open fun getMaxNumberOfLines(): Int = 1
}
