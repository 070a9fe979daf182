/*
 * Resizes by stepping the size down one pixel at a time, from the size the view had when it was
 * built, until the text fits between the compound paddings or reaches 10sp. Text changes and width
 * changes both lead to resizeText, which measures on its own copy of the view's paint, so the live
 * paint changes only through setTextSize.
 */
package com.melrotro.viper.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line edit text whose text shrinks, down to a minimum size, so that the whole text fits
 * its width (a 17-character VIN, for one).
 */
public class AutoResizeEditText extends AppCompatEditText {
    private static final float MIN_TEXT_SIZE_SP = 10f;

    /**
     * Read once in init and never updated afterwards, so every resize starts from this ceiling and
     * the text grows back when characters are deleted.
     */
    private float maxTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutoResizeEditText(Context context) {
        super(context);
        init();
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth) {
            resizeText(width);
        }
    }

    private void resizeText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0. Calls that come before init has run still see the field
        // default of 0 for maxTextSize.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        String text = getText() == null ? "" : getText().toString();
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // The loop can end up to 1px below the minimum: with a minimum of 27.5px (10sp at density
        // 2.75), 28 > 27.5 steps to 27 and then stops.
        while (size > minTextSize && measurePaint.measureText(text) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // Pixels, because setTextSize's default unit is sp. Skipping an equal size saves a
        // needless relayout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
