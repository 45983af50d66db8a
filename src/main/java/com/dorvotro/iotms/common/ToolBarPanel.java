/*
 * Controls a data-bound toolbar: it takes the title text views and the left and right icon views
 * from the binding, links the left icon and left title to the activity's back action, and offers
 * setters for titles, icons, listeners, colours and visibility. One constructor finds the binding
 * on the activity's toolbar_layout view, the other takes it directly. The right icon starts
 * hidden, and the toolbar pads itself below the status bar only inside a SlideActivity.
 */
package com.dorvotro.iotms.common;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.utils.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

public class ToolBarPanel {

    private final Activity mActivity;
    private TextView mMidTitle;
    private TextView mLeftTitle;
    private TextView mRightTitle;
    private View     mViewRight;
    private ToolbarBinding mBinding;


    private View mViewLeft;

    public ToolBarPanel(Activity activity) {
        mActivity = activity;
        // If this view has no binding attached, findBinding returns null and initView throws on
        // its first access.
        mBinding = DataBindingUtil.findBinding(activity.findViewById(R.id.toolbar_layout));
        initView();
    }

    public ToolBarPanel(Activity activity, ToolbarBinding binding) {
        mActivity = activity;
        mBinding = binding;
        initView();
    }

    public void initView() {
        mMidTitle = mBinding.toolbarMidTitle;
        mLeftTitle = mBinding.toolbarLeftTitle;
        mRightTitle = mBinding.toolbarRightTitle;
        mViewRight = mBinding.ivToolbarRight;
        mViewLeft = mBinding.ivToolbarLeft;
        // Both left views go back; setLeftOnclickListener later replaces only the icon's listener,
        // and the left title keeps going back.
        mViewLeft.setOnClickListener(backClickListener);
        mLeftTitle.setOnClickListener(backClickListener);

        // 沉浸式状态栏
        fixStatusPadding();

        // initIcon shows the right icon and hideRightButton then hides it, so it stays hidden
        // until showRightButton is called.
        initIcon();
        hideRightButton();
    }

    private void initIcon() {
        showRightButton();
    }

    /**
     * 在 SlideActivity 中为状态栏留出顶部空间
     */
    private void fixStatusPadding() {
        // Padding is added only in a SlideActivity, which makes the status bar transparent, and
        // only from API 19 up.
        if (mActivity instanceof SlideActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .KITKAT) {
            StatusBarUtil.fixStatusPadding(mBinding.getRoot());
        }
    }


    public void setMidTitle(String title) {
        mMidTitle.setText(title);
        // Clears any compound drawables so only the text shows.
        mMidTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
        mLeftTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setRightTitle(String title) {
        mRightTitle.setText(title);
    }

    public void setRightTitleOnClickListener(View.OnClickListener onClickListener) {
        mRightTitle.setOnClickListener(onClickListener);
    }

    public void showRightTitle() {
        mRightTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * initView attaches it.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fragmentation activities go through onBackPressedSupport, so their fragment stack
            // handles back first.
            if (mActivity instanceof SupportActivity) {
                ((SupportActivity) mActivity).onBackPressedSupport();
            } else {
                mActivity.onBackPressed();
            }
        }
    };

    public void setRightOnclickListener(View.OnClickListener onclickListener) {
        mViewRight.setOnClickListener(onclickListener);
    }

    public void setLeftOnclickListener(View.OnClickListener onclickListener) {
        mViewLeft.setOnClickListener(onclickListener);
    }

    public void setLeftDrawable(@DrawableRes int drawableRes) {
        // Icons are set as the view's background, so they stretch to the view's size.
        mViewLeft.setBackgroundResource(drawableRes);
    }

    public void setLeftDrawable(Drawable drawable) {
        mViewLeft.setBackground(drawable);
    }

    public void hideRightButton() {
        mViewRight.setVisibility(View.GONE);
    }

    public void showRightButton() {
        mViewRight.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the icon first, then makes it visible.
     */
    public void showRightButton(@DrawableRes int drawableRes) {
        setRightDrawable(drawableRes);
        showRightButton();
    }

    public void setRightDrawable(@DrawableRes int drawableRes) {
        mViewRight.setBackgroundResource(drawableRes);
    }


    public void setRightDrawable(Drawable drawable) {
        mViewRight.setBackground(drawable);
    }

    public void setBackgroundColor(int color) {
        mBinding.getRoot().setBackgroundColor(color);
    }

    public void hideLeftButton() {
        mViewLeft.setVisibility(View.GONE);
    }

    public void showLeftButton() {
        mViewLeft.setVisibility(View.VISIBLE);
    }

    public void hideLeftTitle() {
        mLeftTitle.setVisibility(View.GONE);
    }

    public void setTitleColor(int color) {
        mMidTitle.setTextColor(color);
    }

    public void hide() {
        // Hides the whole toolbar, titles and icons included.
        mBinding.getRoot().setVisibility(View.GONE);
    }

    public void setRightTitleColor(int color) {
        mRightTitle.setTextColor(color);
    }
}
