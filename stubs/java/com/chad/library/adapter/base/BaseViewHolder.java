// Stand-in for BaseRecyclerViewAdapterHelper (not served): the view holder that BaseQuickAdapter creates for each row.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
