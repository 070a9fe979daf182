/*
 * Adds click handling for the compound drawables around a TextView, plus a check that the view's
 * text is a year. A touch listener tests each release against the start, end, top and bottom
 * drawable areas and passes the side that was hit to a callback. The four single-side setters wrap
 * that callback so it runs their listener only for their own side. A view keeps just one touch
 * listener, so each setter replaces any listener set earlier.
 */
@file:JvmName("TextViewExtensionsKt")

package com.melrotro.viper.view.widget

import android.view.MotionEvent
import android.widget.TextView
import com.melrotro.viper.view.widget.DrawablePosition.BOTTOM
import com.melrotro.viper.view.widget.DrawablePosition.END
import com.melrotro.viper.view.widget.DrawablePosition.START
import com.melrotro.viper.view.widget.DrawablePosition.TOP
import kotlin.math.max
import kotlin.text.Regex

private val YEAR_REGEX = Regex("^(19|20)[0-9]{2}$")

/**
 * Returns the larger value, so the minimum can only enlarge a hit area: a 24px drawable with a
 * minimum of 48 gets 48px, while a 60px drawable keeps 60.
 */
private fun getMinimalDimension(currentDimension: Int, minimalDimension: Int) =
        max(currentDimension, minimalDimension)

/**
 * Short-circuit && runs the listener only when the sides match and then yields true. A mismatch
 * returns false without calling it.
 */
private fun callListenerIfDrawableListenerMatches(
        listenerPosition: DrawablePosition,
        clickPosition: DrawablePosition,
        listener: () -> Unit
): Boolean = listenerPosition == clickPosition && true.also { listener() }

/**
 * These index lookups rely on DrawablePosition's ordinals following compoundDrawables' order of
 * left, top, right, bottom.
 */
private fun TextView.hasStartDrawable() = compoundDrawables[START.ordinal] != null
private fun TextView.hasTopDrawable() = compoundDrawables[TOP.ordinal] != null
private fun TextView.hasEndDrawable() = compoundDrawables[END.ordinal] != null
private fun TextView.hasBottomDrawable() = compoundDrawables[BOTTOM.ordinal] != null

private fun TextView.startDrawableWidth() = compoundDrawables[START.ordinal].bounds.width()
private fun TextView.endDrawableWidth() = compoundDrawables[END.ordinal].bounds.width()
private fun TextView.topDrawableHeight() = compoundDrawables[TOP.ordinal].bounds.height()
private fun TextView.bottomDrawableHeight() = compoundDrawables[BOTTOM.ordinal].bounds.height()

// Click drawable on start/end using the full drawable width.
private fun TextView.clickOnStartDrawable(x: Float, minDrawableWidth: Int) =
        hasStartDrawable()
                && x <= (this.left + getMinimalDimension(startDrawableWidth(), minDrawableWidth))

/**
 * This mirrors the start test against the right edge. With right = 300, a drawable width of 24 and
 * a minimum of 48, any x from 252 upward is a hit.
 */
private fun TextView.clickOnEndDrawable(x: Float, minDrawableWidth: Int) =
        hasEndDrawable()
                && x >= (this.right - getMinimalDimension(endDrawableWidth(), minDrawableWidth))

// Click drawable on top/bottom using the full drawable height.
private fun TextView.clickOnTopDrawable(y: Float, minDrawableHeight: Int) =
        hasTopDrawable()
                && y <= (this.top + getMinimalDimension(topDrawableHeight(), minDrawableHeight))

private fun TextView.clickOnBottomDrawable(y: Float, minDrawableHeight: Int) =
        hasBottomDrawable()
                && y >= (this.bottom - getMinimalDimension(bottomDrawableHeight(), minDrawableHeight))

/**
 * The default minimum of 0 makes the hit area exactly the drawable's bounds width. For example,
 * with left = 100 and minimum 48, a touch at event.x = 30 becomes 130, which is within 148, so it
 * counts.
 */
fun TextView.setStartDrawableClickListener(minDrawableDimension: Int = 0, listener: () -> Unit) =
        setDrawablesClickListener(minDrawableDimension) {
            callListenerIfDrawableListenerMatches(START, it, listener)
        }

fun TextView.setEndDrawableClickListener(minDrawableDimension: Int = 0, listener: () -> Unit) =
        setDrawablesClickListener(minDrawableDimension) {
            callListenerIfDrawableListenerMatches(END, it, listener)
        }

fun TextView.setTopDrawableClickListener(minDrawableDimension: Int = 0, listener: () -> Unit) =
        setDrawablesClickListener(minDrawableDimension) {
            callListenerIfDrawableListenerMatches(TOP, it, listener)
        }

fun TextView.setBottomDrawableClickListener(minDrawableDimension: Int = 0, listener: () -> Unit) =
        setDrawablesClickListener(minDrawableDimension) {
            callListenerIfDrawableListenerMatches(BOTTOM, it, listener)
        }

fun TextView.setDrawablesClickListener(
        minDrawableDimension: Int = 0,
        listener: (DrawablePosition) -> Boolean
) = setOnTouchListener { _, event ->
    var listenerCalled = false
    // Actions other than ACTION_UP leave listenerCalled false, so the event is not consumed and
    // the TextView handles it normally.
    when (event.action) {
        // Only the release is handled. Areas are tested start, end, top, bottom, and the first hit
        // wins even if its callback declines. The touch is taken in the parent's coordinates, as
        // the view's edges are.
        MotionEvent.ACTION_UP -> {
            listenerCalled = when {
                clickOnStartDrawable(left + event.x, minDrawableDimension) -> listener(START)
                clickOnEndDrawable(left + event.x, minDrawableDimension) -> listener(END)
                clickOnTopDrawable(top + event.y, minDrawableDimension) -> listener(TOP)
                clickOnBottomDrawable(top + event.y, minDrawableDimension) -> listener(BOTTOM)
                else -> listenerCalled
            }
        }
    }
    // Returning true consumes the release, so the TextView's own handling of that touch is
    // skipped.
    listenerCalled
}

/**
 * This accepts exactly four digits starting with 19 or 20, which means 1900 to 2099. Text with
 * surrounding spaces fails because matches checks the whole text.
 */
fun TextView.isContentAValidYearRepresentation(): Boolean =
        text.isNotBlank() && YEAR_REGEX.matches(text)
