package com.melrotro.viper.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * A button that steps through a fixed number of states, one per tap, back to the first after the
 * last. The state has already moved on when the click listeners run.
 */
public class MultipleStatesToggleButton extends AppCompatImageButton {
    private static final int DEFAULT_NUMBER_OF_STATES = 3;

    private int numberOfStates = DEFAULT_NUMBER_OF_STATES;
    private int currentState;

    public MultipleStatesToggleButton(Context context) {
        super(context);
    }

    public MultipleStatesToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatesToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState % numberOfStates;
        setImageLevel(this.currentState);
    }

    public void setNumberOfStates(int numberOfStates) {
        this.numberOfStates = numberOfStates;
        setCurrentState(currentState);
    }

    @Override
    public boolean performClick() {
        setCurrentState(currentState + 1);
        return super.performClick();
    }
}
