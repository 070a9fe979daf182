package com.melrotro.viper.application.util;

import com.melrotro.viper.R;

import java.util.Calendar;

/**
 * Picks the watch background for the time of day, with the phone dashboard's hour bands: 5–6
 * sunrise, 7–9 morning, 10–16 afternoon, 17–19 evening, otherwise night.
 */
public final class ChooseBackground {

    private ChooseBackground() {
    }

    public static int getBackgroundImageBasedCurrentHour() {
        return getBackgroundImageForHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    static int getBackgroundImageForHour(int hour) {
        if (hour >= 5 && hour < 7) {
            return R.drawable.dash_bg_sunrise;
        } else if (hour >= 7 && hour < 10) {
            return R.drawable.dash_bg_morning;
        } else if (hour >= 10 && hour < 17) {
            return R.drawable.dash_bg_afternoon;
        } else if (hour >= 17 && hour < 20) {
            return R.drawable.dash_bg_evening;
        }
        return R.drawable.dash_bg_night;
    }
}
