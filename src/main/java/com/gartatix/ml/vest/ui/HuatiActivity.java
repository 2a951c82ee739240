/*
 * Shows one topic, passed in as a Serializable "huati" extra, with its comments, a like toggle and
 * a comment box. Comment loading and posting go through HuatiCommentPresenter, and the result of a
 * post comes back through addCommentResult, which updates the bean's comment list and count. Likes
 * are kept per topic id in the "miban_cache" preferences: a boolean under "iddz"+id and the
 * resulting count under "id"+id. VestHuatiPresenter reads that count when it draws its list rows.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.recyclerview.SpacesItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.HuatiBean;
import com.gartatix.ml.vest.bean.HutiCommentBean;
import com.gartatix.ml.vest.contract.HuatiCommnetContract;
import com.gartatix.ml.vest.presenter.HuatiCommentPresenter;
import com.gartatix.ml.vest.view.FullyLinearLayoutManager;

import java.util.ArrayList;

public class HuatiActivity extends MVPBaseActivity<HuatiCommnetContract.IView,HuatiCommentPresenter> implements HuatiCommnetContract.IView {

    @BindView(R.id.vest_huati_title)
    TextView vest_huati_title;
    @BindView(R.id.vest_huati_content)
    TextView vest_huati_content;
    @BindView(R.id.vest_huati_label)
    TextView vest_huati_label;
    @BindView(R.id.vest_huati_recyclearView)
    RecyclerView vest_huati_recyclearView;
    @BindView(R.id.huati_comment_send)
    TextView huati_comment_send;
    @BindView(R.id.vest_huati_scrollView)
    NestedScrollView vest_huati_scrollView;
    @BindView(R.id.vest_huati_dz)
    TextView vest_huati_dz;
    @BindView(R.id.vest_huati_comment_num)
    TextView vest_huati_comment_num;
    @BindView(R.id.et_chat_input)
    EditText et_chat_input;

    HuatiCommentPresenter huatiCommentPresenter;
    HeaderAndFooterRecyclerViewAdapter adapter;
    HuatiBean huatiBean;
    ImmersionBar mImmersionBar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The bean must be
     * Serializable, since it travels as an extra.
     */
    public static void start(final Context mContext, final HuatiBean huatiBean){
        Intent intent = new Intent(mContext, HuatiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("huati",huatiBean);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.iv_close,R.id.vest_huati_return_top,R.id.vest_huati_dz_linear,R.id.huati_comment_send,R.id.et_chat_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.et_chat_input:
                showSoftInputView(et_chat_input);
                break;

            case R.id.vest_huati_dz_linear:
                // Toggle: for love "10" and not yet liked, the count becomes 11 and the liked flag
                // is set; a second tap finds the flag set and returns it to 10.
                int dzNum = Integer.parseInt(huatiBean.getLove());
                if(!isDz(huatiBean.getId())){
                   dzNum+=1;
                    saveDzState(huatiBean.getId(),true);
                }else{
                   dzNum-=1;
                    saveDzState(huatiBean.getId(),false);
                }
                 // The new count is written back into the bean, so the next toggle starts from it
                 // and not from the server value.
                 huatiBean.setLove(dzNum+"");
                vest_huati_dz.setText(huatiBean.getLove()+"赞");
                // This count is what VestHuatiPresenter shows for the topic in the list.
                saveCacheDz(huatiBean.getId(),dzNum );
                break;
            case R.id.vest_huati_return_top:
                vest_huati_scrollView.scrollTo(0,0);
                break;
            case R.id.huati_comment_send:
                UserInfoBean userInfoBean = UserUtils.getUserInfo();
                String content = et_chat_input.getText().toString();
                if(content==null||content.length()==0){
                    ToastUtils.showToast(this,"评论不能为空！");
                }else{
                    // Rejects text longer than 259 characters; empty text is handled above.
                    if(content.length()>259){
                        ToastUtils.showToast(this,"评论长度不能大于260");
                    }else{
                        // Builds the comment locally with id 0 and a placeholder creation time. If
                        // the server accepts it, addCommentResult inserts this same bean.
                        HutiCommentBean bean = new HutiCommentBean();
                        bean.setCommentContent(content);
                        bean.setCommentId(0);
                        bean.setCommentNickName(userInfoBean.getNickName());
                        bean.setCommentCreateDate("刚刚");
                        bean.setCommentIcon(userInfoBean.getIcon());
                        bean.setTopicId(huatiBean.getId());
                        getPresenter().addComment(bean);
                        hideSoftInputView();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).statusBarView(
                R.id.action_bar).statusBarDarkFont(true).init();

        // The extra is read again in initData and initView, so each has the bean no matter which
        // runs first.
        huatiBean = (HuatiBean) getIntent().getSerializableExtra("huati");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void initData() {
         huatiBean = (HuatiBean) getIntent().getSerializableExtra("huati");
        vest_huati_title.setText(huatiBean.getTitle());
        Spanned content = Html.fromHtml(huatiBean.getContent());
        vest_huati_content.setText(content);
        vest_huati_label.setText(huatiBean.getLabel());
        // Hands the bean to the presenter, which fills the comment list.
        getPresenter().initData(huatiBean);
    }

    @Override
    public void hideComment() {

    }

    @Override
    public void showComment() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected HuatiCommentPresenter getPresenter() {
        // Created lazily and cached, so initView, initData and the click handler all share one
        // presenter.
        if(huatiCommentPresenter==null){
            huatiCommentPresenter = new HuatiCommentPresenter(this);
        }
        return huatiCommentPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_huati;
    }

    @Override
    public void initView() {
        huatiBean = (HuatiBean) getIntent().getSerializableExtra("huati");
        // The recycler view gets its header/footer wrapper around the presenter's adapter, and
        // showComment and addCommentResult notify that wrapper.
        CommonAdapter<HutiCommentBean> initAdapter = getPresenter().initAdapter();
        vest_huati_recyclearView.setLayoutManager(new FullyLinearLayoutManager(this));
        vest_huati_recyclearView.addItemDecoration(new SpacesItemDecoration((int)getResources().getDimension(R.dimen.t_12)));
        adapter = new HeaderAndFooterRecyclerViewAdapter(initAdapter);
        vest_huati_recyclearView.setAdapter(adapter);
        ArrayList<HutiCommentBean> topicComment = huatiBean.getTopicComment();
        // A topic with no comment list shows a count of 0.
        if(topicComment!=null){
          vest_huati_comment_num.setText("评论("+topicComment.size()+")");
        }else{
            vest_huati_comment_num.setText("评论(0)");
        }
        vest_huati_dz.setText(huatiBean.getLove()+"赞");
    }

    @Override
    public void addCommentResult(boolean success,HutiCommentBean bean) {
        if(success){
            ToastUtils.showToast(this,"评论成功");
            et_chat_input.setText("");
            // Announces a new first row, then adds the bean at the head of the bean's comment
            // list, creating that list if it is null, and updates the count label.
            adapter.notifyItemInserted(0);
            ArrayList<HutiCommentBean> topicComment = huatiBean.getTopicComment();
            if(topicComment==null){
                topicComment = new ArrayList<HutiCommentBean>();
                huatiBean.setTopicComment(topicComment);
            }
            topicComment.add(0, bean);
            vest_huati_comment_num.setText("评论("+topicComment.size()+")");
        }else{
            ToastUtils.showToast(this,"发表评论失败！");
            // On failure the typed text stays in the box and the keyboard is raised again so the
            // user can retry.
            showSoftInputView(et_chat_input);
        }
    }

    @Override
    public void updateComment() {

    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.showSoftInput(et_chat_input, InputMethodManager.SHOW_FORCED);
        // Hides the keyboard using the input's window token. Unless the window's soft-input mode
        // is STATE_HIDDEN, it also hides it for whatever view has focus, using HIDE_NOT_ALWAYS.
        manager.hideSoftInputFromWindow(et_chat_input.getWindowToken(),
                0);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示虚拟键盘
     */
    public void showSoftInputView(EditText editText) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.showSoftInput(editText, 0);
    }

    public void saveCacheDz(int id,int dz){
        SharedPreferences vest = getSharedPreferences("miban_cache", Context.MODE_PRIVATE);
        // commit writes synchronously, so the list screen reads the new count as soon as it
        // redraws.
        vest.edit().putInt("id" + id, dz).commit();
    }

    public void saveDzState(int id,boolean isDz){
        SharedPreferences vest = getSharedPreferences("miban_cache", Context.MODE_PRIVATE);
        vest.edit().putBoolean("iddz" + id, isDz).commit();
    }

    /**
     * Returns false for a topic that has never been toggled.
     */
    public boolean isDz(int id){
        SharedPreferences vest = getSharedPreferences("miban_cache", Context.MODE_PRIVATE);
        boolean isDz = vest.getBoolean("iddz" + id,false);
        return isDz;
    }

}
