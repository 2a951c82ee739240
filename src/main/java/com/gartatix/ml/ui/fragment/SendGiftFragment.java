/*
 * Bottom-sheet fragment for picking a gift and sending it either to another user or to a community
 * post, then reporting the outcome to a SendGifInfo callback. A start overload puts the target ids
 * into the argument Bundle and stores the callback and FragmentManager in fields. init reads those
 * arguments and binds the views. It then loads the regular gift list, and only after that loads
 * the wallet and the luxury list. Each list is cut into pages of eight, and each page is a
 * four-column grid inside a ViewPager with a dot indicator. All page adapters share adapterList,
 * so selection stays single across both tabs. The send button reads the selected gift and the
 * chosen count, then takes one of two paths depending on whether a dynamicId was supplied.
 */
package com.gartatix.ml.ui.fragment;

import com.gartatix.ml.api.helper.RetrofitHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.base.CheckedObject;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCBaseBottomFragment;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.TabEntity;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.InfoData;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.helper.EnCallBack;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.adapter.GiftAdapter;
import com.gartatix.ml.ui.adapter.OvalAdapter;
import com.gartatix.ml.ui.adapter.ViewPageAdapter;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.RedPacketDialog;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendGiftFragment extends WCBaseBottomFragment implements View.OnClickListener {
    /**
     * Read from the "isCommunity" argument and false when it is absent. sendGift uses it to choose
     * between the post-gift parameters and endpoint and the user-to-user ones.
     */
    boolean isCommunity;
    public static final String OTHERUSERID = "otherUserid";
    public static final String OTHERNAME = "otherName";
    public static final String DYNAMICID = "dynamicId";

    /**
     * Receiving user's id, taken from the arguments with "" as the default. It is sent as inUserId
     * and passed to the red packet dialog.
     */
    private String otherUserid;
    private String otherName = "";
    private String dynamicId; //发现动态ID
    private ViewGroup parentContainer;
    private TextView perTextView;
    private TextView tvGiftMoney;
    private Button btTopUp;
    private ViewPager vpGiftShow;
    private ViewPager vpGiftVip;
    private Button btGiveGift;
    /**
     * Shared by the regular and luxury pagers. Index i holds the adapter whose giftType is i + 1,
     * with regular pages added first and luxury pages after them.
     */
    private List<GiftAdapter> adapterList = new ArrayList<>(); //礼物适配器
    /**
     * Set only through the setter in start and never put into the arguments, so every use checks
     * it for null first.
     */
    private SendGifInfo sendGifInfo;
    /**
     * Used here only as a null check before showing BuyGoldDialog after a failed send, and as a
     * precondition in sendCommunityGift.
     */
    private FragmentManager manager;
    /**
     * Stays null until getUserWallet succeeds. sendCommunityGift refuses to run while it is null,
     * because it needs the deposit for its balance check.
     */
    private UserWalletBean userWallet;//用户账户信息
    private TextView tv_gift_name;
    /**
     * Anchor for the count popup, whether the user taps this row or the count text itself.
     */
    private View ll_show_gift;
    private TextView etGiftNumber;
    /**
     * Rebuilt on every showList call and cleared to null once an item is picked.
     */
    ListPopupWindow popupWindow;
    /**
     * Amounts offered in the popup, largest first. The chosen text goes into etGiftNumber, and the
     * count sent is read from there, falling back to GiftListInfo.getNumber() when none is chosen.
     */
    String[] items = {"1314", "520", "99", "9", "1"};
    /**
     * Dot indicator for the regular pager. rcyPositionVip plays the same role for the luxury
     * pager.
     */
    private RecyclerView rcyPosition;
    private RecyclerView rcyPositionVip;

    public void setSendGifInfo(SendGifInfo sendGifInfo) {
        this.sendGifInfo = sendGifInfo;
    }

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }


    /**
     * Overload with no dynamicId and isCommunity set to false. Sends from it always go through
     * sendGift with inUserId and outUserId.
     */
    public static void start(FragmentManager manage, String otherUserid, String otherName, SendGifInfo sendGifInfo) {
        SendGiftFragment sendGiftFragment = new SendGiftFragment();
        sendGiftFragment.setSendGifInfo(sendGifInfo);
        sendGiftFragment.setManager(manage);
        Bundle bundle = new Bundle();
        bundle.putString(OTHERUSERID, otherUserid);
        bundle.putString(OTHERNAME, otherName);
        bundle.putBoolean("isCommunity", false);
        sendGiftFragment.setArguments(bundle);
        FragmentUtils.showStart(sendGiftFragment, manage);
    }

    /**
     * @param dynamicId   //动态ID
     * @param otherUserid //他人IUD
     * @param otherName   //他人名称
     */
    public static void start(FragmentManager manage, String dynamicId, String otherUserid, String otherName, boolean isCommunity, SendGifInfo sendGifInfo) {
        SendGiftFragment sendGiftFragment = new SendGiftFragment();
        sendGiftFragment.setSendGifInfo(sendGifInfo);
        sendGiftFragment.setManager(manage);

        Bundle bundle = new Bundle();
        bundle.putString(OTHERUSERID, otherUserid);
        bundle.putString(OTHERNAME, otherName);
        bundle.putString(DYNAMICID, dynamicId);
        // A non-empty dynamicId makes onClick choose sendCommunityGift. The isCommunity flag only
        // matters inside sendGift, which runs when dynamicId is empty.
        bundle.putBoolean("isCommunity", isCommunity);
        sendGiftFragment.setArguments(bundle);
        FragmentUtils.showStart(sendGiftFragment, manage);
    }

    @Override
    @NonNull
    protected View setLayout() {
        return View.inflate(getActivity(), R.layout.fragment_sendgift, null);
    }

    @Override
    public void init(View view, Dialog dialog) {
        // Loads the target ids and flags from the arguments before any view or request needs them.
        handleBundleData();
        parentContainer = view.findViewById(R.id.sg_root_layout);
        tv_gift_name = view.findViewById(R.id.tv_gift_name);
        etGiftNumber = view.findViewById(R.id.et_gift_number);
        // ll_show_gift is still unassigned here, but the listener only reads it on a click, and by
        // then it has been set.
        etGiftNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(ll_show_gift);
            }
        });
        ll_show_gift = view.findViewById(R.id.ll_show_gift);
        ll_show_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(v);
            }
        });

        tvGiftMoney = view.findViewById(R.id.tv_gift_money);
        btTopUp = view.findViewById(R.id.bt_top_up);
        vpGiftShow = view.findViewById(R.id.vp_gift_show);
        vpGiftVip = view.findViewById(R.id.vp_gift_vip);
        btGiveGift = view.findViewById(R.id.bt_give_gift);
        rcyPosition = view.findViewById(R.id.rcy_position);
        rcyPositionVip = view.findViewById(R.id.rcy_position_vip);
        // Tab 0 is selected at startup, so only the regular pager's dots are shown.
        rcyPositionVip.setVisibility(View.GONE);
        btTopUp.setOnClickListener(this);
        btGiveGift.setOnClickListener(this);
        initTabTitle(view);
        // Starts the loading chain: regular gifts first, then the wallet and luxury gifts from
        // inside its callback.
        getGiftList();
    }

    private void initTabTitle(View view) {
        // Two tabs: index 0 holds regular gifts and index 1 holds luxury gifts. onTabSelect uses
        // the same indices.
        final String[] mTitles = {"礼物", "奢华"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i] != null)
                mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.vip_icon5, R.mipmap.vip_icon4));
        }
        CommonTabLayout tabLayout = view.findViewById(R.id.tl_gift_title);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);
        // Both tabs are text-only, so the icon views that TabEntity requires are hidden.
        tabLayout.getIconView(0).setVisibility(View.GONE);
        tabLayout.getIconView(1).setVisibility(View.GONE);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab swaps a pager together with its matching dot row, so the visible
                // indicator always belongs to the visible pager.
                switch (position) {
                    case 0: //礼物
                        vpGiftShow.setVisibility(View.VISIBLE);
                        vpGiftVip.setVisibility(View.GONE);
                        rcyPosition.setVisibility(View.VISIBLE);
                        rcyPositionVip.setVisibility(View.GONE);
                        break;
                    case 1: //奢华
                        vpGiftShow.setVisibility(View.GONE);
                        vpGiftVip.setVisibility(View.VISIBLE);
                        rcyPosition.setVisibility(View.GONE);
                        rcyPositionVip.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 获取 用于显示礼物Recycler的位置的适配器 (圆点)
     *
     * @param view  显示圆点的RecyclerView
     * @param count 圆点个数
     */
    private OvalAdapter getOvalAdapter(RecyclerView view, int count) {
        // One unchecked entry per page. For example, 19 gifts make 3 pages, so there are 3 dots
        // and the first one is selected.
        List<CheckedObject<String>> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            dataList.add(new CheckedObject("0"));
        }
        OvalAdapter ovalAdapter = new OvalAdapter(dataList);
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(ovalAdapter);
        ovalAdapter.selected(0);
        return ovalAdapter;
    }

    /**
     * 获取 礼物列表
     */
    private void getGiftList() {
        // The false flag fetches the regular list, and getVipGift passes true to fetch the luxury
        // list.
        OkgoRequest.getGiftList(false, new ResultGsonListCallback<GiftListInfo>(GiftListInfo.class) {
            @Override
            public void onResultObject(List<GiftListInfo> obj) {
                initGiftList(vpGiftShow, rcyPosition, obj);
                //初始化完礼物 再加载用户钱包和奢华礼物
                getUserWallet();
                // The luxury fetch starts only after the regular adapters are in adapterList. That
                // keeps the luxury pages at higher indices and gives them matching giftTypes,
                // which selectedGift relies on when it clears other selections.
                getVipGift();
            }
        });
    }

    private void getVipGift() {
        OkgoRequest.getGiftList(true, new ResultGsonListCallback<GiftListInfo>(GiftListInfo.class) {
            @Override
            public void onResultObject(List<GiftListInfo> obj) {
                initGiftList(vpGiftVip, rcyPositionVip, obj);
            }
        });
    }

    //获取用户钱包帐户金额
    private void getUserWallet() {
        //用户余额
        String user_id = (String) SPUtils.getParam("user_id", "");
        // The stored "user_id" is the spender. If nothing is stored, the request is sent with "".
        OkgoRequest.getUserWallet(user_id, new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean wordInfo) {
                userWallet = wordInfo;
                // The deposit is both shown as the balance and kept in userWallet for the later
                // affordability check.
                String money = String.valueOf(wordInfo.getDeposit());
                tvGiftMoney.setText(money);
            }
        });
    }

    /**
     * 初始化礼物列表
     *
     * @param viewPager     viewPager
     * @param recyclerPosit 导航位置的rec
     * @param dataList      数据源
     */
    private void initGiftList(ViewPager viewPager, RecyclerView recyclerPosit, List<GiftListInfo> dataList) {
        // A null response builds no pages and leaves the pager without an adapter.
        if (dataList == null)
            return;

        List<GiftListInfo> giftList1 = new ArrayList<>();
        List<GiftListInfo> giftList2 = new ArrayList<>();
        List<GiftListInfo> giftList3 = new ArrayList<>();
        List<GiftListInfo> giftList4 = new ArrayList<>();
        List<GiftListInfo> giftList5 = new ArrayList<>();

        // Indices 0 to 7 go to page one, 8 to 15 to page two, and so on up to index 39. For
        // example, 19 gifts split into pages of 8, 8 and 3, and gifts beyond the fortieth land on
        // no page.
        for (int i = 0; i < dataList.size(); i++) {
            if (i < 8) {
                giftList1.add(dataList.get(i));
            } else if (8 <= i && i < 16) {
                giftList2.add(dataList.get(i));
            } else if (i >= 16 && i < 24) {
                giftList3.add(dataList.get(i));
            } else if (i >= 24 && i < 32) {
                giftList4.add(dataList.get(i));
            } else if (i >= 32 && i < 40) {
                giftList5.add(dataList.get(i));
            }
        }
        int size = 0;

        List<View> views = new ArrayList<>();
        FragmentActivity context = getActivity();
        // Returning here, before any adapter is added, keeps adapterList consistent if the
        // fragment is detached when the response arrives.
        if (context == null) {
            return;
        }
        if (giftList1.size() > 0) {
            size++;
            // read is this adapter's position in adapterList, and the adapter gets read + 1 as its
            // giftType. For example, with 2 regular pages already added, the first luxury page
            // sits at index 2 and gets type 3. selectedGift later uses page - 1 to find itself.
            int read = adapterList.size();
            adapterList.add(getGiftAdapter(giftList1, read + 1));
            RecyclerView recyclerView = getRecyclerView(adapterList.get(read), context);
            views.add(recyclerView);
        }

        if (giftList2.size() > 0) {
            size++;
            int read = adapterList.size();
            adapterList.add(getGiftAdapter(giftList2, read + 1));
            RecyclerView recyclerView = getRecyclerView(adapterList.get(read), context);
            views.add(recyclerView);
        }
        if (giftList3.size() > 0) {
            size++;
            int read = adapterList.size();
            adapterList.add(getGiftAdapter(giftList3, read + 1));
            RecyclerView recyclerView = getRecyclerView(adapterList.get(read), context);
            views.add(recyclerView);
        }
        if (giftList4.size() > 0) {
            size++;
            int read = adapterList.size();
            adapterList.add(getGiftAdapter(giftList4, read + 1));
            RecyclerView recyclerView = getRecyclerView(adapterList.get(read), context);
            views.add(recyclerView);
        }
        if (giftList5.size() > 0) {
            size++;
            int read = adapterList.size();
            adapterList.add(getGiftAdapter(giftList5, read + 1));
            RecyclerView recyclerView = getRecyclerView(adapterList.get(read), context);
            views.add(recyclerView);
        }
        // size counts only the non-empty pages, so the number of dots equals the number of pager
        // pages.
        OvalAdapter ovalAdapter = getOvalAdapter(recyclerPosit, size);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(views);
        viewPager.setAdapter(viewPageAdapter);
        // onPageScrolled reports the leftmost visible page while dragging, so the highlighted dot
        // follows the drag and not only the settled page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //滚动监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ovalAdapter.selected(position);
            }
        });
    }

    private GiftAdapter getGiftAdapter(List<GiftListInfo> dataList, int giftType) {
        GiftAdapter adapter = new GiftAdapter(dataList, giftType) {
            @Override
            public void selectedGift(GiftListInfo listInfo, int position, int page) {
                tv_gift_name.setText(listInfo.getGiftName()); //获取到了礼物的名字
                // When a gift is picked, selection is cleared in every other adapter, across both
                // pagers. This keeps at most one selected gift, which getSelectedGiftListInfo
                // relies on. The check only works if page equals the giftType set in initGiftList.
                final int currentIndex = page - 1; //当前选中的下标
                for (int i = 0; i < adapterList.size(); i++) {
                    if (currentIndex != i) {
                        adapterList.get(i).clearSelected();
                    }
                }
            }

            @Override
            public void sendRedPacket() {
                // The adapter's red packet entry opens the red packet dialog, which also closes
                // this fragment.
                showSendRedPakcet();
            }
        };
        return adapter;
    }

    private RecyclerView getRecyclerView(GiftAdapter adapter, Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Four columns mean a full page of eight gifts shows as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setScrollBarSize(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        return recyclerView;
    }


    @Override
    public void onClick(View v) {
        // Both recharge and send are blocked while offline, so no request starts without a
        // network.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.bt_top_up: //充值
                MyPurseActivity2.start(1, getActivity());
                break;
            case R.id.bt_give_gift: //送出
                //获取当前选中是礼物列表
                GiftListInfo selectedGiftListInfo = getSelectedGiftListInfo();
                if (selectedGiftListInfo == null) {
                    Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty or null dynamicId sends through sendGift. Otherwise the gift goes
                    // to the post through sendCommunityGift, which checks the balance first.
                    if (TextUtils.isEmpty(dynamicId)) {
                        sendGift(selectedGiftListInfo);
                    } else {
                        sendCommunityGift(selectedGiftListInfo);
                    }
                }
                break;
        }

    }

    /**
     * 赠送 作品 礼物
     */
    public void sendGift(final GiftListInfo giftListInfo) {
        // Only the content is hidden here. The fragment itself is dismissed later, in
        // handleCommon.
        hiden();
        final int number = getGiftNumber(giftListInfo);
        String inUserId = otherUserid; //赠与礼物给谁？ 输入用户
        String user_id = (String) SPUtils.getParam("user_id", ""); //花费的主人 输出用户
        String giftId = String.valueOf(giftListInfo.getGiftId());


        Map<String, Object> parmas = new HashMap<>();
        // A post gift is identified by findId. A user gift instead carries the receiver and the
        // spender, read from the stored "user_id".
        if (isCommunity) {
            parmas.put("giftId", giftId); //礼物ID
            parmas.put("findId", dynamicId); //发现id
            parmas.put("num", number); //个数
        } else {
            parmas.put("giftId", giftId); //礼物ID
            parmas.put("inUserId", inUserId); // 赠与礼物给谁 输入用户
            parmas.put("outUserId", user_id);  //花费的主人 输出用户
            parmas.put("num", number); //个数
        }

        StringBuilder builder = new StringBuilder(50);
        // The stored auth token and a fresh random request string go in as headers. The same
        // random string is also passed to ApiManager.sendGift.
        String token = (String) SPUtils.getParam("x-auth-token", "");

        Map<String, String> headers = new HashMap<>();
        headers.put("x-auth-token", token);
        String ranPk = CommonUtil.getRanReqStr();
        headers.put("ranReqPk", ranPk);
        String way;
        if (isCommunity) {
            way = "find/dynamic/gift/";
            builder.append(RetrofitHelper.backendUrl("https://api.giftapp.example/")).append("find/dynamic/gift/");
        } else {
            way = "giftSpend";
            builder.append(RetrofitHelper.backendUrl("https://api.giftapp.example/")).append("giftSpend");
        }
        // way names the endpoint path, which is "find/dynamic/gift/" for a post and "giftSpend"
        // for a user. The callback reports the gift and count back through sendGifInfo only on
        // success.
        ApiManager.sendGift(way, ranPk, headers, parmas, new EnCallBack() {
            @Override
            public void onSuccess(String decodeResult) {
                if (sendGifInfo != null) {
                    sendGifInfo.sendGift(giftListInfo, number);
                }
            }

            @Override
            public void onFailed(int httpCode, int logicCode, String decodeResult) {
                if (httpCode == 400 && logicCode == 20001) { //余额不足,发起充值
                    // The top-up dialog is shown only when a FragmentManager was supplied.
                    // Otherwise the code only logs.
                    if (manager != null) {
                        new BuyGoldDialog(getActivity())
                                .builder()
                                .setCanceledOnTouchOutside(false)
                                .show();
                    } else {
                        Logger.i("fragmentManager =null ");
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void handleCommon() {
                // handleCommon closes this fragment.
                dismiss();
            }

        });
    }

    private void hiden() {
        // Hides the root layout so the sheet looks gone while the request is still running.
        parentContainer.setVisibility(View.GONE);
    }

    private int getGiftNumber(GiftListInfo giftListInfo) {
        // Example: "99" sends 99. Empty text or text that is not a number, such as "abc", falls
        // back to the gift's own getNumber().
        String text = etGiftNumber.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return giftListInfo.getNumber();
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return giftListInfo.getNumber();
        }
    }

    /**
     * 获取
     * 多个fragment中 获取被选中的那个GiftListInfo
     */
    private GiftListInfo getSelectedGiftListInfo() {
        GiftListInfo selectedGiftListInfo = null;
        // Returns the first selected gift in adapterList order, regular pages before luxury, or
        // null when nothing is selected. selectedGift keeps at most one selection, so the order
        // rarely matters.
        for (int i = 0; i < adapterList.size(); i++) {
            GiftAdapter giftAdapter = adapterList.get(i);
            GiftListInfo selected = giftAdapter.getSelected();
            if (selected != null) {
                selectedGiftListInfo = selected;
                break;
            }
        }
        return selectedGiftListInfo;
    }

    private void showList(View view) {
        Context context = view.getContext();
        // A new popup and adapter are built on every call, listing the fixed amounts in items.
        popupWindow = new ListPopupWindow(context);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_number_text, R.id.cb_item, Arrays.asList(items));
        popupWindow.setAdapter(arrayAdapter);
        popupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Context context = view.getContext();
                // perTextView is the row highlighted by the previous pick, so that row goes back
                // to gray on white before the new row turns white on red.
                if (perTextView != null) {
                    perTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_4a));
                    perTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.red2));
                    perTextView = textView;
                }
                // The chosen amount becomes the count text, and getGiftNumber parses it when the
                // gift is sent.
                etGiftNumber.setText(ObjectUtils.Instace().getNoNullString(items[position]));
                popupWindow.dismiss();
                // Dropped after dismissal, so each tap builds a fresh popup instead of reusing
                // this one.
                popupWindow = null;
            }
        });
        //用于获取位置
        popupWindow.setAnchorView(view);
        // ListPopupWindow creates its ListView only on show(), so the list styling below has to
        // come after this call.
        popupWindow.show();
        ListView listView = popupWindow.getListView();
        listView.setDividerHeight(3);
        listView.setDivider(ContextCompat.getDrawable(context, R.drawable.shape_line));
        listView.setScrollBarSize(0);
        listView.setBackgroundResource(R.drawable.shape_stroke_gray2);
    }

    /**
     * 赠与社区礼物
     *
     * @param giftListInfo 选中的礼物
     */
    private void sendCommunityGift(final GiftListInfo giftListInfo) {
        // Needs the loaded wallet for the balance check and a supplied FragmentManager. A missing
        // value only shows a toast and sends nothing.
        if (userWallet == null || giftListInfo == null || manager == null) {
            Toast.makeText(MyApplication.getContext(), "信息异常", Toast.LENGTH_SHORT).show();
            return;
        }

        final int number = getGiftNumber(giftListInfo);
        int balance = userWallet.getDeposit(); //账户余额 余额不足的提示
        // Price times count is compared with the deposit. For example, price 10 and count 99 give
        // 990, so a deposit of 500 opens the top-up dialog and sends nothing.
        if (balance < giftListInfo.getPrice() * number) {
            new BuyGoldDialog(getActivity()).builder().setCanceledOnTouchOutside(false).show();
        } else {
            OkgoRequest.sendCommunityGift(dynamicId, giftListInfo.getGiftId(), number, new ResultCodeCallback() {
                @Override
                public void resultCode(boolean isSuccess, int code) {
                    if (isSuccess) {
                        if (sendGifInfo != null) {
                            sendGifInfo.sendGift(giftListInfo, number);
                            // The fragment closes only on success, and only when a callback is
                            // present. On failure it stays open.
                            dismiss();
                        }
                    }
                }
            });
        }

    }

    private void handleBundleData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // The user id and name default to "", while dynamicId stays null when absent. A missing
        // isCommunity reads as false.
        otherUserid = arguments.getString(OTHERUSERID, "");
        otherName = arguments.getString(OTHERNAME, "");
        dynamicId = arguments.getString(DYNAMICID);
        isCommunity = arguments.getBoolean("isCommunity");
    }

    /**
     * Callbacks to the screen that hosts the sheet. sendRedPacket has an empty default, so a host
     * may skip it, but it must implement the other three methods.
     */
    public interface SendGifInfo {
        /**
         * 发送红包成功！
         *
         * @param resId 红包图片
         */
        default void sendRedPacket(String resId) {
        }

        /**
         * 打开时
         */
        void onShowRedPakcet();

        /**
         * 关闭时
         */
        void onCloseRedPakcet();

        //礼物赠送成功
        void sendGift(GiftListInfo item, int size);
    }

    /**
     * Opens the red packet dialog for the same receiver and then dismisses this fragment. The host
     * is told when the dialog opens and when it closes.
     */
    public void showSendRedPakcet() {
        RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), otherUserid, otherName) {
            @Override
            public void sendRedPacket(int position) {
                if (sendGifInfo != null) {
                    sendGifInfo.sendRedPacket(InfoData.Instance().getRedPacketImg(position));
                }
            }
        };
        // The dialog cannot be cancelled with Back, so it closes only through its own controls.
        redPacketDialog.getTopDialog().setCancelable(false);

        // Registered before show so that any close, however it happens, reaches onCloseRedPakcet.
        redPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sendGifInfo != null) {
                    sendGifInfo.onCloseRedPakcet();
                }
            }
        });

        redPacketDialog.show();
        // onShowRedPakcet fires after show(), and this fragment is dismissed afterward while the
        // red packet dialog stays up.
        if (sendGifInfo != null) {
            sendGifInfo.onShowRedPakcet();
        }
        dismiss();
    }
}
