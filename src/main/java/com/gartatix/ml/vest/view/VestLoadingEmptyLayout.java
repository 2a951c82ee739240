/*
 * Wraps its own children as content and swaps them with lazily inflated loading, empty and error
 * overlays. Every child added without one of the three overlay tags is recorded in contentViews by
 * addView, so overlays are tagged before they are added. Each public show method funnels into one
 * of two switchState overloads, which record the state, hide the other overlays, show or inflate
 * the target overlay and then hide or show content views except those whose ids are excluded.
 * Overlays are inflated at most once and afterwards only toggle visibility, so options applied at
 * inflation, such as background colors, stick.
 */
package com.gartatix.ml.vest.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.vest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VestLoadingEmptyLayout extends RelativeLayout {

    /**
     * Tag values that mark overlay views; addView compares a child's tag against them with equals,
     * so any child tagged with one of these strings is kept out of contentViews.
     */
    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_EMPTY = "ProgressActivity.TAG_EMPTY";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";
    /**
     * State values held in state and returned by getState; switchState dispatches on them with a
     * string switch.
     */
    private final String CONTENT = "type_content";
    private final String LOADING = "type_loading";
    private final String EMPTY = "type_empty";
    private final String ERROR = "type_error";
    private final String EMPTY_TOPIC = "type_empty_topic";
    private View errorStateRelativeLayout;

    private ImageView errorRetryButton,errorStateImageView, emptyStateImageView;
    private TextView errorStateTitleTextView, errorStateContentTextView,emptyStateContentTextView;
    private TextView topicJoinButton;

    /**
     * Every non-overlay child, in the order added; setContentVisibility walks this list.
     */
    private List<View> contentViews;

    /**
     * Starts as CONTENT in every constructor and is set at the start of switchState, before any
     * view changes.
     */
    private String state;
    private Drawable emptyDrawable, errorDrawable;
    private Drawable currentBackground;

    private LayoutInflater inflater;
    /**
     * Scratch fields reused by every set…View method: each inflation overwrites view and
     * layoutParams, so they only hold the most recently inflated overlay's values.
     */
    private View view;
    private RelativeLayout loadingStateRelativeLayout;
    private LinearLayout emptyStateRelativeLayout;
    private LayoutParams layoutParams;



    public VestLoadingEmptyLayout(Context context) {
        this(context, null);
    }

    public VestLoadingEmptyLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        contentViews = new ArrayList<>();

        state = CONTENT;

        init(attrs);
    }

    public VestLoadingEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        contentViews = new ArrayList<>();

        state = CONTENT;

        init(attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VestLoadingEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        contentViews = new ArrayList<>();

        state = CONTENT;

        init(attrs);
    }

    private void init(AttributeSet attrs) {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * ViewGroup routes its other addView overloads through this one, including those used when
     * children are inflated from XML and the calls in the set…View methods, so every child passes
     * the tag check.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        super.addView(child, index, params);

        // A null tag, or any tag not equal to one of the three overlay strings, counts as content;
        // e.g. a child tagged "header" is hidden by showLoading.
        if (child.getTag() == null || (!child.getTag().equals(TAG_LOADING) && !child.getTag().equals(TAG_EMPTY) && !child.getTag().equals(TAG_ERROR))) {
            contentViews.add(child);
        }
    }


    public void showContent() {
        // An empty list excludes nothing, so every content view becomes visible.
        switchState(CONTENT, null, null, null, null, null, Collections.<Integer>emptyList());
    }

    /**
     * layoutIds must not be null, since setContentVisibility calls contains on it; views whose id
     * is listed keep their current visibility.
     */
    public void showContent(List<Integer> layoutIds) {
        switchState(CONTENT, null, null, null, null, null, layoutIds);
    }

    public void showLoading() {
        switchState(LOADING, null, null, null, null, null, Collections.<Integer>emptyList());
    }
    /**
     * bgColor is a color resource id. It is applied only when this call inflates the loading
     * view. Once that view exists, a different color has no effect.
     */
    public void showLoading(int bgColor) {
        switchState(LOADING,bgColor,null,null,null,null,null,Collections.<Integer>emptyList());
    }
    public void showLoading(List<Integer> layoutIds) {

        switchState(LOADING, null, null, null, null, null, layoutIds);
    }
    public void showTopicEmpty(String text,OnClickListener clickListener){

        switchState(EMPTY_TOPIC,null,null,text,null,clickListener,Collections.<Integer>emptyList());
    }

    public void showEmpty() {
        switchState(EMPTY, null, "", "", null, null, Collections.<Integer>emptyList());
    }

    public void showEmpty(int bgColor) {
        // bgColor is a color resource id resolved through getResources().getColor; like the
        // loading color, it is applied only when this call is the one that first inflates the
        // empty view.
        switchState(EMPTY,bgColor,null,"","",null,null,Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable emptyDrawable, String emptyTitleText, String buttonText) {
        switchState(EMPTY, emptyDrawable, emptyTitleText, buttonText, null, null, Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable emptyDrawable, String emptyTitleText, String buttonText, List<Integer> layoutIds) {
        switchState(EMPTY, emptyDrawable, emptyTitleText, buttonText, null, null, layoutIds);
    }
    public void showError(String errorText, OnClickListener onClickListener) {
        // When TextUtil.notNull rejects errorText, an empty string is passed instead, which the
        // ERROR branch treats as no content and hides that line. The errorDrawable field is not
        // assigned anywhere in this class, so it is null here and the error image keeps whatever
        // it last showed.
        if (TextUtil.notNull(errorText)){
            switchState(ERROR, errorDrawable, "网络加载失败",errorText, "", onClickListener, Collections.<Integer>emptyList());
        }else {
            switchState(ERROR, errorDrawable, "网络加载失败","", "", onClickListener, Collections.<Integer>emptyList());
        }
    }

    public void showError(String errorText,int errorColor, OnClickListener onClickListener) {
        // errorColor must be a color resource id; it only takes effect if this call is the one
        // that first inflates the error view.
        if (TextUtil.notNull(errorText)){
            switchState(ERROR, errorColor,errorDrawable, "网络加载失败",errorText, "", onClickListener, Collections.<Integer>emptyList());
        }else {
            switchState(ERROR, errorColor,errorDrawable, "网络加载失败","", "", onClickListener, Collections.<Integer>emptyList());
        }

    }

    public void showError(Drawable errorDrawable, String errorTitleText, String errorContentText, String buttonText, OnClickListener onClickListener) {
        // A null drawable falls back to the vest_set_icon mipmap, so this overload always replaces
        // the error image.
        if (errorDrawable == null) {
            errorDrawable = this.getResources().getDrawable(R.mipmap.vest_set_icon);
        }
        switchState(ERROR, errorDrawable, errorTitleText, errorContentText, buttonText, onClickListener, Collections.<Integer>emptyList());
    }
    public void showError(Drawable errorDrawable,String errorTitleText,String errorContentText,String buttonText,OnClickListener onRetryListener,List<Integer> layoutIds){
        // Unlike the overload above, a null drawable here leaves the error image unchanged.
        switchState(ERROR,errorDrawable,errorTitleText,errorContentText,buttonText,onRetryListener,layoutIds);
    }

    /**
     * The empty state's image; null until showEmpty has inflated the empty view.
     */
    public ImageView getEmptyStateImageView() {
        return emptyStateImageView;
    }

    public String getState() {
        // Returns one of the type_ strings, e.g. "type_loading" after showLoading.
        return state;
    }

    public boolean isContent() {
        return state.equals(CONTENT);
    }

    public boolean isLoading() {
        return state.equals(LOADING);
    }

    public boolean isEmpty() {
        return state.equals(EMPTY);
    }

    public boolean isError() {
        return state.equals(ERROR);
    }


    private void switchState(String state,  Drawable emptyDrawable, String emptyTitleText, String emptyContentText, String buttonText, OnClickListener onClickListener, List<Integer> ids) {
        // Each branch hides the overlays it does not use, shows or lazily inflates its own, then
        // sets content visibility; e.g. CONTENT hides all three overlays and shows every content
        // view whose id is not in ids.
        this.state = state;
        switch (state) {
            case CONTENT:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                setContentVisibility(true, ids);
                break;

            case LOADING:
                hideEmptyView();
                hideErrorView();
                setLoadingView();
                setContentVisibility(false, ids);
                break;

            case EMPTY:
                hideLoadingView();
                hideErrorView();
                setEmptyView();
                setContentVisibility(false, ids);
                break;
            case EMPTY_TOPIC:
                break;

            case ERROR:
                hideLoadingView();
                hideEmptyView();
                setErrorView();
                // Only a non-null drawable replaces the image, so a null keeps whatever the error
                // view last showed.
                if (emptyDrawable != null) {
                    errorStateImageView.setImageDrawable(emptyDrawable);
                }

                // TextUtils.isEmpty treats null and "" alike, so either one removes the title line
                // with GONE rather than showing a blank line.
                if (TextUtils.isEmpty(emptyTitleText)) {
                    errorStateTitleTextView.setVisibility(GONE);
                } else {
                    errorStateTitleTextView.setText(emptyTitleText);
                    errorStateTitleTextView.setVisibility(VISIBLE);
                }

                if (TextUtils.isEmpty(emptyContentText)) {
                    errorStateContentTextView.setVisibility(GONE);
                } else {
                    errorStateContentTextView.setText(emptyContentText);
                    errorStateContentTextView.setVisibility(VISIBLE);
                }

                // Set on every error switch, so the listener from an earlier showError call is
                // replaced; a null listener clears it.
                errorRetryButton.setOnClickListener(onClickListener);
                setContentVisibility(false, ids);
                break;

        }
    }
    private void switchState(String state,int color,Drawable emptyDrawable, String emptyTitleText, String emptyContentText, String buttonText, OnClickListener onClickListener, List<Integer> ids) {
        // Same flow as the overload above, except that the color resource id is handed to the
        // set…View method, which uses it only when it inflates the overlay.
        this.state = state;
        switch (state) {
            case CONTENT:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                setContentVisibility(true, ids);
                break;

            case LOADING:
                hideEmptyView();
                hideErrorView();
                setLoadingView(color);
                setContentVisibility(false, ids);
                break;

            case EMPTY:
                hideLoadingView();
                hideErrorView();
                setEmptyView(color);
                setContentVisibility(false, ids);
                break;
            case EMPTY_TOPIC:
                break;
            case ERROR:
                hideLoadingView();
                hideEmptyView();
                setErrorView(color);

                if (TextUtils.isEmpty(emptyTitleText)) {
                    errorStateTitleTextView.setVisibility(GONE);
                } else {
                    errorStateTitleTextView.setText(emptyTitleText);
                    errorStateTitleTextView.setVisibility(VISIBLE);
                }

                if (TextUtils.isEmpty(emptyContentText)) {
                    errorStateContentTextView.setVisibility(GONE);
                } else {
                    errorStateContentTextView.setText(emptyContentText);
                    errorStateContentTextView.setVisibility(VISIBLE);
                }

                errorRetryButton.setOnClickListener(onClickListener);
                setContentVisibility(false, ids);
                break;

        }
    }

    private void setLoadingView() {
        if (loadingStateRelativeLayout == null) {
            // Inflated with a null root, so the result has no parent. The overlay found inside it
            // must have no parent of its own either, because addView throws IllegalStateException
            // for a view that already has one, so this id has to be on the layout's root view.
            view = inflater.inflate(R.layout.vest_progress_loading_view, null);
            loadingStateRelativeLayout = view.findViewById(R.id.loadingStateRelativeLayout);
            // The tag must be set before addView so the override does not record the overlay as
            // content; otherwise setContentVisibility(false) would hide the loading view itself.
            loadingStateRelativeLayout.setTag(TAG_LOADING);

            // Inflating without a parent discards the root's XML layout params, so the overlay
            // gets MATCH_PARENT params here and covers the whole layout.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Added after the content children, so it is drawn above them.
            addView(loadingStateRelativeLayout, layoutParams);
        } else {
            // Later calls only reveal the existing overlay; nothing is inflated or added again.
            loadingStateRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
    private void setLoadingView(int bgColor) {
        if (loadingStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_progress_loading_view, null);
            loadingStateRelativeLayout = view.findViewById(R.id.loadingStateRelativeLayout);
            loadingStateRelativeLayout.setTag(TAG_LOADING);
            // Applied only in this inflation branch; the else branch below ignores bgColor.
            loadingStateRelativeLayout.setBackgroundColor(this.getResources().getColor(bgColor));

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            addView(loadingStateRelativeLayout, layoutParams);
        } else {
            loadingStateRelativeLayout.setVisibility(View.VISIBLE);
        }
    }


    private void setEmptyView() {
        if (emptyStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_layout_empty_view, null);
            emptyStateRelativeLayout = view.findViewById(R.id.empty_view);
            emptyStateRelativeLayout.setTag(TAG_EMPTY);

            emptyStateImageView = view.findViewById(R.id.iv);
            emptyStateContentTextView = view.findViewById(R.id.tv_msg);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);



            addView(emptyStateRelativeLayout, layoutParams);
        } else {
            emptyStateRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
    private void setEmptyView(int bgColor) {
        if (emptyStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_layout_empty_view, null);
            emptyStateRelativeLayout = view.findViewById(R.id.empty_view);
            emptyStateRelativeLayout.setTag(TAG_EMPTY);
            emptyStateRelativeLayout.setBackgroundColor(this.getResources().getColor(bgColor));

            emptyStateImageView = view.findViewById(R.id.iv);
            emptyStateContentTextView = view.findViewById(R.id.tv_msg);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            addView(emptyStateRelativeLayout, layoutParams);
        } else {
            emptyStateRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
    private void setTopicEmptyView() {
        if (emptyStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_tips_topic_empty, null);
            emptyStateRelativeLayout = view.findViewById(R.id.empty_view);
            emptyStateRelativeLayout.setTag(TAG_EMPTY);


            emptyStateContentTextView = view.findViewById(R.id.topic_empty_tv);
            topicJoinButton = view.findViewById(R.id.join_topic);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);



            addView(emptyStateRelativeLayout, layoutParams);
        } else {
            emptyStateRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setErrorView() {
        if (errorStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_tips_loading_failed, null);
            errorStateRelativeLayout =  view.findViewById(R.id.lin_reload);
            errorStateRelativeLayout.setTag(TAG_ERROR);

            // These lookups fill the fields that the ERROR branch of switchState writes to right
            // after this call returns, so setErrorView must run before them.
            errorStateImageView = view.findViewById(R.id.errorStateImageView);
            errorStateTitleTextView = view.findViewById(R.id.description);
            errorStateContentTextView = view.findViewById(R.id.tv_check_network);
            errorRetryButton = view.findViewById(R.id.retry_iv);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            addView(errorStateRelativeLayout, layoutParams);
        } else {
            errorStateRelativeLayout.setVisibility(VISIBLE);
        }
    }private void setErrorView(int bgColor) {
        if (errorStateRelativeLayout == null) {
            view = inflater.inflate(R.layout.vest_tips_loading_failed, null);
            errorStateRelativeLayout =  view.findViewById(R.id.lin_reload);
            errorStateRelativeLayout.setTag(TAG_ERROR);
            errorStateRelativeLayout.setBackgroundColor(this.getResources().getColor(bgColor));


            errorStateImageView = view.findViewById(R.id.errorStateImageView);
            errorStateTitleTextView = view.findViewById(R.id.description);
            errorStateContentTextView = view.findViewById(R.id.tv_check_network);
            errorRetryButton = view.findViewById(R.id.retry_iv);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            addView(errorStateRelativeLayout, layoutParams);
        } else {
            errorStateRelativeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Views whose id is in excludedIds are left untouched, not forced the other way; e.g.
     * showLoading with a list holding R.id.toolbar hides every other content view and leaves the
     * toolbar as it was. Ids are matched with List.contains on boxed Integers, a view with no id
     * has View.NO_ID, and a null list throws NullPointerException.
     */
    private void setContentVisibility(boolean visible, List<Integer> excludedIds) {

        for (View view : contentViews) {

            if (!excludedIds.contains(view.getId())) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Each hide method does nothing while its overlay has not been inflated yet.
     */
    private void hideLoadingView() {
        if (loadingStateRelativeLayout != null) {
            loadingStateRelativeLayout.setVisibility(GONE);
        }
    }


    private void hideEmptyView() {
        if (emptyStateRelativeLayout != null) {
            emptyStateRelativeLayout.setVisibility(GONE);
        }
    }

    private void hideErrorView() {
        if (errorStateRelativeLayout != null) {
            errorStateRelativeLayout.setVisibility(GONE);
        }
    }
}
