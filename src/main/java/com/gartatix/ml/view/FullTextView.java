/*
 * Draws text mixed with emoji images inside a custom View, with an optional first-line indent.
 * initSpan splits the text into spans, one TextSpan per plain run holding per-character widths and
 * one ImageSpan per emoji whose drawable exists. onMeasure builds the spans if the list is empty,
 * then sizes the view with measureWidth and measureHeight. onDraw walks those spans character by
 * character, moving the canvas to lay out lines. setText clears the spans so the next measure
 * rebuilds them; indentWidth is shared by measuring and drawing.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.R;
import com.lqr.emoji.EmojiManager;
import com.lqr.emoji.LQREmotionKit;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Describe:首行缩进的TextView
 */
public class FullTextView extends View {

    private String text;// 绘制文本
    private int textColor;// 文本颜色
    private float textFontSize;// 文本大小
    private boolean autoFull;//是否缩进开启
    private int indentWidth;//缩进宽度
    TextPaint textPaint;
    /**
     * Filled once by initSpan while empty; setText clears it so the next onMeasure rebuilds it.
     */
    ArrayList<MySpan> spans = new ArrayList<>();

    /**
     * Ignored unless autoFull was set from the attributes; onMeasure may overwrite the value
     * anyway.
     */
    public void setIndentWidth(int indentWidth) {
        if (autoFull)
            this.indentWidth = indentWidth;
    }

    public FullTextView(Context context) {
        this(context, null);
    }

