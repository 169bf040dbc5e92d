/*
 * Lists the user's orders that can take an after-sale request, and opens the after-sale page for a
 * chosen order. onCreate, pull-to-refresh and load-more each set mPageIndex and call getOrderList.
 * Its callback adds to mListData only orders in the awaiting-review or completed state, and the
 * adapter reads mListData. Because this filtering can leave a page with nothing kept, the callback
 * keeps asking for the next page until a row is kept or the server total is reached. Tapping an
 * order's right button fetches that order's detail first, then starts AfterSaleServiceActivity
 * with it.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.mine.order.OrderListBeanRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 退换货：可以申请售后的订单（待评价、已完成），点“申请售后”取订单详情后进入售后服务页；
 * 右上的进度查询打开 NewScheduleQueryActivity。
 */
public class ReturnOrderActivity extends BaseActivity {

    /**
     * An order is kept only when its state string equals one of these two values exactly; any
     * other state, including null, is dropped.
     */
    private static final String ORDER_STATE_COMPLETED = "已完成";
    private static final String ORDER_STATE_EVALUATE = "待评价";
    /**
     * Rows asked for per request; also multiplied by mPageIndex and compared with mTotalCount to
     * decide whether another page exists.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycle_order)
    LRecyclerView recycleOrder;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.layout_list)
    RelativeLayout layoutList;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private Dialog mLoadingDialog;
    /**
     * Rows gathered across pages; cleared only when page 1 arrives, so every later page appends to
     * it.
     */
    private List<OrderListBean> mListData = new ArrayList<OrderListBean>();
    private ReturnOrderAdapter mAdapter = new ReturnOrderAdapter();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based page to request next; refresh sets it back to 1.
     */
    private int mPageIndex = 1;
    /**
     * Server total from the latest response, counted before filtering, so mListData can hold fewer
     * rows than this.
     */
    private int mTotalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        ButterKnife.bind(this);
        initTitle(getString(R.string.after_sale_service), R.mipmap.icon_back);
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOrder.setLayoutManager(linearLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleOrder.setAdapter(mLRecyclerViewAdapter);
        recycleOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the callback clear mListData before it adds the fresh
                // rows.
                mPageIndex = 1;
                getOrderList();
                recycleOrder.refreshComplete();
            }
        });
        recycleOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages 1..mPageIndex cover mPageIndex*PAGE_SIZE orders. For example, on page 2
                // with a total of 25, 20 < 25, so page 3 is fetched. On page 3, 30 is not below
                // 25, so the footer shows no more.
                if (mPageIndex * PAGE_SIZE < mTotalCount) {
                    mPageIndex++;
                    getOrderList();
                    recycleOrder.loadMoreComplete();
                } else {
                    recycleOrder.setNoMore(true);
                }
            }
        });
        recycleOrder.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                startActivity(NewScheduleQueryActivity.class);
            }
        });
        // The first load requests page 1, the initial value of mPageIndex.
        getOrderList();
    }

    /**
     * 取全部订单的第 mPageIndex 页，留下可以申请售后的
     */
    private void getOrderList() {
        mLoadingDialog.show();
        // Asks for the OrderActivity.ZONE order set, with the page number and page size sent as
        // strings.
        HttpApiUtils.getInstance().post(URLManage.URL_ORDER_LIST,
                RequestParamsFactory.getInstance().getOrderList(OrderActivity.ZONE, mPageIndex + "", PAGE_SIZE + ""),
                new BaseCallback<OrderListBeanRoot, RespFaileInteface>(new OrderListBeanRoot(), R.string.get_order_list_failure, mLoadingDialog, this) {
                    @Override
                    public void onSuccss(Response response, OrderListBeanRoot root) {
                        super.onSuccss(response, root);
                        if (response == null || root == null) {
                            return;
                        }
                        // Page 1 (first load or refresh) replaces the list; any later page appends
                        // to it.
                        if (mPageIndex == 1) {
                            mListData.clear();
                        }
                        mTotalCount = root.getTotalCount();
                        if (root.getResult() != null) {
                            for (OrderListBean bean : root.getResult()) {
                                // Putting the constant first in equals treats a null state as not
                                // eligible instead of throwing.
                                if (ORDER_STATE_EVALUATE.equals(bean.getOrderStat()) || ORDER_STATE_COMPLETED.equals(bean.getOrderStat())) {
                                    mListData.add(bean);
                                }
                            }
                        }
                        // When nothing has been kept yet but the server has more orders, the next
                        // page is fetched at once instead of showing the empty view. For example,
                        // with a total of 25 and no eligible orders on pages 1 and 2, pages 2 and
                        // 3 are requested, then it stops because 30 is not below 25, and the
                        // no-data layout shows. Once a row has been kept, a page that adds nothing
                        // is simply shown.
                        if (mListData.isEmpty() && mPageIndex * PAGE_SIZE < mTotalCount) {
                            mPageIndex++;
                            getOrderList();
                            return;
                        }
                        // Exactly one of the list layout and the no-data layout is visible.
                        layoutList.setVisibility(mListData.isEmpty() ? View.GONE : View.VISIBLE);
                        layoutNoData.setVisibility(mListData.isEmpty() ? View.VISIBLE : View.GONE);
                        // Notifies through the wrapping LRecyclerViewAdapter, because that wrapper
                        // is the adapter attached to the view.
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 售后服务页要订单详情，先取详情再打开
     */
    private void goAfterSaleService(OrderListBean bean) {
        mLoadingDialog.show();
        // Fetches the detail by order id. The page opens only when the response, the root and its
        // result are all non-null; otherwise nothing is started.
        HttpApiUtils.getInstance().post(URLManage.URL_ORDER_DETAIL, RequestParamsFactory.getInstance().getOrderDetail(bean.getOrderId()),
                new BaseCallback<OrderDetailBeanRoot, RespFaileInteface>(new OrderDetailBeanRoot(), R.string.failure_get_order_detail, mLoadingDialog, this) {
                    @Override
                    public void onSuccss(Response response, OrderDetailBeanRoot root) {
                        super.onSuccss(response, root);
                        if (response != null && root != null && root.getResult() != null) {
                            Intent intent = new Intent(ReturnOrderActivity.this, AfterSaleServiceActivity.class);
                            intent.putExtra("OrderDetailBean", root.getResult());
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * Reads mListData directly, so it shows whatever the activity's list holds. Each row shows the
     * shop, the state, the total and one text line per item.
     */
    class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ReturnOrderActivity.this).inflate(R.layout.adapter_order_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final OrderListBean bean = mListData.get(position);
            holder.tvShopName.setText(bean.getShopNm());
            holder.tvOrderState.setText(bean.getOrderStat());
            // The amount goes through Utils.parseDecimalDouble2 and gets a ¥ prefix.
            holder.tvOrderTotal.setText("¥" + Utils.parseDecimalDouble2(bean.getOrderTotalAmount()));
            // Item lines are rebuilt on every bind, because a recycled holder still carries the
            // previous order's lines.
            holder.layoutItems.removeAllViews();
            if (bean.getOrderItemList() != null) {
                for (OrderListBean.AppOrderItemVo itemVo : bean.getOrderItemList()) {
                    TextView tvItem = new TextView(ReturnOrderActivity.this);
                    tvItem.setText(itemVo.getProductNm() + "  ×" + itemVo.getQuantity());
                    holder.layoutItems.addView(tvItem);
                }
            }
            // The left button is hidden here. The right button is relabelled as the after-sale
            // action and bound to this row's order.
            holder.btnLeft.setVisibility(View.GONE);
            holder.btnRight.setText(getString(R.string.after_sales));
            holder.btnRight.setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    goAfterSaleService(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvShopName;
            TextView tvOrderState;
            LinearLayout layoutItems;
            TextView tvOrderTotal;
            TextView btnLeft;
            TextView btnRight;

            ViewHolder(View itemView) {
                super(itemView);
                tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
                tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
                layoutItems = (LinearLayout) itemView.findViewById(R.id.layout_items);
                tvOrderTotal = (TextView) itemView.findViewById(R.id.tv_order_total);
                btnLeft = (TextView) itemView.findViewById(R.id.btn_order_left);
                btnRight = (TextView) itemView.findViewById(R.id.btn_order_right);
            }
        }
    }
}
