/*
 * Gson fills header, children and entryInfos from the checklist JSON. Both lists start empty, so a
 * group given neither key still works and has no rows under it. getSubItems builds a new list on
 * each call, entries first and index items after, which is the order their rows take. View type 0
 * selects the top-header row.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A top group of the checklist: its own entries, then its index items.
 */
public class EntryData extends TreeItem {

    private String header;
    private List<Indexlabel> children = new ArrayList<>();
    private List<IndexEntryInfo> entryInfos = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public List<Indexlabel> getChildren() {
        return children;
    }

    public List<IndexEntryInfo> getEntryInfos() {
        return entryInfos;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public List<TreeItem> getSubItems() {
        List<TreeItem> items = new ArrayList<>(entryInfos);
        items.addAll(children);
        return items;
    }
}
