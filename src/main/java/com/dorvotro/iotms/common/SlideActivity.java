/*
 * Base activity with swipe-to-finish: on create it makes the status bar transparent in light mode,
 * then wraps the window content in a sliding pane whose left pane is an empty view, so dragging
 * the content right uncovers it and a fully opened pane finishes the activity. While dragging, a
 * dark backdrop fades as the offset grows. Subclasses turn this off by overriding
 * isSupportSwipeBack, and every finish plays a closing animation.
 */
package com.dorvotro.iotms.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.app.BaseActivity;
import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.utils.StatusBarUtil;
import com.dorvotro.iotms.widget.CustomSlidingPanelLayout;

import java.lang.reflect.Field;

public abstract class SlideActivity extends BaseActivity implements SlidingPaneLayout
        .PanelSlideListener {
    public static final String TAG = "SlideActivity";

    private SlidingPaneLayout mSlidingPaneLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        initSwipeBackFinish();
    }

    /**
     * 滑动返回实现
     */
    private void initSwipeBackFinish() {
        if (!isSupportSwipeBack()) {
            return;
        }

        mSlidingPaneLayout = new CustomSlidingPanelLayout(this);

        // 通过反射改变mOverhangSize的值为0，
        // 这个mOverhangSize值为菜单到右边屏幕的最短距离，
        // 现在给它改成0
        try {
            Field overhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overhangSize.setAccessible(true);
            // If reflection fails, the stack trace is printed and the layout keeps its default
            // overhang.
            overhangSize.set(mSlidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置监听,只要监听页面滑动就关闭
        mSlidingPaneLayout.setPanelSlideListener(this);
        mSlidingPaneLayout.setSliderFadeColor(ResourceUtils.getColor(android.R.color
                .transparent));

        // 将activity的contentview取出，放入SlidingPaneLayout中，再将SlidingPaneLayout设置进
        // activity中
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 makes the empty view the left pane; the activity content added later at index 1
        // is the panel that slides over it.
        mSlidingPaneLayout.addView(leftView, 0);

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // The decor's first child holds the activity's content; it is removed from the decor
        // before being added to the sliding layout, since a view can have only one parent.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundColor(ResourceUtils.getColor(R.color.f4white));
        decor.removeView(decorChild);
        decor.addView(mSlidingPaneLayout);

        mSlidingPaneLayout.addView(decorChild, 1);

        // 有导航栏时为其留出底部空间
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            mSlidingPaneLayout.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight
                    (this));
        }
    }


    /**
     * 当菜单展开的时候就表示要关闭当前的activity了
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    /**
     * 在拖动的时候将透明度慢慢减小
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Alpha goes from 120 at offset 0 down to 0 when fully open; at offset 0.5 it is 60.
        mSlidingPaneLayout.setBackgroundColor(Color.argb((int) (120 * (1 - slideOffset)), 0, 0, 0));
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish, swipe or not.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }


}
