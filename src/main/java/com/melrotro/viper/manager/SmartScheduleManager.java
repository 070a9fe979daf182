/*
 * Fetches and saves smart schedules through DcsApi and turns schedule data into display text. Both
 * network calls subscribe on the io scheduler and deliver on the Android main thread. Day strings
 * move between two forms: toNumericDays maps localized day labels to comma-joined Day orders, and
 * toAlphaDays maps orders back to labels for smartScheduleDescription. That description adds the
 * schedule time and, when temperature is enabled, a localized temperature range. Day label lookups
 * use the injected context.
 */
package com.melrotro.viper.manager;

import android.content.Context;
import android.text.TextUtils;

import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.model.realm.SmartSchedule;
import com.melrotro.viper.utils.Day;
import com.melrotro.viper.utils.LocalizedStringBinder;
import com.melrotro.viper.utils.TemperatureExtensionKt;
import com.melrotro.viper.utils.TemperatureOperator;
import com.melrotro.viper.utils.TemperatureRange;
import com.melrotro.viper.utils.TemperatureUnitExtensionKt;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartScheduleManager {

    private final Context context;
    private final DcsApi dcsApi;

    private static final String SUBTITLE_FORMAT_WITH_TEMPERATURE = "%s %s, %s";
    private static final String SUBTITLE_FORMAT_WITH_NO_TEMPERATURE = "%s %s";


    @Inject
    public SmartScheduleManager(Context context, DcsApi dcsApi) {
        this.context = context;
        this.dcsApi = dcsApi;
    }

    /**
     * Emits each SmartSchedule of the response one at a time. The flatMap runs after observeOn, so
     * it runs on the main thread, and any throwable raised while reading the list becomes an error
     * emission instead of escaping the operator.
     */
    public Observable<SmartSchedule> getSchedules(Long esn) {
        return dcsApi.getSchedules(esn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((response) -> {
                    try {
                        return Observable.from(response.getSchedules());
                    } catch (Throwable t) {
                        return Observable.error(t);
                    }
                });
    }

    public Observable<DcsResponse> setSchedules(List<SmartSchedule> smartSchedules) {
        return dcsApi.setSchedules(smartSchedules)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Scans Day.values() in declaration order, not input order, and appends the order of each day
     * whose localized label occurs anywhere in schedule. Orders are joined with commas and no
     * trailing comma, so if two days match with orders a and b the result is "a,b". Empty or null
     * input gives an empty string, and an exact EVERYDAY label gives its order plus a trailing
     * comma.
     */
    public String toNumericDays(String schedule) {
        String numDays = "";
        if (TextUtils.isEmpty(schedule)) return numDays;

        if (context.getString(Day.EVERYDAY.getStringId()).equals(schedule)) {
            return Day.EVERYDAY.getOrder() + "" + ",";
        }

        StringBuilder subtitle = new StringBuilder();
        for (Day day : Day.values()) {
            if (schedule.contains(context.getString(day.getStringId()))) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle.append(",");
                }
                subtitle.append(day.getOrder());
            }
        }
        return subtitle.toString();
    }

    /**
     * The day text comes from the injected context, while the temperature text uses the context
     * argument. The stored temperature is converted from the schedule's own unit into units before
     * it is paired with its operator.
     */
    public String smartScheduleDescription(Context context, SmartSchedule schedule, TemperatureUnit units) {
        String days = toAlphaDays(schedule.getDays());
        if (schedule.isTemperatureEnabled()) {
            int temp = TemperatureExtensionKt.convertTemperature(
                    schedule.getTemperature(),
                    TemperatureUnitExtensionKt.toTemperatureUnitFromVCP(schedule.getTemperatureUnit()),
                    units);
            final TemperatureRange temperatureRange =
                    new TemperatureRange(
                            temp,
                            TemperatureOperator.fromInt(schedule.getTemperatureOperator()),
                            units);
            String temperatureRangeString = new LocalizedStringBinder(context).getLocalizedStringForTemperatureRange(temperatureRange);
            return String.format(SUBTITLE_FORMAT_WITH_TEMPERATURE, days, schedule.getTime(), temperatureRangeString);
        }
        return String.format(SUBTITLE_FORMAT_WITH_NO_TEMPERATURE, days, schedule.getTime());
    }

    /**
     * Returns labels separated by ", ". The trim drops only the final space, so a match of two
     * days gives "A, B," with the trailing comma kept, and no match stays an empty string.
     */
    private String toAlphaDays(String schedule) {
        String alphaDays = "";
        if (TextUtils.isEmpty(schedule)) return alphaDays;

        if (Day.EVERYDAY.getOrder().equals(schedule)) {
            return context.getString(Day.EVERYDAY.getStringId()) + ",";
        }

        StringBuilder subtitle = new StringBuilder();
        if (schedule.equals("7")) { //in the case of sunday
            subtitle.append(context.getString(Day.SUNDAY.getStringId()));
            subtitle.append(",");
            subtitle.append(" ");
        } else {
            for (Day day : Day.values()) {
                if (schedule.contains(day.getOrder())) {
                    subtitle.append(context.getString(day.getStringId()));
                    subtitle.append(",");
                    subtitle.append(" ");
                }
            }
        }
        return subtitle.toString().trim();
    }

}
