/*
 * Waits until a fragment's view has been laid out, then hands the views a subclass picks to a
 * registered observer so their sizes and positions can be read. An observer must be registered
 * before onViewCreated runs; otherwise no layout listener is installed. Each global layout pass
 * asks the subclass for its views again and reports only when every one has a non-zero width and
 * height. After that the listener removes itself, and onDestroyView removes it if it is still
 * waiting.
 */
package com.melrotro.viper.fragment.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.melrotro.viper.activity.help.ViewsLocationObserver
import com.melrotro.viper.activity.help.ViewsLocationProvider
import com.melrotro.viper.fragment.BaseFragment

abstract class ViewsLocationProviderBaseFragment : BaseFragment(), ViewsLocationProvider {

    /**
     * The root view is kept so dismissLayoutListener can reach the ViewTreeObserver the listener
     * was added to.
     */
    private var layout: View? = null
    private var viewTreeObserverListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var viewsLocationObserver: ViewsLocationObserver? = null

    private val isViewsLocationNeeded: Boolean
        get() = viewsLocationObserver != null

    override fun registerLocationObserver(observer: ViewsLocationObserver) {
        viewsLocationObserver = observer
    }

    /**
     * An empty list passes this check, so it is reported on the first layout pass.
     */
    private fun areViewDimensionsValid(views: List<View>): Boolean {
        for (view in views) {
            if (view.width == 0 || view.height == 0) {
                return false
            }
        }
        return true
    }

    private fun reportViewsLocation(viewsLocation: List<View>) {
        if (viewsLocationObserver != null) {
            viewsLocationObserver!!.onViewsLocationReady(viewsLocation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isViewsLocationNeeded) {
            layout = view
            viewTreeObserverListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val viewsLocation = getViewsLocation()
                    if (areViewDimensionsValid(viewsLocation)) {
                        reportViewsLocation(viewsLocation)
                        // Removing the listener after the first good report stops later layout
                        // passes from reporting again.
                        view.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                }
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(viewTreeObserverListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLayoutListener()
    }

    /**
     * Dismiss the onGlobalLayout listener cached when this fragment was created.
     */
    private fun dismissLayoutListener() {
        if (layout != null) {
            val viewTreeObserver = layout!!.viewTreeObserver
            if (viewTreeObserver != null) {
                // The listener is set whenever layout is set, since onViewCreated assigns both
                // together.
                viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserverListener!!)
            }
        }
        layout = null
        viewTreeObserverListener = null
    }

    abstract fun getViewsLocation(): List<View>

}
