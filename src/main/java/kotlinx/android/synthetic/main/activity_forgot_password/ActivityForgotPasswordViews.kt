// The view properties that the Kotlin Android Extensions plugin made for layout activity_forgot_password.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_forgot_password

import com.melrotro.viper.R

val android.app.Activity.emailEditText: android.widget.EditText get() = findViewById(R.id.emailEditText)
val android.app.Activity.errorTextView: android.widget.TextView get() = findViewById(R.id.errorTextView)
