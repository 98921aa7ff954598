/*
 * Second-level node: its header row (view type 1) and, while open, its entries. getSubItems
 * returns the live children list, so a change to that list changes the rows shown.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An index item of a top group, holding its entries.
 */
public class Indexlabel extends TreeItem {

    private String header;
    private List<IndexEntryInfo> children = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public List<IndexEntryInfo> getChildren() {
        return children;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public List<IndexEntryInfo> getSubItems() {
        return children;
    }
}
