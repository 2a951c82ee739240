/*
 * Plain data holder for site, status and displayResources, each with a getter and setter that do
 * no checks.
 */
package com.gartatix.ml.bean;

/**
 * An activity entry: site is where it shows, displayResources its picture.
 */
public class ActiveConfBean {

    private int site;
    /**
     * This class gives status no meaning. Its values come from whatever fills the bean.
     */
    private int status;
    private String displayResources;

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisplayResources() {
        return displayResources;
    }

    public void setDisplayResources(String displayResources) {
        this.displayResources = displayResources;
    }
}
