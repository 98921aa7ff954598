/*
 * Looks up the header text and the state arrow once per row view; DiscountSecondVH reuses these
 * lookups, so both header layouts need views with these two ids.
 */
package com.zenbevia.work.checklist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;

/**
 * Top group header: adapter_expandable_header.
 */
public class DiscountFirstVH extends RecyclerView.ViewHolder {

    public TextView tv_expandable_header;
    public ImageView ivState;

    public DiscountFirstVH(View itemView) {
        super(itemView);
        tv_expandable_header = itemView.findViewById(R.id.tv_expandable_header);
        ivState = itemView.findViewById(R.id.ivState);
    }
}
