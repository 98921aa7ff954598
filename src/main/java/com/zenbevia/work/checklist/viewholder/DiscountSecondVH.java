package com.zenbevia.work.checklist.viewholder;

import android.view.View;

/**
 * Index item header: adapter_expandable_header2, with the same views as the top header.
 */
public class DiscountSecondVH extends DiscountFirstVH {

    public DiscountSecondVH(View itemView) {
        super(itemView);
    }
}
