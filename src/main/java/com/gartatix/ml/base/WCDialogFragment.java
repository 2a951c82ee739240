package com.gartatix.ml.base;

/**
 * 弹窗基类（getlayout() 布局 + initData()），与 WCShowFragment 同一契约
 */
public abstract class WCDialogFragment extends WCShowFragment {
}
