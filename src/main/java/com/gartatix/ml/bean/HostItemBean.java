/*
 * Carries one host card's fields and flattens them into a Parcel so a whole list can travel in an
 * Intent. writeToParcel and the Parcel constructor must handle the same twelve values in the same
 * order, because a Parcel stores no field names. A new field has to be added at the same position
 * in both, or every later value lands in the wrong field.
 */
package com.gartatix.ml.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A host of the recommended and followed lists; Parcelable, as the guide hands a list of them to the next screen.
 */
public class HostItemBean implements Parcelable {

    /**
     * Every String field may be null; Parcel.writeString and readString carry a null through
     * unchanged.
     */
    private String userId;
    private String nickname;
    private String icon;
    private String cover;
    private String signOrName;
    private String gradeIcon;
    private String labelName;
    private String labelColour;
    private int status;
    private String distance;
    private String voiceSignature;
    private int voiceSignatureTime;

    /**
     * Leaves every field at its default: null strings, and zero for status and voiceSignatureTime.
     */
    public HostItemBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. status and voiceSignatureTime are ints
     * placed between string slots, so moving one read shifts every later value into the wrong
     * field, or misreads an int as a string.
     */
    protected HostItemBean(Parcel in) {
        userId = in.readString();
        nickname = in.readString();
        icon = in.readString();
        cover = in.readString();
        signOrName = in.readString();
        gradeIcon = in.readString();
        labelName = in.readString();
        labelColour = in.readString();
        status = in.readInt();
        distance = in.readString();
        voiceSignature = in.readString();
        voiceSignatureTime = in.readInt();
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel for each element
     * when unparcelling, and newArray to size typed arrays.
     */
    public static final Creator<HostItemBean> CREATOR = new Creator<HostItemBean>() {
        @Override
        public HostItemBean createFromParcel(Parcel in) {
            return new HostItemBean(in);
        }

        @Override
        public HostItemBean[] newArray(int size) {
            return new HostItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted because no field is itself Parcelable.
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(icon);
        dest.writeString(cover);
        dest.writeString(signOrName);
        dest.writeString(gradeIcon);
        dest.writeString(labelName);
        dest.writeString(labelColour);
        dest.writeInt(status);
        dest.writeString(distance);
        dest.writeString(voiceSignature);
        dest.writeInt(voiceSignatureTime);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSignOrName() {
        return signOrName;
    }

    public void setSignOrName(String signOrName) {
        this.signOrName = signOrName;
    }

    public String getGradeIcon() {
        return gradeIcon;
    }

    public void setGradeIcon(String gradeIcon) {
        this.gradeIcon = gradeIcon;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColour() {
        return labelColour;
    }

    public void setLabelColour(String labelColour) {
        this.labelColour = labelColour;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVoiceSignature() {
        return voiceSignature;
    }

    public void setVoiceSignature(String voiceSignature) {
        this.voiceSignature = voiceSignature;
    }

    public int getVoiceSignatureTime() {
        return voiceSignatureTime;
    }

    public void setVoiceSignatureTime(int voiceSignatureTime) {
        this.voiceSignatureTime = voiceSignatureTime;
    }
}
