package com.zenbevia.work.checklist.treerecyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every top item and, under an open item, the items under it, recursively. The rows are
 * worked out from the open flags each time RecyclerView asks, so a header tap needs only to flip
 * its item's flag and call notifyDataSetChanged().
 */
public abstract class BaseTreeRVAdapter<T> extends GroupedRecyclerViewAdapter {

    private List<? extends Tree> datas = new ArrayList<>();

    public BaseTreeRVAdapter(Context context) {
        super(context);
    }

    public <X extends Tree> void setDatas(List<X> list) {
        datas = list;
        notifyDataSetChanged();
    }

    private List<Tree> getRows() {
        List<Tree> rows = new ArrayList<>();
        addRows(rows, datas);
        return rows;
    }

    private void addRows(List<Tree> rows, List<? extends Tree> items) {
        for (Tree item : items) {
            rows.add(item);
            if (item.isExpand()) {
                addRows(rows, item.getSubItems());
            }
        }
    }

    @Override
    public int getItemCount() {
        return getRows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getRows().get(position).getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tree item = getRows().get(position);
        onBindViewHolder(item.getViewType(), (T) item, holder);
    }

    public abstract void onBindViewHolder(int viewType, T item, RecyclerView.ViewHolder holder);
}
