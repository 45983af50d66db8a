package com.dorvotro.iotms.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Dates as the pickers check them and as the platform writes them. */
public class DateTest {

    @Test
    public void todayIsInRangeAfterTheDayTheClassWasLoaded() {
        // As if the class had been loaded yesterday and the process had lived on past midnight.
        DateUtils.currentDate.add(Calendar.DAY_OF_MONTH, -1);
        assertFalse(DateUtils.outOFdateRange(DateUtils.DATE_TYPE_DAY, TimeUtils.getYearMonthDay(new Date()).split("-")));
    }

    @Test
    public void rfcTextOutsideChinaTimeNamesTheSameInstant() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Date date = TimeUtils.getDateFromRFC("2026-06-02T08:00:00+0800");
            assertEquals("2026-06-02T08:00:00+08:00", TimeUtils.getRFCFromDate(date));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
