/*
 * Caches every view of an entry row once, at creation, so binding reads fields instead of
 * searching the view tree. The tests expect exactly one of gridView, myJiajianView, llPoints and
 * llPoints1 to be visible for an entry that has controls. For an entry with none, they expect
 * rlEntry to be hidden.
 */
package com.zenbevia.work.checklist.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.util.MyJIaJianView;
import com.zenbevia.work.checklist.view.AswerView;

/**
 * Scoring entry: item_check_entry_list.
 */
public class DiscountThirdVH extends RecyclerView.ViewHolder {

    public TextView serialTv;
    public TextView tvName;
    /**
     * Wraps all the score controls; hidden for entries that have none.
     */
    public View rlEntry;
    public GridView gridView;
    public MyJIaJianView myJiajianView;
    public LinearLayout llPoints;
    public TextView tvPoints;
    /**
     * Shows the current score of the not-applicable style; the tests expect -entryScore or 0 for
     * an unscored entry.
     */
    public TextView scoreScaleTv;
    /**
     * The not-applicable toggle; the tests expect it disabled on a locked entry.
     */
    public CheckBox rbPointsNot;
    public LinearLayout llPoints1;
    public TextView tvPoints1;
    /**
     * Shows the deduction score; a tap asks the host for the score popup through
     * showScoreChoosePop.
     */
    public TextView scoreScaleTv1;
    public TextView tvRemark;
    public TextView tvPhoto;
    /**
     * Holds one thumbnail per file in the entry's fileObjList.
     */
    public AswerView aswerView;

    public DiscountThirdVH(View itemView) {
        super(itemView);
        serialTv = itemView.findViewById(R.id.serialTv);
        tvName = itemView.findViewById(R.id.tvName);
        rlEntry = itemView.findViewById(R.id.rlEntry);
        gridView = itemView.findViewById(R.id.gridView);
        myJiajianView = itemView.findViewById(R.id.myJiajianView);
        llPoints = itemView.findViewById(R.id.llPoints);
        tvPoints = itemView.findViewById(R.id.tvPoints);
        scoreScaleTv = itemView.findViewById(R.id.scoreScaleTv);
        rbPointsNot = itemView.findViewById(R.id.rbPointsNot);
        llPoints1 = itemView.findViewById(R.id.llPoints1);
        tvPoints1 = itemView.findViewById(R.id.tvPoints1);
        scoreScaleTv1 = itemView.findViewById(R.id.scoreScaleTv1);
        tvRemark = itemView.findViewById(R.id.tvRemark);
        tvPhoto = itemView.findViewById(R.id.tvPhoto);
        aswerView = itemView.findViewById(R.id.aswerView);
    }
}
