/*
 * Shows a user's own posts (Community items) as list rows and loads them from the server in pages
 * through the refresh layout's events. onRefreshing sets page back to 1, and getDynamic then asks
 * for pageSize items of that page. The first page replaces the list, later pages are appended, and
 * page only moves forward when a non-empty page comes back. Each row shows the author, the text,
 * the latest comment and one reply, and either an image grid or a video cover, with click handlers
 * that open images, video, details, share, chat or send a like request. Subclasses handle loading
 * state, stopping and reporting through the abstract hooks.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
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
import com.gartatix.ml.ui.activity.PlayerVideoActivity;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.ShareDialog;
import com.gartatix.ml.view.userview.UserSexGradeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 */
public abstract class MyDynamicAdapter extends BaseQuickAdapter<Community, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {


    /**
     * Next page to request, counted from 1; onRefreshing resets it and each non-empty response
     * moves it on by one.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Both grid adapters are built once in the constructor and shared by every row that binds a
     * grid.
     */
    private VideoViewAdapter videoViewAdapter;
    private CommunityImageViewAdapter mAdapter;
    private Activity activity;


    /**
     * User whose posts are loaded; when it is empty, getDynamic returns without making a request.
     */
    private String userId;

    /**
     * Sets up the shared image and video adapters and the row click handler; data may be null.
     */
    public MyDynamicAdapter(Activity activity, String userId, @Nullable List<Community> data) {
        super(R.layout.adapter_community_item, data);
        this.userId = userId;
        this.activity = activity;
        mAdapter = new CommunityImageViewAdapter() {
            @Override
            public void onSelectItemImageClick(ImageView imageView, int pos, List<String> urls) {
                // Opens the full-screen viewer at the tapped index over every image URL of that
                // post.
                openImg(activity, urls, pos);
            }
        };
        videoViewAdapter = new VideoViewAdapter() {
            @Override
            public void onSelectItemImageClick(ImageView imageView, int pos, List<Community.DynamicSourceUrlsBean> urls) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Only the first source entry is played, using its cover image and video address.
                Community.DynamicSourceUrlsBean sourceUrlsBean = urls.get(0);
                PlayerVideoActivity.start(activity, sourceUrlsBean.getVideoImgUrl(), sourceUrlsBean.getDynamicSourceUrl());
            }
        };
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The listener's position is used directly as an index into getData().
                Community dataBean = getData().get(position);
                int dynamicId = dataBean.getDynamicId();
                CommunitySpecificActivity.start(activity, String.valueOf(dynamicId));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final Community item) {
        // Position is captured at bind time, and the like button's click handler looks the item up
        // with it.
        final int position = helper.getAdapterPosition();
        HeaderView headerView = helper.getView(R.id.iv_user);
        headerView.setHeader(item.getIcon());
        // Hosts and non-VIP users get level 0; only a non-host VIP gets vipLevel, e.g. isHost 2,
        // isVip 1, vipLevel 3 gives 3.
        int vip = item.getIsHost() == 1 ? 0 : (item.getIsVip() == 1 ? item.getVipLevel() : 0);
        headerView.setLevel(vip);
        // The star icon is hidden for hosts and otherwise shows the image for the user's star
        // count.
        helper.setGone(R.id.iv_start1, item.getIsHost() == 1 ? true : false);
        helper.setImageResource(R.id.iv_start1, UserUtils.getStartLevel(item.getStar()));

        UserSexGradeView sexGradeView = helper.getView(R.id.user_sex_view);
        // Sex code 1 is passed as true, any other code as false.
        sexGradeView.setData(item.getSex() == 1, String.valueOf(item.getAge()), item.getVgrade(), item.getMgrade());
        helper.setText(R.id.tv_content, item.getDynamicTextContent());
        helper.setText(R.id.tv_user_name, item.getNickName());
        // Host names are always black; other names are red when the user is VIP and black
        // otherwise.
        if (item.getIsHost() == 1) {
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.black));
        } else {
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(helper.getConvertView().getContext(), item.getIsVip() == 1 ? R.color.red_vip : R.color.black));

        }
        helper.setText(R.id.tv_send_time, item.getShowTime());
        helper.setText(R.id.tv_share_count, String.valueOf(item.getShareNumber()));
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getCommentNumber()));
        helper.setText(R.id.tv_zan_count, String.valueOf(item.getLikeNumber()));

        handlerCommnet(helper, item.getComment());

        ImageView ivZan = helper.getView(R.id.iv_zan);
        // isLike 1 shows the liked icon; any other value, including 2 set after an unlike, shows
        // the unliked icon.
        ivZan.setImageResource(item.getIsLike() == 1 ? R.mipmap.zan_love1 : R.mipmap.zan_love2);

        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Community dataBean = getData().get(position);
                int dynamicId = dataBean.getDynamicId();
                postZan(v, String.valueOf(dynamicId), position);

            }
        });

        boolean isVido = item.getSourceType() == 2;
        NineGridImageView gridImageView = helper.getView(R.id.gride_imgage_view);
        View playView = helper.getView(R.id.view_player);
        // Source type 1 shows the image grid, 2 the video view; any other type hides both.
        if (item.getSourceType() == 1) {
            playView.setVisibility(View.GONE);
            gridImageView.setVisibility(View.VISIBLE);
            gridImageView.setAdapter(mAdapter);
            // Grid images are the plain URL strings taken from the source beans, in their original
            // order.
            gridImageView.setImagesData(getImgList(item.getDynamicSourceUrls()), 0);
        } else if (isVido) {
            gridImageView.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
            NineGridImageView gridVidoView = helper.getView(R.id.gride_vido_view);
            gridVidoView.setAdapter(videoViewAdapter);
            gridVidoView.setImagesData(item.getDynamicSourceUrls(), 0);
            // Shows the first source's video length with an "s" suffix, so 15 becomes "15s".
            helper.setText(R.id.tv_video_time, new StringBuilder(50).append(item.getDynamicSourceUrls().get(0).getVideoTime()).append("s"));
        } else {
            gridImageView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
        }

        // The id is copied into a final local so the more and share click handlers below can use
        // it.
        final int dynamicId = item.getDynamicId();
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(dynamicId);
            }
        });

        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new ShareDialog(dynamicId, activity).builder().show();
            }
        });

        // The chat icon and the chat label both open a chat with this post's author.
        final String userid = String.valueOf(item.getUserId());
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
    }

    /**
     * Does nothing when there is no user id or the activity is gone or finishing.
     */
    private void toChat(String userid) {
        if (TextUtils.isEmpty(userid) || activity == null || activity.isFinishing()) {
            return;
        }
        ChatActivity.start(activity, userid);
    }

    /**
     * Returns an empty list for null input, so the grid always gets a list.
     */
    private List<String> getImgList(List<Community.DynamicSourceUrlsBean> beans) {
        List<String> data = new ArrayList<>();
        if (beans == null) {
            return data;
        }
        for (int i = 0; i < beans.size(); i++) {
            data.add(beans.get(i).getDynamicSourceUrl());
        }
        return data;
    }

    /**
     * Every comment view is hidden first, because rows are recycled and would otherwise keep
     * showing a previous item's comment.
     */
    private void handlerCommnet(BaseViewHolder helper, Community.CommentBean comment) {
        View commView1 = helper.getView(R.id.ll_comment1);
        commView1.setVisibility(View.GONE);
        View commentView2 = helper.getView(R.id.ll_comment2);
        commentView2.setVisibility(View.GONE);
        View tvComment = helper.getView(R.id.tv_comment2);
        tvComment.setVisibility(View.GONE);

        // The first comment line appears only when both the commenter's name and the text are
        // present.
        if (comment == null || TextUtils.isEmpty(comment.getFromUserNickName()) || TextUtils.isEmpty(comment.getComment())) {
            return;
        }
        commView1.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_comment_user1, comment.getFromUserNickName());
        helper.setText(R.id.tv_comment1, comment.getComment());

        Community.CommentBean.ReplyInfoBean replyInfo = comment.getReplyInfo();
        // The reply line needs the sender's name, the target's name and the content; if any one is
        // missing, only the first comment stays visible.
        if (replyInfo == null || TextUtils.isEmpty(replyInfo.getReplyFromUserNickName()) ||
                TextUtils.isEmpty(replyInfo.getReplyToUserNickName()) || TextUtils.isEmpty(replyInfo.getReplyContent())) {
            return;
        }
        commentView2.setVisibility(View.VISIBLE);
        tvComment.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.tv_comment2, true);
        helper.setText(R.id.tv_comment_user2, replyInfo.getReplyFromUserNickName());
        helper.setText(R.id.tv_comment_user3, replyInfo.getReplyToUserNickName());
        helper.setText(R.id.tv_comment2, replyInfo.getReplyContent());
    }

    /**
     * The like button stays disabled from the request until onFinish, so repeated taps can't send
     * overlapping requests.
     */
    private void postZan(final View view, final String dynamicId, final int position) {
        view.setEnabled(false);
        OkgoRequest.postZan(dynamicId, new ResultGsonCallback<ZanMessage>(ZanMessage.class) {
            @Override
            public void onResultObject(ZanMessage object) {
                // Looks the item up by id, since the list may have been refreshed or changed while
                // the request was running; nothing is updated when the item is gone.
                int index = -1;
                for (int i = 0; i < getData().size(); i++) {
                    if (dynamicId.equals(String.valueOf(getData().get(i).getDynamicId()))) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                Community bean = getData().get(index);
                int likeNumber = bean.getLikeNumber();
                // "add" raises the count and marks the post liked, e.g. 10 becomes 11; "remove"
                // lowers it and marks it not liked; any other type leaves the bean unchanged but
                // still redraws the row.
                String type = object.getType();
                if ("add".equals(type)) {
                    bean.setLikeNumber(likeNumber + 1);
                    bean.setIsLike(1);
                } else if ("remove".equals(type)) {
                    bean.setLikeNumber(likeNumber - 1);
                    bean.setIsLike(2);
                }
                // Header rows come before the data rows in adapter positions, so the data index is
                // shifted by the header count.
                notifyItemChanged(index + getHeaderLayoutCount());
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the button is enabled again either way.
                view.setEnabled(true);
            }
        });
    }

    /**
     * Loads page number page for userId; page 1 replaces the data, later pages append to it.
     */
    private void getDynamic() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OkgoRequest.getDynamic(userId, page, pageSize, new ResultGsonListCallback<Community>(Community.class) {
            @Override
            public void onResultObject(List<Community> object) {
                // On an empty page, page 1 clears the list, the subclass is told loading is over,
                // and the no-more-data toast appears only when more than one item is present.
                if (object.size() == 0) {
                    if (page == 1) {
                        setNewData(object);
                    }
                    changLoading(false);
                    if (getItemCount() > 1) {
                        Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (page == 1) {
                    setNewData(object);
                } else {
                    addData(object);
                }
                // The counter advances only after data arrived, so an empty page is asked for
                // again on the next load.
                page++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onstop is called after every request, whether it succeeded or failed.
                onstop();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Asks for whatever page the counter currently points to.
        getDynamic();
    }

    @Override
    public void onRefreshing() {
        page = 1;
        // The reset and the loading signal come before the request so the response is treated as a
        // first page.
        changLoading(true);
        getDynamic();
    }

    private void openImg(Activity act, List<String> urls, int pos) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (urls == null || urls.size() == 0) {
            return;
        }
        // The URLs are copied into a new ArrayList that is passed to the viewer together with the
        // start index.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(urls);
        ImageViewerActivity.start(act, urlList, pos, false);
    }

    /**
     * Called with true when a refresh starts and with false when a page comes back empty.
     */
    public abstract void changLoading(boolean isRefresh);

    /**
     * Called when every load request ends.
     */
    public abstract void onstop();

    /**
     * Called from a row's more button with that post's id.
     */
    public abstract void report(int dyamicId);

    /**
     * Removes only the first row whose id matches; does nothing when no row matches.
     */
    public void deleteItem(int dynamicId) {
        for (int i = 0; i < getData().size(); i++) {
            if (dynamicId == getData().get(i).getDynamicId()) {
                remove(i);
                break;
            }
        }
    }
}
