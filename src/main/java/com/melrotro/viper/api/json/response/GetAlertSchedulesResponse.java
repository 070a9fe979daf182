/*
 * Models the alert-schedules API response for Moshi. The Data payload carries a list of schedules
 * plus paging counters, and each schedule lists the assets it applies to. Schedules sort by their
 * Start timestamp, parsed with a fixed pattern, so Collections.sort can order a list
 * chronologically. Fields are public and also have getters, and schedule dates and counters stay
 * as strings.
 */
package com.melrotro.viper.api.json.response;

import com.squareup.moshi.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * POJO for representing the alert schedules JSON response.
 *
 */
public class GetAlertSchedulesResponse extends ApiResponse<GetAlertSchedulesResponse.Data> {

    /**
     * Payload of the response; the schedule list starts empty rather than null for an instance
     * built through the default constructor.
     */
    public static class Data {
        @Json(name = "Schedules")
        public List<Schedule> schedules = new ArrayList<>();
        @Json(name = "Page")
        public Page page;

        public List<Schedule> getSchedules() {
            return schedules;
        }

        public Page getPage() {
            return page;
        }

        /**
         * Paging counters are boxed Integers, so any of them stays null when its key is missing
         * from the JSON.
         */
        public static class Page {
            @Json(name = "Offset")
            public Integer offset;
            @Json(name = "Count")
            public Integer count;
            @Json(name = "Total")
            public Integer total;

            public Integer getCount() {
                return count;
            }

            public Integer getOffset() {
                return offset;
            }

            public Integer getTotal() {
                return total;
            }
        }

        public static class Schedule implements Comparable<Schedule> {

            @Json(name = "Id")
            public String id;

            @Json(name = "Action")
            public String action;

            @Json(name = "ActionParam")
            public String actionParam;

            @Json(name = "Start")
            public String start;

            @Json(name = "End")
            public String end;

            @Json(name = "Type")
            public String type;

            @Json(name = "Interval")
            public String interval;

            @Json(name = "ScheduleTime")
            public String scheduleTime;

            @Json(name = "ActionsLeft")
            public String actionsLeft;

            /**
             * Typed as Object, so Moshi fills it with whatever JSON value arrives: a string,
             * number, map, list or null.
             */
            @Json(name = "ScheduleEventType")
            public Object scheduleEventType;

            @Json(name = "ScheduleBy")
            public String scheduleBy;

            @Json(name = "ActionName")
            public String actionName;

            @Json(name = "EventName")
            public Object eventName;

            /**
             * Defaults to an empty list, as the schedule list does, so a default-constructed
             * schedule can be iterated without a null check.
             */
            @Json(name = "Assets")
            public List<Asset> assets = new ArrayList<>();

            public String getId() {
                return id;
            }

            public String getAction() {
                return action;
            }

            public String getActionParam() {
                return actionParam;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getType() {
                return type;
            }

            public String getInterval() {
                return interval;
            }

            public String getScheduleTime() {
                return scheduleTime;
            }

            public String getActionsLeft() {
                return actionsLeft;
            }

            public Object getScheduleEventType() {
                return scheduleEventType;
            }

            public String getScheduleBy() {
                return scheduleBy;
            }

            public String getActionName() {
                return actionName;
            }

            public Object getEventName() {
                return eventName;
            }

            public List<Asset> getAssets() {
                return assets;
            }

            /**
             * Parses both Start values and compares the resulting Dates. The quoted 'Z' is matched
             * as a literal letter, so both strings are read in the formatter's default time zone,
             * which keeps their relative order correct. Creating a new formatter on each call
             * avoids sharing a SimpleDateFormat, which is not thread-safe.
             */
            @Override
            public int compareTo(Schedule schedule) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

                try {
                    Date date1 = sdf.parse(getStart());
                    Date date2 = sdf.parse(schedule.getStart());
                    return date1.compareTo(date2);
                } catch (ParseException e) {
                    Timber.e(e, "We couldn't parse an Schedule date while sorting it.");
                    return 0;
                }
            }

            /**
             * One asset a schedule targets, identified by asset, device, account and configuration
             * ids plus a short display name.
             */
            public static class Asset {
                @Json(name = "AssetId")
                public String assetId;

                @Json(name = "ShortName")
                public String shortName;

                @Json(name = "DeviceId")
                public String deviceId;

                @Json(name = "AccountId")
                public String accountId;

                @Json(name = "ConfigurationId")
                public String configurationId;

                public String getAssetId() {
                    return assetId;
                }

                public String getShortName() {
                    return shortName;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public String getAccountId() {
                    return accountId;
                }

                public String getConfigurationId() {
                    return configurationId;
                }
            }

        }
    }

}
