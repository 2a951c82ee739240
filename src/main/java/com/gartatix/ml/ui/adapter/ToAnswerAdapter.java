/*
 * Shows voice question-and-answer rows, loads them from the server page by page, and lets the user
 * record, preview, upload and submit a spoken answer. The constructor's type sets the row mode: 1
 * shows a record button or a pending recording, while 2 and 3 show the posted answer, and 2 also
 * shows the hint. getAnswer fills the list for the current page and is driven by the
 * EasyRefreshLayout refresh and load-more events. The host supplies onToUserMain for avatar taps
 * and onstop for when a request ends. Saving needs setActivity first, and locking the list while
 * recording needs the manager constructor and setRefreshLayout.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.bean.VoiceInfo;
import com.gartatix.ml.bean.VoiceURL;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.util.CustomLinearLayoutManager;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class ToAnswerAdapter extends BaseQuickAdapter<VoiceInfo.VipListBean, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {
    public ToAnswerAdapter(int type, @Nullable List<VoiceInfo.VipListBean> data) {
        super(R.layout.adapter_answer, data);
        this.type = type;
    }

    /**
     * Used only by saveVoice as the upload context. While it is null, saving shows an error toast
     * and uploads nothing.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only this constructor sets manager. Without a manager, setScrollEnabled does nothing, so
     * recording never locks scrolling or refresh.
     */
    public ToAnswerAdapter(CustomLinearLayoutManager manager, int type, @Nullable List<VoiceInfo.VipListBean> data) {
        super(R.layout.adapter_answer, data);
        this.type = type;
        this.manager = manager;
    }

    /**
     * Fixed at construction. It selects the row mode in convert and initAnswer, and is also sent
     * as the first argument of OkgoRequest.getAnswer.
     */
    private int type;
    private CustomLinearLayoutManager manager;

    @Override
    protected void convert(BaseViewHolder helper, final VoiceInfo.VipListBean item) {
        initQuestion(helper, item);


        // Every optional section is hidden first and then only the ones for this mode are shown.
        // This keeps a recycled row from keeping the voice panel of the item it showed before.
        View adapter_answer_hint = helper.getView(R.id.fl_answer_hint);
        adapter_answer_hint.setVisibility(View.GONE);
        View ll_answer = helper.getView(R.id.ll_answer);
        ll_answer.setVisibility(View.GONE);


        View fl_answer_voice1 = helper.getView(R.id.fl_answer_voice1);
        fl_answer_voice1.setVisibility(View.GONE);

        View fl_answer_voice2 = helper.getView(R.id.fl_answer_voice2);
        fl_answer_voice2.setVisibility(View.GONE);
        if (type == 1) {
            adapter_answer_hint.setVisibility(View.VISIBLE);
            TextView tv_answer_hint = helper.getView(R.id.tv_answer_hint);
            tv_answer_hint.setText("回答获得");

            // answering is a local flag. It is set once a recording of 5 to 60 seconds is
            // accepted, and cleared by the delete button.
            boolean answering = item.isAnswering();
            if (answering) {
                fl_answer_voice2.setVisibility(View.VISIBLE);
                initWaitAnswer(helper, item);
            } else {
                fl_answer_voice1.setVisibility(View.VISIBLE);

                ChatAudioRecorderButton bt_sereck_record = helper.getView(R.id.bt_sereck_record);
                // The position read here is stored in the recorder listener and later used to find
                // the item to update.
                addAudioListener(bt_sereck_record, helper.getAdapterPosition());
            }
        } else if (type == 2) {
            adapter_answer_hint.setVisibility(View.VISIBLE);
            TextView tv_answer_hint = helper.getView(R.id.tv_answer_hint);
            tv_answer_hint.setText("已获得");

            ll_answer.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ll_answer.setVisibility(View.VISIBLE);
        }

        initAnswer(helper, item);
    }

    private void initQuestion(BaseViewHolder helper, VoiceInfo.VipListBean item) {
        boolean questionIsVip = item.getQuestionIsVip() == 1;


        HeaderView headerView = helper.getView(R.id.header);
        headerView.setHeader(item.getQuestionUserIcon());

        int level = 0;
        if (!(item.getQuestionIsHost() == 1 || item.getQuestionIsVip() != 1)) {
            level = item.getQuestionVipLevel();      /// 提问人是vip且不是主播时level显示 否则不显示
        }
        headerView.setLevel(level);

        TextView iv_question_name = helper.getView(R.id.iv_question_name);
        iv_question_name.setText(item.getQuestionUserNickName());
        // The name colour follows the same rule as the level: orange only for a VIP who is not a
        // host, black otherwise.
        if (!questionIsVip || item.getQuestionIsHost() == 1) {
            iv_question_name.setTextColor(ContextCompat.getColor(iv_question_name.getContext(), android.R.color.black));
        } else {
            iv_question_name.setTextColor(ContextCompat.getColor(iv_question_name.getContext(), R.color.orange3));
        }

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToUserMain(String.valueOf(item.getQuestionUserId()));
            }
        });

        helper.setText(R.id.tv_question_time, item.getShowTime());
        helper.setText(R.id.tv_question_content, item.getQuestionContent());

        TextView questionAget = helper.getView(R.id.tv_question_sex);
        questionAget.setText(getAget(item.getQuestionUserAge()));
        TextView questionMlgrade = helper.getView(R.id.tv_question_value);
        boolean questionSex = item.getQuestionUserSex() == 1;
        setSex(questionSex, questionAget, questionMlgrade, item.getQuestionVGrade(), item.getQuestionMGrade());
    }

    /**
     * Wires the preview panel for a recording not yet uploaded. It sets the duration label, plays
     * the local file path held in answerUrl, and saves by uploading then submitting. Delete sends
     * the row back to the record button. Example: a 12-second take shows "12s".
     */
    private void initWaitAnswer(BaseViewHolder helper, final VoiceInfo.VipListBean item) {

        helper.setText(R.id.tv_answer_time2, new StringBuilder(50).append(item.getAnswerTime()).append("s").toString());
        final ImageView iv_vocie2 = helper.getView(R.id.iv_vocie2);
        View fl_voice_play2 = helper.getView(R.id.fl_voice_play2);
        fl_voice_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoicePlayUtils.getInstance().playVipVoice(item.getAnswerUrl(), iv_vocie2);
            }
        });

        View save_voice = helper.getView(R.id.iv_save_voice);
        save_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveVoice(item.getId(), item.getAnswerUrl(), item.getAnswerTime());


            }
        });

        // Delete resets the item at the position captured during this bind and re-binds that row,
        // so convert shows the record button again.
        final int position = helper.getAdapterPosition();
        View delete_voice = helper.getView(R.id.iv_delete_voice);
        delete_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceInfo.VipListBean vipListBean = getData().get(position);
                vipListBean.setAnswering(false);
                vipListBean.setAnswerTime(0);
                notifyItemChanged(position);
            }
        });
    }


    /**
     * 获取回复的信息
     *
     * @param helper
     * @param item
     */


    private void initAnswer(BaseViewHolder helper, final VoiceInfo.VipListBean item) {
        // Type 1 rows keep the answer section hidden, so nothing here needs filling for them.
        if (type == 1) {
            return;
        }

        boolean isVip = item.getAnswerIsVip() == 1;

        HeaderView answerHeaderView = helper.getView(R.id.header2);
        answerHeaderView.setHeader(item.getAnswerUserIcon());
        int level = 0;
        if (!(item.getAnswerIsHost() == 1 || item.getAnswerIsVip() != 1)) {
            level = item.getAnswerVipLevel();      /// 回答人是vip且不是主播时level显示 否则不显示
        }
        answerHeaderView.setLevel(level);

        TextView iv_answer_name = helper.getView(R.id.iv_answer_name);
        iv_answer_name.setText(item.getAnswerUserNickName());
        if (!isVip || item.getAnswerIsHost() == 1) {
            iv_answer_name.setTextColor(ContextCompat.getColor(iv_answer_name.getContext(), android.R.color.black));
        } else {
            iv_answer_name.setTextColor(ContextCompat.getColor(iv_answer_name.getContext(), R.color.orange3));
        }


        answerHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToUserMain(String.valueOf(item.getAnswerUserId()));
            }
        });

        helper.setText(R.id.tv_ting_nunber, String.valueOf(item.getEavesdroppingNumber()));

        TextView tv_sex = helper.getView(R.id.tv_sex);
        tv_sex.setText(getAget(item.getAnswerUserAge()));

        TextView tv_value = helper.getView(R.id.tv_value);
        boolean userSex = item.getAnswerUserSex() == 1;
        setSex(userSex, tv_sex, tv_value, item.getAnswerVGrade(), item.getAnswerMGrade());

        View tv_empty = helper.getView(R.id.tv_empty);
        View fl_voice_play = helper.getView(R.id.fl_voice_play);
        int answerTime = item.getAnswerTime();
        // A duration of 0 or less counts as no answer: the empty placeholder replaces the play
        // button, and no click listener is set.
        if (answerTime <= 0) {
            tv_empty.setVisibility(View.VISIBLE);
            fl_voice_play.setVisibility(View.GONE);
        } else {
            fl_voice_play.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            helper.setText(R.id.tv_answer_time, new StringBuilder(50).append(answerTime).append("s").toString());
            // The play button ignores answerUrl. On every tap it asks the server for the audio URL
            // by id and plays whatever comes back.
            final int id = item.getId();

            final ImageView iv_vocie = helper.getView(R.id.iv_vocie);

            fl_voice_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSecretVoice(id, iv_vocie);
                }
            });
        }
    }


    /**
     * A VIP gets orange name text and a 4-pixel orange avatar border. Anyone else gets black text
     * and no border. In both cases an avatar tap goes to onToUserMain with userId.
     */
    private void vipIcon(boolean isVip, TextView textView, CircleImageView circleImageView, final int userId) {
        if (isVip) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange3));
            circleImageView.setBorderColor(ContextCompat.getColor(circleImageView.getContext(), R.color.orange));
            circleImageView.setBorderWidth(4);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), android.R.color.black));
            circleImageView.setBorderWidth(0);
        }
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToUserMain(String.valueOf(userId));
            }
        });
    }

    private GlideUtils glideUtils = GlideUtils.getInstance();


    /**
     * An age of 0 is shown as "20"; any other value, negatives included, is shown as it is.
     */
    private String getAget(int aget) {
        if (aget == 0) {
            aget = 20;
        }
        return String.valueOf(aget);
    }

    /**
     * Sex flag 1 selects the boy background and shows vGrade on bg_hao. Any other value selects
     * the girl background and shows mGrade on bg_mei.
     */
    private void setSex(boolean sex, TextView aget, TextView mlGrade, String vGrade, String mGrade) {
        aget.setBackgroundResource(sex ? R.drawable.find_boy : R.drawable.find_girl);

        if (sex) {
            mlGrade.setText(vGrade);
            mlGrade.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            mlGrade.setText(mGrade);
            mlGrade.setBackgroundResource(R.mipmap.bg_mei);
        }
    }


    public abstract void onToUserMain(String userId);

    /**
     * The next page to request, starting at 1. onRefreshing resets it to 1, and each handled
     * response moves it forward unless it is an empty page after the first.
     */
    private int page = 1;
    public final int pageSize = 20;

    /**
     * Example: after onRefreshing, page 1 is fetched and replaces the list, then page becomes 2,
     * and each load-more appends the next page. If a later page comes back empty, a "no more data"
     * toast shows and page stays the same, so the next load-more asks for that page again. An
     * empty first page still clears the list and moves page to 2. The host's onstop runs from
     * onFinish after the base callback's own handling.
     */
    public void getAnswer() {
        OkgoRequest.getAnswer(type, page, pageSize, new ResultGsonListCallback<VoiceInfo.VipListBean>(VoiceInfo.VipListBean.class) {
            @Override
            public void onResultObject(List<VoiceInfo.VipListBean> data) {
                if (data.size() == 0 && page != 1) {
                    Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (page == 1) {
                    setNewData(data);
                } else {
                    addData(data);
                }
                page++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onstop();
            }
        });
    }

    public abstract void onstop();


    @Override
    public void onLoadMore() {
        getAnswer();
    }

    @Override
    public void onRefreshing() {
        page = 1;
        getAnswer();
    }


    private void addAudioListener(ChatAudioRecorderButton btRecordAudio, final int position) {
        btRecordAudio.setCancel(false);
        btRecordAudio.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {

            @Override
            public void onStart() {
                // Scrolling and pull-to-refresh stay locked while a recording is in progress. They
                // are unlocked on finish and on failure, both through setScrollEnabled.
                setScrollEnabled(false);
            }

            @Override
            public void onFinish(long seconds, String filePath) {
                setScrollEnabled(true);
                // The value is divided by 1000 with integer division, so 12,500 becomes 12 and
                // 4,999 becomes 4. The inclusive 5 to 60 check then rejects 4.
                int recordTime = (int) (seconds / 1000);

                if (recordTime < 5 || recordTime > 60) {  //时长不在5-60s之内
                    Toast.makeText(MyApplication.getContext(), "录音应在5-60s时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An accepted take marks the item as answering, with the local file path and
                // whole-second duration. notifyItemChanged re-runs convert for the row, which then
                // shows the preview panel built by initWaitAnswer.
                VoiceInfo.VipListBean vipListBean = getData().get(position);
                vipListBean.setAnswering(true);
                vipListBean.setAnswerUrl(filePath);
                vipListBean.setAnswerTime(recordTime);
                notifyItemChanged(position);
            }

            @Override
            public void onRecordFail() {
                setScrollEnabled(true);
            }
        });
    }

    /**
     * Uploads the local recording with OssManager using activity as context. On success it passes
     * the string returned by the upload to sendRecord as the answer URL. A failed upload only
     * shows a retry toast.
     */
    private void saveVoice(final int id, final String filePath, final long answerTime) {
        if (activity == null) {
            Toast.makeText(MyApplication.getContext(), "状态异常", Toast.LENGTH_SHORT).show();
            return;
        }
        OssManager.getInstance().upload(activity, "miliao/audio/", filePath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(MyApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                sendRecord(id, s, answerTime);
            }

            @Override
            public void onFailed() {
                Toast.makeText(MyApplication.getContext(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(String s) {

            }
        });
    }

    /**
     * An empty URL skips the request. The answer goes out with the current user's id. On success
     * the list reloads from page 1 through onRefreshing, and setNewData replaces every bean,
     * including the locally answering one. A failed post shows nothing.
     */
    private void sendRecord(int id, String url, long answerTime) {
        Logger.i("sendRecord");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkgoRequest.postAnswerUpdate(id, UserUtils.getUserInfo().getUserId(), url, answerTime, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
                if (success) {
                    Toast.makeText(MyApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    onRefreshing();
                }
            }
        });
    }

    /**
     * Asks the server for a playable URL for the answer id, then passes that URL and ivVoice to
     * VoicePlayUtils.
     */
    public void getSecretVoice(long id, final ImageView ivVoice) {
        OkgoRequest.getSecretVoice(id, new ResultGsonCallback<VoiceURL>(VoiceURL.class) {
            @Override
            public void onResultObject(VoiceURL data) {
                VoicePlayUtils.getInstance().playVipVoice(data.getUrl(), ivVoice);
            }
        });
    }

    /**
     * Does nothing unless a manager was given in the constructor. With a manager, it toggles both
     * the list's scrolling and the refresh layout.
     */
    private void setScrollEnabled(boolean enabled) {
        if (manager != null) {
            setRefreshEnabled(enabled);
            manager.setScrollEnabled(enabled);
        }
    }

    public void setRefreshLayout(EasyRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    private EasyRefreshLayout refreshLayout;

    /**
     * Pull-to-refresh and load-more are switched together: disabling sets load-more to
     * LoadModel.NONE and enabling restores COMMON_MODEL. With no refresh layout set, the call has
     * no effect.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnablePullToRefresh(enabled);
            // Disabling also stops any refresh in progress; re-enabling does not start one.
            if (!enabled) {
                refreshLayout.setRefreshing(false);
            }
            refreshLayout.setLoadMoreModel(enabled ? LoadModel.COMMON_MODEL : LoadModel.NONE);
        }
    }
}
