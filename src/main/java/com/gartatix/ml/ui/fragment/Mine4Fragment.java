/*
 * Drives a user profile screen: ButterKnife binds the views, `initData` asks the presenter for its
 * key, and `onResume` and unhiding ask it for user info. The presenter answers through the
 * `Mine4Contract.IView` callbacks, which fill in name, badges, VIP and nole texts, wallet numbers,
 * contact texts and a horizontal list of liked hosts. On the first delivery while the stored
 * "firstradom" flag is set, the list is reversed, five entries are shown, and a 30-second RxJava
 * timer reveals one more each tick. The timer shares `mHostItems`, `mCurItems` and `index` with
 * the adapter. Clicks open other activities or copy texts to the clipboard, and two EventBus
 * subscribers handle pay results and a gift amount.
 */
package com.gartatix.ml.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.Mine4Contract;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.helper.PopManager;
import com.gartatix.ml.presenter.Mine4Presenter;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.CarCenterActivity;
import com.gartatix.ml.ui.activity.EditUserInfoActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.MyXunDouActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UMUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class Mine4Fragment extends BaseMVPFragment<Mine4Contract.IView, Mine4Presenter> implements Mine4Contract.IView {

    @BindView(R.id.iv_mycar)
    ImageView ivMycar;

    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    //喜欢数量
    @BindView(R.id.me_like_num)
    TextView likeNumTv;

    //我的喜欢空布局
    @BindView(R.id.mine_like_empty)
    LinearLayout likeEmptyLLt;

    //喜欢列表
    @BindView(R.id.mine_like_rlv)
    RecyclerView likeRLV;

    /**
     * Set by `showUserInfo` when any of the three VIP flags equals 1, and false until then. The
     * adapter's click listener reads it to choose between the VIP prompt and opening the host's
     * profile.
     */
    boolean isVip;

    //王冠点亮
    @BindView(R.id.item_me_nole)
    TextView itemNoleTv;

    @BindView(R.id.civ_header_nole)
    ImageView noleStroke;

    //vip
    @BindView(R.id.me_item_vip)
    TextView itemVipTv;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.civ_header)
    CircleImageView civHeader;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.iv_svip)
    ImageView ivSvip;

    @BindView(R.id.iv_ssvip)
    ImageView ivSsvip;

    @BindView(R.id.iv_car)
    ImageView ivCar;

    @BindView(R.id.tv_car)
    TextView tvCar;

    @BindView(R.id.ll_home)
    LinearLayout llHome;

    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    @BindView(R.id.ll_vip)
    LinearLayout llVip;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_gongzhong)
    TextView tvGongzhong;
    @BindView(R.id.ll_gongzhong)
    LinearLayout llGongzhong;

    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @BindView(R.id.tv_xunbi)
    TextView tvXunbi;
    @BindView(R.id.ll_xunbi)
    LinearLayout llXunbi;

    @BindView(R.id.tv_xundou)
    TextView tvXundou;

    /**
     * A pixel size injected from a dimension resource, placed into the HTML font size of the
     * non-VIP prompt dialog.
     */
    @BindDimen(R.dimen.t_16)
    int fontSize;

    @BindView(R.id.ll_xundou)
    LinearLayout llXundou;
    private Mine4Presenter minePresenter3;
    /**
     * Created the first time `showLikeHost` gets a non-empty list. It is reset in `onDestroyView`
     * so a recreated view gets a fresh adapter and layout manager.
     */
    private HostLikeAdapter mHostAdpater;
    /**
     * The full, reversed host list, assigned only in the first-run branch of `showLikeHost`. The
     * timer reads entries from `index` onward.
     */
    List<HostItemBean> mHostItems;
    /**
     * The list the adapter displays, held by reference as the adapter's `mItems`. In the first-run
     * branch it is a copy of the first five entries that the timer grows; otherwise it is the
     * presenter's list itself.
     */
    List<HostItemBean> mCurItems;

    /**
     * Makes the reveal branch run at most once per fragment instance. Clearing the stored flag
     * alongside it keeps later launches from running it again.
     */
    boolean isFirstData = true;
    Disposable timerDisposable;

    /**
     * Position in `mHostItems` of the next entry to reveal. It starts at the number shown at once,
     * so it always equals `mCurItems.size()` during the reveal.
     */
    int index;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Creates the presenter lazily and returns the same instance on every call. Lifecycle and
     * click code reach it only through this method.
     */
    @Override
    protected Mine4Presenter getPresenter() {
        if (minePresenter3 == null) {
            minePresenter3 = new Mine4Presenter(mActivity);
        }
        return minePresenter3;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine4, container, false);
        // The returned `Unbinder` is kept so `onDestroyView` can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getPresenter().getKey();
    }

    /**
     * Reads the cached user from `UserUtils` rather than taking a parameter. When no user is
     * cached, no views change, but the loading dialog is still dismissed.
     */
    @Override
    public void showUserInfo() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            GlideUtil.loadUserHeaderImage(userInfo.getIcon(), getContext(), civHeader);
            tvName.setText(userInfo.getNickName());
            tvId.setText("ID:" + userInfo.getUserId());

            isVip = userInfo.getIsVip() == 1 || userInfo.getIsSvip() == 1
                    || userInfo.getIsPlatinumVip() == 1;

            ivVip.setImageResource(userInfo.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
            ivSvip.setImageResource(userInfo.getIsSvip() == 1 ? R.mipmap.vip_z : R.mipmap.vip_z_gray);
            ivSsvip.setImageResource(userInfo.getIsPlatinumVip() == 1 ? R.mipmap.vip_b : R.mipmap.vip_b_gray);

            // The energy level object is dereferenced four times here without a check, so it must
            // be present whenever user info is.
            Glide.with(mContext).load(userInfo.getEnergyLevel().getLevelPic()).into(ivLevel);
            tvLevel.setText(userInfo.getEnergyLevel().getLevelName());

            Glide.with(mContext).load(userInfo.getEnergyLevel().getVehiclePic()).into(ivCar);
            tvCar.setText(userInfo.getEnergyLevel().getVehicleName());

            if (userInfo.getIsNobel() == 1) {
                noleStroke.setVisibility(View.VISIBLE);
                int nobel = userInfo.getNobelDate();
                // A value of -1 means permanent; any other value is shown as days left, e.g. 7
                // becomes "剩余7天".
                itemNoleTv.setText(nobel == -1 ? "永久" : "剩余" + nobel + "天");
            } else {
                noleStroke.setVisibility(View.GONE);
                itemNoleTv.setText("点击领取");
            }

            // Uses the same three-flag test as `isVip`, with -1 again meaning lifetime VIP.
            if (userInfo.getIsVip() == 1 || userInfo.getIsSvip() == 1
                    || userInfo.getIsPlatinumVip() == 1) {
                int nobel = userInfo.getVipDate();
                itemVipTv.setText(nobel == -1 ? "终生VIP" : "剩余" + nobel + "天");
            } else {
                itemVipTv.setText("点击领取");
            }
        }

        dismissLoadingDialog();
    }

    @Override
    public void showPurse(UserWalletBean bean) {
        tvXunbi.setText(String.valueOf(bean.getDeposit()));
        tvXundou.setText(String.valueOf(bean.getBeans()));
    }

    @Override
    public void showPhone(String phone) {
        // A null or empty phone leaves whatever text the view already had.
        if (TextUtil.notNull(phone)) {
            tvPhone.setText(phone);
        }
    }

    @Override
    public void showWx(String wx) {
        tvGongzhong.setText(wx);
    }

    @Override
    public void showQQ(String qq) {
        tvQq.setText(qq);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }


    /**
     * Cancels any running reveal timer first, so a new delivery does not keep inserting items from
     * an older list. Example: with the flag set, 12 items arrive; they are reversed, 5 are shown
     * and `index` becomes 5. Seven ticks add entries 5 to 11 at the front, and the eighth tick
     * cancels the timer.
     */
    @Override
    public void showLikeHost(List<HostItemBean> items) {
        cancelItemTimer();

        if ((boolean) SPUtils.getParam("firstradom", false) && isFirstData) {
            isFirstData = false;
            SPUtils.setParam("firstradom", false);
            // Reverses the caller's list in place, not a copy.
            Collections.reverse(items);
            mHostItems = items;

            // show the first few now, the rest are added one by one by the timer
            List<HostItemBean> subBeans = mHostItems.subList(0, Math.min(5, mHostItems.size()));
            // Copied because `subList` is a view backed by `mHostItems`. Inserting through that
            // view would also insert into `mHostItems` and shift the entries the timer reads by
            // `index`.
            mCurItems = new ArrayList<>(subBeans);
            index = mCurItems.size();

            startItemTimer();
        } else {
            mCurItems = items;
        }

        int count = 0;
        if (mCurItems != null && mCurItems.size() > 0) {
            count = mCurItems.size();
            likeEmptyLLt.setVisibility(View.GONE);
            likeRLV.setVisibility(View.VISIBLE);
            // A horizontal layout manager is attached only with the first adapter. Later
            // deliveries swap the list through `updateItems`, which calls `notifyDataSetChanged`.
            if (mHostAdpater == null) {
                mHostAdpater = new HostLikeAdapter(mCurItems);
                likeRLV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                likeRLV.setAdapter(mHostAdpater);
            } else {
                mHostAdpater.updateItems(mCurItems);
            }
        } else {
            likeEmptyLLt.setVisibility(View.VISIBLE);
            likeRLV.setVisibility(View.GONE);
        }

        // Shows the number of displayed items. During the reveal, the timer rewrites this label
        // with `index`.
        likeNumTv.setText("(" + count + ")");

    }

    /**
     * `Observable.interval` emits first after 30 seconds and then every 30 seconds off the main
     * thread. `observeOn` moves each tick to the main thread before views are touched.
     */
    private void startItemTimer() {
        Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mHostItems != null && mHostItems.size() > index) {
                            // Because `mCurItems` is the adapter's own list, the item is already
                            // in place, and `notifyItemInserted(0)` only tells the adapter about
                            // it.
                            mCurItems.add(0, mHostItems.get(index));

                            if (mHostAdpater != null) {
                                mHostAdpater.notifyItemInserted(0);
                                likeRLV.scrollToPosition(0);
                            }

                            index++;
                            likeNumTv.setText("(" + index + ")");
                        } else {
                            // Runs once every entry has been revealed, or if `mHostItems` is null.
                            cancelItemTimer();
                        }
                    }

                    // Errors from the timer are ignored, so the reveal simply stops.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does nothing when no timer has started or it is already disposed, so any lifecycle method
     * may call it.
     */
    private void cancelItemTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info every time the fragment resumes, so changes made in launched
        // activities show on return.
        getPresenter().getUserInfo();
    }

    /**
     * Show and hide fragment transactions do not resume the fragment, so user info is refreshed
     * here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getPresenter().getUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are released here. The reveal timer is cancelled first, so no tick after
        // this point can touch views that are no longer bound.
        cancelItemTimer();
        // Cleared so the next `showLikeHost` after the view is recreated builds a new adapter on
        // the new RecyclerView.
        mHostAdpater = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Cancelled again in case a timer is still running when the fragment itself is destroyed.
        cancelItemTimer();
        super.onDestroy();
    }

    @OnClick({R.id.civ_header, R.id.ll_vip, R.id.ll_phone, R.id.ll_xbb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_header:
                UMUtils.onEvent(mContext, "mine_ziliao");
                EditUserInfoActivity.start(mActivity);
                break;
            case R.id.ll_vip:
                VipListActivity.startActivity(mActivity);
                break;
            case R.id.ll_phone:
                // Opens phone binding only when the presenter holds no phone; otherwise a toast
                // says one is already bound.
                if (TextUtil.isNull(getPresenter().getPhone())) {
                    UMUtils.onEvent(mContext, "mine_phone");
                    BindingPhoneActivity.start(mActivity);
                } else {
                    ToastUtils.showToast(mContext, "已绑定手机号");
                }
                break;
            case R.id.ll_xbb:
                // The page address comes from a stored preference rather than from the presenter.
                String url = (String) SPUtils.getParam("xunxunBaby", "");

                X5WebViewActivity.start(mActivity, url);
                break;
        }
    }

    @OnClick({R.id.iv_level, R.id.ll_setting, R.id.ll_xunbi, R.id.ll_xundou, R.id.iv_mycar, R.id.ll_nole_get, R.id.ll_gongzhong, R.id.ll_qq})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.iv_level:
                UMUtils.onEvent(mContext, "mine_chenghao");
                String url1 = (String) SPUtils.getParam("userLevel", "");
                X5WebViewActivity.start(mActivity, url1, false);
                break;

            case R.id.ll_setting:
                UMUtils.onEvent(mContext, "mine_setting");
                SettingActivity.start(mActivity);
                break;
            case R.id.ll_xunbi:
                UMUtils.onEvent(mContext, "mine_xunbi");
                MyPurseActivity2.start(1, mActivity);
                break;
            case R.id.ll_xundou:
                // The click only opens the screen when the stored "isGameHall" flag is true;
                // otherwise it does nothing.
                if ((Boolean) SPUtils.getParam("isGameHall", false)) {
                    MyXunDouActivity.start(getActivity());
                }
                break;
            case R.id.iv_mycar:
                UMUtils.onEvent(mContext, "mine_zuojia");
                CarCenterActivity.startActivity(getActivity());
                break;
            case R.id.ll_nole_get:
                PopManager.showNoleUpdate(getActivity());
                break;
            case R.id.ll_gongzhong:
                UMUtils.onEvent(mContext, "mine_gongzhonghao");
                // Copies the presenter's value, not the displayed text, to the clipboard, then
                // confirms with a toast.
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(getPresenter().getWx());
                ToastUtils.showToast(mActivity, "复制成功");
                break;
            case R.id.ll_qq:
                UMUtils.onEvent(mContext, "mine_qqqun");
                ClipboardManager clipboard1 = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard1.setText(getPresenter().getQq());
                ToastUtils.showToast(mActivity, "复制成功");
                break;
        }
    }

    /**
     * Only the `iv_vip` and `iv_svip` icons are listed here, and both lead to the same VIP center
     * screen.
     */
    @OnClick({R.id.iv_svip, R.id.iv_vip})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_svip:
            case R.id.iv_vip:
                UMUtils.onEvent(mContext, "mine_vip");
                VipCenterActivity.start(mActivity);
                break;
        }
    }


    private static class HostLikeHolder extends RecyclerView.ViewHolder {
        private HostLikeHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * A non-static inner class, so the click listener can read the fragment's `isVip`, `fontSize`
     * and activity. Its `mItems` shares the list instance passed in, which the reveal timer
     * appends to.
     */
    class HostLikeAdapter extends RecyclerView.Adapter<HostLikeHolder> {

        List<HostItemBean> mItems;

        SoftReference<Context> mContextRef;

        private HostLikeAdapter(List<HostItemBean> items) {
            mItems = items;
        }

        private void updateItems(List<HostItemBean> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HostLikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The soft reference is replaced on every holder creation. Each item is a circular
            // image 40 dp square with a 12 dp right margin.
            mContextRef = new SoftReference<>(parent.getContext());
            CircleImageView view = new CircleImageView(mContextRef.get());
            int mSize = DensityUtil.dip2px(40, mContextRef.get());
            int mMargin = DensityUtil.dip2px(12, mContextRef.get());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mSize, mSize);
            layoutParams.rightMargin = mMargin;
            view.setLayoutParams(layoutParams);
            return new HostLikeHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HostLikeHolder holder, int position) {
            final HostItemBean mItem = mItems.get(position);
            // A null entry is skipped entirely, so a recycled holder keeps its previous image and
            // click listener.
            if (mItem == null) {
                return;
            }

            GlideUtil.loadImage(mItem.getIcon(), mContextRef.get(), (ImageView) holder.itemView);

            // Non-VIP users get an HTML prompt whose button opens the VIP list. VIP users go
            // straight to the host's profile by user ID.
            holder.itemView.setOnClickListener(v -> {
                if (!isVip) {
                    PopManager.showDialogPop(getActivity(), "VIP可获取对方信息，还可获得<br>查看<font size='" + fontSize + "px' color='#FDAC3E'>联系方式</font>等特权",
                            "充值查看谁喜欢我", v1 -> {
                                VipListActivity.startActivity(getActivity());
                            });
                } else {
                    MyInfoActivity.start(mItem.getUserId(), getActivity());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero when the list is null.
            return mItems != null ? mItems.size() : 0;
        }
    }


    /**
     * Holds the gift amount from the sticky `Integer` event and stays null until one arrives.
     */
    private Integer corn;

    /**
     * Only successful payments show the dialog. Its negative button opens the purse screen with 1,
     * and its positive button is given no action.
     */
    @Subscribe
    public void payResult(PayResultEvent event) {
        if (event.isSuccess()) {
            MyConfirmDialog dialog = new MyConfirmDialog(getActivity());
            dialog.builder().setTitle("恭喜您成功获得贵族权益！")
                    .setMsg(Html.fromHtml("并且成功获赠<font color='#FFA422'>" + corn + "</font>寻币！"))
                    .setNegative("继续浏览", view -> MyPurseActivity2.start(1, mActivity))
                    .setPositive("前去查看", null)
                    .show();
        }
    }

    /**
     * Sticky delivery hands over the last posted `Integer` as soon as the fragment is registered,
     * even if it was posted earlier.
     */
    @Subscribe(sticky = true)
    public void updateGivieCorn(Integer event) {
        corn = event;
    }

}
