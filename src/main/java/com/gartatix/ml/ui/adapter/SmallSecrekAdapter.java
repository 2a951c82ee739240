/*
 * Shows a paged feed of question-and-answer pairs and handles EasyRefreshLayout events to load
 * them. Each row shows the asker and answerer avatars, VIP borders, sex and grade badges, the
 * listen count and the answer length. onRefreshing resets pageVoice to 1 and onLoadMore asks for
 * the current page, both through getSmallSecrel, which replaces rows on page 1, appends later ones
 * and then moves pageVoice forward. A voice click plays the user's own answer straight away. For
 * other answers that pass the VIP check, getUserwall first checks the wallet and only then
 * getVoiceUrl fetches and plays the voice. Subclasses handle the ask action and the end of each
 * load.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.bean.SmallSecrekInfo;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.bean.VoiceURL;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;

import java.util.List;

public abstract class SmallSecrekAdapter extends BaseQuickAdapter<SmallSecrekInfo, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {
    private final int pageSize = 20;
    /**
     * Next page to request, 1-based; it moves forward after every reply except an empty later
     * page.
     */
    public int pageVoice = 1;
    private GlideUtils glideUtils;

    private FragmentActivity fragmentActivity;

    public SmallSecrekAdapter(@Nullable List<SmallSecrekInfo> data, FragmentActivity fragmentActivity) {
        super(R.layout.adapter_secrek, data);

        glideUtils = GlideUtils.getInstance();
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallSecrekInfo item) {
        // Adapter position at bind time, passed to onAskSecrek by the ask click.
        final int position = helper.getAdapterPosition();
        final boolean vip = item.getQuestionIsVip() == 1;
        final CircleImageView cimg_s_Icon = helper.getView(R.id.iv_user_icon);
        vipIcon(vip, cimg_s_Icon);
        glideUtils.loadImg(item.getQuestionUserIcon(), cimg_s_Icon);
        helper.setVisible(R.id.iv_vip_icon, vip);
        helper.setText(R.id.iv_question_name, item.getQuestionUserNickName());
        helper.setText(R.id.tv_question_time, item.getShowTime());
        helper.setText(R.id.tv_question_content, item.getQuestionContent());
        TextView questionSexView = helper.getView(R.id.tv_question_sex);
        TextView questionValueView = helper.getView(R.id.tv_question_value);

        // Sex 1 means the male badge with the V grade; anything else means the female badge with
        // the M grade.
        boolean questionSex = item.getQuestionUserSex() == 1 ? true : false;
        setSex(questionSex, questionSexView, questionValueView, item.getQuestionVGrade(), item.getQuestionMGrade());

        final boolean vip2 = item.getAnswerIsVip() == 1;
        final CircleImageView cimg_s_Icon2 = helper.getView(R.id.iv_user_icon2);
        glideUtils.loadImg(item.getAnswerUserIcon(), cimg_s_Icon2);
        vipIcon(vip2, cimg_s_Icon2);
        helper.setVisible(R.id.iv_vip_icon2, vip2);
        helper.setText(R.id.iv_answer_name, item.getAnswerUserNickName());
        helper.setText(R.id.tv_ting_nunber, String.valueOf(item.getEavesdroppingNumber()));
        // Answer length is shown in seconds, e.g. 15 gives "15s".
        helper.setText(R.id.tv_answer_time, new StringBuilder(50).append(item.getAnswerTime()).append("s").toString());

        TextView tvSex = helper.getView(R.id.tv_sex);
        TextView tvValue = helper.getView(R.id.tv_value);
        boolean man = item.getAnswerUserSex() == 1 ? true : false;
        setSex(man, tvSex, tvValue, item.getAnswerVGrade(), item.getAnswerMGrade());

        final int id = item.getId();
        final int answerUserI = item.getAnswerUserId();

        ImageView iv_vocie = helper.getView(R.id.iv_vocie);
        helper.getView(R.id.fl_voice_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User info is read at click time, not at bind time, so later login or VIP changes
                // are seen.
                UserInfoBean userInfo = UserUtils.getUserInfo();
                boolean showVip = userInfo.getIsVip() == 1;

                boolean isSelf = String.valueOf(item.getAnswerUserId()).equals(userInfo.getUserId());
                if (showVip && !isSelf) {
                    TopUpHintFragment.start(fragmentActivity.getSupportFragmentManager(), true,"您当前为非VIP用户，暂时无法偷听");
                    return;
                }

                // An answerer playing their own answer skips the wallet check and fetches the URL
                // directly.
                if (isSelf) {
                    getVoiceUrl(id, answerUserI, iv_vocie);
                } else {
                    getUserwall(id, answerUserI, iv_vocie);
                }
            }
        });
        // Answerer id as a string, captured for the ask click.
        final String userId = String.valueOf(item.getAnswerUserId());
        helper.getView(R.id.ll_ask_secrek).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAskSecrek(position, userId);
            }
        });
    }

    /**
     * Returns early for non-VIPs, so it only ever sets the orange border with width 4.
     */
    private void vipIcon(boolean vip, CircleImageView cimg_iv) {
        if (vip == false) {
            return;
        }
        cimg_iv.setBorderColor(ContextCompat.getColor(cimg_iv.getContext(), R.color.orange));
        cimg_iv.setBorderWidth(4);
    }

    private void setSex(boolean man, TextView tvSex, TextView tvValue, String sValue, String mValue) {
        tvSex.setBackgroundResource(man ? R.mipmap.bg_man : R.mipmap.bg_woman);

        if (man) {
            tvValue.setText(sValue);
            tvValue.setBackgroundResource(R.mipmap.bg_hao);

        } else {
            tvValue.setText(mValue);
            tvValue.setBackgroundResource(R.mipmap.bg_mei);
        }
    }

    private void getSmallSecrel() {
        // Requests a page of feed items for the user id held by StatusUtils.
        OkgoRequest.getSmallSecrek(StatusUtils.Instance().getUserId(),pageVoice, pageSize, new ResultGsonListCallback<SmallSecrekInfo>(SmallSecrekInfo.class) {
            @Override
            public void onResultObject(List<SmallSecrekInfo> res) {
                // An empty later page only shows a no-more-data toast and keeps pageVoice; an
                // empty first page still goes through setNewData, which empties the list, and
                // moves pageVoice to 2.
                if (res.size() == 0 && pageVoice != 1) {
                    Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, onRefreshing sets 1, a reply of 20 rows replaces the list and moves
                // pageVoice to 2, and the next onLoadMore appends page 2.
                if (pageVoice == 1) {
                    setNewData(res);
                } else {
                    addData(res);
                }
                pageVoice++;
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Hands the end of each request to the subclass.
                onStop();
            }
        });

    }

    /**
     * Fetches the voice URL for the question id and plays it with the given image view as its
     * indicator.
     */
    public void getVoiceUrl(final int questionId, final int answerUserId, final ImageView imageView) {

        OkgoRequest.getSecretVoice(questionId, new ResultGsonCallback<VoiceURL>(VoiceURL.class) {
            @Override
            public void onResultObject(VoiceURL res) {
                VoicePlayUtils.getInstance().playVipVoice(res.getUrl(), imageView);
            }
        });
    }

    public abstract void playVoice(String url, ImageView imageView, boolean vip);

    /**
     * Receives the row's adapter position and the answerer id as a string.
     */
    public abstract void onAskSecrek(int questionId, String answererId);

    public abstract void onStop();

    @Override
    public void onLoadMore() {
        getSmallSecrel();
    }

    @Override
    public void onRefreshing() {
        pageVoice = 1;
        getSmallSecrel();
    }

    /**
     * Fetches the current user's wallet first; a deposit below 5 opens the top-up hint and stops,
     * and anything else goes on to getVoiceUrl, e.g. a deposit of 5 plays the answer.
     */
    private void getUserwall(final int questionId, final int answerUserId, final ImageView imageView) {
        OkgoRequest.getUserWallet(UserUtils.getUserInfo().getUserId(), new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean res) {
                int deposit = res.getDeposit();
                if (deposit < 5) {
                    TopUpHintFragment.start(fragmentActivity);
                    return;
                }
                getVoiceUrl(questionId, answerUserId, imageView);
            }
        });
    }

}
