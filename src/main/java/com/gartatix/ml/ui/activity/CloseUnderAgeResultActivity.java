/*
 * Runs the closing step of the underage-mode flow; it is opened for a result under request code
 * 100 and reports RESULT_OK back to its caller. Tapping the next view opens
 * UnderAgeSetPwdActivity, and tapping the top-bar back view just finishes. Only a result that
 * arrives with RESULT_OK and request code 100 in onActivityResult ends the flow, and then it sets
 * its own result, finishes, and shortly afterwards broadcasts an UnderageChangeEvent(true) on the
 * default EventBus.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.event.UnderageChangeEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.UnderAgeUtil;

import org.greenrobot.eventbus.EventBus;

public class CloseUnderAgeResultActivity extends BaseActivity {


    @BindView(R.id.layout_topbar_iv_left)
    View layout_topbar_iv_left;

    @BindView(R.id.layout_topbar_tv_title)
    TextView layout_topbar_tv_title;

    @BindView(R.id.register_tv_next)
    View register_tv_next;


    @BindView(R.id.tv_info)
    TextView tv_info;

    boolean underageState;

    public static void startActivity(Activity context, int type) {
        Intent intent = new Intent(context, CloseUnderAgeResultActivity.class);
        intent.putExtra("type", type);
        // Request code 100 is also the code onActivityResult below checks, and the caller gets
        // RESULT_OK back when this screen closes through that path.
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).statusBarView(R.id.topbar).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_close_under_age_result;
    }

    @Override
    public void initView() {
        underageState = UnderAgeUtil.getUnderAageEnabled();
        layout_topbar_tv_title.setText("未成年模式");
        register_tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnderAgeSetPwdActivity.start(CloseUnderAgeResultActivity.this);
            }
        });
        layout_topbar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code or request code is ignored, so the screen stays open after a
        // cancelled step.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
            // finishActivity(100) closes any activity this one still has open under request code
            // 100, before finishing itself.
            finishActivity(100);
            finish();
            // The Handler is created on the UI thread, so the event is posted on the main looper
            // about 110 ms after finish() is called, not synchronously during this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UnderageChangeEvent(true));
                }
            }, 110);
        }
    }
}
