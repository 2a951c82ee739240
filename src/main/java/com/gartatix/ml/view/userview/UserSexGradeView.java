/*
 * A row view, inflated from its layout, that shows an age badge whose background depends on sex,
 * next to a label taken from the male or female text. Callers use setData after construction.
 * initView must run after inflation so that both TextViews are found.
 */
package com.gartatix.ml.view.userview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.common.ObjectUtils;

/**
 * Description ：个人信息中性别版本
 */
public class UserSexGradeView extends LinearLayout {

    private TextView tv_sex, tv_value;

    public UserSexGradeView(Context context) {
        this(context, null);
    }

    public UserSexGradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_user_sex_grade, this);
        initView();
    }

    private void initView() {
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_value = (TextView) findViewById(R.id.tv_value);
    }


    public void setData(boolean isBoy, String age, String male, String female) {
        // An age of "0" is shown as "20". Any other string, such as "25", is shown unchanged.
        tv_sex.setText("0".equals(age) ? "20" : age);
        setSex(isBoy, tv_sex, tv_value, male, female);
    }


    /*
  设置性别
   */
    private void setSex(boolean isBoy, TextView tv_sex, TextView tv_value, String male, String female) {
        // Returns silently if either view is missing, which leaves the row as it was.
        if (null == tv_sex || null == tv_value) {
            return;
        }
        tv_sex.setBackgroundResource(isBoy ? R.drawable.find_boy : R.drawable.find_girl);
        // Only the text for the matching sex is used. The other string is ignored.
        if (isBoy) {
            tv_value.setText(ObjectUtils.Instace().getNoNullString(male));
            tv_value.setBackground(ContextCompat.getDrawable(tv_value.getContext(), R.mipmap.bg_hao));
        } else {
            tv_value.setText(ObjectUtils.Instace().getNoNullString(female));
            tv_value.setBackground(ContextCompat.getDrawable(tv_value.getContext(), R.mipmap.bg_mei) );
        }
    }

}
