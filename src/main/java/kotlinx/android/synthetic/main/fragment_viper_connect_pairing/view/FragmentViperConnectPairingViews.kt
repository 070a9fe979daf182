// The view properties that the Kotlin Android Extensions plugin made for layout fragment_viper_connect_pairing.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_viper_connect_pairing.view

import com.melrotro.viper.R

val android.view.View.bottomLinkTextView: android.widget.TextView get() = findViewById(R.id.bottomLinkTextView)
val android.view.View.cancelButton: android.widget.Button get() = findViewById(R.id.cancelButton)
val android.view.View.errorContainerLayout: android.widget.LinearLayout get() = findViewById(R.id.errorContainerLayout)
val android.view.View.errorDetailMessageTextView: android.widget.TextView get() = findViewById(R.id.errorDetailMessageTextView)
val android.view.View.errorTopMessageTextView: android.widget.TextView get() = findViewById(R.id.errorTopMessageTextView)
val android.view.View.pairingContainerLayout: android.widget.LinearLayout get() = findViewById(R.id.pairingContainerLayout)
val android.view.View.processingBottomMessageTextView: android.widget.TextView get() = findViewById(R.id.processingBottomMessageTextView)
val android.view.View.processingTitleTextView: android.widget.TextView get() = findViewById(R.id.processingTitleTextView)
val android.view.View.processingTopMessageTextView: android.widget.TextView get() = findViewById(R.id.processingTopMessageTextView)
val android.view.View.retryButton: android.widget.Button get() = findViewById(R.id.retryButton)
