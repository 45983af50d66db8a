/*
 * Stand-in for AndroidPicker (not served by any registry), written from the app's calls: the base
 * of its pickers, a dialog of NumberPicker wheels with cancel and confirm.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelPicker {

    protected final Activity activity;
    protected int offset = 2;
    private int textSize = 16;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Items shown above and below the selection; NumberPicker always shows one each. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    /** A wheel from min to max (labels, if given, shown in place of the numbers) at value. */
    protected NumberPicker makeWheel(LinearLayout row, int min, int max, int value, String[] labels) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        row.addView(wheel);
        return wheel;
    }

    /** Adds the wheels to the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called on confirm with the wheels' values. */
    protected abstract void onSubmit();

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        makeWheels(row);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
    }
}
