/*
 * Lists voice Q&A items, each with an asker and an answerer, and loads them page by page through
 * EasyRefreshLayout events. onRefreshing resets pageVoice to 1, and onLoadMore requests the next
 * page. The page-1 response also builds or rebinds the single official Q&A header view. Tapping a
 * voice clip plays it directly when the current user is the answerer. Otherwise the user must be
 * VIP, or a top-up hint fragment is shown instead. Playback first fetches the clip URL from the
 * server. Subclasses supply navigation, stopping the refresh animation, playVoice for the header,
 * asking, and header clicks.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VoiceInfo;
import com.gartatix.ml.bean.VoiceURL;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;

import java.util.List;

public abstract class SecrekAdapter extends BaseQuickAdapter<VoiceInfo.VipListBean, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {
    /**
     * Next 1-based page to request. It is public, reset to 1 by onRefreshing and advanced only
     * after a page is accepted.
     */
    public int pageVoice = 1;
    //每页显示数目
    private final int pageSize = 20;
    private GlideUtils glideUtils = GlideUtils.getInstance();
    /**
     * Cached official header view. It is inflated once and rebound on every page-1 load.
     */
    private View view;
    /**
     * Used to show TopUpHintFragment when a non-VIP user taps someone else's answer.
     */
    private FragmentManager manager;

    public SecrekAdapter(@Nullable List<VoiceInfo.VipListBean> data, FragmentManager manager) {
        super(R.layout.adapter_secrek, data);
        this.manager = manager;
    }

    @Override
    protected void convert(BaseViewHolder holder, final VoiceInfo.VipListBean item) {
        // Bind-time position, later handed to onAskSecrek.
        final int position = holder.getAdapterPosition();
        int isVip = item.getQuestionIsVip();
        boolean vip = isVip == 1;
        HeaderView headView1 = holder.getView(R.id.header);
        headView1.setHeader(item.getQuestionUserIcon());
        // A host always shows level 0, a non-host VIP shows their VIP level, and others show 0.
        // For example, host=1, vip=1, level 5 gives 0.
        int level = item.getQuestionIsHost() == 1 ? 0 : vip ? item.getQuestionVipLevel() : 0;
        headView1.setLevel(level);


        TextView textView1 = holder.getView(R.id.iv_question_name);
        textView1.setText(item.getQuestionUserNickName());

        // Only a VIP who is not a host gets the orange name. Both branches set the color because
        // rows are recycled.
        if (vip && item.getQuestionIsHost() != 1) {
            textView1.setTextColor(ContextCompat.getColor(textView1.getContext(), R.color.orange3));
        } else {
            textView1.setTextColor(ContextCompat.getColor(textView1.getContext(), android.R.color.black));
        }
        headView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(item.getQuestionUserId()));
            }
        });

        holder.setText(R.id.tv_question_time, item.getShowTime());

        holder.setText(R.id.tv_question_content, item.getQuestionContent());
        TextView tv_question_sex = holder.getView(R.id.tv_question_sex);
        tv_question_sex.setText(getAget(item.getQuestionUserAge()));
        TextView tv_question_value = holder.getView(R.id.tv_question_value);
        // A sex value of 1 is treated as boy, and any other value as girl.
        boolean isBoy = item.getQuestionUserSex() == 1;
        setSex(isBoy, tv_question_sex, tv_question_value, item.getQuestionVGrade(), item.getQuestionMGrade());

        boolean answerIsVip = item.getAnswerIsVip() == 1;
        HeaderView headView2 = holder.getView(R.id.header2);
        headView2.setHeader(item.getAnswerUserIcon());
        // The answerer's level follows the same host-over-VIP rule as the asker's.
        int level1 = item.getAnswerIsHost() == 1 ? 0 : answerIsVip ? item.getAnswerVipLevel() : 0;
        headView2.setLevel(level1);

        TextView textView2 = holder.getView(R.id.iv_answer_name);
        textView2.setText(item.getAnswerUserNickName());

        if (answerIsVip && item.getAnswerIsHost() != 1) {
            textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.orange3));
        } else {
            textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), android.R.color.black));
        }
        headView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(item.getAnswerUserId()));
            }
        });

        holder.setText(R.id.tv_ting_nunber, String.valueOf(item.getEavesdroppingNumber()));
        // The answer duration is shown in seconds, for example 12 becomes "12s".
        holder.setText(R.id.tv_answer_time, new StringBuilder(50).append(item.getAnswerTime()).append("s").toString());
        //性别
        TextView tv_answer_sex = holder.getView(R.id.tv_sex);
        tv_answer_sex.setText(getAget(item.getAnswerUserAge()));
        TextView tv_answer_vlaue = holder.getView(R.id.tv_value);
        setSex(item.getAnswerUserSex() == 1, tv_answer_sex, tv_answer_vlaue, item.getAnswerVGrade(), item.getAnswerMGrade());

        final int id = item.getId();
        final int answerUserId = item.getAnswerUserId();
        final ImageView iv_vocie = holder.getView(R.id.iv_vocie);
        View voicePlay = holder.getView(R.id.fl_voice_play);
        voicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserInfoBean userInfo;
                // Compares the answerer id, as a string, with the logged-in user's id. userInfo is
                // assigned inside the condition so the else branch can reuse it for the VIP check.
                if (String.valueOf(item.getAnswerUserId()).equals((userInfo = UserUtils.getUserInfo()).getUserId())) {
                    getVoiceUrl(id, answerUserId, iv_vocie);
                } else {
                    // A non-VIP listening to someone else's answer gets the top-up hint, and no
                    // URL request is made.
                    if (userInfo.getIsVip() != 1) {
                        TopUpHintFragment.start(manager, true, "您当前为非VIP用户，暂时无法偷听");
                        return;
                    }
                    getVoiceUrl(id, answerUserId, iv_vocie);
                }
            }
        });
        // The answerer id is captured as a string for the ask-secret callback.
        final String userId = String.valueOf(item.getAnswerUserId());
        View askView = holder.getView(R.id.ll_ask_secrek);
        askView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position and the answerer id to the subclass.
                onAskSecrek(position, userId);
            }
        });

    }

    /**
     * 拼接官方问答条目
     */
    private void addOfficialLayout(VoiceInfo.OfficialBean officialBean) {
        // With no official entry, the method returns before touching the header, so any earlier
        // header content stays as it was.
        if (officialBean == null) return;
        // The view is inflated once with the application context. Later page-1 loads rebind the
        // same view.
        if (view == null) {
            view = View.inflate(MyApplication.getContext(), R.layout.layout_official, null);
        }
        TextView tv_official_title = view.findViewById(R.id.tv_official_title);
        tv_official_title.setText(officialBean.getOfficalTitle());
        TextView tv_question_content = view.findViewById(R.id.tv_question_content);
        tv_question_content.setText(officialBean.getOfficalQuestionContent());
        ImageView iv_user_icon = view.findViewById(R.id.iv_user_icon);
        GlideUtils.getInstance().loadImg(officialBean.getIcon(), iv_user_icon);

        View to_past = view.findViewById(R.id.ll_to_past);
        // Makes the past-answers link visible and sends its taps to onToPast.
        to_past.setVisibility(View.VISIBLE);
        to_past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToPast();
            }
        });

        //回答的状态 如果没有回答就让回答的状态隐藏
        final VoiceInfo.OfficialBean.DetailAnswersBean detailAnswers = officialBean.getDetailAnswers();
        View empty = view.findViewById(R.id.layout_empty_answer);
        View ll_more = view.findViewById(R.id.ll_more);
        View info = view.findViewById(R.id.ll_answer_info);
        // The answer counts as missing when there is no detail object or no answer URL. Each
        // branch sets all three sections' visibility because the cached view is rebound.
        if (detailAnswers == null || detailAnswers.getAnswerUrl() == null) {
            empty.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);

        } else {
            empty.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            boolean isVip = detailAnswers.getAnswerIsVip() == 1;
            HeaderView iv_answer_icon = view.findViewById(R.id.header);
            iv_answer_icon.setHeader(detailAnswers.getIcon());
            // Uses the same rule as the list rows: a host shows 0, a non-host VIP shows their VIP
            // level, and others show 0.
            int level = detailAnswers.getAnswerIsHost() == 1 ? 0 : isVip ? detailAnswers.getAnswerVipLevel() : 0;
            iv_answer_icon.setLevel(level);

            final TextView name = view.findViewById(R.id.iv_answer_name);

            boolean vip = isVip && detailAnswers.getAnswerIsHost() != 1;

            name.setText(detailAnswers.getNickName());
            if (vip) {
                name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.orange3));
            } else {
                name.setTextColor(ContextCompat.getColor(name.getContext(), android.R.color.black));
            }
            iv_answer_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToUserMain(String.valueOf(detailAnswers.getUserId()));
                }
            });

            TextView tv_ting_nunber = view.findViewById(R.id.tv_ting_nunber);
            tv_ting_nunber.setText(String.valueOf(detailAnswers.getEavesdroppingNumber()));
            //性别
            TextView tv_sex = view.findViewById(R.id.tv_sex);
            TextView tv_value = view.findViewById(R.id.tv_value);
            String age = getAget(detailAnswers.getAge());
            tv_sex.setText(age);
            boolean isBoy = (detailAnswers.getSex() == 1);
            // A sex value of 1 gives the boy drawable with the VGrade. Any other value gives the
            // girl drawable with the MGrade.
            setSex(isBoy, tv_sex, tv_value, detailAnswers.getVGrade(), detailAnswers.getMGrade());


            TextView tv_answer_time = view.findViewById(R.id.tv_answer_time);
            tv_answer_time.setText(
                    new
                            StringBuilder(50).append(detailAnswers.getAnswerTime()).append("s").toString());
        }


        // The official item id is used both for the play report and for the header card click.
        final int id = officialBean.getId();
        final ImageView iv_voice = view.findViewById(R.id.iv_voice);


        //语音播放
        view.findViewById(R.id.fl_answer_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback goes through the subclass's playVoice with stopFirst set to true. The
                // play of the official item is then reported to the server.
                playVoice(detailAnswers.getAnswerUrl(), iv_voice, true);
                OkgoRequest.postOfficialAnswer(id);
            }
        });

        view.findViewById(R.id.cv_secrek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemHeaderlistener(id);

            }
        });
        // The header is added only when the adapter has none yet, so later refreshes update the
        // cached view in place instead of adding a second header.
        if (getHeaderLayout() == null)
            addHeaderView(view);

    }


    /**
     * VIP users get an orange name, an orange avatar border and a border width of 4. Others get a
     * black name and no border. In both cases, tapping the avatar opens that user's page.
     */
    private void vipIcon(boolean vip, TextView textView, CircleImageView headView, int userId) {
        if (vip) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange3));
            headView.setBorderColor(ContextCompat.getColor(headView.getContext(), R.color.orange));
            headView.setBorderWidth(4);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), android.R.color.black));
            headView.setBorderWidth(0);
        }
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));

            }
        });
    }

    /**
     * An age of 0 is shown as "20", and any other value as is.
     */
    private String getAget(int age) {
        //当服务器没有返回年龄时默认为20岁
        return String.valueOf(age == 0 ? 20 : age);
    }

    /**
     * @param isBoy 性别
     * @param male  我的等级
     * @param key   魅力等级对应的key
     */
    private void setSex(boolean isBoy, TextView tv_sex, TextView tv_level, String male, String key) {
        // Boys get the boy drawable and show male on bg_hao. Girls get the girl drawable and show
        // key on bg_mei.
        int sexDrawable = isBoy ? R.drawable.find_boy : R.drawable.find_girl;
        tv_sex.setBackgroundResource(sexDrawable);
        if (isBoy) {
            tv_level.setText(male);
            tv_level.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tv_level.setText(key);
            tv_level.setBackgroundResource(R.mipmap.bg_mei);
        }
    }


    /**
     * 获取语音偷听列表
     */

    private void getVoiceList() {
        // Requests pageVoice with a page size of 20. The response carries both the VIP list and
        // the official entry.
        OkgoRequest.getVoiceList(pageVoice, pageSize, new ResultGsonCallback<VoiceInfo>(VoiceInfo.class) {
            @Override
            public void onResultObject(VoiceInfo info) {
                List<VoiceInfo.VipListBean> listInfo = info.getVipList();

                // Page 1 rebuilds the official header and replaces the list, even when the list is
                // empty. On later pages, an empty or null list shows a toast and returns without
                // advancing pageVoice.
                if (pageVoice == 1) {
                    //添加官方问答
                    addOfficialLayout(info.getOfficial());
                    //如果是第一页，重置数据，解决下拉刷新的问题
                    setNewData(listInfo);
                } else {
                    if (listInfo == null || listInfo.size() == 0) {
                        Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addData(listInfo);
                }
                // For example, after page 1 loads, pageVoice becomes 2 for the next onLoadMore.
                pageVoice++;
            }

            @Override
            public void onFinish() {
                // When the request finishes, the subclass's onStop is called to end the refresh or
                // load-more animation.
                super.onFinish();
                // 停止加载动画
                onStop();
            }
        });


    }

    /**
     * 获取语音地址并播放
     */
    public void getVoiceUrl(int id, int userId, final ImageView iv_vocie) {
        // Asks the server for the playable URL of item id, then plays it into the given icon when
        // the response arrives.
        OkgoRequest.getSecretVoice(id, new ResultGsonCallback<VoiceURL>(VoiceURL.class) {
            @Override
            public void onResultObject(VoiceURL voiceURL) {

                VoicePlayUtils.getInstance().playVipVoice(voiceURL.getUrl(), iv_vocie);

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Loads whatever page pageVoice currently holds.
        getVoiceList();
    }

    @Override
    public void onRefreshing() {
        // Resetting to page 1 makes the response replace the list and rebind the official header.
        pageVoice = 1;
        getVoiceList();
    }


    /**
     * Called when the official header's past-answers link is tapped.
     */
    public abstract void onToPast();

    /**
     * Called from the request's onFinish so the subclass can stop its loading animation.
     */
    public abstract void onStop();

    /**
     * Plays the official header's answer clip. stopFirst is passed as true.
     */
    public abstract void playVoice(String url, ImageView imageView, boolean stopFirst);


    /**
     * Receives the tapped user's id as a string.
     */
    public abstract void onToUserMain(String userId);


    /**
     * Receives the bind-time position and the answerer's id as a string.
     */
    public abstract void onAskSecrek(int pos, String id);

    /**
     * Receives the official item id when its header card is tapped.
     */
    public abstract void onItemHeaderlistener(int id);
}
