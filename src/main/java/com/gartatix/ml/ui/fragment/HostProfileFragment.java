/*
 * Shows a host's profile page: the prices passed in the arguments, basic info and contact fields,
 * received gifts, labels and an intimacy list. initData starts one ApiManager request for each
 * section, and each response fills the ButterKnife-bound views when it arrives. The loaders check
 * a bound view for null before touching the UI, because onDestroyView unbinds the views and a
 * response can come back later. The wx and qq buttons start a look-up. lookWxQq asks the server,
 * branches on the returned code and may chain to getXunBi, and both success paths end in
 * setSuccessButton, which reveals the numbers cached by updateBaseInfo. initView makes the button
 * colors follow the enabled state, so disabling a button is what marks it as viewed.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.AnchorBean;
import com.gartatix.ml.bean.HostProfileBean;
import com.gartatix.ml.bean.LabelBean;
import com.gartatix.ml.bean.TaGift;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.vector.update_app.utils.DrawableUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：资料
 */

public class HostProfileFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by initHostPrice; the two must stay
     * identical.
     */
    private static final String CHAT_PRIE = "chat_price";
    private static final String VIDOE_PRICE = "video_price";

    @BindView(R.id.profile_taglayout)
    TagFlowLayout profileTaglayout;
    @BindView(R.id.profile_wx_tv)
    TextView profileWxTv;
    @BindView(R.id.profile_wx_look)
    Button wxLookBtn;
    @BindView(R.id.profile_qq_tv)
    TextView profileQqTv;
    @BindView(R.id.profile_qq_look)
    Button qqLookBtn;
    @BindView(R.id.profile_age_tv)
    TextView profileAgeTv;
    @BindView(R.id.profile_height_tv)
    TextView profileHeightTv;
    @BindView(R.id.profile_constellation_tv)
    TextView profileConstellationTv;
    @BindView(R.id.profile_weight_tv)
    TextView profileWeightTv;
    @BindView(R.id.profile_occupation_tv)
    TextView profileOccupationTv;
    @BindView(R.id.profile_marriage_tv)
    TextView profileMarriageTv;
    @BindView(R.id.profile_location_tv)
    TextView profileLocationTv;
    @BindView(R.id.profile_date_tv)
    TextView profileDateTv;
    @BindView(R.id.profile_gift_rlv)
    RecyclerView profileGiftRlv;
    @BindView(R.id.profile_gift_empty)
    TextView profileGiftEmpty;
    @BindView(R.id.profile_nole_price)
    TextView nolePriceTv;
    @BindView(R.id.profile_normal_price)
    TextView normalPriceTv;
    @BindView(R.id.profile_intimate_rlv)
    RecyclerView intimateRlv;
    @BindView(R.id.profile_intimate_empty)
    TextView intimateEmpty;
    Unbinder unbinder;

    /**
     * Filled only by updateBaseInfo, with null turned into an empty string. setSuccessButton shows
     * them later, even when the look-up happens after the profile has loaded.
     */
    String qqNum;
    String wxNum;
    /**
     * Read from the arguments in initData; every request and the intimacy page link use it.
     */
    String userId;
    /**
     * Snapshot taken once in initData and handed to showNoleDialog on each paid look-up path.
     */
    UserInfoBean mUserInfo;
    /**
     * userId is stored with putCharSequence. The value is a String, so the getString call in
     * initData reads it back.
     */
    public static HostProfileFragment newInstance(String userId, String chatPrice, String videoPrice) {
        HostProfileFragment fragment = new HostProfileFragment();
        Bundle args = new Bundle();
        args.putCharSequence("userId", userId);
        args.putString(CHAT_PRIE, chatPrice);
        args.putString(VIDOE_PRICE, videoPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_profile, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * userId must be read before the loaders run, because they all send it. initHostPrice works
     * synchronously from the arguments, while the other four start independent requests whose
     * callbacks may finish in any order.
     */
    @Override
    public void initData() {
        mUserInfo = UserUtils.getUserInfo();
        userId = getArguments().getString("userId");
        initHostPrice();
        updateBaseInfo(userId);
        updateGfit(userId);
        updateLabel(userId);
        updateOtherInfo();
    }

    private void initHostPrice() {
        String chatPrice = getArguments().getString(CHAT_PRIE);
        String videoPrice = getArguments().getString(VIDOE_PRICE);

        // Both prices are inserted exactly as received; a missing argument would print the text
        // "null".
        nolePriceTv.setText("贵族价格：视频：" +
                videoPrice + "寻币/分钟；语音：" + chatPrice + "寻币/分钟");
    }

    /**
     * 主播亲密度
     */
    private void updateOtherInfo() {
        // A horizontal row of circular avatars, or the empty text when the server returns nothing.
        intimateRlv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        ApiManager.getHostIntimate(userId, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The callback may run after onDestroyView has nulled the bound views, so it stops
                // here.
                if (intimateRlv == null) {
                    return;
                }
                final List<AnchorBean> anchorList = GsonUtil.GsonToList(response, AnchorBean.class);
                // A non-empty list shows the RecyclerView and hides the empty text. A null or
                // empty parse result does the reverse.
                if (anchorList != null && anchorList.size() > 0) {
                    intimateRlv.setVisibility(View.VISIBLE);
                    intimateEmpty.setVisibility(View.GONE);
                    intimateRlv.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            // Each item is a bare CircleImageView, 40dp square with a 10dp left
                            // margin. BaseViewHolder only wraps it, which is why onBindViewHolder
                            // can cast itemView to ImageView.
                            CircleImageView liveWebView = new CircleImageView(parent.getContext());
                            int size = DensityUtil.dip2px(40, parent.getContext());

                            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
                            lp.leftMargin = DensityUtil.dip2px(10, parent.getContext());
                            liveWebView.setLayoutParams(lp);

                            return new BaseViewHolder(liveWebView);
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            AnchorBean mAnchorBean = anchorList.get(position);
                            if (mAnchorBean != null) {
                                GlideUtil.loadCircleImage(mAnchorBean.getUserIcon(), getActivity(), (ImageView) holder.itemView);
                            }
                            // Every avatar opens the same page, keyed by this host's userId rather
                            // than by the tapped anchor.
                            holder.itemView.setOnClickListener(view -> CommonUtil.gotoWebPage(getActivity(), "affinityRelationDay", "anchorId", userId));
                        }

                        @Override
                        public int getItemCount() {
                            return anchorList.size();
                        }
                    });

                } else {
                    intimateRlv.setVisibility(View.GONE);
                    intimateEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Labels are set only when the list is non-empty and the layout is still bound; otherwise the
     * layout keeps what it had.
     */
    private void updateLabel(String userId) {
        ApiManager.getHostLabel(userId, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<LabelBean> list = GsonUtil.GsonToList(response, LabelBean.class);
                if (list != null && list.size() > 0 && profileTaglayout != null) {
                    profileTaglayout.setAdapter(new ProfileTagAdapter(list));
                }
            }
        });
    }

    private void updateBaseInfo(String userId) {
        ApiManager.getHostProfile(userId, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                HostProfileBean bean = GsonUtil.GsonToBean(response, HostProfileBean.class);
                // profileAgeTv stands in for all the bound views, since they are bound and unbound
                // together.
                if (bean == null || profileAgeTv == null) {
                    return;
                }

                profileAgeTv.setText(bean.getAge());
                profileHeightTv.setText(bean.getHeight());
                profileConstellationTv.setText(bean.getConstellation());
                profileWeightTv.setText(bean.getWeight());
                profileOccupationTv.setText(bean.getJob());
                profileMarriageTv.setText(bean.getMarriage());
                profileLocationTv.setText(bean.getCity());
                profileDateTv.setText(bean.getAppointment());

                // Each bought flag drives three things. For example, isWxBought false gives
                // "**********", the label "点击查看" and an enabled button; true gives the real
                // number, "已查看" and a disabled button.
                boolean isWxbought = bean.isWxBought();
                boolean isQQbought = bean.isQqBought();
                wxNum = bean.getWxNum();
                qqNum = bean.getQqNum();

                // Null is normalized so that later concatenation, here and in setSuccessButton,
                // never prints "null".
                if (wxNum == null) {
                    wxNum = "";
                }
                if (qqNum == null) {
                    qqNum = "";
                }

                profileWxTv.setText("微信：" + (isWxbought ? wxNum : "**********"));
                profileQqTv.setText("QQ：" + (isQQbought ? qqNum : "**********"));

                wxLookBtn.setText(isWxbought ? "已查看" : "点击查看");
                qqLookBtn.setText(isQQbought ? "已查看" : "点击查看");
                wxLookBtn.setEnabled(!isWxbought);
                qqLookBtn.setEnabled(!isQQbought);

            }
        });
    }

    /**
     * Unlike the intimacy list, an empty gift result leaves both views in whatever state the
     * layout gave them.
     */
    private void updateGfit(String userId) {
        ApiManager.getTAGift(userId, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<TaGift> list = GsonUtil.GsonToList(response, TaGift.class);
                if (list != null && list.size() > 0 && profileGiftRlv != null) {
                    profileGiftEmpty.setVisibility(View.GONE);
                    profileGiftRlv.setVisibility(View.VISIBLE);
                    profileGiftRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    profileGiftRlv.setAdapter(new GiftAdapter(list));
                }
            }
        });
    }

    /**
     * Each button gets its own StateListDrawable, so the two buttons don't share one drawable's
     * state while their enabled flags differ.
     */
    @Override
    public void initView() {
        final int radius = DensityUtil.dip2px(14, getActivity());
        int integer = getResources().getColor(R.color.colorPrimary);
        int bg_color = getResources().getColor(R.color.c_be);
        Drawable drawable_pre = DrawableUtil.getSolidRectDrawable(radius, integer);
        Drawable drawable_can = DrawableUtil.getSolidRectDrawable(radius, bg_color);

        StateListDrawable sd2 = new StateListDrawable();
        // The first matching entry wins, so state_enabled must come before the empty catch-all
        // set. In the reverse order the empty set would match every state. Enabled buttons get a
        // colorPrimary fill and disabled ones c_be, both with a 14dp corner radius.
        sd2.addState(new int[]{android.R.attr.state_enabled}, drawable_pre);
        sd2.addState(new int[]{}, drawable_can);

        StateListDrawable sd1 = new StateListDrawable();
        sd1.addState(new int[]{android.R.attr.state_enabled}, drawable_pre);
        sd1.addState(new int[]{}, drawable_can);

        // The color list uses the same order: enabled text is gray_33 and any other state is
        // white.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };

        int pre_textcolor = getResources().getColor(R.color.gray_33);
        final int[] colors = new int[]{
                pre_textcolor,
                Color.WHITE
        };
        ColorStateList msgListColor = new ColorStateList(states, colors);
        qqLookBtn.setTextColor(msgListColor);
        qqLookBtn.setBackground(sd2);
        wxLookBtn.setTextColor(msgListColor);
        wxLookBtn.setBackground(sd1);


    }

    /**
     * unbind nulls the bound fields, and the async callbacks test exactly those fields before
     * using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Maps the button id to numType 1 for wx or 2 for qq; both server requests pass this value on.
     */
    @OnClick({R.id.profile_wx_look, R.id.profile_qq_look})
    public void onViewClicked(View view) {
        //1 查看微信 2 查看qq
        switch (view.getId()) {
            case R.id.profile_wx_look:
                lookWxQq(1);
                break;
            case R.id.profile_qq_look:
                lookWxQq(2);
                break;
        }
    }

    /**
     * 查看微信qq
     *
     * @param numType 1微信 2qq
     */
    private void lookWxQq(int numType) {
        // The response JSON must hold the integer keys code and num. A missing key throws
        // JSONException, which is only printed, so the user then sees no dialog or toast.
        ApiManager.viewWxQq(userId, numType, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    int num = jsonObject.getInt("num");
                    // HTML suffix added to the free-view dialogs, showing num as the remaining
                    // count.
                    String sur = "<br><br><font color='#909090'>当前剩余次数：</font><font color='#FFA200'>" + num + "次</font>";
                    switch (code) {
                        // Codes 10002 and 10003 behave alike. If num is above zero, an info dialog
                        // says the contact isn't uploaded and this view uses no count. If num is
                        // zero or less, the noble dialog opens and its click goes on to the paid
                        // getXunBi request.
                        case 10002:
                            if (num > 0) {
                                new MyConfirmDialog(getActivity()).builder()
                                        .setMsg(Html.fromHtml("该主播没有上传微信，本次查看<br>不消耗次数" + sur)).setPositive("好的", null).show();
                            } else {
                                CommonUtil.showNoleDialog(getActivity(), mUserInfo, view -> {
                                    getXunBi(numType);
                                });
                            }
                            break;
                        // Code 10005 always takes the paid path through showNoleDialog and
                        // getXunBi.
                        case 10005:
                            CommonUtil.showNoleDialog(getActivity(), mUserInfo, view -> {
                                getXunBi(numType);
                            });
                            break;
                        case 10003:
                            if (num > 0) {
                                new MyConfirmDialog(getActivity()).builder()
                                        .setMsg(Html.fromHtml("该主播没有上传QQ，本次查看<br>不消耗次数" + sur)).setPositive("好的", null).show();
                            } else {
                                CommonUtil.showNoleDialog(getActivity(), mUserInfo, view -> {
                                    getXunBi(numType);
                                });
                            }
                            break;
                        // Both codes count as success. 10006 builds its own toast from num, 10004
                        // uses the server's optional message, and an empty message skips the toast
                        // but still reveals the number.
                        case 10004:
                        case 10006:
                            String msg;
                            if (code == 10006) {
                                msg = "查看成功，当前剩余查看次数：" + num + "次";
                            } else {
                                msg = jsonObject.optString("message");
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(mContext, msg);
                            }
                            setSuccessButton(numType);
                            break;
                        // Code 10001 offers a VIP dialog whose positive button opens
                        // VipListActivity.
                        case 10001:
                            new MyConfirmDialog(getActivity()).builder().setImg(R.mipmap.icon_info_vip)
                                    .setMsg("该主播只对VIP用户开放自己的联系方式")
                                    .setNegative("取消", null)
                                    .setPositive("立即加入", view -> VipListActivity.startActivity(getActivity()))
                                    .show();
                            break;
                        // Any other code toasts the server's message. getString throws if the key
                        // is absent, and the catch below absorbs that.
                        default:
                            String message1 = jsonObject.getString("message");
                            ToastUtils.showToast(mContext, message1);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A transport or server failure only shows the message; the button stays enabled for
            // another try.
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Reveals the cached number and disables the button, which switches its colors through the
     * state lists from initView. Checking profileWxTv alone is enough, because all bound views are
     * nulled together.
     */
    private void setSuccessButton(int numType) {
        if (profileWxTv == null) {
            return;
        }
        // Any numType other than 1 is treated as qq.
        if (numType == 1) {
            profileWxTv.setText("微信：" + wxNum);
            wxLookBtn.setText("已查看");
            wxLookBtn.setEnabled(false);
        } else {
            profileQqTv.setText("QQ：" + qqNum);
            qqLookBtn.setText("已查看");
            qqLookBtn.setEnabled(false);
        }
    }

    /**
     * The paid look-up. Success always reveals the number, and failure code 20062 opens
     * BuyGoldDialog instead of a toast. mContext is cast to Activity, so the fragment must be
     * attached to one.
     */
    private void getXunBi(int numType) {
        ApiManager.viewXQDeposist(userId, numType, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(mContext, "联系方式查看成功");
                setSuccessButton(numType);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (code == 20062) {
                    new BuyGoldDialog((Activity) mContext, 3).builder().setCanceledOnTouchOutside(false).show();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Depends on the child order built in GiftAdapter.onCreateViewHolder, with the image at index
     * 0 and the text at index 1; swapping them breaks both casts.
     */
    class GiftHolder extends RecyclerView.ViewHolder {
        ImageView giftImg;
        TextView gifitText;

        private GiftHolder(View itemview) {
            super(itemview);
            ViewGroup viewGroup = (ViewGroup) itemview;
            giftImg = (ImageView) viewGroup.getChildAt(0);
            gifitText = (TextView) viewGroup.getChildAt(1);
        }
    }

    class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {
        private List<TaGift> mGiftList;

        private GiftAdapter(List<TaGift> list) {
            mGiftList = list;
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Vertical cell with a 52dp square image above a 28×13dp count badge. The badge's -6dp
            // top margin pulls it up to overlap the bottom edge of the image.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            final int imgSize = DensityUtil.dip2px(52, getActivity());
            final int imgHeight = DensityUtil.dip2px(28, getActivity());
            final int tvHeight = DensityUtil.dip2px(13, getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(imgHeight, tvHeight);

            linearLayout.addView(getGifitImage(), lp);
            tvLp.topMargin = -DensityUtil.dip2px(6, mContext);
            linearLayout.addView(getGiftTv(), tvLp);

            // RecyclerView.LayoutParams are set here so onBindViewHolder can cast them and change
            // leftMargin.
            linearLayout.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new GiftHolder(linearLayout);
        }

        private ImageView getGifitImage() {
            ImageView giftImg = new ImageView(getActivity());
            giftImg.setScaleType(ImageView.ScaleType.FIT_XY);
            return giftImg;
        }

        private TextView getGiftTv(){
            TextView tv = new TextView(getActivity());
            tv.setTextColor(mContext.getResources().getColor(R.color.c_494435));
            tv.setTextSize(10);
            tv.setBackground(DrawableUtil.getSolidRectDrawable(DensityUtil.dip2px(7, mContext), mContext.getResources().getColor(R.color.c_ffd248)));
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            AppLog.printDebug("bindvh__pos__" + position);
            TaGift taGift = mGiftList.get(position);

            // Both branches set the margin because holders are recycled. A holder bound at
            // position 3 with 16dp and then reused at position 0 would keep 16dp unless it is
            // reset to 0.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position > 0) {
                lp.leftMargin = DensityUtil.dip2px(16, mContext);
            } else {
                lp.leftMargin = 0;
            }
            GlideUtil.loadImage(taGift.getIcon(), mContext, holder.giftImg);
            // The gift count is shown as plain text in the yellow badge.
            holder.gifitText.setText(String.valueOf(taGift.getNum()));
        }

        @Override
        public int getItemCount() {

            // Returns 0 for a null list, although the caller only builds this adapter for a
            // non-empty one.
            return mGiftList != null ? mGiftList.size() : 0;
        }
    }

    /**
     * Each label becomes a pill 30dp tall with an 11dp left and 14dp bottom margin, and a 1dp c_e1
     * stroke with a 15dp radius, which is half the height so the ends are round. The text reads
     * name(count); for example, a label with count 5 shows "name(5)".
     */
    class ProfileTagAdapter extends TagAdapter<LabelBean> {

        private ProfileTagAdapter(List<LabelBean> labelBeanList) {
            super(labelBeanList);
        }

        @Override
        public View getView(FlowLayout parent, int position, LabelBean labelBean) {
            TextView tv = new TextView(getActivity());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DensityUtil.dip2px(30, getActivity()));
            lp.leftMargin = DensityUtil.dip2px(11, getActivity());
            lp.bottomMargin = DensityUtil.dip2px(14, getActivity());
            tv.setLayoutParams(lp);

            Drawable drawable = DrawableUtil.getStrokeRectDrawable(DensityUtil.dip2px(15, getActivity()), Color.TRANSPARENT,
                    getResources().getColor(R.color.c_e1), DensityUtil.dip2px(1, getActivity()));
            tv.setBackground(drawable);
            tv.setGravity(Gravity.CENTER);
            int i = DensityUtil.dip2px(13, getActivity());
            tv.setPadding(i, 0, i, 0);
            tv.setText(labelBean.getLabelName() + "(" + labelBean.getLabelCount() + ")");
            return tv;
        }
    }

}
