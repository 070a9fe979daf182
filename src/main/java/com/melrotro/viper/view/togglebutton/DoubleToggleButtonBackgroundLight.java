/*
 * The reverse of the dark variant: checked is black with white text. Unchecked is transparent, so
 * the light screen shows through, with black text.
 */
package com.melrotro.viper.view.togglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The two-button toggle for light screens.
 */
public class DoubleToggleButtonBackgroundLight extends AbstractToggleButton {

    public DoubleToggleButtonBackgroundLight(Context context) {
        super(context);
    }

    public DoubleToggleButtonBackgroundLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base class reads these on every refresh, including the one inside its constructor, so
     * they return constants.
     */
    @Override
    protected int getCheckedBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected int getCheckedTextColor() {
        return Color.WHITE;
    }

    @Override
    protected int getUncheckedBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getUncheckedTextColor() {
        return Color.BLACK;
    }
}
