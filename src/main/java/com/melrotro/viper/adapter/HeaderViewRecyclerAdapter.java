/*
 * Shows headers, then the wrapped adapter's items, then footers as one list, with the wrapped
 * items shifted down by the number of headers. Header and footer views each get their own view
 * type counted up from two reserved bases, while the wrapped adapter's types pass through
 * unchanged. An observer on the wrapped adapter repeats its change notices with positions shifted
 * past the headers, and adding a header or footer refreshes the whole list.
 */
package com.melrotro.viper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows header views above and footer views below its items.
 * Changes the wrapped adapter announces are passed on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE + 1000 + j; the wrapped
    // adapter's own types must stay outside these ranges, or they would be taken for headers or
    // footers.
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter wrappedAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With one header, a change at wrapped position 2 is announced at position 3.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are answered with a full refresh rather than a shifted move notice.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + wrappedAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headerViews.size();
        if (position < headerCount) {
            return HEADER_VIEW_TYPE + position;
        }
        int itemCount = wrappedAdapter.getItemCount();
        if (position < headerCount + itemCount) {
            return wrappedAdapter.getItemViewType(position - headerCount);
        }
        // Example: with 1 header and 3 items, position 5 is footer 1 and gets FOOTER_VIEW_TYPE +
        // 1.
        return FOOTER_VIEW_TYPE + position - headerCount - itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type MIN_VALUE + i maps back to header i; any type outside both ranges goes to the
        // wrapped adapter.
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + headerViews.size()) {
            return new StaticViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE));
        }
        if (viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + footerViews.size()) {
            return new StaticViewHolder(footerViews.get(viewType - FOOTER_VIEW_TYPE));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = headerViews.size();
        // Header and footer views come ready-made and are not bound; only wrapped positions are
        // bound, shifted back by the header count.
        if (position >= headerCount && position < headerCount + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    // Holds a header or footer view exactly as it was added.
    private static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
