/*
 * Builds an Intent that starts RealtimeStatusSettingsActivity; build copies the extras gathered in
 * the Bundler into that Intent and returns the same instance on every call.
 */
package com.melrotro.viper.activity.realTimeStatusSettings

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `RealtimeStatusSettingsActivity$$IntentBuilder`(context: Context) {
	private val intent: Intent = Intent(context, RealtimeStatusSettingsActivity::class.java)
	private val bundler = Bundler.create()

	fun build(): Intent {
		intent.putExtras(bundler.get())
		return intent
	}
}
