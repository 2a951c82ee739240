/*
 * Bottom sheet with two picker lists behind two radio buttons: a horizontal row of video filters
 * and a six-column grid of buffing levels 0 to 5. init wires the radio buttons to Beauty and
 * Buffing. Each of those shows its own list and hides the other, builds its adapter only on first
 * display, and restores the last saved choice from SPUtils. Picks go to the BuffingChang listener
 * that start attaches before showing. Buffing levels are written back to SPUtils under "buffing".
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.base.CheckedObject;
import com.gartatix.ml.base.WCBaseBottomFragment;
import com.gartatix.ml.bean.Beauty;
import com.gartatix.ml.ui.adapter.BeautyAdapter;
import com.gartatix.ml.ui.adapter.BuffingAdapter;
import com.gartatix.ml.util.SPUtils;
import com.netease.vcloud.video.effect.VideoEffect;

import java.util.ArrayList;
import java.util.List;

public class BeautyFragment extends WCBaseBottomFragment {

    private RadioButton rbFilter, rbBuffing;

    private RecyclerView rcyBeauty, rcyBuffing;

    private BuffingAdapter buffingAdapter;

    private BeautyAdapter beautyAdapter;
    /**
     * Used both as the grid's span count and as the number of buffing levels, so all six levels
     * fit in one row; changing it changes both.
     */
    private final int count = 6;

    /**
     * Receives filter and buffing picks; while it is null the adapters' selection callbacks return
     * without doing anything.
     */
    private BuffingChang buffingChang;

    public void setBuffingChang(BuffingChang buffingChang) {
        this.buffingChang = buffingChang;
    }

    /**
     * Callback for the host: selectedFilterType gets the VideoEffect filter of the tapped filter
     * item, selectedItem gets the tapped buffing level from 0 to count-1.
     */
    public interface BuffingChang {
        void selectedFilterType(VideoEffect.FilterType filterType);

        void selectedItem(int level);

    }

    /**
     * The listener is attached before show so the first pick can already be delivered; the class's
     * toString serves as the fragment tag.
     */
    public static void start(FragmentManager fm, BuffingChang buffingChang) {
        BeautyFragment beautyFragment = new BeautyFragment();
        beautyFragment.setBuffingChang(buffingChang);
        beautyFragment.show(fm, BeautyFragment.class.toString());
    }

    @NonNull
    @Override
    protected View setLayout() {
        return View.inflate(getActivity(), R.layout.fragment_beauty, null);
    }

    @Override
    public void init(View view, Dialog mDialog) {
        rbFilter = view.findViewById(R.id.rb_filter);
        rbBuffing = view.findViewById(R.id.rb_buffing);

        rcyBeauty = view.findViewById(R.id.rcy_beauty);
        rcyBuffing = view.findViewById(R.id.rcy_buffing);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), count, LinearLayoutManager.VERTICAL, false);

        rcyBuffing.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);

        rcyBeauty.setLayoutManager(linearLayoutManager);
        rbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beauty();
            }
        });
        rbBuffing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Buffing();
            }
        });
        // Checking the button in code fires no click listener, so Beauty is called directly to
        // show the filter list on opening.
        rbFilter.setChecked(true);
        Beauty();
    }

    private void Buffing() {
        rcyBuffing.setVisibility(View.VISIBLE);
        // The adapter is built only once; later tab switches just toggle visibility, so the
        // current check state survives switching back and forth.
        if (buffingAdapter == null) {
            List<CheckedObject<Integer>> list = new ArrayList<>();
            // One CheckedObject per grid cell, holding levels 0 to 5 in order, so a cell's
            // position equals its level.
            for (int i = 0; i < count; i++) {
                list.add(new CheckedObject(i));
            }
            buffingAdapter = new BuffingAdapter(list) {
                @Override
                public void selectedItem(int level) {
                    // Without a listener the level is neither saved nor applied.
                    if (buffingChang == null) return;
                    SPUtils.setParam("buffing", level);
                    buffingChang.selectedItem(level);
                }
            };
            rcyBuffing.setAdapter(buffingAdapter);
            // Restoring is queued with post so it runs after the adapter is attached and the list
            // can scroll. The saved level defaults to 3 when nothing is stored, so a first open
            // checks and scrolls to the fourth cell.
            rcyBuffing.post(new Runnable() {
                @Override
                public void run() {
                    int buffing = (int) SPUtils.getParam(MyApplication.getContext(), "buffing", 3);
                    buffingAdapter.setChecked(buffing);
                    rcyBuffing.scrollToPosition(buffing);
                }
            });
        }
        rcyBeauty.setVisibility(View.GONE);
    }

    private void Beauty() {
        rcyBeauty.setVisibility(View.VISIBLE);
        if (beautyAdapter == null) {
            beautyAdapter = new BeautyAdapter(getData()) {
                @Override
                public void selectedItem(int position, Beauty item) {
                    // A filter pick reports only its filter type; selectedItem is for buffing levels.
                    if (buffingChang == null) return;
                    buffingChang.selectedFilterType(item.getFilterType());
                }
            };
            rcyBeauty.setAdapter(beautyAdapter);
            // Same deferred restore for filters; the stored "beauty" index defaults to 0, the
            // first entry of getData.
            rcyBeauty.post(new Runnable() {
                @Override
                public void run() {
                    int beauty = (int) SPUtils.getParam(MyApplication.getContext(), "beauty", 0);
                    beautyAdapter.setSelected(beauty);
                    rcyBeauty.scrollToPosition(beauty);
                }
            });
        }
        rcyBuffing.setVisibility(View.GONE);
    }

    /**
     * List order is the adapter position order, so the saved "beauty" index refers to it: nine
     * entries, index 0 being the nature filter.
     */
    private List<Beauty> getData() {
        List<Beauty> list = new ArrayList<>();
        list.add(new Beauty(VideoEffect.FilterType.nature, "无", R.mipmap.filter_nature));
        list.add(new Beauty(VideoEffect.FilterType.brooklyn, "布鲁克林", R.mipmap.filter_brooklyn));
        list.add(new Beauty(VideoEffect.FilterType.calm, "平静", R.mipmap.filter_calm));
        list.add(new Beauty(VideoEffect.FilterType.clean, "干净", R.mipmap.filter_clean));
        list.add(new Beauty(VideoEffect.FilterType.fairytale, "童话", R.mipmap.filter_fairytale));
        list.add(new Beauty(VideoEffect.FilterType.healthy, "健康", R.mipmap.filter_healthy));
        list.add(new Beauty(VideoEffect.FilterType.pixar, "皮克斯", R.mipmap.filter_pixar));
        list.add(new Beauty(VideoEffect.FilterType.tender, "温柔", R.mipmap.filter_tender));
        list.add(new Beauty(VideoEffect.FilterType.whiten, "美白", R.mipmap.filter_whiten));
        return list;
    }
}