    public FullTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup viewGroup = (ViewGroup) getParent();
        // With autoFull on and a parent holding more than one child, the indent becomes the
        // parent's first child's measured width, so the first line starts after it.
        if (autoFull && viewGroup.getChildCount() > 1) {
            indentWidth = viewGroup.getChildAt(0).getMeasuredWidth();
        }
        //测量
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //确保onMeasure调用后绘制前有spans的数据填充
        if (widthMode != MeasureSpec.EXACTLY) {
            if (spans.size() == 0) {
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                initSpan(getContext(), textPaint, lineHeight);
            }
            int textWidth = (int) measureWidth(width);
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, textWidth);
            } else {
                width = textWidth;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (spans.size() == 0) {
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                initSpan(getContext(), textPaint, lineHeight);
            }
            // Height follows the width chosen above, so wrapping is computed for the final width.
            height = measureHeight(width);
        }
        // Runs even when both specs are EXACTLY, so onDraw always has spans once measuring has
        // happened.
        if (spans.size() == 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float lineHeight = fontMetrics.descent - fontMetrics.ascent;
            initSpan(getContext(), textPaint, lineHeight);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 测量文字的宽度
     *
     * @param width 可用宽度
     * @return 文字宽度, 不超过可用宽度(可用宽度为0时不限制)
     */
    private float measureWidth(float width) {
        // Sums whole span widths until the total reaches the limit; e.g. spans of 30, 50 and 40
        // with width 100 stop at 120 and return 100, while width 0 returns 120.
        int i = 0;
        float temp = 0;
        for (; i < spans.size(); i++) {
            MySpan span = spans.get(i);
            temp += span.getWidth();
            if (width > 0 && temp >= width) {
                break;
            }
        }
        // 如果总宽度小于可用宽度或者没有宽度限制
        if (temp < width || width == 0) {
            return temp;
        } else {
            return width;
        }
    }

    /**
     * 测量文字的高度
     *
     * @param width 可用宽度
     * @return 文字高度
     */
    private int measureHeight(float width) {
        float h = 0, lineHeight = 0;
        int lineNum = 0;
        float lineWidth = 0;
        //循环所有span,算出宽度,然后换行累加高度,首行宽度需要减去indentWidth
        float indentWidth = width - this.indentWidth;
        // e.g. width 100, indent 20 and twelve 10-px characters: the first line closes at 80 on
        // the eighth character, the walk resumes at that same character with 100 of room and ends
        // with 50 px open, giving two line heights plus bottom minus descent.
        for (int i = 0; i < spans.size(); i++) {
            MySpan span = spans.get(i);
            float[] widths = span.getWidths();
            while (lineNum < widths.length) {
                lineWidth += widths[lineNum];
                //设置一行中最大的行高
                if (lineHeight < span.getLineHeight()) {
                    lineHeight = span.getLineHeight();
                }
                //换行后宽度没有缩进
                if (lineWidth >= indentWidth) {
                    h += lineHeight;
                    //单个字符超过整行宽度时留在本行
                    boolean single = lineWidth == widths[lineNum] && indentWidth == width;
                    indentWidth = width;
                    lineHeight = 0f;
                    lineWidth = 0f;
                    if (!single)
                        break;
                }
                lineNum++;
            }
            // When the loop finished the span, or broke on its last character, the index moves
            // past the end so the next span starts at 0; otherwise i-- repeats this span from
            // lineNum.
            if (lineNum + 1 >= widths.length)
                lineNum = lineNum + 1;
            if (lineNum < widths.length)
                i--;
            else
                lineNum = 0;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The last, still open line is added, plus the gap between descent and bottom so the
        // lowest glyphs are not clipped.
        return (int) (h + lineHeight + fontMetrics.bottom - fontMetrics.descent);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public FullTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attributes are read by index: 0 text, 1 color, 2 text size in pixels (default 20), 3
            // autoFull (default false); none of them are read when attrs is null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.fullTextView, defStyleAttr, 0);
            text = typedArray.getString(0);// 文字
            textColor = typedArray.getColor(1, 0xff333333);// 默认深灰色
            // Overrides the default color when the color attribute is present.
            if (typedArray.hasValue(1))
                textColor = typedArray.getColorStateList(1).getDefaultColor();
            textFontSize = typedArray.getDimensionPixelSize(2, 20);
            autoFull = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }

        //准备画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textFontSize);
    }

    /**
     * Scales the emoji so its height matches the line height plus 3% of its intrinsic height; e.g.
     * line height 40 and a 64x64 drawable give 0.655 and bounds of 41x41. Returns null when no
     * drawable exists for the tag.
     */
    private static Drawable getEmotDrawable(Context context, String text, float lineHeight) {
        Drawable d = EmojiManager.getDrawable(context, text);
        if (d != null) {
            // 设置乘数
            float mutiple = (lineHeight) / d.getIntrinsicHeight() + 0.03f;
            //再按乘数重新放置好高宽比例
            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * mutiple),
                    (int) (d.getIntrinsicHeight() * mutiple));
        }
        return d;
    }

    /**
     * Splits text into alternating text spans and emoji image spans. It does nothing while text is
     * null, and emoji whose drawable is missing are skipped.
     */
    private void initSpan(Context context, TextPaint textPaint, float lineHeight) {
        // Appends to spans without clearing, so callers only run it while the list is empty.
        if (text == null)
            return;
        //初始化表情库
        LQREmotionKit.init(context);
        // 解析文字
        Matcher matcher = EmojiManager.getPattern().matcher(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textSize = fontMetrics.descent - fontMetrics.ascent;
        int start = 0;
        int lastEnd = 0;
        while (matcher.find()) {
            start = matcher.start();
            int end = matcher.end();
            // Plain text between the previous match and this one becomes its own TextSpan; two
            // adjacent emoji produce no empty span.
            if (lastEnd != start) {
                //构建文字span
                TextSpan span = new TextSpan(text, textPaint, lastEnd, start);
                spans.add(span);
            }
            Drawable drawable = getEmotDrawable(context, text.subSequence(start, end).toString(), lineHeight);
            //构建emoji span
            if (drawable != null) {
                ImageSpan imageSpan = new ImageSpan(drawable, textPaint, 0, end);
                spans.add(imageSpan);
            }
            lastEnd = end;
        }
        //解析表情后剩下的文字
        if (start == 0) {
            start = text.length();
        }
        if (lastEnd > start) {
            start = text.length();
        }
        if (lastEnd != start) {
            TextSpan span = new TextSpan(text, textPaint, lastEnd, start);
            spans.add(span);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null) {
            int width = getWidth();
            // The canvas origin starts after the indent; maxWidth is the room on the first line
            // and becomes the full width after the first wrap.
            canvas.translate(indentWidth, 0);

            //每换行一次会更新这个变量,所以它等于或小于getWidth()
            float maxWidth = width - indentWidth;
            //首行缩进宽度
            float indentWidth = this.indentWidth;
            //当前行中图片的累计宽度
            float temp = 0;
            //第一个图片前的文字宽度
            float imageWidth = 0;
            //用于判断下一个字符是否换行的累计宽度
            float drawnWidth = 0;
            //当前行宽度
            float lineWidth = 0;
            //当前span中的起始字符
            int t = 0;
            //是否到达最右侧
            boolean full = false;
            //是否需要换行
            boolean indent = true;
            //第一个图片前的文字是否已偏移
            boolean translate = false;
            //是否仍是首行
            boolean firstLine = true;
            // 逐个绘制span
            for (int i = 0; i < spans.size(); i++) {
                MySpan span = spans.get(i);
                float[] textWidths = span.getWidths();
                //当前span宽度
                float sWidth = 0;
                int j;
                // Adds character widths from t until the line reaches maxWidth; j stops at the
                // character that reached it, or at the span length.
                for (j = t; j < textWidths.length; j++) {
                    lineWidth += textWidths[j];
                    drawnWidth += textWidths[j];
                    sWidth += textWidths[j];
                    // Text before the first image is summed, because TextSpan.draw always starts
                    // at x 0 while ImageSpan.draw moves the canvas itself, so the canvas must be
                    // shifted by that text width before the image.
                    if ((span instanceof TextSpan) && !translate) {
                        imageWidth += textWidths[j];
                    }
                    if (lineWidth >= maxWidth) {
                        lineWidth = 0;
                        break;
                    }
                }
                //换行
                if (full && indent) {
                    if (firstLine) {
                        if (span instanceof ImageSpan) {
                            //首行之后的第一个span是图片
                            canvas.translate(-indentWidth, 0);
                            canvas.translate(0, span.getHeight());
                            maxWidth = width;
                            if (temp > 0) {
                                canvas.translate(-temp, 0);
                                temp = 0;
                            }
                        } else {
                            //首行之后的第一个span是文字
                            canvas.translate(-indentWidth, 0);
                            canvas.translate(0, span.getHeight());
                            maxWidth = width;
                            if (temp > 0) {
                                canvas.translate(-temp, 0);
                                temp = 0;
                            }
                        }
                        firstLine = false;
                    } else {
                        //换行未缩进,回退之前图片的偏移
                        if (temp > 0) {
                            canvas.translate(-temp, 0);
                            temp = 0;
                        }
                        canvas.translate(0, span.getHeight());
                    }
                }

                //考虑emo和文字混排下的图片缩进
                boolean isImage = span instanceof ImageSpan;
                if (isImage && imageWidth > 0 && !translate) {
                    //第一个图片进行整体的缩进
                    canvas.translate(imageWidth, 0);
                    translate = true;
                }
                //以span作为绘制基本颗粒度
                int end = j + 1 == textWidths.length || (j == t && textWidths[j] >= width) ? j + 1 : j;
                span.draw(canvas, t, end);
                //加上下一个字符后的宽度
                float nextWidth;
                // Predicts whether the next character, from this span or the first of the next
                // one, still fits; once drawnWidth has reached maxWidth no look-ahead is done and
                // a wrap follows.
                if (drawnWidth < maxWidth) {
                    if (j + 1 < span.getWidths().length) {
                        nextWidth = span.getWidths()[j + 1] + drawnWidth;
                    } else if (i + 1 < spans.size()) {
                        nextWidth = spans.get(i + 1).getWidths()[0] + drawnWidth;
                    } else {
                        nextWidth = drawnWidth;
                    }
                } else {
                    nextWidth = drawnWidth;
                }
                if (nextWidth < maxWidth) {
                    //下一个字符不影响换行
                    if (indent) {
                        drawnWidth = sWidth;
                    } else {
                        sWidth = lineWidth;
                    }
                    full = false;
                    indent = false;
                } else {
                    //下一次真实换行,让绘制起点回到0点
                    if (imageWidth != 0 && translate) {
                        canvas.translate(-imageWidth, 0);
                        translate = false;
                    }
                    maxWidth = width;
                    imageWidth = 0;
                    drawnWidth = 0;
                    sWidth = lineWidth;
                    full = true;
                    indent = true;
                }

                //需要设置每个图片后的缩进
                if (isImage) {
                    // Image widths are summed because each ImageSpan.draw leaves the canvas moved
                    // right by its width, and a wrap must undo that.
                    temp += span.getWidth();
                }
                //绘制点的赋值,当前span未绘制完时重新绘制该span
                t = end;
                if (t < textWidths.length) {
                    i--;
                } else {
                    t = 0;
                }
                lineWidth = sWidth;
            }
            canvas.save();
        }
    }

    /**
     * Clearing the spans makes the next onMeasure split the new text again.
     */
    public void setText(String text) {
        this.text = text;
        spans.clear();
        requestLayout();
    }

    /**
     * getWidths gives one entry per character, or a single entry for an image; draw takes a range
     * of those indexes within the span.
     */
    public interface MySpan {
        float[] getWidths();

        float getHeight();

        float getLineHeight();

        float getWidth();

        int getStart();

        int getEnd();

        void draw(Canvas canvas, int i, int t);
    }

    public class TextSpan implements MySpan {
        TextPaint textPaint;
        private String text;
        float height;
        float ascentFromTop;
        float lineHeight;
        float[] widths;
        private int start;
        private int end;

        public TextSpan(String text, TextPaint textPaint, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
            this.textPaint = textPaint;
            // One width per character in text[start, end), measured with the shared paint.
            widths = new float[end - start];
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            textPaint.getTextWidths(text, start, end, widths);
            this.height = textHeight;
            // Gap between the font's top and its ascent, taken off the height so the baseline is
            // at height minus that gap; e.g. ascent -30, descent 8, top -33 and bottom 10 give
            // height 38, baseline 35 and lineHeight 40.
            ascentFromTop = fontMetrics.ascent - fontMetrics.top;
            lineHeight = fontMetrics.bottom - fontMetrics.ascent;
        }

        @Override
        public void draw(Canvas canvas, int start, int end) {
            // Range indexes are relative to the span, so they are offset by its start in the full
            // text, and drawing always starts at x 0.
            canvas.drawText(text, start + this.start, end + this.start, 0, height - ascentFromTop, textPaint);

        }

        @Override
        public float[] getWidths() {
            return widths;
        }

        @Override
        public float getHeight() {
            return height;
        }

        @Override
        public float getWidth() {
            float width = 0;
            for (int i = 0; i < widths.length; i++)
                width += widths[i];
            return width;
        }

        @Override
        public int getStart() {
            return start;
        }

        @Override
        public int getEnd() {
            return end;
        }

        @Override
        public float getLineHeight() {
            return lineHeight;
        }
    }

    public class ImageSpan implements MySpan {
        Drawable drawable;
        int start, end;
        float[] widths;
        float height;
        float translateY;

        public ImageSpan(Drawable drawable, TextPaint textPaint, int start, int end) {
            this.drawable = drawable;
            this.start = start;
            this.end = end;
            widths = new float[1];
            // A single width entry, so the whole image is always treated as one unit.
            widths[0] = drawable.getBounds().width();
            height = drawable.getBounds().height();
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            translateY = fontMetrics.ascent - fontMetrics.top + 0.5f;
        }

        @Override
        public void draw(Canvas canvas, int start, int end) {
            // Drawn slightly lower to line up with the text, then the canvas moves right by the
            // image width and back up, leaving the horizontal move in place.
            canvas.translate(0, translateY);
            drawable.draw(canvas);
            canvas.translate(widths[0], -translateY);
        }

        @Override
        public float getLineHeight() {
            return height;
        }

        @Override
        public float[] getWidths() {
            return widths;
        }

        @Override
        public float getHeight() {
            return height;
        }

        @Override
        public float getWidth() {
            float width = 0;
            for (int i = 0; i < widths.length; i++)
                width += widths[i];
            return width;
        }

        @Override
        public int getStart() {
            return start;
        }

        @Override
        public int getEnd() {
            return end;
        }
    }
}
