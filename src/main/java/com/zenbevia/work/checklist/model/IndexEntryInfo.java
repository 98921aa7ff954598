/*
 * Data for one scoring entry, filled by Gson from the checklist JSON. Only score, state and the
 * parsed evaluation list have setters; with fileObjList, these are what the rest of the code
 * changes. View type 2 selects the scoring row, and TreeItem's empty getSubItems means nothing
 * ever shows under it.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A scoring entry. A null score is unscored; a feedbackResultId locks it.
 */
public class IndexEntryInfo extends TreeItem {

    private String prefixCode;
    private String entryName;
    private int rowNum;
    private int entryType;
    private int evaMethod;
    private float entryScore;
    /**
     * A boxed Float, so an entry with no score stays null; the tests expect an unscored deduction
     * entry to show -entryScore or 0 depending on setIsFull.
     */
    private Float score;
    /**
     * Null when the JSON omits it; the tests then expect a step of 0.5.
     */
    private Float scale;
    /**
     * The tests expect 2 after a grid or not-applicable edit, and 0 after a plus/minus step.
     */
    private int state;
    private String feedbackResultId;
    /**
     * Itself a JSON array in a string; the tests expect it parsed into entryEvaluteList once, on
     * the first remark tap.
     */
    private String evaluteStadder;
    private List<EntryEvalute> entryEvaluteList;
    /**
     * Starts as an empty, mutable list, so entries without photos bind and AswerView can remove
     * from any list Gson fills.
     */
    private List<String> fileObjList = new ArrayList<>();

    public String getPrefixCode() {
        return prefixCode;
    }

    public String getEntryName() {
        return entryName;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getEntryType() {
        return entryType;
    }

    public int getEvaMethod() {
        return evaMethod;
    }

    public float getEntryScore() {
        return entryScore;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Float getScale() {
        return scale;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFeedbackResultId() {
        return feedbackResultId;
    }

    public String getEvaluteStadder() {
        return evaluteStadder;
    }

    public List<EntryEvalute> getEntryEvaluteList() {
        return entryEvaluteList;
    }

    public void setEntryEvaluteList(List<EntryEvalute> entryEvaluteList) {
        this.entryEvaluteList = entryEvaluteList;
    }

    public List<String> getFileObjList() {
        return fileObjList;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
