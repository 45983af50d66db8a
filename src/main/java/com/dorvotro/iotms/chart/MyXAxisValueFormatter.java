/*
 * Labels x-axis positions by using each value, cut to an int, as an index into a list given
 * through setData.
 */
package com.dorvotro.iotms.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyXAxisValueFormatter implements IAxisValueFormatter {

    private List mData;


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String data = "";
        try {
            // Value 2.7 reads element 2; an unset list or an index out of range throws and leaves
            // the empty label.
            data = String.valueOf(mData.get((int) value));
        } catch (Exception e) {

        }
        return data;
    }

    public void setData(List data) {
        mData = data;
    }
}
