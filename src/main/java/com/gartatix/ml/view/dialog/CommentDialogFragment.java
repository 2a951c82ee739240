/*
 * Shows a bottom-anchored dialog listing one video's comments, fetched ten per page from
 * ApiManager.getCommentList and appended to commentBeanList, which CommentAdapter renders through
 * a header/footer wrapper adapter. onCreateView binds the views and wires the listeners, and
 * onViewCreated starts the first page load. The page, isLast and commentNum fields are shared by
 * swipe refresh, endless scrolling, the error retry and the request callbacks. Tapping tv_test
 * opens CommentInputDialogFragment with a callback that prepends the sent comment and raises the
 * count. Each count change is posted as a VideoComentNumEvent carrying pos, so a listener can
 * update the entry at that position.
 */
package com.gartatix.ml.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.bean.AllCommentBean;
import com.gartatix.ml.bean.CommentBean;
import com.gartatix.ml.event.VideoComentNumEvent;
import com.gartatix.ml.ui.activity.VipVideoActivity;
import com.gartatix.ml.ui.adapter.CommentAdapter;
import com.gartatix.ml.ui.fragment.VideoListFragment;
import com.gartatix.ml.util.DialogFragmentDataCallback;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.view.LoadingEmptyLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：视频评论列表
 */

public class CommentDialogFragment extends DialogFragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.tv_test)
    TextView tvTest;
    Unbinder unbinder;
    /**
     * videoId and pos come from the arguments set in getInstance; pos is only passed back inside
     * VideoComentNumEvent.
     */
    private int videoId;
    private int pos;
    private CommentAdapter commentAdapter;
    private List<CommentBean> commentBeanList = new ArrayList<>();
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Total shown in the title: replaced by the server's rows value on every page load and
     * increased by one locally after each successful send.
     */
    private int commentNum = 0;
    Disposable disposable;
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * One-based page index: refresh and error retry reset it to 1, and loadMoreData increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Set when a page returns fewer than 10 comments, after which loadMoreData only shows the end
     * footer instead of requesting.
     */
    private boolean isLast = false;

    /**
     * onCreateView reads both ints from these arguments, so the fragment needs to be created here
     * to have videoId and pos set.
     */
    public static CommentDialogFragment getInstance(int videoId, int pos) {
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putInt("pos", pos);
        commentDialogFragment.setArguments(bundle);
        return commentDialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host is cast to VideoListFragment when nested and to VipVideoActivity otherwise, so
        // the dialog must be shown from one of these two hosts, or the cast throws
        // ClassCastException.
        if (getParentFragment() != null) {
            ((VideoListFragment) getParentFragment()).getImmersionBar().keyboardEnable(true).init();
        } else if (getActivity() != null) {
            ((VipVideoActivity) getActivity()).getImmersionBar().keyboardEnable(true).init();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_comment, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        setStyle(STYLE_NO_FRAME, R.style.dialog_comment);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation);

        videoId = getArguments().getInt("videoId");
        pos = getArguments().getInt("pos");

        // initView uses the bound views, so it has to run after ButterKnife.bind.
        initView();

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the loading state; the first loadData(false) call with page 1 then switches to
        // either the empty view or the content.
        emptyLayout.showLoading(R.color.transparent);
        loadData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, once the dialog window exists: full width,
        // anchored to the bottom, transparent and with no dimming behind it (dimAmount 0).
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0f;

        window.setAttributes(lp);
    }

    private void initView() {


        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the same commentBeanList instance that the load and send paths change,
        // which is why each change is followed by a notify call on commentAdapter.
        commentAdapter = new CommentAdapter(getActivity(), R.layout.item_dialog_comment, commentBeanList);
        adapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        rvComment.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDialogFragment.this.dismiss();
            }
        });
        tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new input dialog is created on each tap; getCommentText hands it tvTest's
                // current text to prefill, while setCommentText, called when that dialog closes,
                // only hides the keyboard.
                CommentInputDialogFragment commentInputDialogFragment = new CommentInputDialogFragment();
                commentInputDialogFragment.setDataCallback(new DialogFragmentDataCallback() {
                    @Override
                    public String getCommentText() {
                        return tvTest.getText().toString();
                    }

                    @Override
                    public void setCommentText(String inputText) {

                        KeyboardUtils.hideKeyboard(tvTitle);
                    }

                    // Inserts at index 0 and scrolls there so the new comment is visible; the
                    // count is raised locally rather than refetched (e.g. 12 becomes 13) and then
                    // broadcast with pos.
                    @Override
                    public void sendSuccess(CommentBean comment) {
                        emptyLayout.showContent();
                        commentBeanList.add(0, comment);
                        commentAdapter.notifyItemInserted(0);
                        rvComment.smoothScrollToPosition(0);
                        showToast("发送成功");
                        commentNum++;
                        tvTitle.setText(commentNum + "条评论");
                        EventBus.getDefault().post(new VideoComentNumEvent(commentNum, pos));
                    }
                });


                // Only videoId is passed; the input dialog reads it in onCreateDialog for its send
                // request.
                Bundle bundle = new Bundle();
                bundle.putInt("videoId", videoId);
                commentInputDialogFragment.setArguments(bundle);
                commentInputDialogFragment.show(getFragmentManager(), "CommentInputDialogFragment");

            }
        });

        // Ignores the trigger while a page is loading (footer Loading), after the last page
        // (footer TheEnd) or during a pull refresh, so one request never advances page twice.
        rvComment.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvComment);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                if (srl.isRefreshing()) {
                    return;
                }

                loadMoreData();

            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so that loadData(true) clears the list and refills it from the
                // first page.
                page = 1;
                loadData(true);
            }
        });

    }

    /**
     * Example: page 1 returned 10 items, so isLast is false and page becomes 2; if page 2 returns
     * 4 items, isLast turns true and the next scroll only shows the end footer.
     */
    private void loadMoreData() {
        if (!isLast) {
            showFooterLoadingView();
            page++;
            loadData(false);
        } else {
            showFooterEndView();
        }
    }


    private void loadData(final boolean isRefresh) {

        // Requests the current page with size 10 on the io scheduler and delivers results on the
        // main thread, since the callbacks touch views.
        ApiManager.getCommentList(videoId, page, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // On refresh the old rows are cleared only once the new response arrives, so the
                // list stays on screen while the request runs.
                if (isRefresh) {
                    commentBeanList.clear();
                    commentAdapter.notifyDataSetChanged();
                }

                AllCommentBean allCommentBean = GsonUtil.GsonToBean(s, AllCommentBean.class);
                // rows is used as the total count for the title, independent of how many comments
                // this page carries.
                commentNum = allCommentBean.getRows();
                tvTitle.setText(commentNum + "条评论");
                EventBus.getDefault().post(new VideoComentNumEvent(commentNum, pos));
                List<CommentBean> comments = allCommentBean.getComments();

                // The empty view appears only for an empty first page; an empty later page falls
                // through, inserts nothing and sets isLast.
                if (comments.size() == 0 && page == 1) {
                    emptyLayout.showEmpty(R.color.transparent);
                } else {
                    commentBeanList.addAll(comments);
                    emptyLayout.showContent();
                    // The range starts at the old size: 10 existing rows plus 4 new gives start 10
                    // and count 4.
                    commentAdapter.notifyItemRangeInserted(commentBeanList.size() - comments.size(), comments.size());
                    removeFooterView();
                    // A full page of 10 means more may follow; anything shorter marks the last
                    // page.
                    isLast = !(comments.size() >= 10);
                }
            }


            @Override
            public void onFailed(int code, String msg) {
                // emptyLayout is null once unbind has run, so this skips all view updates after
                // the view is gone.
                if (emptyLayout == null) {
                    return;
                }

                // The retry click restarts from page 1 as a refresh, clearing the rows before
                // refilling them.
                emptyLayout.showError("", R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        loadData(true);
                    }
                });

                ToastUtils.showToast(getActivity(), msg);
            }

            @Override
            public void onBefore(Disposable d) {
                // Every request is kept, so onDestroyView can dispose all that are still running.
                disposable = d;
                requestDisposables.add(d);
            }

            @Override
            public void onAfter() {
                // Stops the swipe-refresh spinner once the request completes.
                hideLoading();
            }

        }));

    }


    /**
     * 隐藏脚布局
     */
    public void removeFooterView() {
        // The Normal state hides the footer; it is set after every non-empty page.
        RecyclerViewStateUtils.setFooterViewState(rvComment, LoadingFooter.State.Normal);
    }

    /**
     * 显示上拉加载中...
     */
    public void showFooterLoadingView() {
        // The Loading state set here also makes the scroll listener ignore further triggers until
        // the page arrives.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), rvComment, 10, LoadingFooter.State.Loading, null);
    }

    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), rvComment, 10, LoadingFooter.State.TheEnd, null);
    }

    public void showLoading() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
    }

    /**
     * Checks isRefreshing first, so calling this when no refresh is running changes nothing.
     */
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every request added in onBefore; unbinding afterwards sets the view
        // fields to null, which is what the guard in onFailed checks.
        if (disposable != null) {
            disposable.dispose();
        }
        requestDisposables.clear();
        unbinder.unbind();
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
