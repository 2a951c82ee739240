/*
 * Holds one banner as two strings, the picture and the link, both null until set, with no checks
 * on either.
 */
package com.gartatix.ml.bean;

/**
 * A banner slide: pic is shown, url is opened on click.
 */
public class FindBannerBean {

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
