package com.zenbevia.work.checklist.model;

/**
 * One option of a score grid; type is "yes", "no" or "no_data".
 */
public class ScoreModel {

    private String type;
    private String name;
    private float score;

    public ScoreModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
