package com.gartatix.ml.contract.base;

/**
 * 带下拉刷新，上拉加载的列表View
 */

public interface IBaseListLoadView2 extends IBaseView {

    // 显示加载中进度条
    void showLoading();

    // 隐藏加载中进度条
    void hideLoading();

    // 显示空页面视图
    void showEmpty();

    // 显示错误页面视图
    void showError();

    // 成功加载列表数据后，默认会调用View.loadMoreComplete()，即重置所有加载状态方便下一次加载
    // View需要处理最后一页的加载标志状态，隐藏View.loadMoreEnd()
    // 显示View.loadMoreEnd(),只有一页数据无更多加载的情况下
    // 如果加载过程出错，调用View.loadMoreFail()

    // 加载完成通知且还有更多的数据
    void loadMoreComplete();

    // 加载完成通知且没有更多的数据(手动显示底部加载End标志)
    void loadMoreEnd(boolean showIsAll);

    // 加载出错
    void loadMoreFail();

}
