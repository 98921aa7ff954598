/*
 * Rebuilds every thumbnail on each setData call, so a rebound recycled row never keeps old images.
 * Each click handler captures the entry, its file string and the position. It removes that file
 * from fileObjList, then calls deleteShow so the caller can rebind. The thumbnails on screen
 * change only when that rebind calls setData again.
 */
package com.zenbevia.work.checklist.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbevia.gk.R;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.model.IndexEntryInfo;

/**
 * The entry's answer: a thumbnail of each photo in its fileObjList. Tapping a thumbnail deletes
 * that photo from the list and calls deleteShow(position, true).
 */
public class AswerView extends LinearLayout {

    public AswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(IndexEntryInfo entity, int position, AswerListener listener) {
        removeAllViews();
        // Each thumbnail is a 48dp square.
        int size = AbViewUtil.dp2Px(getContext(), 48);
        for (String file : entity.getFileObjList()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.maximum_points_bg);
            imageView.setImageURI(Uri.parse(file));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first equal string, so with duplicate names a single copy goes.
                    entity.getFileObjList().remove(file);
                    listener.deleteShow(position, true);
                }
            });
            addView(imageView, new LayoutParams(size, size));
        }
    }

    public interface AswerListener {
        void deleteShow(int position, boolean isUpdate);
    }
}
