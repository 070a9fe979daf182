/*
 * Shows a web page describing one diagnostic code. The page address comes in through the fragment
 * arguments that newInstance sets. onCreate reads it once, and onStart loads it into the layout's
 * WebView each time the fragment starts. If the address is missing, the view stays blank.
 */
package com.melrotro.viper.fragment.diagnostics

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.melrotro.viper.R

class DiagnosticsCodeDescriptionFragment : Fragment() {

    /**
     * Stays null when the arguments are missing or lack the CODE_URI key, and onStart then loads
     * nothing.
     */
    private var codeUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        codeUri = arguments?.getString(CODE_URI, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_diagnostics_code_description, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Copied into a local so the null check can smart-cast it, which a mutable property does
        // not allow.
        val codeUri = this.codeUri
        if (codeUri != null) {
            // The view exists here because onStart runs after onCreateView. Loading on every start
            // means the page reloads when the fragment becomes visible again.
            val container = view!!.findViewById<WebView>(R.id.container)
            container.loadUrl(codeUri)
        }
    }

    companion object {

        const val CODE_URI = "codeUri"

        /**
         * Stores the address under CODE_URI, the key onCreate reads back.
         */
        @JvmStatic fun newInstance(codeUri: String): DiagnosticsCodeDescriptionFragment {
            val fragment = DiagnosticsCodeDescriptionFragment()
            val args = Bundle()
            args.putString(CODE_URI, codeUri)
            fragment.arguments = args
            return fragment
        }
    }
}
