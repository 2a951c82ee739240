/*
 * Shows the user's progress toward the next level for one of two grade kinds, chosen by the "type"
 * extra, followed by a table of grade requirements from the server. initData wires the back button
 * and list layout, then calls handlerIntentData. That method maps "hao" to status 2 and
 * "charmvalue" to status 1, lets initView fill the header from the cached user info, and requests
 * the grade list for that status. The response is parsed into Grade rows, and a title row is put
 * in front before a new adapter is set.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.Grade;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.adapter.CharmListAdapter2;
import com.gartatix.ml.util.UserUtils;

import java.util.List;

public class CharmValueActivity2 extends WCBaseActivity{


    /**
     * Extra key for the grade kind. Its value is expected to be HAO or CHARMVALUE.
     */
    public static final String TYPE = "type";
    public static final String HAO = "hao";
    public static final String CHARMVALUE = "charmvalue";
    /**
     * 返回
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * rcy
     */
    @BindView(R.id.rcy_charm_value)
    RecyclerView rcyCharmValue;
    /**
     * 进度条
     */
    @BindView(R.id.sb_charm_value)
    SeekBar sbCharmValue;
    /**
     * 当前等级
     */
    @BindView(R.id.tv_now_grade)
    TextView tvNowGrade;
    /**
     * 等级
     */
    @BindView(R.id.tv_lable_grade)
    TextView tvLableGrade;
    /**
     * 提示
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * 具体数据
     */
    @BindView(R.id.tv_show_value)
    TextView tvShowValue;
    /**
     * 等级要求
     */
    @BindView(R.id.tv_request)
    TextView tvRequest;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;



    /**
     * Any other type value leaves the header texts empty and the list without a title row.
     */
    public static void start(Activity activity,String type) {
        Intent intent=new Intent(activity,CharmValueActivity2.class);
        intent.putExtra(TYPE,type);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        //返回
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcyCharmValue.setLayoutManager(layoutManager);
        handlerIntentData();
    }

    /**
     * Back always closes this screen and reports the key as consumed.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

    private void handlerIntentData() {
        Intent intent = getIntent();
        // With no intent or no type, nothing is filled or fetched, so the screen stays empty.
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra(TYPE);
        if (type == null){
            return;
        }
        // Stays -1 for an unknown type. initView then leaves the texts empty, and the request is
        // still sent with -1.
        int status=-1;
        if (type.equals(HAO)) {
            status=2;
        } else if (type.equals(CHARMVALUE)) {
            status=1;
        }
        initView(status);
        // Copied into a local so the anonymous callback can read it.
        int finalType = status;
        OkgoRequest.getGrade(status, new ResultCallback() {
            @Override
            public void onResult(String result) {
                List<Grade> list = new Gson().fromJson(result, new TypeToken<List<Grade>>() {
                }.getType());
                // Gson returns null for empty or "null" input, and in that case the list is left
                // without an adapter.
                if(list==null){
                    return;
                }
                // Extra row inserted at index 0 that carries the column titles for the chosen
                // kind. For status -1 it has no text.
                Grade grade=new Grade();
                if (finalType == 1) {
                    grade.setGrade("魅力等级");
                    grade.setSum("赚取钻石量（近3个月）");
                } else if (finalType == 2) {
                    grade.setGrade("壕等级");
                    grade.setSum("充值金币量（近3个月）");
                }
                list.add(0, grade);
                CharmListAdapter2 charmListAdapter2 = new CharmListAdapter2(list);
                rcyCharmValue.setAdapter(charmListAdapter2);
            }
        });
    }

    /**
     * Fills the title, hint, labels, badge color and progress bar for type 1 or 2 from the cached
     * user info.
     */
    private void initView(int type) {
            String title = "";
            //提示
            String hint = "";
            //当前等级
            String nowGrade = "";
            //等级要求
            String request = "";
            // Remains 0 for an unknown type, and setBackgroundResource(0) then clears the badge
            // background.
            int color = 0;

            UserInfoBean userInfo = UserUtils.getUserInfo();
            StringBuilder stringBuilder = new StringBuilder(50);
            if (type == 1) {
                title = "我的魅力等级";
                nowGrade = "当前魅力等级";
                hint = "( 用户最近3个月赚取的钻石 ) 总和，可提现";
                request = "魅力等级要求";
                color = R.drawable.shape_corner30_solid_green;
                if(userInfo!=null){
                    tvLableGrade.setText(userInfo.getmGrade());
                    // Max is set before progress because SeekBar clamps progress to the current
                    // max. For example, with sum 350 and next 1000 the bar ends at 350 of 1000 and
                    // the text reads "350/1000".
                    sbCharmValue.setMax(userInfo.getmNextGradeSum());
                    sbCharmValue.setProgress(userInfo.getmGradeSum());
                    stringBuilder.append(userInfo.getmGradeSum()).append("/").append(userInfo.getmNextGradeSum());
                }
            } else if (type == 2) {
                title = "我的壕等级";
                nowGrade = "当前壕等级";
                hint="( 用户最近3个月充值金币+赚取金币 ) 总和";
                request = "壕等级要求";
                color = R.drawable.shape_corner30_solid_orange;
                if(userInfo!=null){
                    tvLableGrade.setText(userInfo.getvGrade());
                    sbCharmValue.setMax(userInfo.getvNextGradeSum());
                    sbCharmValue.setProgress(userInfo.getvGradeSum());
                    stringBuilder.append(userInfo.getvGradeSum()).append("/").append(userInfo.getvNextGradeSum());
                }
            }
            // Empty when the user info is null or the type is unknown.
            String showStr = stringBuilder.toString();
            tvShowValue.setText(showStr);

            tvTitle.setText(title);
            tvLableGrade.setBackgroundResource(color);
            tvHint.setText(hint);
            tvNowGrade.setText(nowGrade);
            tvRequest.setText(request);
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_charm_value2;
    }

}
