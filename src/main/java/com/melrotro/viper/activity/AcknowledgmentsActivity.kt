/*
 * Shows a static acknowledgements page. onCreate sets the toolbar title and back arrow, then loads
 * an HTML string resource into a web view. The toolbar fields are used right after super.onCreate,
 * so they must be bound by then.
 */
package com.melrotro.viper.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView

import butterknife.BindView

import com.melrotro.viper.ColorProvider
import com.melrotro.viper.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_acknowledgements.*

class AcknowledgmentsActivity : AbstractSmartstartActivity(), InjectableActivity {

    @Inject
    lateinit var colorProvider: ColorProvider

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.title)
    lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        // Clearing the WebView background lets the layout behind it show through the page.
        acknowledgmentsWebView.setBackgroundColor(colorProvider.transparent())
        // loadData takes the page as a string. The MIME type carries the UTF-8 charset, and the
        // null encoding means the data is not treated as base64.
        acknowledgmentsWebView.loadData(getString(R.string.acknowledgements_html), HTML_MIME_TYPES, null)
    }

    private fun setupToolbar() {
        toolbarTitle.text = getString(R.string.acknowledgements)
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        // The back arrow calls finish directly rather than onBackPressed.
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun getContentView(): Int {
        return R.layout.activity_acknowledgements
    }

    companion object {
        private const val HTML_MIME_TYPES = "text/html; charset=UTF-8"
    }
}
