/*
 * Lets the user pick labels from a server list shown in a three-column grid and saves the choice.
 * initData fetches the list and only then builds the adapter, so save does nothing until that
 * fetch has succeeded. save collects the ids of selected labels, joins them with commas, sends
 * them through changeLabel and closes the page on success.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.LabelBean;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.adapter.LabelListAdapter;
import com.gartatix.ml.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑我的标签：选择后以逗号分隔的 id 保存
 */
public class EditLabelActivity extends BaseActivity {

    /**
     * Stays null until getHostLabelList succeeds; save checks it before reading items.
     */
    private LabelListAdapter labelAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditLabelActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_label;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("我的标签");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        ApiManager.getHostLabelList(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Views are wired here, not in initView, so the grid only gets an adapter once the
                // parsed label list exists.
                RecyclerView rvLabel = findViewById(R.id.rv_label);
                rvLabel.setLayoutManager(new GridLayoutManager(EditLabelActivity.this, 3));
                labelAdapter = new LabelListAdapter(EditLabelActivity.this, GsonUtil.GsonToList(result, LabelBean.class), 1);
                labelAdapter.setButton((Button) findViewById(R.id.btn_save));
                rvLabel.setAdapter(labelAdapter);
            }
        });
    }

    private void save() {
        if (labelAdapter == null) return;
        List<String> ids = new ArrayList<>();
        for (LabelBean label : labelAdapter.getItems()) {
            // Example: labels 3 and 7 selected give the string "3,7"; with none selected an empty
            // id string is still sent.
            if (label.isSelected()) ids.add(String.valueOf(label.getLabelId()));
        }
        ApiManager.request(ApiManager.changeLabel(TextUtils.join(",", ids)), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the page stays open so the user can try again, and the server message
                // is shown as it comes.
                showToast(msg);
            }
        });
    }
}
