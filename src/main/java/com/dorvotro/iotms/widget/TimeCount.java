package com.dorvotro.iotms.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * The countdown on the "get code" button: disabled and showing the seconds left until it ends.
 */
public class TimeCount extends CountDownTimer {

    private TextView mButton;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(mButton.getContext().getString(R.string.sms_code_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(R.string.get_sms_code);
    }
}
