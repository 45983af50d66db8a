/*
 * Intercepts a downward drag when the target is at its top and moves header and target together by
 * translation, to half the finger's travel. On release the layout either animates to the header's
 * height and enters refreshing, or animates back to zero. mOffset is the shared translation that
 * touch handling, setRefreshing and the animator all read and write.
 */
package com.dorvotro.iotms.widget.swipetoload;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;

/**
 * Pull-to-refresh container. Its children are the header (id swipe_refresh_header) laid out just
 * above the top and the target (id swipe_target). Pulling the target down from its top moves both;
 * released past the header's height, the layout starts refreshing and calls onRefresh().
 */
public class SwipeToLoadLayout extends ViewGroup {
    private SwipeToRefreshView mHeader;
    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    /**
     * Current translation of header and target in pixels; each animation starts from it.
     */
    private int mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist among the children, because layout and touch handling use these
        // views without a null check.
        mHeader = findViewById(R.id.swipe_refresh_header);
        mTarget = findViewById(R.id.swipe_target);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header sits fully above the top edge, so it stays out of view until the translation
        // moves it down.
        mHeader.layout(0, -mHeader.getMeasuredHeight(), r - l, 0);
        mTarget.layout(0, 0, r - l, b - t);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Shows or closes the header. It never calls onRefresh(), so a listener may call it with true.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so no animation restarts.
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        mHeader.setState(refreshing ? SwipeToRefreshView.REFRESHING : SwipeToRefreshView.COMPLETE);
        scrollTo(refreshing ? mHeader.getHeight() : 0);
    }

    private boolean canPull() {
        // canScrollVertically(-1) being false means the target is already at its top, so a
        // downward drag pulls instead of scrolling the content.
        return mRefreshEnabled && !mRefreshing && !mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()) {
            // Intercepts once the finger has moved down more than the touch slop from the down
            // point. From then on, events go to onTouchEvent.
            mDragging = ev.getY() - mDownY > mTouchSlop;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = canPull();
        } else if (mDragging && action == MotionEvent.ACTION_MOVE) {
            // Half the finger's travel, so the pull feels damped.
            setOffset((int) Math.max(0, ev.getY() - mDownY) / 2);
            // Example: with a 180 px header, 300 px of travel gives an offset of 150 and the text
            // PULL, and 360 px gives 180 and RELEASE.
            mHeader.setState(mOffset >= mHeader.getHeight() ? SwipeToRefreshView.RELEASE : SwipeToRefreshView.PULL);
        } else if (mDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mDragging = false;
            // The positive-height check keeps an unmeasured header (height 0) from starting a
            // refresh on every release.
            if (mOffset >= mHeader.getHeight() && mHeader.getHeight() > 0) {
                setRefreshing(true);
                if (mListener != null) {
                    mListener.onRefresh();
                }
            } else {
                scrollTo(0);
            }
            return true;
        }
        return mDragging;
    }

    private void scrollTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling first keeps two animators from writing mOffset at once. The new one starts
        // from the current offset and runs for 200 ms.
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(200);
        mAnimator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        mHeader.setTranslationY(offset);
        mTarget.setTranslationY(offset);
    }
}
