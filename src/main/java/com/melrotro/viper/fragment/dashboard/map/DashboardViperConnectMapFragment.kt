/*
 * Shows the vehicle on a GPS map and keeps an alerts sliding drawer in step with it. The drawer
 * gets its adapter and activity once the view exists, the vehicle on start, the user's position on
 * each location change, and an address with a timestamp on each vehicle location update. View
 * binding happens before the superclass's onViewCreated and is undone in onDestroy. When the map
 * becomes ready with no vehicle position, the user's position is used in its place before the
 * superclass sets up the map and locateGpsVehicle runs.
 */
package com.melrotro.viper.fragment.dashboard.map

import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.gms.maps.GoogleMap
import com.melrotro.viper.R
import com.melrotro.viper.adapter.AlertsSlidingAdapter
import com.melrotro.viper.fragment.FragmentInjectable
import com.melrotro.viper.view.AlertsSlidingDrawer

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class DashboardViperConnectMapFragment : DashboardGpsMapFragment(), FragmentInjectable {

    @Inject lateinit var alertsSlidingAdapter: AlertsSlidingAdapter

    @BindView(R.id.sliding_drawer) lateinit var alertsSlidingDrawer: AlertsSlidingDrawer

    private lateinit var unbinder: Unbinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_viper_connect_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding first means alertsSlidingDrawer is initialized before any code reached from
        // super.onViewCreated can touch it.
        unbinder = ButterKnife.bind(this, view)
        super.onViewCreated(view, savedInstanceState)
        alertsSlidingDrawer.alertsSlidingAdapter = alertsSlidingAdapter

        val activity = activity

        if (activity != null) {
            alertsSlidingDrawer.setActivity(activity)
        }
    }

    override fun onLocationChanged(location: Location?) {
        // The location argument is not read; the drawer gets the fragment's userLatLng instead.
        val userLocation = userLatLng
        alertsSlidingDrawer.setUserLocation(userLocation)
    }

    override fun onStart() {
        super.onStart()
        alertsSlidingDrawer.setVehicle(vehicle)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // Copying the user's position means the map still has a vehicle point to centre on when no
        // vehicle location has arrived yet.
        if (vehicleLatLng == null && userLatLng != null) {
            vehicleLatLng = userLatLng
        }
        super.onMapReady(googleMap)
        locateGpsVehicle()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    override fun updateVehicleLocation(
        latitude: String?,
        longitude: String?,
        address: String?,
        timestamp: Date?,
        speed: String?,
        heading: String?
    ) {
        super.updateVehicleLocation(latitude, longitude, address, timestamp, speed, heading)
        // With no address, one is looked up from the vehicle's LatLng. In both branches the drawer
        // changes only when a timestamp is present: an empty address with a null timestamp does
        // nothing.
        if (TextUtils.isEmpty(address)) {
            if (timestamp != null) {
                val locationAddress = getLocationAddress(getVehicleLatLng())
                alertsSlidingDrawer.updateAddressAndTimestamp(locationAddress, timestamp)
            }
        } else if (timestamp != null) {
            // TextUtils.isEmpty returned false, so address is not null here.
            alertsSlidingDrawer.updateAddressAndTimestamp(address!!, timestamp)
        }
    }

    override fun getViewsLocation(): List<View> {
        val viewsLocation: MutableList<View> = ArrayList()
        // The superclass's views come first and the drawer handle is added last.
        viewsLocation.addAll(super.getViewsLocation())
        viewsLocation.add(alertsSlidingDrawer.drawerHandle)
        return viewsLocation
    }

}
