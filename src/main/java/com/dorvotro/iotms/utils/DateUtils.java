/*
 * Opens year, year-month or year-month-day pickers from the picker library and reports the choice
 * back through a DatePickerSelectedListener, and also checks, joins, formats and parses those same
 * date values. A date travels as a string array of one, two or three parts, matching the date
 * type. openDatePiker takes such an array for preselection, the nested listener adapters pass one
 * to the caller with the request id, and outOFdateRange and getValueOfCalender accept the same
 * shape. Today's date comes from getCurrentDate, which refreshes the shared static fields on each
 * call.
 */
package com.dorvotro.iotms.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Cached parts of today's date, refreshed by every getCurrentDate call; the month is 1-based.
     */
    private static int currentYear;
    private static int currentMonth;
    private static int currentDay;
    /**
     * Date type codes used throughout to choose the picker, the formatter and the array length.
     */
    public static final int DATE_TYPE_YEAR = 3;
    public static final int DATE_TYPE_MONTH = 2;
    public static final int DATE_TYPE_DAY = 1;
    static Calendar currentDate = Calendar.getInstance();

    /**
     * Shows the picker for dateType with the array's values preselected, and the chosen value
     * comes back with id, so one listener can serve several fields. For the year type nothing is
     * shown unless exactly one year is given; unknown types show nothing.
     */
    public static void openDatePiker(int id, int dateType, Activity activity, DatePickerSelectedListener listener, String[] arr) {
        if (dateType == DATE_TYPE_YEAR) {
            if (arr != null && arr.length == 1) {
                int currYear = getCurrentDate(dateType);
                int selectYear = Integer.parseInt(arr[0].trim());
                OptionPicker picker;

                // When the current year is the one selected, the list is the ten years ending with
                // it, and the last one is preselected.
                if (currYear == selectYear) {
                    String[] years = new String[10];
                    for (int i = 0; i < years.length; i++) {
                        years[i] = String.valueOf(currYear - (9 - i));
                    }
                    picker = new OptionPicker(activity, years);
                    picker.setOffset(2);
                    picker.setSelectedIndex(years.length - 1);
                } else {
                    // Otherwise the list is centred on the selected year and reaches offset years
                    // to each side, so its last entry is the current year. With the selected year
                    // two before the current one, offset is 2, five years are listed and index 2
                    // is preselected. The selected year must not be later than the current year,
                    // or the array size goes negative.
                    int offset = currYear - selectYear;
                    String[] years3 = new String[offset * 2 + 1];
                    for (int i = 0; i < offset; i++) {
                        int year = selectYear - offset + i;
                        years3[i] = String.valueOf(year);
                    }
                    years3[offset] = String.valueOf(selectYear);

                    for (int i = 1; i <= offset; i++) {
                        int year = selectYear + i;
                        years3[offset + i] = String.valueOf(year);
                    }

                    picker = new OptionPicker(activity, years3);
                    picker.setOffset(offset);
                    picker.setSelectedIndex(offset);
                }
                picker.setTextSize(20);
                picker.setOnOptionPickListener(new OptionPickListener(listener, id, dateType));
                picker.show();
            }
        } else if (dateType == DATE_TYPE_MONTH) {
            // The year-month and full-date pickers run from a fixed first year through the current
            // year.
            DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
            picker.setRange(2017, getCurrentDate(DATE_TYPE_YEAR));
            if (arr != null && arr.length == 2) {
                picker.setSelectedItem(Integer.parseInt(arr[0].trim()), Integer.parseInt(arr[1].trim()));
            }
            picker.setOnDatePickListener(new YearMonthPickListener(listener, id, dateType));
            picker.setTextSize(20);
            picker.show();
        } else if (dateType == DATE_TYPE_DAY) {
            DatePicker picker = new DatePicker(activity);
            picker.setRange(2017, getCurrentDate(DATE_TYPE_YEAR));
            if (arr != null && arr.length == 3) {
                picker.setSelectedItem(Integer.parseInt(arr[0].trim()), Integer.parseInt(arr[1].trim()), Integer.parseInt(arr[2].trim()));
            }
            picker.setOnDatePickListener(new YearMonthDayPickListener(listener, id, dateType));
            picker.setTextSize(20);
            picker.show();
        }

    }

    /**
     * Returns the current year, the 1-based month or the day of the month; any other type gives
     * -1.
     */
    public static int getCurrentDate(int dateType) {
        // Read anew on each call, so a process that lives past midnight sees the new day.
        currentDate = Calendar.getInstance();
        currentYear = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        currentMonth = currentDate.get(Calendar.MONTH) + 1;
        currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        if (dateType == DATE_TYPE_YEAR) {
            return currentYear;
        } else if (dateType == DATE_TYPE_MONTH) {
            return currentMonth;
        } else if (dateType == DATE_TYPE_DAY) {
            return currentDay;
        }
        return -1;
    }

    /**
     * True when the given date is later than today, judged at the level of detail of dateType;
     * arrays of the wrong length and unknown types give false.
     */
    public static boolean outOFdateRange(int dateType, String[] arr) {
        long startTime = 0, endTime = 0;
        if (dateType == DATE_TYPE_YEAR) {
            if (arr != null && arr.length == 1) {
                if (Integer.parseInt(arr[0].trim()) > getCurrentDate(DATE_TYPE_YEAR)) {
                    return true;
                }
            }
        } else if (dateType == DATE_TYPE_MONTH) {
            if (arr != null && arr.length == 2) {
                if (Integer.parseInt(arr[0].trim()) > getCurrentDate(DATE_TYPE_YEAR)) {
                    return true;
                } else if (Integer.parseInt(arr[0].trim()) == getCurrentDate(DATE_TYPE_YEAR)) {
                    if (Integer.parseInt(arr[1].trim()) > getCurrentDate(DATE_TYPE_MONTH)) {
                        return true;
                    }
                }
            }
        } else if (dateType == DATE_TYPE_DAY) {
            if (arr != null && arr.length == 3) {
                int year = Integer.parseInt(arr[0].trim());
                int month = Integer.parseInt(arr[1].trim());
                int day = Integer.parseInt(arr[2].trim());
                // Packing as year*10000 + month*100 + day makes numeric order match date order,
                // because month and day each fit in two digits: year Y, March 5 becomes Y0305,
                // which is greater than Y0228 for February 28.
                startTime = day + month * 100 + year * 10000;
                endTime = getCurrentDate(DATE_TYPE_DAY) + getCurrentDate(DATE_TYPE_MONTH) * 100 + getCurrentDate(DATE_TYPE_YEAR) * 10000;
                if (startTime > endTime) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes seconds since the epoch as text, scales them to milliseconds and formats the result in
     * the device's default time zone; non-numeric input throws NumberFormatException.
     */
    public static String getStringToDate(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.parseLong(string) * 1000;
        return simpleDateFormat.format(new Date(time));
    }

    public static String getStringformatDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getStringformatTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Joins the parts with "-": {"12", "3"} gives "12-3", and an empty array gives an empty
     * string.
     */
    @NonNull
    public static String getValueOfCalender(@NonNull String[] cal) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < cal.length; i++) {
            value.append(cal[i]);
            if (i < cal.length - 1) {
                value.append("-");
            }
        }
        return value.toString();
    }

    /**
     * Picks the pattern that matches the array shape of a date type; unknown types fall back to
     * year-month-day.
     */
    public static SimpleDateFormat getFormatter(int dateType) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        switch (dateType) {
            case DATE_TYPE_YEAR:
                formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
                break;
            case DATE_TYPE_MONTH:
                formatter = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                break;
            case DATE_TYPE_DAY:
                formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
        }

        return formatter;
    }

    /**
     * Parsing with a ParsePosition returns null on failure instead of throwing ParseException, so
     * callers must check for null.
     */
    public static Date getDateOfCalender(int dateType, @NonNull String value) {
        SimpleDateFormat formatter = getFormatter(dateType);

        return formatter.parse(value, new ParsePosition(0));
    }

    /**
     * Each adapter passes on the picker's chosen parts, with the stored id and dateType, in the
     * array shape that matches its type; a null listener turns the pick into a no-op.
     */
    static class YearMonthDayPickListener implements DatePicker.OnYearMonthDayPickListener {
        final DatePickerSelectedListener listener;
        final int id;
        final int dateType;

        YearMonthDayPickListener(DatePickerSelectedListener listener, int id, int dateType) {
            this.listener = listener;
            this.id = id;
            this.dateType = dateType;
        }

        @Override
        public void onDatePicked(String year, String month, String day) {
            if (listener != null) {
                listener.onDateSelected(id, dateType, new String[]{year, month, day});
            }
        }
    }

    static class YearMonthPickListener implements DatePicker.OnYearMonthPickListener {
        final DatePickerSelectedListener listener;
        final int id;
        final int dateType;

        YearMonthPickListener(DatePickerSelectedListener listener, int id, int dateType) {
            this.listener = listener;
            this.id = id;
            this.dateType = dateType;
        }

        @Override
        public void onDatePicked(String year, String month) {
            if (listener != null) {
                listener.onDateSelected(id, dateType, new String[]{year, month});
            }
        }
    }

    static class OptionPickListener extends OptionPicker.OnOptionPickListener {
        final DatePickerSelectedListener listener;
        final int id;
        final int dateType;

        OptionPickListener(DatePickerSelectedListener listener, int id, int dateType) {
            this.listener = listener;
            this.id = id;
            this.dateType = dateType;
        }

        @Override
        public void onOptionPicked(int index, String item) {
            if (listener != null) {
                listener.onDateSelected(id, dateType, new String[]{item});
            }
        }
    }

    /**
     * Parses startTime through TimeUtils.getDateFromRFC, then appends a unit character to the part
     * that type 1, 2 or 3 selects; any other type gives an empty string.
     */
    public static String formatTime(int type, String startTime) {
        String time = "";
        switch (type) {
            case 1:
                time = TimeUtils.getHH(TimeUtils.getDateFromRFC(startTime)) + "时";
                break;
            case 2:
                time = TimeUtils.getdd(TimeUtils.getDateFromRFC(startTime)) + "日";
                break;
            case 3:
                time = TimeUtils.getMM(TimeUtils.getDateFromRFC(startTime)) + "月";
                break;
        }
        return time;
    }
}
