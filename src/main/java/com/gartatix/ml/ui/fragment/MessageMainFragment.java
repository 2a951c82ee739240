/*
 * Shows the message tab as a pager of message fragments. The first page, a MessageFragment,
 * receives the recent-contact list from the NIM SDK. That list is fetched on every resume and
 * through reGetUserMessage or fristGetUserMessage. It is then filtered in rcyMessageData, sorted
 * by tag and then recency, and handed to that page. Between fetches, a recent-contact observer
 * registered in initData and removed in onDestroy delivers changed contacts, which onRecentChanged
 * merges into the page's adapter after a 350 ms delay.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.OfficialUser;
import com.gartatix.ml.common.MainInfos;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.adapter.FragmentAdapter;
import com.gartatix.ml.ui.adapter.Messageadapter;
import com.gartatix.ml.util.DynamicUtil;
import com.gartatix.ml.util.log.Log;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MessageMainFragment extends WCBaseFragment {

    /**
     * Replaced in initData by the list from MainInfos; its first entry must be a MessageFragment.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tl_message_title)
    SlidingTabLayout tl_message_title;
    @BindView(R.id.vp_message)
    ViewPager vp_message;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    /**
     * The first pager page, which receives every data update from this fragment. It is null until
     * initData runs.
     */
    MessageFragment allMessage;
    /**
     * Index of the tab title that is currently enlarged, so the next page change can shrink it
     * back.
     */
    private int perIndex = 0;

    @Override
    public int setLayout() {
        return R.layout.fragment_message_main;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(flTop).statusBarDarkFont(true).init();
        fragmentList = MainInfos.getMessageFragmentList2();
        // The cast throws ClassCastException if the first fragment is not a MessageFragment.
        allMessage = (MessageFragment) fragmentList.get(0);
        allMessage.setMessageMainFragment(this);
        initTab();
        // Registers the observer with true; the matching false call in onDestroy unregisters it,
        // so the two calls must stay paired.
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(messageObserver, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the dark status bar font each time this fragment is shown again.
        if (!hidden) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    private void initTab() {
        String[] titles = {"消息"};
        vp_message.setAdapter(new FragmentAdapter(getFragmentManager(), fragmentList));
        tl_message_title.setViewPager(vp_message, titles);
        vp_message.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Shrinks the previous title to 15dip and enlarges the new one to 20dip. For
                // example, moving from page 0 to page 1 sets title 0 to 15 and title 1 to 20, and
                // perIndex becomes 1.
                tl_message_title.getTitleView(perIndex).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tl_message_title.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                perIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Page 0 starts selected, matching perIndex's initial 0, so its title starts at the
        // enlarged size.
        tl_message_title.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    /**
     * Queries recent contacts asynchronously. On success the list is filtered and handed to
     * allMessage before allMessage is told the result. On failure or exception a message is shown
     * and the result is reported as false.
     */
    private void getUserMessage() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recentContacts) {
                        rcyMessageData(recentContacts);
                        allMessage.onGetUserMessageResult(true);
                    }

                    @Override
                    public void onFailed(int i) {
                        showInfo("获取消息失败");
                        allMessage.onGetUserMessageResult(false);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showInfo(throwable.getMessage());
                        allMessage.onGetUserMessageResult(false);
                    }
                });

    }

    /**
     * Official-user contacts are never important. Audio/video and robot contacts are important
     * only when their attachment is an AVChatAttachment in the Success state. Any other contact is
     * important when its extension holds a non-null "important_msg" value.
     */
    private boolean isImportantMsg(RecentContact recentContact) {
        if (OfficialInfoutils.getInstance().isOfficialUser(recentContact.getContactId())) {
            return false;
        }

        if (recentContact.getMsgType().equals(MsgTypeEnum.avchat)
                || recentContact.getMsgType().equals(MsgTypeEnum.robot)) {
            if (!(recentContact.getAttachment() instanceof AVChatAttachment)) {
                return false;
            }
            AVChatAttachment attachment = (AVChatAttachment) recentContact.getAttachment();
            if (attachment.getState() == AVChatRecordState.Success) {
                return true;
            }
        } else {
            Map<String, Object> map = recentContact.getExtension();
            if (map != null && map.get("important_msg") != null) {
                return true;
            }
        }
        return false;

    }

    /**
     * Filters the fetched list in place and passes it to allMessage; a null list does nothing.
     * Dynamic-message contacts are removed and contribute only their unread count and contact id.
     * Empty-content contacts are deleted in the SDK and removed from the list. Team contacts go to
     * updateOfflineMsg, and top official users get tag 1000 so they sort first. Custom contacts
     * without an extension go to updateCustomMessage.
     */
    private void rcyMessageData(List<RecentContact> allMessageData) {
        if (allMessageData == null) return;

        List<RecentContact> impMessageData = new ArrayList<>();
        int dongTaiMsgUnReadCount = 0;
        // The index is stepped back after each removal so the element that shifts into slot i is
        // not skipped. For example, removing at i=2 sets i to 1, and the loop's i++ then visits
        // the new element at 2.
        for (int i = 0; i < allMessageData.size(); i++) {
            RecentContact recentContact = allMessageData.get(i);
            // The important check runs before the dynamic filter, so a dynamic contact can still
            // be collected here.
            if (isImportantMsg(recentContact)) {
                impMessageData.add(recentContact);
            }

            MsgTypeEnum msgTypeEnum = recentContact.getMsgType();
            Map<String, Object> map = recentContact.getExtension();
            String contactId = recentContact.getContactId();
            if (DynamicUtil.isDynamicMsg(contactId)) { //过滤动态消息
                allMessageData.remove(i);
                i--;
                // Assigned, not summed: when several dynamic contacts appear, the last one's
                // unread count wins.
                dongTaiMsgUnReadCount = recentContact.getUnreadCount();
                allMessage.setDongTaiContactId(contactId);
                continue;
            }
            // A contact removed here still reaches the tag and custom checks below, which act on
            // the object rather than on the list.
            if (TextUtils.isEmpty(recentContact.getContent())) {
                NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
                allMessageData.remove(i);
                i--;
            } else if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                allMessage.updateOfflineMsg(recentContact);
            }
            OfficialUser officialUser = OfficialInfoutils.getInstance()
                    .getOfficialUser(recentContact.getContactId());
            if (officialUser != null && officialUser.getIsTop() == 1) {
                recentContact.setTag(1000);
            }

            if (recentContact.getMsgType().equals(MsgTypeEnum.custom)
                    && recentContact.getExtension() == null) {
                allMessage.updateCustomMessage(recentContact);
            }
        }

        // The list is copied into a Vector before sorting; this sorted copy is what allMessage
        // receives.
        List<RecentContact> newAllMessageData = new Vector<>();
        newAllMessageData.addAll(allMessageData);
        sortRecentContacts(newAllMessageData);
        allMessage.setMessageData(newAllMessageData);
        allMessage.updateDongTaiMsgUnReadCount(dongTaiMsgUnReadCount);
        List<RecentContact> newImpMessageData = new Vector<>();
        newImpMessageData.addAll(impMessageData);
        sortRecentContacts(newImpMessageData);
    }

    /**
     * Returns true only when the map is non-null and contains the "dynamic_id" key, whatever its
     * value.
     */
    private boolean isDongTaiMsg(Map<String, Object> map) {
        if (map != null && map.containsKey("dynamic_id")) {
            return true;
        }
        return false;
    }

    /**
     * Returns early on an empty list. Collections.sort is stable, so contacts with equal keys keep
     * their order.
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Orders by tag descending, then by time descending. For example, tags 1000 and 0 put the 1000
     * contact first. With equal tags, times 200 and 100 give o2-o1 = -100, which returns -1, so
     * the contact at 200 comes first.
     */
    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {
        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            long tagSpan = o1.getTag() - o2.getTag();
            if (tagSpan != 0) {
                return tagSpan > 0 ? -1 : 1;
            } else {
                long time = o2.getTime() - o1.getTime();
                return time == 0 ? 0 : (time > 0 ? 1 : -1);
            }
        }
    };

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Ignores taps while the host is finishing.
        if (isFinishing()) {
            return;
        }
        SearchActivity.start(getActivity());
    }

    /**
     * Holds the result of matching one changed contact against the adapter data. type is 10 for
     * important, 20 for a dynamic-message contact and 0 otherwise. isExist and oldRecentContact
     * record an adapter entry with the same contact id and session type.
     */
    static class RecentContactItem {
        boolean isExist;
        int type;
        RecentContact recentContact;
        RecentContact oldRecentContact;
    }

    /**
     * The fragment argument is not used; this method and fristGetUserMessage both just run a fresh
     * query.
     */
    public void reGetUserMessage(Fragment f) {
        getUserMessage();
    }

    public void fristGetUserMessage(Fragment f) {
        getUserMessage();
    }

    /**
     * Bound to the looper of the thread that creates the fragment; the delayed merge runs on that
     * looper.
     */
    Handler handler = new Handler();

    /**
     * Stores each incoming list in newMessages and, once allMessage and its adapter exist,
     * schedules onRecentChanged 350 ms later. The runnable reads the field only when it runs, so
     * every event arriving inside that window is merged using the latest list.
     */
    private Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            newMessages = messages;
            if (allMessage == null) {
                return;
            }
            if (allMessage.getAdapter() == null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRecentChanged(newMessages);
                }
            }, 350);
        }
    };
    private List<RecentContact> newMessages;

    /**
     * Emits each changed contact in order and maps it to a RecentContactItem. onNext applies each
     * item to the adapter list, and onComplete sorts the list and redraws. Both schedulers are
     * trampoline, so the whole chain finishes before this method returns.
     */
    private void onRecentChanged(List<RecentContact> recentContacts) {
        Messageadapter messageadapter = allMessage.getAdapter();
        // Each contact is matched against the adapter data on the calling (main) thread, right
        // before its own change is applied. The adapter list is changed only on the main thread,
        // and it is sorted and redrawn once in onComplete.
        Observable.create(new ObservableOnSubscribe<RecentContact>() {
            @Override
            public void subscribe(ObservableEmitter<RecentContact> e) throws Exception {
                for (RecentContact recentContact : recentContacts) {
                    e.onNext(recentContact);
                }
                e.onComplete();
            }
        }).map(new Function<RecentContact, RecentContactItem>() {
            @Override
            public RecentContactItem apply(RecentContact recentContact) throws Exception {

                String name = Thread.currentThread().getName();
                RecentContactItem item = new RecentContactItem();
                item.recentContact = recentContact;

                List<RecentContact> toList = messageadapter.getData();

                Map<String, Object> map = recentContact.getExtension();

                if (DynamicUtil.isDynamicMsg(recentContact.getContactId())) {
                    item.type = 20;
                }

                // Checked after the dynamic test, so a contact that is both ends up as type 10.
                if (isImportantMsg(recentContact)) {
                    item.type = 10;
                }

                // Stops at the first entry with the same contact id and session type. Non-matching
                // entries scanned before it get tag 1000 if they belong to top official users;
                // entries after the match are not visited.
                for (int i = 0; i < toList.size(); i++) {
                    RecentContact contact = toList.get(i);
                    if (recentContact.getContactId().equals(contact.getContactId())
                            && recentContact.getSessionType() == toList.get(i).getSessionType()) {
                        item.isExist = true;
                        item.oldRecentContact = contact;
                        break;
                    } else {
                        OfficialUser officialUser = OfficialInfoutils.getInstance()
                                .getOfficialUser(contact.getContactId());
                        if (officialUser != null && officialUser.getIsTop() == 1) {
                            contact.setTag(1000);
                        }
                    }
                }
                return item;
            }
        }).subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(new io.reactivex.Observer<RecentContactItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.v("onSubscribe", "onSubscribe" + d);
                    }

                    @Override
                    public void onNext(RecentContactItem item) {
                        List<RecentContact> data = messageadapter.getData();
                        // The old entry is removed for every type, including 20, which is never
                        // re-added below.
                        if (item.isExist) {
                            data.remove(item.oldRecentContact);
                        }

                        int type = item.type;

                        if (item.type != 20) {
                            // New or changed contacts go to the front, and the sort in onComplete
                            // then places them by tag and time.
                            data.add(0, item.recentContact);
                        }

                        if (item.type == 20) {
                            allMessage.updateDongTaiMsgUnReadCount(item.recentContact.getUnreadCount());
                            allMessage.setDongTaiContactId(item.recentContact.getContactId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("onError", "onError" + e);
                    }

                    @Override
                    public void onComplete() {
                        // Sorts the adapter's own list in place, then redraws it once with
                        // notifyDataSetChanged.
                        sortRecentContacts(messageadapter.getData());
                        messageadapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume so the list reflects changes made while the fragment was not
        // resumed.
        getUserMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(messageObserver, false);
    }

}
