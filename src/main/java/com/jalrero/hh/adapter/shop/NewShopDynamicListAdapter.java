/*
 * Binds each shop dynamic in the list to a row: title, date and type tag, then either one product
 * shown large or a grid of products built by a fresh ShopDynamicListAdapter. The image edge length
 * is computed once in the constructor and handed to both the single image and every grid adapter,
 * so the two layouts show images at one size. Taps in either layout go through goProductDetail,
 * which starts ProductionDetailActivity with the product id as text. The list comes from setList,
 * rows read it by position, and a null list counts as empty.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.shop.ShopNewProductResult;
import com.jalrero.hh.bean.shop.ShopNewProductResultItem;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态列表（NewShopDynamicActivity）：每行一条动态，标题、日期和类型标签（"上新"为橙色，其余为红色）；
 * 只有一个商品时显示大图、名称和价格，多个商品时显示三列网格。点商品打开商品详情。
 */
public class NewShopDynamicListAdapter extends RecyclerView.Adapter<NewShopDynamicListAdapter.ViewHolder> {

    /**
     * Used to inflate rows, read resources, build each grid adapter and start the detail page.
     */
    private Activity mActivity;
    /**
     * Starts empty so the count is 0 before setList; setList may later store null.
     */
    private List<ShopNewProductResult> mList = new ArrayList<>();
    /**
     * 三列网格的图片边长，如屏宽 1080px、grid_space 10px 时为 1080/3 - 10 = 350px
     */
    private int mImageSize;

    public NewShopDynamicListAdapter(Activity activity) {
        mActivity = activity;
        // getDimension returns a float in pixels, so the difference is a float that the cast
        // truncates toward zero.
        mImageSize = (int) ((ScreenUtil.getScreenWidth(activity) / 3) - (activity.getResources().getDimension(R.dimen.grid_space)));
    }

    /**
     * 保存调用者的列表（不复制）
     */
    public void setList(List<ShopNewProductResult> list) {
        mList = list;
        // Rebinds every row; later changes made to the caller's list show only after another
        // notify.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.row_search_shop_dynamic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopNewProductResult result = mList.get(position);
        holder.mTitleNameTView.setText(result.getTitle());
        holder.mTitleDateTView.setText(result.getDateTime());
        // The constant is on the left, so a null type takes the red branch without an exception.
        if ("上新".equals(result.getDynamicType())) {
            holder.mTagTView.setBackgroundResource(R.drawable.bg_rect_or_shape);
            holder.mTagTView.setTextColor(mActivity.getResources().getColor(R.color.shop_dynamic_bg));
        } else {
            holder.mTagTView.setBackgroundResource(R.drawable.bg_rect_or_shape_red);
            holder.mTagTView.setTextColor(mActivity.getResources().getColor(R.color.color_red));
        }
        holder.mTagTView.setText(result.getDynamicType());

        final List<ShopNewProductResultItem> items = result.getList();
        // Exactly one item picks the single layout; zero items as well as several go to the grid,
        // and zero gives an empty grid.
        if (items.size() == 1) {
            holder.mLayoutOne.setVisibility(View.VISIBLE);
            holder.mGridView.setVisibility(View.GONE);
            ShopNewProductResultItem item = items.get(0);
            GlideUtils.load(item.getImage(), holder.mPicIcon, R.mipmap.default_collection, R.mipmap.default_collection);
            // The layout params are changed in place, giving the single image the same edge as a
            // grid cell.
            holder.mPicIcon.getLayoutParams().width = mImageSize;
            holder.mPicIcon.getLayoutParams().height = mImageSize;
            holder.mProName.setText(item.getProductNm());
            holder.mProPrice.setText(Utils.parseDecimalDouble2(item.getUnitPrice()));
            // The listener is replaced on each bind, so a recycled row opens its current product.
            holder.mLayoutOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goProductDetail(items.get(0));
                }
            });
        } else {
            holder.mLayoutOne.setVisibility(View.GONE);
            holder.mGridView.setVisibility(View.VISIBLE);
            // A new grid adapter is made on each bind and given the same edge length.
            ShopDynamicListAdapter adapter = new ShopDynamicListAdapter(mActivity, mImageSize);
            holder.mGridView.setAdapter(adapter);
            adapter.setList(items);
            holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes items, the same list the grid adapter was given, so a cell
                    // maps to its product.
                    goProductDetail(items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    private void goProductDetail(ShopNewProductResultItem item) {
        Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
        // Appending "" turns the id into text, so the "ProductId" extra is a String.
        intent.putExtra("ProductId", item.getProductId() + "");
        mActivity.startActivity(intent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleNameTView;
        TextView mTitleDateTView;
        TextView mTagTView;
        View mLayoutOne;
        ImageView mPicIcon;
        TextView mProName;
        TextView mProPrice;
        GridView mGridView;

        /**
         * Views are looked up once per inflated row and kept for every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTitleNameTView = (TextView) itemView.findViewById(R.id.title);
            mTitleDateTView = (TextView) itemView.findViewById(R.id.time);
            mTagTView = (TextView) itemView.findViewById(R.id.tag);
            mPicIcon = (ImageView) itemView.findViewById(R.id.imageview_recommend1);
            mProName = (TextView) itemView.findViewById(R.id.name);
            mGridView = (GridView) itemView.findViewById(R.id.gridview_recommend);
            mProPrice = (TextView) itemView.findViewById(R.id.price);
            mLayoutOne = itemView.findViewById(R.id.layout_one);
        }
    }
}
