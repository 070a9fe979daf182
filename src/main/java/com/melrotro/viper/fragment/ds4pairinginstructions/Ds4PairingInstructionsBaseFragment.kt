/*
 * Base for a paged pairing guide. setupSteps fills a list of page fragments in onCreate, and
 * onViewCreated hands them to a non-swipeable pager through StepsAdapter, so pages change only
 * through nextStep and previousStep. nextButtonClick advances, or on the last page calls the
 * subclass's navigateNextStep. A back press goes back one page, or on the first page falls through
 * to the parent behaviour. The pager is looked up from the view on every call, so these methods
 * need the view to exist.
 */
package com.melrotro.viper.fragment.ds4pairinginstructions

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.melrotro.viper.R
import com.melrotro.viper.adapter.StepsAdapter
import com.melrotro.viper.fragment.viperconnect.PairingInstructionsStepFragment
import com.melrotro.viper.fragment.viperconnect.ViperConnectInstallationFragment
import com.melrotro.viper.fragment.viperconnect.presenter.EmptyPresenter
import com.melrotro.viper.fragment.viperconnect.view.EmptyView
import com.melrotro.viper.view.common.NonSwipeableViewPager

abstract class Ds4PairingInstructionsBaseFragment : ViperConnectInstallationFragment<EmptyView, EmptyPresenter>() {

    /**
     * Order here is page order; the list is filled in onCreate and emptied in onDestroy.
     */
    private val steps : MutableList<Fragment> = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so onViewCreated hands the full list to the pager.
        setupSteps()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ds4_pairing_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stepsPager = view.findViewById<NonSwipeableViewPager>(R.id.stepsPager)
        // The adapter gets an array copied from the list as it stands at this moment, plus the
        // subclass's saveState value.
        stepsPager.adapter =
            StepsAdapter(childFragmentManager, steps.toTypedArray(), saveState)
    }

    /**
     * Four pages, at indices 0 to 3; subclasses may override this to change the pages.
     */
    open fun setupSteps() {
        steps.add(PairingInstructionsStepFragment.createFragment(R.drawable.pairing_instructions_step_1, R.string.ds4_pairing_instructions_step_1))
        steps.add(PairingInstructionsStepFragment.createFragment(R.drawable.pairing_instructions_step_2, R.string.ds4_pairing_instructions_step_2))
        steps.add(PairingInstructionsStepFragment.createFragment(R.drawable.pairing_instructions_step_3, R.string.ds4_pairing_instructions_step_3))
        steps.add(PairingInstructionsStepFragment.createFragment(R.drawable.pairing_instructions_step_4, R.string.ds4_pairing_instructions_step_4))
    }

    override fun getToolbarTitle(): String = getString(R.string.ds4_pairing_instructions_title)

    override open fun backPressed() {
        backPressedInternal()
    }

    /**
     * Both branches return Unit, so the expression body fits backPressed.
     */
    open fun backPressedInternal() =
        if (isFirstStep) {
            super.backPressed()
        } else {
            previousStep()
        }

    open val saveState: Boolean = false

    open fun previousStep() {
        val stepsPager = view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager)
        // Callers keep the index in range: backPressedInternal calls this only when the current
        // page is not 0.
        stepsPager.currentItem = stepsPager.currentItem - 1
        onPreviousStep()
    }

    open fun nextStep() {
        val stepsPager = view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager)
        // nextButtonClick calls this only when the current page is not the last one.
        stepsPager.currentItem = stepsPager.currentItem + 1
        onNextStep()
    }

    /**
     * With four steps this is true at index 3.
     */
    val isLastStep : Boolean get() = view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager).currentItem >= steps.size - 1

    val isFirstStep : Boolean get() = view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager).currentItem == 0

    open fun onNextStep() {
        // For example, moving from index 2 to 3 of four steps changes the label to continue.
        if (isLastStep) {
            (view!!.findViewById<Button>(R.id.nextButton)).setText(R.string.continue_text)
        }
    }

    /**
     * Any backward move leaves the last page, so the label always returns to next.
     */
    open fun onPreviousStep() {
        (view!!.findViewById<Button>(R.id.nextButton)).setText(R.string.next)
    }

    fun nextButtonClick() {
        // Same test as isLastStep: on the last page the guide hands over to navigateNextStep.
        if (view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager).currentItem >= steps.size - 1) {
            navigateNextStep()
        } else {
            nextStep()
        }
    }

    fun reset() {
        (view!!.findViewById<NonSwipeableViewPager>(R.id.stepsPager)).currentItem = 0
        // Restores the next label after jumping back to page 0.
        onPreviousStep()
    }

    abstract fun navigateNextStep()

    override fun onDestroy() {
        super.onDestroy()
        // Emptied so the list holds only the pages setupSteps adds in a later onCreate.
        steps.clear()
    }

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()
}
