/*
 * Lists the per-minute price options for one call type, taken from the "type" extra (1 for voice,
 * 2 for video), and lets the user pick one. initData fetches the options into list, which the
 * BaseQuickAdapter shares, and convert draws each row from its price, threshold, isChoose and
 * showMessageId. Tapping an allowed row sends its messageId to the server; on success every
 * entry's showMessageId is set to that id, so only that row shows the check mark.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.CallPriceBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;

import java.util.LinkedList;
import java.util.List;

public class CallSettingDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Call type, which stays 1 (voice) until initView reads the intent extra.
     */
    private int type = 1;

    /**
     * The same list instance is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<CallPriceBean> list = new LinkedList<>();
    private BaseQuickAdapter<CallPriceBean, BaseViewHolder> adapter;

    /**
     * type travels as the "type" int extra, and initView falls back to 1 when it is missing.
     */
    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, CallSettingDetailActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        showLoadingDialog("加载中");
        // Parsed entries are added to list. The loading dialog is closed in onAfter rather than in
        // onSuccess or onFailed.
        ApiManager.getCallSettingList(type, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                list.addAll(GsonUtil.GsonToList(result, CallPriceBean.class));
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onBefore() {
            }
        });
    }

    @Override
    public void initView() {

        // Any value other than 1 gets the video title.
        type = getIntent().getIntExtra("type", 1);
        layoutTopbarTvTitle.setText(type == 1 ? "语音收费设置" : "视频收费设置");

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new BaseQuickAdapter<CallPriceBean, BaseViewHolder>(R.layout.item_rv_callsetting, list) {
            @Override
            protected void convert(BaseViewHolder helper, CallPriceBean item) {
                // A threshold of 0 shows only the price; otherwise the row also names the minimum
                // connected count. For example, price 30 with 10 people gives
                // "30寻币/分钟（成功接通10人以上）".
                if (item.getSucessPeople() == 0) {
                    helper.setText(R.id.tv, item.getGoldPrice() + "寻币/分钟");

                } else {

                    helper.setText(R.id.tv, item.getGoldPrice() + "寻币/分钟（成功接通" + item.getSucessPeople() + "人以上）");
                }
                // isChoose 1 draws dark text (gray_33) and any other value the lighter gray_99;
                // the click handler refuses rows where isChoose is 2.
                if (item.getIsChoose() == 1) {
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_33));
                } else {
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_99));
                }

                // The check mark shows on the row whose own messageId equals showMessageId; after
                // a selection, every entry carries the same showMessageId.
                helper.setVisible(R.id.iv, item.getMessageId() == item.getShowMessageId());

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rows with isChoose 2 and the row that is already selected send no request.
                if (list.get(i).getIsChoose() == 2 || list.get(i).getMessageId() == list.get(i).getShowMessageId()) {
                    return;
                }
                ApiManager.updatePriceSetting(type, list.get(i).getMessageId(), new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The entry at position i is read again when the response arrives, so the
                        // list must keep its order while the request is pending.
                        int messageId = list.get(i).getMessageId();
                        // Example: entries with ids 3, 5 and 7 all carry showMessageId 3. Choosing
                        // id 5 sets all three to 5, so only the row with id 5 shows the check
                        // mark.
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setShowMessageId(messageId);
                        }
                        adapter.notifyDataSetChanged();
                        showToast("设置成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onBefore() {
                    }
                });

            }
        });


    }


    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_call_setting_detail;
    }
}
