/*
 * Shifts a chosen view upward when the window's visible area shrinks, so it stays above the soft
 * keyboard, and puts its margins back when the area returns. init hooks the instance into the root
 * view's global focus and layout callbacks. The first of those callbacks records a baseline
 * visible frame, the view's offset from the root and a snapshot of its margins. Every later layout
 * pass compares the current visible height with that baseline, then either applies a negative top
 * margin and a matching bottom margin or restores the saved margins, and reports the change to the
 * listener.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.util.log.Log;

/**
 * 用来解决键盘起来时，遮盖输入框
 */
public class KeyboardChangeUtil implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    public static final int CHANGE_TYPE_1=1,CHANGE_TYPE_2=2;


    /**
     * Gate for both callbacks: init sets it and destroy clears it, so callbacks that arrive after
     * destroy do nothing.
     */
    private boolean isInited;
    /**
     * While true, layout passes are ignored entirely and the margins stay as they are.
     */
    private boolean paused;
    /**
     * True after init and after a restore. While true, the next layout pass always takes the
     * shifting branch, even if the height is unchanged, and with no shrink that pass sets both
     * margins to zero.
     */
    boolean isFirst;
    /**
     * Baseline visible frame, captured once; every later height is compared against it, not
     * against the previous pass.
     */
    private Rect oldRect;
    private Rect oldRect2;
    //底部栏的高度
    private int bottomBarHeight=-1;
    /**
     * currentHeight is the visible height seen by the last handled pass; the restore branch resets
     * margins only when it differs from the new height.
     */
    private int currentHeight,currentHeight2;
    //参照View离整个页面顶部的距离
    int referenceViewY;

    //整个页面的跟View
    FrameLayout view;
    //被参照去监听的View
    View referenceView;
    //被参照去监听的View对应的Id
    int referenceViewId,inputViewId;
    private Activity activity;

    /**
     * oldParams holds the margins left by the last pass and is what checkCanUpdate compares
     * against; oldParams2 keeps the margins from the first capture and is what the restore branch
     * writes back.
     */
    LayoutParams oldParams,oldParams2;
    /**
     * Expected to be set before the margins first change, since onGlobalLayout calls it directly.
     */
    private onKeyboardChangeListener onKeyboardChangeListener;
    private View inputView;
    private ViewGroup moveView;

    ImmersionBar immersionBar;

    /**
     * @param activity
     * @param referenceViewId   被参照去监听的View的Id
     * @param inputViewId       输入框的Id
     */
    public void init(Activity activity,   int referenceViewId, int inputViewId) {
        this.activity=activity;
        this.referenceViewId=referenceViewId;
        // The decor view's root is cast to FrameLayout; it is where getReferenceViewY stops
        // climbing and where the reference view is looked up.
        view = ((FrameLayout) activity.getWindow().getDecorView().getRootView());
        // Nothing is measured yet; the baseline waits for the first focus change or layout pass.
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);

        isInited = true;
        isFirst=true;


        this.inputViewId = inputViewId;


        immersionBar=ImmersionBar.with(activity);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setOnKeyboardChangeListener(com.gartatix.ml.util.KeyboardChangeUtil.onKeyboardChangeListener onKeyboardChangeListener) {
        this.onKeyboardChangeListener = onKeyboardChangeListener;
    }

    public interface onKeyboardChangeListener {
        void onKeyboardChanged(boolean showKeyboard);
    }

    /**
     * Adds up getY of the view and each ancestor until it reaches the root, giving the view's top
     * relative to the root. For example, getY 40 inside a parent at 100 that sits directly under
     * the root gives 140. The view must lie inside the root, because the climb stops only there.
     */
    private float getReferenceViewY(View referenceView, float y) {
        if (referenceView == view) {
            return y;
        }
        ViewGroup parent = (ViewGroup) referenceView.getParent();
        return referenceView.getY() + getReferenceViewY(parent, y);
    }

    /**
     * activity退出的时候必须 destory()掉。
     * */
    public void destroy() {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices skip the removal;
        // the cleared isInited flag still silences the callbacks.
        if (Build.VERSION.SDK_INT >= 16&& isInited) {
            ViewTreeObserver wvto = activity.getWindow().getDecorView().getViewTreeObserver();
            wvto.removeOnGlobalLayoutListener(this);
            wvto.removeOnGlobalFocusChangeListener(this);
        }
        isInited = false;
        activity = null;
        view = null;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Capturing here as well as in the layout pass means the baseline is recorded on whichever
        // callback fires first.
        if (isInited) {
            initOldRect();
        }
    }

    /**
     * Runs its body only once per instance, while oldRect is null. It records the window's visible
     * frame as the baseline, finds the reference view and its offset, and copies the view's
     * margins into both snapshots. The reference id must resolve under the root, because the view
     * is used straight away.
     */
    private void initOldRect() {
        if (oldRect == null) {
            oldRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(oldRect);
            referenceView = view.findViewById(referenceViewId);
            referenceViewY = (int) getReferenceViewY(referenceView, 0);
            oldRect2 = new Rect();
            referenceView.getWindowVisibleDisplayFrame(oldRect2);
            // These are two separate objects: oldParams is overwritten after every pass, while
            // oldParams2 keeps these first margins for restoring.
            oldParams = createLayoutParams(referenceView.getLayoutParams(),new LayoutParams());
            oldParams2 = createLayoutParams(referenceView.getLayoutParams(),new LayoutParams());
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!isInited) {
            return;
        }


        if (paused) {//paused等于false才开始重画界面
            return;
        }


        if (oldRect == null) {
            initOldRect();
        }

        if (bottomBarHeight == -1) {
            initBottomBarHeight();
        }

        //出现在第一次的时候referenceViewY==0
        if (referenceViewY == 0) {
            referenceViewY = (int) getReferenceViewY(referenceView, 0);
        }

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // These are the heights of the visible frame now and at the baseline; anything covering
        // the bottom of the window, such as the soft keyboard, makes newHeight smaller than
        // oldHeight.
        int newHeight=rect.bottom - rect.top;
        int oldHeight=oldRect.bottom - oldRect.top;




        // Restore branch. oldParams is refreshed at the end of every pass, so checkCanUpdate is
        // false here unless the margins were changed from outside. As a result, once a shifting
        // pass has cleared isFirst, the next pass lands here. With FrameLayout params
        // checkCanUpdate is always false.
        if ((oldHeight == newHeight||!checkCanUpdate(referenceView.getLayoutParams())) && !isFirst) {
            if (currentHeight != newHeight) {
                // Writes the first-captured margins back and re-sets the params, which requests a
                // new layout. Setting isFirst sends that following pass to the shifting branch,
                // which recomputes the shift against the new height.
                updateLayoutParams(referenceView.getLayoutParams(), oldParams2);
                referenceView.setLayoutParams(referenceView.getLayoutParams());

                if (!isFirst) {
                    isFirst=true;

                }

            }



            // The bottom margin now differs from the pre-pass snapshot only if the restore
            // actually moved it, so the listener hears false once per real restore.
            if (checkCanUpdate(referenceView.getLayoutParams())){
                onKeyboardChangeListener.onKeyboardChanged(false);
            }

            currentHeight = newHeight;


            // Snapshot for the next comparison, reusing the same object.
            oldParams = createLayoutParams(referenceView.getLayoutParams(),oldParams);


        } else {

            Log.v(getClass().getSimpleName(),"oldHeight=="+oldHeight+"newHeight=="+newHeight+"currentHeight=="+currentHeight);

            // The reference view must be a ViewGroup here, unlike on the other paths, which only
            // read its layout params.
            ViewGroup referenceGroup= (ViewGroup) this.referenceView;
                ViewGroup.LayoutParams params= referenceGroup.getLayoutParams();
            // A shrink gives a negative value, which is then replaced by how far the view's bottom
            // sits below the shrunk area; growth or an equal height gives 0. Example: root 1920,
            // baseline 1800 and new height 1000 give -800 and a visible height of 1120. A 300-high
            // view at y 1000 then overlaps by 180, so pullUpY becomes 180.
            int pullUpY = oldHeight > newHeight ? -(oldHeight - newHeight) : 0;
            if (pullUpY!=0) {

                    int visibleHeight=view.getHeight()-Math.abs(pullUpY);

                    int overlap= referenceGroup.getHeight()+referenceViewY-visibleHeight;

                    if (overlap>0){
                        pullUpY=Math.abs(overlap);
                    }else{
                        pullUpY=0;
                    }

            }

            // The bottom bar height is added only to a real upward shift. With 180 and a bar of
            // 120, shift is 300, giving topMargin -300 and bottomMargin 300; a zero shift clears
            // both margins.
            int shift=pullUpY>0?pullUpY+bottomBarHeight:pullUpY;

            updateLayoutParams(params, shift);
            referenceGroup.setLayoutParams(params);

                // oldParams still holds the margins from before this pass, so the listener hears
                // true only when the bottom margin actually changed.
                if (checkCanUpdate(referenceView.getLayoutParams())){
                    onKeyboardChangeListener.onKeyboardChanged(true);
                }


            currentHeight = newHeight;

            // Clearing isFirst sends the next pass to the restore branch.
            isFirst=false;

            oldParams = createLayoutParams(params,oldParams);

        }
    }


    /**
     * The top margin becomes the negated shift and the bottom margin its absolute value. Params
     * other than RelativeLayout or FrameLayout are left untouched, so views with such params never
     * move.
     */
    private void updateLayoutParams(ViewGroup.LayoutParams layoutParams,int pullUpY) {
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rll= (RelativeLayout.LayoutParams) layoutParams;
            rll.topMargin=-pullUpY;
            rll.bottomMargin=Math.abs(pullUpY);
        }else
            if (layoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams rll= (FrameLayout.LayoutParams) layoutParams;
            rll.topMargin=-pullUpY;
            rll.bottomMargin=Math.abs(pullUpY);
        }
    }

    /**
     * Counterpart that copies saved margins back, for the same two supported params types.
     */
    private void updateLayoutParams(ViewGroup.LayoutParams layoutParams,LayoutParams saved) {
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rll= (RelativeLayout.LayoutParams) layoutParams;
            rll.topMargin=saved.topMargin;
            rll.bottomMargin=saved.bottomMargin;

        }else
            if (layoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams rll= (FrameLayout.LayoutParams) layoutParams;
                rll.topMargin=saved.topMargin;
                rll.bottomMargin=saved.bottomMargin;
        }
    }

    /**
     * True only for RelativeLayout params whose bottomMargin differs from oldParams; any other
     * params type yields false.
     */
    private boolean checkCanUpdate(ViewGroup.LayoutParams layoutParams){
        //有点弊端就是不影响bottomMargin的变化就不能作为判断的标准
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
           if (oldParams.bottomMargin!=((RelativeLayout.LayoutParams) layoutParams).bottomMargin) {
               return true;
           }else {
               return false;
           }
        }else {
            return false;
        }
    }

    /**
     * Copies the two margins into saved and returns it, so callers can reuse an existing object.
     * Unsupported params types leave saved unchanged, which for a new object means zero margins.
     */
    private LayoutParams createLayoutParams(ViewGroup.LayoutParams layoutParams,LayoutParams saved) {
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rll= (RelativeLayout.LayoutParams) layoutParams;
            saved.topMargin=rll.topMargin;
            saved.bottomMargin=rll.bottomMargin;

        }else
        if (layoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams rll= (FrameLayout.LayoutParams) layoutParams;
            saved.topMargin=rll.topMargin;
            saved.bottomMargin=rll.bottomMargin;
        }

        return saved;
    }

    /**
     * Root height minus the height of the android.R.id.content view, which is whatever the window
     * shows outside the content area. Both heights are 0 before layout, which gives 0.
     */
    private void initBottomBarHeight(){
        int screenHeight=activity.getWindow().getDecorView().getRootView().getHeight();
        int contentHeight=activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content) .getHeight();
        bottomBarHeight=screenHeight-contentHeight;
    }

    /**
     * Plain pair of margins used for snapshots; its fields are package-visible and written
     * directly.
     */
    class LayoutParams{
        int topMargin;
        int bottomMargin;
    }


}
