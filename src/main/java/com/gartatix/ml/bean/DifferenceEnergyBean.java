/*
 * Plain holder for level and energy-grade values: an open-level flag, a level, a grade range given
 * by levelMixGrade and levelMaxGrade, a difference and an energy grade. Every value is stored and
 * returned as given, with no computation or range check.
 */
package com.gartatix.ml.bean;

public class DifferenceEnergyBean {

    /**
     * A String, not a boolean or int flag, so callers compare it as text.
     */
    private String isOpenLevel;
    private int findLevel;
    private int levelMixGrade;
    private int levelMaxGrade;
    /**
     * Stored as given, not computed from energyGrade or the grade range, so nothing here keeps it
     * consistent with them.
     */
    private int difference;
    private int energyGrade;

    public String getIsOpenLevel() {
        return isOpenLevel;
    }

    public void setIsOpenLevel(String isOpenLevel) {
        this.isOpenLevel = isOpenLevel;
    }

    public int getEnergyGrade() {
        return energyGrade;
    }

    public void setEnergyGrade(int energyGrade) {
        this.energyGrade = energyGrade;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getFindLevel() {
        return findLevel;
    }

    public void setFindLevel(int findLevel) {
        this.findLevel = findLevel;
    }

    public int getLevelMixGrade() {
        return levelMixGrade;
    }

    public void setLevelMixGrade(int levelMixGrade) {
        this.levelMixGrade = levelMixGrade;
    }

    public int getLevelMaxGrade() {
        return levelMaxGrade;
    }

    public void setLevelMaxGrade(int levelMaxGrade) {
        this.levelMaxGrade = levelMaxGrade;
    }
}
