/*
 * Stand-in for AndroidPicker's OptionPicker (not served by any registry), written from the app's
 * calls: one wheel of the given items; confirm reports the chosen index and item.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = makeWheel(row, 0, items.length - 1, selectedIndex, items);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
        }
    }

    public static abstract class OnOptionPickListener {

        public abstract void onOptionPicked(int index, String item);
    }
}
