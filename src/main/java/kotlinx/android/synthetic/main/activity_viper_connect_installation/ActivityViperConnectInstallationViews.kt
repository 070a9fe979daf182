// The view properties that the Kotlin Android Extensions plugin made for layout activity_viper_connect_installation.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_viper_connect_installation

import com.melrotro.viper.R

val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById(R.id.frameLayout)
val android.app.Activity.loadingBlockingLayout: android.widget.FrameLayout get() = findViewById(R.id.loadingBlockingLayout)
