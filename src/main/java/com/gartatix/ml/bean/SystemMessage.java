/*
 * Keeps one system message as a LitePal model, with text, a long time value, read and message type
 * ints, an ext String and a separate ExSystemMsgBean object.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

public class SystemMessage extends LitePalSupport {

    private String message;
    private long time;
    private int readtype;
    private int messagetype;
    private String ext;
    /**
     * Neither constructor fills exObj, so it stays null until setExObj is called.
     */
    private ExSystemMsgBean exObj;
    public void setExObj(ExSystemMsgBean exObj) {
        this.exObj = exObj;
    }
    public ExSystemMsgBean getExObj() {
        return exObj;
    }


    /**
     * Leaves message and ext null and the numeric fields at zero.
     */
    public SystemMessage(){}
    /**
     * Sets every field but exObj, routing time through setTime while the others are assigned
     * directly.
     */
    public SystemMessage(String message, long time, int readtype, int messagetype, String ext) {
        this.message = message;
        setTime(time);
        this.readtype = readtype;
        this.messagetype = messagetype;
        this.ext = ext;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReadtype() {
        return readtype;
    }

    public void setReadtype(int readtype) {
        this.readtype = readtype;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
