/*
 * Builds the launch Intent for DiagnosticsActivity in steps: deviceId must come first and returns
 * AllSet, where the optional dtcUri can be added before build copies the collected extras onto the
 * intent.
 */
package com.melrotro.viper.activity.diagnostics

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

class `DiagnosticsActivity$$IntentBuilder`(context: Context) {
  private val intent: Intent
  private val bundler: Bundler

  init {
    this.intent = Intent(context, DiagnosticsActivity::class.java)
    this.bundler = Bundler.create()
  }

  fun deviceId(deviceId: String): `DiagnosticsActivity$$IntentBuilder`.AllSet {
    bundler.put("deviceId", deviceId)
    return AllSet()
  }

  /**
   * Inner, so it writes into the same bundler and intent as the outer builder.
   */
  inner class AllSet {
    fun dtcUri(dtcUri: String?): `DiagnosticsActivity$$IntentBuilder`.AllSet {
      bundler.put("dtcUri", dtcUri)
      return this
    }

    fun build(): Intent {
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
