/*
 * Holds one topic as plain properties on top of FindHotBean, including its list of HutiCommentBean
 * comments. Implementing Serializable lets it travel as an intent extra, and that also needs the
 * nested comments to be Serializable, which HutiCommentBean is.
 */
package com.gartatix.ml.vest.bean;

import com.gartatix.ml.bean.FindHotBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A topic with its comments, listed among the find items; passed to HuatiActivity in the intent.
 */
public class HuatiBean extends FindHotBean implements Serializable {

    private int id;
    private String title;
    private String label;
    private String content;
    /**
     * Kept as a String rather than a number; nothing here parses it.
     */
    private String love;
    /**
     * A concrete ArrayList, which is Serializable; it stays null until setTopicComment is called.
     */
    private ArrayList<HutiCommentBean> topicComment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public ArrayList<HutiCommentBean> getTopicComment() {
        return topicComment;
    }

    public void setTopicComment(ArrayList<HutiCommentBean> topicComment) {
        this.topicComment = topicComment;
    }
}
