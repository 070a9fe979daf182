/*
 * Row view for one alert: it inflates its own layout, binds its child views, then reads the
 * AlertRowOptions XML attributes and passes each one through its public setter, so XML and code
 * take the same path. The setters store the value and also update the matching child view. An icon
 * id of -1 means no icon, and boolean flags show or hide the edit arrow and the toggle button.
 */
package com.melrotro.viper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.utils.Functions2;

public class AlertRowView extends LinearLayout {

    ProgressToggleButton alertToggleBtn;
    TextView alertSubtitleTextView;
    TextView alertTitleTextView;
    ImageView alertIconImageView;
    ImageView alertArrowImageView;

    private boolean isEditable;
    private String subtitleText;
    private String titleText;
    private int alertIconId;

    public AlertRowView(Context context) {
        this(context, null);
    }

    public AlertRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor stops here, so nothing is inflated or bound and the
        // view fields stay null.
        if(isInEditMode()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_alert_row, this, true);
        // Must come after inflate, because binding looks up child views that only exist once the
        // layout is attached to this view.
        ButterKnife.bind(this);

        // With no icon resource, getResourceId returns -1, so setAlertIconId leaves the icon as
        // the layout defines it; editable defaults to false and the toggle button to visible.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.AlertRowOptions, 0, 0);

        // Indices into R.styleable.AlertRowOptions
        setAlertIconId(a.getResourceId(0, -1));
        setTitleText(a.getString(4));
        setSubtitleText(a.getString(3));
        setEditable(a.getBoolean(1, false));
        setToggleButtonVisibility(a.getBoolean(2, true));

        // The TypedArray is recycled only after every attribute above has been read from it.
        a.recycle();
    }

    public ProgressToggleButton getProgressToggleButton() {
        return alertToggleBtn;
    }

    public void setAlertSubTitle(String subTitle) {
        alertSubtitleTextView.setText(subTitle);
    }

    public boolean isEditable() { return isEditable; }

    public void setToggleButtonVisibility(boolean visibility) {
        alertToggleBtn.setVisibility(visibility ? VISIBLE : GONE );
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
        alertArrowImageView.setVisibility(isEditable ? VISIBLE : GONE);
    }

    /**
     * Swaps the icon for the toggle button; a later setAlertIconId with a real id shows the icon
     * again but leaves the toggle visible.
     */
    public void showToggleButton() {
        alertIconImageView.setVisibility(GONE);
        alertToggleBtn.setVisibility(VISIBLE);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;

        // A null title clears the stored field but leaves the previously shown text on screen.
        if (titleText != null) {
            alertTitleTextView.setText(BrandUtils.getBrandedString(getContext(), titleText));
        }
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setSubtitleText(String subtitleText) {
        // The field takes the result of Functions2.returnWhenSet, with "" as its last argument,
        // while the text view is set from the parameter itself.
        this.subtitleText = Functions2.returnWhenSet(subtitleText, String::toString, "");
        alertSubtitleTextView.setText(subtitleText);
    }

    public int getAlertIconId() {
        return alertIconId;
    }

    public void setAlertIconId(int alertIconId) {
        this.alertIconId = alertIconId;
        if (alertIconId != -1) {
            alertIconImageView.setImageResource(alertIconId);
            alertIconImageView.setVisibility(VISIBLE);
        }
    }
}
