/*
 * Data holder for a video filter: its VideoEffect.FilterType, a display name, an image resource id
 * and a selection flag.
 */
package com.gartatix.ml.bean;

import com.netease.vcloud.video.effect.VideoEffect;

/**
 * A beauty filter of the video chat; checked is the picker's selection.
 */
public class Beauty {

    private VideoEffect.FilterType filterType;
    private String typeName;
    private int imgRec;
    /**
     * Starts false because the constructor never sets it, so the chosen filter must be marked
     * through setChecked.
     */
    private boolean checked;

    public Beauty(VideoEffect.FilterType filterType, String typeName, int imgRec) {
        this.filterType = filterType;
        this.typeName = typeName;
        this.imgRec = imgRec;
    }

    public VideoEffect.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(VideoEffect.FilterType filterType) {
        this.filterType = filterType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getImgRec() {
        return imgRec;
    }

    public void setImgRec(int imgRec) {
        this.imgRec = imgRec;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
