package com.dorvotro.iotms.utils;

/**
 * Receives the date picked through DateUtils.openDatePiker: id is the caller's request tag,
 * dateType one of DateUtils.DATE_TYPE_*, values {year, month, day}, {year, month} or {year}.
 */
public interface DatePickerSelectedListener {
    void onDateSelected(int id, int dateType, String[] values);
}
