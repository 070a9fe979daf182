/*
 * Turns a TemperatureRange into a localized sentence using the context passed to the constructor.
 * It maps the range's operator to an "over" or "under" word and inserts it into one template.
 */
package com.melrotro.viper.utils;

import android.content.Context;

import com.melrotro.viper.R;

/**
 * Returns localized {@link String}s for objects, using the injected {@link Context}.
 */
public class LocalizedStringBinder {

    private Context context;

    public LocalizedStringBinder(Context context) {
        this.context = context;
    }


    public String getLocalizedStringForTemperatureRange(TemperatureRange range) {
        String temperatureString;
        switch (range.getOperator()) {
            case OVER:
                temperatureString = context.getString(R.string.temperature_over);
                break;
            case UNDER:
                temperatureString = context.getString(R.string.temperature_under);
                break;
            default:
                // Only OVER and UNDER are mapped; any other operator throws instead of producing
                // text.
                throw new IllegalStateException("Should never get here. Did you add a new operator without adding a case statement?");
        }

        // Template arguments in order: the operator word, the range's magnitude, then the unit's
        // abbreviation.
        return context.getString(R.string.scheduled_temperature, temperatureString,
                range.getMagnitude(),
                range.getUnit().getAbbreviationVCP());
    }
}
