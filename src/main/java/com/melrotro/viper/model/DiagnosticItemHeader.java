/*
 * Header entry for a diagnostics list that holds when a code last occurred and how many codes
 * there are.
 */
package com.melrotro.viper.model;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DiagnosticItemHeader implements DiagnosticsItem {

    private final Date lastOccurrence;
    private final int numberOfOccurrences;

    public DiagnosticItemHeader(Date lastOccurrence, int numberOfOccurrences) {
        this.lastOccurrence = lastOccurrence;
        this.numberOfOccurrences = numberOfOccurrences;
    }

    public String getLastUpdateTime() {
        Calendar lastOccurrenceDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // lastOccurrence.getTime() is read as seconds and scaled to milliseconds, so a Date
        // holding 1000 becomes 1,000,000 ms. The text uses short US date and time formats.
        lastOccurrenceDate.setTimeInMillis(TimeUnit.SECONDS.toMillis(lastOccurrence.getTime()));
        return DateFormat
                .getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US)
                .format(lastOccurrenceDate.getTime());
    }

    public int getNumberOfCodes() {
        return numberOfOccurrences;
    }
}
