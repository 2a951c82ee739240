/*
 * Loads a discovery payload that holds two host lists and shows up to four entries picked from
 * them at random. loadData parses the response into findXunXunBean, and when both lists are
 * present localRefresh rebuilds findList from it. The adapter is built over that same findList, so
 * the view's notifyChanged shows the new picks. Calling localRefresh again picks anew from the
 * stored bean without a request. onRefresh and loadMoreData both go through loadData, which sends
 * no page number.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.bean.FindXunXunBean;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.contract.FindXunXunContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FindXunXunPresenter extends BasePresenter<FindXunXunContract.IView>
        implements FindXunXunContract.IPresenter {

    /**
     * Shared list: localRefresh fills it, the adapter renders it, and getFindHotBean indexes it.
     */
    private List<FindHotBean> findList = new ArrayList<>();
    private int page = 1;
    private boolean isLast = false;
    private int type = 1;
    private Activity mContext;
    private List<Integer> indexs = new ArrayList<>(4);
    Random random = new Random();
    /**
     * The last parsed response, kept so localRefresh can pick again from it.
     */
    FindXunXunBean findXunXunBean;

    public FindXunXunPresenter(Activity activity) {
        mContext = new WeakReference<>(activity).get();
    }


    @Override
    public void initExtra(Bundle bundle) {
        if (bundle != null) {
            this.type = bundle.getInt("type");
        }
    }

    @Override
    public void loadData(final boolean isRefresh) {


        // The request takes no page, so each load replaces findList through localRefresh instead
        // of adding to it.
        ApiManager.getFindList(new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String result) {
                Log.v("getFindListonSuccess", result);
                if (null == getView()) return;
                // On refresh the list is emptied and the view notified before parsing, so old
                // entries vanish even when the new payload has no lists.
                if (isRefresh) {
                    findList.clear();
                    getView().notifyData();
                }
                findXunXunBean = GsonUtil.GsonToBean(result, FindXunXunBean.class);


                // If either list is missing, the empty state is shown; lists that are empty but
                // present still go to the content path.
                if (findXunXunBean.getHighHostUserList() == null || findXunXunBean.getLowerHostUserList() == null) {
                    getView().showEmpty();
                } else {
                    getView().showContent();

                    localRefresh();

                    getView().notifyChanged();
                    getView().removeFooterView();
                }


            }

            @Override
            public void onFailed(int code, String error) {
                if (null == getView()) return;
                getView().showError();
                getView().showToast(error);
            }

            @Override
            public void onAfter() {
                if (null == getView()) return;
                getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        Log.e(type + "loadMoreData");
        if (null == getView()) return;
        if (!isLast) {
            getView().showFooterLoadingView();
            // page is advanced here but is not sent with the request.
            ++page;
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

    public void localRefresh() {

        if (findXunXunBean == null) {
            return;
        }

        if (findXunXunBean.getLowerHostUserList() == null || findXunXunBean.getHighHostUserList() == null) {

        } else {

            int lowerHost = findXunXunBean.getLowerHostUserList().size();
            int highHost = findXunXunBean.getHighHostUserList().size();

            // Holds at most four entries, two from each list.
            List<FindHotBean> list = new ArrayList<>(4);

            // A list with more than two entries yields two random picks; a list with two or fewer
            // is taken whole. High entries always come first, so 5 high and 1 low entries give two
            // random high entries followed by the single low one.
            if (highHost > 2) {
                initRandomNumber(highHost, findXunXunBean.getHighHostUserList(), list);
            } else {
                list.addAll(findXunXunBean.getHighHostUserList());
            }
            if (lowerHost > 2) {
                initRandomNumber(lowerHost, findXunXunBean.getLowerHostUserList(), list);
            } else {
                list.addAll(findXunXunBean.getLowerHostUserList());
            }

            // The list is replaced in place rather than reassigned because the adapter holds this
            // same list.
            findList.clear();
            findList.addAll(list);

        }

    }

    // Picks one random entry, then a second one from before it (or index 1 when the first was index 0)
    private void initRandomNumber(int size, List<FindHotBean> findXunXunBeans, List<FindHotBean> list) {
        // Example: with size 5 and index 3, the second pick comes from indexes 0 to 2, so the two
        // picks always differ and lower indexes are more likely to be picked second.
        int index = random.nextInt(size);
        list.add(findXunXunBeans.get(index));

        if (index > 0) {
            list.add(findXunXunBeans.get(random.nextInt(index)));
        } else {
            if (size > 2) {
                // index is 0 here, so this always picks index 1; callers pass only sizes above 2,
                // so the size check always holds.
                list.add(findXunXunBeans.get(1 + random.nextInt(index + 1)));
            }
        }


    }

    @Override
    public void loadBanner() {

    }

    @Override
    public CommonAdapter<FindHotBean> initAdapter() {
        return new CommonAdapter<FindHotBean>(mContext, R.layout.item_rv_findxx, findList) {
            @Override
            protected void convert(ViewHolder holder, FindHotBean item, int position) {
                // The image comes from the first cover entry, else userCoverUrl, else icon when
                // picUrl is empty, else picUrl.
                if (item.getUserCoverUrlList() != null && item.getUserCoverUrlList().size() > 0) {
                    holder.setImageByGlide(R.id.iv_bg, ((MyCoverBean) item.getUserCoverUrlList().get(0)).getCoverUrl());
                } else if (TextUtil.notNull(item.getUserCoverUrl())) {
                    holder.setImageByGlide(R.id.iv_bg, item.getUserCoverUrl());
                } else if (TextUtil.isNull(item.getPicUrl())) {
                    holder.setImageByGlide(R.id.iv_bg, item.getIcon());
                } else {
                    holder.setImageByGlide(R.id.iv_bg, item.getPicUrl());
                }
                holder.setText(R.id.tv_nickname, item.getNickName());
                holder.setText(R.id.tv_age, item.getAge() + "");
                // A sex value of 1 gets the boy background, and any other value gets the girl
                // background.
                if (item.getSex() == 1) {
                    holder.setBackground(R.id.tv_age, R.mipmap.sex_boy);
                } else {
                    holder.setBackground(R.id.tv_age, R.mipmap.sex_girl);
                }
                // The colour span covers only the price text: a price of "30" gives "30寻币/分钟" with
                // characters 0 and 1 shown in white.
                SpannableStringBuilder price = new SpannableStringBuilder(item.getVideoPrice() + "寻币/分钟");
                price.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)),
                        0, item.getVideoPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getViewById(R.id.tv_price)).setText(price);

                // Only an isLine value of 4 shows the closed video icon.
                if (item.getIsLine() != 4) {
                    holder.setBackgroundRes(R.id.iv_state, R.mipmap.c_video_icon);
                } else {
                    holder.setBackgroundRes(R.id.iv_state, R.mipmap.c_video_close_icon);
                }

                ImageView iv_host_level = (ImageView) holder.getViewById(R.id.iv_host_level);
                // The level badge loads only when the item layout contains iv_host_level.
                if (iv_host_level != null) {
                    GlideUtil.loadImageFitCenter(item.getHostUserLevelVo().getHostUserGradePic(),
                            iv_host_level.getContext(), iv_host_level);
                }
            }
        };
    }

    //检索item用
    public FindHotBean getFindHotBean(int position) {
        // position must lie within findList, the same list the adapter shows.
        return findList.get(position);
    }

    public int getType() {
        return type;
    }


}
