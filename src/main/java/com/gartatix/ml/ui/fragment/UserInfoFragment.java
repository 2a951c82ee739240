/*
 * Shows one user's profile details. On every resume it requests host info for the user id passed
 * in through newInstance and parses the JSON into hostInfoBean. updateUI then fills the ID, star
 * and charm texts, a voice-signature row, a five-cell guard grid, up to four gifts and the review
 * list. Each grid and list copies its data into a list field its adapter was built on in initView,
 * so updateUI relies on initView having run. The pending request is kept so onPause can drop it,
 * and isPlayer switches the voice signature between playing and paused until onDestroy releases
 * the media player.
 */
package com.gartatix.ml.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.bean.HostInfoBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.ui.activity.GiftListActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料页
 */

public class UserInfoFragment extends BaseFragment {

    /**
     * Filled by UserInfoFragment_ViewBinding when onCreateView binds, and set back to null when
     * onDestroyView unbinds, so these views are usable only between those two calls.
     */
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_mgrade)
    TextView tvMgrade;
    @BindView(R.id.rv_qinmi)
    RecyclerView rvQinmi;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.ll_gift_empty)
    LinearLayout llGiftEmpty;
    @BindView(R.id.tv_comment_empty)
    TextView tvCommentEmpty;
    /**
     * Handle from ButterKnife.bind; calling unbind a second time throws.
     */
    Unbinder unbinder;

    /**
     * Each adapter is built on the matching list field below, so updateUI clears and refills that
     * same list and then calls notifyDataSetChanged rather than replacing the list.
     */
    private BaseQuickAdapter<UserInfoBean, BaseViewHolder> qinmiAdapter;

    private BaseQuickAdapter<HostInfoBean.UserGiftListBean, BaseViewHolder> giftAdapter;

    private BaseQuickAdapter<HostInfoBean.UserAssessListBean, BaseViewHolder> commentAdapter;

    private List<UserInfoBean> qinmiList = new ArrayList<>();

    private List<HostInfoBean.UserGiftListBean> giftList = new ArrayList<>();

    private List<HostInfoBean.UserAssessListBean> commentList = new ArrayList<>();

    /**
     * Last parsed response; it stays null until the first successful request, which the gift click
     * and updateUI depend on.
     */
    private HostInfoBean hostInfoBean;

    private String userId;

    /**
     * Subscription of the request in flight, set in onBefore and disposed in onPause.
     */
    private Disposable infoDisposable;

    /**
     * Stores the id in the arguments Bundle under "userId", the key initView reads it back with.
     */
    public static UserInfoFragment newInstance(String userId) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        userId = getArguments().getString("userId");

        //亲密（守护）列表
        rvQinmi.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvQinmi.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(10, mContext), false));
        qinmiAdapter = new BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.item_rv_qinmi, qinmiList) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoBean item) {

                CircleImageView circleImageView = helper.getView(R.id.civ_header);

                // The id "-1" marks a placeholder that updateUI adds: it shows the empty avatar
                // and no crown or name.
                if ("-1".equals(item.getUserId())) {
                    circleImageView.setImageResource(R.mipmap.qinmi_empty);
                    helper.setGone(R.id.iv_crown, false);
                    helper.setText(R.id.tv_name, "");
                } else {
                    GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(), circleImageView);
                    // Positions 0, 1 and 2 get crown1, crown2 and crown3, and later positions hide
                    // the crown. Every branch sets visibility because view holders are reused.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setImageResource(R.id.iv_crown, R.mipmap.crown1);
                        helper.setGone(R.id.iv_crown, true);
                    } else if (helper.getLayoutPosition() == 1) {
                        helper.setImageResource(R.id.iv_crown, R.mipmap.crown2);
                        helper.setGone(R.id.iv_crown, true);
                    } else if (helper.getLayoutPosition() == 2) {
                        helper.setImageResource(R.id.iv_crown, R.mipmap.crown3);
                        helper.setGone(R.id.iv_crown, true);
                    } else {
                        helper.setGone(R.id.iv_crown, false);
                    }
                    helper.setText(R.id.tv_name, item.getNickName());
                }
            }
        };


        rvQinmi.setAdapter(qinmiAdapter);

        //礼物列表
        rvGift.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvGift.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(10, mContext), false));
        // Reuses the guard cell layout with the crown and name hidden, so only the gift icon
        // shows.
        giftAdapter = new BaseQuickAdapter<HostInfoBean.UserGiftListBean, BaseViewHolder>(R.layout.item_rv_qinmi, giftList) {
            @Override
            protected void convert(BaseViewHolder helper, HostInfoBean.UserGiftListBean item) {

                CircleImageView circleImageView = helper.getView(R.id.civ_header);
                GlideUtil.loadImage(item.getIcon(), helper.getConvertView().getContext(), circleImageView);

                helper.setGone(R.id.iv_crown, false);
                helper.setGone(R.id.tv_name, false);
            }
        };
        rvGift.setAdapter(giftAdapter);

        //评价列表
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));

        commentAdapter = new BaseQuickAdapter<HostInfoBean.UserAssessListBean, BaseViewHolder>(R.layout.item_rv_comment1, commentList) {
            @Override
            protected void convert(BaseViewHolder helper, HostInfoBean.UserAssessListBean item) {

                CircleImageView circleImageView = helper.getView(R.id.civ);
                GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(), circleImageView);

                helper.setText(R.id.tv_name, item.getUserName());

                // Shows one text per label, up to three. For example, two labels show tv_label1
                // and tv_label2 and hide tv_label3. Both branches reset visibility because holders
                // are reused.
                if (item.getLabelList().size() >= 1) {
                    helper.setGone(R.id.tv_label1, true);
                    helper.setText(R.id.tv_label1, item.getLabelList().get(0).getLabelName());
                } else {
                    helper.setGone(R.id.tv_label1, false);
                }

                if (item.getLabelList().size() >= 2) {
                    helper.setGone(R.id.tv_label2, true);
                    helper.setText(R.id.tv_label2, item.getLabelList().get(1).getLabelName());
                } else {
                    helper.setGone(R.id.tv_label2, false);
                }

                if (item.getLabelList().size() >= 3) {
                    helper.setGone(R.id.tv_label3, true);
                    helper.setText(R.id.tv_label3, item.getLabelList().get(2).getLabelName());
                } else {
                    helper.setGone(R.id.tv_label3, false);
                }

                // Tapping the reviewer's avatar opens that reviewer's profile.
                circleImageView.setOnClickListener(v -> MyInfoActivity.start(String.valueOf(item.getUserId()), mActivity));

                TextView tvLabel1 = helper.getView(R.id.tv_label1);
                TextView tvLabel2 = helper.getView(R.id.tv_label2);
                TextView tvLabel3 = helper.getView(R.id.tv_label3);

                // Each listener reads its label by index when clicked, and opens a search for that
                // label's id and name.
                tvLabel1.setOnClickListener(v -> SearchActivity.start(mActivity, String.valueOf(item.getLabelList().get(0).getLabelId()),
                        item.getLabelList().get(0).getLabelName()));

                tvLabel2.setOnClickListener(v -> SearchActivity.start(mActivity, String.valueOf(item.getLabelList().get(1).getLabelId()),
                        item.getLabelList().get(1).getLabelName()));

                tvLabel3.setOnClickListener(v -> SearchActivity.start(mActivity, String.valueOf(item.getLabelList().get(2).getLabelId()),
                        item.getLabelList().get(2).getLabelName()));
            }
        };
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the page shows current data after returning from another
        // screen.
        updateInfo();
    }

    public void updateInfo() {
        // Runs the request on the io scheduler and delivers callbacks on the main thread, where
        // updateUI may touch views.
        ApiManager.getHostInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable d) {
                        infoDisposable = d;
                    }

                    @Override
                    public void onSuccess(String result) {
                        hostInfoBean = GsonUtil.GsonToBean(result, HostInfoBean.class);
                        // A response that does not parse leaves the last shown data in place.
                        if (hostInfoBean == null) return;
                        updateUI();
                    }

                    // A failure changes nothing on screen.
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    private void updateUI() {
        // The voice row shows only for star 3 or higher with a non-empty voice signature. For
        // example, star 2 hides it even with a recording, while star 4 with a 12-second clip shows
        // "12s".
        if (hostInfoBean.getUser().getStar() < 3) {
            llVoice.setVisibility(View.GONE);
        } else if (TextUtil.notNull(hostInfoBean.getUser().getVoiceSignature())) {
            llVoice.setVisibility(View.VISIBLE);
            tvVoice.setText(hostInfoBean.getUser().getVoiceSignatureTime() + "s");
        } else {
            llVoice.setVisibility(View.GONE);
        }

        tvId.setText("ID：" + hostInfoBean.getUser().getUserId());//id
        tvStart.setText("星级评定：" + hostInfoBean.getUser().getStar() + "级");//星级
        tvMgrade.setText("魅力等级：" + hostInfoBean.getUser().getmGrade());//魅力等级

        // Pads the guard list to five entries with "-1" placeholders. For example, two guards get
        // three placeholders, so the grid always has at least five cells. This adds to the list
        // held inside hostInfoBean.
        if (hostInfoBean.getUserGuardList().size() < 5) {
            int size = 5 - hostInfoBean.getUserGuardList().size();
            for (int i = 0; i < size; i++) {
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setUserId("-1");
                hostInfoBean.getUserGuardList().add(userInfoBean);
            }
        }
        //亲密
        qinmiList.clear();
        qinmiList.addAll(hostInfoBean.getUserGuardList());
        qinmiAdapter.notifyDataSetChanged();
        //礼物
        if (hostInfoBean.getUserGiftList() != null && hostInfoBean.getUserGiftList().size() > 0) {
            rvGift.setVisibility(View.VISIBLE);
            llGiftEmpty.setVisibility(View.GONE);
            giftList.clear();
            // Keeps at most the first four gifts. For example, seven gifts give indices 0 to 3,
            // copied from the subList view into giftList.
            giftList.addAll(hostInfoBean.getUserGiftList().size() > 4 ? hostInfoBean.getUserGiftList().subList(0, 4) : hostInfoBean.getUserGiftList());
            giftAdapter.notifyDataSetChanged();
        } else {
            rvGift.setVisibility(View.GONE);
            llGiftEmpty.setVisibility(View.VISIBLE);
        }

        // Reviews are shown in full. An empty or null list shows the empty text instead.
        if (hostInfoBean.getUserAssessList() != null && hostInfoBean.getUserAssessList().size() > 0) {
            rvComment.setVisibility(View.VISIBLE);
            tvCommentEmpty.setVisibility(View.GONE);
            commentList.clear();
            commentList.addAll(hostInfoBean.getUserAssessList());
            commentAdapter.notifyDataSetChanged();
        } else {
            rvComment.setVisibility(View.GONE);
            tvCommentEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The request is made again in onResume, so a pending one is dropped here.
        if (infoDisposable != null) {
            infoDisposable.dispose();
            infoDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the views must not be used after this.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_gift)
    public void onViewClicked(View view) {
        // Only ll_gift is bound to this method, so only that case is handled.
        switch (view.getId()) {
            case R.id.ll_gift:
                // Before the first successful load there is no user id to pass.
                if (hostInfoBean == null) break;
                GiftListActivity.start(mActivity, hostInfoBean.getUser().getUserId());
                break;
        }
    }

    @OnClick(R.id.ll_play)
    public void onViewClicked() {
        playVoice();
    }

    /**
     * Casts the host to MyInfoActivity, so this click works only when the fragment sits in that
     * activity.
     */
    @OnClick(R.id.ll_gift_empty)
    public void onViewClicked2() {
        ((MyInfoActivity) getActivity()).sendGift(null);
    }

    /**
     * True while the voice signature plays. It is cleared by the second tap or by the completion
     * listener.
     */
    private boolean isPlayer = false;

    private void playVoice() {
        // First tap starts the icon animation and plays the signature, and completion resets the
        // flag and stops the animation. A tap while playing pauses instead.
        if (!isPlayer) {
            isPlayer = true;
            PlayVoiceUtils.Instance().play(ivVoice, 4);
            MediaManager.playSound(hostInfoBean.getUser().getVoiceSignature(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayer = false;
                    PlayVoiceUtils.Instance().stop(ivVoice, 4);
                }
            });
        } else {
            isPlayer = false;
            PlayVoiceUtils.Instance().stop(ivVoice, 4);
            MediaManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases MediaManager's player once the fragment itself is destroyed, not just its view.
        MediaManager.release();
    }
}
