/*
 * Screen showing the user's charm grade: a grade label, a progress bar from the current sum toward
 * the next-grade sum, a list of grades and the user's avatar. initData sets up the immersive
 * status bar and the list. handlerIntentData then fills the header at once from the locally cached
 * UserInfoBean and starts two requests. One loads the grade list into a CharmListAdapter, and the
 * other fetches user info for the stored user_id to load the icon.
 */
package com.gartatix.ml.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.Grade;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.adapter.CharmListAdapter;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;

import java.util.List;

public class CharmValueFragment extends WCBaseFragment {
    @BindView(R.id.rcy_charm_value)
    RecyclerView rcyCharmValue;
    @BindView(R.id.sb_charm_value)
    SeekBar sbCharmValue;
    @BindView(R.id.tv_now_grade)
    TextView tvNowGrade;
    @BindView(R.id.tv_lable_grade)
    TextView tvLableGrade;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_show_value)
    TextView tvShowValue;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;

    @Override
    public void initData() {
        //沉浸状态栏
        ImmersionBar.with(this).init();
        //init RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rcyCharmValue.setLayoutManager(linearLayoutManager);
        handlerIntentData();
    }

    private void handlerIntentData() {
        // The header is filled from cached data before the requests, so it shows values without
        // waiting on the network.
        initView();
        // A fresh adapter is set each time the grade list arrives rather than updating an existing
        // one.
        OkgoRequest.getGrade(1, new ResultGsonListCallback<Grade>(Grade.class) {
            @Override
            public void onResultObject(List<Grade> data) {
                CharmListAdapter charmListAdapter = new CharmListAdapter(data);
                rcyCharmValue.setAdapter(charmListAdapter);
            }
        });
        OkgoRequest.getUserInfo((String) SPUtils.getParam("user_id", ""), new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean data) {
                Glide.with(MyApplication.getContext()).load(data.getIcon()).into(ivUserIcon);
            }
        });

    }

    /**
     * With no cached user, the value text becomes empty and the bar and grade label keep their
     * layout values. Otherwise, for example, grade sum 120 and next sum 500 give max 500, progress
     * 120 and the text "120/500".
     */
    private void initView() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        StringBuilder builder = new StringBuilder(50);
        if (userInfo != null) {
            tvLableGrade.setText(userInfo.getmGrade());
            sbCharmValue.setMax(userInfo.getmNextGradeSum());
            sbCharmValue.setProgress(userInfo.getmGradeSum());
            builder.append(userInfo.getmGradeSum()).append("/").append(userInfo.getmNextGradeSum());
        }
        tvShowValue.setText(builder.toString());
        // Background, hint and title are set whether or not user info exists.
        tvLableGrade.setBackgroundResource(R.drawable.shape_corner30_solid_green);
        tvHint.setText("用户最近3个月赚取的钻石总和，可提现");
        tvNowGrade.setText("当前魅力等级");

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_charm_value;
    }
}
