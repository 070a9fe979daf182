// The view properties that the Kotlin Android Extensions plugin made for layout activity_link_vehicle.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_link_vehicle

import com.melrotro.viper.R

val android.app.Activity.list: android.support.v7.widget.RecyclerView get() = findViewById(R.id.list)
val android.app.Activity.progress: android.widget.ProgressBar get() = findViewById(R.id.progress)
val android.app.Activity.linkVehicle: android.widget.Button get() = findViewById(R.id.linkVehicle)
val android.app.Activity.linkExplanation: android.widget.TextView get() = findViewById(R.id.linkExplanation)
