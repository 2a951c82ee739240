/*
 * Lists one user's posts in a vertical RecyclerView backed by MyDynamicAdapter. newInstance stores
 * the user id in the fragment's arguments, initData reads it back through parseIntent and builds
 * the adapter with it, and every onResume asks the adapter to refresh. Reporting a post opens
 * ReportFragment. When the logged-in user is the one whose posts are shown, the report screen also
 * gets a callback that removes the post from the list.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.ui.adapter.MyDynamicAdapter;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;

/**
 * Function:我的社交
 */

public class MyCommunityFragment extends WCBaseFragment {

    /**
     * Argument key written by newInstance and read by parseIntent; both use this constant, so the
     * id always goes in and comes out under the same key.
     */
    private static final String USERID = "userid";
    @BindView(R.id.rcy_dynamic)

    RecyclerView rcyDynamic;

    /**
     * Created in initData and used by onResume without a null check, so initData must have run
     * before the first onResume.
     */
    private MyDynamicAdapter dynamicAdapter;
    /**
     * Stays null when the fragment was created without arguments.
     */
    private String userId;

    @Override
    public int setLayout() {
        return R.layout.fragment_mycommunity;
    }

    @Override
    public void initData() {
        // parseIntent has to run before the adapter is built, because the adapter takes userId in
        // its constructor.
        parseIntent();
        FragmentActivity activity = getActivity();
        dynamicAdapter = new MyDynamicAdapter(activity,userId,new ArrayList<>()){
            @Override
            public void report(final int dynamicId) {
                // Compares the logged-in user's id with the shown user's id. If userId stayed
                // null, equals returns false and the plain report path below is used.
                if (UserUtils.getUserInfo().getUserId().equals(MyCommunityFragment.this.userId)) {
                    ReportFragment.start(MyCommunityFragment.this.getFragmentManager(), String.valueOf(dynamicId), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback receives the post id, so on confirmation that post is
                            // removed from the adapter without reloading the list.
                            if (dynamicAdapter != null) dynamicAdapter.deleteItem(dynamicId);
                        }
                    });
                } else {
                    ReportFragment.start(MyCommunityFragment.this.getFragmentManager(), String.valueOf(dynamicId));
                }
            }

            // The adapter's loading-state and stop notifications have empty bodies here, so this
            // screen ignores them.
            @Override
            public void changLoading(boolean loading) {
            }

            @Override
            public void onstop() {
            }
        };
        // The adapter shows this view while the list has no items.
        dynamicAdapter.setEmptyView(EmptyView.getInstance().getView(activity));
        rcyDynamic.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        rcyDynamic.setAdapter(dynamicAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded every time the fragment resumes, not only on first display.
        dynamicAdapter.onRefreshing();
    }

    private void parseIntent() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        userId = arguments.getString(USERID);
    }

    public static MyCommunityFragment newInstance(String userId){
        MyCommunityFragment fragment = new MyCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USERID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
