/*
 * Checked is white with black text. Unchecked is transparent, so the dark screen shows through,
 * with white text.
 */
package com.melrotro.viper.view.togglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The two-button toggle for dark screens.
 */
public class DoubleToggleButtonBackgroundDark extends AbstractToggleButton {

    public DoubleToggleButtonBackgroundDark(Context context) {
        super(context);
    }

    public DoubleToggleButtonBackgroundDark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base class reads these on every refresh, including the one inside its constructor, so
     * they return constants.
     */
    @Override
    protected int getCheckedBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected int getCheckedTextColor() {
        return Color.BLACK;
    }

    @Override
    protected int getUncheckedBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getUncheckedTextColor() {
        return Color.WHITE;
    }
}
