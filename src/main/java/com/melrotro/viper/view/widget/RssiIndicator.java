/*
 * Image view that shows a signal-strength icon picked by level. setLevel hides the view for -1 and
 * shows it for any other value. It then looks up a drawable named ic_rssi_<level> in the app
 * package and displays it.
 */
package com.melrotro.viper.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.Locale;

import timber.log.Timber;

/**
 * RSSI Indicator
 */

public class RssiIndicator extends AppCompatImageView {

    public RssiIndicator(Context context) {
        super(context);
    }

    public RssiIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RssiIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevel(final int rssiLevel) {
        Timber.d("RSSI :: A level [ " + rssiLevel + " ] was emitted");
        // Set the visibility and level (image).
        if(rssiLevel == -1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // The drawable is resolved by name at run time, so level 3 maps to ic_rssi_3. The lookup
        // still runs for -1 and builds the name ic_rssi_-1. getIdentifier returns 0 when no
        // drawable has that name.
        final int drawableIdentifier = getResources().getIdentifier(
                String.format(Locale.US, "ic_rssi_%d", rssiLevel),
                "drawable",
                getContext().getPackageName()
        );
        setImageResource(drawableIdentifier);
    }
}
