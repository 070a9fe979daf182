// The view properties that the Kotlin Android Extensions plugin made for layout activity_welcome.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_welcome

import com.melrotro.viper.R

val android.app.Activity.welcomeWebView: android.webkit.WebView get() = findViewById(R.id.welcomeWebView)
