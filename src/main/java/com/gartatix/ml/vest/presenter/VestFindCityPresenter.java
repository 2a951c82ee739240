/*
 * Presents a paged list of profiles fetched with list kind 4, 50 per page, to two adapters. Every
 * fetched item goes into findHotBeanList, and items at even indices above zero of each page also
 * go into findHotBeanList2. Before storage each item gets a random distance string, a random
 * zhaobei letter and a random tag from type. onRefresh resets page to 1 and clears both lists,
 * loadMoreData advances page unless isLast is set, and a failed non-refresh load rolls page back.
 * getState and getIsVip look up one user's call state or the current user's VIP flag and pass the
 * result to the view.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VFindHotBean;
import com.gartatix.ml.vest.contract.VFindCityContract;
import com.gartatix.ml.vest.data.ApiManager;
import com.gartatix.ml.vest.util.CityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//附近的人
public class VestFindCityPresenter extends BasePresenter<VFindCityContract.IView> implements VFindCityContract.IPresenter {
    /**
     * Backs the adapter built by initAdapter, which holds this same list instance, so it is only
     * changed in place with clear and addAll, never reassigned.
     */
    private List<VFindHotBean> findHotBeanList = new ArrayList<>();
    /**
     * Backs the adapter built by initAdapter2; it holds a subset of the items in findHotBeanList,
     * picked by index in loadData.
     */
    private List<VFindHotBean> findHotBeanList2 = new ArrayList<>();
    private Activity activity;
    private int page = 1;
    /**
     * Recomputed after each successful non-empty response as fewer than 50 items arrived; while
     * true, loadMoreData shows the end footer instead of requesting.
     */
    private boolean isLast = false;
    /**
     * Read once in the constructor; the adapter only passes it to TextUtil.notNull, and the row
     * label shows the distance instead.
     */
    private String city = "";
    private String[] zhaobei = {"B", "C", "D"};
    private String[] type = new String[]{"学生妹", "风骚", "丝袜诱惑", "寂寞少女", "御姐", "教师", "健身", "可爱", "成熟姐姐", "陪聊", "喜欢帅哥", "喝酒聊天", "唱歌", "难过了", "制服控", "情感", "勾魂", "知心姐姐诶", "陪伴", "性感", "丰满", "声优", "熟女", "旅行"};

    public VestFindCityPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
        city = CityUtil.getLocalCity(activity);
    }


    //获取列表
    @Override
    public void loadData(final boolean isRefresh) {
        // Requests list kind 4 at the current page with page size 50; callers set page first, as
        // onRefresh and loadMoreData do.
        ApiManager.getFindHotList(4, page, 50, new SimpleCallback() {
            @Override
            public void onSuccess(String josn) {
                if (getView() == null) {
                    return;
                }
                // Lists are cleared only when the refresh response arrives, so old rows stay
                // visible during the request; notifyData tells the adapter before new rows are
                // inserted.
                if (isRefresh) {
                    findHotBeanList.clear();
                    findHotBeanList2.clear();
                    getView().notifyData();
                }
                List<VFindHotBean> hots = GsonUtil.GsonToList(josn, VFindHotBean.class);
                for (int i = 0; i < hots.size(); i++) {
                    // The integer draw is divided by 10 as a double, so a draw of 37 becomes the
                    // string "3.7"; the adapter appends "km ".
                    hots.get(i).setJuli((double) RandomUtil.getRandomNumInRange(5, 200) / 10 + "");
                    hots.get(i).setZhaobei(zhaobei[RandomUtil.getRandomNumInRange(0, zhaobei.length - 1)]);
                    hots.get(i).setBiaoqian(type[RandomUtil.getRandomNumInRange(0, type.length - 1)]);
                    // Takes indices 2, 4, 6 and so on of this page only, since i restarts at 0 for
                    // each response; a page of 7 items adds three to findHotBeanList2.
                    if (i != 0 && (i % 2) == 0) {
                        findHotBeanList2.add(hots.get(i));
                    }
                }

                // Only an empty first page shows the empty state; an empty later page goes to the
                // else branch, inserts zero rows and sets isLast because 0 < 50.
                if (hots.size() == 0 && page == 1) {
                    //显示空
                    getView().showEmpty();
                } else {
                    findHotBeanList.addAll(hots);
                    getView().showContent();
                    // Start position is the new size minus this page's size, e.g. 50 existing plus
                    // 20 new inserts 20 rows at position 50; findHotBeanList2 gets no range
                    // notification here.
                    getView().notifyItemRangeInserted(findHotBeanList.size() - hots.size(), hots.size());
                    getView().removeFooterView();
                    // A full page of 50 leaves isLast false, so the next loadMoreData may fetch an
                    // empty page before loading stops.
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
                // Undoes the increment made by loadMoreData so the next attempt asks for the same
                // page again; a refresh already uses page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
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
        // page is incremented before loadData because the request reads page when it is sent.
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
    public CommonAdapter<VFindHotBean> initAdapter() {
        return new CommonAdapter<VFindHotBean>(activity, R.layout.vest_item_rv_findcity1, findHotBeanList) {
            @Override
            protected void convert(ViewHolder holder, VFindHotBean bean, int position) {
                // Uses picUrl when TextUtil.isNull reports it empty-free, otherwise falls back to
                // icon.
                GlideUtil.loadUserHeaderImage(TextUtil.isNull(bean.getPicUrl()) ? bean.getIcon() : bean.getPicUrl(), holder.getConvertView().getContext(), (ImageView) holder.getViewById(R.id.civ_header));
                holder.setText(R.id.tv_name, bean.getNickName());
                holder.setText(R.id.vest_tv_age, bean.getAge() + "");
                holder.setText(R.id.tv_desc, bean.getSignature());
                TextUtil.notNull(city);
                holder.setText(R.id.tv_city, bean.getJuli() + "km ");


            }
        };
    }

    /**
     * type 1 checks receiveCall, any other value checks receiveVideo; both also need lineStatus 1,
     * else the view gets null. If receiveVideo or lineStatus is absent the view is not called; a
     * missing receiveCall makes getBoolean throw JSONException, which is printed, with the same
     * result.
     */
    public void getState(final String userid, final int type) {
        com.gartatix.ml.api.ApiManager.getUserState(userid, new SimpleCallback() {
            @Override
            public void onSuccess(String josn) {
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(josn);
                    if (jsonObject.has("receiveVideo") && jsonObject.has("lineStatus")) {
                        boolean receiveCall = jsonObject.getBoolean("receiveCall");
                        boolean receiveVideo = jsonObject.getBoolean("receiveVideo");
                        int lineStatus = jsonObject.getInt("lineStatus");
                        if (type == 1) {
                            if (receiveCall && lineStatus == 1) {
                                getView().call(userid);
                            } else {
                                getView().call(null);
                            }
                        } else {
                            if (receiveVideo && lineStatus == 1) {
                                getView().video(userid);
                            } else {
                                getView().video(null);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFailed(int errorcode, String msg) {
            }
        });
    }

    //判断是否为VIP
    public void getIsVip(final boolean isCall, final String userId) {

        // Queries the logged-in user's info, not userId; isCall and userId are passed through
        // unchanged so the view knows which action to continue. Failure is only logged and the
        // view is not told.
        com.gartatix.ml.api.ApiManager.getUserInfo(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String josn) {
                UserInfoBean info = GsonUtil.GsonToBean(josn, UserInfoBean.class);

                if (getView() != null) {
                    // An isVip value of 1 maps to true, any other value to false.
                    getView().isVip(info.getIsVip() == 1, isCall, userId);
                }
            }

            @Override
            public void onFailed(int errorcode, String msg) {
                Log.e(msg);
            }

            @Override
            public void onAfter() {
            }
        });

    }

    @Override
    public VFindHotBean getFindHotBean(int position) {
        // Indexes findHotBeanList; a position outside it throws IndexOutOfBoundsException.
        return findHotBeanList.get(position);
    }

    /**
     * Indexes findHotBeanList2, whose positions differ from findHotBeanList because it holds only
     * the picked subset.
     */
    public FindHotBean getFindHotBean2(int position) {
        return findHotBeanList2.get(position);
    }


    /**
     * Binds only avatar and name from findHotBeanList2, using the same picUrl-then-icon choice as
     * initAdapter.
     */
    public CommonAdapter<VFindHotBean> initAdapter2() {
        return new CommonAdapter<VFindHotBean>(activity, R.layout.vest_item_rv_findcity_t, findHotBeanList2) {
            @Override
            protected void convert(ViewHolder holder, VFindHotBean bean, int position) {
                GlideUtil.loadUserHeaderImage(TextUtil.isNull(bean.getPicUrl()) ? bean.getIcon() : bean.getPicUrl(), holder.getConvertView().getContext(), (ImageView) holder.getViewById(R.id.civ_header));
                holder.setText(R.id.tv_name, bean.getNickName());
            }
        };
    }
}
