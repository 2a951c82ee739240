/*
 * Transparent dialog that lists up to four coin price packages in a two-column grid and starts a
 * payment for the selected one. start turns pushes off through StatusUtils before showing, and
 * onDestroy turns them back on, so the two bracket the dialog's life. initData attaches an empty
 * adapter and then fetches prices; when they arrive the adapter is refilled and index 1 is
 * preselected. Tapping fl_zfb or fl_wx requests pay info for type 1 or 2 and hands the reply to
 * PayUtils.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.ui.adapter.BuyGoldAdapter;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyGoldFragment extends WCShowFragment {
    @BindView(R.id.rcy_buy_gold)
    RecyclerView rcyBuyGold;
    @BindView(R.id.fl_zfb)
    FrameLayout flZfb;
    @BindView(R.id.fl_wx)
    FrameLayout flWx;
    @BindView(R.id.iv_vip_close)
    ImageView ivVipClose;
    private BuyGoldAdapter buyGoldAdapter;

    /**
     * Clears the window background so only the layout's own content shows around the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager fragmentManager) {
        StatusUtils.Instance().setCanPush(false);
        FragmentUtils.showStart(new BuyGoldFragment(), fragmentManager);
    }

    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        rcyBuyGold.setLayoutManager(gridLayoutManager);
        List<GoldPriceBean> list = new ArrayList<>();
        // Starts empty so the grid exists before the request returns; getCoinprice fills it later.
        buyGoldAdapter = new BuyGoldAdapter(list);
        rcyBuyGold.setAdapter(buyGoldAdapter);
        getCoinprice();

    }


    private void getCoinprice() {
        // Parses the reply as a JSON array of GoldPriceBean. A parse exception is printed and
        // leaves list null, which ends the callback with the grid still empty.
        OkgoRequest.getCoinprice(new ResultCallback() {
            @Override
            public void onResult(String data) {
                Gson gson = new Gson();
                List<GoldPriceBean> list = null;
                try {
                    list = gson.fromJson(data, new TypeToken<List<GoldPriceBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list == null) return;
                // For example, six prices give the first four, while two prices give both.
                List<GoldPriceBean> clips = new ArrayList<>();
                // show at most the first four prices
                for (int i = 0; i < 4 && i < list.size(); i++) {
                    clips.add(list.get(i));
                }
                buyGoldAdapter.setNewData(clips);
                // Preselects the second package as the default choice, which getPayInfo later
                // reads through getSelected.
                buyGoldAdapter.selected(1);
            }
        });
    }

    @OnClick({R.id.fl_zfb, R.id.fl_wx, R.id.iv_vip_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_zfb:
                getPayInfo(1);
                break;
            case R.id.fl_wx:
                getPayInfo(2);
                break;
            case R.id.iv_vip_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * payType picks the channel for both the server request and PayUtils. With nothing selected,
     * the user is asked to choose and neither a request nor loading is started.
     */
    public void getPayInfo(final int payType) {
        GoldPriceBean bean = buyGoldAdapter.getSelected();
        if (bean == null) {
            showInfo("请选择充值金额");
            return;
        }
        // The loading indicator shown here is closed in onAfter.
        showLoading();
        ApiManager.getPayInfo(payType, 1, bean.getCoinId(), VersionUtils.getVersionName(getActivity()), 1, 1, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                PayUtils.getInstance().pay(getActivity(), payType, data);
            }

            @Override
            public void onFailed(int code, String message) {
                // The message is shown only while the fragment still has its view, since the reply
                // can arrive after the dialog is gone.
                if (getView() == null) return;
                showInfo(message);
            }

            @Override
            public void onAfter() {
                closeLoading();
            }

            @Override
            public void onBefore() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusUtils.Instance().setCanPush(true);
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_buygold;
    }
}
