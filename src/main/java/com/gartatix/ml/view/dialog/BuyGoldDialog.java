/*
 * Shows a dialog with a two-column grid of coin packages loaded from the server, lets the user
 * pick one, then hands off to a payment-method dialog and a payment request. The constructor
 * captures the display; builder() applies the chosen style, wires the grid and buttons, starts the
 * package request and creates the Dialog, so the setters and show() need builder() to have run.
 * The list, the adapter and select are shared state: the network callback refills the list, taps
 * move select, and the buy button reads the package at select.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GoldDialogBean;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付金币
 */

public class BuyGoldDialog {
    public static final int DIALOG_STYLE_0 = 0;//默认
    public static final int DIALOG_STYLE_1 = 1;//余额不足
    public static final int DIALOG_STYLE_2 = 2;//提前结束
    public static final int DIALOG_STYLE_3 = 3;//邀请
    public static final int DIALOG_STYLE_4 = 4;//额外获得
    private Activity context;
    private Dialog dialog;
    private Display display;
    private CommonAdapter<GoldDialogBean> adapter;
    /**
     * Position of the highlighted package. It starts at 0, so the first package is preselected
     * once the list loads.
     */
    private int select = 0;
    private LinearLayout lLayout_bg;
    /**
     * One of the DIALOG_STYLE_ constants. It stays 0 when the one-argument constructor is used.
     */
    int mDialogTheme;
    ImageView iv_buy, iv_close;
    RecyclerView rv;
    ProgressBar progressBar;

    /**
     * The adapter is built on this same list, so refilling it and notifying the adapter updates
     * the grid.
     */
    List<GoldDialogBean> list = new ArrayList<>();

    public BuyGoldDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The theme has to be set here, before builder(), because builder() reads it.
     */
    public BuyGoldDialog(Activity context, int mDialogTheme) {
        this(context);
        this.mDialogTheme = mDialogTheme;
    }

    public BuyGoldDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buygold, null);
        ViewGroup gold_charge_container = view.findViewById(R.id.gold_charge_container);//背景
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = view.findViewById(R.id.iv_close);
        iv_buy = view.findViewById(R.id.iv_buy);
        progressBar = ((ProgressBar) view.findViewById(R.id.progressbar));
        rv = ((RecyclerView) view.findViewById(R.id.rv));
        // A value of 0 means the layout's own background and button image are kept. Style 0 and
        // any unlisted value leave both at 0 and skip the override below.
        int dialogBg = 0;
        int btnimg = 0;
        switch (mDialogTheme) {//dialog的背景
            case DIALOG_STYLE_0:

                break;
            case DIALOG_STYLE_1:
                dialogBg = R.drawable.bg_despoit_insufficient;
                btnimg = R.mipmap.btn_gold_charge;
                break;
            case DIALOG_STYLE_2:
                dialogBg = R.drawable.bg_dialog_style_2;
                btnimg = R.mipmap.btn_dialog_style2;
                break;
            case DIALOG_STYLE_3:
                dialogBg = R.drawable.bg_dialog_style_3;
                btnimg = R.mipmap.btn_dialog_style3;
                break;
            case DIALOG_STYLE_4:
                dialogBg = R.drawable.bg_dialog_style_4;
                btnimg = R.mipmap.btn_dialog_style4;
                break;
        }
        if (dialogBg != 0) {
            gold_charge_container.setBackgroundResource(dialogBg);
            iv_buy.setImageResource(btnimg);
        }

        // initView() must come before initData(), because the request's success callback notifies
        // the adapter that initView() creates.
        initView();
        initData();
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Sets the content panel to the full display width with wrap-content height.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * On success, replaces the whole list with the parsed beans rather than appending. On failure,
     * shows the server message. onAfter hides the progress bar.
     */
    private void initData() {
        ApiManager.getBuyGoldDialog(new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String json) {
                list.clear();
                list.addAll(GsonUtil.GsonToList(json, GoldDialogBean.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onAfter() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(8, context), false));

        rv.setAdapter(adapter = new CommonAdapter<GoldDialogBean>(context, R.layout.item_rv_buygold, list) {
            @Override
            protected void convert(ViewHolder holder, GoldDialogBean goldDialogBean, int position) {
                // Only the row at select gets the selected background; every other row gets the
                // unselected one.
                holder.setBackgroundRes(R.id.ll_bg, position == select ? R.mipmap.buggold_select : R.mipmap.buggold_noselect);
                holder.setText(R.id.tv_price, goldDialogBean.getShowPrice());
                holder.setText(R.id.tv_gold, goldDialogBean.getShowCoin());
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Redraws the whole grid, so the old highlight is cleared as well.
                select = position;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        iv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 金币列表尚未加载成功时不处理
                if (select >= list.size()) {
                    return;
                }
                // The payment dialog shows the chosen package's coin text and its price with a
                // currency suffix. The package id is read when onPay fires, using select at that
                // moment.
                new PayTypeDialog(context).builder().setDesc(list.get(select).getShowCoin())
                        .setPrice(list.get(select).getShowPrice() + "元")
                        .setPayListener(new PayTypeDialog.PayListener() {
                            @Override
                            public void onPay(int payWay) {
                                getPayInfo(payWay, list.get(select).getCoinId());
                            }
                        }).show();
            }
        });
    }

    //获取支付信息
    public void getPayInfo(final int payType, int id) {
        // Sends the pay type and package id together with the app version name and fixed numeric
        // arguments. On success, the response body is passed unchanged, with the same pay type, to
        // PayUtils; on failure, only a toast is shown.
        ApiManager.getPayInfo(payType, 1, id, VersionUtils.getVersionName(context), 1, 1,
                new SimpleCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String json) {
                        PayUtils.getInstance().pay(context, payType, json);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        ToastUtils.showToast(context, msg);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    public BuyGoldDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BuyGoldDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public BuyGoldDialog setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    public void show() {
        // Does nothing if the activity is finishing, so no dialog is shown over a closing window.
        if (context instanceof Activity) {
            if (context.isFinishing()) {
                return;
            }
        }
        dialog.show();
    }

    /**
     * The null check makes cancel() a no-op if builder() has not run.
     */
    public void cancel(){
        if (dialog != null) {
            dialog.cancel();
        }

    }
}
