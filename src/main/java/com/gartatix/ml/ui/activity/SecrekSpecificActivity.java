/*
 * Shows one official question with its list of recorded answers and lets the user record and
 * submit a voice answer to it. The question id comes from the launching intent and is handed to
 * the adapter, which loads pages, reports the question's header data back through initOfficialInfo
 * and signals when loading stops. A recording goes from the recorder button's onFinish through a
 * minimum-length check to saveVoice, which uploads the file. On upload success, sendRecord posts
 * the returned URL with the question id and duration, and a successful post reloads the list. The
 * chronometer both shows elapsed time and ends any recording at 60 seconds.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.Official;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.adapter.SecrekSpecificAdapter;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.EmptyView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 *官方 具体提问
 */

public class SecrekSpecificActivity extends WCBaseActivity {
    /**
     * Intent extra key shared by start and initData; the value stored under it is an int.
     */
    public static final String QUESTIONID = "questionId";

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.iv_official_icon)
    ImageView ivOfficialIcon;
    @BindView(R.id.rcy_secrek_specific)
    RecyclerView rcySecrekSpecific;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_official_title)
    TextView tvOfficialTitle;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.bt_sereck_record)
    ChatAudioRecorderButton btSereckRecord;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.refresh_layout)
    EasyRefreshLayout refreshLayout;
    SecrekSpecificAdapter adapter;
    /**
     * Set once in initData and passed to the adapter's constructor, so it must be assigned before
     * initAdapter runs.
     */
    private int questionId;

    public static void start(Activity activity,int questionId) {
        Intent intent = new Intent(activity, SecrekSpecificActivity.class);
        intent.putExtra(QUESTIONID, questionId);
        activity.startActivity(intent);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_secrek_specific;
    }

    @Override
    public void initData() {
        // Has to come before initAdapter, because the adapter is built with the current
        // questionId.
        questionId = getIntValue(QUESTIONID);
        LinearLayoutManager mGrid1LayoutManager = new LinearLayoutManager(rcySecrekSpecific.getContext(),LinearLayoutManager.VERTICAL,false);
        rcySecrekSpecific.setLayoutManager(mGrid1LayoutManager);
        initAdapter();
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                adapter.onLoadMore();
            }

            @Override
            public void onRefreshing() {
                adapter.onRefreshing();
            }
        });

        // Starts the first load directly; the refresh layout only forwards later pull and
        // load-more gestures.
        adapter.onRefreshing();
        btSereckRecord.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {

                // Resetting the base to now makes the tick listener measure elapsed time from the
                // start of this recording, not a previous one.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }

            @Override
            public void onFinish(long time, String voicePath) {

                chronometer.stop();

                // Integer division truncates, so 4999 becomes 4 and 5000 becomes 5; this truncated
                // value is also the duration sent to the server.
                long longnum = time/1000;

                // Anything under 5 after truncation is dropped with a toast and never uploaded; no
                // upper check is needed here because the tick listener ends recording at 60
                // seconds.
                if (longnum < 5){
                    Toast.makeText(SecrekSpecificActivity.this, "录音应在5-60s时长", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveVoice(questionId,voicePath,longnum);
            }

            @Override
            public void onRecordFail() {
                chronometer.stop();
            }
        });

        // On every tick, once 60000 ms of elapsed real time have passed since the base set in
        // onStart, the chronometer stops and complete() is called on the button, which is what
        // ends an over-long recording.
        chronometer.setOnChronometerTickListener((Chronometer chronometer1) -> {
            if (SystemClock.elapsedRealtime() - chronometer1.getBase() >= 60000) {
                chronometer1.stop();
                btSereckRecord.complete();
            }
        });

    }


    @OnClick({R.id.tv_chat_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chat_back:
                finish();
                break;
            case R.id.iv_share:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback on the shared voice player whenever the screen leaves the foreground, so
        // audio does not keep playing behind other screens.
        VoicePlayUtils.getInstance().stopVoice();
    }

    private void initAdapter() {

        // The anonymous subclass routes adapter callbacks into this activity: header data to
        // initOfficialInfo, the end of a load to the refresh layout, and avatar taps to
        // MyInfoActivity.
        adapter = new SecrekSpecificAdapter(questionId, new ArrayList<>()) {

            @Override
            public void initofficialInfo(Official o) {
                initOfficialInfo(o);
            }

            @Override
            public void onstop() {
                // Both indicators are cleared whichever gesture started the load, so the adapter
                // need not report which one it was.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onToUserMain(String uuid) {
                MyInfoActivity.start(uuid,SecrekSpecificActivity.this);
            }

        };

        adapter.setEmptyView(EmptyView.getInstance().getView(rcySecrekSpecific.getContext()));

        rcySecrekSpecific.setAdapter(adapter);

    }



    private void initOfficialInfo(Official o) {

        // A null result leaves the header views as they were.
        if (o == null){
            return;
        }

        GlideUtils.getInstance().loadImg(o.getIcon(),ivUserIcon);

        tvOfficialTitle.setText(o.getOfficalTitle());

        tvQuestion.setText(o.getOfficalQuestionContent());
    }



    private void saveVoice(long questionId,String path,long time) {
        // Uploads under the "miliao/audio/" prefix; only onSuccess continues to sendRecord, while
        // onFailed just shows a toast and the recording is not kept for retry.
        OssManager.getInstance().upload(this, "miliao/audio/", path,new OssManager.UploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                Toast.makeText(MyApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();

                sendRecord(questionId,imageUrl,time);
            }

            @Override
            public void onFailed() {
                Toast.makeText(MyApplication.getContext(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(String imageUrl) {

            }

        });
    }

    private void sendRecord(long questionId,String imageUrl,long time) {

        // An empty or null URL from the upload stops here, so nothing is posted.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        
        Logger.i(imageUrl);
        
        OkgoRequest.postOfficialAnswer(questionId,imageUrl,time,new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isOK, int code) {
                // Only success gives feedback; a failed post shows nothing to the user.
                if (isOK){
                    Toast.makeText(SecrekSpecificActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    // Reloads from the first page so the newly sent answer appears in the list.
                    adapter.onRefreshing();
                }
            }
        });
    }

}
