/*
 * Binds chat tool entries, each a label string, to rows that show an icon and the label. convert
 * looks up the icon through getImg, which matches the exact label text. getList supplies a small
 * default set of labels.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatSelecteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private GlideUtils glideUtils = GlideUtils.getInstance();

    public ChatSelecteAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_chat_tool);
        int img = getImg(item);
        glideUtils.loadImg(img,imageView);
        helper.setText(R.id.tv_chat_tool,item);
    }

    private int getImg(String item){
        // Exact string match on the displayed label; any label not listed here gets the
        // default_error icon.
        switch (item) {
            case "收费悄悄话":
                return R.mipmap.chat_pillowtalk;
            case "照片":
                return R.mipmap.chat_img;
            case "收费私照":
                return R.mipmap.chat_camera;
            case "收费短视频":
                return R.mipmap.chat_video_send;
            case "语音通话":
                return R.mipmap.call_phone;
            case "视频通话":
                return R.mipmap.chat_video;
            case "礼物":
                return R.mipmap.chat_gift;
            case "红包":
                return R.mipmap.chat_red_packet;
            default:return R.mipmap.default_error;
        }
    }


    /**
     * Returns a new two-entry list each call; both labels have their own icons in getImg.
     */
    public List<String> getList() {
        List<String> data = new ArrayList<>();
        data.add("视频通话");
        data.add("礼物");
        return data;
    }
}
