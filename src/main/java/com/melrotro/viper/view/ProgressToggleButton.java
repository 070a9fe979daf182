package com.melrotro.viper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.melrotro.viper.view.common.CommandButton;

/**
 * An on/off toggle that shows a spinner while the change it asked for is in flight. A tap does not
 * flip it: the owner flips it with {@link #toggleState()}, or sets it with {@link #setState} once
 * the change is confirmed.
 */
public class ProgressToggleButton extends FrameLayout implements CommandButton {

    public enum ProgressToggleButtonState {
        ON, OFF, PENDING
    }

    private final CheckBox checkBox;
    private final ProgressBar progressBar;
    private boolean checked;
    private boolean pending;

    public ProgressToggleButton(Context context) {
        this(context, null);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Same as {@link #isChecked()}; lets Kotlin callers write {@code state = enabled}.
     */
    public boolean getState() {
        return checked;
    }

    /**
     * Ends any spinner and shows the given state.
     */
    public void setState(boolean checked) {
        this.checked = checked;
        this.pending = false;
        refresh();
    }

    public void setState(ProgressToggleButtonState state) {
        if (state == ProgressToggleButtonState.PENDING) {
            startAnimating();
        } else {
            setState(state == ProgressToggleButtonState.ON);
        }
    }

    public ProgressToggleButtonState getButtonState() {
        if (pending) {
            return ProgressToggleButtonState.PENDING;
        }
        return checked ? ProgressToggleButtonState.ON : ProgressToggleButtonState.OFF;
    }

    /**
     * Flips the shown state without a spinner.
     */
    public void toggleState() {
        setState(!checked);
    }

    public void startAnimation() {
        startAnimating();
    }

    @Override
    public void startAnimating() {
        pending = true;
        refresh();
    }

    public void stopAnimating() {
        stopAnimating(false);
    }

    /**
     * Ends the spinner; when the change went through, the toggle flips.
     */
    @Override
    public void stopAnimating(boolean toggle) {
        setState(toggle ? !checked : checked);
    }

    /**
     * Ends the spinner and leaves the state as it was.
     */
    @Override
    public void cancelAnimation() {
        stopAnimating(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    private void refresh() {
        checkBox.setChecked(checked);
        checkBox.setVisibility(pending ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(pending ? View.VISIBLE : View.GONE);
    }
}
