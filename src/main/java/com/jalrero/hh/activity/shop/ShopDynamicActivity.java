/*
 * Shows a shop's activity feed as a pull-to-refresh list on top of ShopProductActivity, which this
 * class extends. onCreate sets the layout, binds the views, sets the title and back icon, computes
 * an image size from the screen width and then calls the inherited initView(). For each row,
 * getPullListView fills a holder-backed view from one ShopNewProductResult. When a result holds
 * exactly one product it shows a single image with its name and price; otherwise it shows a grid
 * fed by a new ShopDynamicListAdapter. Clicking a product, whether single or in the grid, calls
 * the inherited goBookDetailActivity with that item.
 */
package com.jalrero.hh.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.shop.ShopDynamicListAdapter;
import com.jalrero.hh.bean.shop.ShopNewProductResult;
import com.jalrero.hh.bean.shop.ShopNewProductResultItem;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 店铺动态
 */
public class ShopDynamicActivity extends ShopProductActivity {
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
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.load_faile_button)
    Button loadFaileButton;

    /**
     * Side length in pixels for product images: a third of the screen width minus the grid_space
     * dimension. For example, a width of 1080 and a grid_space of 10 px gives 360 - 10 = 350.
     */
    private int mImageSize;
    /**
     * Replaced each time a grid row is bound, so it refers only to the adapter of the most
     * recently bound grid row.
     */
    private ShopDynamicListAdapter mDynamicListAdapter;

    /**
     * Only the back button is handled, and it closes the screen. Any other id is ignored.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the field
        // accesses below.
        setContentView(R.layout.activity_shop_dynamic);
        ButterKnife.bind(this);
        navigationTitle.setText(getResources().getString(R.string.shop_dynamic));
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        // Computed in onCreate because getPullListView reads it to size the single image and to
        // build the grid adapter.
        mImageSize = (int)((ScreenUtil.getScreenWidth(this) / 3) - (getResources().getDimension(R.dimen.grid_space)));
        initView();
        navigationLeftImageBtn.setOnClickListener(mClick);
    }


    /**
     * Builds one feed row from shopNewProductResult. The row's own position parameter is not used
     * here, and the grid click handler below declares its own position.
     */
    @Override
    public View getPullListView(final ShopNewProductResult shopNewProductResult, final int position, View convertView, ViewGroup parent) {
        final ViewHolder myHolder;
        // The holder is read back under the layout id as its key, but the setTag(myHolder) below
        // stores it without a key. A recycled row therefore never finds a holder under that key
        // and is inflated again.
        if (convertView == null || convertView.getTag(R.layout.row_search_shop_dynamic) == null) {
            convertView = getLayoutInflater().inflate(R.layout.row_search_shop_dynamic, null);
            myHolder = new ViewHolder();
            myHolder.mTitleNameTView = (TextView) convertView.findViewById(R.id.title);
            myHolder.mTitleDateTView = (TextView) convertView.findViewById(R.id.time);
            myHolder.mTagTView = (TextView) convertView.findViewById(R.id.tag);
            myHolder.mPicIcon = (ImageView) convertView.findViewById(R.id.imageview_recommend1);
            myHolder.mProName = (TextView) convertView.findViewById(R.id.name);
            myHolder.mGridView = (GridView) convertView.findViewById(R.id.gridview_recommend);
            myHolder.mProPrice = (TextView) convertView.findViewById(R.id.price);
            myHolder.mLayoutOne = convertView.findViewById(R.id.layout_one);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag(R.layout.row_search_shop_dynamic);
        }
        // 设置文本
        myHolder.mTitleNameTView.setText(shopNewProductResult.getTitle());
        myHolder.mTitleDateTView.setText(shopNewProductResult.getDateTime());
        // The literal is compared by calling equals on it, so a null dynamic type does not throw
        // and takes the red branch. Any value other than that literal gets the red background and
        // red text.
        if ("上新".equals(shopNewProductResult.getDynamicType())) {
            myHolder.mTagTView.setBackgroundResource(R.drawable.bg_rect_or_shape);
            myHolder.mTagTView.setTextColor(getResources().getColor(R.color.shop_dynamic_bg));
        } else {
            myHolder.mTagTView.setBackgroundResource(R.drawable.bg_rect_or_shape_red);
            myHolder.mTagTView.setTextColor(getResources().getColor(R.color.color_red));
        }
        // The tag text is set after the styling, whichever branch ran.
        myHolder.mTagTView.setText(shopNewProductResult.getDynamicType());

        // Only a list of exactly one item takes the single-product layout. Zero items or two or
        // more fall to the grid branch, where an empty list gives an empty grid.
        if (shopNewProductResult.getList().size() == 1) {
            myHolder.mLayoutOne.setVisibility(View.VISIBLE);
            myHolder.mGridView.setVisibility(View.GONE);
            GlideUtils.load(shopNewProductResult.getList().get(0).getImage(),
                    myHolder.mPicIcon, R.mipmap.default_collection, R.mipmap.default_collection);
            // Both width and height are set to mImageSize, which makes the single image a square.
            // They are set on the existing layout params without calling setLayoutParams.
            myHolder.mPicIcon.getLayoutParams().width = mImageSize;
            myHolder.mPicIcon.getLayoutParams().height = mImageSize;
            myHolder.mProName.setText(shopNewProductResult.getList().get(0).getProductNm());
            myHolder.mProPrice.setText(Utils.parseDecimalDouble2((shopNewProductResult.getList().get(0).getUnitPrice())));
            // A new listener is attached on every bind, so a recycled row always opens the item of
            // the data it currently shows.
            myHolder.mLayoutOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBookDetailActivity(shopNewProductResult.getList().get(0));
                }
            });
        }else {
            myHolder.mLayoutOne.setVisibility(View.GONE);
            myHolder.mGridView.setVisibility(View.VISIBLE);
            final List<ShopNewProductResultItem> list = shopNewProductResult.getList();
            // A fresh adapter is created for each bind rather than reused from the holder.
            // mImageSize is passed so that grid cells use the same size basis as the single image.
            mDynamicListAdapter = new ShopDynamicListAdapter(this, mImageSize);
            myHolder.mGridView.setAdapter(mDynamicListAdapter);
            mDynamicListAdapter.setList(list);
            myHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The position here is the grid cell index, and it selects from the list
                    // captured for this row.
                    goBookDetailActivity(list.get(position));
                }
            });
        }

        return convertView;
    }

    @Override
    public String getPageUrl() {
        // Supplies the shop-dynamic endpoint as this screen's page URL.
        return URLManage.URL_SHOP_DYNAMIC;
    }

    /**
     * Caches the row's child views so a reused row can skip the findViewById calls. mLayoutOne and
     * mGridView are toggled so that only one of them is visible at a time.
     */
    private static class ViewHolder {
        TextView mTitleNameTView;
        TextView mTitleDateTView;
        TextView mTagTView;
        View mLayoutOne;
        ImageView mPicIcon;
        TextView mProName;
        TextView mProPrice;
        GridView mGridView;
    }
}
