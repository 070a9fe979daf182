/*
 * RecyclerView adapter over a list of alerts, inflating item_alert rows into AlertsViewHolder.
 * Each bind maps the alert's event code to an AlertType, which gives the icon and usually the
 * title, and formats the alert date with date and time. Taps are passed to the listener only for
 * alerts that carry GPS coordinates.
 */
package com.melrotro.viper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrotro.viper.R;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.notification.model.AlertType;
import com.melrotro.viper.view.AlertsViewHolder;

import java.util.List;

/**
 * The alert history: one row per alert with its icon, vehicle, title and time. Rows of alerts
 * with a position show a map icon and report their clicks.
 */
public class AlertsAdapter extends RecyclerView.Adapter<AlertsViewHolder> {

    public interface OnListItemClickListener {
        void onListItemClick(Alert alert);
    }

    private final Context context;
    /**
     * Kept by reference, not copied; whoever changes the list must notify the adapter.
     */
    private final List<Alert> alerts;
    private final OnListItemClickListener listener;

    public AlertsAdapter(Context context, List<Alert> alerts, OnListItemClickListener listener) {
        this.context = context;
        this.alerts = alerts;
        this.listener = listener;
    }

    @Override
    public AlertsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert, parent, false);
        return new AlertsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlertsViewHolder holder, int position) {
        Alert alert = alerts.get(position);
        AlertType alertType = AlertType.Companion.fromBackendCode(alert.getEventCodeAsInteger());

        holder.setIcon(alertType.getIconForAlertType());
        holder.setName(alert.getShortName());
        // For an UNKNOWN type the alert's own description is shown; every other type uses its
        // title string resource.
        holder.setTitle(alertType == AlertType.UNKNOWN ? alert.getDescription()
                : context.getString(alertType.getAlertTitleStringRes()));
        // A null date gives an empty subtitle instead of a failed format.
        holder.setSubtitle(alert.getDate() == null ? "" : DateUtils.formatDateTime(context,
                alert.getDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        holder.setMapIconVisibility(alert.hasGpsCoords() ? View.VISIBLE : View.GONE);
        // Every row gets a listener, even rows without coordinates, so a recycled row never keeps
        // an earlier alert's click; the check inside ignores taps on alerts without a position.
        holder.setListItemOnClickListener(view -> {
            if (alert.hasGpsCoords()) {
                listener.onListItemClick(alert);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }
}
