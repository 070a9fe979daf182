// The view properties that the Kotlin Android Extensions plugin made for layout activity_login.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_login

import com.melrotro.viper.R

val android.app.Activity.loginUsernameEditText: android.widget.EditText get() = findViewById(R.id.loginUsernameEditText)
val android.app.Activity.loginPasswordEditText: android.widget.EditText get() = findViewById(R.id.loginPasswordEditText)
val android.app.Activity.loginErrorTextView: android.widget.TextView get() = findViewById(R.id.loginErrorTextView)
val android.app.Activity.loginWelcomeTextView: android.widget.TextView get() = findViewById(R.id.loginWelcomeTextView)
val android.app.Activity.forgotRow: android.widget.LinearLayout get() = findViewById(R.id.forgotRow)
val android.app.Activity.loginButton: android.widget.Button get() = findViewById(R.id.loginButton)
