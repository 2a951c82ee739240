/*
 * Shows the locally stored broadcast messages in a list, oldest first, and lets the user delete
 * them all. initData sets the title, shows the loading state, attaches an adapter over an empty
 * list, then calls loadData. loadData reads every message from BrocastMsgUtil on a new thread and
 * passes the list to the main thread, where it is sorted by time and given to the adapter before
 * the loading layout switches to content. A failure during the read shows the error state instead.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.adapter.BroadCastMessageAdapter;
import com.gartatix.ml.util.BrocastMsgUtil;
import com.gartatix.ml.view.LoadingEmptyLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Function: 系统消息
 */

public class BroadcastMessageActivity extends WCBaseActivity {
    @BindView(R.id.rcy_system_message)
    RecyclerView               rcySystemMessage;
    @BindView(R.id.loading)
    LoadingEmptyLayout         loading;
    /**
     * Created in initData over an empty list; loadData replaces its data with setNewData, and the
     * clear action empties the list returned by getData.
     */
    private   BroadCastMessageAdapter broadCastMessageAdapter;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BroadcastMessageActivity.class));
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("官方通知");
        // Stays in the loading state until onNext or onError runs.
        loading.showLoading();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rcySystemMessage.getContext(), LinearLayoutManager.VERTICAL, false);
        rcySystemMessage.setLayoutManager(linearLayoutManager);
        // An empty list gives the RecyclerView something to draw while the background read runs.
        List<BrocastMsgUtil.MyBroadcastMessage> list = new ArrayList<>();
        broadCastMessageAdapter = new BroadCastMessageAdapter(list);
        rcySystemMessage.setAdapter(broadCastMessageAdapter);
        loadData();
    }

    private void loadData() {
        // The read happens inside the subscribe callback, so subscribeOn moves it off the main
        // thread, and an exception from getAllMsg is delivered to onError.
        Observable.create((ObservableOnSubscribe<List<BrocastMsgUtil.MyBroadcastMessage>>) e -> {
            List<BrocastMsgUtil.MyBroadcastMessage> allMsg = BrocastMsgUtil.getInstance(getApplicationContext()).getAllMsg();
            e.onNext(allMsg);
            e.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BrocastMsgUtil.MyBroadcastMessage>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<BrocastMsgUtil.MyBroadcastMessage> list) {
                        // A null or empty list skips the sort but is still passed to the adapter.
                        if (list != null && list.size() > 0) {
                            // Sorts ascending by getTime: for times 300 and 100 the comparator
                            // returns 1, so the message at 100 comes first. Comparing with < and >
                            // instead of subtracting keeps large long times from overflowing into
                            // the wrong sign.
                            Collections.sort(list, (o1, o2) -> {
                                if (o1.getTime() > o2.getTime()) {
                                    return 1;
                                }
                                if (o1.getTime() < o2.getTime()) {
                                    return -1;
                                }
                                return 0;
                            });
                        }
                        // observeOn puts this on the main thread, where the adapter and loading
                        // layout must be updated.
                        broadCastMessageAdapter.setNewData(list);
                        loading.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.showError("发生错误了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_system_message;
    }

    @OnClick({ R.id.iv_system_message_back, R.id.tv_system_message_clear })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Stored messages are deleted as well as the adapter's list; clearing only the list
            // would let the messages reappear on the next load.
            case R.id.tv_system_message_clear: //清空
                BrocastMsgUtil.getInstance(this).deleteAllMsg();
                broadCastMessageAdapter.getData().clear();
                broadCastMessageAdapter.notifyDataSetChanged();
                break;
            // The back icon closes the screen through the same onBack as the hardware back key.
            case R.id.iv_system_message_back: {
                onBack();
            }
            default:
                break;
        }
    }


    /**
     * 测试数据
     */
    private void testData(boolean t) {
        // When t is true nothing is written; otherwise ten messages are saved with times 0,
        // 100000, … 900000 ms before now, which spreads them over 15 minutes.
        if (t)return;
        for (int i = 0; i < 10; i++) {
            String msg = "测试数据";
            long time = System.currentTimeMillis() - i*100000;
            SystemMessage systemMessage = new SystemMessage(msg, time, 2, 1, null);
            systemMessage.save();
        }
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        onBack();
        return true;
    }

    public void onBack(){
        finish();
    }

}
