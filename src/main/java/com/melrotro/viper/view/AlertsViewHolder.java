/*
 * Holds the views of one alert list item for a RecyclerView; ButterKnife.bind fills the fields
 * from the item view, and the setters update them each time the item is bound.
 */
package com.melrotro.viper.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AlertsViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    TextView name;
    TextView title;
    ImageView mapIcon;
    TextView subtitle;
    View view;

    public AlertsViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void setIcon(int iconRes) {
        // A value of -1 means no icon, so the image view is hidden instead of showing a resource
        // left over from a recycled item.
        if ( iconRes == -1) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public void setName(String text) {
        // A colon is appended, so "Speed" shows as "Speed:" and null shows as "null:".
        name.setText(text + ":");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setMapIconVisibility(int visibility) {
        mapIcon.setVisibility(visibility);
    }

    public void setListItemOnClickListener(View.OnClickListener onClickListener){
        view.setOnClickListener(onClickListener);
    }
}
