/*
 * Gives each installation-flow screen shared lifecycle, dependency injection, navigation and
 * loading-overlay behaviour, pairing the fragment with a presenter of type P that calls back
 * through view type V. onAttach fills dependencies from the host's component, onCreate gets the
 * presenter from createPresenter, and onViewCreated binds views and passes this fragment to the
 * presenter as its view. onDestroy unbinds views and clears both the presenter's and the
 * fragment's subscriptions. Back handling and navigation go through the hosting
 * ViperConnectInstallationActivity, so the fragment must be attached to that activity when they
 * are called.
 */
package com.melrotro.viper.fragment.viperconnect

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.melrotro.viper.R
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.BaseFragment
import com.melrotro.viper.fragment.FragmentInjector
import com.melrotro.viper.fragment.viperconnect.presenter.BaseViperConnectInstallationPresenter
import com.melrotro.viper.fragment.viperconnect.view.BaseViperConnectInstallationView

import javax.annotation.Nullable

import rx.subscriptions.CompositeSubscription

abstract class BaseViperConnectInstallationFragment<V : BaseViperConnectInstallationView, P : BaseViperConnectInstallationPresenter<V>> : BaseFragment(), BaseViperConnectInstallationView {

    /**
     * Marked nullable so layouts without this id still bind, and every use goes through a safe
     * call, so show and hide do nothing when the overlay is absent.
     */
    @JvmField
    @Nullable
    @BindView(R.id.loadingLayout)
    var loadingLayout: ConstraintLayout? = null

    /**
     * Assigned in onCreate, and onViewCreated and onDestroy read it, so reading it before onCreate
     * throws an uninitialized-property exception.
     */
    lateinit var presenter: P
    protected var unbinder: Unbinder? = null
    var currentAlertDialog: AlertDialog? = null

    private val uiSubscriptions = CompositeSubscription()

    //***
    // Fragment param passing
    //***

    open fun cloneArgumentsFrom(arguments: Bundle?) {
        // Null input keeps the current arguments; otherwise a cloned Bundle is stored, so later
        // puts on either bundle do not change the other.
        if (arguments != null) {
            this.arguments = arguments.clone() as Bundle
        }
    }


    //***
    // Lifecycle
    //***

    override fun onAttach(context: Context?) {
        // Injection happens only when the host is a FragmentInjector whose injector is this
        // component; otherwise subclass @Inject fields stay unset and createPresenter can fail in
        // onCreate.
        if (context is FragmentInjector<*>) {
            val injector = context.injector()
            if (injector is ViperConnectInstallationComponent) {
                inject(injector)
            }
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on every view creation, so the fragment instance and its presenter survive
        // configuration changes.
        retainInstance = true

        unbinder = ButterKnife.bind(this, view)

        // The overlay starts hidden each time a view is created, so a recreated view never keeps a
        // stale blocking state.
        loadingLayout?.visibility = View.GONE

        // The cast to V is unchecked, so each subclass must itself implement V for the presenter's
        // callbacks to work.
        presenter.onViewCreated(this as V)
    }

    override fun onDestroy() {

        unbinder?.unbind()


        // Both subscription sets are cleared here, before super.onDestroy, so nothing keeps
        // emitting into this fragment after it is destroyed.
        presenter.uiSubscription.clear()

        uiSubscriptions.clear()

        super.onDestroy()
    }


    //***
    // Layer dependencies
    //***

    abstract fun createPresenter(): P

    protected open fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {}

    fun getInstallationActivity(): ViperConnectInstallationActivity {
        // Throws if the fragment is detached or hosted by a different activity type; all the
        // navigation helpers below depend on it.
        return requireActivity() as ViperConnectInstallationActivity
    }

    //***
    // Back button & navigation
    //***

    open fun allowBack(): Boolean {
        return true
    }

    open fun backPressed() {
        getInstallationActivity().popFragment()
    }

    fun clearFragmentStack() {
        getInstallationActivity().clearFragmentStack()
    }

    fun popTo(screenName: String) {
        getInstallationActivity().popFragment(screenName)
    }


    //***
    // Navigation
    //***

    fun <NV : BaseViperConnectInstallationView, NP : BaseViperConnectInstallationPresenter<NV>> navigateTo(newViperConnectInstallationFragment: BaseViperConnectInstallationFragment<NV, NP>) {
        getInstallationActivity().navigateTo(newViperConnectInstallationFragment)
    }


    //***
    // Blocking loading logic
    //***

    override fun showBlockingLoading() {
        loadingLayout?.visibility = View.VISIBLE
    }

    override fun hideBlockingLoading() {
        loadingLayout?.visibility = View.GONE
    }


}
