/*
 * Shows one community post: loads its details and comments, and handles like, follow, gift, share,
 * chat and comment actions. initData reads the post id, sets up a comment adapter that fetches and
 * counts comments itself, then requests the post; every action except back is ignored until that
 * request stores its result in specific. Local state changes only after the server answers, and
 * showSpecific redraws every post view from specific each time.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.CommunityComment;
import com.gartatix.ml.bean.DynamicSpecific;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.ui.adapter.CommunityCommentAdaptet;
import com.gartatix.ml.ui.adapter.CommunityImageViewAdapter;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.MyEditText;
import com.gartatix.ml.view.CommunityView.UserIconListView;
import com.gartatix.ml.view.dialog.ShareDialog;
import com.gartatix.ml.view.viewpager.LoopViewPager;
import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 动态详情：内容、点赞、关注、送礼、分享、评论列表与发表评论
 */
public class CommunitySpecificActivity extends WCBaseActivity {

    @BindView(R.id.iv_user)
    HeaderView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gride_imgage_view)
    NineGridImageView grideImgageView;
    @BindView(R.id.rcy_community_comment)
    RecyclerView rcyCommunityComment;
    @BindView(R.id.et_comment)
    MyEditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.cb_concern)
    CheckBox cbConcern;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.rcy_user)
    UserIconListView rcyUser;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_send_gitf_count)
    TextView tvSendGitfCount;
    @BindView(R.id.tv_comment_all_count)
    TextView tvCommentAllCount;
    @BindView(R.id.iv_va_send_gift)
    ImageView ivVaSendGift;
    @BindView(R.id.iv_player)
    ImageView ivPlayer;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.viewpager)
    LoopViewPager imagesViewPager;
    @BindView(R.id.un_read_comment)
    TextView un_read_comment;
    @BindView(R.id.iv_host_level)
    ImageView iv_host_level;
    @BindView(R.id.rcy_tuijian)
    RecyclerView rcy_tuijian;
    @BindView(R.id.tv_community_title)
    TextView tv_community_title;
    @BindView(R.id.loading)
    LoadingEmptyLayout loading;

    private String dynamicId;
    private DynamicSpecific specific;
    private CommunityCommentAdaptet commentAdapter;

    /**
     * The new-task flag lets this start from a non-activity context; dynamicId is the only extra
     * and is read back in initData.
     */
    public static void start(Context context, String dynamicId) {
        Intent intent = new Intent(context, CommunitySpecificActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_community_specific;
    }

    @Override
    public void initData() {
        // The key must match the extra that start() puts, or the id is missing for every request.
        dynamicId = getStringValue("dynamicId");
        tv_community_title.setText("动态详情");
        // Built with an empty list; the adapter loads this post's comments itself and reports back
        // through the callbacks below.
        commentAdapter = new CommunityCommentAdaptet(dynamicId, new ArrayList<>()) {
            @Override
            public void setCount(int count) {
                // A count of 12 from the adapter is shown as 全部评论（12）.
                tvCommentAllCount.setText("全部评论（" + count + "）");
            }

            @Override
            public void onToUserMain(String userId) {
                MyInfoActivity.start(userId, CommunitySpecificActivity.this);
            }

            @Override
            public void onToTwoComment(TwoCommentAdapter adapter, View v, int position) {
                // Uses the sub-adapter's parent position, not the tapped reply, so the thread of
                // the top-level comment opens.
                CommunityComment.ListBean comment = getData().get(adapter.getParentPosition());
                CommentSpecificActivity.start(CommunitySpecificActivity.this, String.valueOf(comment.getId()));
            }
        };
        rcyCommunityComment.setLayoutManager(new LinearLayoutManager(this));
        rcyCommunityComment.setAdapter(commentAdapter);
        // Comments load alongside the post; only the post request drives the loading view.
        commentAdapter.getDynamicComment();
        loading.showLoading();
        OkgoRequest.getDynamicSpecific2(dynamicId, new ResultGsonCallback<DynamicSpecific>(DynamicSpecific.class) {
            @Override
            public void onResultObject(DynamicSpecific result) {
                specific = result;
                showSpecific();
                loading.showContent();
            }
        });
    }

    /**
     * Can run repeatedly: it rewrites every view from specific and sets a new grid adapter, which
     * the like handler relies on.
     */
    private void showSpecific() {
        ivUser.setHeader(specific.getIcon());
        tvUserName.setText(specific.getNickName());
        tvContent.setText(specific.getDynamicTextContent());
        tvZanCount.setText(String.valueOf(specific.getLikeNumber()));
        // The server sends 1 for liked or followed; any other value shows as not.
        ivZan.setSelected(specific.getIsLike() == 1);
        tvCommentCount.setText(String.valueOf(specific.getCommentNumber()));
        // A missing gift block shows a count of 0.
        tvSendGitfCount.setText(String.valueOf(specific.getGift() == null ? 0 : specific.getGift().getGiftNumber()));
        cbConcern.setChecked(specific.getIsFollow() == 1);
        List<String> urls = new ArrayList<>();
        // A null source list leaves urls empty, so the grid gets no images.
        if (specific.getDynamicSourceUrls() != null) {
            for (DynamicSpecific.DynamicSourceUrlsBean source : specific.getDynamicSourceUrls()) {
                urls.add(source.getDynamicSourceUrl());
            }
        }
        grideImgageView.setAdapter(new CommunityImageViewAdapter() {
            @Override
            public void onSelectItemImageClick(ImageView imageView, int index, List<String> list) {
                // The images go to the viewer as a new ArrayList copy, opened at the tapped index.
                ImageViewerActivity.start(CommunitySpecificActivity.this, new ArrayList<>(list), index);
            }
        });
        grideImgageView.setImagesData(urls, 0);
    }

    @OnClick({R.id.iv_user, R.id.tv_send_comment, R.id.cb_concern, R.id.iv_share, R.id.iv_zan, R.id.iv_back,
            R.id.iv_va_send_gift, R.id.un_read_comment, R.id.open_chat})
    public void onViewClicked(View view) {
        // Back is handled first so it works even before the post has loaded.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // All other actions need the loaded post, so taps before it arrives do nothing.
        if (specific == null) {
            return;
        }
        // The author's id as a string, used for profile, chat, follow and gift.
        String userId = String.valueOf(specific.getUserId());
        switch (view.getId()) {
            case R.id.iv_user:
                MyInfoActivity.start(userId, this);
                break;
            case R.id.open_chat:
                ChatActivity.start(this, userId);
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.cb_concern:
                // The checkbox has already toggled, so isChecked is the requested new state.
                concern(userId, cbConcern.isChecked());
                break;
            case R.id.iv_share:
                new ShareDialog(specific.getDynamicId(), this).builder().show();
                break;
            case R.id.iv_zan:
                OkgoRequest.postZan(dynamicId, new ResultCallback() {
                    @Override
                    public void onResult(String json) {
                        // Flips the current state after the server accepts, e.g. liked with 8
                        // likes becomes not liked with 7; the request itself sends no target
                        // state.
                        boolean like = specific.getIsLike() != 1;
                        specific.setIsLike(like ? 1 : 0);
                        specific.setLikeNumber(specific.getLikeNumber() + (like ? 1 : -1));
                        showSpecific();
                    }
                });
                break;
            case R.id.iv_va_send_gift:
                // The gift callbacks are empty, so a sent gift does not change the counts shown
                // here.
                SendGiftFragment.start(getSupportFragmentManager(), dynamicId, userId, specific.getNickName(), true, new SendGiftFragment.SendGifInfo() {
                    @Override
                    public void sendGift(GiftListInfo item, int size) {
                    }

                    @Override
                    public void onShowRedPakcet() {
                    }

                    @Override
                    public void onCloseRedPakcet() {
                    }
                });
                break;
            case R.id.un_read_comment:
                // Scrolls to the top, where new comments are inserted.
                rcyCommunityComment.smoothScrollToPosition(0);
                break;
        }
    }

    private void sendComment() {
        String comment = etComment.getText().toString().trim();
        // Text is trimmed first, so whitespace-only input counts as empty.
        if (TextUtil.isNull(comment)) {
            showInfo("评论不能为空");
            return;
        }
        hideSoftInputView(etComment);
        OkgoRequest.commitDynamicComment(dynamicId, comment, new ResultCallback() {
            @Override
            public void onResult(String json) {
                // The box is cleared only after the server accepts, so a failed post keeps the
                // text.
                etComment.setText("");
                // 新评论插到列表顶部，总数本地加一
                commentAdapter.addData(0, Collections.singletonList(new Gson().fromJson(json, CommunityComment.ListBean.class)));
                commentAdapter.updateItem();
            }
        });
    }

    private void concern(String userId, boolean follow) {
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                // Only the model changes on success; the checkbox already shows the new state.
                specific.setIsFollow(follow ? 1 : 0);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure puts the checkbox back to its previous state.
                cbConcern.setChecked(!follow);
                showInfo(msg);
            }

            @Override
            public void onAfter() {
            }
        };
        // Follow and unfollow both send the current user's id with the author's id; only the
        // endpoint differs.
        String myId = UserUtils.getUserInfo().getUserId();
        if (follow) {
            ApiManager.addConcern(myId, userId, callback);
        } else {
            ApiManager.deleteConcern(myId, userId, callback);
        }
    }
}
