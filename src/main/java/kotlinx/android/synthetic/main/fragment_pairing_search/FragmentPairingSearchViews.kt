// The view properties that the Kotlin Android Extensions plugin made for layout fragment_pairing_search.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_pairing_search

import com.melrotro.viper.R

val android.app.Activity.devicesListRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById(R.id.devicesListRecyclerView)
val android.support.v4.app.Fragment.devicesListRecyclerView: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.devicesListRecyclerView)
val android.app.Activity.listState: android.widget.TextView get() = findViewById(R.id.listState)
val android.support.v4.app.Fragment.listState: android.widget.TextView get() = view!!.findViewById(R.id.listState)
