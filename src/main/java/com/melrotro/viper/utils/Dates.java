package com.melrotro.viper.utils;

import android.text.TextUtils;

import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.model.store.UserStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Helper methods for dealing with dates
 */
public final class Dates {

    /**
     * The ISO 8601 date and time format used across the CalAmp systems. This includes millis within the
     * standard ISO 8601 time in the specified format
     */
    public static final String CALAMP_ISO_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Formats only the time of day. Dates that use it get their day from the Calendar or Date
     * passed in.
     */
    private static final String CALAMP_TIMESTAMP_FORMAT_HMS = "HH:mm:ss";

    private static final String CALAMP_TIMESTAMP_FORMAT_HMSU = "HH:mm:ss.SSSSSS";

    /**
     * The pattern is matched literally, so a single space is matched and no regex parsing takes
     * place.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile(" ", Pattern.LITERAL);

    private static final Pattern COLON_PATTERN =
        Pattern.compile(":", Pattern.LITERAL);

    private static final String DATE_DISPLAYED_24_PATTERN = "HH:mm MM/dd/yyyy";

    private static final String DATE_DISPLAYED_12_PATTERN = "hh:mm a MM/dd/yyyy";

    private static final String FIX_DISPLAYED_24_PATTERN = "MM/dd/yyyy, HH:mm";

    private static final String FIX_DISPLAYED_12_PATTERN = "MM/dd/yyyy, hh:mm a";

    /**
     * Mixes a 24-hour hour (HH) with an AM/PM marker (a).
     */
    public static final String PLAN_EXPIRATION_DATE_FORMAT = "MMMM dd, yyyy - HH:mm a";

    public static final String HOUR_FORMAT = "HH:mm:ss";

    private static final String DISPLAY_TIMESTAMP_FORMAT = "MM/dd/yyyy";

