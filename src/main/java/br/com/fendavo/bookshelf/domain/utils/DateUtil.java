/*
 * Converts between Date, Calendar and strings in three families of formats. These are app display
 * forms built on dd/MM/yyyy, a minute-precision UTC form yyyy-MM-dd'T'HH:mm'Z', and ISO 8601
 * through the shared formatterAPI. It also computes week, month and year boundaries from the
 * device clock. Failure handling differs per method: some return null, some an empty string, some
 * the input unchanged, and some throw on null. Callers must check each method's own contract.
 */
package br.com.fendavo.bookshelf.domain.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * One ISO8601DateFormat instance shared by every method here. It parses API strings and
     * produces the start and end of day strings; the two FromString methods reset its zone to UTC
     * before parsing.
     */
    private static DateFormat formatterAPI = new ISO8601DateFormat();

    /**
     * Works on a clone, so the caller's calendar is untouched and the time of day is kept.
     */
    public static Calendar getStartDateCurrentWeek(Calendar calendar) {
        Calendar now = null;

        if (calendar != null) {
            now = (Calendar) calendar.clone();
            // Moves back to the locale's first day of the week, e.g. Wednesday with Sunday first
            // moves back 3 days; returns null for null input.
            now.add(Calendar.DAY_OF_WEEK, -((now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7));
        }

        return now;
    }

    /**
     * Adds six days to a clone of the input; it expects a week start, so Sunday the 1st gives
     * Saturday the 7th. Unlike getStartDateCurrentWeek, a null input is not accepted.
     */
    public static Calendar getEndDateCurrentWeek(Calendar calendar) {
        Calendar now = (Calendar) calendar.clone();
        now.add(Calendar.DAY_OF_YEAR, 6);
        return now;
    }

    public static Date addSecondsToCurrentDate(int seconds) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, seconds);
        return cal.getTime();
    }

    /**
     * Calendar.add carries into larger fields, so 23:59:30 plus 45 seconds gives 00:00:15 the next
     * day. Negative seconds move backwards.
     */
    public static Date addSecondsToCurrentDate(Date date, int seconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.SECOND, seconds);
        return cal.getTime();
    }

    /**
     * Gives January 1 of the current year, keeping the current time of day rather than midnight.
     */
    public static Date getFirstDateYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        int year = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, year);
        Date date = c.getTime();
        return date;
    }

    /**
     * Gives December 31 of the current year at the current time of day. Calendar resolves fields
     * lazily, so setting day 31 before the month does not roll over even when called in a short
     * month.
     */
    public static Date getLastDateYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 31);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        int year = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, (year));
        Date date = c.getTime();
        return date;
    }

    /**
     * Day, month, year and full weekday name in the device locale, such as 05/03/2020 - Thursday.
     * Unlike the next method, it has no null guard.
     */
    public static String fullFormattedDateTimeLiteralToApp(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - EEEE", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Returns an empty string for a null date.
     */
    public static String fullFormattedDateTimeToApp(Date date) {
        String formattedDateTime = "";

        if (date != null) {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault());
            formattedDateTime = dateFormat.format(date);
        }

        return formattedDateTime;
    }

    /**
     * Formats in UTC to the minute, dropping seconds. For example, 14:30:45 on a device three
     * hours behind UTC gives 2020-03-05T17:30Z.
     */
    public static String fullFormattedDate(Date date) {
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'";
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        dateFormat.setTimeZone(tz);

        return dateFormat.format(date);
    }

    /**
     * Inverse of fullFormattedDate. The result has zero seconds, and null is returned when the
     * text does not match.
     */
    public static Date dateFromFullFormatDateString(String isoDate) {
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'";
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        dateFormat.setTimeZone(tz);

        try {
            return dateFormat.parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses an ISO string and renders dd/MM/yyyy in the device zone. For example,
     * 2020-03-05T02:00:00Z on a device three hours behind UTC gives 04/03/2020. On any parse
     * error, the original string is returned unchanged.
     */
    public static String formattedDateFromString(String dateStr) {
        formatterAPI.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = formatterAPI.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return dateStr;
        }

        SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        newFormat.setTimeZone(TimeZone.getDefault());

        return newFormat.format(date);
    }

    /**
     * Same flow as formattedDateFromString, but renders HH:mm without an explicit locale. The
     * input is returned unchanged on failure.
     */
    public static String formattedTimeFromString(String dateStr) {
        formatterAPI.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = formatterAPI.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return dateStr;
        }

        SimpleDateFormat newFormat = new SimpleDateFormat("HH:mm");
        newFormat.setTimeZone(TimeZone.getDefault());

        return newFormat.format(date);
    }

    /**
     * Tries dd/MM/yyyy first and falls back to yyyy-MM-dd. The date is set to local midnight and
     * written through formatterAPI. An empty string is returned when neither pattern parses.
     */
    public static String startDateTimeFromString(String dateStr) {
        Calendar cal;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (date == null) {
            try {
                date = dateFormatter2.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (date != null) {
            cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            return formatterAPI.format(cal.getTime());
        }

        return "";
    }

    /**
     * Date-based counterpart of startDateTimeFromString. It returns an empty string for null.
     */
    public static String startDateTimeFromDate(Date date) {
        String result = "";

        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            result = formatterAPI.format(cal.getTime());
        }

        return result;
    }

    /**
     * Sets 23:59:59 local time on the given date and writes it as ISO. It returns an empty string
     * for null.
     */
    public static String endDateTimeFromDate(Date date) {
        String result = "";

        if (date != null) {
            Calendar cal;
            cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);

            result = formatterAPI.format(cal.getTime());
        }

        return result;
    }

    /**
     * Same two-pattern fallback as startDateTimeFromString, but ends at 23:59:59 local time. It
     * returns an empty string if nothing parses.
     */
    public static String endDateTimeFromString(String dateStr) {
        Calendar cal;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (date == null) {
            try {
                date = dateFormatter2.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (date != null) {
            cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);

            return formatterAPI.format(cal.getTime());
        }
        return "";
    }

    /**
     * Uses the UTC calendar day, which can differ from the local day. For example, 22:00 on 4
     * March at three hours behind UTC gives 2020-03-05.
     */
    public static String backendFormattedDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(date);
    }

    public static String formattedDateFromCalendar(Calendar cal) {
        // Formats the calendar's date for display in the device zone.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(cal.getTime());
    }

    /**
     * Round-trips through the UTC minute string and the ISO parser, so the result is the local
     * HH:mm of the calendar's time.
     */
    public static String formattedTimeFromCalendar(Calendar cal) {
        return formattedTimeFromString(fullFormattedDate(cal.getTime()));
    }

    /**
     * Expects the fullFormattedDate form and returns null for a null string.
     */
    public static Calendar calendarFromFormattedDate(String date) {
        Calendar cal = null;
        if (date != null) {
            Date dt = dateFromFullFormatDateString(date);
            cal = new GregorianCalendar();
            cal.setTime(dt);
        }
        return cal;
    }

    /**
     * Inverse of fullFormattedDateTimeToApp. It returns null when the text does not match
     * dd/MM/yyyy - HH:mm.
     */
    public static Calendar calendarFromAppDate(String date) {
        Calendar cal = Calendar.getInstance();
        DateFormat formatterApp = new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault());

        Date parsedDate = null;

        try {
            parsedDate = formatterApp.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parsedDate != null) {
            cal.setTime(parsedDate);
        } else {
            cal = null;
        }


        return cal;
    }

    /**
     * Maps each day of the given zero-based month in the current year to its short weekday name,
     * in day order. For month 1 in 2020 it yields 29 entries starting 1 to Sat. Day 1 is set
     * before the month so the start cannot overflow. A month outside 0 to 11 rolls into another
     * month, and the map comes back empty.
     */
    public static Map<Integer, String> getDaysFromMonth(int month) {
        Map<Integer, String> days = new LinkedHashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);

        while (month == cal.get(Calendar.MONTH)) {
            days.put(cal.get(Calendar.DAY_OF_MONTH), format.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    /**
     * Zero-based, so January is 0.
     */
    public static int getCurrentMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        return calendar != null ? calendar.get(Calendar.MONTH) : 0;
    }

    /**
     * Midnight on day 1 of the given zero-based month in the current year. Milliseconds keep the
     * current clock value.
     */
    public static Date getFirstDayOfMonth(int month) {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTime();
    }

    public static Date getLastDayOfMonth(int month) {
        Calendar cal = Calendar.getInstance();

        // start from day 1 so a shorter target month does not roll over
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        // getActualMaximum is read after the month is set, so February 2020 gives 29 and April
        // gives 30.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        return cal.getTime();
    }

    /**
     * Short weekday name in the device locale. It returns an empty string for null.
     */
    public static String getLiteralDayOfWeekNameFromDate(Date date) {
        String result = "";

        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
            result = format.format(date);
        }

        return result;
    }

    /**
     * Day of month from 1 to 31, or 0 for null.
     */
    public static int getDayNumberFromDate(Date date) {
        int result = 0;

        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            result = cal.get(Calendar.DAY_OF_MONTH);
        }

        return result;
    }

    /**
     * Parses yyyy-MM-dd as local midnight. It returns null on a mismatch.
     */
    public static Date convertStringToDate(String dateStr) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
