/*
 * Subclasses store the gift id, user id and stay duration, while this class keeps the count and
 * last refresh time. clone copies an entry together with its count.
 */
package com.gartatix.ml.bean;

/**
 * A gift of the gift display queue: the subclass says whose gift it is, which one and how long it
 * stays; the count and the time of its last refresh are kept here.
 */
public abstract class BaseGiftBean implements Cloneable {

    private int theGiftCount;
    /**
     * Nothing in this class fixes a time unit or sets this field except its setter.
     */
    private long theLatestRefreshTime;

    public abstract int getTheGiftId();

    public abstract void setTheGiftId(int theGiftId);

    public abstract int getTheUserId();

    public abstract void setTheUserId(int theUserId);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long theGiftStay);

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    /**
     * Made public. Since the class implements Cloneable, Object.clone does not throw here, and the
     * copy is shallow, sharing object fields with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
