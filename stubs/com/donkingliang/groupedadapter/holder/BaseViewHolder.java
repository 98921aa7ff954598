// Stand-in for the grouped-adapter library's BaseViewHolder, served only from a registry this build
// can't reach: a plain RecyclerView.ViewHolder.
package com.donkingliang.groupedadapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
