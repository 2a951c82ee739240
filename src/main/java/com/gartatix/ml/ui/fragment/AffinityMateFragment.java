/*
 * Runs a random voice or video match screen built from three stacked panels (start, matching and
 * calling), which showMatePage switches between. The user picks a call type and taps start, and
 * the presenter is asked for a match. matchSuccess then shows the match details, registers
 * stateObserver and places a call through CallManager. Once the call is established, the observer
 * unregisters itself, resets to the start panel and opens the chat activity for the matched
 * account. Cancel, hang-up and a failed match also return to the start panel, and onDestroyView
 * removes the observer again.
 */
package com.gartatix.ml.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.AffityMathBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.event.AffinityMateEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.CallManager;
import com.gartatix.ml.im.VideoChatObserverImp;
import com.gartatix.ml.presenter.AffinitMatePresenter;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.opensource.svgaplayer.SVGAImageView;
import com.vector.update_app.utils.DrawableUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AffinityMateFragment extends BaseMVPFragment<AffinitMateContract.IView, AffinitMatePresenter>
        implements AffinitMateContract.IView {
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.web_title_tv)
    TextView webTitleTv;
    @BindView(R.id.am_video_tv)
    TextView amVideoTv;
    @BindView(R.id.am_voice_tv)
    TextView amVoiceTv;
    @BindView(R.id.am_mate_start)
    FrameLayout amMateStart;
    @BindView(R.id.am_mate_ing)
    FrameLayout amMateIng;
    @BindView(R.id.am_call_ing)
    FrameLayout amCallIng;
    @BindView(R.id.am_me_img)
    CircleImageView meImg;
    @BindView(R.id.am_other_img)
    CircleImageView otherImg;
    @BindView(R.id.am_fitness_tv)
    TextView fitnessTv;
    @BindView(R.id.am_math_img)
    CircleImageView mathImg;
    @BindView(R.id.am_math_sign)
    TextView mathSignTv;
    @BindView(R.id.am_math_status)
    ImageView statusTv;
    @BindView(R.id.am_tag_layout)
    TagFlowLayout mTagLayout;
    @BindView(R.id.am_fitnum_tv)
    TextView fitNumTv;
    @BindView(R.id.am_start_btn)
    SVGAImageView startBtn;
    @BindView(R.id.am_cancel_btn)
    SVGAImageView cancelBtn;
    @BindView(R.id.am_lighting)
    SVGAImageView lightSG;
    Unbinder unbinder;

    List<String> lableList = new ArrayList<>();
    /**
     * User ID of the matched anchor, set in matchSuccess and used both to place the call and to
     * open the chat activity.
     */
    String account;

    /**
     * Call data handed back by the CallManager.call callback; it is null until that callback runs
     * and is the value passed to hangUp.
     */
    private AVChatData avChatData;
    /**
     * True when the video tab is selected; it decides the AVChatType of the call and which
     * activity opens once the call connects.
     */
    private boolean isVideo;


    /**
     * Registered in matchSuccess. On the first established call it removes itself, so each
     * registration launches at most one chat activity from here.
     */
    private AVChatStateObserver stateObserver = new VideoChatObserverImp() {
        @Override
        public void onCallEstablished() {
            super.onCallEstablished();
            AppLog.printDebug("statusObserV)))onCallEstablished");
            AVChatManager.getInstance().observeAVChatState(stateObserver,false);
            // 0 and 8 are View.VISIBLE and View.GONE, so this shows only the start panel.
            showMatePage(0,8,8);
            if (isVideo){
                VideoChatActivity.outgoingMateCall(getActivity(),account);
            }else {
                VAChatActivity.outgoingMateCall(getActivity(),account);
            }
        }
    };

    /**
     * This is built when the field is initialised and holds the lableList instance. The list is
     * refilled in place so the adapter sees the new tags.
     */
    private TagAdapter labelAdapter = new TagAdapter<String>(lableList) {
        @Override
        public View getView(FlowLayout parent, int position, String label) {
            TextView tagView = new TextView(parent.getContext());

            // Each tag is a fixed 55dp wide and fills the layout's height, and every tag after the
            // first gets a 4dp left gap.
            int itemWidh = DensityUtil.dip2px(55,parent.getContext());

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidh,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (position > 0) {
                params.leftMargin = DensityUtil.dip2px(4,parent.getContext());
            }

            // Text colour is chosen by the tag's position; positions past 3 keep 0, which as an
            // ARGB colour is fully transparent.
            int mResId = 0;
            switch (position){
                case 0:
                    mResId = Color.parseColor("#360ABC");
                    break;
                case 1:
                    mResId = Color.parseColor("#FF25F2");
                    break;
                case 2:
                    mResId = Color.parseColor("#1AA6FF");
                    break;
                case 3:
                    mResId = Color.parseColor("#FFA422");
                    break;
            }
            tagView.setTextColor(mResId);
            tagView.setBackground(DrawableUtil.getSolidRectDrawable(DensityUtil.dip2px(6, parent.getContext()), Color.WHITE));
            tagView.setLayoutParams(params);
            tagView.setText(label);
            tagView.setGravity(Gravity.CENTER);
            return tagView;
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()         // 透明状态栏，不写默认透明色
                .statusBarView(topbar)
                .statusBarDarkFont(true)        // 原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();                        // 必须调用方可沉浸式
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without attaching it to container, and the ButterKnife unbinder
        // is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_affinity_mate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    protected AffinitMatePresenter getPresenter() {
        // Created on first request and reused after that.
        if (mPresenter == null) {
            mPresenter = new AffinitMatePresenter();
        }
        return mPresenter;
    }


    /**
     * Shows the user's own avatar and passes isVideo so that the match request uses the call type
     * of the selected tab.
     */
    private void showMathIng() {
        GlideUtil.loadImage(UserUtils.getUserInfo().getIcon(), getActivity(), meImg);
        mPresenter.updateMateUser(isVideo);
    }

    @Override
    public void showMateAvatar(String icon) {
        GlideUtils.getInstance().loadBlurry(icon,25,otherImg);
    }

    @Override
    public void matchSuccess(AffityMathBean affityMathBean) {
        // The observer is registered before the call is placed so that the establishment event can
        // reach it.
        AVChatManager.getInstance().observeAVChatState(stateObserver,true);
        showMatePage(8,8,0);
        // For example, a fitness of 85 is shown as 合适度：85%.
        fitnessTv.setText("合适度：" + affityMathBean.getFitness() + "%");
        AffityMathBean.AnchorBean alabel = affityMathBean.getAnchor();
        account = alabel.getUserId();
        GlideUtils.getInstance().loadBlurry(alabel.getIcon(),25,mathImg);
        mathSignTv.setText(alabel.getSignature());
        // The list is refilled before the adapter is set, so the new tags reach this adapter.
        lableList.clear();
        lableList.addAll(mPresenter.getTagList(alabel));
        mTagLayout.setAdapter(labelAdapter);
        // Places the outgoing call. The callback stores the returned data for hang-up and posts it
        // as a sticky AffinityMateEvent, so a subscriber registered later can still receive it.
        CallManager.call(getActivity(), false, account, isVideo ? AVChatType.VIDEO : AVChatType.AUDIO,
                data -> {
                    avChatData = data;
                    AppLog.printDebug("success_avatd");
                    EventBus.getDefault().postSticky(new AffinityMateEvent(data));
                });

    }

    @Override
    public void matchFailed(int code, String msg) {
        ToastUtils.showToast(getActivity(), msg);
        showMatePage(0,8,8);
        // Code 20001 also opens a BuyGoldDialog that a touch outside will not dismiss.
        if (code == 20001) {
            new BuyGoldDialog(getActivity()).builder()
                    .setCanceledOnTouchOutside(false).show();
        }
    }

    @Override
    public void initView() {
        // Voice is selected by default, which leaves isVideo false.
        setSelectedView(amVoiceTv, amVideoTv);
        SVGANormalUtils.getInstance().loadAssetsFile("mate_lighting.svga", lightSG);
        SVGANormalUtils.getInstance().loadAssetsFile("start_mate.svga", startBtn);
        SVGANormalUtils.getInstance().loadAssetsFile("cancel_mate.svga", cancelBtn);
    }

    @OnClick({R.id.am_video_tv, R.id.am_voice_tv,
            R.id.am_start_btn, R.id.am_cancel_btn, R.id.am_hangup_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.am_video_tv:
                setSelectedView(amVideoTv, amVoiceTv);
                break;
            case R.id.am_voice_tv:
                setSelectedView(amVoiceTv, amVideoTv);
                break;
            case R.id.am_start_btn:
                showMatePage(8,0,8);
                showMathIng();
                break;
            case R.id.am_cancel_btn:
                showMatePage(0,8,8);
                mPresenter.cancleRandomTimer();
                break;
            case R.id.am_hangup_tv:
                // Hang-up uses the data stored by the call callback. The start panel comes back
                // only once hangUp reports, whether or not it succeeded.
                CallManager.hangUp(avChatData,(success, error) -> showMatePage(0,8,8));
                break;
        }

    }

    /**
     * Each argument is a View visibility (0 VISIBLE, 8 GONE) for the start, matching and calling
     * panels, in that order.
     */
    private void showMatePage(int startModel,int matingModel,int callModel){
        amMateStart.setVisibility(startModel);
        amMateIng.setVisibility(matingModel);
        amCallIng.setVisibility(callModel);
    }

    public void setSelectedView(View mSelected, View mUnSelected) {
        // Tapping the tab that is already selected does nothing, so isVideo is recomputed only on
        // a real switch.
        if (mSelected.isSelected()) {
            return;
        }
        isVideo = mSelected == amVideoTv;
        mSelected.setSelected(true);
        mUnSelected.setSelected(false);
    }

    @Override
    public void showFitNess(String fitnessNum) {
        fitNumTv.setText(fitnessNum);
    }

    @Override
    public void onDestroyView() {
        // Removes the observer in case the screen closes before a call is established, then
        // unbinds the views.
        AVChatManager.getInstance().observeAVChatState(stateObserver,false);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pending presenter tasks are dropped whenever the fragment leaves the foreground.
        mPresenter.removeTasks();
        super.onPause();
    }
}
