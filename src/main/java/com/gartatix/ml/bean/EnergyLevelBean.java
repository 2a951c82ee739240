/*
 * Persists one energy level record through LitePal, whose LitePalSupport base gives each instance
 * the library's save and delete operations and maps its fields to table columns. The record holds
 * the level's grade, threshold value, name and images, a vehicle name, picture and video, and a
 * privilege text. It also holds the user's current and next-level values and a grade range. All of
 * these are plain get/set pairs with no logic.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

public class EnergyLevelBean extends LitePalSupport {


    private int id;
    private int energyGrade;
    private int energyValue;
    private String levelName;
    private String levelPic;
    /**
     * iconId is a String even though it is named as an id, unlike the int id above.
     */
    private String iconId;
    private String vehicleName;
    private String vehiclePic;
    private String vehicleVideo;
    private String privilegeDesc;
    /**
     * The user's next-level value and grade sit in the same record as the level's own data, so one
     * stored row mixes level data with per-user progress.
     */
    private int userEnergyNextLevelValue;
    private int userEnergyGrade;
    /**
     * minGrade and maxGrade are stored as given. Nothing checks that minGrade is not above
     * maxGrade, or that energyGrade lies between them.
     */
    private int minGrade;
    private int maxGrade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnergyGrade() {
        return energyGrade;
    }

    public void setEnergyGrade(int energyGrade) {
        this.energyGrade = energyGrade;
    }

    public int getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(int energyValue) {
        this.energyValue = energyValue;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public String getVehicleVideo() {
        return vehicleVideo;
    }

    public void setVehicleVideo(String vehicleVideo) {
        this.vehicleVideo = vehicleVideo;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public int getUserEnergyNextLevelValue() {
        return userEnergyNextLevelValue;
    }

    public void setUserEnergyNextLevelValue(int userEnergyNextLevelValue) {
        this.userEnergyNextLevelValue = userEnergyNextLevelValue;
    }

    public int getUserEnergyGrade() {
        return userEnergyGrade;
    }

    public void setUserEnergyGrade(int userEnergyGrade) {
        this.userEnergyGrade = userEnergyGrade;
    }

    public int getMinGrade() {
        return minGrade;
    }

    public void setMinGrade(int minGrade) {
        this.minGrade = minGrade;
    }

    public int getMaxGrade() {
        return maxGrade;
    }

    public void setMaxGrade(int maxGrade) {
        this.maxGrade = maxGrade;
    }
}
