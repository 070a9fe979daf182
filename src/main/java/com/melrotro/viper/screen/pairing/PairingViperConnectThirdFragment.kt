/*
 * Shows the third pairing step using the same layout as the second step, with the opposite colour
 * scheme. The text backdrop is white, the paragraphs are black, and all three paragraphs get this
 * step's strings. Setup runs in onViewCreated, once the view exists, because each helper
 * dereferences view with !!. Each helper does nothing when context is null.
 */
package com.melrotro.viper.screen.pairing

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.melrotro.viper.R

class PairingViperConnectThirdFragment : Fragment() {

    /**
     * Inflates the shared step layout without attaching it; the fragment manager adds it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_pairing_viper_connect_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStepImage()
        setupTextBackground()
        setupText()
    }

    private fun setupStepImage() {
        context?.let { context ->
            view!!.findViewById<ImageView>(R.id.imagePlaceHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_m2_v1))
        }
    }

    private fun setupTextBackground() {
        // The white backdrop pairs with the black text set below, so that text stays readable.
        context?.let { context ->
            view!!.findViewById<View>(R.id.textBackground).background = ColorDrawable(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    private fun setupText() {
        // The colours must be black here because the backdrop above is white.
        context?.let { context ->
            view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.black))
            view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.black))
            view!!.findViewById<TextView>(R.id.descriptionThirdParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.black))

            view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).text = getString(R.string.viper_connect_pairing_third_step_first_paragraph)
            view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).text = getString(R.string.viper_connect_pairing_third_step_second_paragraph)
            // Unlike the second step, this step fills the third paragraph as well.
            view!!.findViewById<TextView>(R.id.descriptionThirdParagraph).text = getString(R.string.viper_connect_pairing_third_step_third_paragraph)
        }
    }

}
