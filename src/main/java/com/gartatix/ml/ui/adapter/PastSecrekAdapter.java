/*
 * Binds past official Q&A entries into layout_official rows and loads them page by page from the
 * server. Each row shows the question and asker icon. It then shows either an empty-answer
 * placeholder or the answerer's details with a tappable voice clip that plays the answer and
 * reports the play. onRefresh and onLoad both go through getPastofficialList, which uses the
 * shared page counter. Page 1 replaces the list, later pages append, and the counter advances only
 * after a non-empty response. Subclasses supply stopLoading and onToUserMain for the loading
 * indicator and profile navigation.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.bean.OfficialPastInfo;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.event.OnAdapterItemClickListener;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;

import java.util.List;

/**
 * 以前的官方问答
 */

public abstract class PastSecrekAdapter extends BaseQuickAdapter<OfficialPastInfo, BaseViewHolder> implements OnAdapterItemClickListener {
    /**
     * Next 1-based page to request. It is public, reset to 1 by onRefresh and incremented only
     * after a non-empty response.
     */
    public int page = 1;
    //每页显示数目
    private final int pageSize = 20;
    private GlideUtils glideUtils = GlideUtils.getInstance();

    /**
     * The row layout is fixed to layout_official. The initial list may be null.
     */
    public PastSecrekAdapter(@Nullable List<OfficialPastInfo> data) {
        super(R.layout.layout_official, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OfficialPastInfo item) {
        // Position is captured when the row is bound, and the card click reports this bound value
        // to onItemClick.
        final int position = holder.getAdapterPosition();
        TextView title = holder.getView(R.id.tv_official_title);
        title.setText(item.getOfficalTitle());

        TextView tv_question_content = holder.getView(R.id.tv_question_content);
        tv_question_content.setText(item.getOfficalQuestionContent());

        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        GlideUtils.getInstance().loadImg(item.getIcon(), iv_user_icon);
        //回答的状态 如果没有回答就让回答的状态隐藏
        OfficialPastInfo.DetailAnswersBean detailAnswers = item.getDetailAnswers();
        View empty = holder.getView(R.id.layout_empty_answer);
        View ll_more = holder.getView(R.id.ll_more);
        View info = holder.getView(R.id.ll_answer_info);
        // An answer counts as missing when there is no detail object or it has no answer URL. Rows
        // are recycled, so each branch sets all three sections' visibility explicitly.
        if (detailAnswers == null || detailAnswers.getAnswerUrl() == null) {
            empty.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);

        } else {
            empty.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            HeaderView iv_answer_icon = holder.getView(R.id.header);

            TextView name = holder.getView(R.id.iv_answer_name);
            detailAnswers.getAnswerIsVip();

            name.setText(detailAnswers.getNickName());
            // Picks the host badge or VIP level for the answerer's header and makes the header
            // open that user's page.
            vipIcon(detailAnswers, iv_answer_icon, detailAnswers.getUserId());
            iv_answer_icon.setHeader(detailAnswers.getIcon());


            TextView tv_ting_nunber = holder.getView(R.id.tv_ting_nunber);
            tv_ting_nunber.setText(String.valueOf(detailAnswers.getEavesdroppingNumber()));

            TextView tv_vipLevel = holder.getView(R.id.tv_sex);
            // The age text goes into the tv_sex view, because setSex gives that view the gender
            // background.
            tv_vipLevel.setText(getAget(detailAnswers.getAge()));
            TextView tv_value = holder.getView(R.id.tv_value);
            // A sex value of 1 is treated as boy and any other value as girl, which decides which
            // grade is shown.
            setSex(detailAnswers.getSex() == 1, tv_vipLevel, tv_value,
                    detailAnswers.getVGrade(), detailAnswers.getMGrade());

            TextView tv_answer_time = holder.getView(R.id.tv_answer_time);
            // The answer duration is shown with an "s" suffix, so 15 becomes "15s".
            tv_answer_time.setText(new StringBuilder(50).append(detailAnswers.getAnswerTime()).append("s").toString());

            final String url = detailAnswers.getAnswerUrl();
            final ImageView iv_voice = holder.getView(R.id.iv_voice);
            final int id = item.getId();
            // Each bind resets the voice icon's background, so a recycled row does not keep
            // another row's image.
            iv_voice.setBackgroundResource(R.mipmap.voice_while3);
            //语音播放
            holder.getView(R.id.fl_answer_voice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL captured at bind time is checked again on tap, and an empty URL
                    // makes the tap do nothing.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    VoicePlayUtils.getInstance().playVipVoice(url, iv_voice);
                    // After playback starts, the play of this official item id is reported to the
                    // server.
                    OkgoRequest.postOfficialAnswer(id);
                }
            });
        }

        holder.getView(R.id.cv_secrek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });


    }

    /**
     * vip标识
     */
    private void vipIcon(boolean answerIsVip, TextView view, CircleImageView iv_answer_icon, int userId) {
        if (answerIsVip) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange3));
            iv_answer_icon.setBorderColor(ContextCompat.getColor(iv_answer_icon.getContext(), R.color.orange));
            iv_answer_icon.setBorderWidth(4);
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.black));
            iv_answer_icon.setBorderWidth(0);
        }
        iv_answer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));

            }
        });
    }

    /**
     * Host status wins over VIP. A host gets level 0 and setHost(1). A non-host VIP gets
     * setHost(-1) and their VIP level. Anyone else gets level 0 and host -1. For example, host=1
     * with vip=1 shows the host badge and no level.
     */
    private void vipIcon(OfficialPastInfo.DetailAnswersBean detailAnswers, HeaderView headerView, int userId) {
        if (detailAnswers.getAnswerIsHost() == 1) {
            headerView.setLevel(0);
            headerView.setHost(detailAnswers.getAnswerIsHost());
        } else if (detailAnswers.getAnswerIsVip() == 1) {
            headerView.setHost(-1);
            headerView.setLevel(detailAnswers.getAnswerVipLevel());
        } else {
            headerView.setLevel(0);
            headerView.setHost(-1);
        }
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));
            }
        });
    }

    /**
     * An age of 0 is shown as "20", and any other value is shown as is, so 25 gives "25".
     */
    private String getAget(int age) {
        //当服务器没有返回年龄时默认为20岁
        return String.valueOf(age == 0 ? 20 : age);
    }

    /**
     * 设置性别
     *
     * @param isBoy     性别
     * @param vGrade    我的等级
     * @param gGradeKey 魅力等级对应的key
     */
    private void setSex(boolean isBoy, TextView tv_sex, TextView tv_level, String vGrade, String gGradeKey) {
        // Boys get the boy drawable and their vGrade on bg_hao. Girls get the girl drawable and
        // the mGrade key on bg_mei.
        int sexDrawable = isBoy ? R.drawable.find_boy : R.drawable.find_girl;
        tv_sex.setBackgroundResource(sexDrawable);
        if (isBoy) {
            tv_level.setText(vGrade);
            tv_level.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tv_level.setText(gGradeKey);
            tv_level.setBackgroundResource(R.mipmap.bg_mei);
        }
    }

    /**
     * 历史官方回答
     */

    public void getPastofficialList() {
        // Requests the current page with a page size of 20 and parses the response into a list of
        // OfficialPastInfo.
        OkgoRequest.getPastofficialList(page, pageSize, new ResultGsonListCallback<OfficialPastInfo>(OfficialPastInfo.class) {
            @Override
            public void onResultObject(List<OfficialPastInfo> listInfo) {
                // An empty list shows a "no more data" toast and returns before page++, so the
                // next onLoad asks for the same page again.
                if (listInfo.size() == 0) {
                    Toast.makeText(MyApplication.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Page 1 replaces the adapter's data so a pull-to-refresh does not keep stale
                // rows. Other pages append.
                if (page == 1) {
                    //如果是第一页，重置数据，解决下拉刷新的问题
                    setNewData(listInfo);
                } else {
                    addData(listInfo);
                }
                // For example, after page 1 loads, page becomes 2, so the next onLoad requests
                // page 2.
                page++;
            }

            @Override
            public void onFinish() {
                // When the request finishes, the subclass's stopLoading is called to end the
                // refresh or load-more animation.
                super.onFinish();
                // 停止加载动画
                stopLoading();
            }
        });
    }

    /**
     * Resetting to page 1 makes the response replace the list instead of appending to it.
     */
    public void onRefresh() {
        page = 1;
        getPastofficialList();
    }

    /**
     * Requests whatever page the counter holds, which is the next unloaded page after a successful
     * load.
     */
    public void onLoad() {
        getPastofficialList();
    }

    /**
     * Called from the request's onFinish so the subclass can stop its loading animation.
     */
    public abstract void stopLoading();


    /**
     * Receives the tapped user's id as a string, taken from the answer's userId.
     */
    public abstract void onToUserMain(String userId);


}
