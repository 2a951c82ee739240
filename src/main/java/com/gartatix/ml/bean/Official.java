/*
 * Holds one question record: id, the asking user's id, an icon, an int VIP flag, and title and
 * content text. Each value is stored by a setter and returned unchanged.
 */
package com.gartatix.ml.bean;

public class Official {

    private int id;
    /**
     * Held as a long, whereas OfficialPastInfo keeps a field of the same name as an int.
     * Converting this value to that one narrows it and changes values above 2147483647.
     */
    private long officialQuestionUserId;
    private String icon;
    private int questionIsVip;
    private String officalTitle;
    private String officalQuestionContent;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOfficialQuestionUserId(long officialQuestionUserId) {
        this.officialQuestionUserId = officialQuestionUserId;
    }

    public long getOfficialQuestionUserId() {
        return officialQuestionUserId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setQuestionIsVip(int questionIsVip) {
        this.questionIsVip = questionIsVip;
    }

    public int getQuestionIsVip() {
        return questionIsVip;
    }

    public void setOfficalTitle(String officalTitle) {
        this.officalTitle = officalTitle;
    }

    public String getOfficalTitle() {
        return officalTitle;
    }

    public void setOfficalQuestionContent(String officalQuestionContent) {
        this.officalQuestionContent = officalQuestionContent;
    }

    public String getOfficalQuestionContent() {
        return officalQuestionContent;
    }

}
