/*
 * Formats y-axis values with grouping separators and a fixed count of decimals, one by default or
 * two when the constructor flag is true.
 */
package com.dorvotro.iotms.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat      mFormat;

    public MyYAxisValueFormatter() {

        // With this pattern 1234.56 becomes 1,234.6 and 0.04 becomes 0.0; the separators follow
        // the default locale.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    public MyYAxisValueFormatter(boolean showTwoDecimal) {

        mFormat = showTwoDecimal ? new DecimalFormat("###,###,###,##0.00") :
                new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        return mFormat.format(value);
    }
}
