package com.gartatix.ml.bean;

/**
 * A user of a ranking list: the same card as FindHotBean.
 */
public class RankBean extends FindHotBean {

}
