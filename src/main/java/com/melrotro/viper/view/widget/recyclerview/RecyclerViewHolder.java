/*
 * Base view holder for list rows. The constructor binds the subclass's annotated views to the row
 * view through ButterKnife and keeps an optional click listener. Subclasses fire that listener
 * with the holder's adapter position, and bindElement fills the row from one item.
 */
package com.melrotro.viper.view.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private final OnClickListener onClickListener;

    public RecyclerViewHolder(View itemView) {
        this(itemView, null);
    }

    public RecyclerViewHolder(View itemView, OnClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
        ButterKnife.bind(this, itemView);
    }

    protected void notifyOnClickListener() {
        notifyClickListener(onClickListener);
    }

    /**
     * A null listener is ignored, so holders built without one can still call this. The position
     * passed on is whatever getAdapterPosition reports at click time.
     */
    protected void notifyClickListener(OnClickListener listener) {
        if(listener == null)
            return;
        listener.onClick(getAdapterPosition());
    }

    public abstract void bindElement(T item);

    public interface OnClickListener {
        void onClick(int position);
    }
}
