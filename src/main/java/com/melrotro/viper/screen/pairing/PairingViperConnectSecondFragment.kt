/*
 * Shows the second pairing step by reusing the shared step layout and restyling it in code. It
 * sets the step image, makes the text backdrop transparent, colours all three paragraphs white and
 * fills the first two with this step's strings. The setup calls run from onViewCreated, after the
 * view exists, which the view!! lookups depend on. Each setup is skipped when the fragment has no
 * context.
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

class PairingViperConnectSecondFragment : Fragment() {

    /**
     * This layout is shared with the third step, so everything step-specific is set afterwards.
     * attachToRoot is false because the fragment manager attaches the view itself.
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
        context?.let { context ->
            view!!.findViewById<View>(R.id.textBackground).background = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    private fun setupText() {
        context?.let { context ->
            view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.white))
            view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.white))
            // The third paragraph is coloured but given no text here, so it keeps whatever the
            // layout defines.
            view!!.findViewById<TextView>(R.id.descriptionThirdParagraph).setTextColor(ContextCompat.getColor(context, android.R.color.white))

            view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).text = getString(R.string.viper_connect_pairing_second_step_first_paragraph)
            view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).text = getString(R.string.viper_connect_pairing_second_step_second_paragraph)
        }
    }

}
