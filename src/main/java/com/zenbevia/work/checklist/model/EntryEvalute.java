package com.zenbevia.work.checklist.model;

/**
 * One evaluation standard of an entry, parsed from its evaluteStadder JSON.
 */
public class EntryEvalute {

    private String content;

    public String getContent() {
        return content;
    }
}
