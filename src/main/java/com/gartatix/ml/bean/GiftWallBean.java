/*
 * Pairs a single top GiftBean with a list of GiftBean entries. Neither has to be set, and top need
 * not appear in the list.
 */
package com.gartatix.ml.bean;

import java.util.ArrayList;

public class GiftWallBean {

    private GiftBean top;
    private ArrayList<GiftBean> giftWallList;

    public GiftBean getTop() {
        return top;
    }

    public void setTop(GiftBean top) {
        this.top = top;
    }

    public ArrayList<GiftBean> getGiftWallList() {
        return giftWallList;
    }

    public void setGiftWallList(ArrayList<GiftBean> giftWallList) {
        this.giftWallList = giftWallList;
    }


}
