/*
 * Drives a VIP list screen made of tier cards and a fixed benefits grid. getVipInfo loads the
 * tiers into vipInfos, which the CommonAdapter from initAdapter shares, and then writes
 * tier-dependent text into cells of the GridLayout supplied by setGridLayout. setGridLayout must
 * therefore be called before that response arrives. getPayInfo shows a loading dialog, requests
 * order data and hands it to PayUtils. getVipRecord loads purchase records for the view. Card
 * binding gives tier 2 a discount badge and clicks the first bound tier-2 card once to preselect
 * it.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VipInfoBean;
import com.gartatix.ml.bean.VipRecord;
import com.gartatix.ml.contract.VipListContract;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.Constant;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VipListPresenter extends BasePresenter<VipListContract.IView> implements VipListContract.IPresenter {

    GridLayout mGridLayout;
    /**
     * Shared by reference with the card adapter and exposed through getVipInfos.
     */
    List<VipInfoBean> vipInfos = new ArrayList<>();
    private int userId;
    /**
     * Makes the automatic click on the tier-2 card happen once per presenter, not on every rebind.
     */
    private boolean isFirstUpdate = true;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGridLayout(GridLayout mGridLayout) {
        this.mGridLayout = mGridLayout;

    }

    public List<VipInfoBean> getVipInfos() {
        return vipInfos;
    }

    public void getPayInfo(Activity activity, int source, int params, int payType, int channel) {
        // The dialog is shown before the request starts, and onAfter dismisses it.
        getView().showLoadingDialog();

        ApiManager.getPayInfo(payType, source, params, channel, VersionUtils.getVersionName(activity), 1, 1, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (null == getView()) {
                    return;
                }
                getView().dissmissLoading();
            }

            @Override
            public void onSuccess(String bean) {
                // The raw response goes to PayUtils unparsed, with the same activity and payType
                // that started the request.
                PayUtils.getInstance().pay(activity, payType, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == getView()) {
                    return;
                }
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void getVipInfo() {
        ApiManager.getVipInfos(new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(String bean) {
                if (null == getView()) {
                    return;
                }
                List<VipInfoBean> vipInfoBeanList = GsonUtil.GsonToList(bean, VipInfoBean.class);
                // A null or empty parse shows the empty state and leaves vipInfos with its
                // previous contents.
                if (null == vipInfoBeanList || vipInfoBeanList.size() == 0) {
                    getView().showEmpty();
                    return;
                }
                vipInfos.clear();
                vipInfos.addAll(vipInfoBeanList);
                getView().showContent();
                // The grid is filled from vipInfos, which now holds exactly the new tiers.
                initGridItem(vipInfoBeanList);

            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == getView()) {
                    return;
                }
                getView().showError();
            }
        });
    }

    public void getVipRecord() {
        // Calls showVipRecord only while the view is attached. An empty response body is ignored.
        ApiManager.getVipRecord(new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if (null == getView()) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    List<VipRecord> datas = GsonUtil.GsonToList(s, VipRecord.class);
                    ((VipListContract.IView) getView()).showVipRecord(datas);
                }
            }
        });
    }

    /**
     * Each targeted child of mGridLayout must be a ViewGroup whose third child is a TextView. Cell
     * 3 gets fixed text, and cells 4, 6 and 7 get text built from the tiers.
     */
    private void initGridItem(List<VipInfoBean> vipInfoBeanList) {
        int[] textIndexes = {4, 6, 7};
        int[] imgIndexes = {0, 1, 4, 5};
        TextView item_vip_desc = (TextView) ((ViewGroup) mGridLayout.getChildAt(3)).getChildAt(2);
        item_vip_desc.setText("个性展示 更受关注\n每月1次");

        StringBuilder prizeCellText = new StringBuilder();
        StringBuilder beansCellText = new StringBuilder();
        StringBuilder fixedCellText = new StringBuilder();
        // Each tier adds one line to the prize cell and one to the beans cell, and the first tier
        // also writes the headings. For example, tiers 1 and 2 with prize counts 3 and 5 give
        // "会员抽奖更容易中\nVIP+3次\n钻石+5次".
        for (int index = 0; index < vipInfos.size(); index++) {
            VipInfoBean vipInfoBean = vipInfos.get(index);
            int vipClassification = vipInfoBean.getVipClassification();
            String vipStr = "";
            // A classification outside 1–3 leaves the prefix empty, so that line shows only the
            // number.
            switch (vipClassification) {
                case 1:
                    vipStr = "VIP+";
                    break;
                case 2:
                    vipStr = "钻石+";
                    break;
                case 3:
                    vipStr = "\u94c2\u91d1+";
                    break;
            }

            // Lines after the first start with a newline; the first line follows the heading's own
            // trailing newline.
            if (index > 0) {
                prizeCellText.append("\n");
                beansCellText.append("\n");
            } else {
                fixedCellText.append("不错过每个缘分\n");
                prizeCellText.append("会员抽奖更容易中\n");
                beansCellText.append("会员专属  特此尊享\n");
            }

            prizeCellText.append(vipStr);
            prizeCellText.append(vipInfoBean.getPayGivePrize());
            prizeCellText.append("次");
            beansCellText.append(vipStr);
            beansCellText.append(vipInfoBean.getPayGiveBeans());
        }
        // The fixed cell gets its heading only from the first loop pass, which getVipInfo
        // guarantees by rejecting empty lists.
        fixedCellText.append("终身送2次\n半年送1次");


        // Each listed index is mapped to its builder; an index missing from the switch would
        // receive empty text.
        for (int index : textIndexes) {
            String text = "";
            switch (index) {
                case 4:
                    text = fixedCellText.toString();
                    break;
                case 6:
                    text = prizeCellText.toString();
                    break;
                case 7:
                    text = beansCellText.toString();
                    break;
            }
            TextView item_vip_list_textview = (TextView) ((ViewGroup) mGridLayout.getChildAt(index)).getChildAt(2);
            item_vip_list_textview.setText(text);
        }
    }


    class SelectedInfo {
        View vip_framelayout;
        View vip_info_parent;
        View bvip_info_parent;
        View svip_info_parent;
        View openSelectedPositionView;
        int openSelectedPosition;
    }

    @Override
    public CommonAdapter<VipInfoBean> initAdapter(Activity activity) {
        return new CommonAdapter<VipInfoBean>(activity, R.layout.item_vip_card, vipInfos) {
            @Override
            protected void convert(ViewHolder holder, VipInfoBean vipInfoBean, int position) {
                int vipClassification = vipInfoBean.getVipClassification();
                int validTime = vipInfoBean.getValidTime();
                // The suffix is empty when getIsLoanOriginationFee() is 2. Otherwise tier 2 with
                // validTime -1 shows "(终身VIP)" and anything else shows the remaining days, e.g.
                // validTime 30 gives "(剩余30天)".
                holder.setText(R.id.item_vip_title, vipInfoBean.getShowDesc() + (vipInfoBean.getIsLoanOriginationFee() == 2 ? "" : (vipClassification == 2 && validTime == -1) ? "(终身VIP)" : "(剩余" + validTime + "天)"));
                holder.setText(R.id.item_vip_price, vipInfoBean.getShowPrice());
                holder.setText(R.id.item_vip_oprice, vipInfoBean.getPrice() + "元");
                String strVipDesc = null;
                // NO_RES and a null description mark an unknown tier, so the icon and statement
                // are left as they were.
                int iconResId = Constant.NO_RES;
                boolean isVisibal = false;
                switch (vipClassification) {
                    case 1:
                        iconResId = R.mipmap.vip;
                        strVipDesc = "<font color='#F22F6B'>文字畅聊</font>，照片视频<font color='#F22F6B'>随意看</font>";
                        break;
                    case 2:
                        iconResId = R.mipmap.vip_z;
                        strVipDesc = "<font color='#F22F6B'>双倍权益，2倍赠送</font>寻豆";
                        // 首次显示时默认选中该项
                        if (isFirstUpdate) {
                            // The flag is cleared before posting, and post defers the click until
                            // binding ends, so the item's click listener runs once.
                            isFirstUpdate = false;
                            holder.itemView.post(holder.itemView::performClick);
                        }
                        isVisibal = true;
                        break;

                    case 3:
                        iconResId = R.mipmap.vip_b;
                        strVipDesc = "解锁<font color='#F22F6B'>附近的人</font>,查看<font color='#F22F6B'>联系方式</font>等权限";
                        break;
                }
                // Set on every row, so the discount badge is visible for tier 2 and hidden for all
                // others.
                holder.setVisible(R.id.item_vip_discount, isVisibal);
                if (strVipDesc != null)
                    holder.setText(R.id.item_vip_statement, Html.fromHtml(strVipDesc));
                if (iconResId != Constant.NO_RES)
                    holder.setImageResource(R.id.item_vip_img, iconResId);
                // The tag carries the bound tier so click handling can read which card was tapped.
                holder.itemView.setTag(vipInfoBean);
            }
        };
    }
}
