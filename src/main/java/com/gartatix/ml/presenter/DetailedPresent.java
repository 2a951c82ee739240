/*
 * Fetches paged detail records from one of two API calls chosen by type, parses each response into
 * beans and appends them to a list that the adapter from initAdapter displays. setUserId and
 * setType must be called before getDetailed, since both values go straight into the request.
 * loadMoreData advances the page first, and the callback steps it back if the request fails.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.XunBiInfoBean;
import com.gartatix.ml.bean.XunDouBeanInfo;
import com.gartatix.ml.contract.DetailedContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailedPresent extends BasePresenter<DetailedContract.IView>
        implements DetailedContract.IPresent {
    private int userId;
    int type;
    /**
     * Holds beans of the one class picked by type, and is shared with the adapter. Each successful
     * page is appended.
     */
    List<Object> datas = new ArrayList<>();
    int page = 1;
    int pageSize = 20;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getDetailed() {
        // Types other than 1 and 2 send no request and leave the view unchanged.
        switch (type) {
            case 1:
                ApiManager.getXunDouDetailed(userId, page, pageSize, new MyCallback<>(XunDouBeanInfo.class));
                break;
            case 2:
                ApiManager.getXunBiDetailed(userId, 1, page, pageSize, new MyCallback<>(XunBiInfoBean.class));
                break;
        }
    }

    @Override
    public CommonAdapter<Object> initAdapter(Activity activity, int type) {
        // The type passed here must match the field type used for requests, or the cast in convert
        // throws ClassCastException.
        if (type == 1) {
            return new CommonAdapter<Object>(activity, R.layout.item_energy_detail, datas) {
                @Override
                protected void convert(ViewHolder holder, Object object, int position) {
                    XunDouBeanInfo xunDouBeanInfo = (XunDouBeanInfo) object;
                    holder.setText(R.id.tv_show_time,xunDouBeanInfo.getCreateTime());
                    holder.setText(R.id.tv_info,xunDouBeanInfo.getUserBeans()+"");
                    holder.setText(R.id.tv_title,xunDouBeanInfo.getTilte());
                }
            };
        }
        return new CommonAdapter<Object>(activity, R.layout.item_energy_detail, datas) {
            @Override
            protected void convert(ViewHolder holder, Object object, int position) {
                XunBiInfoBean xunBiInfoBean = (XunBiInfoBean) object;
                holder.setText(R.id.tv_show_time,xunBiInfoBean.getCreateTime());
                holder.setText(R.id.tv_info,xunBiInfoBean.getUserDeposit()+"");
                holder.setText(R.id.tv_title,xunBiInfoBean.getTilte());
            }
        };
    }

    public void loadMoreData() {
        // The page is advanced before the request and is stepped back if it fails.
        page++;
        getDetailed();
    }

    class MyCallback<T> implements SimpleCallback {

        Class<T> beanClass;

        public MyCallback(Class<T> beanClass) {
            this.beanClass = beanClass;
        }

        @Override
        public void onSuccess(String data) {
            if (getView() == null) return;
            // beanClass lets the one callback class parse either bean type from the response.
            List<T> tList = GsonUtil.GsonToList(data, beanClass);
            // An empty first page shows the empty state; an empty later page adds nothing and
            // leaves the content visible.
            if (tList.size() == 0 && page == 1) {
                getView().showEmpty();
            } else {
                datas.addAll(tList);
                getView().showContent();
            }
        }

        @Override
        public void onFailed(int code, String errMsg) {
            if (getView() == null) return;
            // A failed first page shows the error state. A failed later page is stepped back so
            // that the next loadMoreData asks for it again, but only while a view is attached.
            if (page == 1) {
                getView().showError();
            } else {
                page--;
                getView().showToast(errMsg);
            }
        }

        @Override
        public void onBefore() {

        }

        @Override
        public void onAfter() {

        }
    }
}
