/*
 * A vehicle record that extends LitePalSupport, so instances can be saved and queried through the
 * LitePal database layer. It holds the owner's user id, the name, the picture, and the video
 * paths. It also holds a purchase level and two booleans, expanded and selected, that track list
 * UI state. All fields are accessed only through getters and setters.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

public class CarBean extends LitePalSupport {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 房车名称
     */
    private String vehicleName;
    private int id;
    /**
     * 房车图片
     */
    private String vehiclePic;
    /**
     * 房车视频(路径，逗号拼接)
     */
    private String vehicleVideo;

    /**
     * 是否展开
     */
    private boolean isOptions;
    /**
     * 0没购买 1已购买
     */
    private int lockLevel;
    private boolean isSelect;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public boolean isOptions() {
        return isOptions;
    }

    public void setOptions(boolean options) {
        isOptions = options;
    }

    /**
     * Per the field comment, 0 means not purchased and 1 means purchased. A fresh instance
     * therefore reads as not purchased.
     */
    public int getLockLevel() {
        return lockLevel;
    }

    public void setLockLevel(int lockLevel) {
        this.lockLevel = lockLevel;
    }

    /**
     * isSelect and isOptions describe how an item is displayed, not vehicle data, and both default
     * to false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This holds several video paths joined with commas in one String. Split on "," to get each
     * path. A single path has no comma, and null means no videos.
     */
    public String getVehicleVideo() {
        return vehicleVideo;
    }

    public void setVehicleVideo(String vehicleVideo) {
        this.vehicleVideo = vehicleVideo;
    }
}
