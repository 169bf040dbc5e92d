/*
 * Shows a shop's newly added products as a pull-to-refresh list on top of ShopProductActivity.
 * onCreate binds the views, sets the title and back button, computes an image size from half the
 * screen width and calls the inherited initView(). Each row built by getPullListView shows a title
 * and a grid of that result's products through a new ShopNewProductionAdapter. A grid click passes
 * the chosen item to the inherited goBookDetailActivity.
 */
package com.jalrero.hh.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.shop.ShopNewProductionAdapter;
import com.jalrero.hh.bean.shop.ShopNewProductResult;
import com.jalrero.hh.bean.shop.ShopNewProductResultItem;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 店铺上新
 */
public class ShopNewProductActivity extends ShopProductActivity {
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.pullList)
    PullToRefreshListView pullList;
    @BindView(R.id.load_faile_button)
    Button loadFaileButton;

    /**
     * Grid cell size in pixels: half the screen width minus grid_space. For example, a width of
     * 1080 and a grid_space of 10 px gives 540 - 10 = 530.
     */
    private int mImageSize;
    private int mImageSizeOne;
    /**
     * Overwritten on every row bind, so it refers only to the last row's adapter.
     */
    private ShopNewProductionAdapter mNewProductionAdapter;

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The layout is set, then the views are bound, and only then are the bound fields used.
     * mImageSize is assigned before initView().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_new_product);
        ButterKnife.bind(this);
        navigationTitle.setText(getResources().getString(R.string.shop_new_production));
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        navigationLeftImageBtn.setOnClickListener(mClick);
        mImageSize = (int)((ScreenUtil.getScreenWidth(this) / 2) - (getResources().getDimension(R.dimen.grid_space)));
        mImageSizeOne = mImageSize + 20;
        initView();
    }

    /**
     * The holder is stored and read with the unkeyed setTag/getTag pair, so a recycled convertView
     * reuses its cached title and grid views.
     */
    @Override
    public View getPullListView(final ShopNewProductResult shopNewProductResult, final int position, View convertView, ViewGroup parent) {
        final ViewHolder myHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.row_shop_new_product, null);
            myHolder = new ViewHolder();
            myHolder.mTitleTView = (TextView) convertView.findViewById(R.id.title);
            myHolder.mGridView = (GridView) convertView.findViewById(R.id.gridview_recommend);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }
        // 设置文本
        myHolder.mTitleTView.setText(shopNewProductResult.getTitle());
        final List<ShopNewProductResultItem> list = shopNewProductResult.getList();
        // A new adapter is built for each bind and sized with mImageSize. It replaces whatever the
        // recycled row's grid showed before.
        mNewProductionAdapter = new ShopNewProductionAdapter(this, mImageSize);
        myHolder.mGridView.setAdapter(mNewProductionAdapter);
        mNewProductionAdapter.setList(list);
        myHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position is the grid cell index, and it reads from the list captured for
                // this row, so a recycled row opens its current data.
                goBookDetailActivity(list.get(position));
            }
        });
        return convertView;
    }

    @Override
    public String getPageUrl() {
        // Supplies the new-product endpoint as this screen's page URL.
        return URLManage.URL_SHOP_NEW_PRODUCT;
    }

    private static class ViewHolder {
        TextView mTitleTView;
        GridView mGridView;
    }
}
