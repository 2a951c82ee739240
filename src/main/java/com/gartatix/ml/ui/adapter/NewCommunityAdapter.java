/*
 * Feeds a paged list of community posts into a RecyclerView and mixes post rows with native ad
 * rows. The host's pull-to-refresh layout drives paging through onRefreshing and onLoadMore. Both
 * share the page counter and call getDynamic, whose results replace or extend the adapter data
 * while the host hears about loading state through the abstract changLoading, onstop and report
 * hooks. The constructor starts an ad load whose result fills adList, which convert1 then draws
 * from by row position, and the host must call onDestory to release those ad views. Like taps post
 * to the server and update the bound item in place.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.bean.Community;
import com.gartatix.ml.bean.ZanMessage;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.PlayerVideoActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.ShareDialog;
import com.gartatix.ml.view.userview.UserSexGradeView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so the host screen supplies the loading, stop and report behaviour; it also serves as
 * the refresh layout's event listener.
 */
public abstract class NewCommunityAdapter extends BaseMultiItemQuickAdapter<Community, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives, so an empty load-more keeps asking for the same page.
     */
    private int page = 1;
    /**
     * Number of posts requested per call.
     */
    private final int pageSize = 5;
    private CommunityImageViewAdapter mAdapter;
    private VideoViewAdapter videoViewAdapter;
    /**
     * Passed unchanged to OkgoRequest.getDynamic with every page request.
     */
    private boolean isDynamic;
    private Activity activity;
    //=================广告
    private static final int ADNUM = 5;
    private NativeExpressAD mADManager;
    /**
     * Ads delivered by the loader. It stays null until onADLoaded runs, so ad rows bound before
     * then stay empty.
     */
    private List<NativeExpressADView> adList;

    /**
     * Registers view type 0 for posts and 1 for ad slots, starts the ad load, and builds the image
     * and video grid adapters that every post row reuses.
     */
    public NewCommunityAdapter(Activity activity, boolean isDynamic, @Nullable List<Community> data) {
        super(data);
        this.activity = activity;
        this.isDynamic = isDynamic;
        addItemType(0, R.layout.adapter_community_item);
        addItemType(1, R.layout.item_ad_unified);
        // The activity field is assigned above first because initAd hands it to the ad loader.
        initAd();
        mAdapter = new CommunityImageViewAdapter() {
            @Override
            public void onSelectItemImageClick(ImageView view, int index, List<String> imagesData) {
                openImg(activity, imagesData, index);
            }
        };
        videoViewAdapter = new VideoViewAdapter() {
            @Override
            public void onSelectItemImageClick(ImageView view, int index, List<Community.DynamicSourceUrlsBean> imagesData) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Only the first source is played: tapping any cell of a video grid opens the
                // player with that first entry's cover image and URL.
                Community.DynamicSourceUrlsBean videoInfo = imagesData.get(0);
                PlayerVideoActivity.start(activity, videoInfo.getVideoImgUrl(), videoInfo.getDynamicSourceUrl());
            }
        };
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activity != null && !activity.isFinishing()) {
                    // The post is read from the current data at the clicked position.
                    Community community = (Community) getData().get(position);
                    int dynamicId = community.getDynamicId();
                    CommunitySpecificActivity.start(activity, String.valueOf(dynamicId));
                }
            }
        });
    }

    private void initAd() {
        // -1 is the ViewGroup.LayoutParams MATCH_PARENT value, so the ad fills the row width.
        int width = -1;
        int height = -2; //height设为-2意味着Item的高度根据广告的实际大小变化
        ADSize adSize = new ADSize(width, height);
        mADManager = new NativeExpressAD(activity, adSize, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e("onADLoaded");
                // Replacing the list means ad rows bound from now on pick from the new set; rows
                // already on screen are not redrawn here.
                NewCommunityAdapter.this.adList = adList;
                Log.e(NewCommunityAdapter.this.adList.size() + "");
                for (NativeExpressADView adView : NewCommunityAdapter.this.adList) {
                    Log.e(adView.getBoundData().getTitle());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.e("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.e("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.e("onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.e("onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.e("onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.e("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.e("onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("onNoAD:");
                Log.e(adError);
            }

        });
        // Requests ADNUM (5) ads in one batch; the same constant spaces the ads in convert1.
        mADManager.loadAD(ADNUM);

    }

    /**
     * The host calls this when the list is torn down so that each loaded ad view is destroyed; it
     * does nothing if no ads arrived.
     */
    public void onDestory() {
        if (adList != null) {
            for (NativeExpressADView adView : adList) {
                adView.destroy();
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        // The type comes from the Community item itself. 0 and 1 match the layouts registered in
        // the constructor, and any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                convert0(helper, item);
                break;
            case 1:
                convert1(helper, item);
                break;
        }
    }

    private void convert1(BaseViewHolder helper, Community item) {
        // With no ads loaded, the ad row is left as inflated, with an empty container.
        if (adList != null && adList.size() > 0) {
            // Ads rotate by position: each run of five adapter positions maps to the next ad,
            // wrapping around the loaded list. For example, at position 12 with 3 ads, 12 / 5 = 2
            // and 2 % 3 = 2, so the third ad is shown.
            NativeExpressADView adPostionView = adList.get(helper.getAdapterPosition() / ADNUM % adList.size());


            ViewGroup ll_ad = helper.getView(R.id.express_ad_container);

            // Rebinding the same view is skipped so the ad is not detached and rendered again.
            if (ll_ad.getChildCount() > 0 && ll_ad.getChildAt(0) == adPostionView) {
                return;
            }

            if (ll_ad.getChildCount() > 0) {
                ll_ad.removeAllViews();
            }

            // An Android view can have only one parent, so the ad is detached from whichever row
            // held it before it is added here.
            if (adPostionView.getParent() != null) {
                ((ViewGroup) adPostionView.getParent()).removeView(adPostionView);
            }
            ll_ad.addView(adPostionView);

            adPostionView.render();
        }
    }

    private void convert0(BaseViewHolder helper, Community item) {
        // Captured at bind time; the like click later reads the post at this position.
        final int position = helper.getAdapterPosition();
        HeaderView headerView = helper.getView(R.id.iv_user);
        headerView.setHeader(item.getIcon());
        // Hosts and non-VIP users get level 0; only VIPs show their vipLevel.
        headerView.setLevel(item.getIsHost() == 1 || item.getIsVip() != 1 ? 0 : item.getVipLevel());
        UserSexGradeView view = helper.getView(R.id.user_sex_view);
        view.setData(item.getSex() == 1, String.valueOf(item.getAge()), item.getVgrade(), item.getMgrade());
        setVipName(helper, item);
        // The star icon is visible only for hosts, though its level image is set for every row.
        helper.setGone(R.id.iv_start1, item.getIsHost() == 1);
        helper.setImageResource(R.id.iv_start1, UserUtils.getStartLevel(item.getStar()));
        helper.setText(R.id.tv_content, item.getDynamicTextContent())
                .setText(R.id.tv_send_time, item.getShowTime())
                .setText(R.id.tv_share_count, String.valueOf(item.getShareNumber()))
                .setText(R.id.tv_comment_count, String.valueOf(item.getCommentNumber()))
                .setText(R.id.tv_zan_count, String.valueOf(item.getLikeNumber()));
        handlerCommnet(helper, item.getComment());
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        // isLike 1 means liked; any other value, including the 2 set after an unlike, shows the
        // unliked icon.
        iv_zan.setImageResource(item.getIsLike() == 1 ? R.mipmap.zan_love1 : R.mipmap.zan_love2);
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Community community = (Community) getData().get(position);
                int dynamicId = community.getDynamicId();
                postZan(v, String.valueOf(dynamicId), position);
            }
        });
        // sourceType 1 shows an image grid and 2 a video. A video also needs a non-null source
        // list before its player layout is shown.
        boolean isVideo = item.getSourceType() == 2;
        NineGridImageView imageView = helper.getView(R.id.gride_imgage_view);
        View play_layout = helper.getView(R.id.view_player);
        if (item.getSourceType() == 1) {
            play_layout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setAdapter(mAdapter);
            // getImgList turns a null source list into an empty one, so the grid is simply
            // cleared.
            imageView.setImagesData(getImgList(item.getDynamicSourceUrls()), 0);
        } else if (isVideo && item.getDynamicSourceUrls() != null) {
            imageView.setVisibility(View.GONE);
            play_layout.setVisibility(View.VISIBLE);

            NineGridImageView vidoView = helper.getView(R.id.gride_vido_view);
            vidoView.setAdapter(videoViewAdapter);
            vidoView.setImagesData(item.getDynamicSourceUrls(), 0);

            List<Community.DynamicSourceUrlsBean> dynamicSourceUrls = item.getDynamicSourceUrls();
            // The duration label comes from the first source only.
            if (dynamicSourceUrls != null && dynamicSourceUrls.size() > 0) {
                Community.DynamicSourceUrlsBean dynamicSourceUrlsBean = dynamicSourceUrls.get(0);
                String videoTime = dynamicSourceUrlsBean.getVideoTime();
                helper.setText(R.id.tv_video_time, videoTime);
            }

        }
        final int dynamicId = item.getDynamicId();
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report(dynamicId);
            }
        });

        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing()) {
                    new ShareDialog(dynamicId, activity).builder().show();
                }
            }
        });
        // Captured once so both chat buttons and the avatar all open the same user.
        String userid = String.valueOf(item.getUserId());
        helper.getView(R.id.iv_liao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChat(userid);
            }
        });
        helper.getView(R.id.tv_liao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChat(userid);
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    MyInfoActivity.start(userid, activity);
                }
            }
        });
    }


    /**
     * 设置vip显示颜色
     */
    private void setVipName(BaseViewHolder helper, Community item) {
        TextView user_name = helper.getView(R.id.tv_user_name);
        user_name.setText(item.getNickName());
        // Hosts are always shown in black; other users are red only when isVip is 1.
        if (item.getIsHost() == 1) {
            user_name.setTextColor(ContextCompat.getColor(user_name.getContext(), R.color.black));
        } else {
            user_name.setTextColor(ContextCompat.getColor(user_name.getContext(), item.getIsVip() == 1 ? R.color.red_vip : R.color.black));
        }
    }

    private void toChat(String userid) {
        // Does nothing for an empty id or when the activity is gone or finishing.
        if (!TextUtils.isEmpty(userid) && activity != null && !activity.isFinishing()) {
            ChatActivity.start(activity, userid);
        }
    }

    /**
     * Collects each source's URL in order. A null list yields an empty list, never null.
     */
    private List<String> getImgList(List<Community.DynamicSourceUrlsBean> items) {
        List<String> imgList = new ArrayList<>();
        if (items == null) return imgList;
        for (int i = 0; i < items.size(); i++) {
            imgList.add(items.get(i).getDynamicSourceUrl());
        }
        return imgList;
    }

    private void handlerCommnet(BaseViewHolder helper, Community.CommentBean comment) {
        View ll_comment1 = helper.getView(R.id.ll_comment1);
        // Every comment view is hidden first so a recycled row never keeps the previous post's
        // comments.
        ll_comment1.setVisibility(View.GONE);
        View ll_comment2 = helper.getView(R.id.ll_comment2);
        ll_comment2.setVisibility(View.GONE);
        View tv_comment2 = helper.getView(R.id.tv_comment2);
        tv_comment2.setVisibility(View.GONE);
        // The first comment row needs both an author nickname and comment text; otherwise no
        // comment is shown.
        if (comment == null || TextUtils.isEmpty(comment.getFromUserNickName()) ||
                TextUtils.isEmpty(comment.getComment())) {
            return;
        }
        ll_comment1.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_comment_user1, comment.getFromUserNickName());
        helper.setText(R.id.tv_comment1, comment.getComment());
        Community.CommentBean.ReplyInfoBean replyInfo = comment.getReplyInfo();
        // The reply row needs the sender, the recipient and the content all non-empty.
        if (replyInfo == null || TextUtils.isEmpty(replyInfo.getReplyFromUserNickName()) ||
                TextUtils.isEmpty(replyInfo.getReplyToUserNickName()) ||
                TextUtils.isEmpty(replyInfo.getReplyContent())) {
            return;
        }

        ll_comment2.setVisibility(View.VISIBLE);
        tv_comment2.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.tv_comment2, true);
        helper.setText(R.id.tv_comment_user2, replyInfo.getReplyFromUserNickName());
        helper.setText(R.id.tv_comment_user3, replyInfo.getReplyToUserNickName());
        helper.setText(R.id.tv_comment2, replyInfo.getReplyContent());
    }


    private void postZan(View v, String dynamicId, final int position) {
        // The button stays disabled until the request's finish callback re-enables it, which
        // blocks a second tap while one is pending.
        v.setEnabled(false);
        final Community community = (Community) getData().get(position);
        OkgoRequest.postZan(dynamicId, new ResultGsonCallback<ZanMessage>(ZanMessage.class) {
            @Override
            public void onResultObject(ZanMessage data) {
                // The response type decides the toggle. "add" raises the count by one and sets
                // isLike to 1; "remove" lowers it by one and sets isLike to 2. For example, 7
                // likes become 8 on "add", and any other type leaves the post unchanged.
                int likeNumber = community.getLikeNumber();
                String type = data.getType();
                if ("add".equals(type)) {
                    community.setLikeNumber(likeNumber + 1);
                    community.setIsLike(1);
                } else if ("remove".equals(type)) {
                    community.setLikeNumber(likeNumber - 1);
                    community.setIsLike(2);
                }
                // The row is looked up again because the list may have changed during the request;
                // if the post is no longer found, nothing is redrawn.
                int index = getData().indexOf(community);
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                v.setEnabled(true);
            }
        });
    }

    /**
     * Fetches page number page of pageSize posts. Page 1 replaces the list and later pages append
     * to it.
     */
    private void getDynamic() {
        OkgoRequest.getDynamic(isDynamic, page, pageSize, new ResultGsonListCallback<Community>(Community.class) {
            @Override
            public void onResultObject(List<Community> dataList) {
                // An empty page clears the list only on a first-page load, ends the loading state
                // through changLoading(false), and shows a toast when more than one row exists;
                // page is not advanced.
                if (dataList.size() == 0) {
                    if (page == 1) {
                        setNewData(dataList);
                    }
                    changLoading(false);
                    if (getItemCount() > 1)
                        Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When the saved "addynamic" flag is true and the page has at least five posts,
                // one placeholder item with isAd set to 1 is appended at the end of that page.
                boolean isad = (Boolean) SPUtils.getParam("addynamic", false);
                if (isad && dataList.size() >= 5) {
                    Community ad = new Community();
                    ad.setIsAd(1);
                    dataList.add(ad);
                }

                if (page == 1) {
                    setNewData(dataList);
                } else {
                    addData(dataList);
                }
                // Advanced only after data was added, so the next load-more requests the following
                // page.
                ++page;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hands control back to the host through onstop when the request's finish callback
                // fires.
                onstop();
            }
        });
    }

    /**
     * Called with true when a refresh starts and with false when a page comes back empty.
     */
    public abstract void changLoading(boolean isTixing);

    public abstract void onstop();


    /**
     * Receives the post id when a row's more button is tapped.
     */
    public abstract void report(int id);

    @Override
    public void onLoadMore() {
        // Requests the current page value, which already points past the last page received.
        getDynamic();
    }

    @Override
    public void onRefreshing() {
        // Paging is reset before the fetch so that the result replaces the whole list.
        page = 1;
        changLoading(true);
        getDynamic();
    }

    private void openImg(Activity activity, List<String> urls, int index) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (urls == null || urls.size() == 0) return;
        // Copied into a new ArrayList, the type the image viewer is started with; a null or empty
        // list opens nothing.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(urls);
        ImageViewerActivity.start(activity, imgList, index, false);
    }
}
