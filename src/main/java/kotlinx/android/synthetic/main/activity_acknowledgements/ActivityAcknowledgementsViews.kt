// The view properties that the Kotlin Android Extensions plugin made for layout activity_acknowledgements.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_acknowledgements

import com.melrotro.viper.R

val android.app.Activity.acknowledgmentsWebView: android.webkit.WebView get() = findViewById(R.id.acknowledgmentsWebView)
