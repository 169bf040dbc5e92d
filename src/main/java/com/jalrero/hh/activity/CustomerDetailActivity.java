/*
 * Shows the customer detail screen and routes its three tappable views to one click handler.
 * onCreate inflates the layout, binds the annotated view fields, sets the title with a back icon,
 * and only then calls setListener, which needs the bound views. setListener builds one
 * OnClickCallbackListener, points its mCallback at this activity and attaches it to the goods list
 * row, the more orders row and the order button. Clicks then reach doClick, which tells them apart
 * by view id.
 */
package com.jalrero.hh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.OnClickCallbackListener;
import com.jalrero.hh.custom.RoundImageView;

public class CustomerDetailActivity extends BaseActivity implements OnClickCallbackListener.OnClickCallback {
    @BindView(R.id.head_portrait_riv)
    RoundImageView headPortraitRiv; //头像
    @BindView(R.id.customer_name_tv)
    TextView customerNameTv; //客户名
    @BindView(R.id.customer_id_tv)
    TextView customerIdTv; //客户ID
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;//电话
    @BindView(R.id.customer_email_tv)
    TextView customerEmailTv; //邮箱
    @BindView(R.id.gold_member_tv)
    TextView goldMemberTv; //金牌会员
    @BindView(R.id.address_tv)
    TextView addressTv; //地址
    @BindView(R.id.last_order_time_tv)
    TextView lastOrderTimeTv; //最近下单时间
    @BindView(R.id.goods_grid_view)
    CustomGridView goodsGridView; //商品信息
    @BindView(R.id.goods_list_ll)
    LinearLayout goodsListLl; //查看商品列表
    @BindView(R.id.more_order_ll)
    LinearLayout moreOrderLl; //查看更多订单
    @BindView(R.id.purchase_quantity_tv)
    TextView purchaseQuantityTv; //购买数量
    @BindView(R.id.purchase_amount_tv)
    TextView purchaseAmountTv; //购买总额
    @BindView(R.id.valet_order_btn)
    Button valetOrderBtn; //代人下单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // Must follow setContentView because the views are looked up in the inflated layout; until
        // this call every @BindView field is null.
        ButterKnife.bind(this);
        initTitle(getString(R.string.customer_details), R.mipmap.icon_back);
        // Runs after binding because setListener dereferences goodsListLl, moreOrderLl and
        // valetOrderBtn.
        setListener();

    }

    private void setListener(){
        // The views take a View.OnClickListener, which forwards each click to this doClick.
        OnClickCallbackListener listener = new OnClickCallbackListener();
        // One listener instance is shared by all three views, and mCallback is set before any view
        // holds the listener, so no click can arrive with no callback.
        listener.mCallback = this;
        goodsListLl.setOnClickListener(listener);
        moreOrderLl.setOnClickListener(listener);
        valetOrderBtn.setOnClickListener(listener);
    }

    @Override
    public void doClick(View v) {
        // The id is the only way to tell which of the three views fired, since they share one
        // listener.
        switch (v.getId()){
            case R.id.goods_list_ll:
                break;
            case R.id.more_order_ll :
                break;
            case R.id.valet_order_btn:
                break;
        }
    }
}
