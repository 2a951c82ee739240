/*
 * Shows a paged grid of video covers and implements the refresh layout's load-more and refresh
 * events. getVideoList requests a page of pageSize items and replaces the data on page 1 or
 * appends it on later pages. On page 1 for non-VIP users a null item is put first, and convert
 * draws that null item as a VIP entry banner. Loading state, item clicks and stop signals go to
 * the subclass.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.common.GlideUtils;

import java.util.List;

public abstract class CommunityAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> implements EasyRefreshLayout.EasyEvent {

    /**
     * Next page to request; it starts at 1 and only advances after a non-empty result.
     */
    private int page = 1;
    private final int pageSize = 20;
    private boolean isVip = false;

    public CommunityAdapter(boolean isVip, @Nullable List<VideoListBean> data) {
        super(R.layout.adapter_community, data);
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListBean item) {
        View ll_vip_video = helper.getView(R.id.ll_vip_video);
        // Null is the VIP banner slot put in by getVideoList; its click goes to toVipListVideo.
        if (item == null) {
            ll_vip_video.setVisibility(View.VISIBLE);
            ll_vip_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVipListVideo();

                }
            });
        } else {
            ll_vip_video.setVisibility(View.GONE);
            // Captured at bind time and passed to onItemClick together with the item.
            final int position = helper.getAdapterPosition();
            ImageView mImgCover = helper.getView(R.id.iv_user_img);
            String url = item.getCoverUrl();
            GlideUtils.getInstance().loadImg(url, mImgCover);

            helper.getView(R.id.cv_community).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, position, item);
                }
            });
        }
    }

    private void getVideoList() {
        OkgoRequest.getVideoList(isVip, page, pageSize, new ResultGsonListCallback<VideoListBean>(VideoListBean.class) {
            @Override
            public void onResultObject(List<VideoListBean> listBean) {
                // An empty page ends loading: the subclass is told to stop, a toast is shown, and
                // page stays the same.
                if (listBean.size() == 0) {
                    onstop();
                    Toast.makeText(MyApplication.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    isLoading(false);
                    return;
                }

                if (page == 1) {
                    if (!isVip) {
                        // Non-VIP users get the banner slot at index 0, so their first page has
                        // one more entry than the server sent, e.g. 20 videos become 21 rows.
                        listBean.add(0, null);
                    }
                    setNewData(listBean);
                } else {
                    addData(listBean);
                }
                // Advances after each non-empty page, e.g. after page 1 returns 20 items, the next
                // load-more asks for page 2.
                page++;

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request, including the empty case, so onstop can be called
                // twice for one request.
                onstop();
            }
        });
    }

    @Override
    public void onLoadMore() {
        getVideoList();
    }

    @Override
    public void onRefreshing() {
        // Restarting from page 1 makes getVideoList replace the data instead of appending.
        page = 1;
        isLoading(true);
        getVideoList();
    }

    /**
     * Does nothing here; subclasses override it to react to clicks on the VIP banner.
     */
    public void toVipListVideo(){

    }

    public abstract void isLoading(boolean loadmore);

    public abstract void onItemClick(View v, int position, VideoListBean videoListBean);

    public abstract void onstop();

}
