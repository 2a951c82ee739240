package com.gartatix.ml.vest;

import com.gartatix.ml.ui.fragment.base.BaseFragment;

/**
 * 马甲页面的 Fragment 基类，与 BaseFragment 同一契约
 */
public abstract class VestBaseFragment extends BaseFragment {
}
