/*
 * Account-deletion screen that lists fixed cancellation reasons. Tapping any reason opens one
 * confirmation dialog, built on first use. Confirming calls ApiManager.unRegisterAccount. On
 * success it shows a toast and posts UserLogoutEvent(true); on failure it shows the server message
 * if there is one. The list draws its own divider lines between rows.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class URegisterReasonActivity extends BaseActivity {

    /**
     * Reasons in display order, wrapped as a fixed-size list for the adapter.
     */
    private static final String[] REASONS = {
            "我要重新开始",
            "我暂时不想用了",
            "出现问题",
            "没有意思，换平台了",
            "已经见面奔现",
            "其他"
    };
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.urreaseon_rlv)
    RecyclerView reason_rlv;
    /**
     * Divider thickness in pixels, filled from the s_1 dimension when the views are bound.
     */
    @BindDimen(R.dimen.s_1)
    int lineHeight;
    private MyConfirmDialog mConfirmDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, URegisterReasonActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("注销原因");
        layoutTopbarIvLeft.setOnClickListener(view -> finish());
        reason_rlv.setLayoutManager(new LinearLayoutManager(this));
        final Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E8E8E8"));
        linePaint.setStrokeWidth(1f);
        // Draws childSize - 1 lines, one under each visible row except the last, ending at y =
        // rowHeight * (i + 1), so it assumes rows of equal height; e.g. three rows 50 high with
        // lineHeight 1 give lines from y 49 to 50 and from 99 to 100.
        reason_rlv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int childSize = parent.getChildCount();
                for (int i = 0; i < childSize - 1; i++) {
                    View view = parent.getChildAt(i);
                    c.drawLine(view.getPaddingLeft(), view.getMeasuredHeight() * (i + 1) - lineHeight, view.getMeasuredWidth(), view.getMeasuredHeight() * (i + 1), linePaint);
                }
            }
        });

        ReasonListAdapter reasonListAdapter = new ReasonListAdapter(R.layout.item_unregister_reason, Arrays.asList(REASONS));
        // The position is not used; every reason opens the same confirmation.
        reasonListAdapter.setOnItemClickListener((adapter, view, position) -> showUnRegisterDialog());
        reason_rlv.setAdapter(reasonListAdapter);
    }

    private void showUnRegisterDialog() {
        // Built once and reused, so repeated taps show the same dialog instead of creating new
        // ones.
        if (mConfirmDialog == null) {
            mConfirmDialog = new MyConfirmDialog(this);
            mConfirmDialog.builder();
            mConfirmDialog.setTitle("确认账号注销操作");
            mConfirmDialog.setMsg("账号注销后，您的信息将会被清除，\n且无法找回，是否确认注销？");
            // The negative button gets no action of its own.
            mConfirmDialog.setNegative("再想想", null);
            mConfirmDialog.setPositive("确认注销", view -> {
                ApiManager.unRegisterAccount(new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showToast(URegisterReasonActivity.this, "注销成功！！！");
                        // The activity does not finish itself here; posting the logout event is
                        // the only follow-up.
                        EventBus.getDefault().post(new UserLogoutEvent(true));
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        // Failures with an empty or null message stay silent.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(URegisterReasonActivity.this, message);
                        }
                    }
                });
            });
        }
        mConfirmDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_uregister_reason;
    }

    /**
     * Binds each reason string to the item's text view.
     */
    class ReasonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReasonListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_reason_tv, item);
        }
    }

}
