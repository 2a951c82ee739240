/*
 * Binds FollowBean rows in two shapes, chosen by the constructor's type. Type 4 shows only a round
 * cover and a nickname coloured by VIP status. Other types show a cover, status, name, voice
 * length, grade icon, an optional label and a tappable voice area. A tap passes the voice image
 * view to the optional FindNewPresenter, then asks the PlayVoiceUtils singleton to play the clip
 * into that view.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FollowBean;
import com.gartatix.ml.helper.ApiHelper;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.presenter.FindNewPresenter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView1;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {
    private int type = 1;

    /**
     * Only the four-argument constructor sets this; with the two-argument one it stays null, and
     * voice taps skip storing the view.
     */
    private FindNewPresenter mPresenter;

    public FollowAdapter(int layoutResId, @Nullable List<FollowBean> data) {
        super(layoutResId, data);
    }

    public FollowAdapter(FindNewPresenter mPresenter, int layoutResId, @Nullable List<FollowBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
        this.mPresenter = mPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        if (type != 4) {
            GlideUtil.loadImage(item.getCover(), mContext, (ImageView) helper.getView(R.id.iv_pic));
            // Both the status icon and the status text are filled by ApiHelper.showStatus2 from
            // the item's status value.
            ApiHelper.showStatus2((ImageView) helper.getView(R.id.hot_status_img), (TextView) helper.getView(R.id.hot_status_tv), item.getStatus(), null);

            helper.setText(R.id.hot_nickname, item.getSignOrName());
            // The voice length is shown in seconds, so 12 displays as "12s".
            helper.setText(R.id.hot_vocie_time, item.getVoiceSignatureTime() + "s");

            ImageView hotGradeImg = helper.getView(R.id.hot_grade_img);
            // The grade image is null-checked, so layouts without hot_grade_img still bind.
            if (hotGradeImg != null) {
                GlideUtil.loadImageFitCenter(item.getGradeIcon(), hotGradeImg.getContext(), hotGradeImg);
            }

            String labelName = item.getLabelName();
            // The label block is shown only when a label name exists and is hidden otherwise, so a
            // recycled row never shows an old label. The label image is loaded only when the
            // colour string is non-empty.
            if (!TextUtils.isEmpty(labelName)) {
                helper.setVisible(R.id.hot_label_container, true);

                String label_colour = item.getLabelColour();
                if (!TextUtils.isEmpty(label_colour)) {
                    GlideUtil.loadImage(label_colour, mContext, (ImageView) helper.getView(R.id.hot_label_img));
                }
                helper.setText(R.id.hot_label_tv, labelName);
            } else {
                helper.setVisible(R.id.hot_label_container, false);
            }

            // The URL is read when the user taps, not at bind time; an empty URL makes the tap do
            // nothing.
            helper.getView(R.id.hot_voice_container).setOnClickListener(v -> {
                String url = item.getVoiceSignature();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ImageView img = helper.getView(R.id.hot_voice_img);
                if (mPresenter != null) {
                    // The tapped image view is stored in the presenter's curVoicImg field before
                    // playback starts.
                    mPresenter.curVoicImg = img;
                }

                PlayVoiceUtils.Instance().playVoice(url, img);
            });

        } else {
            GlideUtil.loadImage(item.getCover(), helper.getConvertView().getContext(), (CircleImageView1) helper.getView(R.id.civ_header));
            helper.setText(R.id.tv_name, item.getNickname());
            //是否是会员 1是会员
            if (item.getIsVip() == 1) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.red_vip));
            } else {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_32));
            }
        }
    }
}
