package com.melrotro.viper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.model.DiagnosticItemContent;
import com.melrotro.viper.model.DiagnosticItemHeader;
import com.melrotro.viper.model.DiagnosticsItem;

import java.util.List;

/**
 * An adapter that shows diagnostics items, both headers and contents, in the
 * same list.
 */
public class DiagnosticsAdapter extends ArrayAdapter<DiagnosticsItem> {

    /**
     * Values must stay within 0 to getViewTypeCount() - 1, since ListView uses them to index its
     * recycle pools.
     */
    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    public DiagnosticsAdapter(Context context, List<DiagnosticsItem> diagnosticsItems) {
        super(context, 0, diagnosticsItems);
    }

    /**
     * Two types let ListView pass getView only a convertView of the same type, so the tag casts
     * below find the matching holder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * We look for errors and we present them differently. There are 2
     * components that the user sees, a header, which only contains information
     * and the contents.
     *
     * Both header and errors are presented inside the list view.
     *
     * If the object is a DiagnosticItemContent, then it's a list item,
     * otherwise it's a header.
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Any item that is not a DiagnosticItemContent is treated as a header and later cast to
        // DiagnosticItemHeader, so any other subtype throws ClassCastException there.
        return (getItem(position) instanceof DiagnosticItemContent) ? VIEW_TYPE_CONTENT : VIEW_TYPE_HEADER;
    }

    /**
     * The header is not clickable, but the content is clickable.
     *
     * @param position
     * @return
     */
    @Override
    public boolean isEnabled(int position) {
        // Header rows return false, so ListView does not report clicks on them.
        return (getItem(position) instanceof DiagnosticItemContent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // We treat the header differently from the contents.
        return (getItemViewType(position) == VIEW_TYPE_CONTENT)
                ? getViewItem(position, convertView, parent)
                : getViewSection(position, convertView, parent);
    }

    private View getViewItem(int position, View convertView, ViewGroup parent) {
        ViewHolderContent holder;
        DiagnosticItemContent content = (DiagnosticItemContent) getItem(position);

        if (convertView == null || !(content instanceof DiagnosticItemContent)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnostics, parent, false);
            holder = new ViewHolderContent();
            holder.errorCode = (TextView) convertView.findViewById(R.id.item_diagnostics_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderContent) convertView.getTag();
        }

        // The format string receives the item's code as its single argument.
        holder.errorCode.setText(getContext().getString(R.string.diagnostics_error, content.getCode()));
        return convertView;
    }

    private View getViewSection(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader headerHolder;
        DiagnosticItemHeader header = (DiagnosticItemHeader) getItem(position);

        if (convertView == null || !(header instanceof DiagnosticItemHeader)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnostics_section, parent, false);
            headerHolder = new ViewHolderHeader();
            headerHolder.lastUpdate = (TextView) convertView.findViewById(R.id.item_diagnostics_last_update);
            headerHolder.numberOfAlerts = (TextView) convertView.findViewById(R.id.item_diagnostics_number_of_alerts);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (ViewHolderHeader) convertView.getTag();
        }

        headerHolder.lastUpdate.setText(getContext().getString(R.string.diagnostics_last_update, header.getLastUpdateTime()));
        // The plural word is chosen by the code count, e.g. one form for 1 and another for 3; the
        // title then gets both the count and that word.
        String plural = getContext().getResources().getQuantityString(R.plurals.diagnostics_alerts, header.getNumberOfCodes());
        headerHolder.numberOfAlerts.setText(getContext().getString(R.string
                .diagnostics_alerts_title, header.getNumberOfCodes(), plural));
        // Clears any click listener left on the header row.
        convertView.setOnClickListener(null);
        return convertView;
    }

    private static class ViewHolderContent {
        TextView errorCode;
    }

    private static class ViewHolderHeader {
        TextView lastUpdate;
        TextView numberOfAlerts;
    }
}
