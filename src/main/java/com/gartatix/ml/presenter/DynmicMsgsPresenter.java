/*
 * Builds a list of dynamic notifications from the history of one fixed P2P session in the NetEase
 * IM SDK. loadData queries messages older than now, sorts them newest first on a worker thread and
 * keeps only those whose remote extension carries a dynamicId. Each kept message is then turned
 * into a DynamicChatInfo on the main thread. The rows go into data, which getData exposes and
 * which the adapter's click handlers read by position. Each load replaces the whole list and ends
 * by showing content, empty or error.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.DynamicChatInfo;
import com.gartatix.ml.contract.DynmicMsgsContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.DynamicUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DynmicMsgsPresenter extends BasePresenter<DynmicMsgsContract.IView> implements DynmicMsgsContract.IPresenter {

    /**
     * No method here changes page, so each query asks for up to 200 messages.
     */
    private int pageCount = 200;
    private int page = 1;
    private List<DynamicChatInfo> data = new ArrayList<>();
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // An empty message stamped with the current time serves only as the query anchor, so the
        // query covers stored messages older than that moment.
        IMMessage anchor = MessageBuilder.createEmptyMessage(DynamicUtil.dynamicUserId, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, pageCount * page, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                // Every load rebuilds the list from scratch, and isRefresh is not read.
                data.clear();
                parserMsg(param, new Observer<DynamicChatInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicChatInfo dynamicChatInfo) {
                        // Rows are appended to data, which is cleared when each result arrives.
                        data.add(dynamicChatInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown while sorting, filtering or converting, such as a
                        // failed cast of an extension value, ends the stream here and shows the
                        // error state.
                        if (getView() != null) getView().showError();
                    }

                    @Override
                    public void onComplete() {
                        // The empty state is shown only when this load added no row.
                        if (getView() != null) {
                            if (data.size() > 0) {
                                getView().showContent();
                            } else {
                                getView().showEmpty();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (getView() != null) getView().showError();
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) getView().showError();
            }
        });
    }

    @Override
    public void loadMoreData() {
    }

    public List<DynamicChatInfo> getData() {
        return data;
    }

    // 对消息排序
    private static Comparator<IMMessage> comp = new Comparator<IMMessage>() {

        // Orders newest first: with o1 at 2000 and o2 at 1000 the difference is 1000, so -1 puts
        // o1 ahead. Returning only the sign avoids casting the long difference to int, which could
        // overflow.
        @Override
        public int compare(IMMessage o1, IMMessage o2) {
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    /**
     * 解析消息
     */
    private void parserMsg(final List<IMMessage> recentContacts, Observer<DynamicChatInfo> observer) {
        // Sorting and filtering run on a new thread. Because observeOn comes before map, the
        // conversion and the observer's callbacks run on the main thread, where data and the view
        // are touched.
        Observable.create(new ObservableOnSubscribe<IMMessage>() {
            @Override
            public void subscribe(ObservableEmitter<IMMessage> e) throws Exception {
                // Sorts the SDK's result list in place, so messages are emitted newest first.
                sortRecentContacts(recentContacts);
                for (IMMessage recentContact : recentContacts) {
                    Map<String, Object> map = recentContact.getRemoteExtension();
                    // Only messages tagged with a dynamicId become rows, and the rest of the
                    // session is dropped.
                    if (map.containsKey("dynamicId")) {
                        e.onNext(recentContact);
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<IMMessage, DynamicChatInfo>() {
                    @Override
                    public DynamicChatInfo apply(IMMessage s) throws Exception {
                        DynamicChatInfo chatInfo = new DynamicChatInfo();
                        chatInfo.setUuid(s.getUuid());
                        chatInfo.time = s.getTime();
                        chatInfo.content = s.getContent();
                        chatInfo.fromAccount = s.getFromAccount();
                        MsgTypeEnum msgTypeEnum = s.getMsgType();
                        MsgStatusEnum msgStatusEnum = s.getStatus();
                        chatInfo.setMsgTypeEnum(msgTypeEnum);
                        chatInfo.setMsgStatusEnum(msgStatusEnum);

                        boolean isRead = s.isRemoteRead();
                        chatInfo.setRemoteRead(isRead);
                        Map<String, Object> map = s.getRemoteExtension();
                        s.getLocalExtension();
                        chatInfo.setImMessage(s);
                        // commentId and dynamicId are copied only when present. The three values
                        // below are read either way, and get returns null for a missing key.
                        if (map.containsKey("commentId")) {
                            chatInfo.setCommentId((Integer) map.get("commentId"));
                        }
                        if (map.containsKey("dynamicId")) {
                            chatInfo.setDynamic_id((Integer) map.get("dynamicId"));
                        }
                        chatInfo.setFromUserId((Integer) map.get("fromUserId"));
                        chatInfo.setDynamicSourceUrl((String) map.get("dynamicSourceUrl"));
                        chatInfo.setFromUserIcon((String) map.get("fromUserIcon"));

                        return chatInfo;
                    }
                })
                .subscribe(observer);


    }

    @Override
    public void onRefresh() {
        // Does the same full reload as loadData; loadMoreData does nothing, so there is no paging.
        loadData(true);
    }

    private void sortRecentContacts(List<IMMessage> list) {
        // An empty result needs no sort. The stream then emits only completion, and the view shows
        // the empty state.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    @Override
    public CommonAdapter<DynamicChatInfo> initAdapter(List<DynamicChatInfo> data, int layoutResId, Activity activity) {

        // The click handlers look rows up in getData() by position, not in the data argument, so
        // positions match only when the list passed here is getData().
        return new CommonAdapter<DynamicChatInfo>(activity, layoutResId, data) {
            @Override
            protected void convert(ViewHolder holder, DynamicChatInfo dynamicChatInfo, int position) {
                holder.setText(R.id.tv_content, dynamicChatInfo.content);

                GlideUtil.loadCircleImage(dynamicChatInfo.getDynamicSourceUrl(), holder.getConvertView().getContext(), (ImageView) holder.getViewById(R.id.iv_dy_image));
                GlideUtil.loadCircleImage(dynamicChatInfo.getFromUserIcon(), holder.getConvertView().getContext(), (ImageView) holder.getViewById(R.id.civ_header));

                holder.setOnClickListener(R.id.tv_message_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DynmicMsgsPresenter.this.getView() != null) DynmicMsgsPresenter.this.getView().onDeleteClickListener(v, DynmicMsgsPresenter.this.getData().get(position), position);
                    }
                });

                holder.setOnClickListener(R.id.ll_message_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DynmicMsgsPresenter.this.getView() != null) DynmicMsgsPresenter.this.getView().onItemClickListener(v, DynmicMsgsPresenter.this.getData().get(position), position);
                    }
                });

            }
        };
    }


}
