/*
 * Sets up a quick shopping screen whose layout holds a search field and a sort bar for
 * comprehensive, sales volume and price. It also holds a slide-out filter panel with a price
 * range, brand and type, and a result list with a no-data label. onCreate inflates the layout,
 * binds the views through ButterKnife, creates one waiting dialog and the list adapter that
 * receives it, and attaches a click listener to the back icon. Order matters: views are bound
 * before any listener is set.
 */
package com.jalrero.hh.activity.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.ScreenActivity;
import com.jalrero.hh.adapter.cart.QuickShoppingListAdapter;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 快速购物界面
 *
 *
 */

public class QuickShoppingActivity extends ScreenActivity {
    /**
     * 加载条
     */
    private Dialog mLoadingDialog;
    /**
     * 数据适配器
     */
    private QuickShoppingListAdapter mAdapter;

    /**
     * 返回
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * 标题
     */
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    /**
     * 综合
     */
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    /**
     * 综合图片
     */
    @BindView(R.id.img_comprehensive)
    ImageView imgComprehensive;
    /**
     * 综合布局
     */
    @BindView(R.id.layout_comprehensive)
    LinearLayout layoutComprehensive;
    /**
     * 销量
     */
    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;
    /**
     * 销量图片
     */
    @BindView(R.id.img_sale_volume)
    ImageView imgSaleVolume;
    /**
     * 销量布局
     */
    @BindView(R.id.ll_sales_volume)
    LinearLayout llSalesVolume;
    /**
     * 价格
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 价格上
     */
    @BindView(R.id.img_up_price)
    ImageView imgUpPrice;
    /**
     * 价格下
     */
    @BindView(R.id.img_down_price)
    ImageView imgDownPrice;
    /**
     * 价格布局
     */
    @BindView(R.id.layout_prices)
    LinearLayout layoutPrices;
    /**
     * 筛选
     */
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * 筛选布局
     */
    @BindView(R.id.layout_screen)
    LinearLayout layoutScreen;
    /**
     * 筛选布局
     */
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    /**
     * 搜索展示
     */
    @BindView(R.id.recycle_search)
    LRecyclerView recycleSearch;
    /**
     * 无数据
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * 取消
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * 二筛选
     */
    @BindView(R.id.tv_screen_two)
    TextView tvScreenTwo;
    /**
     * 确定
     */
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * 起始价格
     */
    @BindView(R.id.startPrice)
    EditText startPrice;
    /**
     * 结束价格
     */
    @BindView(R.id.endPrice)
    EditText endPrice;
    /**
     * 价格布局
     */
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    /**
     * 品牌
     */
    @BindView(R.id.tv_press)
    TextView tvPress;
    /**
     * 品牌布局
     */
    @BindView(R.id.layout_press)
    LinearLayout layoutPress;
    /**
     * 类型
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * 类型布局
     */
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * 清除所有的筛选
     */
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;

    /**
     * 侧滑侧边布局
     */
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    /**
     * 侧滑布局
     */
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_shopping);
        ButterKnife.bind(this);
        // initData runs before setListener, but neither depends on the other.
        initData();
        setListener();
    }
    /**
     * The body is empty, so calling this has no effect on this screen.
     */
    @Override
    public void httpRetry() {

    }

    /**
     * 初始化数据
     * */
    private  void initData(){
        // A fresh activity has no dialog yet, so this creates the one waiting dialog that the
        // adapter receives.
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        // The adapter receives this activity and the waiting dialog.
        mAdapter = new QuickShoppingListAdapter(this,mLoadingDialog);
    }

    /**
     * 设置监听
     * */
    private void setListener(){
        // mClick is a field initializer, so it is built during construction and is non-null here
        // even though it is declared below this method.
        imgBack.setOnClickListener(mClick);
    }

    /**
     * 监听对象
     * */
    private OnClickListener mClick = new OnClickListener() {
        // imgBack is the only view given this listener in setListener, so this is where its clicks
        // arrive.
        @Override
        public void doClick(View v) {

        }
    };





}
