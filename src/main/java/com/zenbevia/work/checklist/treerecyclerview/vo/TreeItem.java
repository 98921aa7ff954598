package com.zenbevia.work.checklist.treerecyclerview.vo;

import java.util.Collections;
import java.util.List;

/**
 * A checklist node with its open flag; it has no nodes under it unless a subclass gives them.
 */
public abstract class TreeItem implements Tree {

    private boolean open;

    @Override
    public boolean isExpand() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public List<? extends Tree> getSubItems() {
        return Collections.emptyList();
    }
}
