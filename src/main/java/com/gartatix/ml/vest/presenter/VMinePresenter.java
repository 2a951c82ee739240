/*
 * Loads the profile screen and toggles the user's call and video settings. getUserInfo starts two
 * requests side by side: a user-info refresh that shows the info or a toast, and a first page of
 * up to 10 visitors that fills concernBeanList and shows or hides the visitor area. isCallOrVideo
 * flips one setting on the server and then mirrors the change in the locally saved UserInfoBean.
 * initAdapter binds concernBeanList, so visitors loaded by getUserInfo appear in that adapter.
 */
package com.gartatix.ml.vest.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.FangKeBean;
import com.gartatix.ml.vest.contract.VMineContract;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMinePresenter extends BasePresenter<VMineContract.IView> implements VMineContract.IPresenter {
    private Context context;
    /**
     * Backs the visitor adapter; it is filled only by the first non-empty visitor response.
     */
    private List<FangKeBean> concernBeanList = new ArrayList<>();


    public VMinePresenter(Context context){
        // The referent is taken out at once, so the field holds the Context itself.
        this.context = new WeakReference<>(context).get();
    }

    @Override
    public void getUserInfo() {
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                if (getView() == null) return;
                getView().showUserInfo();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

        });
        // UserUtils.getUserInfo() must be non-null here, because its user id is read before the
        // request is made.
        ApiManager.getVisitorList(UserUtils.getUserInfo().getUserId(), 1, 10, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                List<FangKeBean> list = GsonUtil.GsonToList(response, FangKeBean.class);
                // The list is filled only while it is empty. If a later call returns 3 visitors
                // while 5 are held, nothing is added and neither showView nor hideView runs.
                if (concernBeanList.size() == 0) {
                    if (list.size() > 0) {
                        concernBeanList.addAll(list);
                        getView().showView();
                    } else {
                        getView().hideView();
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() == null) return;
                getView().hideView();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });


    }

    @Override
    public void isCallOrVideo(final int type) {
        final UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if(userInfoBean==null) return;
        Map<String, String> params = new HashMap<>();
        // Setting values toggle between 1 and 2: a current 1 is sent as "2", and any other value,
        // such as 2 or 0, is sent as "1". Type 1 updates isCall; any other type updates isVideo.
        if(type==1) params.put("isCall",""+(userInfoBean.getIsCall()==1?2:1));
        else params.put("isVideo",""+(userInfoBean.getIsVideo()==1?2:1));
        ApiManager.updateUserInfo(userInfoBean.getUserId(), params, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView()==null) return;
                // The new value is computed from the unflipped bean before the flip below. With
                // isCall 1 the view gets (1, 2), and the bean then becomes 2.
                if(type==1)
                    getView().updateCallOrVideo(type,(userInfoBean.getIsCall()==1)?2:1);
                else getView().updateCallOrVideo(type,(userInfoBean.getIsVideo()==1)?2:1);
                // The local flip and save run only when a view is still attached, because of the
                // early return above.
                if(type==1) userInfoBean.setIsCall(userInfoBean.getIsCall()==1?2:1);
                else userInfoBean.setIsVideo(userInfoBean.getIsVideo()==1?2:1);
                // Persists the flipped value so later reads of UserUtils.getUserInfo() see it.
                userInfoBean.save();

            }

            @Override
            public void onFailed(int errCode, String msg) {
                if(getView()==null) return;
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

    /**
     * The rows bind only the avatar and nickname, using the vest_item_rv_findcity_t layout.
     */
    public FangKeAdapter initAdapter(){
        return new FangKeAdapter(context,
                R.layout.vest_item_rv_findcity_t,concernBeanList) {
            @Override
            protected void convert(ViewHolder holder, FangKeBean o, int position) {
                GlideUtil.loadUserHeaderImage(o.getIcon(), holder.getConvertView().getContext(),
                        (ImageView) holder.getViewById(R.id.civ_header));
                holder.setText(R.id.tv_name,o.getNickName());

            }
        };
    }
    /**
     * Throws IndexOutOfBoundsException for a position outside the loaded visitors.
     */
    public FangKeBean getFangKeBean(int position) {
        return concernBeanList.get(position);
    }

}
