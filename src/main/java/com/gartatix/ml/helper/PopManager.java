/*
 * Builds and shows the app's popups as PopupWindows over the current Activity. These are a trial
 * card with a host grid, a membership pager with a price list that leads to a payment chooser, a
 * message dialog, a recommended-host list, a vehicle display and a floating gift banner. Most
 * windows come from getFullWindow and are shown through showPopWindow, anchored to the Activity's
 * decor view. The static windows and the PopViewHolder singleton keep views between calls, so the
 * car, gift and dialog popups build their window once and later calls only rebind content. Several
 * popups appear only after an ApiManager callback delivers their data.
 */
package com.gartatix.ml.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.CarBean;
import com.gartatix.ml.bean.DifferenceEnergyBean;
import com.gartatix.ml.bean.EnergyLevelBean;
import com.gartatix.ml.bean.GloabalGfitMessage;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.bean.RobotRecUser;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VipInfoBean;
import com.gartatix.ml.ui.activity.MateActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.adapter.HostListAdapter;
import com.gartatix.ml.util.adapter.NoleListAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.BaseRecyclerAdapter;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.vector.update_app.utils.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopManager {
    /**
     * Shared across calls. cardWindow, giftWindow and likeChargeWindow are created on first use
     * and then reused, so they keep the views of the Activity that first built them.
     * robootRecWindow is rebuilt on every call unless it is already showing.
     */
    private static PopupWindow cardWindow, giftWindow, likeChargeWindow, robootRecWindow;


    public static final int ALIGN_TOP = 0x01;
    public static final int ALIGN_CNETER = 0x02;
    public static final int ALIGN_BOTTOM = 0x03;

    /**
     * Inflates the trial card and creates its window up front, but shows it only once the random
     * host list arrives. If that request never succeeds, nothing appears.
     */
    public static void showExperienceCard(Activity context){
        // Converted to pixels once here so the item decoration below can capture them as final
        // values.
        final int top = DensityUtil.dip2px(10, context);
        final int bottom= DensityUtil.dip2px(4, context);
        final int radius = DensityUtil.dip2px(12, context);
        final int leftMargin = DensityUtil.dip2px(16, context);

        View pView = LayoutInflater.from(context).inflate(R.layout.pop_experience_card,null);
        // Relies on the inflated root being a ViewGroup whose first child is the visible card,
        // which gets a white 12dp-rounded background in code.
        final View pContainer = ((ViewGroup)pView).getChildAt(0);
        pContainer.setBackground(DrawableUtil.getSolidRectDrawable(radius,0xFFFFFFFF));
        Button videoBtn = pView.findViewById(R.id.exper_video_btn);
        Button voiceBtn = pView.findViewById(R.id.exper_voice_btn);
        final ImageView close = pView.findViewById(R.id.pop_close);
        RecyclerView hostRlv = pView.findViewById(R.id.exper_host_rlv);
        final PopupWindow experWindow = getFullWindow(pView);
        hostRlv.setLayoutManager(new GridLayoutManager(context,3));
        hostRlv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With three columns, positions 0 to 2 form the first row and get no top gap.
                // Every later item, for example position 4, gets a 10dp top gap. Every item gets a
                // 16dp left gap.
                outRect.top = parent.getChildAdapterPosition(view) < 3 ? 0:top;
                outRect.left = leftMargin;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        });

        // The adapter is created inside the success callback because the list only exists then.
        // The window is shown after the adapter is set, so the grid is filled when it appears.
        ApiManager.getRandomLikeHost(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                List<HostItemBean> list = GsonUtil.GsonToList(t, HostItemBean.class);
                BaseRecyclerAdapter<HostItemBean,BaseRecyclerAdapter.BaseHolder> adapter
                        =  new BaseRecyclerAdapter<HostItemBean,BaseRecyclerAdapter.BaseHolder>(context,list) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseHolder holder, int position) {
                        HostItemBean bean = getItem(position);
                        if (bean != null){
                            // Casting itemView is valid because getItemView below always returns a
                            // bare ImageView.
                            GlideUtil.loadRoundImage(bean.getIcon(),mContext,(ImageView)holder.itemView,4);
                        }
                    }

                    @Override
                    protected View getItemView() {
                        // Each cell is a fixed 66x88dp ImageView with FIT_XY, so host icons are
                        // stretched to that size whatever their aspect ratio.
                        ImageView imageView = new ImageView(context);
                        int width = DensityUtil.dip2px(66,context);
                        int height = DensityUtil.dip2px(88,context);
                        imageView.setLayoutParams(new RecyclerView.LayoutParams(width,height));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;
                    }
                };
                hostRlv.setAdapter(adapter);
                showPopWindow(experWindow,context);
            }
        },6);
        // One listener serves all three buttons and always dismisses first. Close opens a
        // confirmation dialog: its positive button reopens the same window, and the negative
        // button leaves it closed. Either call button starts MateActivity, passing true only for
        // the video button.
        View.OnClickListener clickListener = v -> {
          experWindow.dismiss();

          if (v == close){
              new MyConfirmDialog(context).builder()
                      .setCancelable(false)
                      .setTitle("您是否要放弃本次体验？")
                      .setMsg("放弃后无法再获得体验机会")
                      .setNegative("忍痛放弃", null)
                      .setPositive("继续体验",v2->{
                          showPopWindow(experWindow,context);
                      }).show();
          }else {
              MateActivity.start(context,v == videoBtn);
          }
        };

        videoBtn.setOnClickListener(clickListener);
        voiceBtn.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);
    }

    /**
     * Builds the membership upgrade popup: a four-page pager of feature blurbs with indicators, a
     * horizontal price list loaded from the server, and an upgrade button that opens the payment
     * chooser for the selected package.
     */
    public static void showNoleUpdate(Activity activity){
        View pView = LayoutInflater.from(activity).inflate(R.layout.pop_nole_get,null);
        final ImageView close = (ImageView) pView.findViewById(R.id.pop_close);
        RecyclerView noleRlv = pView.findViewById(R.id.pop_nole_rlv);
        Button updateBtn = pView.findViewById(R.id.btn_nole_ugrate);
        ViewPager viewPager = pView.findViewById(R.id.pop_nole_vp);
        ViewGroup indicatorContainer = pView.findViewById(R.id.pop_nole_indicator);
        // Icons and texts are paired by index. The loop below runs indices 0 to 3, so both arrays
        // must keep exactly four entries.
        int[] iconIds = new int[]{R.mipmap.ic_nole_video,R.mipmap.ic_nole_give,R.mipmap.ic_nole_goddess,R.mipmap.ic_nole_symbol};
        String[] txts = new String[] {"视频、语音通话折最低7折！","多买多送，享权享益，超值体验！","查看女神联系方式全场5折","贵族标识，曝光率更高！"};
        final List<View> iconTextList = new ArrayList<>();
        for (int i = 0 ; i <= 3 ;i ++){
            iconTextList.add(getIconTextView(activity,iconIds[i],txts[i]));
            // One indicator per page. getIndictorTextView makes index 0 the wide one, which
            // matches the page selected at start.
            indicatorContainer.addView(getIndictorTextView(activity,i));
        }

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return iconTextList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are the prebuilt views themselves, so instantiateItem returns the view and
                // isViewFromObject can compare by identity.
                View view = iconTextList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(iconTextList.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected indicator is widened to 24dp and the others shrink to 8dp. The
                // state-list background from getIndictorTextView switches colour through
                // setSelected.
                for (int j = 0; j < indicatorContainer.getChildCount(); j ++){
                    View item = indicatorContainer.getChildAt(j);
                    boolean selected = j == i;
                    item.setSelected(selected);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                    params.width = DensityUtil.dip2px(selected ? 24:8,activity);
                    item.setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(listener);
        viewPager.setCurrentItem(0);
        // Called directly so the indicators get their initial widths and selection without
        // depending on setCurrentItem(0) firing a page change on a pager already at page 0.
        listener.onPageSelected(0);

        ApiManager.getNoleInfos(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                List<VipInfoBean> itemBeans = GsonUtil.GsonToList(t,VipInfoBean.class);
                NoleListAdapter adapter = new NoleListAdapter(R.layout.item_nole_price,itemBeans);
                // Walks the list's attached children and marks the row whose adapter position
                // matches the click. That row's discount label (child 1) is shown and its body
                // (child 2) is selected, and every other row is reset. The clicked view's tag is
                // copied onto updateBtn, which is how the chosen package reaches the button. Only
                // rows currently attached are updated.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                        for (int j = 0 ; j < noleRlv.getChildCount() ; j ++){
                            ViewGroup parent = (ViewGroup) noleRlv.getChildAt(j);
                            boolean selected = noleRlv.getChildAdapterPosition(parent) == position;
                            if (selected){
                                Object obj = view.getTag();
                                updateBtn.setTag(obj);
                            }
                            View discount = parent.getChildAt(1);
                            discount.setVisibility(selected ? View.VISIBLE:View.GONE);
                            View item = parent.getChildAt(2);
                            item.setSelected(selected);

                        }
                });
                noleRlv.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
                noleRlv.setAdapter(adapter);

            }

        });

        updateBtn.setOnClickListener(v -> {
            // The tag stays null until a price row is tapped, so tapping upgrade first only shows
            // a toast.
            VipInfoBean bean = (VipInfoBean) updateBtn.getTag();
            if (bean == null){
                ToastUtils.showToast(activity,"充值套餐不能为空");
                return;
            }
            showPayWindow(activity,bean.getVipId(),bean.getGiveCorn());
        });

        // Created after the listeners and shown at once, before getNoleInfos returns, so the price
        // list fills in while the window is already visible.
        final PopupWindow noleWindow = getFullWindow(pView);
        close.setOnClickListener(v-> noleWindow.dismiss());

        showPopWindow(noleWindow,activity);
    }

    /**
     * Shows the payment chooser for a package. Choosing Alipay or WeChat Pay and confirming
     * requests signed pay data for vipId and hands the response to PayUtils. giveCorn is published
     * on the EventBus for whoever handles the result.
     */
    public static void showPayWindow(Activity activity, int vipId, int giveCorn){
        View pView = LayoutInflater.from(activity).inflate(R.layout.pop_nole_pay,null);
        GradientDrawable bgDrawable = DrawableUtil.getSolidRectDrawable(DensityUtil.dip2px(12,activity),0xFFFFFFFF);
        ((ViewGroup)pView).getChildAt(0).setBackground(bgDrawable);
        PopupWindow payWindow = getFullWindow(pView);
        ViewGroup alipayItem = pView.findViewById(R.id.nole_alipay_item);
        ViewGroup wxItem = pView.findViewById(R.id.nole_wx_item);
        // The checkbox is assumed to be the second child of each payment row.
        final CheckBox alipay = (CheckBox) alipayItem.getChildAt(1);
        final CheckBox wxpay = (CheckBox) wxItem.getChildAt(1);
        final Button close = pView.findViewById(R.id.nole_pay_cancel);
        final Button sure = pView.findViewById(R.id.nole_pay_sure);
        final int radius = DensityUtil.dip2px(16,activity);
        int color = activity.getResources().getColor(R.color.c_be);
        int botColor = activity.getResources().getColor(R.color.colorPrimary);
        GradientDrawable tempCloseDrawable = DrawableUtil.getSolidRectDrawable(radius,color);
        GradientDrawable sureDrawable = DrawableUtil.getSolidRectDrawable(radius,botColor);
        close.setBackground(tempCloseDrawable);
        sure.setBackground(sureDrawable);


        // Consumes every touch on the checkboxes and turns it into a click on their row. A
        // checkbox therefore never toggles itself, and its state changes only in the row branches
        // below, which keep the two choices exclusive.
        View.OnTouchListener listener = (v, event) ->{
            AppLog.printDebug("tounch evnet ");
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.performClick();
            return true;
        };


        alipay.setOnTouchListener(listener);
        wxpay.setOnTouchListener(listener);

        View.OnClickListener clickListener = v ->{
            switch (v.getId()){
                case R.id.nole_pay_cancel:
                    payWindow.dismiss();
                    break;
                case R.id.nole_pay_sure:
                    payWindow.dismiss();
                    // Posted as a sticky event before the pay request, so a subscriber that
                    // registers later, such as after returning from the pay app, still receives
                    // the latest value.
                    EventBus.getDefault().postSticky(giveCorn);
                    // 2: WeChat pay, 1: Alipay
                    int type = !alipay.isChecked() ? 2 : 1;
                    // The same type value goes to both the request and PayUtils.pay, so the pay
                    // client matches the data the server returned. Failures only show the server's
                    // message.
                    ApiManager.getPayInfo(type,6,vipId,VersionUtils.getVersionName(activity),1, 1, new SimpleCallback() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onSuccess(String t) {
                            PayUtils.getInstance().pay(activity,type,t);
                        }

                        @Override
                        public void onFailed(int code, String errMsg) {
                            ToastUtils.showToast(activity,errMsg);
                        }
                    });
                    break;
                case R.id.nole_alipay_item:
                    AppLog.printDebug("alipay click__");
                    // Tapping the row that is already chosen does nothing, so it cannot be
                    // unchecked into a state with no selection.
                    if (alipay.isChecked())
                        return;
                    alipay.setChecked(true);
                    wxpay.setChecked(false);
                    break;
                case R.id.nole_wx_item:
                    AppLog.printDebug("wxpay click__");
                    if (wxpay.isChecked())
                        return;
                    wxpay.setChecked(true);
                    alipay.setChecked(false);
                    break;
            }
        };
        close.setOnClickListener(clickListener);
        sure.setOnClickListener(clickListener);
        alipayItem.setOnClickListener(clickListener);
        wxItem.setOnClickListener(clickListener);
        showPopWindow(payWindow,activity);
    }

    /**
     * Builds one pager page: white 14sp text with the icon drawn above it.
     */
    private static TextView getIconTextView(Activity activity,int resId,String txt){
        TextView textView = new TextView(activity);
        textView.setTextSize(14);
        textView.setTextColor(0xFFFFFFFF);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(13,activity));
        Drawable drawable = activity.getResources().getDrawable(resId);
        // setCompoundDrawables does not size the drawable, so its bounds are set to the intrinsic
        // size here. Without this the icon would have zero bounds and would not draw.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null,drawable,null,null);
        textView.setText(txt);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    /**
     * Builds one pager indicator. Index 0 starts 24dp wide. Later ones are 8dp wide with a 4dp
     * left gap, which are the same widths onPageSelected uses. The height follows the parent
     * because of MATCH_PARENT.
     */
    private static TextView getIndictorTextView(Activity activity,int position){
        TextView textView = new TextView(activity);
        int width = DensityUtil.dip2px(24,activity);
        int height = DensityUtil.dip2px(8,activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        if (position > 0){
            params.width = height;
            params.leftMargin = DensityUtil.dip2px(4,activity);
        }else{
            params.width = width;
        }
        textView.setLayoutParams(params);

        int stroke = DensityUtil.dip2px(1,activity);
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable selectedDrawable = DrawableUtil.getSolidRectDrawable(stroke,0xFFFFFFFF);
        GradientDrawable norDrawable = DrawableUtil.getSolidRectDrawable(stroke,activity.getResources().getColor(R.color.white_40));
        // The selected state is added before the empty state set because a StateListDrawable uses
        // the first matching entry. The empty set matches every state, so it must come last to act
        // as the default white_40 fill.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},selectedDrawable);
        stateListDrawable.addState(new int[]{},norDrawable);
        textView.setBackground(stateListDrawable);

        return textView;
    }

    /**
     * Shows the shared message dialog with HTML text and one action button, and returns the shared
     * window. The window, the close handler and the button styling are set up only on the first
     * call. Every call replaces the message, the label and the button listener, so only the latest
     * listener runs.
     */
    public static PopupWindow showDialogPop(Activity activity,String msg,String buttonTxt,@Nullable OnPopClickListenr listener){
        View pView = LayoutInflater.from(activity).inflate(R.layout.pop_charge_like,null);
        if (likeChargeWindow == null) {
            likeChargeWindow = getFullWindow(pView);
            LinearLayout pContainer = pView.findViewById(R.id.charge_like_container);
            ImageView close = pView.findViewById(R.id.pop_close);
            // The text views are kept in PopViewHolder because later calls skip this block and
            // have no other way to reach the views inside the existing window.
            PopViewHolder.getInstance().dialogMsgTv = pView.findViewById(R.id.charge_msg_tv);
            PopViewHolder.getInstance().dialogNeturalTv = pView.findViewById(R.id.charge_watch_tv);
            pContainer.setBackground(DrawableUtil.getSolidRectDrawable(DensityUtil.dip2px(10,activity),0xFFFFFFFF));
            final int radius = DensityUtil.dip2px(17,activity);
            int backColor = activity.getResources().getColor(R.color.colorPrimary);
            PopViewHolder.getInstance().dialogNeturalTv.setBackground(DrawableUtil.getSolidRectDrawable(radius,backColor));
            close.setOnClickListener(v -> likeChargeWindow.dismiss());
        }
        PopViewHolder.getInstance().dialogMsgTv.setText(Html.fromHtml(msg));
        PopViewHolder.getInstance().dialogNeturalTv.setText(buttonTxt);
        // The window is dismissed before the caller's listener runs, so the listener may show
        // another popup, including this same dialog again.
        PopViewHolder.getInstance().dialogNeturalTv.setOnClickListener(v->{
            likeChargeWindow.dismiss();
            if (null != listener) {
                listener.onClick(v);
            }
        });
        showPopWindow(likeChargeWindow,activity);
        return likeChargeWindow;
    }


    /**
     * If the recommend window is already on screen, that window is returned and the new list is
     * ignored. Otherwise a fresh window and adapter are built for this list.
     */
    public static PopupWindow showRecommendHost(Activity activity,List<RobotRecUser> list){
        if (robootRecWindow != null && robootRecWindow.isShowing()){
            return robootRecWindow;
        }

        View pView = LayoutInflater.from(activity).inflate(R.layout.pop_recommend_host,null);
        robootRecWindow = getFullWindow(pView);
        RecyclerView usersRlv = pView.findViewById(R.id.recommned_host_rlv);
        usersRlv.setLayoutManager(new LinearLayoutManager(activity));
        usersRlv.setAdapter(new HostListAdapter(R.layout.item_recommend_host,list));
        ImageView closeIcon = pView.findViewById(R.id.pop_close);

        closeIcon.setOnClickListener(v ->{
            robootRecWindow.dismiss();
        });

        showPopWindow(robootRecWindow,activity);

        return robootRecWindow;
    }


    /**
     * Shows a vehicle popup for the current user. Nothing happens if the car has no image or video
     * URL or the Activity is not in the foreground. An unlocked car, where isOptions is true,
     * plays its entry animation and closes itself. A locked car first fetches how much more top-up
     * is needed and shows an unlock message with buttons.
     */
    public static void showCar(Activity context, CarBean car) {
        String url = car.getVehicleVideo();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!CommonUtil.isForeground(context)) {
            return;
        }
        if (cardWindow == null) {
            View pView = LayoutInflater.from(context).inflate(R.layout.pop_car, null);
            PopViewHolder.getInstance().unLockContainer = pView.findViewById(R.id.pop_car_unlock);
            PopViewHolder.getInstance().carImg = pView.findViewById(R.id.pop_car_img);
            ImageView close = (ImageView) pView.findViewById(R.id.pop_car_close);
            PopViewHolder.getInstance().msgTv = pView.findViewById(R.id.pop_car_msg);
            PopViewHolder.getInstance().nameTv = pView.findViewById(R.id.pop_car_name);
            PopViewHolder.getInstance().gradeImg = pView.findViewById(R.id.pop_car_grade);
            Button btnUp = pView.findViewById(R.id.pop_car_upgrade);
            Button btnGet = pView.findViewById(R.id.pop_car_get);
            close.setOnClickListener(v -> cardWindow.dismiss());

            int radius = DensityUtil.dip2px(17, context);
            btnUp.setBackground(DrawableUtil.getSolidRectDrawable(radius, context.getResources().getColor(R.color.c_be)));
            btnGet.setBackground(DrawableUtil.getSolidRectDrawable(radius, context.getResources().getColor(R.color.colorPrimary)));

            PopViewHolder.getInstance().carImg.setOnClickListener(v -> {
                // Opens the level page in the web view, using the URL stored under "userLevel", or
                // an empty string if none was saved.
                X5WebViewActivity.start(context, (String) SPUtils.getParam("userLevel", ""), false);
            });

            // The upgrade button reuses the image's click action, so both lead to the same page.
            btnUp.setOnClickListener(v -> PopViewHolder.getInstance().carImg.performClick());

            btnGet.setOnClickListener(v -> {
                //前往我的钱包
                MyPurseActivity2.start(1, context);
            });
            cardWindow = getFullWindow(pView);
        }

        // Name and level badge are rebound on every call because the window and its views are
        // reused. This needs the stored user and its energy level to be present.
        UserInfoBean userBean = UserUtils.getUserInfo();
        PopViewHolder.getInstance().nameTv.setText(userBean.getNickName());
        EnergyLevelBean levelBean = userBean.getEnergyLevel();
        GlideUtil.loadImage(levelBean.getLevelPic(), context, PopViewHolder.getInstance().gradeImg);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_enter_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only unlocked cars close automatically, 500 ms after the entry animation ends. A
                // locked car stays until the user closes it.
                if (car.isOptions()) {
                    PopViewHolder.getInstance().carImg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardWindow.dismiss();
                        }
                    }, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // In both branches the window is shown only from showImagePopAnim. The locked branch first
        // waits for the difference request so the message is filled in before the popup appears.
        if (car.isOptions()) {
            PopViewHolder.getInstance().unLockContainer.setVisibility(View.GONE);
            showImagePopAnim(context, url, animation);
        } else {//未解锁
            PopViewHolder.getInstance().unLockContainer.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(car.getVehicleVideo(), context, PopViewHolder.getInstance().carImg);
            ApiManager.getDifferenceEnergy(car.getId(), new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    DifferenceEnergyBean differBean = GsonUtil.GsonToBean(t, DifferenceEnergyBean.class);
                    // Combines the user's current grade with the remaining amount from the server,
                    // both highlighted in yellow through Html.fromHtml.
                    PopViewHolder.getInstance().msgTv.setText(Html.fromHtml("当前等级<font color=\"#FFD247\">" + levelBean.getEnergyGrade()
                            + "</font>级，解锁该座驾还需充值<font color=\"#FFD247\">" + differBean.getDifference() + "</font>元哦"));
                    showImagePopAnim(context, url, animation);
                }
            });
        }
    }

    /**
     * Waits for Glide to deliver the image, then sets it on the car view, starts the animation on
     * that view's parent, and shows cardWindow. If the image never loads, the window is not shown.
     */
    private static void showImagePopAnim(Activity context, String url, Animation animation) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                PopViewHolder.getInstance().carImg.setImageDrawable(resource);
                ((ViewGroup) PopViewHolder.getInstance().carImg.getParent()).startAnimation(animation);
                showPopWindow(cardWindow, context);
            }
        });
    }

    /**
     * Every full-screen popup is anchored to the decor view with FILL gravity and zero offsets, so
     * it covers the whole Activity window.
     */
    private static void showPopWindow(PopupWindow window, Activity context) {
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.FILL, 0, 0);
    }

    /**
     * Shows a gift banner near the top-centre, 68dp down, for the given gift message. It is
     * skipped when the Activity is not in the foreground. If the banner is already up, only its
     * image and text change. Every call posts its own dismiss 3000 ms later, and earlier posts are
     * not removed.
     */
    @SuppressLint("CheckResult")
    public static void showGift(Activity context, final GloabalGfitMessage message) {
        if (!CommonUtil.isForeground(context)) {
            return;
        }
        if (giftWindow == null) {
            View pView = LayoutInflater.from(context).inflate(R.layout.pop_gift_layout, null);
            giftWindow = getRegionWindow(pView);
            PopViewHolder.getInstance().gitImg = pView.findViewById(R.id.global_gift_img);
            PopViewHolder.getInstance().gitTv = pView.findViewById(R.id.global_gift_tv);
        }

        GlideUtil.loadImage(message.getGiftIcon(), context, PopViewHolder.getInstance().gitImg);
        PopViewHolder.getInstance().gitTv.setText(Html.fromHtml("<font color='#FFD247'>" + message.getOutUser() + "</font>送出"
                + message.getGiftName() + "*" + message.getGiftNum()));

        if (!giftWindow.isShowing()) {
            giftWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, DensityUtil.dip2px(68, context));
        }

        HandlerManager.getInstance().postDelay(() -> giftWindow.dismiss(), 3000);
    }

    /**
     * A wrap-content window with the gift animation style, used only for the banner. The
     * transparent background lets the layout's own shape show through.
     */
    private static PopupWindow getRegionWindow(View view) {
        view.setLayoutParams(getViewParams(ViewGroup.LayoutParams.WRAP_CONTENT));
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.giftwindow_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        return popupWindow;
    }

    /**
     * Creates a full-screen window around the view. Clipping is disabled so it can reach under the
     * system bars. Bottom padding equal to the navigation bar height keeps content above that bar.
     * This setPadding call sets the root's other three paddings to 0.
     */
    public static PopupWindow getFullWindow(View view) {
        Context context = view.getContext();
        view.setLayoutParams(getViewParams(ViewGroup.LayoutParams.MATCH_PARENT));
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.setPadding(0, 0, 0, getNavBarHeight(context));
        return popupWindow;
    }

    private static ViewGroup.LayoutParams getViewParams(int size) {
        return new ViewGroup.LayoutParams(size, size);
    }

    /**
     * Returns 0 when no navigation bar is detected or the platform's navigation_bar_height
     * dimension cannot be found by name. Otherwise it returns that dimension in pixels.
     */
    private static int getNavBarHeight(Context context) {
        if (!isNavigationBarShow(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Detects the navigation bar by scanning the decor view's children for one whose id's entry
     * name is navigationBarBackground. Ids of -1 are skipped because they have no resource entry
     * name. The cast needs an Activity context, which holds because every caller inflates its view
     * from an Activity.
     */
    private static boolean isNavigationBarShow(Context context) {
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            String resName = decorView.getChildAt(i).getContext().getPackageName();
            if (decorView.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(context.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds references to views inside the reused car, gift and dialog windows, so later calls can
     * rebind content without the layout. Each group of fields is set only when its window is first
     * built, so a field read before that is null.
     */
    private static class PopViewHolder {
        @SuppressLint("StaticFieldLeak")
        private static PopViewHolder holder;

        //全局座驾
        LinearLayout unLockContainer;//未解锁
        ImageView carImg;//座驾图片
        ImageView gradeImg;//用户等级图片
        TextView nameTv, msgTv;

        //全局礼物
        ImageView gitImg;
        TextView gitTv;

        //拥有点击事件的公共弹窗
        TextView dialogMsgTv;
        TextView dialogNeturalTv;


        /**
         * Creates the single holder lazily. The synchronized second check keeps two threads from
         * both creating one.
         */
        public static PopViewHolder getInstance() {
            if (holder == null) {
                synchronized (PopViewHolder.class) {
                    if (holder == null) {
                        holder = new PopViewHolder();
                    }
                }
            }

            return holder;
        }

    }

    /**
     * Callback for the message dialog's action button. It receives the clicked button after the
     * dialog has been dismissed.
     */
    public interface  OnPopClickListenr{
        void onClick(View view);
    }


}