    /**
     * Converts a given {@link Date} object into it's UTC format as a String with the given pattern.
     *
     * @param date the date to convert.
     * @param timestampPattern the pattern that the returned String will have.
     *
     * @return the UTC timestamp String.
     */
    public static String toUtc(final Date date, final String timestampPattern) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps digits and AM/PM markers in ASCII English whatever the device locale is.
        SimpleDateFormat timestampDateFormat = new SimpleDateFormat(timestampPattern, Locale.US);
        timestampDateFormat.setTimeZone(TimeZone.getTimeZone(ZoneOffset.UTC.getId()));
        return timestampDateFormat.format(date);
    }

    /**
     * Converts a given UTC String Timestamp into its {@link Date} representation. The timestamp you pass into this
     * helper must be in UTC.
     *
     * @param timestamp the UTC timestamp to convert into {@link Date}.
     * @param timestampPattern the pattern that the given timestamp has.
     *
     * @return {@link Date} instance.
     *
     * @throws ParseException if something goes wrong while parsing the Timestamp into a {@link Date}.
     */
    public static Date fromUtc(final String timestamp, final String timestampPattern)
        throws ParseException {
        // The UTC zone makes a pattern with no zone field read as UTC wall time. parse(String)
        // reads from the start and accepts trailing text.
        SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(ZoneOffset.UTC.getId()));
        return sdf.parse(timestamp);
    }

    /**
     * Compares two timestamp strings after parsing them with the given pattern.
     * <p/>
     * Keep in mind that this method will return null if either date is null or can't be parsed.
     *
     * @param firstStringDate the first date.
     * @param secondStringDate the second date.
     * @param timestampPattern the date's pattern.
     *
     * @return null if either of the two dates is null, 0 if they are equal, -1 if the first one is older
     * than the second one, 1 if it's newer.
     */
    public static Integer compareStringDates(final String firstStringDate, final String secondStringDate, String timestampPattern) {

        // A parse failure also gives null, so null does not mean only "missing input".
        if (firstStringDate == null || secondStringDate == null) {
            return null;
        }

        // No zone is set, so both strings are read in the device zone. Their relative order is
        // kept.
        SimpleDateFormat datepicker = new SimpleDateFormat(timestampPattern, Locale.US);

        try {
            final Date firstDate = datepicker.parse(firstStringDate);
            final Date secondDate = datepicker.parse(secondStringDate);

            return firstDate.compareTo(secondDate);
        } catch (ParseException e) {
            Timber.e(e, "We couldn't parse a date.");
        }

        return null;
    }

    /**
     * Compares two dates.
     * <p/>
     * Keep in mind that this method will return null if either date is null.
     *
     * @param firstDate the first date.
     * @param secondDate the second date.
     *
     * @return null if either of the two dates is null, 0 if they are equal, -1 if the first one is older
     * than the second one, 1 if it's newer.
     */
    public static Integer compareDates(final Date firstDate, final Date secondDate) {

        if (firstDate == null || secondDate == null) {
            return null;
        }

        return firstDate.compareTo(secondDate);
    }

    public static String addOneSecondToDate(final String date, String timestampPattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern, Locale.US);
        final Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            Timber.e(e, "We couldn't parse a date while adding one second to it.");
            return null;
        }
        cal.add(Calendar.SECOND, 1);
        return sdf.format(cal.getTime());
    }

    public static Date addOneSecondToDate(final Date date) {
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        cal.add(Calendar.SECOND, 1);
        return cal.getTime();
    }

    /**
     * This method checks if a given UTC timestamp string is older than a specified amount of months. This method takes
     * a String timestamp as a parameter and a timestamp pattern to set the format all of the timestamps. It calculates
     * the new date minus the specified number of months and then transforms that into a UTC string to compare it with
     * the given string timestamp.
     *
     * @param numberOfMonths the number of months prior to today that is going to be used to compare the given timestamp.
     * @param timestamp the timestamp to compare.
     * @param timestampPattern the format of the timestamp to compare.
     *
     * @return a boolean indicating if the given timestamp is older than the specified number of months. If a parse
     * error occurs, returns true.
     */
    public static boolean isDateOlderThanANumberOfMonths(
        final int numberOfMonths,
        final String timestamp,
        final String timestampPattern) {
        // Both the input and the cutoff are parsed with this same formatter in the device zone.
        // The comparison therefore works on UTC wall times, as long as the timestamp is UTC. The
        // pattern has to be valid for both SimpleDateFormat and the threeten DateTimeFormatter.
        final SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern, Locale.US);

        try {
            final Date parsedDate = sdf.parse(timestamp);
            final String monthsAgoAsString = getMonthsAgoFromNowDate(numberOfMonths, timestampPattern);
            // The cutoff makes a round trip through the pattern, so it is cut to the pattern's
            // precision. With "yyyy-MM-dd" it becomes midnight of that day.
            final Date monthsAgo = sdf.parse(monthsAgoAsString);

            return parsedDate.before(monthsAgo);
        } catch (ParseException e) {
            Timber.e(e, "We couldn't parse a date while checking if a date is older than a month.");
            // An unparseable timestamp counts as old.
            return true;
        }
    }

    /**
     * Convenience method for when the date is passed as {@link Date} and the comparison is done with its long
     * representation.
     */
    public static boolean isDateOlderThanANumberOfMonths(final int numberOfMonths, final Date date) {
        final Date monthsAgo = getMonthsAgoFromNowDate(numberOfMonths);
        return date.getTime() < monthsAgo.getTime();
    }

    public static boolean isDateOlderThanAYear(final String timestampString, String timestampPattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern, Locale.getDefault());

        try {
            final Date parsedTimestampDate = sdf.parse(timestampString);
            final String dateMinusOneYearAsString = getMonthsAgoFromNowDate(12, timestampPattern);
            final Date dateMinusOneYear = sdf.parse(dateMinusOneYearAsString);

            return parsedTimestampDate.before(dateMinusOneYear);
        } catch (ParseException e) {
            Timber.e(e, "We couldn't parse a date while checking if a date is older than a year.");

            return true;
        }
    }

    public static boolean isDateOlderThanAYear(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(date.getTime());
        // Calendar clamps the day to the month length, so Feb 29 plus one year gives Feb 28.
        calendar.add(Calendar.YEAR, 1);

        return System.currentTimeMillis() > calendar.getTimeInMillis();
    }

    /**
     * Returns a String timestamp representing a date that is {code}numberOfMonths{/code} prior to today.
     *
     * @param numberOfMonths the number of months prior to today that is going to be calculated from this point in time.
     * @param timestampPattern the format of the timestamp.
     */
    public static String getMonthsAgoFromNowDate(final int numberOfMonths, final String timestampPattern) {
        // Wall-clock time in UTC with no zone in the output. minusMonths clamps to the last valid
        // day, so May 31 minus 3 months gives the last day of February.
        return LocalDateTime.now(ZoneOffset.UTC)
            .minusMonths(numberOfMonths)
            .format(DateTimeFormatter.ofPattern(timestampPattern));
    }

    /**
     * Provides a Date instance that is {@code numberOfMonths} months before today.
     */
    public static Date getMonthsAgoFromNowDate(final int numberOfMonths) {
        // Only the returned instant matters. The UTC zone just decides where month-end clamping
        // happens.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.MONTH, -numberOfMonths);

        return calendar.getTime();
    }


    /**
     * Returns a String timestamp representing a date that is {code}numberOfMinutes{/code} prior to now.
     *
     * @param numberOfMinutes the number of minutes prior to now that is going to be calculated from this point in time.
     * @param timestampPattern the format of the timestamp.
     */
    public static String getMinutesAgoFromNowDate(final long numberOfMinutes, final String timestampPattern) {
        return LocalDateTime.now(ZoneOffset.UTC)
            .minusMinutes(numberOfMinutes)
            .format(DateTimeFormatter.ofPattern(timestampPattern));
    }


    public static String getNowDatePlusOneYear(final String timestampPattern) {
        return LocalDateTime.now(ZoneOffset.UTC)
            .plusYears(1L)
            .format(DateTimeFormatter.ofPattern(timestampPattern));
    }

    public static Date getNowDatePlusOneYear() {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.YEAR, 1);

        return calendar.getTime();
    }

    public static String getDatePlusTwoDays(String date, String timestampPattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern, Locale.US);
        Date parsed = parseDate(date, sdf);
        // Null means the input could not be parsed. The parse uses the device zone.
        return parsed == null ? null : sdf.format(DateUtils.addDays(parsed, 2));
    }

    public static Date parseDate(String stringDate, SimpleDateFormat sdf) {
        try {
            return sdf.parse(stringDate);
        } catch (ParseException e) {
            Timber.e(e, "We couldn't parse a date while checking if a date is older than a month.");

            return null;
        }
    }

    /**
     * Provides the current date converted to the user's zone, formatted and encoded for the CalAmp system.
     */
    public static String getCurrentDateStringForCalamp(String timestampPattern) {
        return getCurrentDateStringForCalamp(true, timestampPattern);
    }

    /**
     * @param enconde indicates if the returned timestamp should be encoded with predefined values and
     * formatted to comply with the CalAmp API rules.
     */
    public static String getCurrentDateStringForCalamp(final boolean enconde, String timestampPattern) {
        // The pattern has to hold both date and time and be valid for SimpleDateFormat and for
        // DateTimeFormatter, because the string is parsed again as a LocalDateTime. Fields the
        // pattern leaves out, such as millis, are lost.
        final String currentDate = toUtc(new Date(), timestampPattern);

        return formatDateForCalampServer(currentDate, timestampPattern, enconde);
    }

    /**
     * Converts the given UTC {@code strDate} to the user's zone and formats it with the CalAmp ISO pattern.
     *
     * @param strDate          the date that is going to be formated.
     * @param timestampPattern the date's pattern.
     * @param encoded          whether the returned date should be encoded or not according to CalAmp API rules.
     */
    public static String formatDateForCalampServer(final String strDate, final String timestampPattern,
                                                   final boolean encoded) {
        // strDate is read as a UTC wall time and moved to the user's zone. Bad input throws the
        // unchecked DateTimeParseException.
        ZonedDateTime utcDate = LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern(timestampPattern))
            .atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(UserStore.getInstance().get().getZoneId());

        // The quoted 'Z' is printed as a literal letter even though the time is in the user's
        // zone.
        final String userTimestamp = DateTimeFormatter.ofPattern(CALAMP_ISO_TIMESTAMP_FORMAT).format(utcDate);

        if (encoded) {
            return encodeDateStringForCalamp(userTimestamp);
        }
        return userTimestamp;
    }

    /**
     * Encodes spaces and colons of the given date timestamp for passing it as a query string to the CalAmp API.
     */
    public static String encodeDateStringForCalamp(final String stringDate) {

        // Only spaces and colons are escaped. Neither replacement adds a space or a colon, so the
        // order of the two steps does not matter. For example "12:30:00" becomes "12%3A30%3A00".
        final Matcher spaceMatcher = SPACE_PATTERN.matcher(stringDate);
        final String stepOne = spaceMatcher.replaceAll(Matcher.quoteReplacement("%20"));

        final Matcher colonMatcher = COLON_PATTERN.matcher(stepOne);
        final String stepTwo = colonMatcher.replaceAll(Matcher.quoteReplacement("%3A"));

        return stepTwo;
    }

    public static String getStartDateStringForCalamp() {
        final TimeZone californiaTimeZone = TimeZone.getTimeZone("America/Los_Angeles");

        final SimpleDateFormat isoDate = new SimpleDateFormat(CALAMP_ISO_TIMESTAMP_FORMAT, Locale.US);
        isoDate.setTimeZone(californiaTimeZone);

        // Start of the current day in Los Angeles, with the literal Z suffix. Milliseconds are not
        // reset.
        final Calendar date = Calendar.getInstance(californiaTimeZone, Locale.US);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);

        return isoDate.format(date.getTime());
    }

    public static String nowZonedByUser() {
        return ZonedDateTime.now(UserStore.getInstance().get().getZoneId())
            .format(DateTimeFormatter.ofPattern(CALAMP_ISO_TIMESTAMP_FORMAT));
    }

    public static String getExpiration1YearDateStringForCalamp() {
        final TimeZone californiaTimeZone = TimeZone.getTimeZone("America/Los_Angeles");

        final SimpleDateFormat isoDate = new SimpleDateFormat(CALAMP_ISO_TIMESTAMP_FORMAT, Locale.US);
        isoDate.setTimeZone(californiaTimeZone);

        // One year and one day from today in Los Angeles, at 23:59:59 LA time. Called on March 3,
        // it gives March 4 of the next year.
        final Calendar date = Calendar.getInstance(californiaTimeZone, Locale.US);
        date.add(Calendar.YEAR, 1);
        date.add(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);

        return isoDate.format(date.getTime());
    }

    public static String formatTimeForCalamp(final int hour, final int minute) {
        // The hour and minute are set on today's date in the device zone and then printed in Los
        // Angeles time. On a device three hours ahead of Los Angeles, 9:00 becomes "06:00:00".
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);

        return formatTimeForCalamp(cal.getTime());
    }

    public static String formatTimeForCalamp(final Date time) {
        SimpleDateFormat sf = new SimpleDateFormat(CALAMP_TIMESTAMP_FORMAT_HMS, Locale.US);
        sf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

        return sf.format(time);
    }

    public static String formatDateForDisplay(final Date date) {
        SimpleDateFormat sf = new SimpleDateFormat(DISPLAY_TIMESTAMP_FORMAT, Locale.US);
        // Gives the Los Angeles calendar date. An instant at 02:00 UTC shows the previous day.
        sf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

        return sf.format(date);
    }

    public static String getCurrentTimeForCalamp() {
        return formatTimeForCalamp(new Date());
    }

    private Dates() {
        // Util class to avoid instantiation.
    }

    public static Date parseCalampStyleTimestamp(final String dateStr) {
        // The 'Z' in the pattern is literal, so the text is read as Los Angeles wall time and not
        // as UTC.
        return parseTimestampWithFormat(CALAMP_ISO_TIMESTAMP_FORMAT, dateStr);
    }

    private static Date parseTimestampWithFormat(final String pattern, final String dateStr) {
        final SimpleDateFormat srcSdf = new SimpleDateFormat(pattern, Locale.US);
        // Every pattern parsed here is read as Los Angeles time. Any exception, including one from
        // a null string, gives null.
        srcSdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

        try {
            return srcSdf.parse(dateStr);
        } catch (final Exception e) {
            Timber.e(e, "Error parsing timestamp [%s].", dateStr);
        }

        return null;
    }

    public static String parseDateFromCalampServer(String dateStr, String timestampPattern) {
        try {
            // ISO_INSTANT needs the trailing Z or offset. The override zone lets a ZonedDateTime
            // be built, and the output keeps UTC wall time.
            final ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateStr,
                DateTimeFormatter.ISO_INSTANT.withZone(ZoneId.of("UTC")));
            final String datetime = DateTimeFormatter.ofPattern(timestampPattern)
                .format(zonedDateTime.toLocalDateTime());
            Timber.d("Datetime: %s", datetime);

            return datetime;
        } catch (Exception e) {
            Timber.e(e, "Unable to localized date to user's locale, returning unlocalized one.");
            // When parsing fails, the input comes back unchanged, so callers can get either
            // format.
            return dateStr;
        }
    }


    public static Date parseCalampStyleTimestampWithMicros(final String dateStr) {
        // Only the first three fraction digits are kept, so they are read as millis.
        final int dot = dateStr == null ? -1 : dateStr.indexOf('.');
        final String millisStr = dot >= 0 && dateStr.length() > dot + 4 ? dateStr.substring(0, dot + 4) : dateStr;
        return parseTimestampWithFormat(CALAMP_TIMESTAMP_FORMAT_HMS + ".SSS", millisStr);
    }

    /**
     * Formats the given time since epoch to time of day in either 24 hour or AM/PM,
     * depending on the 24 hour setting for the app.
     *
     * @param date The date to be formatted to time string.
     *
     * @return The formatted time string.
     */
    public static String formatTime(final Date date) {

        final String pattern;
        if (ViperApplication.is24HourTime()) {
            pattern = "HH:mm";
        } else {
            pattern = "h:mm a";
        }

        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // getTime() passes a Long, which SimpleDateFormat formats as epoch millis. The 12-hour
        // pattern has no leading zero, as in "9:05 AM".
        return dateFormat.format(date.getTime());
    }

    public static String formatTime(final int hour, final int minute) {
        // Today's date in the device zone. Seconds are kept from now but are not shown.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        return formatTime(cal.getTime());
    }

    public static String getLocalDateFromUtc(final String utcDate, final String pattern) {
        // The device zone's offset at the input's own instant is used.
        ZoneOffset offset = OffsetDateTime.now().getOffset();
        try {
            offset = ZoneId.systemDefault().getRules().getOffset(
                LocalDateTime.parse(utcDate, DateTimeFormatter.ofPattern(pattern)).toInstant(ZoneOffset.UTC));
        } catch (Exception e) {
            // The overload below logs the parse failure and returns null.
        }
        return getLocalDateFromUtc(utcDate, pattern, offset);
    }

    static String getLocalDateFromUtc(final String utcDate, final String pattern, ZoneOffset offset) {
        try {
            // The pattern has to hold date and time, and the output uses the same pattern. Null
            // means parsing failed.
            ZonedDateTime zonedDateTime = LocalDateTime.parse(utcDate, DateTimeFormatter.ofPattern(pattern))
                .atZone(ZoneOffset.UTC)
                .withZoneSameInstant(offset);

            return DateTimeFormatter.ofPattern(pattern).format(zonedDateTime);
        } catch (Exception e) {
            Timber.e(e, "Unable to localized date to user's locale, returning null.");
            return null;
        }
    }

    public static String changeDateFormat(final String date, final String inPattern, final String outPattern) {
        try {
            // Only the text is reformatted. No zone conversion takes place.
            LocalDateTime dateTime = LocalDateTime.parse(date, DateTimeFormatter.ofPattern(inPattern));
            return DateTimeFormatter.ofPattern(outPattern).format(dateTime);
        } catch (Exception e) {
            Timber.e(e, "Unable to change date format, returning null.");
            return null;
        }
    }

    public static String getCurrentTimestamp() {
        return Long.valueOf(System.currentTimeMillis()).toString();
    }

    public static String getFormattedZonedNow() {
        return getFormattedZonedDateTime(CALAMP_ISO_TIMESTAMP_FORMAT, ZonedDateTime.now().withZoneSameInstant(
            UserStore.getInstance().get().getZoneId()));
    }

    public static String getZonedOneYearInTheFuture() {
        return getFormattedZonedDateTime(CALAMP_ISO_TIMESTAMP_FORMAT, ZonedDateTime.now()
            .plusYears(1L)
            .withZoneSameInstant(UserStore.getInstance().get().getZoneId()));
    }

    public static String getFormattedZonedDateTime(String format, ZonedDateTime zonedDateTime) {
        return DateTimeFormatter.ofPattern(format).format(zonedDateTime);
    }

    public static String formatHourForCalamp(int hour, int minute) {
        // Today's date in the device zone, converted to the user's zone. Seconds are set to zero.
        ZonedDateTime scheduledHour = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
            .withHour(hour)
            .withMinute(minute)
            .withSecond(0)
            .withZoneSameInstant(UserStore.getInstance().get().getZoneId());

        return DateTimeFormatter.ofPattern(HOUR_FORMAT).format(scheduledHour);
    }

    public static String formatHourForLocalPhone(int hour, int minute) {
        ZonedDateTime scheduledHour = ZonedDateTime.now(ZoneId.systemDefault())
            .withHour(hour)
            .withMinute(minute);
        return DateTimeFormatter.ofPattern(HOUR_FORMAT).format(scheduledHour);
    }

    public static String convertLocalHourToUserZoned(String effectiveHour) {
        if (TextUtils.isEmpty(effectiveHour)) {
            throw new IllegalArgumentException("Effective hour can't be null or empty.");
        }
        // ISO_LOCAL_TIME always prints seconds and prints the fraction only when it is non-zero,
        // so "09:00" comes out as "HH:mm:00".
        return convertLocalHourToUserZonedDateTime(effectiveHour).format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    public static String convertLocalHourToUserZoned(LocalTime effectiveHour) {
        if (effectiveHour == null) {
            throw new IllegalArgumentException("Effective hour can't be null or empty.");
        }

        return convertLocalHourToUserZonedDateTime(effectiveHour).format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    public static ZonedDateTime convertLocalHourToUserZonedDateTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            throw new IllegalArgumentException("Timestamp cannot be null or empty.");
        }
        ZoneId userZoneId = UserStore.getInstance().get().getZoneId();
        // The date comes from the device clock, so converting to the user's zone can move the day.
        // LocalTime.parse accepts "HH:mm" or "HH:mm:ss" and throws DateTimeParseException on
        // anything else.
        return ZonedDateTime.of(LocalDate.now(), LocalTime.parse(timestamp), ZoneId.systemDefault())
            .withZoneSameInstant(userZoneId);
    }

    public static ZonedDateTime convertLocalHourToUserZonedDateTime(LocalTime timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("Time cannot be null or empty.");
        }
        ZoneId userZoneId = UserStore.getInstance().get().getZoneId();
        return ZonedDateTime.of(LocalDate.now(), timestamp, ZoneId.systemDefault())
            .withZoneSameInstant(userZoneId);
    }

    public static ZonedDateTime convertFromUserZone(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            throw new IllegalArgumentException("Timestamp cannot be null or empty.");
        }
        ZoneId userZoneId = UserStore.getInstance().get().getZoneId();
        // The inverse of convertLocalHourToUserZonedDateTime. It still uses the device's date and
        // not the user's date.
        return ZonedDateTime.of(LocalDate.now(), LocalTime.parse(timestamp), userZoneId)
            .withZoneSameInstant(ZoneId.systemDefault());
    }

    public static ZonedDateTime convertFromUserZone(LocalTime timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("Time cannot be null or empty.");
        }
        ZoneId userZoneId = UserStore.getInstance().get().getZoneId();
        return ZonedDateTime.of(LocalDate.now(), timestamp, userZoneId)
            .withZoneSameInstant(ZoneId.systemDefault());
    }

    public static ZonedDateTime convertToZonedDateTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            throw new IllegalArgumentException("Timestamp cannot be null or empty.");
        }
        return ZonedDateTime.of(LocalDate.now(),
            LocalTime.parse(timestamp),
            ZoneId.systemDefault());
    }

    public static ZonedDateTime convertToZonedDateTime(LocalTime timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("Timestamp cannot be null or empty.");
        }
        return ZonedDateTime.of(LocalDate.now(), timestamp,
            ZoneId.systemDefault());
    }

    public static String formatCoordinate(final double coordinate) {
        // Locale.US forces '.' as the decimal mark. The value is rounded to 6 places, so
        // 12.3456789 gives "12.345679".
        return String.format(Locale.US, "%.6f", coordinate);
    }

    public static String formatCoordinate(final String coordinate) {
        // Null or empty gives "0.000000".
        if (coordinate == null || coordinate.isEmpty()) {
            return formatCoordinate(0);
        }
        if (coordinate.length() < 10) {
            return coordinate;
        }

        // Cuts to 6 decimals after the first '.' without rounding. "-122.41941550" gives
        // "-122.419415".
        return coordinate.substring(0, Math.min(coordinate.length(), coordinate.indexOf('.') + 7));
    }

    public static String getLocalDateForUser(final Date timestamp) {
        return getDateTime(timestamp, ViperApplication.is24HourTime() ? DATE_DISPLAYED_24_PATTERN : DATE_DISPLAYED_12_PATTERN);
    }

    public static String getFixTime(final Date timestamp) {
        return getDateTime(timestamp, ViperApplication.is24HourTime() ? FIX_DISPLAYED_24_PATTERN : FIX_DISPLAYED_12_PATTERN);
    }

    public static String getDateTime(final Date timestamp, final String pattern) {
        // No locale is given, so AM/PM markers and digits follow the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(timestamp);
    }

    public static long getMonthsFromNowTimestamp(final int months){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // A positive count gives a future time and a negative one a past time. The day clamps at
        // month end.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    ///////////////////////////////
    //// APIs USING JODA //////////
    ///////////////////////////////


    // Calendar

    public static Date getCurrentDateUtc() {
        // A Date has no zone, so the UTC calendar does not change the instant returned.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return calendar.getTime();
    }


    // Joda

    public static DateTime getDateTimeFrom(final Long millis) {
        // A Long binds to Joda's DateTime(Object) constructor, which reads null as the current
        // time.
        return new DateTime(millis);
    }

    public static DateTime getDateTimeFrom(final Long millis, final DateTimeZone dateTimeZone) {
        // Joda reads a null zone as the default zone.
        return new DateTime(millis, dateTimeZone);
    }

    public static DateTime getDateTimeFrom(final String strDateTime) {
        return getDateTimeFrom(strDateTime, CALAMP_ISO_TIMESTAMP_FORMAT);
    }

    public static DateTime getDateTimeFrom(final String strDateTime, final String pattern) {
        if (strDateTime == null || TextUtils.isEmpty(strDateTime)) {
            return null;
        }

        try {
            final org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
            // Parsed in the default zone, because the quoted Z is literal. Any failure, or empty
            // input, gives null.
            return formatter.parseDateTime(strDateTime);
        } catch (final Throwable throwable) {
            Timber.e(throwable, "Unable to parse String Date");
        }

        return null;
    }

    public static String formatDateTime(final DateTime jodaDateTime) {
        return formatDateTime(jodaDateTime, CALAMP_ISO_TIMESTAMP_FORMAT);
    }

    public static String formatDateTime(final Date date, final String pattern, final boolean local) {
        if (local) {
            return formatDateTime(new DateTime(date).toLocalDateTime().toDateTime(), pattern);
        }
        return formatDateTime(new DateTime(date), pattern);
    }

    public static String formatDateTime(final DateTime jodaDateTime, final String pattern) {
        // Formats in the DateTime's own zone.
        return jodaDateTime.toString(DateTimeFormat.forPattern(pattern));
    }

    public static long getUtcTime() {
        Date d = getCurrentDateUtc();
        return d.getTime();
    }

}
