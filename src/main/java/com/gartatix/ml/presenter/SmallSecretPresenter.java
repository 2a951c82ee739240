/*
 * Drives a user's question-and-answer list, where each row shows an asker, an answerer and a
 * playable voice answer. Pages of 10 are loaded for the userId given in the launch extras.
 * loadData, loadMoreData and onRefresh share the page counter, which is advanced before a
 * load-more request and restored when it fails. Voice playback first fetches the URL for an entry
 * and opens a purchase dialog through the view when none is returned. Buying relies on the
 * SecretPrice stored by getVoicePrice, so that call must succeed before buySecret is called.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.SecretPrice;
import com.gartatix.ml.bean.SmallSecrekInfo;
import com.gartatix.ml.bean.VoiceURL;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.contract.SmallSecretContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SmallSecretPresenter extends BasePresenter<SmallSecretContract.IView> implements SmallSecretContract.IPresenter{
    private int isHost = 0;//是否是主播
    /**
     * One-based page number for the next request.
     */
    private int page = 1;
    private boolean isMe;

    private Activity mContext;
    /**
     * Backing list given to the adapter; new rows reach the screen through the view's setNewData
     * and addData.
     */
    private List<SmallSecrekInfo> infoList = new ArrayList<>();
    /**
     * Id of the user whose list is loaded; set from the extras and passed to getSmallSecret.
     */
    private String userId;
    /**
     * Null until getVoicePrice succeeds; buySecret reads its pay id.
     */
    private SecretPrice secretPrice;

    public SmallSecretPresenter(Activity mContext) {
        WeakReference<Activity> weakReference = new WeakReference<>(mContext);
        this.mContext = weakReference.get();
    }

    @Override
    public void initExtra(Bundle extra) {
        if (extra != null) {
            // userId must be present in a non-null bundle, because equals is called on it to work
            // out isMe.
            userId = extra.getString("userId");
            isHost = extra.getInt("isHost");
            isMe = userId.equals(UserUtils.getUserInfo().getUserId());
        }
    }

    @Override
    public BaseQuickAdapter<SmallSecrekInfo, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<SmallSecrekInfo, BaseViewHolder>(R.layout.item_rv_secrek, infoList) {
            @Override
            protected void convert(final BaseViewHolder helper, SmallSecrekInfo item) {
                // The position is captured when the row is bound and later passed to onAskSecrek.
                final int position = helper.getAdapterPosition();

                boolean qVip = item.getQuestionIsVip() == 1;//得到VIP标识
                HeaderView questionHeader = helper.getView(R.id.header);
                questionHeader.setHeader(item.getQuestionUserIcon()); //头像

                // The level badge shows only for a VIP who is not a host. For example, isHost 0,
                // isVip 1 and vipLevel 3 give 3, while isHost 1 gives 0 whatever the VIP level.
                int level = item.getQuestionIsHost() == 1 || item.getQuestionIsVip() != 1 ? 0 : item.getQuestionVipLevel();
                questionHeader.setLevel(level);

                TextView questionName = helper.getView(R.id.iv_question_name);//昵称
                // Both colour branches are set because rows are recycled, so a previous VIP row's
                // orange must be cleared.
                if (qVip && item.getQuestionIsHost() != 1) {
                    questionName.setTextColor(ContextCompat.getColor(questionName.getContext(), R.color.orange3));
                } else {
                    questionName.setTextColor(ContextCompat.getColor(questionName.getContext(), android.R.color.black));
                }

                helper.setText(R.id.iv_question_name, item.getQuestionUserNickName());
                helper.setText(R.id.tv_question_time, item.getShowTime());
                helper.setText(R.id.tv_question_content, item.getQuestionContent());

                TextView questionSex = helper.getView(R.id.tv_question_sex); //年龄性别
                TextView questionValue = helper.getView(R.id.tv_question_value); //性别等级
                // An age of 0 is displayed as "20"; a sex value of 1 counts as male in setSex.
                helper.setText(R.id.tv_question_sex, item.getQuestionUserAge() == 0 ? "20" : item.getQuestionUserAge() + "");

                setSex(item.getQuestionUserSex() == 1, questionSex, questionValue, item.getQuestionVGrade(), item.getQuestionMGrade());

                boolean aVip = item.getAnswerIsVip() == 1;//得到VIP标识
                HeaderView answerHeader = helper.getView(R.id.header2);
                answerHeader.setHeader(item.getAnswerUserIcon()); //头像

                // The answerer gets the same rule as the asker: 0 for hosts and non-VIPs, the VIP
                // level otherwise.
                int alevel = item.getAnswerIsHost() == 1 || item.getAnswerIsVip() != 1 ? 0 : item.getAnswerVipLevel();
                answerHeader.setLevel(alevel);

                //昵称
                TextView answerName = helper.getView(R.id.iv_answer_name);
                if (aVip && item.getAnswerIsHost() != 1) {
                    answerName.setTextColor(ContextCompat.getColor(answerName.getContext(), R.color.orange3));
                } else {
                    answerName.setTextColor(ContextCompat.getColor(answerName.getContext(), android.R.color.black));
                }

                helper.setText(R.id.iv_answer_name, item.getAnswerUserNickName());
                helper.setText(R.id.tv_ting_nunber, String.valueOf(item.getEavesdroppingNumber()));
                // The answer length is shown as a number with an "s" suffix appended.
                helper.setText(R.id.tv_answer_time, item.getAnswerTime() + "s");

                TextView answerSex = helper.getView(R.id.tv_sex); //年龄性别
                TextView valueText = helper.getView(R.id.tv_value); //性别等级

                helper.setText(R.id.tv_sex, item.getAnswerUserAge() == 0 ? "20" : item.getAnswerUserAge() + "");

                setSex(item.getAnswerUserSex() == 1, answerSex, valueText, item.getAnswerVGrade(), item.getAnswerMGrade());

                // The entry id is copied into a final local so the click listener can request this
                // row's voice URL.
                final int id = item.getId();
                final ImageView iv_vocie = helper.getView(R.id.iv_vocie);
                helper.getView(R.id.fl_voice_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getVoiceUrl(id, iv_vocie);
                    }
                });

                // This local userId is the answerer's id and shadows the field of the same name.
                final String userId = String.valueOf(item.getAnswerUserId());
                helper.getView(R.id.ll_ask_secrek).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击问对方
                        getView().onAskSecrek(position, userId);
                    }
                });
            }
        };
    }

    private void vipIcon(boolean vip, CircleImageView civ) {
        if (vip) {
            civ.setBorderColor(ContextCompat.getColor(civ.getContext(), R.color.orange));
            civ.setBorderWidth(4);
        }
    }

    /**
     * 设置性别icon和活力、魅力值
     */
    private void setSex(boolean isMan, TextView sex, TextView value, String vGrade, String mGrade) {
        // Men show the V grade on the bg_hao background and women the M grade on bg_mei; the sex
        // icon follows the same flag.
        sex.setBackgroundResource(isMan ? R.drawable.find_boy : R.drawable.find_girl);
        if (isMan) {
            value.setText(vGrade);
            value.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            value.setText(mGrade);
            value.setBackgroundResource(R.mipmap.bg_mei);
        }
    }

    @Override
    public void loadData(final boolean isRefresh) {//问答列表
        // Requests 10 items per page, the same size the short-page test below compares against.
        ApiManager.getSmallSecret(userId, page, 10, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() == null) return;
                List<SmallSecrekInfo> list = GsonUtil.GsonToList(result, SmallSecrekInfo.class);
                // Only an empty first page shows the empty state; an empty later page is appended
                // and ends load-more.
                if(list.size() == 0 && page == 1){
                    getView().showEmpty();
                    return;
                }

                if (isRefresh) {
                    getView().setNewData(list);
                } else {
                    getView().addData(list);
                }

                // A page shorter than 10 is treated as the last one.
                if (list.size() < 10) {
                    getView().loadMoreEnd(false);
                } else {
                    getView().loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                if (isRefresh) {
                    getView().showError();
                }else {
                    // Undoes the increment from loadMoreData so that a retry asks for the same
                    // page.
                    page--;
                    getView().loadMoreFail();
                }
                getView().showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (getView() == null) return;
                // hideLoading is called from onAfter, not from each outcome branch.
                getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        // page is incremented before the request and is restored if loading fails.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the refresh replace the list with the first page.
        page = 1;
        loadData(true);
    }

    //加载语音价格（主播为2，否则为1）
    public void getVoicePrice() {
        // Failures are ignored, so secretPrice keeps its earlier value, or stays null.
        int state = isHost == 1 ? 2 : 1;
        ApiManager.getVoicePrice(state, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                // Stored even if the view has detached, because buySecret reads it later.
                secretPrice = GsonUtil.GsonToBean(result, SecretPrice.class);
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    //专门获取语音播放地址
    public void getVoiceUrl(final int id, final ImageView imageView) {
        OkgoRequest.getSecretVoice(id, new ResultGsonCallback<VoiceURL>(VoiceURL.class) {
            @Override
            public void onResultObject(VoiceURL voiceURL) {
                // An empty URL and a failed request both lead to showDialog with the entry id as a
                // string.
                if (TextUtil.notNull(voiceURL.getUrl())) {
                    VoicePlayUtils.getInstance().playVipVoice(voiceURL.getUrl(), imageView);
                } else if (getView() != null) {
                    getView().showDialog(id + "");
                }
            }

            @Override
            public void onFail(Response<String> response) {
                if (getView() == null) return;
                getView().showDialog(id + "");
            }
        });
    }

    //购买语音
    public void buySecret(String id, int count) {
        // Precondition: secretPrice must already be set by getVoicePrice, or reading its pay id
        // throws a NullPointerException.
        ApiManager.buySecret(id, count, secretPrice.getPayId(), new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().showToast("购买成功");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    // On failure the view gets bugGold before the error message is shown.
                    getView().bugGold();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SecretPrice getSecretPrice() {
        // Returns null until getVoicePrice has succeeded.
        return secretPrice;
    }
}
