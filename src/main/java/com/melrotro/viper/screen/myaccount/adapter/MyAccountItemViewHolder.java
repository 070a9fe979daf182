/*
 * Common base for the vehicle rows; it passes the view and optional click listener straight to
 * RecyclerViewHolder and adds nothing else.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.view.View;

import com.melrotro.viper.view.widget.recyclerview.RecyclerViewHolder;

public abstract class MyAccountItemViewHolder<T> extends RecyclerViewHolder<T> {

    public MyAccountItemViewHolder(View itemView) {
        super(itemView);
    }

    public MyAccountItemViewHolder(View itemView, OnClickListener onClickListener) {
        super(itemView, onClickListener);
    }
}
