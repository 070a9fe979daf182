// The view properties that the Kotlin Android Extensions plugin made for layout fragment_ds4_search.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_ds4_search

import com.melrotro.viper.R

/**
 * As with every property here, the Activity form looks in the activity's window and the Fragment
 * form in the fragment's root view. Each read repeats the lookup.
 */
val android.app.Activity.cancelTextView: android.widget.TextView get() = findViewById(R.id.cancelTextView)
/**
 * view!! throws if the fragment's view has not been created yet or has been destroyed.
 */
val android.support.v4.app.Fragment.cancelTextView: android.widget.TextView get() = view!!.findViewById(R.id.cancelTextView)
val android.app.Activity.ds4ListLayout: android.widget.LinearLayout get() = findViewById(R.id.ds4ListLayout)
val android.support.v4.app.Fragment.ds4ListLayout: android.widget.LinearLayout get() = view!!.findViewById(R.id.ds4ListLayout)
/**
 * The RecyclerView here is the support v7 widget, so callers need that library's adapter and
 * layout manager types.
 */
val android.app.Activity.ds4ListRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById(R.id.ds4ListRecyclerView)
val android.support.v4.app.Fragment.ds4ListRecyclerView: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.ds4ListRecyclerView)
val android.app.Activity.nextButton: android.widget.Button get() = findViewById(R.id.nextButton)
val android.support.v4.app.Fragment.nextButton: android.widget.Button get() = view!!.findViewById(R.id.nextButton)
val android.app.Activity.noDeviceFoundTextView: android.widget.TextView get() = findViewById(R.id.noDeviceFoundTextView)
val android.support.v4.app.Fragment.noDeviceFoundTextView: android.widget.TextView get() = view!!.findViewById(R.id.noDeviceFoundTextView)
val android.app.Activity.searchingLayout: android.widget.LinearLayout get() = findViewById(R.id.searchingLayout)
val android.support.v4.app.Fragment.searchingLayout: android.widget.LinearLayout get() = view!!.findViewById(R.id.searchingLayout)
