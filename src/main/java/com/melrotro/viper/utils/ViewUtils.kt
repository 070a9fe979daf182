/*
 * Small helpers that apply one setting across several views: visibility, ProgressButton no-result
 * mode, or text. The single-view text helpers ignore a null TextView.
 */
package com.melrotro.viper.utils

import android.view.View
import android.widget.TextView
import com.melrotro.viper.view.common.ProgressButton
import kotlin.jvm.JvmStatic

object ViewUtils {

    @JvmStatic
    fun setViewsVisibility(visible: Boolean, vararg views: View) {
        // Hidden views use GONE, so they also give up their layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        views.forEach {
            it.visibility = visibility
        }
    }

    @JvmStatic
    fun setProgressButtonsAsNoResult(isNoResultProgress: Boolean, vararg views: ProgressButton) {
        views.forEach {
            it.setNoResultProgress(isNoResultProgress)
        }
    }

    @JvmStatic
    fun setText(view: TextView?, textRes: Int) {
        // A null view or context skips the lookup; otherwise the resource string is resolved and
        // passed to the String overload.
        view?.context?.getString(textRes)?.also {
            setText(view, it)
        }
    }

    @JvmStatic
    fun setText(view: TextView?, text: String) {
        view?.text = text
    }

    @JvmStatic
    fun setText(text: String, vararg views: TextView) {
        views.forEach {
            setText(it, text)
        }
    }
}
