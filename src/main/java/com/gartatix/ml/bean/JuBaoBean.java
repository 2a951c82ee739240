/*
 * Pairs a numeric reportId with its msg text; these default to zero and null until set.
 */
package com.gartatix.ml.bean;

/**
 * A report reason.
 */
public class JuBaoBean {

    private int reportId;
    private String msg;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
