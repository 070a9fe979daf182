/*
 * Fills a shared pairing-step layout with the first step's content. onCreateView inflates the
 * generic step layout. onViewCreated then sets, in order, the step image, a white text background,
 * and black text for the three description paragraphs with their strings. Each setup method
 * returns quietly when the fragment has no context. Each one reads view with !!, which only holds
 * while a view exists, as it does during onViewCreated.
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

class PairingViperConnectFirstFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_pairing_viper_connect_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStepImage()
        setupTextBackground()
        setupText()
    }

    private fun setupStepImage() {
        // Returns without changing anything when the fragment is detached; the layout's default
        // image stays.
        val context = context ?: return

        // The view property is already set when onViewCreated runs, so the !! does not throw on
        // this path.
        view!!.findViewById<ImageView>(R.id.imagePlaceHolder).setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.img_m2_v1))
    }

    private fun setupTextBackground() {
        val context = context ?: return

        view!!.findViewById<View>(R.id.textBackground).background =
                ColorDrawable(ContextCompat.getColor(context, android.R.color.white))
    }

    private fun setupText() {
        val context = context ?: return

        view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).setTextColor(
                ContextCompat.getColor(context, android.R.color.black))
        view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).setTextColor(
                ContextCompat.getColor(context, android.R.color.black))
        view!!.findViewById<TextView>(R.id.descriptionThirdParagraph).setTextColor(
                ContextCompat.getColor(context, android.R.color.black))

        view!!.findViewById<TextView>(R.id.descriptionFirstParagraph).text =
                getString(R.string.viper_connect_pairing_first_step_first_paragraph)
        view!!.findViewById<TextView>(R.id.descriptionSecondParagraph).text =
                getString(R.string.viper_connect_pairing_first_step_second_paragraph)
        view!!.findViewById<TextView>(R.id.descriptionThirdParagraph).text =
                getString(R.string.viper_connect_pairing_first_step_third_paragraph)
    }

}
