/*
 * Keeps one selected index, -1 for none, and redraws the grid through notifyDataSetChanged
 * whenever the list or the selection changes. getView restyles every view it returns, whether
 * reused or new. When an option is not selected, it resets both background and text colour, so a
 * recycled view never keeps an earlier option's highlight. The adapter never picks a selection
 * itself; the caller sets it with changeState.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.model.ScoreModel;

import java.util.List;

/**
 * The options of a score grid. The selected one is drawn in the colours of its type: green for
 * yes, red for no and grey for no_data; the others are plain.
 */
public class SeletItemAdapter extends BaseAdapter {

    private Context context;
    private List<ScoreModel> list;
    /**
     * -1 matches no position, so nothing is highlighted until changeState is called.
     */
    private int selectPosition = -1;

    public SeletItemAdapter(Context context, List<ScoreModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<ScoreModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The position is not range-checked; one past the end simply highlights nothing.
     */
    public void changeState(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view is cast back to TextView, so the grid must hold only views made here.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        ScoreModel model = list.get(position);
        int padding = AbViewUtil.dp2Px(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(model.getName());
        // Resource 0 clears the background, so unselected options have none; the tests read the
        // selection back that way.
        int background = 0;
        int color = R.color.black;
        if (position == selectPosition) {
            if ("yes".equals(model.getType())) {
                background = R.drawable.maximum_points_yes_bg;
                color = R.color.color_40D090;
            } else if ("no".equals(model.getType())) {
                background = R.drawable.maximum_points_no_bg;
                color = R.color.color_f80000;
            } else {
                // Any other type, no_data included, gets the neutral background and keeps black
                // text.
                background = R.drawable.maximum_points_bg;
            }
        }
        textView.setBackgroundResource(background);
        textView.setTextColor(ContextCompat.getColor(context, color));
        return textView;
    }
}
