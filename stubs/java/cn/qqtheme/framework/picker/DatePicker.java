/*
 * Stand-in for AndroidPicker's DatePicker (not served by any registry), written from the app's
 * calls: year, month and (unless YEAR_MONTH) day wheels; confirm reports them as decimal strings,
 * month and day zero-padded to two digits.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Its wheels are the platform's NumberPickers, which WheelPicker places in an AlertDialog, unlike
 * AndroidPicker, which draws its own wheel views; the values reported on confirm are still the
 * year plus the month and day padded to two digits.
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 2010, endYear = 2030;
    private final Calendar selected = Calendar.getInstance();
    private OnDatePickListener listener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        yearWheel = makeWheel(row, startYear, endYear, selected.get(Calendar.YEAR), null);
        monthWheel = makeWheel(row, 1, 12, selected.get(Calendar.MONTH) + 1, null);
        if (mode == YEAR_MONTH) return;
        dayWheel = makeWheel(row, 1, daysInMonth(), selected.get(Calendar.DAY_OF_MONTH), null);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayWheel.setMaxValue(daysInMonth());
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(yearWheel.getValue());
        String month = twoDigits(monthWheel.getValue());
        if (listener instanceof OnYearMonthDayPickListener && dayWheel != null) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(year, month, twoDigits(dayWheel.getValue()));
        } else if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(year, month);
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {

        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {

        void onDatePicked(String year, String month);
    }
}
