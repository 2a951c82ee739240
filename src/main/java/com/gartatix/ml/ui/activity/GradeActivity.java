/*
 * Shows two tabbed pages in a ViewPager, the charm-level fragment and the Hao-level fragment,
 * under a sliding tab strip with matching titles. The back icon closes the screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.ui.fragment.CharmValueFragment;
import com.gartatix.ml.ui.fragment.HaoValueFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级
 */
public class GradeActivity extends WCBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_grade_title)
    SlidingTabLayout tlGradeTitle;
    @BindView(R.id.vp_grade)
    ViewPager vpGrade;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    /**
     * initData adds two entries to this list on each call, and the pager adapter reads it by
     * position.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    public static void start(Activity activity) {
        // A null activity makes start do nothing.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, GradeActivity.class));
    }

    @Override
    public void initData() {
        // Hands the top frame to the base class's status-bar handling before the pages are built.
        statusBarView(flTop);

        // Titles are in the same order as fragmentList, so tab 0 labels the charm page and tab 1
        // the Hao page.
        String[] mTitles = {"魅等级", "壕等级"};
        CharmValueFragment myCharmValueFragment = new CharmValueFragment();
        HaoValueFragment haoValueFragment = new HaoValueFragment();
        fragmentList.add(myCharmValueFragment);
        fragmentList.add(haoValueFragment);
        vpGrade.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above instead of new ones; the state adapter may
                // still destroy and re-create their views.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Must come after setAdapter, since the tab strip takes its page count from the pager.
        tlGradeTitle.setViewPager(vpGrade, mTitles);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_grade;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
