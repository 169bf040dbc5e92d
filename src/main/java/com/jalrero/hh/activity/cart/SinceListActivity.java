/*
 * Shows the pickup-point list passed in the intent under the "sincelist" key in a vertical
 * RecyclerView through SinceListAdapter. The back button in the title bar closes the screen.
 */
package com.jalrero.hh.activity.cart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.cart.SinceListAdapter;
import com.jalrero.hh.bean.cart.SinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提点列表
 *
 */
public class SinceListActivity extends BaseActivity {

    @BindView(R.id.recycleview_since)
    RecyclerView recycleviewSince;

    private SinceListAdapter mAdapter;
    /**
     * Starts as an empty list but is replaced in onCreate by the intent extra, which is null if
     * the extra was never put.
     */
    private List<SinceBean> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_since_list);
        ButterKnife.bind(this);
        mListData = getIntent().getParcelableArrayListExtra("sincelist");

        initTitle(getResources().getString(R.string.since_title), R.mipmap.icon_back);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleviewSince.setLayoutManager(manager);

        mAdapter = new SinceListAdapter(this);
        recycleviewSince.setAdapter(mAdapter);
        // The list is handed over after the adapter is attached, so the RecyclerView picks up the
        // rows from the adapter it already holds.
        mAdapter.setList(mListData);

    }

    @Override
    public void onNavClick() {
        // Back navigation just closes this screen.
        finish();
    }
}
