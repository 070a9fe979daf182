/*
 * Turns the app's activity lifecycle callbacks into an RxJava 1 Observable of Lifecycle events.
 * Each subscriber gets its own callback object registered on the Application, which is
 * unregistered when that subscriber unsubscribes. Created, started, stopped and destroyed
 * callbacks from any activity are forwarded, and the stream never completes or errors on its own.
 */
package com.melrotro.viper.manager

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import com.melrotro.viper.application.ViperApplication
import rx.Emitter
import rx.Observable

class LifecycleManager {

    companion object {

        /**
         * Read again through ViperApplication on every access, and the cast throws if that context
         * is not an Application.
         */
        private val application: Application
            get() = ViperApplication.getsAppContext().applicationContext as Application

        @JvmStatic
        fun lifecycle(): Observable<Lifecycle.Event> {
            return Observable.create({ emitter ->
                val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                    // Paused, resumed and save-state callbacks emit nothing, so subscribers never
                    // see ON_PAUSE or ON_RESUME.
                    override fun onActivityPaused(activity: Activity?) {}

                    override fun onActivityResumed(activity: Activity?) {}

                    override fun onActivityStarted(activity: Activity?) {
                        emitter.onNext(Lifecycle.Event.ON_START)
                    }

                    override fun onActivityDestroyed(activity: Activity?) {
                        emitter.onNext(Lifecycle.Event.ON_DESTROY)
                    }

                    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {}

                    override fun onActivityStopped(activity: Activity?) {
                        emitter.onNext(Lifecycle.Event.ON_STOP)
                    }

                    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
                        emitter.onNext(Lifecycle.Event.ON_CREATE)
                    }
                }
                // Tying unregistration to unsubscribe keeps a finished subscriber's callbacks from
                // staying registered with the Application.
                emitter.setCancellation(
                        { application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks) })
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            }, Emitter.BackpressureMode.NONE)
        }

    }
}
