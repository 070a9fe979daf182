/*
 * Two equal-width TextViews sit in one horizontal row, and the single firstButtonChecked flag
 * decides which one gets the checked style. Clicks and outside callers both go through
 * setFirstButtonChecked, which restyles first and then notifies the callback. Colours come from
 * the abstract getters on every refresh.
 */
package com.melrotro.viper.view.togglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two side-by-side buttons of which exactly one is checked (°F / °C, always / scheduled ...).
 * Their labels come from {@code android:textOn} (first) and {@code android:textOff} (second).
 * Subclasses give the colours.
 */
public abstract class AbstractToggleButton extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onFirstChecked();

        void onSecondaryChecked();
    }

    private static final int[] LABEL_ATTRS = {android.R.attr.textOn, android.R.attr.textOff};

    private final TextView firstButton;
    private final TextView secondButton;
    /**
     * True by default, so the first button is checked on creation. The constructor's refresh runs
     * before any callback is set.
     */
    private boolean firstButtonChecked = true;
    private OnCheckedChangeListener callback;

    public AbstractToggleButton(Context context) {
        this(context, null);
    }

    public AbstractToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstButton = createButton(context);
        secondButton = createButton(context);
        // With null attrs (the one-argument constructor), getText returns null and the labels stay
        // empty. recycle returns the pooled TypedArray.
        TypedArray labels = context.obtainStyledAttributes(attrs, LABEL_ATTRS);
        firstButton.setText(labels.getText(0));
        secondButton.setText(labels.getText(1));
        labels.recycle();
        firstButton.setOnClickListener(view -> setFirstButtonChecked(true));
        secondButton.setOnClickListener(view -> setFirstButtonChecked(false));
        // This runs during the base constructor, so the subclass getters must not rely on subclass
        // fields, which are not yet set.
        refresh();
    }

    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        // 8dp in pixels: at density 3.0 this is 24px on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        // Zero width with weight 1 splits the row into equal halves.
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    protected abstract int getCheckedBackgroundColor();

    protected abstract int getCheckedTextColor();

    protected abstract int getUncheckedBackgroundColor();

    protected abstract int getUncheckedTextColor();

    public void setCallback(OnCheckedChangeListener callback) {
        this.callback = callback;
    }

    public boolean isFirstButtonChecked() {
        return firstButtonChecked;
    }

    /**
     * Checks one of the two buttons and tells the callback which one is checked now.
     */
    public void setFirstButtonChecked(boolean checked) {
        // There is no check for a change, so tapping the already-checked button restyles it and
        // calls the callback again.
        firstButtonChecked = checked;
        refresh();
        if (callback != null) {
            if (checked) {
                callback.onFirstChecked();
            } else {
                callback.onSecondaryChecked();
            }
        }
    }

    private void refresh() {
        style(firstButton, firstButtonChecked);
        style(secondButton, !firstButtonChecked);
    }

    private void style(TextView button, boolean checked) {
        // Selected state also lets selector drawables and colour state lists react.
        button.setSelected(checked);
        button.setBackgroundColor(checked ? getCheckedBackgroundColor() : getUncheckedBackgroundColor());
        button.setTextColor(checked ? getCheckedTextColor() : getUncheckedTextColor());
    }
}
