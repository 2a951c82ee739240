package com.gartatix.ml.bean;

/**
 * A user of the good-friends list: the same card as FindHotBean.
 */
public class HaoBean extends FindHotBean {

}
