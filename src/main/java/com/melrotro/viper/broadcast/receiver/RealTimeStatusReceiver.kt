/*
 * Carries device real-time status updates over the app-local broadcast bus and republishes them on
 * an Rx subject. Senders call one of the two broadcast overloads with either a JSON string or a
 * ready model. A registered receiver turns either form into a DeviceRealTimeStatusModel and emits
 * it on realTimeStatusSubject. The JSON extra is checked first, so an intent carrying both extras
 * is handled as JSON. Statuses arrive only between register and unregister, and the subject does
 * not replay, so subscribers see only later emissions.
 */
package com.melrotro.viper.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.melrotro.viper.model.DeviceRealTimeStatusModel
import com.squareup.moshi.Moshi
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.subjects.PublishSubject
import timber.log.Timber

class RealTimeStatusReceiver : BroadcastReceiver() {

    /**
     * Only onNext is called on it here, so this class never completes or errors the stream.
     */
    val realTimeStatusSubject = PublishSubject.create<DeviceRealTimeStatusModel>()

    @Inject lateinit var moshi: Moshi

    override fun onReceive(context: Context?, intent: Intent?) {

        // Injection runs on every delivery so that moshi is set before handleData uses it.
        AndroidInjection.inject(this, context)

        intent?.let {

            if (it.action == ACTION_REAL_TIME) {

                if (it.hasExtra(EXTRA_DATA)) {

                    val data = it.getStringExtra(EXTRA_DATA)
                    handleData(data)

                } else if (it.hasExtra(EXTRA_STATUS)) {

                    // Extras set by the model overload of broadcast arrive here as a Serializable.
                    val data = it.getSerializableExtra(EXTRA_STATUS) as DeviceRealTimeStatusModel
                    handleStatus(data)

                } else {
                    Timber.e("There is no status information")
                }
            }
        }
    }

    private fun handleData(data: String) {
        try {
            // A malformed payload makes fromJson throw, and the catch logs it, so nothing is
            // emitted for it.
            val item = moshi.adapter(DeviceRealTimeStatusModel::class.java).fromJson(data)
            item?.let {
                realTimeStatusSubject.onNext(it)
            }
        } catch (t: Throwable) {
            Timber.e(t, "Error receiving Real Time Status")
        }
    }

    private fun handleStatus(status: DeviceRealTimeStatusModel) {
        realTimeStatusSubject.onNext(status)
    }

    companion object {

        private const val ACTION_REAL_TIME = "com.directed.android.smartstart.intent.action.REAL_TIME_STATUS"

        private const val EXTRA_DATA = "com.directed.android.smartstart.intent.extra.DATA"
        private const val EXTRA_STATUS = "com.directed.android.smartstart.intent.extra.STATUS"

        @JvmStatic
        fun broadcast(context: Context, data: String): Boolean {
            val rtsIntent = Intent(ACTION_REAL_TIME)
            rtsIntent.putExtra(EXTRA_DATA, data)
            return LocalBroadcastManager.getInstance(context).sendBroadcast(rtsIntent)
        }

        @JvmStatic
        fun broadcast(context: Context, status: DeviceRealTimeStatusModel): Boolean {
            val rtsIntent = Intent(ACTION_REAL_TIME)
            rtsIntent.putExtra(EXTRA_STATUS, status)
            return LocalBroadcastManager.getInstance(context).sendBroadcast(rtsIntent)
        }

        @JvmStatic
        fun register(context: Context, receiver: RealTimeStatusReceiver) {
            // The filter matches the action both broadcast overloads set, so only these intents
            // reach onReceive.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION_REAL_TIME))
        }

        @JvmStatic
        fun unregister(context: Context, receiver: RealTimeStatusReceiver) {
            // Pass the same receiver instance that was given to register.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}
