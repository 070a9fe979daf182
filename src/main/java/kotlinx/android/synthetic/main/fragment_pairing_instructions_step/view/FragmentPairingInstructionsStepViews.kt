// The view properties that the Kotlin Android Extensions plugin made for layout fragment_pairing_instructions_step.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_pairing_instructions_step.view

import com.melrotro.viper.R

val android.view.View.stepImageView: android.widget.ImageView get() = findViewById(R.id.stepImageView)
val android.view.View.descriptionTextView: android.widget.TextView get() = findViewById(R.id.descriptionTextView)
