/*
 * Shows chat message text in a TextView and, for certain patterns, colors, underlines and makes
 * clickable part of it. It also asks the NIM user service whether an account is flagged as a
 * robot. The seven-argument matchID finds an "ID：…，" run in messages from official accounts and
 * sends taps on it, or on the optional image and video views, through getUseInfo. matchText
 * handles the first of three keywords and calls the matching PageMangerEvent method directly.
 * getUseInfo checks with the server that the ID exists before acting. Its two-second tap throttle
 * lives in proTime on the one shared instance, so it spans every caller.
 */
package com.gartatix.ml.im;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.event.PageMangerEvent;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMInfoUtils {

    /**
     * Lazily created shared instance: Instance() builds it on the first call and returns the same
     * object afterwards, which is what lets proTime throttle taps across all callers.
     */
    private static IMInfoUtils imInfoUtils;

    private IMInfoUtils() {
    }

    public static IMInfoUtils Instance() {
        if (imInfoUtils == null) {
            imInfoUtils = new IMInfoUtils();
        }
        return imInfoUtils;
    }

    /**
     * Time in milliseconds of the last accepted getUseInfo call; it starts at 0, so the first tap
     * always passes the two-second check.
     */
    private long proTime;

    /**
     * Action codes passed to getUseInfo and switched on in its callback: open the user's main
     * page, send a private image, or start a video call.
     */
    final int OPENCHAT = 0;
    final int PRIVATEIMG = 1;
    final int CALLVIDEO = 2;

    public interface Robotallback {
        void onSuccess(boolean isRobot);

        void onFailed();
    }

    /**
     * Fetches one account's profile and reports true only when its extension map has isRobot equal
     * to 1. A null account or callback returns without any request, and an empty result or a
     * missing map reports false.
     */
    public void getIsRobot(String account, final Robotallback callback) {
        if (account == null || callback == null) {
            return;
        }
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param == null || param.size() == 0) {
                    callback.onSuccess(false);
                    return;
                }
                NimUserInfo info = param.get(0);
                Map<String, Object> exts = info.getExtensionMap();
                if (exts == null) {
                    callback.onSuccess(false);
                    return;
                }
                Object isRobot = exts.get("isRobot");
                if (isRobot != null && (int) isRobot == 1) {
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed();
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                callback.onFailed();
            }
        });
    }

    /**
     * Plain variant: shows content unchanged, with no spans. Empty or null content leaves the
     * view's earlier text in place.
     */
    public void matchID(TextView messageTextView, String content, final PageMangerEvent pageMangerEvent) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        messageTextView.setText(content);
    }

    /**
     * Example: for "ID：12345，…" from an official account the marker is at 0 and the first
     * fullwidth comma at 8, so the gap is 8 and the spans cover indexes 3 to 8, the five
     * characters 12345.
     */
    public void matchID(String account, View messageTextViewTip, TextView messageTextView, View rlPrivateImg, View rlPrivateVideo, String content, final PageMangerEvent pageMangerEvent) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The mask is set in both branches, so an earlier setting on this TextView never carries
        // over to the next message.
        boolean isOfcialAccount = OfficialInfoutils.getInstance().isOfficialUser(account);
        if (isOfcialAccount) {
            messageTextView.setAutoLinkMask(Linkify.WEB_URLS);
        } else {
            messageTextView.setAutoLinkMask(0);
        }
        if (!(isOfcialAccount && content.contains("ID：") && content.contains("，"))) {
            messageTextView.setText(content);
            return;
        }
        StringBuilder mStringBuilder = new StringBuilder(content);
        int idStartIndex = mStringBuilder.indexOf("ID：");
        // indexOf finds the first fullwidth comma, which may lie before the marker; the difference
        // is then negative and the check below falls back to plain text.
        int idEndIndex = mStringBuilder.indexOf("，");

        // Needs at least 8 characters from the start of the three-character marker to the comma,
        // so the ID itself is at least 5 characters long.
        if (idStartIndex < 0 || idEndIndex - idStartIndex < 8) {
            messageTextView.setText(content);
            return;
        }
        // Moves past "ID：" so the spans and the extracted ID cover only the text after the marker.
        idStartIndex += 3;
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FD388F"));
        setSpan(mSpannableStringBuilder, colorSpan, idStartIndex, idEndIndex);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        setSpan(mSpannableStringBuilder, underlineSpan, idStartIndex, idEndIndex);
        //可以响应点击事件方法
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final String userId = mStringBuilder.substring(idStartIndex, idEndIndex);
        if (messageTextViewTip != null) {
            messageTextViewTip.setVisibility(View.VISIBLE);
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getUseInfo(OPENCHAT, userId, pageMangerEvent);
            }
        };
        setSpan(mSpannableStringBuilder, clickableSpan, idStartIndex, idEndIndex);
        messageTextView.setText(mSpannableStringBuilder);
        // The image and video views act on the same extracted ID as the span. Their listeners are
        // set only on this path.
        if (rlPrivateImg != null) {
            rlPrivateImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUseInfo(PRIVATEIMG, userId, pageMangerEvent);
                }
            });
        }
        if (rlPrivateVideo != null) {
            rlPrivateVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUseInfo(CALLVIDEO, userId, pageMangerEvent);
                }
            });
        }
    }

    /**
     * Picks the first keyword in the order 礼物, 通话, 视频 that occurs anywhere in content, not the
     * earliest one in the text. For "发起视频通话", 通话 is chosen even though 视频 comes first. These taps
     * skip getUseInfo's server check and throttle.
     */
    public void matchText(TextView messageTextView, String content, final String userId, final PageMangerEvent pageMangerEvent) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final String sendGift = "礼物";
        final String callPhone = "通话";
        final String callVideo = "视频";
        String[] matchStr = {sendGift, callPhone, callVideo};
        boolean isMatch = false;
        String target = "";
        int index = 0;
        for (int i = 0; i < matchStr.length; i++) {
            if (content.contains(matchStr[i])) {
                target = matchStr[i];
                index = i;
                isMatch = true;
                break;
            }
        }
        if (!isMatch) {
            messageTextView.setText(content);
            return;
        }
        StringBuilder mStringBuilder = new StringBuilder(content);
        int startIndex = mStringBuilder.indexOf(target);
        // All three keywords are two characters long, so sendGift's length gives the right end for
        // whichever keyword matched; for example, 通话 at index 4 spans 4 to 6.
        int endIndex = startIndex + sendGift.length();
        if (startIndex < 0) {
            messageTextView.setText(content);
            return;
        }
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FD388F"));
        setSpan(mSpannableStringBuilder, colorSpan, startIndex, endIndex);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        setSpan(mSpannableStringBuilder, underlineSpan, startIndex, endIndex);

        //可以响应点击事件方法
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Copies the loop index into a final local so the click handler can switch on it; 0, 1 and
        // 2 follow the order of matchStr.
        final int caseType = index;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                switch (caseType) {
                    case 0:
                        pageMangerEvent.OnSendGift();
                        break;
                    case 1:
                        pageMangerEvent.OnCallPhone(userId);
                        break;
                    case 2:
                        pageMangerEvent.OnCallVideo(userId);
                        break;
                    default:
                        break;
                }
            }
        };
        setSpan(mSpannableStringBuilder, clickableSpan, startIndex, endIndex);
        messageTextView.setText(mSpannableStringBuilder);

    }

    /**
     * With EXCLUSIVE_INCLUSIVE, text inserted right at the span's end joins the span, but text
     * inserted at its start does not.
     */
    private void setSpan(SpannableStringBuilder mSpannableStringBuilder, CharacterStyle clickableSpan, int idStartIndex, int idEndIndex) {
        mSpannableStringBuilder.setSpan(clickableSpan, idStartIndex, idEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    /**
     * Drops the call when under 2000 ms have passed since the last accepted one. Example: taps at
     * 10000 and 11500 ms leave proTime at 10000, so a tap at 12100 passes. proTime is updated
     * before the empty-ID check, so an empty ID still starts a new window.
     */
    private void getUseInfo(final int type, final String userId, final PageMangerEvent pageMangerEvent) {
        long time = System.currentTimeMillis();
        if (time - proTime < 2000) {
            return;
        }
        proTime = time;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Only when the server reports the ID as found is the action for type dispatched;
        // otherwise a short toast says the ID does not exist. A null pageMangerEvent makes the
        // reply do nothing.
        OkgoRequest.getUserInfo(userId, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean result, int code) {
                if (pageMangerEvent == null) {
                    return;
                }
                if (result) {
                    switch (type) {
                        case OPENCHAT:
                            pageMangerEvent.openUserMain(userId);
                            break;
                        case PRIVATEIMG:
                            pageMangerEvent.onSendPriceImg(userId);
                            break;
                        case CALLVIDEO:
                            pageMangerEvent.OnCallVideo(userId);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(MyApplication.getContext(), "没有该ID号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
