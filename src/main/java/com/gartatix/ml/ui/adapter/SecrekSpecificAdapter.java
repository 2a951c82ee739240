/*
 * Lists the answers under one official question as quick-adapter rows, loading them page by page
 * and passing the question header and click events to a subclass. Each row shows the answerer's
 * avatar with host or VIP-level marking, their age, a sex badge, a grade, a listen count and the
 * answer length. The voice button plays the answer and posts the row id. onRefreshing resets page
 * to 1 and onLoadMore asks for the current page, both through getOfficalList. That method replaces
 * the rows for page 1, appends them for later pages and moves page forward only after a non-empty
 * reply.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.Official;
import com.gartatix.ml.bean.OfficialSpecificInfo;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SecrekSpecificAdapter extends BaseQuickAdapter<OfficialSpecificInfo, BaseViewHolder> {
    /**
     * Rows requested per call, sent with page in every getOfficalList request.
     */
    final int pageSize = 20;
    /**
     * 1-based page for the next request; it only moves forward when a reply brings rows, so an
     * empty or failed page is asked for again on the next load.
     */
    private int page = 1;
    private GlideUtils glideUtils;
    /**
     * Official question id sent with every list request.
     */
    private int id;

    public SecrekSpecificAdapter(int id, @Nullable List<OfficialSpecificInfo> data) {
        super(R.layout.adapter_secrek_specific, data);
        this.id = id;
        glideUtils = GlideUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialSpecificInfo item) {
        final boolean vip = item.getAnswerIsVip() == 1;
        final HeaderView ownIcon = helper.getView(R.id.header);
        ownIcon.setHeader(item.getAnswerUserIcon());
        final TextView ownName = helper.getView(R.id.iv_answer_name);
        ownName.setText(item.getAnswerUserNickName());
        // The HeaderView overload sets the host or VIP marking and makes the avatar open the
        // answerer's page through onToUserMain.
        vipIcon(item, ownIcon, item.getAnswerUserId());
        helper.setText(R.id.tv_ting_nunber, String.valueOf(item.getEavesdroppingNumber()));
        // Answer length is shown in seconds, e.g. 12 becomes "12s".
        helper.setText(R.id.tv_answer_time, new StringBuilder(50).append(item.getAnswerTime()).append("s").toString());

        final TextView tvSex = helper.getView(R.id.tv_sex);
        tvSex.setText(getAget(item.getAnswerUserAge()));
        final TextView tvValue = helper.getView(R.id.tv_value);
        // Sex 1 picks the male badge with the V grade; any other value picks the female badge with
        // the M grade.
        final boolean man = item.getAnswerUserSex() == 1 ? true : false;
        setSex(man, tvSex, tvValue, item.getAnswerVGrade(), item.getAnswerMGrade());
        helper.setText(R.id.tv_question_time, item.getShowTime());

        ImageView iv_vocie = helper.getView(R.id.iv_vocie);
        final String url = item.getAnswerUrl();
        // The row's own id, which shadows the adapter's question id field; the play click posts
        // this one.
        final int id = item.getId();
        helper.getView(R.id.fl_voice_play).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click starts playback of the answer URL and also posts the row id, so
                // repeated clicks post repeatedly.
                VoicePlayUtils.getInstance().playVipVoice(url, iv_vocie);
                OkgoRequest.postOfficialAnswer(id);
            }
        });
    }

    /**
     * VIPs get an orange name and a 4px orange avatar border; others get a black name and no
     * border; in both cases the avatar click goes to onToUserMain.
     */
    private void vipIcon(boolean vip, TextView tv, CircleImageView cimg_iv, final int userId) {
        if (vip) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.orange3));
            cimg_iv.setBorderColor(ContextCompat.getColor(cimg_iv.getContext(), R.color.orange));
            cimg_iv.setBorderWidth(4);
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), android.R.color.black));
            cimg_iv.setBorderWidth(0);
        }
        cimg_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));
            }
        });

    }

    /**
     * Host status wins: a host gets level 0 with host marking; otherwise a VIP gets host -1 with
     * its VIP level, and everyone else gets level 0 and host -1.
     */
    private void vipIcon(final OfficialSpecificInfo bean, final HeaderView cimg_iv, final int userId) {
        if (bean.getAnswerIsHost() == 1) {
            cimg_iv.setLevel(0);
            cimg_iv.setHost(bean.getAnswerIsHost());
        }else if(bean.getAnswerIsVip()==1){
            cimg_iv.setHost(-1);
            cimg_iv.setLevel( bean.getAnswerVipLevel());
        }
        else {
            cimg_iv.setLevel(0);
            cimg_iv.setHost(-1);
        }
        cimg_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));
            }
        });

    }

    /**
     * An age of 0 is shown as 20; any other value is shown as is, e.g. 35 gives "35".
     */
    private String getAget(final int age) {
        String a_age = String.valueOf(age == 0 ? 20 : age);
        return a_age;
    }

    private void setSex(boolean man, TextView tvSex, TextView tvValue, String vGrade, String mGrade) {
        tvSex.setBackgroundResource(man ? R.drawable.find_boy : R.drawable.find_girl);
        if (man) {
            tvValue.setText(vGrade);
            tvValue.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tvValue.setText(mGrade);
            tvValue.setBackgroundResource(R.mipmap.bg_mei);
        }
    }

    private void getOfficalList() {
        OkgoRequest.getOfficalList(id, page, pageSize, new ResultCallback() {
            @Override
            public void onResult(String result) {
                Gson gson = new Gson();
                String strOffical = null;
                String strList = null;
                try {
                    // The reply is a JSON object whose "official" holds the question header and
                    // whose "childList" holds the answer array.
                    JSONObject jsonObject = new JSONObject(result);
                    strOffical = jsonObject.getString("official");
                    strList = jsonObject.getString("childList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without an official part nothing is updated: initofficialInfo is not called and
                // page stays the same.
                if (TextUtils.isEmpty(strOffical)) {
                    return;
                }

                List<OfficialSpecificInfo> officialSpecificInfos = null;
                Official officialRet = null;
                try {
                    officialRet = gson.fromJson(strOffical, Official.class);
                    officialSpecificInfos = gson.fromJson(strList, new TypeToken<List<OfficialSpecificInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called even when Gson failed, in which case it receives null.
                initofficialInfo(officialRet);

                // An empty or unparsed list only shows a no-more-data toast and leaves page
                // unchanged.
                if (officialSpecificInfos == null || officialSpecificInfos.size() == 0) {
                    Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, after onRefreshing a good reply replaces the rows and sets page to
                // 2, and the next onLoadMore appends page 2.
                if (page == 1) {
                    setNewData(officialSpecificInfos);
                } else {
                    addData(officialSpecificInfos);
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

    public void onLoadMore() {
        getOfficalList();
    }

    public void onRefreshing() {
        // Resetting page first makes the reply replace the list instead of appending to it.
        page = 1;
        getOfficalList();

    }

    //点击跳转
    public abstract void onToUserMain(String id);

    public abstract void onstop();

    /**
     * Receives the parsed question header, or null when it could not be parsed.
     */
    public abstract void initofficialInfo(Official bean);
}
