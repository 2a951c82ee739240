/*
 * Extends HostItemBean with a location city and three separate int membership flags, each a plain
 * field with a getter and setter. The three flags are independent, so nothing stops several from
 * being set at once or all from being left at 0.
 */
package com.gartatix.ml.bean;

public class FollowBean extends HostItemBean {


    private String locationCity;
    private int isVip;
    private int isSVip;
    private int isPlatinumVip;

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsSVip() {
        return isSVip;
    }

    public void setIsSVip(int isSVip) {
        this.isSVip = isSVip;
    }

    public int getIsPlatinumVip() {
        return isPlatinumVip;
    }

    public void setIsPlatinumVip(int isPlatinumVip) {
        this.isPlatinumVip = isPlatinumVip;
    }

}
