/*
 * Shows a round avatar inside a frame container with a corner badge, all inflated from
 * layout_headerview into this RelativeLayout. setHeader loads the avatar, setPadding pads the
 * frame, and setHost and setLevel both set the same badge image: setHost picks a level_N badge
 * pinned bottom-right, while setLevel picks a frame background and a header_cN badge. Whichever of
 * the two is called last decides what the badge shows.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.util.glide.GlideUtil;

public class HeaderView extends RelativeLayout {
    //头像
    private CircleImageView civ;
    //角标
    private ImageView iv;
    //头像外框
    private MyRelativeLayout rl;

    public HeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Called by every constructor; attaching to this view makes the inflated views its children
     * before the lookups below.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_headerview, this, true);
        civ = (CircleImageView) findViewById(R.id.header_civ);
        iv = (ImageView) findViewById(R.id.header_c);
        rl = (MyRelativeLayout) findViewById(R.id.header_container);

    }

    /**
     * 设置头像
     *
     * @param header 头像地址
     */
    public void setHeader(String header) {
        GlideUtil.loadUserHeaderImage(header, getContext(), civ);
    }


    /**
     * 设置padding
     */
    public void setPadding(int dimension) {
        // Pads the frame container, not this view, with the same value on all four sides;
        // View.setPadding with four arguments still works on this view.
        rl.setPadding(dimension, dimension, dimension, dimension);
    }


    /**
     * 设置host等级角标
     *
     * @param host 等级, -1 时隐藏
     */
    public void setHost(int host) {
        // -1 hides the badge; any other value shows it.
        if (-1 == host) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // Rules are added to the badge's existing layout params to pin it to the bottom-right
            // corner.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            switch (host) {
                case 0:
                    iv.setImageResource(R.mipmap.level_0);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.level_1);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.level_2);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.level_3);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.level_4);
                    break;
                case 5:
                    iv.setImageResource(R.mipmap.level_5);
                    break;
                // Values above 5, or negative values other than -1, fall back to the level 0
                // badge.
                default:
                    iv.setImageResource(R.mipmap.level_0);
                    break;

            }
        }
    }

    /**
     * 设置等级
     *
     * @param level 等级, 0 时隐藏外框和角标
     */
    public void setLevel(int level) {
        // Level 0 clears the frame background and hides the badge; it then falls into the switch
        // default, so nothing else changes.
        if (level == 0) {
            rl.setBackground(null);
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        // Levels 1 to 4 set a matching frame and badge; any other non-zero value makes the badge
        // visible but keeps the frame and image it already had.
        switch (level) {
            case 1: {
                rl.setBackgroundResource(R.mipmap.header_bg1);
                iv.setImageResource(R.mipmap.header_c1);
            }
            break;
            case 2: {
                rl.setBackgroundResource(R.mipmap.header_bg2);
                iv.setImageResource(R.mipmap.header_c2);
            }
            break;
            case 3: {
                rl.setBackgroundResource(R.mipmap.header_bg3);
                iv.setImageResource(R.mipmap.header_c3);
            }
            break;
            case 4: {
                rl.setBackgroundResource(R.mipmap.header_bg4);
                iv.setImageResource(R.mipmap.header_c4);
            }
            break;
            default:
                break;

        }
    }
}
