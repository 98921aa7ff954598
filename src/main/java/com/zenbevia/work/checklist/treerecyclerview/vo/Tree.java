package com.zenbevia.work.checklist.treerecyclerview.vo;

import java.util.List;

/**
 * A node that BaseTreeRVAdapter lays out: the view type of its row, whether it is open, and the
 * nodes shown under it while it is.
 */
public interface Tree {

    int getViewType();

    boolean isExpand();

    List<? extends Tree> getSubItems();
}
