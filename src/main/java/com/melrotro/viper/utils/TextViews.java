/*
 * Adds strike-through to a TextView by OR-ing the strike flag into its paint flags, keeping the
 * other flags.
 */
package com.melrotro.viper.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text view styling.
 */
public final class TextViews {

    private TextViews() {
    }

    public static void addStrikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
