/*
 * Tracks which weekdays are selected, as a map from Day to a flag, and converts that state to and
 * from two comma-separated text forms: a numeric list of each day's order string and an
 * abbreviated list of localized labels. Parsing runs from abbreviated text through toNumericList
 * into fromNumericStringList. Formatting runs from getNumericString into toAbbreviatedList.
 * EVERYDAY is kept apart from the real days and is matched as a whole-list marker in both text
 * forms.
 */
package com.melrotro.viper.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melrotro.viper.R;

import java.util.HashMap;

import org.parceler.Parcel;

/**
 * Parceler generates the Parcelable wrapper for this class from its fields, so the selection map
 * travels with it.
 */
@Parcel
public class WeekDays {

    /**
     * The constructor seeds every day except EVERYDAY with false, so lookups on those keys never
     * unbox null.
     */
    HashMap<Day, Boolean> selectedWeekDays = new HashMap<>();
    public static final String LIST_SEPARATOR = ",";

    public WeekDays() {
        for (Day day : Day.values()) {
            if (day != Day.EVERYDAY) {
                selectedWeekDays.put(day, false);
            }
        }
    }

    public static WeekDays fromAbbreviatedStringList(String list, Context context) {
        return fromNumericStringList(toNumericList(list, context));
    }

    public static WeekDays fromNumericStringList(String list) {
        WeekDays result = new WeekDays();
        if (TextUtils.isEmpty(list)) {
            return result;
        }

        // A list of exactly "7" selects Sunday alone; any other list selects each day whose order
        // string occurs anywhere in it, by substring match rather than by splitting on the
        // separator.
        if (list.equals("7")) {
            result.selectDay(Day.SUNDAY);
        } else {
            for (Day day : Day.values()) {
                if (day != Day.EVERYDAY) {
                    if (list.contains(day.getOrder())) {
                        result.selectDay(day);
                    }
                }
            }
        }
        return result;
    }

    public static String toNumericList(String abbreviatedString, Context context) {
        // Empty input gives an empty list; input equal to the localized EVERYDAY label, ignoring
        // case and surrounding spaces, gives EVERYDAY's order string alone.
        if (TextUtils.isEmpty(abbreviatedString)) {
            return "";
        } else if (context.getString(Day.EVERYDAY.getStringId()).toLowerCase()
                .equals(abbreviatedString.trim().toLowerCase())) {
            return Day.EVERYDAY.getOrder();
        }

        StringBuilder result = new StringBuilder();
        // Exactly "7" is rewritten as "0"; any other input is scanned for each day's localized
        // label as a substring.
        if (abbreviatedString.equals("7")) {
            result.append("0").append(LIST_SEPARATOR);
        } else {
            for (Day day : Day.values()) {
                if (day != Day.EVERYDAY) {
                    if (abbreviatedString.contains(context.getString(day.getStringId()))) {
                        result.append(day.getOrder()).append(LIST_SEPARATOR);
                    }
                }
            }
        }
        // Drops the trailing separator, e.g. a built "a,b," becomes "a,b"; if nothing matched, the
        // result is empty.
        return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
    }

    public void selectDay(Day day) {
        selectedWeekDays.put(day, true);
    }

    public boolean isEverydaySelected() {
        for (Day day : selectedWeekDays.keySet()) {
            // EVERYDAY is skipped because selectEveryday also stores it, so only the real weekdays
            // decide the answer.
            if (Day.EVERYDAY != day && !isWeekdaySelected(day)) {
                return false;
            }
        }
        return true;
    }

    public boolean isWeekdaySelected(Day key) {
        return selectedWeekDays.get(key);
    }

    public void setSelectedDay(Day day, boolean isSelected) {
        if (isSelected) {
            selectDay(day);
        } else {
            unselectDay(day);
        }
    }

    public void unselectDay(Day day) {
        selectedWeekDays.put(day, false);
    }

    public void selectEveryday() {
        for (Day day : Day.values()) {
            selectDay(day);
        }
    }

    public void selectNone() {
        for (Day day : Day.values()) {
            unselectDay(day);
        }
    }

    public String getAbbreviatedStringList(Context context) {
        return toAbbreviatedList(getNumericString(), context);
    }

    public static String toAbbreviatedList(String numericString, Context context) {
        // The EVERYDAY label is returned when the list contains EVERYDAY's order or splits into
        // seven entries. split drops the empty entry after getNumericString's trailing comma, so
        // seven selected days give seven parts.
        if (TextUtils.isEmpty(numericString)) {
            return "";
        } else if (numericString.contains(Day.EVERYDAY.getOrder()) || numericString.split(",").length == 7) {
            return context.getString(Day.EVERYDAY.getStringId());
        }

        StringBuilder result = new StringBuilder();
        if (numericString.equals("7")) {
            result.append(context.getString(R.string.abbreviation_sunday)).append(LIST_SEPARATOR).append(" ");
        } else {
            for (Day day : Day.values()) {
                if (day != Day.EVERYDAY) {
                    if (numericString.contains(day.getOrder())) {
                        result.append(context.getString(day.getStringId())).append(LIST_SEPARATOR).append(" ");
                    }
                }
            }
        }

        // Strips the final ", " pair, e.g. "X, Y, " becomes "X, Y".
        return result.length() > 1 ? result.substring(0, result.length() - 2) : "";
    }

    public String getNumericString() {
        StringBuilder result = new StringBuilder();
        for (Day key : Day.values()) {
            if (key != Day.EVERYDAY && selectedWeekDays.get(key)) {
                result.append(key.getOrder()).append(LIST_SEPARATOR);
            }
        }
        // Unlike toNumericList, this keeps the trailing separator; both toAbbreviatedList and
        // fromNumericStringList accept it.
        return result.toString();
    }
}
