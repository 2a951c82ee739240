/*
 * Shows the current user's spending-grade progress. Locally stored user info fills the labels and
 * seek bar at once, and two network calls then fill in the grade list and the avatar when they
 * return. initData sets the status bar and the list's layout manager before any adapter can
 * arrive, so the grade callback only has to attach one.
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
import com.gartatix.ml.ui.adapter.HaoListAdapter;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;

import java.util.List;

public class HaoValueFragment extends WCBaseFragment {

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
    public int setLayout() {
        return R.layout.fragment_hao_specific;
    }

    @Override
    public void initData() {
        ImmersionBar.with(HaoValueFragment.this).init();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyCharmValue.setLayoutManager(manager);
        handlerIntentData();
    }

    private void handlerIntentData() {
        initView();
        // The grade list is fetched with the argument 2. Each response replaces the list's adapter
        // with a new HaoListAdapter over the returned grades.
        OkgoRequest.getGrade(2, new ResultGsonListCallback<Grade>(Grade.class) {
            @Override
            public void onResultObject(List<Grade> data) {
                HaoListAdapter adapter = new HaoListAdapter(data);
                rcyCharmValue.setAdapter(adapter);
            }
        });
        // The id is read from preferences, falling back to the default given here when none is
        // stored. It is passed unchecked to the user-info request, whose result only updates the
        // avatar.
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(userId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                Glide.with(MyApplication.getContext())
                        .load(userInfoBean.getIcon())
                        .into(ivUserIcon);
            }
        });
    }

    private void initView() {
        UserInfoBean user = UserUtils.getUserInfo();
        StringBuilder hint = new StringBuilder(50);
        // With no cached user, the grade label and seek bar keep whatever the layout gave them,
        // and the counter is set to an empty string below. Otherwise, with gradeSum 120 and
        // nextGradeSum 500 for example, the bar shows 120 of 500 and the counter reads 120/500.
        if (user != null) {
            tvLableGrade.setText(user.getvGrade());
            sbCharmValue.setMax(user.getvNextGradeSum());
            sbCharmValue.setProgress(user.getvGradeSum());
            hint.append(user.getvGradeSum());
            hint.append("/");
            hint.append(user.getvNextGradeSum());
        }
        tvShowValue.setText(hint.toString());
        tvLableGrade.setBackgroundResource(R.drawable.shape_corner30_solid_orange);
        tvHint.setText("用户最近3个月消费金币总和");
        tvNowGrade.setText("当前壕等级");
    }
}
