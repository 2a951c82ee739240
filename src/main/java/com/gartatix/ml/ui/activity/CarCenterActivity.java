/*
 * Shows the user's cars in a two-column grid and lets a tap on a card choose that car. The
 * presenter fetches the list and builds the adapter, then reports back through getCarsSuccess,
 * showError, showEmpty or selectCarResult. Those callbacks switch the loading, empty and error
 * layer and refresh the grid. A tap reaches onClick, which reads the CarBean stored as the tapped
 * view's tag and asks the presenter to select it; a successful selection reloads the list.
 * getCarsSuccess only refreshes the grid once initView has set adapter.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.CarBean;
import com.gartatix.ml.contract.CarContract;
import com.gartatix.ml.presenter.CarPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class CarCenterActivity extends MVPBaseActivity<CarContract.IView, CarPresenter>
        implements CarContract.IView, View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.loading)
    LoadingEmptyLayout loadingEmptyLayout;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layout_topbar_tv_title;
    @BindView(R.id.layout_topbar_iv_left)
    View layout_topbar_iv_left;

    /**
     * Built by the presenter in initView; until then getCarsSuccess skips both the content switch
     * and the refresh.
     */
    CommonAdapter<CarBean> adapter;

    /**
     * Kept so that every getPresenter call returns the same instance.
     */
    CarPresenter carPresenter;
    public static void startActivity(Context awyContext) {
        awyContext.startActivity(new Intent(awyContext, CarCenterActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.viewbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void showError() {
        // Retry shows the spinner again and re-requests the list; the outcome arrives through the
        // same view callbacks.
        loadingEmptyLayout.showError("点击重试！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingEmptyLayout.showLoading();
                getPresenter().getCars();
            }
        });
    }

    @Override
    public void showEmpty() {
        loadingEmptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        loadingEmptyLayout.showContent();
    }

    @Override
    protected CarPresenter getPresenter() {
        // initView and initData both go through here, so whichever runs first creates the single
        // presenter.
        if (carPresenter == null) {
            carPresenter = new CarPresenter();
        }
        return carPresenter;
    }

    @Override
    public void initData() {
        getPresenter().getCars();
    }

    @Override
    public void initView() {
        adapter = getPresenter().initAdapter(this);
        recycler_view.setAdapter(adapter);
        // Two columns, scrolling vertically, not reversed.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        layout_topbar_tv_title.setText("我的座驾");
        layout_topbar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void getCarsSuccess() {
        if (adapter != null) {
            showContent();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectCarResult(boolean success, String msg) {
        // On success the list is reloaded and a fixed toast is shown; on failure only the
        // presenter's message is toasted and the list is left as it is.
        if (success) {
            getPresenter().getCars();
            ToastUtils.showToast(this, "设置成功！");
        } else ToastUtils.showToast(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Each clickable item view must carry its CarBean as its tag, or getId is called on null
        // and throws a NullPointerException.
        CarBean carBean = (CarBean) v.getTag();
        getPresenter().selectCar(carBean.getId());
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        // Returns this activity, whose onClick selects the tapped car.
        return this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_car_center;
    }
}
