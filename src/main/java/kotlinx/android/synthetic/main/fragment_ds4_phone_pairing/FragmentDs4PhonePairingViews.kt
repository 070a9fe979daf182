// The view properties that the Kotlin Android Extensions plugin made for layout fragment_ds4_phone_pairing.xml
// (the Maven build has no such plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_ds4_phone_pairing

import com.melrotro.viper.R

/**
 * Each read runs a new findViewById with nothing cached, so every access searches the view tree
 * again. Activity.findViewById searches the whole window, so this form also finds the view when
 * the layout sits inside a fragment the activity hosts.
 */
val android.app.Activity.actionButton: android.widget.Button get() = findViewById(R.id.actionButton)
/**
 * The Fragment form searches the fragment's own root view. Because of view!!, it throws when the
 * fragment has no view, so it can only be read between view creation and view destruction.
 */
val android.support.v4.app.Fragment.actionButton: android.widget.Button get() = view!!.findViewById(R.id.actionButton)
/**
 * The package fragment_viper_connect_pairing.view also declares a property named cancelButton, on
 * View. The import decides which of the two a file uses.
 */
val android.app.Activity.cancelButton: android.widget.Button get() = findViewById(R.id.cancelButton)
val android.support.v4.app.Fragment.cancelButton: android.widget.Button get() = view!!.findViewById(R.id.cancelButton)
val android.app.Activity.firstLineTextView: android.widget.TextView get() = findViewById(R.id.firstLineTextView)
val android.support.v4.app.Fragment.firstLineTextView: android.widget.TextView get() = view!!.findViewById(R.id.firstLineTextView)
val android.app.Activity.secondLineTextView: android.widget.TextView get() = findViewById(R.id.secondLineTextView)
val android.support.v4.app.Fragment.secondLineTextView: android.widget.TextView get() = view!!.findViewById(R.id.secondLineTextView)
val android.app.Activity.thirdLineTextView: android.widget.TextView get() = findViewById(R.id.thirdLineTextView)
val android.support.v4.app.Fragment.thirdLineTextView: android.widget.TextView get() = view!!.findViewById(R.id.thirdLineTextView)
/**
 * pairingContainerLayout is also declared on View in fragment_viper_connect_pairing.view, so the
 * same import rule applies here.
 */
val android.app.Activity.pairingContainerLayout: android.widget.LinearLayout get() = findViewById(R.id.pairingContainerLayout)
val android.support.v4.app.Fragment.pairingContainerLayout: android.widget.LinearLayout get() = view!!.findViewById(R.id.pairingContainerLayout)
val android.app.Activity.pairingResultContainerLayout: android.widget.LinearLayout get() = findViewById(R.id.pairingResultContainerLayout)
val android.support.v4.app.Fragment.pairingResultContainerLayout: android.widget.LinearLayout get() = view!!.findViewById(R.id.pairingResultContainerLayout)
val android.app.Activity.resultImageView: android.widget.ImageView get() = findViewById(R.id.resultImageView)
val android.support.v4.app.Fragment.resultImageView: android.widget.ImageView get() = view!!.findViewById(R.id.resultImageView)
