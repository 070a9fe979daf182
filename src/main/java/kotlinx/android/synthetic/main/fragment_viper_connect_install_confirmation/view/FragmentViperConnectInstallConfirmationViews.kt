// The view properties that the Kotlin Android Extensions plugin made for layout fragment_viper_connect_install_confirmation.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_viper_connect_install_confirmation.view

import com.melrotro.viper.R

val android.view.View.checkImageView: android.widget.ImageView get() = findViewById(R.id.checkImageView)
