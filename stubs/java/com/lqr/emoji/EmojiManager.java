// Stand-in for LQREmojiLibrary (com.lqr.emoji, not served by any registry): a small set of Unicode
// emoji (no image assets), the pattern that finds them in text, and a drawable that draws one.
package com.lqr.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class EmojiManager {

    static final List<String> EMOJI = Arrays.asList(
            "😀", "😁", "😂", "😃", "😄", "😅", "😉", "😊", "😋", "😎", "😍", "😘",
            "😜", "😏", "😒", "😢", "😭", "😡", "😱", "😴", "👍", "👏", "🙏", "💪",
            "🌹", "🎉", "💖", "💔");

    private static Pattern pattern;

    public static Pattern getPattern() {
        if (pattern == null) {
            StringBuilder regex = new StringBuilder();
            for (String emoji : EMOJI) {
                regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(emoji));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern;
    }

    /**
     * Returns null for text that is not one of the emoji.
     */
    public static Drawable getDrawable(Context context, String text) {
        if (!EMOJI.contains(text)) {
            return null;
        }
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return new EmojiDrawable(text, 20 * res.getDisplayMetrics().density);
    }

    private static class EmojiDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String text, float size) {
            this.text = text;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) Math.ceil(paint.getTextSize() * 1.2f);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) Math.ceil(paint.getTextSize() * 1.2f);
        }

        @Override
        public void draw(Canvas canvas) {
            float scale = getBounds().height() / (float) getIntrinsicHeight();
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.scale(scale, scale);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = (getIntrinsicHeight() - fm.bottom - fm.top) / 2;
            canvas.drawText(text, getIntrinsicWidth() / 2f, baseline, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
