// Stand-in for the Places SDK's AutocompletePrediction: one suggested place for a typed query, with its text split
// into a primary and a secondary part; getFullText marks the parts that match the query with the given style.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    /**
     * Public constructor here; the SDK builds predictions with
     * AutocompletePrediction.builder(placeId).
     */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText == null ? "" : secondaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        String full = secondaryText == null || secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString span = new SpannableString(text);
        if (matchStyle == null || query == null || query.trim().isEmpty()) {
            return span;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        // Styles every case-insensitive occurrence of each whitespace-separated query word; the
        // SDK instead styles the matched ranges that the Places service reports.
        for (String word : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            int from = 0;
            int at;
            while ((at = lowerText.indexOf(word, from)) >= 0) {
                span.setSpan(CharacterStyle.wrap(matchStyle), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = at + word.length();
            }
        }
        return span;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{" + getFullText(null) + "}";
    }
}
