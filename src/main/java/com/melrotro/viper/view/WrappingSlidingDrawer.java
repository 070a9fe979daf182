/*
 * Overrides two steps of SlidingDrawer. Touch interception is skipped inside the visible bounds of
 * the registered child. Measuring sizes the handle first, gives the content the height that is
 * left, and reports the handle plus the content, capped to the parent's limit.
 */
package com.melrotro.viper.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A vertical SlidingDrawer whose height wraps its handle and content instead of filling its
 * parent. One view inside the handle may be marked clickable: touches on it reach that view and
 * do not move the drawer.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {
    private final Rect childRect = new Rect();
    /**
     * While null, every touch goes to the SlidingDrawer's own handling.
     */
    private View clickableChild;

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChildClickable(View child) {
        this.clickableChild = child;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (clickableChild != null && clickableChild.isShown()) {
            // Compares the child's rectangle from getGlobalVisibleRect with the raw event
            // coordinates. Returning false leaves the touch for the child.
            clickableChild.getGlobalVisibleRect(childRect);
            if (childRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        View handle = getHandle();
        View content = getContent();
        if (handle == null || content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measured first, because its height is taken off what the content may use.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int handleHeight = handle.getMeasuredHeight();
        // Example: AT_MOST 800 with a 100px handle gives content AT_MOST 700. An unspecified
        // parent leaves the content unbounded, and a handle taller than the limit gives the
        // content 0.
        int contentHeightSpec = heightSpecMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, heightSpecSize - handleHeight), MeasureSpec.AT_MOST);
        // The width mode is not read: the content always gets exactly the spec width.
        content.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = handleHeight + content.getMeasuredHeight();
        if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
            // Under an EXACTLY or AT_MOST parent, the height never exceeds the spec size.
            height = Math.min(height, heightSpecSize);
        }
        setMeasuredDimension(widthSpecSize, height);
    }
}
