package com.melrotro.viper.view.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the modern dashboard while a remote start is in flight: a dimmed layer with a spinner
 * that swallows touches.
 */
public class DashboardSmartstartProgressOverlayView extends FrameLayout {
    private static final int OVERLAY_COLOR = Color.argb(0xCC, 0, 0, 0);

    public DashboardSmartstartProgressOverlayView(Context context) {
        this(context, null);
    }

    public DashboardSmartstartProgressOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(OVERLAY_COLOR);
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
