/*
 * Builds the Intent that starts the picker in two steps. vehicleInfo() must come first and returns
 * AllSet, which offers the optional setters and build(). Values go into a Bundler and are copied
 * onto the intent only in build(). The keys match the ones the extra injector reads.
 */
package com.melrotro.viper.activity.picker

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

/**
 * Builder for [VehicleInfoPickerActivity].
 */
class `VehicleInfoPickerActivity$$IntentBuilder` (
	context : Context
) {

	//region Fields

	private val bundler : Bundler
	private val intent : Intent

	//endregion

	//region Builder Implementation

	init {

		bundler = Bundler.create()
		intent = Intent(context, VehicleInfoPickerActivity::class.java)
	}

	/**
	 * Being inner, it writes into the outer bundler and intent, and each setter returns the same
	 * AllSet so calls chain.
	 */
	inner class AllSet {

		fun makerId(makerId : Long?) : AllSet {
			bundler.put("makerId", makerId)
			return this
		}

		fun previousSelection(previousSelection : String?) : AllSet {
			bundler.put("previousSelection", previousSelection)
			return this
		}

		fun year(year : Long?) : AllSet {
			bundler.put("year", year)
			return this
		}

		fun build() : Intent {
			// build copies whatever the bundler holds now, and each call returns the same Intent
			// object.
			intent.putExtras(bundler.get())
			return intent
		}
	}

	/**
	 * Requiring vehicleInfo before any other setter keeps the activity's mandatory extra from
	 * being left out.
	 */
	fun vehicleInfo(vehicleInfo : VehicleInfoPickerActivity.VehicleInfo) : AllSet {
		bundler.put("vehicleInfo", vehicleInfo)
		return AllSet()
	}

	//endregion
}
