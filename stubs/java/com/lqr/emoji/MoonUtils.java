// Stand-in for LQREmojiLibrary (com.lqr.emoji, not served by any registry): puts an emoji image
// span over every emoji of the given range of an Editable.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;

public class MoonUtils {

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        int end = Math.min(start + count, editable.length());
        for (ImageSpan old : editable.getSpans(start, end, ImageSpan.class)) {
            editable.removeSpan(old);
        }
        Matcher matcher = EmojiManager.getPattern().matcher(editable.subSequence(start, end));
        while (matcher.find()) {
            Drawable drawable = EmojiManager.getDrawable(context, matcher.group());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            editable.setSpan(new ImageSpan(drawable), start + matcher.start(), start + matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
