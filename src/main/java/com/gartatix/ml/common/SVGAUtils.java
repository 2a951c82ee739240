/*
 * Shows gift animations over the current screen. getView adds a hidden overlay layout to the
 * activity's content FrameLayout, but only for three activity types. showGift then makes the
 * overlay visible and loads an animation into its SVGAImageView. The animation comes either from a
 * numeric gift id, looked up in CatchDataUtils' cached gift list to get its effect URL, or from a
 * path. The overlay state lives in this instance, so getView must succeed on the same instance
 * first, or showGift does nothing.
 */
package com.gartatix.ml.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.util.CommonUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SVGAUtils {

    public final String SVGAFILE = ".svga";

    /**
     * This stays null until getView succeeds; both showGift overloads check it.
     */
    private View view;
    private SVGAImageView svImg;

    /**
     * Each successful call inflates and adds a new overlay and repoints view and svImg at it.
     * setLoops(1) makes each animation play once.
     */
    public void getView(Activity activity) {
        if (activity == null) {
            return;
        }

        if (!isAddGiftView(activity)) {
            return;
        }

        FrameLayout vp = (FrameLayout) activity.findViewById(android.R.id.content);
        view = View.inflate(activity, R.layout.layout_svga_gift, null);
        view.setVisibility(View.GONE);

        svImg = (SVGAImageView) view.findViewById(R.id.sv_img);
        svImg.setLoops(1);
        vp.addView(view);
    }

    /**
     * instanceof also accepts subclasses of these three activity types; any other activity gets no
     * overlay.
     */
    private boolean isAddGiftView(Activity activity) {
        if (activity instanceof ChatActivity) {
            return true;
        }
        if (activity instanceof WCBaseAVActivity) {
            return true;
        }
        if (activity instanceof MyInfoActivity) {
            return true;
        }
        return false;
    }

    /**
     * 礼物消息
     *
     * @param giftId 礼物ID
     */
    public void showGift(final Context context, final int giftId, final String uuid) {
        if (view == null || context == null) {
            return;
        }

        // The overlay becomes visible immediately, but the animation view becomes visible only
        // after its parse completes.
        loadAssetsFile(context, giftId, uuid, svImg);
        view.setVisibility(View.VISIBLE);
    }

    public void showGift(final Context context, final String giftId) {
        if (view == null || context == null) {
            return;
        }

        // The id is used as a path, so "12" becomes "12.svga".
        loadAssetsFile(context, giftId, svImg);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * An unknown gift, a missing effect, or a malformed effect URL returns without showing
     * anything. The scale type follows the gift's appearance style.
     */
    public void loadAssetsFile(final Context context, final int giftId, final String uuid, final SVGAImageView svImg) {
        Logger.i("okgo : giftId :" + giftId);
        if (context == null || svImg == null) {
            return;
        }

        GiftListInfo giftListInfo = matchGiftInfo(giftId);
        if (giftListInfo == null || giftListInfo.getEffect() == null) {
            return;
        }

        CommonUtil.setSVGScaleType(giftListInfo.getAppearanceStyle(), svImg);

        URL url = null;
        try {
            url = new URL(giftListInfo.getEffect());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        SVGAParser parser = new SVGAParser(context);
        parser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The cached gift message for uuid is removed only when the animation has loaded.
                // After a parse error it stays in the cache.
                if (uuid != null) {
                    CatchDataUtils.Instance().removeGiftMessage(uuid);
                }
                svImg.setVisibility(View.VISIBLE);
                svImg.setBackground(ContextCompat.getDrawable(svImg.getContext(), R.color.trans_40_black));
                svImg.setVideoItem(videoItem);
                svImg.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    public void loadAssetsFile(Context context, String path, final SVGAImageView svImg) {
        if (context == null || svImg == null) {
            return;
        }

        if (TextUtils.isEmpty(path))
            return;

        if (!path.contains(SVGAFILE)) {
            StringBuilder sb = new StringBuilder(50);
            sb.append(path).append(SVGAFILE);
            path = sb.toString();
        }
        SVGAParser parser = new SVGAParser(context);
        parser.parse(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svImg.setVisibility(View.VISIBLE);
                svImg.setBackground(ContextCompat.getDrawable(svImg.getContext(), R.color.trans_40_black));
                svImg.setVideoItem(videoItem);
                svImg.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Scans the cached list linearly and returns the first entry with this id. It returns null
     * when the cache is empty or no entry matches.
     */
    public GiftListInfo matchGiftInfo(int giftId) {
        List<GiftListInfo> list = CatchDataUtils.Instance().getGiftInfo();
        if (list == null || list.size() == 0) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            GiftListInfo bean = list.get(i);
            if (giftId == bean.getGiftId()) {
                return bean;
            }
        }

        return null;
    }

    /**
     * The static variant parses the id first: "12" matches gift 12, while "abc" or null throws
     * NumberFormatException, which is caught, and the method returns null.
     */
    public static GiftListInfo matchGiftInfo2(String giftId) {
        List<GiftListInfo> list = CatchDataUtils.Instance().getGiftInfo();
        if (list == null || list.size() == 0) {
            return null;
        }

        int gift = 0;
        try {
            gift = Integer.parseInt(giftId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            GiftListInfo bean = list.get(i);
            if (gift == bean.getGiftId()) {
                return bean;
            }
        }

        return null;
    }
}
