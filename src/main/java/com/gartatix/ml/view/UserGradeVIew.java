/*
 * Lays out two vertically centred ImageViews in a row, whose backgrounds come first from styled
 * attributes and later from the setters. The first image is driven by setGradeDrawable1 and
 * setXing1Level, and the second by setGradeDrawable2 and the M and V level setters, which pick
 * from the m_level and h_level mipmap sets. Each setter stores the chosen resource in
 * gradeDrawable1 or gradeDrawable2 before applying it, so a later level outside the known range
 * re-applies the last stored image. Both images exist once the constructor returns, so any setter
 * may be called after that.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartatix.ml.R;

public class UserGradeVIew extends LinearLayout {

    ImageView gradeImage1, gradeImage2;

    int gradeDrawable1, gradeDrawable2;

    /**
     * Left margin in pixels, applied to each image, the first one included.
     */
    int margin;

    public UserGradeVIew(Context context) {
        this(context, null);
    }

    public UserGradeVIew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGradeVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read by positions 0, 1 and 2 of the styleable, so its declared order
        // must match.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.userGradeVIew, defStyleAttr, 0);

        // A missing drawable gives 0, and setBackgroundResource(0) leaves that image with no
        // background.
        gradeDrawable1 = a.getResourceId(0, 0);
        gradeDrawable2 = a.getResourceId(1, 0);
        // The default margin is 5 times the display density, e.g. 15 px at density 3; the cast
        // truncates any fraction.
        margin = (int) a.getDimension(2, 5f * context.getResources().getDisplayMetrics().density);
        a.recycle();

        initView();
    }

    private void initView() {
        this.setGravity(Gravity.CENTER_VERTICAL);
        initGrade(1);
        initGrade(2);
    }

    /**
     * type 1 or 2 selects which field keeps the new image and which stored drawable it shows.
     */
    private void initGrade(int type) {
        ImageView imageView = new ImageView(getContext());
        if (type == 1) {
            gradeImage1 = imageView;
        } else if (type == 2) {
            gradeImage2 = imageView;
        }
        imageView.setBackgroundResource(type == 1 ? gradeDrawable1 : gradeDrawable2);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = margin;
        this.addView(imageView, layoutParams);
    }

    public void setGradeDrawable1(int gradeDrawable1) {
        this.gradeDrawable1 = gradeDrawable1;
        gradeImage1.setBackgroundResource(gradeDrawable1);
    }

    public void setGradeDrawable2(int gradeDrawable2) {
        this.gradeDrawable2 = gradeDrawable2;
        gradeImage2.setBackgroundResource(gradeDrawable2);
    }

    public void setMGrade2Level(int level) {

        // -1 hides the second image and clears its background, leaving gradeDrawable2 unchanged.
        if (level == -1) {
            gradeImage2.setVisibility(GONE);
            gradeImage2.setBackground(null);
            return;
        } else {
            gradeImage2.setVisibility(VISIBLE);
        }
        // Levels 0 to 9 pick an m_level image; any other value keeps the previous gradeDrawable2,
        // e.g. 12 shows the last image again.
        switch (level) {
            case 0:
                gradeDrawable2 = R.mipmap.m_level_0;
                break;
            case 1:
                gradeDrawable2 = R.mipmap.m_level_1;
                break;
            case 2:
                gradeDrawable2 = R.mipmap.m_level_2;
                break;
            case 3:
                gradeDrawable2 = R.mipmap.m_level_3;
                break;
            case 4:
                gradeDrawable2 = R.mipmap.m_level_4;
                break;
            case 5:
                gradeDrawable2 = R.mipmap.m_level_5;
                break;
            case 6:
                gradeDrawable2 = R.mipmap.m_level_6;
                break;
            case 7:
                gradeDrawable2 = R.mipmap.m_level_7;
                break;
            case 8:
                gradeDrawable2 = R.mipmap.m_level_8;
                break;
            case 9:
                gradeDrawable2 = R.mipmap.m_level_9;
                break;
        }
        gradeImage2.setBackgroundResource(gradeDrawable2);
    }

    public void setVGrade2Level(String level) {
        // Drops the first character and parses the rest: "V3" gives 3 and "V-1" hides the image,
        // while a string shorter than two characters or with non-digits throws.
        setVGrade2Level(Integer.parseInt(level.substring(1, level.length())));
    }

    public void setMGrade2Level(String level) {
        // Same parsing as the V form, then the m_level mapping.
        setMGrade2Level(Integer.parseInt(level.substring(1, level.length())));
    }

    public void setVGrade2Level(int level) {
        if (level == -1) {
            gradeImage2.setVisibility(GONE);
            gradeImage2.setBackground(null);
            return;
        } else {
            gradeImage2.setVisibility(VISIBLE);
        }
        // Same mapping as the M form, but over the h_level images.
        switch (level) {
            case 0:
                gradeDrawable2 = R.mipmap.h_level_0;
                break;
            case 1:
                gradeDrawable2 = R.mipmap.h_level_1;
                break;
            case 2:
                gradeDrawable2 = R.mipmap.h_level_2;
                break;
            case 3:
                gradeDrawable2 = R.mipmap.h_level_3;
                break;
            case 4:
                gradeDrawable2 = R.mipmap.h_level_4;
                break;
            case 5:
                gradeDrawable2 = R.mipmap.h_level_5;
                break;
            case 6:
                gradeDrawable2 = R.mipmap.h_level_6;
                break;
            case 7:
                gradeDrawable2 = R.mipmap.h_level_7;
                break;
            case 8:
                gradeDrawable2 = R.mipmap.h_level_8;
                break;
            case 9:
                gradeDrawable2 = R.mipmap.h_level_9;
                break;
        }
        gradeImage2.setBackgroundResource(gradeDrawable2);
    }

    public void setXing1Level(int level) {
        // Level 1 hides the first image and zeroes gradeDrawable1, so a later level outside 0 to 5
        // applies resource 0 and shows no background.
        if (level == 1) {
            gradeImage1.setBackground(null);
            gradeImage1.setVisibility(GONE);
            gradeDrawable1 = 0;
            return;
        } else {
            gradeImage1.setVisibility(VISIBLE);
        }
        // Levels 0 and 2 to 5 pick a level image; any other value keeps gradeDrawable1.
        switch (level) {
            case 0:
                gradeDrawable1 = R.mipmap.level_0;
                break;
            case 1:
                gradeDrawable1 = R.mipmap.level_1;
                break;
            case 2:
                gradeDrawable1 = R.mipmap.level_2;
                break;
            case 3:
                gradeDrawable1 = R.mipmap.level_3;
                break;
            case 4:
                gradeDrawable1 = R.mipmap.level_4;
                break;
            case 5:
                gradeDrawable1 = R.mipmap.level_5;
                break;
        }
        gradeImage1.setBackgroundResource(gradeDrawable1);
    }
}
