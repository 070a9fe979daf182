/*
 * Shows one page of pairing instructions: an image and a text, both given as resource ids.
 * createFragment stores the ids in the arguments bundle, and onViewCreated reads them back into
 * the two views. Because the ids live in the arguments, a recreated fragment can show the same
 * page again.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import kotlinx.android.synthetic.main.fragment_pairing_instructions_step.view.*

/**
 * A simple [Fragment] subclass.
 * Use the [PairingInstructionsStepFragment.createFragment] factory method to
 * create an instance of this fragment.
 */
class PairingInstructionsStepFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_pairing_instructions_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, both views keep whatever the layout defines.
        arguments?.let {
            getView()!!.stepImageView.setImageResource(it.getInt(ARG_IMAGE))
            getView()!!.descriptionTextView.setText(it.getInt(ARG_TEXT))
        }
    }

    companion object {
        /**
         * These keys are only used inside this class, so they need only be distinct from each
         * other.
         */
        private const val ARG_IMAGE = "param1"
        private const val ARG_TEXT = "param2"

        /**
         * Both ids are resolved only in onViewCreated, so an invalid resource id fails when the
         * page is shown, not here.
         */
        fun createFragment(@DrawableRes image: Int, @StringRes description: Int): PairingInstructionsStepFragment {
            val args = Bundle().apply {
                putInt(ARG_IMAGE, image)
                putInt(ARG_TEXT, description)
            }
            return PairingInstructionsStepFragment().apply {
                arguments = args
            }
        }
    }
}
