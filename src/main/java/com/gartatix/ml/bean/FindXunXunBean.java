/*
 * Holds two lists of FindHotBean entries, one under lowerHostUserList and one under
 * highHostUserList. Both start null, and the setters keep the lists passed in rather than copies.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class FindXunXunBean {


    private List<FindHotBean> lowerHostUserList;
    private List<FindHotBean> highHostUserList;

    public List<FindHotBean> getLowerHostUserList() {
        return lowerHostUserList;
    }

    public void setLowerHostUserList(List<FindHotBean> lowerHostUserList) {
        this.lowerHostUserList = lowerHostUserList;
    }

    public List<FindHotBean> getHighHostUserList() {
        return highHostUserList;
    }

    public void setHighHostUserList(List<FindHotBean> highHostUserList) {
        this.highHostUserList = highHostUserList;
    }

}
