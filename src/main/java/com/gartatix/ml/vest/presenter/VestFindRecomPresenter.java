/*
 * Presents a paged list of profiles fetched with a list kind chosen by the constructor, 50 per
 * page, and lets the user follow or unfollow each one from its row. Each fetched item gets a
 * random distance string ending in "km", a random zhaobei letter and a random tag before being
 * appended to findHotBeanList, which the adapter from initAdapter renders. onRefresh resets page
 * to 1 and loadMoreData advances it unless isLast is set. Follow state and follower counts in rows
 * come from the SharedPreferences file "miban_cache" keyed by user id, updated locally on each tap
 * alongside the addConcern or deleteConcern request.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VFindHotBean;
import com.gartatix.ml.vest.contract.FindRecomContract;
import com.gartatix.ml.vest.data.ApiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VestFindRecomPresenter extends BasePresenter<FindRecomContract.IView> implements FindRecomContract.IPresenter {
    /**
     * Declared as FindHotBean but filled only with VFindHotBean items by loadData, which the
     * adapter relies on when it casts.
     */
    private List<FindHotBean> findHotBeanList = new ArrayList<>();
    private Activity activity;
    private int page = 1;
    private boolean isLast = false;
    private String[] zhaobei = {"B", "C", "D"};
    private String[] type = new String[]{"学生妹", "风骚", "丝袜诱惑", "寂寞少女", "御姐", "教师", "健身", "可爱", "成熟姐姐", "陪聊", "喜欢帅哥", "喝酒聊天", "唱歌", "难过了", "制服控", "情感", "勾魂", "知心姐姐诶", "陪伴", "性感", "丰满", "声优", "熟女", "旅行"};

    /**
     * List kind passed to getFindHotList; the default 2 is always replaced by the constructor
     * argument.
     */
    int getType = 2;

    public VestFindRecomPresenter(Activity activity, int getType) {
        this.activity = new WeakReference<>(activity).get();
        this.getType = getType;
    }


    //获取列表
    @Override
    public void loadData(final boolean isRefresh) {
        // Set true before the request and left true if it fails or the first page is empty, so
        // loadMoreData then shows the end footer; page is not rolled back on failure, and only
        // onRefresh resumes loading.
        isLast = true;
        ApiManager.getFindHotList(getType, page, 50, new SimpleCallback() {
            @Override
            public void onSuccess(String josn) {
                if (getView() == null) {
                    return;
                }
                if (isRefresh) {
                    findHotBeanList.clear();
                    getView().notifyData();
                }
                List<VFindHotBean> hots = GsonUtil.GsonToList(josn, VFindHotBean.class);
                for (int i = 0; i < hots.size(); i++) {
                    // A draw of 37 becomes "3.7km"; the unit is part of the stored string here,
                    // unlike the city list.
                    hots.get(i).setJuli((double) RandomUtil.getRandomNumInRange(5, 200) / 10 + "km");
                    hots.get(i).setZhaobei(zhaobei[RandomUtil.getRandomNumInRange(0, zhaobei.length - 1)]);
                    hots.get(i).setBiaoqian(type[RandomUtil.getRandomNumInRange(0, type.length - 1)]);
                }

                if (hots.size() == 0 && page == 1) {
                    //显示空
                    getView().showEmpty();
                } else {
                    findHotBeanList.addAll(hots);
                    getView().showContent();
                    // Start position is the new size minus this page's size, e.g. 50 existing plus
                    // 50 new inserts at 50.
                    getView().notifyItemRangeInserted(findHotBeanList.size() - hots.size(), hots.size());
                    getView().removeFooterView();
                    isLast = hots.size() < 50;

                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailed(int errorcode, String msg) {
                if (getView() != null) {
                    //显示错误
                    getView().showError();
                    getView().showToast(msg);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (getView() == null) {
            return;
        }
        if (!isLast) {
            getView().showFooterLoadingView();
            page++;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }


    @Override
    public CommonAdapter<FindHotBean> initAdapter() {
        return new CommonAdapter<FindHotBean>(activity, R.layout.vest_item_rv_hot, findHotBeanList) {
            @Override
            protected void convert(ViewHolder holder, final FindHotBean findHotBean, int position) {
                // The cast holds because findHotBeanList only receives VFindHotBean items.
                final VFindHotBean vFindHotBean = ((VFindHotBean) findHotBean);
                holder.setImageByGlide(R.id.civ_pic, TextUtil.isNull(findHotBean.getPicUrl()) ? findHotBean.getIcon() : findHotBean.getPicUrl());
                // civ_pic prefers picUrl and civ_pic2 prefers icon, each falling back to the other
                // when empty.
                holder.setImageByGlide(R.id.civ_pic2, TextUtil.isNull(findHotBean.getIcon()) ? findHotBean.getPicUrl() : findHotBean.getIcon());
                holder.setText(R.id.tv_name, findHotBean.getNickName());
                holder.setText(R.id.vest_user_info, findHotBean.getSignature());
                holder.setText(R.id.vest_tv_age, findHotBean.getAge() + "");
                // Shows the cached count when one was saved, otherwise the server's fansSum.
                int fans = getCacheFans(vFindHotBean.getUserId(), vFindHotBean.getFansSum(), activity);
                holder.setText(R.id.vest_follow_tv, fans + "");


                // The follow image is set from the cached follow state on every bind.
                if (!getCacheisFollow(vFindHotBean.getUserId(), activity)) {
                    holder.setImageResource(R.id.vest_follow_image, R.mipmap.vest_no_follow);

                } else {
                    holder.setImageResource(R.id.vest_follow_image, R.mipmap.vest_heart_icon);
                }
                String city = vFindHotBean.getCity();
                // A null or empty city shows the fallback label instead.
                holder.setText(R.id.vest_user_c_adder, city == null || city.length() == 0 ? "其他" : city);

                holder.setOnClickListener(R.id.vest_follow_layout2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // State is read again at tap time because earlier taps on this row may
                        // have changed the cache since bind.
                        int fans = getCacheFans(vFindHotBean.getUserId(), vFindHotBean.getFansSum(), view.getContext());
                        if (getCacheisFollow(vFindHotBean.getUserId(), view.getContext())) {
                            // parseInt throws NumberFormatException on a non-numeric user id
                            // before any cache change.
                            deleteConcern(Integer.parseInt(vFindHotBean.getUserId()));
                            // The count changes locally at once without waiting for the response,
                            // e.g. cached 10 becomes 9, and is not restored if the request fails.
                            fans = fans - 1;
                            saveCacheFollow(vFindHotBean.getUserId(), false, view.getContext());
                            holder.setImageResource(R.id.vest_follow_image, R.mipmap.vest_no_follow);
                            saveCacheFans(vFindHotBean.getUserId(), fans, view.getContext());
                        } else {
                            addConcern(Integer.parseInt(vFindHotBean.getUserId()));
                            saveCacheFollow(vFindHotBean.getUserId(), true, view.getContext());
                            holder.setImageResource(R.id.vest_follow_image, R.mipmap.vest_heart_icon);
                            saveCacheFans(vFindHotBean.getUserId(), fans + 1, view.getContext());

                        }

                        // Re-read from the cache so the text shows the value just saved.
                        int fans2 = getCacheFans(vFindHotBean.getUserId(), vFindHotBean.getFansSum(), activity);
                        holder.setText(R.id.vest_follow_tv, fans2 + "");
                    }
                });
            }
        };
    }

    @Override
    public FindHotBean getFindHotBean(int position) {
        return findHotBeanList.get(position);
    }

    //关注用户
    public void addConcern(int userId) {
        // The follower is the logged-in user; success and failure only show a toast and never
        // touch the cache.
        com.gartatix.ml.api.ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), userId + "", new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                if (getView() == null) {
                    return;
                }
                getView().showToast("关注成功");

            }

            @Override
            public void onFailed(int i, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(msg);
            }


            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    //取消关注用户
    public void deleteConcern(int userId) {
        // Mirrors addConcern for unfollowing; the cache was already changed by the caller before
        // this request returns.
        com.gartatix.ml.api.ApiManager.deleteConcern(UserUtils.getUserInfo().getUserId(), userId + "", new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                if (getView() == null) {
                    return;
                }
                getView().showToast("取消关注");

            }

            @Override
            public void onFailed(int i, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(msg);
            }


            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }


    // 按用户缓存的粉丝数和关注状态


    public int getCacheFans(String id, int fans, Context context) {
        // Key is "idfans" plus id; the fans argument is returned when nothing was saved, so the
        // first toggle starts from the server count.
        return context.getSharedPreferences("miban_cache", Context.MODE_PRIVATE).getInt("idfans" + id, fans);
    }


    public boolean getCacheisFollow(String id, Context context) {
        // Defaults to false, so a user never toggled on this device shows as not followed whatever
        // the server holds.
        return context.getSharedPreferences("miban_cache", Context.MODE_PRIVATE).getBoolean("idfollow" + id, false);
    }


    public void saveCacheFollow(String id, boolean isFoow, Context context) {
        // commit writes synchronously on the calling thread, which is the UI thread for clicks.
        context.getSharedPreferences("miban_cache", Context.MODE_PRIVATE).edit().putBoolean("idfollow" + id, isFoow).commit();
    }

    public void saveCacheFans(String id, int fans, Context context) {
        // Stores the count the caller computed; nothing here keeps it from going below zero.
        context.getSharedPreferences("miban_cache", Context.MODE_PRIVATE).edit().putInt("idfans" + id, fans).commit();
    }

}
