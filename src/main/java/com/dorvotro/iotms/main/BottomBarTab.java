/*
 * Builds its views in code. A centred vertical column, with a 24dp icon over an 11sp title, fills
 * the frame. A red pill-shaped badge sits above it and stays hidden until setNum gives a positive
 * count. The selected state colours the title blue or grey.
 */
package com.dorvotro.iotms.main;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * One tab of the BottomBar: an icon over a title, drawn by the selected state, and a badge with
 * the count of new items that hides at 0.
 */
public class BottomBarTab extends FrameLayout {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;

    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        column.addView(mIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setGravity(Gravity.CENTER);
        column.addView(mTitle);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBadge = new TextView(context);
        mBadge.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setMinWidth(dp(16));
        GradientDrawable badge = new GradientDrawable();
        // A radius of half the 16dp height rounds the ends into a pill, and the 16dp minimum width
        // keeps a single digit round.
        badge.setCornerRadius(dp(8));
        badge.setColor(ContextCompat.getColor(context, R.color.red));
        mBadge.setBackground(badge);
        mBadge.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER_HORIZONTAL);
        // The badge is centred horizontally, then shifted 24dp right, which places it beside the
        // upper right of the 24dp icon.
        params.leftMargin = dp(24);
        params.topMargin = dp(2);
        addView(mBadge, params);
        // Applies the grey title colour. This call must come after mTitle is created, because the
        // override uses it.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.blue : R.color.grey));
    }

    public void setNum(int num) {
        mBadge.setText(String.valueOf(num));
        // A count of zero or less hides the badge; the text is still updated.
        mBadge.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // The result is truncated: at density 2.75, dp(2) is 5.5, which becomes 5 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
