/*
 * Shows a shop's recent product activity in a pull-to-refresh list that pages backwards by date. A
 * refresh asks with an empty date; each non-empty response's date string sets mStartStr, and the
 * day before it becomes mDateStr, which the next load-more sends. Load-more continues only while
 * the last page held at least three rows and mStartStr lies between the date 30 days back and
 * today. upDataDynamicUI replaces the list on refresh, appends on load-more, and switches between
 * the list and the no-data layout.
 */
package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.shop.NewShopDynamicListAdapter;
import com.jalrero.hh.bean.shop.ShopNewProductResult;
import com.jalrero.hh.bean.shop.ShopNewProductRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.NewShopDynamicPresenter;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class NewShopDynamicActivity extends BaseActivity {

    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.recycle_view)
    LRecyclerView recycleView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Read from the "shopId" intent extra and sent with every request.
     */
    private String mShopId;

    private Dialog mLoadingDialog;
    private NewShopDynamicPresenter mPresenter;
    private NewShopDynamicListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Row count of the last non-empty response only, not a running total.
     */
    private int mListSize;

    /**
     * Set true by refresh and false by load-more; it picks replace or append and which
     * empty-result branch runs.
     */
    private boolean mIsPull = false;
    private List<ShopNewProductResult> mListDynamicList = new ArrayList<>();
    /**
     * Date sent by the next load-more: the day before mStartStr, as yyyyMMdd.
     */
    private String mDateStr = "";
    /**
     * Date string of the latest non-empty response after an int round-trip.
     */
    private String mStartStr = "";
    /**
     * Lower bound for paging, set once in onCreate to the date 30 days earlier as yyyyMMdd.
     */
    private String mEndData ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_dynamic);
        ButterKnife.bind(this);
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);

        mPresenter = new NewShopDynamicPresenter(this,mLoadingDialog);
        navigationTitle.setText(getResources().getString(R.string.shop_dynamic));
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        navigationLeftImageBtn.setOnClickListener(mClick);

        mShopId = getIntent().getStringExtra("shopId");
        //30天前的数据
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        mEndData = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
        mAdapter = new NewShopDynamicListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(lm);
        recycleView.setAdapter(mLRecyclerViewAdapter);
        recycleView.setRefreshProgressStyle(23);
        recycleView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleView.setLoadingMoreProgressStyle(22);

        //下拉刷新
        recycleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsPull = true;
                // An empty date string is sent on refresh; mStartStr and mDateStr are not reset
                // here and change only when a non-empty response arrives.
                getShopDynamic("");
                recycleView.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        //加载更多
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A last page of fewer than 3 rows ends paging. The date test parses yyyyMMdd
                // strings as ints, which keeps date order because year, month and day fill fixed
                // digit places from the left.
                if (mListSize >= 3) {

                    // Continues only while the last date lies between the 30-day floor and today.
                    // mStartStr is still empty until a response sets it, and paging ends while it
                    // is empty.
                    if (!TextUtils.isEmpty(mStartStr)
                            && Integer.parseInt(mEndData) <= Integer.parseInt(mStartStr)
                            && Integer.parseInt(mStartStr) <= Integer
                            .parseInt(getCurrentData())) {
                        mIsPull = false;
                        // Each load-more asks for the day before the last date returned, so
                        // successive pages walk backwards one day at a time.
                        getShopDynamic(mDateStr);
                        recycleView.loadMoreComplete();
                    } else {
                        recycleView.setNoMore(true);
                    }
                } else {
                    recycleView.setNoMore(true);
                }
            }
        });

        recycleView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleView.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        recycleView.setRefreshing(true);



    }

    /**
     * 获取当前日期
     */
    private String getCurrentData(){
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today as yyyyMMdd, the same shape as mEndData and mStartStr, so the three compare as
        // ints.
        return sDateFormat.format(new Date()).replaceAll("-","");
    }
    /**
     * 获取店铺动态接口
     */
    private void getShopDynamic(String dateStr) {
        Map<String, String> params = RequestParamsFactory.getInstance().getShopDynamicData(mShopId, dateStr);
        mPresenter.getShopDynamicData(URLManage.URL_SHOP_DYNAMIC,params);
    }

    /**
     * 刷新UI
     */
    public void upDataDynamicUI(ShopNewProductRoot root) {
        // An empty refresh shows the no-data layout; an empty load-more ends paging. The list and
        // dates are left as they were.
        if (root != null && root.getResult() != null && root.getResult().size() != 0) {
            layoutNoData.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(root.getDateStr())){
                // The int round-trip drops any leading zeros and throws NumberFormatException if
                // the date string is not a plain integer.
                mStartStr =String.valueOf( Integer.parseInt(root.getDateStr()));
                // Stepping back one calendar day also crosses month and year boundaries.
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    Calendar previous = Calendar.getInstance();
                    previous.setTime(format.parse(mStartStr));
                    previous.add(Calendar.DAY_OF_MONTH, -1);
                    mDateStr = format.format(previous.getTime());
                } catch (ParseException e) {
                    // If the string does not parse as a date, the previous date falls back to the
                    // integer minus one.
                    mDateStr = String.valueOf(Integer.parseInt(root.getDateStr()) - 1 );
                }
            }
            if (mIsPull == true) {
                mListDynamicList.clear();
                mListDynamicList.addAll(root.getResult());
            } else {
                mListDynamicList.addAll(root.getResult());
            }
            mAdapter.setList(mListDynamicList);
            // Load-more reads this to decide whether another page is worth asking for.
            mListSize = root.getResult().size();
        }else if (!mIsPull && !mListDynamicList.isEmpty()) {
            recycleView.setNoMore(true);
        }else{
            // Reached on any empty refresh, and on an empty load-more while the list is still
            // empty.
            layoutNoData.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }
    }
    /**
     * Closes the screen when the back image button is clicked; clicks from other view ids are
     * ignored.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()){

                case R.id.navigationLeftImageBtn:
                    finish();
                    break;
            }
        }
    };




}
