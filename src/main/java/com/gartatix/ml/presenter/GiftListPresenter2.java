/*
 * Loads a paged gift wall list from ApiManager, ten entries per request, into one list and binds
 * it to rows through either of two adapters. onRefresh restarts at page 1, and the list is cleared
 * only when that response arrives; loadMoreData advances the page and appends, and stops
 * requesting once a page returns fewer than ten entries. Each row shows the sending and receiving
 * user, the gift cost, a creation time and up to five icons of users who sent a zhufu. Tapping a
 * user area opens MyInfoActivity for that user; tapping the zhufu area calls giftDz, which toggles
 * the zhufu on the server and then patches the bean, the tapped view and the list row. Every
 * network callback that touches the view first checks getView() for null, so results that arrive
 * after the view is gone are dropped.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GiftBean;
import com.gartatix.ml.contract.GiftListContract2;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.adapter.GiftsAdapter;
import com.gartatix.ml.util.DateUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TimeUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.HeaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftListPresenter2 extends BasePresenter<GiftListContract2.IView> implements GiftListContract2.IPresenter {
    /**
     * Backing list for whichever adapter is built: the same object is passed to both adapter
     * constructors and read by giftDz for its position checks, and the shown code only mutates it
     * in place (clear and addAll), never reassigning it.
     */
    private List<GiftBean> userGiftBeanList = new ArrayList<>();

    /**
     * One-based page index sent to getGiftWallList; loadMoreData increments it before a request
     * and onFailed decrements it again when a load-more fails.
     */
    private int page = 1;
    /**
     * Set from each appended response as "fewer than ten entries came back". Example: a page of 7
     * sets it true and the next loadMoreData shows the end footer; a page of exactly 10 leaves it
     * false, so one more request is made.
     */
    private boolean isLast = false;

    private String userId;

    /**
     * Context handed to the adapters built in initAdapter and initAdapter2.
     */
    private Activity activity;

    private String nickname;

    public GiftListPresenter2(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.activity = activityWeakReference.get();
    }

    /**
     * Copies userId and nickname from the extras; with a null bundle both stay null.
     */
    @Override
    public void initExtra(Bundle bundle) {
        if (bundle != null) {
            this.userId = bundle.getString("userId");
            this.nickname = bundle.getString("nickname");
        }
    }

    /**
     * Requests the current page and applies the result. A refresh empties the list only once data
     * arrives, so the old rows stay in the list while the request is pending and after a failure.
     */
    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getGiftWallList(page, 10, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String json) {
                if (getView() == null) {
                    return;
                }
                if (isRefresh) {
                    userGiftBeanList.clear();
                }
                // A null parse result is treated as an empty page, so the branch below never sees
                // null.
                List<GiftBean> userGiftBeans = GsonUtil.GsonToList(json, GiftBean.class);
                if (userGiftBeans == null) {
                    userGiftBeans = new ArrayList<>(0);
                }
                // Only page 1 shows the empty state; an empty later page takes the else branch,
                // appends nothing and sets isLast, so the next loadMoreData shows the end footer.
                if (userGiftBeans.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {
                    userGiftBeanList.addAll(userGiftBeans);
                    getView().showContent();
                    getView().notifyData();
                    getView().removeFooterView();
                    isLast = (userGiftBeans.size() < 10);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The rollback runs before the view check so the page counter stays in step even
                // when the view is gone. Example: loadMoreData moved page from 2 to 3, the request
                // fails, page returns to 2 and the next attempt asks for page 3 again. A failed
                // refresh leaves page at 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (getView() == null) {
                    return;
                }
                getView().showError();
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {
                if (getView() == null) {
                    return;
                }
                // The loading indicator is hidden in onAfter, so neither onSuccess nor onFailed
                // has to do it.
                getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        // With no view nothing is requested and page is not advanced.
        if (getView() == null) {
            return;
        }
        if (!isLast) {
            getView().showFooterLoadingView();
            // Page is advanced before the request and is rolled back on failure, so a failed
            // load-more requests that page again on the next attempt.
            page++;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    /**
     * Resets paging so that loadData(true) fetches the first page and replaces the list contents
     * when it succeeds.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }


    /**
     * Builds the two-layout adapter over userGiftBeanList. topConvert and convert bind the same
     * bean fields but differ in styling: topConvert uses the selected state and the select_1
     * background, while convert uses the unselected state and the select_2 background.
     */
    @Override
    public GiftsAdapter initAdapter() {
        return new GiftsAdapter(activity, R.layout.gift_top_list_item, R.layout.gift_list_item, userGiftBeanList) {
            // Selected-style binding: marks the content and time views selected, loads the gift
            // icon and both header views, and registers all four user tap areas.
            @Override
            protected void topConvert(ViewHolder holder, final GiftBean giftBean, final int position) {
                Log.e("ss", "s" + position);
                holder.getViewById(R.id.gift_content).setSelected(true);
                holder.getViewById(R.id.gift_zhufu_image).setBackgroundResource(R.drawable.gift_zhufu_icon_select_1);
                holder.setText(R.id.gift_jb, giftBean.getSpend() + "金币");


                holder.setText(R.id.gift_s_tv_name, giftBean.getOutUserNickName());

                holder.setText(R.id.gift_g_tv_name, giftBean.getInUserNickName());
                // A sex value of 1 selects the find_boy age background, the VGrade text and
                // bg_hao; every other value, including 0, selects find_girl, MGrade and bg_mei.
                // Only the background is set here; the age text is set further down.
                if (giftBean.getOutUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserVGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserMGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_mei);
                }

                if (giftBean.getInUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserVGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserMGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_mei);
                }
                // An age of 0 is shown as "20"; any other value is shown as its number.
                holder.setText(R.id.tv_age_1, giftBean.getOutUserAge() == 0 ? "20" : "" + giftBean.getOutUserAge());
                holder.setText(R.id.tv_age_2, giftBean.getInUserAge() == 0 ? "20" : "" + giftBean.getInUserAge());

                GlideUtil.loadImageFitCenter(giftBean.getGiftIcon(),
                        holder.getConvertView().getContext(),
                        (ImageView) holder.getViewById(R.id.gift_image));

                HeaderView header1View = (HeaderView) holder.getViewById(R.id.header1);
                HeaderView header2View = (HeaderView) holder.getViewById(R.id.header2);
                header1View.setHeader(giftBean.getOutUserIcon());
                header2View.setHeader(giftBean.getInUserIcon());


                // A host always gets level 0; otherwise a VIP gets its VIP level and everyone else
                // 0. Example: isHost 0, isVip 1 and vipLevel 3 give 3, while isHost 1 with the
                // same VIP fields gives 0.
                header1View.setLevel(giftBean.getOutUserIsHost() == 1 ? 0 : giftBean.getOutUserIsVip() == 1 ? giftBean.getOutVipLevel() : 0);
                header2View.setLevel(giftBean.getInUserIsHost() == 1 ? 0 : giftBean.getInUserIsVip() == 1 ? giftBean.getInVipLevel() : 0);
                // Both branches set the selected state and the text, so a holder first bound to a
                // liked bean is reset when it is later bound to an unliked one.
                if (giftBean.getIsLike() == 1) {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(true);
                    holder.setText(R.id.gift_zhufu_tv, "已祝福");
                } else {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(false);
                    holder.setText(R.id.gift_zhufu_tv, "祝福");
                }


                // When parsing fails, the time text view is left unchanged.
                Date date = DateUtil.parseDate(giftBean.getCreateTime(), "yyyy-MM-dd'T'HH:mm:ss");
                if (date != null) {
                    holder.setText(R.id.gift_create_time_tv, TimeUtil.getTimeFormatText(date.getTime()));
                }
                holder.getViewById(R.id.gift_create_time_tv).setSelected(true);


                // A new ZhufuListenr is made on each bind so it carries this row's position, while
                // the bean travels as the view tag. giftDz later compares that tag against the
                // bean to tell whether the view still shows it.
                holder.setOnClickListener(R.id.gift_zhufu_p, new ZhufuListenr(position));
                holder.setTag(R.id.gift_zhufu_p, giftBean);

                // One listener instance serves every row; it finds the user through the tag set
                // below, so each tap area needs both its listener and its tag.
                holder.setOnClickListener(R.id.gift_user_left_info_p, leftListener);
                holder.setOnClickListener(R.id.gift_user_left_logo_p, leftListener);
                holder.setOnClickListener(R.id.gift_user_right_info_p, rightListener);
                holder.setOnClickListener(R.id.gift_user_right_logo_p, rightListener);

                holder.setTag(R.id.gift_user_left_info_p, giftBean);
                holder.setTag(R.id.gift_user_left_logo_p, giftBean);
                holder.setTag(R.id.gift_user_right_info_p, giftBean);
                holder.setTag(R.id.gift_user_right_logo_p, giftBean);

                setLikeInfo(holder, giftBean);
            }

            // Shows the zhufu count and up to five sender icons. With no likeInfo, or a size of 0,
            // it hides both the count and the icon strip and returns.
            private void setLikeInfo(ViewHolder holder, GiftBean giftBean) {
                GiftBean.GiftLikeInfo likeInfo = giftBean.getLikeInfo();

                TextView zhufuCount = (TextView) holder.getViewById(R.id.gift_zhufu_count);
                LinearLayout likeLayout = (LinearLayout) holder.getViewById(R.id.gift_like_p);

                if (likeInfo == null || likeInfo.getSize() == 0) {
                    zhufuCount.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                    return;
                }
                // The count comes from getSize while the icons come from getIconList, so they can
                // differ. Example: a size of 12 with 5 icons shows the number 12 next to five
                // icons.
                holder.setText(R.id.gift_zhufu_count, likeInfo.getSize() + "人祝福");

                ArrayList<String> userIcons = likeInfo.getIconList();

                int userIconsSize = userIcons.size();


                // The first five children of gift_like_p are icon slots. Slot i is shown and
                // loaded from icon i when that icon exists, otherwise it is hidden. Example: 3
                // icons show slots 0 to 2 and hide 3 and 4, while 8 icons fill all five slots and
                // ignore the rest. A child that is not an ImageView is made visible but not
                // loaded.
                for (int i = 0; i < 5; i++) {
                    View childAt = likeLayout.getChildAt(i);
                    if (i < userIconsSize) {
                        childAt.setVisibility(View.VISIBLE);
                        if (childAt instanceof ImageView) {
                            GlideUtil.loadImage(userIcons.get(i), mContext, (ImageView) childAt);
                        }
                    } else {
                        likeLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                // These are made visible last because the early return above may have hidden them
                // during an earlier bind of the same holder.
                zhufuCount.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
            }

            // Unselected-style binding: clears the selected state, uses select_2, sets gift_name
            // and registers only the two info areas for user taps. This binding does not load the
            // gift icon or the header views.
            @Override
            protected void convert(ViewHolder holder, GiftBean giftBean, int position) {
                holder.getViewById(R.id.gift_content).setSelected(false);
                holder.getViewById(R.id.gift_zhufu_image).setBackgroundResource(R.drawable.gift_zhufu_icon_select_2);
                holder.setText(R.id.gift_jb, giftBean.getSpend() + "金币");

                holder.setText(R.id.gift_s_tv_name, giftBean.getOutUserNickName());

                holder.setText(R.id.gift_g_tv_name, giftBean.getInUserNickName());
                if (giftBean.getOutUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserVGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserMGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_mei);
                }

                if (giftBean.getInUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserVGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserMGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_mei);
                }
                holder.setText(R.id.tv_age_1, giftBean.getOutUserAge() == 0 ? "20" : "" + giftBean.getOutUserAge());
                holder.setText(R.id.tv_age_2, giftBean.getInUserAge() == 0 ? "20" : "" + giftBean.getInUserAge());
                holder.setText(R.id.gift_name, giftBean.getGiftName());


                if (giftBean.getIsLike() == 1) {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(true);
                    holder.setText(R.id.gift_zhufu_tv, "已祝福");
                } else {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(false);
                    holder.setText(R.id.gift_zhufu_tv, "祝福");
                }


                Date date = DateUtil.parseDate(giftBean.getCreateTime(), "yyyy-MM-dd'T'HH:mm:ss");
                if (date != null) {
                    holder.setText(R.id.gift_create_time_tv, TimeUtil.getTimeFormatText(date.getTime()));
                }
                holder.getViewById(R.id.gift_create_time_tv).setSelected(false);

                holder.setOnClickListener(R.id.gift_zhufu_p, new ZhufuListenr(position));
                holder.setTag(R.id.gift_zhufu_p, giftBean);

                holder.setOnClickListener(R.id.gift_user_left_info_p, leftListener);
                holder.setOnClickListener(R.id.gift_user_right_info_p, rightListener);

                holder.setTag(R.id.gift_user_left_info_p, giftBean);
                holder.setTag(R.id.gift_user_right_info_p, giftBean);

                setLikeInfo(holder, giftBean);
            }
        };
    }

    /**
     * Opens the sender's profile, using outUserId turned into a string by concatenation.
     */
    private View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftBean tag = (GiftBean) v.getTag();
            MyInfoActivity.start(tag.getOutUserId() + "", (Activity) v.getContext());
        }
    };
    /**
     * Opens the receiver's profile, using inUserId in the same way.
     */
    private View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftBean tag = (GiftBean) v.getTag();
            MyInfoActivity.start(tag.getInUserId() + "", (Activity) v.getContext());
        }
    };

    /**
     * Single-layout alternative to initAdapter. Position 0 shows gift_p_1 with the selected
     * styling and every other position shows gift_p_2 with the plain styling; all rows then bind
     * the full field set, including icons, header views and all four user tap areas.
     */
    public CommonAdapter<GiftBean> initAdapter2() {
        return new CommonAdapter<GiftBean>(activity, R.layout.gift_list_item, userGiftBeanList) {

            @Override
            protected void convert(ViewHolder holder, GiftBean giftBean, int position) {


                // Each branch sets the visibility of both containers, because a reused row can
                // move between position 0 and later positions.
                if (position == 0) {
                    holder.getViewById(R.id.gift_p_2).setVisibility(View.GONE);
                    holder.getViewById(R.id.gift_p_1).setVisibility(View.VISIBLE);

                    holder.getViewById(R.id.gift_content).setSelected(true);
                    holder.getViewById(R.id.gift_zhufu_image).setBackgroundResource(R.drawable.gift_zhufu_icon_select_1);
                } else {
                    holder.getViewById(R.id.gift_p_1).setVisibility(View.GONE);
                    holder.getViewById(R.id.gift_p_2).setVisibility(View.VISIBLE);

                    holder.getViewById(R.id.gift_content).setSelected(false);
                    holder.getViewById(R.id.gift_zhufu_image).setBackgroundResource(R.drawable.gift_zhufu_icon_select_2);
                }


                holder.setText(R.id.gift_jb, giftBean.getSpend() + "金币");

                holder.setText(R.id.gift_s_tv_name, giftBean.getOutUserNickName());
                if (giftBean.getOutUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserVGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_1, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_1, giftBean.getOutUserMGrade());
                    holder.setBackground(R.id.tv_grade_1, R.mipmap.bg_mei);
                }

                holder.setText(R.id.gift_g_tv_name, giftBean.getInUserNickName());
                if (giftBean.getInUserSex() == 1) {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_boy);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserVGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_hao);
                } else {
                    holder.setBackground(R.id.tv_age_2, R.drawable.find_girl);
                    holder.setText(R.id.tv_grade_2, giftBean.getInUserMGrade());
                    holder.setBackground(R.id.tv_grade_2, R.mipmap.bg_mei);
                }
                holder.setText(R.id.tv_age_1, giftBean.getOutUserAge() == 0 ? "20" : "" + giftBean.getOutUserAge());
                holder.setText(R.id.tv_age_2, giftBean.getInUserAge() == 0 ? "20" : "" + giftBean.getInUserAge());

                GlideUtil.loadImageFitCenter(giftBean.getGiftIcon(),
                        holder.getConvertView().getContext(),
                        (ImageView) holder.getViewById(R.id.gift_image));


                HeaderView header1 = (HeaderView) holder.getViewById(R.id.header1);
                HeaderView header2 = (HeaderView) holder.getViewById(R.id.header2);
                header1.setHeader(giftBean.getOutUserIcon());
                header2.setHeader(giftBean.getInUserIcon());
                header1.setLevel(giftBean.getOutUserIsHost() == 1 ? 0 : giftBean.getOutUserIsVip() == 1 ? giftBean.getOutVipLevel() : 0);
                header2.setLevel(giftBean.getInUserIsHost() == 1 ? 0 : giftBean.getInUserIsVip() == 1 ? giftBean.getInVipLevel() : 0);
                if (giftBean.getIsLike() == 1) {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(true);
                    holder.setText(R.id.gift_zhufu_tv, "已祝福");
                } else {
                    holder.getViewById(R.id.gift_zhufu_image).setSelected(false);
                    holder.setText(R.id.gift_zhufu_tv, "祝福");
                }


                Date date = DateUtil.parseDate(giftBean.getCreateTime(), "yyyy-MM-dd'T'HH:mm:ss");
                if (date != null) {
                    holder.setText(R.id.gift_create_time_tv, TimeUtil.getTimeFormatText(date.getTime()));
                }
                // The selected state is set in both cases for the same reason as the container
                // visibility above.
                if (position == 0) {
                    holder.getViewById(R.id.gift_create_time_tv).setSelected(true);
                } else {
                    holder.getViewById(R.id.gift_create_time_tv).setSelected(false);
                }
                holder.setOnClickListener(R.id.gift_zhufu_p, new ZhufuListenr(position));
                holder.setTag(R.id.gift_zhufu_p, giftBean);

                holder.setOnClickListener(R.id.gift_user_left_info_p, leftListener);
                holder.setOnClickListener(R.id.gift_user_left_logo_p, leftListener);
                holder.setOnClickListener(R.id.gift_user_right_info_p, rightListener);
                holder.setOnClickListener(R.id.gift_user_right_logo_p, rightListener);

                holder.setTag(R.id.gift_user_left_info_p, giftBean);
                holder.setTag(R.id.gift_user_left_logo_p, giftBean);
                holder.setTag(R.id.gift_user_right_info_p, giftBean);
                holder.setTag(R.id.gift_user_right_logo_p, giftBean);

                setLikeInfo(holder, giftBean);
            }

            // Applies the same rules as setLikeInfo in initAdapter: it hides everything when
            // likeInfo is missing or its size is 0, and otherwise fills five slots.
            private void setLikeInfo(ViewHolder holder, GiftBean giftBean) {
                GiftBean.GiftLikeInfo likeInfo = giftBean.getLikeInfo();

                TextView zhufuCount = (TextView) holder.getViewById(R.id.gift_zhufu_count);
                LinearLayout likeLayout = (LinearLayout) holder.getViewById(R.id.gift_like_p);

                if (likeInfo == null || likeInfo.getSize() == 0) {
                    zhufuCount.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                    return;
                }
                holder.setText(R.id.gift_zhufu_count, likeInfo.getSize() + "人祝福");

                ArrayList<String> userIcons = likeInfo.getIconList();

                int userIconsSize = userIcons.size();


                for (int i = 0; i < 5; i++) {
                    View childAt = likeLayout.getChildAt(i);
                    if (i < userIconsSize) {
                        childAt.setVisibility(View.VISIBLE);
                        if (childAt instanceof ImageView) {
                            GlideUtil.loadImage(userIcons.get(i), mContext, (ImageView) childAt);
                        }
                    } else {
                        likeLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                zhufuCount.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Returns the nickname read in initExtra, or null if there was no bundle or no such key.
     */
    public String getNickname() {
        return nickname;
    }

    //赠送祝福接口
    private void giftDz(View view, final GiftBean giftBean, final int position) {
        // Sends the zhufu toggle for the bean's spendId. The response body decides whether the
        // zhufu was added or removed, and the result is written to the tapped view, the bean and,
        // if the bean is still in place, the list row.
        ApiManager.giftWallDZ(giftBean.getSpendId(), new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String json) {

                // A null body is ignored before the view check, so no toast is shown for it.
                if (json == null) {
                    return;
                }

                if (getView() == null) {
                    return;
                }

                TextView zhufuTextView = (TextView) view.findViewById(R.id.gift_zhufu_tv);
                View zhufuImageView = view.findViewById(R.id.gift_zhufu_image);

                // Any body containing the quoted token add counts as added; any other non-null
                // body counts as removed and sets isLike to 2, which the binding code treats like
                // every value other than 1.
                if (json.contains("\"add\"")) {//"add"
                    getView().showToast("祝福成功");
                    // The clicked view may have been rebound to another bean while the request was
                    // in flight. The view and the bean are therefore changed only if the view's
                    // tag is still this bean, but the toast is shown either way.
                    if (view.getTag() == giftBean) {
                        zhufuImageView.setSelected(true);
                        giftBean.setIsLike(1);
                        zhufuTextView.setText("已祝福");
                    }
                } else {
                    getView().showToast("取消祝福");
                    if (view.getTag() == giftBean) {
                        zhufuImageView.setSelected(false);
                        giftBean.setIsLike(2);
                        zhufuTextView.setText("祝福");
                    }
                }
                // The position was captured at bind time. After a refresh or on a shorter list it
                // may be out of range or point at a different bean, and in either case updateZhufu
                // is skipped.
                if (position >= userGiftBeanList.size()) {
                    return;
                }
                //如果等于，说明没变化
                if (userGiftBeanList.get(position) != giftBean) {
                    return;
                }
                getView().updateZhufu(position);


            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                // On failure only a generic toast is shown; the bean and the view keep their
                // previous state.
                getView().showToast("发生错误了！");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Holds the row position from bind time, while the bean is read from the clicked view's tag at
     * click time; both are passed to giftDz together.
     */
    class ZhufuListenr implements View.OnClickListener {
        private int position;

        public ZhufuListenr(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The cast relies on the bind code setting a GiftBean tag on gift_zhufu_p together
            // with this listener.
            Object tag = v.getTag();
            GiftBean giftBean = (GiftBean) tag;
            giftDz(v, giftBean, position);
        }
    }
}
