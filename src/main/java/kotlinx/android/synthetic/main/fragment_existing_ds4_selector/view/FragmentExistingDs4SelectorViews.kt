// The view properties that the Kotlin Android Extensions plugin made for layout fragment_existing_ds4_selector.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_existing_ds4_selector.view

import com.melrotro.viper.R

val android.view.View.list: android.support.v7.widget.RecyclerView get() = findViewById(R.id.list)
