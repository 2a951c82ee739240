/*
 * Binds the views of a Mine4Fragment layout into the fragment's fields and sends clicks on
 * fourteen of those views to three handler methods, following Butter Knife's Unbinder contract.
 * The constructor looks up each view under the given root and assigns it to the target. For each
 * clickable view it also keeps a private reference and attaches a debouncing listener. The
 * constructor also reads one dimension into target.fontSize. unbind may run only once; it nulls
 * the fragment's view fields and detaches every listener it attached, so no click reaches the
 * fragment after its view is gone.
 */
package com.gartatix.ml.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class Mine4Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private Mine4Fragment target;
    /**
     * Each of these fourteen view fields holds one view that gets a click listener in the
     * constructor, so unbind can remove exactly those listeners; the fragment never sees these
     * references.
     */
    private View view2131755311;
    private View view2131755551;
    private View view2131756121;
    private View view2131755554;
    private View view2131755552;
    private View view2131755519;
    private View view2131756107;
    private View view2131756109;
    private View view2131756112;
    private View view2131756123;
    private View view2131756125;
    private View view2131756089;
    private View view2131756127;
    private View view2131756118;

    /**
     * Must run on the UI thread after a layout containing all these ids has been inflated under
     * source. findRequiredView throws if an id is missing and castView throws if the view has
     * another type, with the quoted field description in the message, so a layout change that
     * drops or retypes a view fails here and not later with a null field.
     */
    @UiThread
    public Mine4Fragment_ViewBinding(final Mine4Fragment target, View source) {
        this.target = target;

        View view;
        // civ_header is both a field and a click source, so it is looked up untyped once, cast for
        // the field, then reused for the listener.
        view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
        target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        view2131755311 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until a runnable
        // posted back to the main thread re-enables them, so a quick double tap runs the handler
        // once; the listener captures the final target parameter, not this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'",
                TextView.class);
        target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'",
                LinearLayout.class);
        // ll_vip and ll_phone share onViewClicked with the header, so that handler must tell them
        // apart by the view's id.
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
        target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        view2131755551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        view2131756121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
                NestedScrollView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'",
                TextView.class);

        // The two badge images are routed to onViewClicked2 instead of onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked2'");
        target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        view2131755554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_svip, "field 'ivSvip' and method 'onViewClicked2'");
        target.ivSvip = Utils.castView(view, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
        view2131755552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });

        // From here through ll_setting, plus ll_nole_get below, clicks go to onViewClicked1, which
        // therefore receives eight different ids.
        view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked1'");
        target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        view2131755519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        // Display-only views get no listener and no saved reference, so unbind only has to null
        // their fragment fields.
        target.tvXunbi = Utils.findRequiredViewAsType(source, R.id.tv_xunbi, "field 'tvXunbi'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xunbi, "field 'llXunbi' and method 'onViewClicked1'");
        target.llXunbi = Utils.castView(view, R.id.ll_xunbi, "field 'llXunbi'", LinearLayout.class);
        view2131756107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        target.tvXundou = Utils.findRequiredViewAsType(source, R.id.tv_xundou, "field 'tvXundou'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xundou, "field 'llXundou' and method 'onViewClicked1'");
        target.llXundou = Utils.castView(view, R.id.ll_xundou, "field 'llXundou'", LinearLayout.class);
        view2131756109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_mycar, "field 'ivMycar' and method 'onViewClicked1'");
        target.ivMycar = Utils.castView(view, R.id.iv_mycar, "field 'ivMycar'", ImageView.class);
        view2131756112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);

        target.tvGongzhong = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong, "field 'tvGongzhong'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gongzhong, "field 'llGongzhong' and method 'onViewClicked1'");
        target.llGongzhong = Utils.castView(view, R.id.ll_gongzhong, "field 'llGongzhong'",
                LinearLayout.class);
        view2131756123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked1'");
        target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
        view2131756125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked1'");
        target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        view2131756089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });


        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);

        target.ivSsvip = Utils.findRequiredViewAsType(source, R.id.iv_ssvip, "field 'ivSsvip'", ImageView.class);

        target.likeRLV = Utils.findRequiredViewAsType(source, R.id.mine_like_rlv, "field 'likeRLV'",
                RecyclerView.class);
        target.likeEmptyLLt = Utils.findRequiredViewAsType(source, R.id.mine_like_empty, "field 'likeEmptyLLt'",
                LinearLayout.class);
        target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.me_like_num, "field 'likeNumTv'",
                TextView.class);

        target.itemVipTv = Utils.findRequiredViewAsType(source, R.id.me_item_vip, "field 'itemVipTv'", TextView.class);
        target.itemNoleTv = Utils.findRequiredViewAsType(source, R.id.item_me_nole, "field 'itemNoleTv'", TextView.class);
        target.noleStroke = Utils.findRequiredViewAsType(source, R.id.civ_header_nole, "field 'noleStroke'", ImageView.class);

        // ll_xbb has no field on the fragment and is bound only for its listener, so the saved
        // reference is the only handle unbind has for clearing it.
        view = Utils.findRequiredView(source, R.id.ll_xbb, "method 'onViewClicked'");
        view2131756127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // ll_nole_get works the same way but routes to onViewClicked1.
        view = Utils.findRequiredView(source, R.id.ll_nole_get, "method 'onViewClicked1'");
        view2131756118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });


        // getDimensionPixelSize converts the dimension to whole pixels for the current display,
        // rounding to nearest and giving at least 1 for a nonzero size; a value resolving to 10.4
        // px yields 10 and one resolving to 0.3 px yields 1.
        Resources res = source.getContext().getResources();
        target.fontSize = res.getDimensionPixelSize(R.dimen.t_16);
    }

    @CallSuper
    @Override
    public void unbind() {
        Mine4Fragment target = this.target;
        // A second call finds the target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes so any later call trips the check above, while the rest
        // of this method keeps working through the local copy.
        this.target = null;

        // Every view field assigned in the constructor is nulled here; fontSize is left as set.
        target.civHeader = null;
        target.tvName = null;
        target.tvId = null;
        target.llHome = null;
        target.llVip = null;
        target.llPhone = null;

        target.scrollView = null;
        target.tvPhone = null;

        target.ivVip = null;
        target.ivSvip = null;
        target.ivLevel = null;
        target.tvXunbi = null;
        target.llXunbi = null;
        target.tvXundou = null;
        target.llXundou = null;
        target.ivCar = null;
        target.ivMycar = null;
        target.tvCar = null;

        target.tvGongzhong = null;
        target.llGongzhong = null;
        target.tvQq = null;
        target.llQq = null;
        target.llSetting = null;

        target.tvLevel = null;
        target.ivSsvip = null;
        target.likeRLV = null;
        target.likeEmptyLLt = null;
        target.likeNumTv = null;

        target.itemVipTv = null;
        target.itemNoleTv = null;
        target.noleStroke = null;
        // Removing each listener before dropping the reference cuts the path from the view back to
        // the fragment through the captured target, in case the view outlives this binding.
        view2131755311.setOnClickListener(null);
        view2131755311 = null;
        view2131755551.setOnClickListener(null);
        view2131755551 = null;
        view2131756121.setOnClickListener(null);
        view2131756121 = null;
        view2131755554.setOnClickListener(null);
        view2131755554 = null;
        view2131755552.setOnClickListener(null);
        view2131755552 = null;
        view2131755519.setOnClickListener(null);
        view2131755519 = null;
        view2131756107.setOnClickListener(null);
        view2131756107 = null;
        view2131756109.setOnClickListener(null);
        view2131756109 = null;
        view2131756112.setOnClickListener(null);
        view2131756112 = null;
        view2131756123.setOnClickListener(null);
        view2131756123 = null;
        view2131756125.setOnClickListener(null);
        view2131756125 = null;
        view2131756089.setOnClickListener(null);
        view2131756089 = null;
        view2131756127.setOnClickListener(null);
        view2131756127 = null;
        view2131756118.setOnClickListener(null);
        view2131756118 = null;
    }
}
