/*
 * Drives a community feed screen: it fetches pages of posts for one of several list modes, feeds
 * them to the CommunityContract view, and builds the grid adapter and a header adapter of hot
 * users. The mode and user come from the extras read in initExtra; onRefresh restarts at page 1 in
 * the starting mode, and loadMoreData moves to the next page. In the discover mode it also fetches
 * ads on the first page and splices them into the feed as made-up posts marked with findId -1,
 * which the grid adapter sizes differently. Follow, unfollow and like requests report back to the
 * view, and most callbacks stop early once the view is detached.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.AdBean;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.CommunityContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.LocationUtils;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid adapter and header adapter wrap the list and findList fields directly, so the view
 * refreshes them through setNewData, addData and setNewHeaderData.
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.IView> implements CommunityContract.IPresenter {
    /**
     * Backing list of the grid adapter built in initAdapter; it holds feed posts and, in discover
     * mode, ad rows inserted by loadData.
     */
    private List<DynamicListBean.ListBean> list = new ArrayList<>();
    /**
     * Full hot-user list from loadHeader; the header adapter is given this list, and randomGet
     * picks a few of its entries for the view.
     */
    private List<FindHotBean> findList = new ArrayList<>();
    /**
     * Ads from loadAD; each ad's advertPlace is a 1-based position in the whole feed, matched to a
     * page in the discover callback.
     */
    private List<AdBean> adList = new ArrayList<>();
    /**
     * Used for screen size, the location lookup and starting MyInfoActivity from the header
     * adapter.
     */
    private Activity mContext;
    /**
     * Pages are requested 10 items at a time; page 1 marks a fresh load, and ads and empty states
     * are only handled there.
     */
    private int page = 1;//列表请求页数
    /**
     * Mode actually requested by loadData; loadHeader can switch it to FIND while rawType keeps
     * the mode the screen was opened with.
     */
    private int type=FIND;//1.发现 2.关注 3.附近 其他.其他用户
    /**
     * Only sent by the fallback branch of loadData, the one for a single user's posts.
     */
    private String userId;
    /**
     * Last known position; if no location is found, the previous values (0.0 at first) are still
     * sent.
     */
    private double latitude,longitude;
    /**
     * Width of one grid column in pixels: half of the screen width minus 15dp. For a 1080px screen
     * at density 3 this is (1080 - 45) / 2 = 517.
     */
    private int picWidth;
    /**
     * OTHER is the distance-based list, the mode that the adapter checks as the literal 3.
     */
    private static final int FIND=1,OTHER=3,ATTENTION=2;
    /**
     * Mode taken from the extras; onRefresh restores type from it, and it decides whether ads are
     * loaded and which empty state is shown.
     */
    private int rawType=FIND;

    /**
     * The column width is computed once here, so later screen size changes are not picked up.
     */
    public CommunityPresenter(Activity mContext) {
        this.mContext = new WeakReference<>(mContext).get();
        picWidth=(DensityUtil.getScreenWidth(this.mContext)-DensityUtil.dip2px(15, this.mContext))/2;
    }


    /**
     * Must run before the first loadData; with null extras the screen stays in discover mode with
     * no userId.
     */
    @Override
    public void initExtra(Bundle extra) {
        if(extra!=null){
            // A missing "type" key gives 0, which matches no named mode and so falls to the
            // single-user branch of loadData.
            type=extra.getInt("type");
            userId=extra.getString("userId");
            rawType=type;
        }
    }

    /**
     * Each post's image area is sized from its first source's aspect ratio, so posts need at least
     * one source entry.
     */
    @Override
    public BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder>(R.layout.item_rv_community, list) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListBean.ListBean item) {
                // Ad rows built in loadData have findId -1 and no size data, so they get a fixed
                // 1.2 height-to-width ratio.
                if(item.getFindId()==-1){
                    RelativeLayout ll_root=helper.getView(R.id.rl_pic);
                    ViewGroup.LayoutParams layoutParams=ll_root.getLayoutParams();
                    double height=1.2*picWidth;
                    layoutParams.height=(int)height;
                    ll_root.setLayoutParams(layoutParams);
                }else {
                    // Ratio is height over width of the first source, 1.2 when either value is
                    // missing. Example: 1080 wide by 1920 high gives 1.78, so with a 517px column
                    // the area is 920px tall.
                    double ratio = 1.2;
                    if (TextUtil.notNull(item.getSources().get(0).getHeight()) && TextUtil.notNull(item.getSources().get(0).getWidth())) {
                        ratio = Double.parseDouble(item.getSources().get(0).getHeight()) / Double.parseDouble(item.getSources().get(0).getWidth());
                    }
                    // Clamping to 0.5..2 keeps very tall or very wide media from making cells too
                    // tall or too flat.
                    if(ratio>2){
                        ratio=2;
                    }else if(ratio<0.5){
                        ratio=0.5;
                    }

                    RelativeLayout ll_root=helper.getView(R.id.rl_pic);
                    ViewGroup.LayoutParams layoutParams=ll_root.getLayoutParams();
                    double height=ratio*picWidth;
                    layoutParams.height=(int)height;
                    ll_root.setLayoutParams(layoutParams);
                }
                // Source type 2 is shown from its video thumbnail with the iv_video overlay
                // visible; other types load the source URL directly and hide the overlay.
                if(item.getSourceType()==2){
                    GlideUtil.loadImage(item.getSources().get(0).getVideoImgUrl(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_pic));
                    helper.setGone(R.id.iv_video,true);
                }else {
                    GlideUtil.loadImage(item.getSources().get(0).getFindSourceUrl(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_pic));
                    helper.setGone(R.id.iv_video,false);
                }
                helper.setText(R.id.tv_title, item.getFindTitle());
                GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.civ_header));
                helper.setText(R.id.tv_name, item.getNickName());
                // In the distance mode the counter shows the post's distance with a city icon and
                // gets no click listeners; other modes show the like state and count, and taps on
                // them go to the adapter's child click listener.
                if(type==3){
                    helper.setImageResource(R.id.iv_icon,R.mipmap.city);
                    helper.setText(R.id.tv_num, item.getDistance());
                }
                else {
                    // isLike 1 selects the zan1 icon, any other value zan2; ad rows are given
                    // isLike 2.
                    helper.setImageResource(R.id.iv_icon,( item.getIsLike() == 1?R.mipmap.zan1:R.mipmap.zan2));
                    helper.setText(R.id.tv_num, String.valueOf(item.getLikeNumber()));
                    helper.addOnClickListener(R.id.iv_icon);
                    helper.addOnClickListener(R.id.tv_num);
                }

            }
        };
    }

    /**
     * The follow button is reported through the adapter's child click listener, and tapping the
     * avatar opens that user's profile page.
     */
    @Override
    public BaseQuickAdapter<FindHotBean, BaseViewHolder> initHeaderAdapter() {
        return new BaseQuickAdapter<FindHotBean, BaseViewHolder>(R.layout.item_rv_emptyheader, findList) {
            @Override
            protected void convert(BaseViewHolder helper, FindHotBean item) {
                GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(),(ImageView) helper.getView(R.id.civ) );
                helper.setText(R.id.tv_name,item.getNickName());
                // The grade badge is only loaded when present; otherwise the recycled view keeps
                // whatever image it had.
                if(item.getHostUserLevelVo()!=null&&item.getHostUserLevelVo().getHostUserGradePic()!=null) {
                    Glide.with(helper.getConvertView().getContext()).load(item.getHostUserLevelVo().getHostUserGradePic()).into((ImageView) helper.getView(R.id.iv_start) );
                }
                // isFollow 1 shows the followed icon; addConcern and deleteConcern set it to 1 or
                // 2.
                helper.setImageResource(R.id.iv_concern,(item.getIsFollow()==1?R.mipmap.header_concern3:R.mipmap.header_concern1) );
                helper.addOnClickListener(R.id.iv_concern );
                helper.getView(R.id.civ).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyInfoActivity.start(item.getUserId(),(Activity) mContext);
                    }
                });
            }
        };
    }




    /**
     * 加载数据
     *
     * @param isRefresh true-刷新 false-加载更多
     */
    @Override
    public void loadData(boolean isRefresh) {
        //广告数据的请求
        if (rawType==FIND&&page == 1) {
            // Ads load only for a screen opened in discover mode and only on its first page; the
            // request runs on its own and fills adList when it returns.
            loadAD();
        }
        // Picks the request by the current mode; each branch loads 10 items on page and reports
        // either fresh data (isRefresh) or appended data to the view.
        if (type== FIND) {//发现动态列表
            ApiManager.getCommunityList(page, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // Stops here if the view is already detached, so nothing is sent to a
                            // destroyed screen.
                            if (getView() == null) return;
                            DynamicListBean bean = GsonUtil.GsonToBean(data, DynamicListBean.class);
                            // An empty first page shows the empty state only on a real discover
                            // screen; on a follow screen that fell back to discover (see
                            // loadHeader) the list is cleared instead.
                            if (bean.getList().size() == 0 && page == 1) {
                                if(rawType==FIND) {
                                    getView().showEmpty();
                                }else {
                                    getView().setNewData(null);
                                }
                            } else {
                                // Each ad whose place falls on this page becomes a post with
                                // findId -1, its image as the only source and its link kept in
                                // findTextContent.
                                for (int i = 0; i < adList.size(); i++) {
                                    // Page p holds places (p-1)*10+1 to p*10. Example: page 2
                                    // takes places 11..20, so an ad at place 15 belongs here.
                                    if (adList.get(i).getAdvertPlace() > (page - 1) * 10 && adList.get(i).getAdvertPlace() <= page * 10) {
                                        AdBean adBean = adList.get(i);
                                        DynamicListBean.ListBean listBean = new DynamicListBean.ListBean();
                                        listBean.setFindId(-1);
                                        DynamicListBean.ListBean.SourcesBean sourcesBean = new DynamicListBean.ListBean.SourcesBean();
                                        sourcesBean.setFindSourceUrl(adBean.getAdvertImg());
                                        List<DynamicListBean.ListBean.SourcesBean> sourcesBeans = new ArrayList<>();
                                        sourcesBeans.add(sourcesBean);
                                        listBean.setSources(sourcesBeans);
                                        listBean.setFindTitle(adBean.getAdvertDesc());
                                        listBean.setIcon(adBean.getAdvertIcon());
                                        listBean.setNickName(adBean.getAdvertNickName());
                                        listBean.setLikeNumber(adBean.getAdvertLike());
                                        listBean.setIsLike(2);
                                        listBean.setFindTextContent(adBean.getAdvertUrl());
                                        Log.e(adList.get(i).getAdvertPlace());
                                        Log.e(bean.getList().size());
                                        // The ad is inserted only if its slot is before the end of
                                        // the page; with place 15 on page 2 the offset is 5, so
                                        // the page must already have more than 5 items.
                                        if (adList.get(i).getAdvertPlace() - (page - 1) * 10 < bean.getList().size()) {
                                            Log.e("add-" + (adList.get(i).getAdvertPlace() - 1));
                                            // The index converts the 1-based place to a 0-based
                                            // page offset: 15 - 1 - 10 = 4. Each insert shifts
                                            // later items, and the list grows for the next size
                                            // check.
                                            bean.getList().add(adList.get(i).getAdvertPlace() - 1 - (page - 1) * 10, listBean);
                                        }
                                    }
                                }

                                // A refresh replaces the list, while load-more appends to it.
                                if(isRefresh){

                                    getView().setNewData(bean.getList());
                                }
                                else {
                                    getView().addData(bean.getList());
                                }
                                // Fewer than 10 items (counted after ads are inserted) is treated
                                // as the last page, so load-more is ended.
                                if (bean.getList().size() < 10) {
                                    getView().loadMoreEnd(false);
                                } else {
                                    getView().loadMoreComplete();
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            // The failure handling here is the same in every branch: a refresh
                            // shows the error state, a load-more undoes its page step so a retry
                            // asks for the same page.
                            if (getView() != null) {
                                if(isRefresh) {
                                    getView().showError();
                                }else {
                                    // Rolls back the increment from loadMoreData.
                                    page--;
                                    getView().loadMoreFail();
                                }
                                getView().showToast(msg);
                            }
                        }

                        @Override
                        public void onBefore(Disposable d) {
                        }

                        // Every list request hides the loading indicator when done, success or
                        // failure.
                        @Override
                        public void onAfter() {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }));
        } else if(type==ATTENTION){//关注动态列表
            // The followed-users feed; the response also carries isFollow, which shows whether the
            // user follows anyone.
            ApiManager.getCommunityList2(page, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (getView() == null) return;

                            DynamicListBean dynamicListBean=GsonUtil.GsonToBean(data,DynamicListBean.class);
                            // When the user follows no one, the follow-empty view is shown and
                            // loadHeader swaps this screen to the discover feed with a hot-user
                            // header.
                            if(!dynamicListBean.isFollow()){
                                getView().showConcernEmpty();
                                loadHeader();
                                return;
                            }else {
                                getView().hideConcernEmpty();
                            }


                            // Only an empty first page shows the empty state; an empty later page
                            // falls through and ends load-more.
                            if (dynamicListBean.getList() .size() == 0 && page == 1) {
                                getView().showEmpty();
                            } else {
                                if(isRefresh) {
                                    getView().setNewData(dynamicListBean.getList());
                                }
                                else {
                                    getView().addData(dynamicListBean.getList());
                                }
                                if (dynamicListBean.getList().size() < 10) {
                                    getView().loadMoreEnd(false);
                                } else {
                                    getView().loadMoreComplete();
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            if (getView() != null) {
                                if(isRefresh) {
                                    getView().showError();
                                }else {
                                    page--;
                                    getView().loadMoreFail();
                                }
                                getView().showToast(msg);
                            }
                        }

                        @Override
                        public void onBefore(Disposable d) {
                        }

                        @Override
                        public void onAfter() {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }));
        }
        else if(type==OTHER){//距离列表
            // The location is read at request time, and its presence decides which location view
            // the view shows.
            Location location= LocationUtils.getInstance(mContext).showLocation();
            if(location!=null){
                Log.e("维度"+location.getLatitude());
                Log.e("经度"+location.getLongitude());
                latitude=location.getLatitude();
                longitude=location.getLongitude();
                getView().hasLocation();
            }else {
                // Without a location, the request still goes out with the stored coordinates and
                // false as its last argument.
                getView().noLocation();
            }
            // Coordinates are sent as one "latitude,longitude" string.
            ApiManager.getCommunityList(page, 10, latitude + "," + longitude,location!=null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (getView() == null) return;

                            // This endpoint returns a bare JSON array of posts, not the wrapped
                            // DynamicListBean.
                            List<DynamicListBean.ListBean> list=GsonUtil.GsonToList(data,DynamicListBean.ListBean.class);
                            if (list.size() == 0 && page == 1) {
                                getView().showEmpty();
                            } else {
                                if(isRefresh) {
                                    getView().setNewData(list);
                                }
                                else {
                                    getView().addData(list);
                                }
                                if (list.size() < 10) {
                                    getView().loadMoreEnd(false);
                                } else {
                                    getView().loadMoreComplete();
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            if (getView() != null) {
                                if(isRefresh) {
                                    getView().showError();
                                }else {
                                    page--;
                                    getView().loadMoreFail();
                                }
                                getView().showToast(msg);
                            }
                        }

                        @Override
                        public void onBefore(Disposable d) {
                        }

                        @Override
                        public void onAfter() {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }));
        }
        else {
            // Fallback for any other mode: posts of the user given by userId, again parsed as a
            // bare array.
            ApiManager.getCommunityList2(userId,page, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (getView() == null) return;

                            List<DynamicListBean.ListBean> list=GsonUtil.GsonToList(data,DynamicListBean.ListBean.class);
                            if (list.size() == 0 && page == 1) {
                                getView().showEmpty();
                            } else {
                                if(isRefresh) {
                                    getView().setNewData(list);
                                }
                                else {
                                    getView().addData(list);
                                }
                                if (list.size() < 10) {
                                    getView().loadMoreEnd(false);
                                } else {
                                    getView().loadMoreComplete();
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            if (getView() != null) {
                                if(isRefresh) {
                                    getView().showError();
                                }else {
                                    page--;
                                    getView().loadMoreFail();
                                }
                                getView().showToast(msg);
                            }
                        }

                        @Override
                        public void onBefore(Disposable d) {
                        }

                        @Override
                        public void onAfter() {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }));
        }
    }


    /**
     * Fetches up to 50 hot users for the header, then switches type to FIND and reloads page data
     * as a refresh; onRefresh later restores the original mode.
     */
    public void loadHeader(){
        // The header request runs on its own; loadData below is started without waiting for it.
        ApiManager.getFindHotList(1, 1, 50, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                // The whole hot-user list is replaced, then a random few are shown.
                findList.clear();
                findList.addAll(GsonUtil.GsonToList(data, FindHotBean.class));
                randomGet();

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }

            @Override
            public void onAfter() {

            }
        });
        // Only type changes; rawType stays as opened, which the discover callback uses to choose
        // the follow-screen empty handling.
        type=FIND;
        loadData( true);
    }

    /**
     * Asks RandomUtil for three indexes between 0 and size-1 of findList and sends those users to
     * the view as the new header data.
     */
    public void randomGet() {
        List<FindHotBean> returnList=new ArrayList<>();
        List<Integer> randomList=RandomUtil.getRandomNumListInRange(0,findList.size()-1,3);
        for(Integer i:randomList){
            returnList.add(findList.get(i));
        }
        // Unlike the callbacks, this does not check for a detached view.
        getView().setNewHeaderData(returnList);
    }


    @Override
    public void loadMoreData() {
        // The page number is incremented before the request and is rolled back when the
        // request fails. Retrying after loadMoreFail therefore asks for the same page again.
        page++;
        loadData(false);
    }

    /**
     * A refresh always starts again at page 1 and in the mode from the extras, undoing any switch
     * made by loadHeader.
     */
    @Override
    public void onRefresh() {
        Log.e("onRefresh"+type);
        page=1;
        type= rawType;
        loadData( true);
    }

    /**
     * The parsed list replaces adList entirely; failures leave the previous ads in place.
     */
    private void loadAD(){
        ApiManager.getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        adList=GsonUtil.GsonToList(data,AdBean.class);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }

                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    /**
     * Follows userId as the logged-in user; on success every hot user with that id is marked
     * followed (isFollow 1) in findList.
     */
    @Override
    public void addConcern(String userId) {
        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(),userId,new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                getView().showToast("关注成功");
                // The list is searched by id, so the same user appearing more than once is updated
                // at each entry.
                for(int i=0;i<findList.size();i++){
                    if(TextUtils.equals(findList.get(i).getUserId(),userId)){
                        findList.get(i).setIsFollow(1);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Reverse of addConcern: on success matching hot users are set to isFollow 2, the not-followed
     * icon in the header adapter.
     */
    @Override
    public void deleteConcern(String userId) {
        ApiManager.deleteConcern(UserUtils.getUserInfo().getUserId(),userId,new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                getView().showToast("取消关注");
                for(int i=0;i<findList.size();i++){
                    if(TextUtils.equals(findList.get(i).getUserId(),userId)){
                        findList.get(i).setIsFollow(2);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Toggles a like on post id: a current isLike of 1 sends "REMOVE", anything else "ADD".
     */
    public void communityLike(int id, int isLike, int pos) {
        Log.e("333");
        ApiManager.communityLike(id,isLike==1?"REMOVE":"ADD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                            if (getView() == null) return;
                            // The view gets the row position and the old isLike so it can flip
                            // that row; failures are silent and the row stays unchanged.
                            getView().notifyDataSetChanged(pos,isLike);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }

                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }
    /**
     * The view can use this to tell the mode the screen was opened with from a temporary switch to
     * discover.
     */
    public int getRawType(){
        return rawType;
    }

}
