/*
 * After-sale service screen for one order: the order arrives serialized in the launching intent,
 * and its number, time and status fill the header. A list adapter is then created with the shared
 * loading dialog. getData posts an order-detail request for that order's id, and the success
 * callback hands the returned detail and its item list to the adapter. Tapping the search text
 * opens the schedule query screen.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.AfterSaleServiceListAdapter;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 售后服务
 */

public class AfterSaleServiceActivity extends BaseActivity {
    private List<OrderListBean.AppOrderItemVo> mListData = new ArrayList<>();
    private AfterSaleServiceListAdapter mAdapter;
    private OrderDetailBean mDetailBean;
    private Dialog mLoadingDialog;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.listview_order)
    CustomListView listviewOrder;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_service);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.after_sale_service), R.mipmap.icon_back);
        // The dialog must exist before getData runs, because getData shows it and also passes it
        // to the callback.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The intent must carry this extra, since the bean is dereferenced on the next line and a
        // launch without it fails there.
        mDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("OrderDetailBean");
        tvOrderNumber.setText(mDetailBean.getOrderNum());
        tvOrderTime.setText(mDetailBean.getOrderCreateTime());
        tvOrderStatus.setText(mDetailBean.getOrderStat());
        // The adapter receives the same dialog instance that the detail request uses.
        mAdapter = new AfterSaleServiceListAdapter(getBaseContext(), this, mLoadingDialog);
        listviewOrder.setAdapter(mAdapter);
        tvSearch.setOnClickListener(mClick);
        getData();
    }

    /**
     * 获取订单详情
     */
    private void getData() {
        // The order id is turned into a string by concatenation, so an id of 1024 is sent as
        // "1024".
        Map<String, String> params = RequestParamsFactory.getInstance().getOrderDetail(mDetailBean.getOrderId() + "");
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_ORDER_DETAIL, params,
                new BaseCallback<OrderDetailBeanRoot, RespFaileInteface>(new OrderDetailBeanRoot(), R.string.failure_get_order_detail, mLoadingDialog, this) {
                    @Override
                    public void onSuccss(Response response, OrderDetailBeanRoot root) {
                        // The base callback's handling runs first, with the same arguments, before
                        // this screen's own work.
                        super.onSuccss(response, root);
                        // A null response leaves both the list field and the adapter as they were.
                        if (response == null) {
                            return;
                        }
                        // The adapter gets the whole order detail as well as the item list set
                        // just below.
                        mAdapter.setOrderDetaiBean(root.getResult());
                        // The previous list is emptied, and then the field is pointed at the
                        // result's own item list rather than refilled. After this, mListData is
                        // the same list object that the result holds.
                        mListData.clear();
                        mListData = root.getResult().getOrderItemList();
                        mAdapter.setList(mListData);
                    }
                });
    }

    /**
     * Only the search text is routed here; its tap opens the schedule query screen.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search:
                    startActivity(NewScheduleQueryActivity.class);
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }
}
