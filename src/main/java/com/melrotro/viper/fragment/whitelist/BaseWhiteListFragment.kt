/*
 * Provides a shared screen that lists trusted devices. It inflates one layout, binds its views
 * with ButterKnife, and sets up a toolbar that goes back and a RecyclerView with dividers.
 * Subclasses supply the title, the row layout, the row click action and how each TrustedDevice
 * becomes a TrustedDeviceItem. They fill the list through setAdapter. The confirmation dialog
 * routes its yes answer to the overridable deleteDevice. Bound views are usable only between
 * onCreateView and onDestroyView, and the progress overlay is toggled through showProgress and
 * hideProgress.
 */
package com.melrotro.viper.fragment.whitelist

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import co.renrorio.directardware.ngmm.security.PhoneId
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice

import com.melrotro.viper.R
import com.melrotro.viper.adapter.viperConnect.WhiteListRecyclerViewAdapter
import com.melrotro.viper.fragment.BaseFragment
import com.melrotro.viper.interfaces.BackPressListener
import com.melrotro.viper.manager.NgmmCommandManager

abstract class BaseWhiteListFragment : BaseFragment(), BackPressListener {

    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it.
     */
    private lateinit var unbinder : Unbinder

    /**
     * Fetched once in onCreate, before any view exists, and compared by isCurrentPhone.
     */
    lateinit var phoneId : PhoneId

    @BindView(R.id.toolbarBrandLogoImageView)
    lateinit var toolbarBrandLogoImageView: ImageView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.toolbarTitle)
    lateinit var toolbarTitle : TextView

    @BindView(R.id.titleTextView)
    lateinit var titleTextView : TextView

    @BindView(R.id.whiteListRecyclerView)
    lateinit var whiteListRecyclerView : RecyclerView

    @BindView(R.id.doneButton)
    lateinit var doneButton : Button

    @BindView(R.id.loadingLayout)
    lateinit var loadingLayout : ConstraintLayout

    @BindView(R.id.progressMessage)
    lateinit var progressMessage: TextView

    /**
     * Assigned only in setupWhiteList. Calling setAdapter or getNumberOfTrustedDevices before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter : WhiteListRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneId = NgmmCommandManager.getPhoneId(context)
    }

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_white_list, container, false)
        // Every @BindView field below is filled here. Touching one before this call, or after
        // unbind, fails.
        unbinder = ButterKnife.bind(this,view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupWhiteList()
    }

    private fun setupToolbar() {
        toolbarBrandLogoImageView.visibility = View.GONE
        toolbar.title = ""
        toolbarTitle.text = getToolbarTitle()
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        // The navigation icon routes through the activity's normal back handling instead of
        // finishing anything directly.
        toolbar.setNavigationOnClickListener{
            activity?.onBackPressed()
        }
    }

    private fun setupWhiteList() {
        // If the fragment has no activity at this point, nothing is set up and adapter stays
        // uninitialized.
        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            val dividerItemDecoration = DividerItemDecoration(it,layoutManager.orientation)
            val divider = ContextCompat.getDrawable(it,R.drawable.bg_list_divider)
            // When the drawable cannot be loaded, the decoration keeps its default divider.
            if(null != divider) {
                dividerItemDecoration.setDrawable(divider)
            }
            whiteListRecyclerView.layoutManager = layoutManager
            whiteListRecyclerView.addItemDecoration(dividerItemDecoration)
            // The abstract getItemLayout and getActionDelegate are called here during
            // onViewCreated, so subclasses must be able to answer them before their own
            // onViewCreated code runs.
            adapter = WhiteListRecyclerViewAdapter(it,getItemLayout(),getActionDelegate())
            whiteListRecyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        unsubscribeAll()
        // After unbind the bound views must not be used until a new onCreateView binds them again.
        unbinder.unbind()
        super.onDestroyView()
    }

    protected fun hideTitle() {
        titleTextView.visibility = View.GONE
    }

    protected fun setButtonVisibility(visibility : Int) {
        doneButton.visibility = visibility
    }

    /**
     * The returned function receives the clicked row's view and its device, as the adapter is
     * built with it.
     */
    abstract fun getActionDelegate() : (view: View, trustedDevice: TrustedDevice)->Unit

    /**
     * Called once per device each time setAdapter runs.
     */
    abstract fun generateItem(device : TrustedDevice) : TrustedDeviceItem

    abstract fun getToolbarTitle() : String

    abstract fun getItemLayout() : Int

    /**
     * Compares the phone ID captured in onCreate with the device's, using equals.
     */
    protected fun isCurrentPhone(device : TrustedDevice) : Boolean =
            phoneId == device.phoneId

    protected fun setAdapter(trustedDevices: List<TrustedDevice>) {
            // Replaces the adapter's content with one item per device. For example, three devices
            // give three items, each built by generateItem.
            adapter.setItems(trustedDevices.map { generateItem(it) })
    }

    /**
     * Reads the count from the adapter's trustedDevices, not from the last list passed in.
     */
    protected fun getNumberOfTrustedDevices() : Int = adapter.trustedDevices.size

    /**
     * Does nothing by default. It runs when the user answers yes in showDeleteConfirmationDialog.
     */
    open fun deleteDevice(device: TrustedDevice) {

    }

    fun showProgress(message : Int) {
        // Takes a string resource ID, resolves it, then shows the overlay.
        progressMessage.text = getString(message)
        showProgress()
    }

    fun showProgress() {
        loadingLayout.visibility = View.VISIBLE
    }

    fun hideProgress() {
        loadingLayout.visibility = View.GONE
        // Clears the text so a later showProgress() without a message does not show the old one.
        progressMessage.text = ""
    }

    override fun onBackPress(): Boolean {
        return false
    }

    /**
     * Returns null when the fragment has no context. Otherwise it returns a created but unshown
     * dialog, so the caller must call show. Viper Connect devices get their own warning text.
     */
    fun showDeleteConfirmationDialog(device: TrustedDevice) : AlertDialog? {
        return context?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.warning)
                    .setMessage(if (device.isViperConnect) R.string.viper_connect_deletion_check else R.string.white_list_delete_device_confirmation_message)
                    .setPositiveButton(R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        deleteDevice(device)
                    }.setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .apply {
                        // Back and outside taps cannot close the dialog, so the user must pick yes
                        // or no.
                        setCancelable(false)
                    }
        }
    }
}
