/*
 * Lets the user pick interest labels from a grid supplied by the server, then moves on to
 * FindNearbyActivity with the chosen label names. On creation the views are looked up, the next
 * button gets enabled and disabled styles, and the label list is requested. When the list arrives,
 * a three-column adapter is installed and given the button. A sticky login event, when delivered,
 * stores the session values and refreshes user info.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.LabelBean;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseExtActivity;
import com.gartatix.ml.ui.adapter.LabelListAdapter;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.vector.update_app.utils.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFindActivity extends BaseExtActivity {

    private RecyclerView labelRLV;
    private Button nextBtn;
    private LabelListAdapter mLableAdapter;

    /**
     * Being sticky, a login event posted before this screen subscribes is still delivered, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginEvent event) {
        // An auto-login skips storing the token, the user id and the phone-binding flag, but the
        // user info refresh runs in both cases.
        if (!event.isAutoLogin) {
            SPUtils.setParam("x-auth-token", event.token);
            SPUtils.setParam("user_id", event.userId);
            SPUtils.setParam("is_nuserbp", event.isNewUserBindingPhone);
        }
        UserUtils.updateUserInfo(null);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendFindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_find);
        // initView must run before updateLabelList, because the response handler uses labelRLV and
        // nextBtn.
        initView();
        updateLabelList();
    }

    private void initView() {
        labelRLV = findViewById(R.id.ff_lable_rlv);
        nextBtn = findViewById(R.id.ff_next_btn);

        initButton();
    }

    private void initButton() {
        int cornerRadius = DensityUtil.dip2px(20, this);
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        int colorGray = getResources().getColor(R.color.gray);
        int colorTitle = getResources().getColor(R.color.gray_33);

        GradientDrawable enabledDrawable = DrawableUtil.getSolidRectDrawable(cornerRadius, colorPrimary);
        GradientDrawable disabledDrawable = DrawableUtil.getSolidRectDrawable(cornerRadius, colorGray);
        StateListDrawable drawable = new StateListDrawable();
        // The empty state set matches every state, so it must be added last; if it came first it
        // would always win over the enabled entry.
        drawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        drawable.addState(new int[]{}, disabledDrawable);

        // Uses the same order as the background: the enabled colour is tried first, and the empty
        // set catches the disabled case with the -1 colour.
        int[][] states = {{android.R.attr.state_enabled}, {}};
        ColorStateList colorStateList = new ColorStateList(states, new int[]{colorTitle, -1});

        nextBtn.setTextColor(colorStateList);
        nextBtn.setBackground(drawable);
        nextBtn.setOnClickListener(view -> {
            ArrayList<String> lableList = new ArrayList<>();
            // Only labels marked selected are collected, by name; if none is selected an empty
            // list is still passed on.
            List<LabelBean> items = mLableAdapter.getItems();
            if (items != null && items.size() > 0) {
                for (LabelBean label : items) {
                    if (label.isSelected()) {
                        lableList.add(label.getLabelName());
                    }
                }
            }
            AppLog.printDebug("lableList--" + lableList);
            Intent intent = new Intent(this, FindNearbyActivity.class);
            // FindNearbyActivity forwards its own intent, so this list reaches
            // HostRecommendActivity too.
            intent.putExtra("guide_lable_list", lableList);
            startActivity(intent);
            finish();
        });
    }

    private void updateLabelList() {
        ApiManager.getHostLabelList(new HttpCallback() {
            @Override
            public void onSuccess(String result){
                List<LabelBean> lableList = GsonUtil.GsonToList(result, LabelBean.class);
                // On a null or empty list no adapter is set and the grid stays blank.
                if (lableList != null && lableList.size() > 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(FriendFindActivity.this, 3);
                    labelRLV.setLayoutManager(layoutManager);
                    mLableAdapter = new LabelListAdapter(FriendFindActivity.this, lableList, 1);
                    mLableAdapter.setButton(nextBtn);
                    labelRLV.setAdapter(mLableAdapter);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started first, then super.onBackPressed closes this screen.
        MainActivity.start(this);
        super.onBackPressed();
    }
}
