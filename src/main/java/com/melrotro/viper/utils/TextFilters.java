package com.melrotro.viper.utils;

import android.text.InputFilter;

/**
 * Input filters for edit texts.
 */
public final class TextFilters {

    private TextFilters() {
    }

    /** Lets through letters, digits and spaces only; other typed characters are dropped. */
    public static InputFilter getAlphaNumericFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder filtered = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                    filtered.append(c);
                } else {
                    changed = true;
                }
            }
            // null keeps the source unchanged.
            return changed ? filtered.toString() : null;
        };
    }
}
