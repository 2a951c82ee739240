// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): per activity/fragment
// settings for the status bar; init() lays the content under a (by default transparent) status bar,
// sets its colour and light/dark icons, sizes the statusBarView placeholders, pads the title bars, and
// with keyboardEnable lifts the content above the soft keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();
    /** Title bars already padded, so repeated init() does not pad twice. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private final Fragment fragment;

    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean hideStatusBar;
    private boolean keyboardEnable;
    private View statusBarView;
    private int statusBarViewId;
    private View titleBar;
    private int titleBarId;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private int keyboardHeight;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity, null);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Fragment fragment) {
        ImmersionBar bar = BARS.get(fragment);
        if (bar == null) {
            bar = new ImmersionBar(fragment.getActivity(), fragment);
            BARS.put(fragment, bar);
        }
        return bar;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar barColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        navigationBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        hideStatusBar = barHide == BarHide.FLAG_HIDE_STATUS_BAR;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        statusBarView = null;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        statusBarViewId = 0;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        titleBar = null;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        titleBarId = 0;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * This stub ignores the argument and changes nothing, unlike ImmersionBar, which records it to
     * decide whether to tint the navigation bar on Android 4.4.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        Window window = window();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below Android 6.0 this stub drops the dark-icon request, unlike ImmersionBar, which also
        // tries vendor-specific system calls on some devices.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (hideStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = getStatusBarHeight(activity);
        View placeholder = statusBarViewId != 0 ? find(statusBarViewId) : statusBarView;
        if (placeholder != null) {
            ViewGroup.LayoutParams params = placeholder.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                placeholder.setLayoutParams(params);
            }
        }
        View bar = titleBarId != 0 ? find(titleBarId) : titleBar;
        if (bar != null && !PADDED.containsKey(bar)) {
            PADDED.put(bar, Boolean.TRUE);
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                bar.setLayoutParams(params);
            }
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight,
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
        watchKeyboard(window);
    }

    public void destroy() {
        Window window = window();
        if (window != null && keyboardWatcher != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        keyboardWatcher = null;
        BARS.remove(fragment != null ? fragment : activity);
    }

    private Window window() {
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            return ((DialogFragment) fragment).getDialog().getWindow();
        }
        return activity == null ? null : activity.getWindow();
    }

    private View find(int id) {
        View view = fragment != null && fragment.getView() != null ? fragment.getView().findViewById(id) : null;
        if (view == null && window() != null) {
            view = window().getDecorView().findViewById(id);
        }
        return view;
    }

    /** Pads the content by the keyboard's height while it is up (the content lies under the bars). */
    private void watchKeyboard(final Window window) {
        final View decor = window.getDecorView();
        if (keyboardWatcher != null) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        final View content = decor.findViewById(android.R.id.content);
        if (!keyboardEnable || content == null) {
            if (content != null && keyboardHeight > 0) {
                keyboardHeight = 0;
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
            }
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = decor.getRootView().getHeight() - visible.bottom;
                // 小于屏幕五分之一视为导航栏等，不算键盘
                int keyboard = height > decor.getRootView().getHeight() / 5 ? height : 0;
                if (keyboard != keyboardHeight) {
                    keyboardHeight = keyboard;
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                            content.getPaddingRight(), keyboard);
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardChange(keyboard > 0, keyboard);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }
}
