/*
 * Holds a level and the sum it needs, both as strings, so comparing levels or sums needs parsing
 * them first.
 */
package com.gartatix.ml.bean;

/**
 * A level row: grade and the value sum needed for it.
 */
public class Grade {

    private String grade;
    private String sum;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
