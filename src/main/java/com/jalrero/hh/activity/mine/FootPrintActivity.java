/*
 * Lists the locally saved browsing history in a vertical RecyclerView without any network call.
 * onCreate binds the views and creates one loading dialog that it hands to the adapter. It then
 * reads every stored record through ShopApplication.mServer.findAllFootInfo() and passes them to
 * the adapter. A null or empty result hides the list and shows the empty layout instead. When the
 * screen is destroyed, it posts a LoginStateEvent on the default EventBus.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.FootPrintListAdapter;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.sqlite.FootInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的足迹：本地保存的浏览记录（详情页写入），不需要登录
 */
public class FootPrintActivity extends BaseActivity {

    @BindView(R.id.recycle_foot_print)
    RecyclerView recycleFootPrint;
    @BindView(R.id.layout_foot_print_empty)
    LinearLayout layoutEmpty;

    private Dialog mLoadingDialog;
    private FootPrintListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        ButterKnife.bind(this);
        initTitle("我的足迹", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mAdapter = new FootPrintListAdapter(this, mLoadingDialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleFootPrint.setLayoutManager(layoutManager);
        recycleFootPrint.setAdapter(mAdapter);

        // The read happens on the UI thread inside onCreate. setList receives the result before
        // the empty check, so it also gets a null or empty list.
        List<FootInfo> list = ShopApplication.mServer.findAllFootInfo();
        mAdapter.setList(list);
        // The empty view is chosen only here at start; this class never switches back to the list
        // later.
        if (list == null || list.size() == 0) {
            setEmptyDataView();
        }
    }

    /**
     * 没有足迹时显示空页面
     */
    public void setEmptyDataView() {
        recycleFootPrint.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Rows may have been deleted here, so the mine page recounts its footprints (state 3).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new LoginStateEvent(3));
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
