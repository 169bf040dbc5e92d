/*
 * Binds shop-decoration entries to a single-column RecyclerView, as either product cards or
 * full-width pictures depending on the type given at construction. setList swaps in a new list and
 * refreshes all rows. onBindViewHolder splits each entry's content on "^o^" and reads fields by
 * position. Product clicks open the product detail screen here, while picture clicks are handed to
 * the hosting ShopActivity's goToActivity.
 */
package com.jalrero.hh.adapter.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.bean.shop.ShopRenovationFlooItemBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺一行一列的模板Adapter
 */
public class ShopRenovationOneRowOneColumnAdapter extends RecyclerView.Adapter<ShopRenovationOneRowOneColumnAdapter.ViewHolder> {

    //模板类型：商品或图片
    private int mType;

    /**
     * Starts empty, so the item count is zero before setList; setList may also store null, which
     * getItemCount reports as zero.
     */
    private List<ShopRenovationBean> mListData = new ArrayList<>();
    /**
     * Supplies the inflater and starts activities; picture clicks only act when it is a
     * ShopActivity.
     */
    private BaseActivity mActivity;

    public ShopRenovationOneRowOneColumnAdapter(BaseActivity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    /**
     * Keeps the caller's list reference, then redraws every row.
     */
    public void setList(List<ShopRenovationBean> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so layout params come from the
        // RecyclerView; the item layout is the same one ShopRenovationListAdapter uses.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_shop_renovation_one_row_one_column_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Binding has no try block, so a content string with too few fields throws out of the
        // bind.
        final ShopRenovationBean bean = mListData.get(position);

        if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
            holder.layoutTypePro.setVisibility(View.VISIBLE);
            holder.imgTypePic.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                // The -1 limit keeps trailing empty fields, so id, image URL, name and price stay
                // at indexes 0 to 3 even when the price is empty.
                final String[] str = bean.getContent().split("\\^o\\^", -1);
                // Loaded with placeholder and error images rather than at a fixed size.
                GlideUtils.load(str[1], holder.imgPic,R.mipmap.default_collection,R.mipmap.default_collection);
                // A hidden name or price uses GONE, so the card closes up around it.
                if (("Y").equals(bean.getIsShowName())) {
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(str[2]);
                } else {
                    holder.tvName.setVisibility(View.GONE);
                }

                if (("Y").equals(bean.getIsShowPrice())) {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText("¥" + str[3]);
                } else {
                    holder.tvPrice.setVisibility(View.GONE);
                }

                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                        intent.putExtra("ProductId", str[0]);
                        mActivity.startActivity(intent);
                    }
                });
            }
        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == mType) {
            holder.layoutTypePro.setVisibility(View.GONE);
            holder.imgTypePic.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                final String[] str = bean.getContent().split("\\^o\\^");
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgTypePic.getLayoutParams();
                // Picture height is a third of the screen width, e.g. 360 px on a 1080 px screen.
                params.height = DisplayUtil.getScreenWidth() / 3;
                holder.imgTypePic.setLayoutParams(params);
                GlideUtils.load(str[0], holder.imgTypePic,R.mipmap.default_shop_coulmn,R.mipmap.default_shop_coulmn);

                holder.layoutItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Routing by action type is done in ShopActivity; with any other host the
                        // click does nothing.
                        if (mActivity instanceof ShopActivity) {
                            ((ShopActivity) mActivity).goToActivity(bean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        //商品名字，价格，商品图片
        TextView tvName;
        TextView tvPrice;
        ImageView imgPic;
        //店铺图片
        ImageView imgTypePic;
        LinearLayout layoutItem;
        LinearLayout layoutTypePro;//包含商品名字和价格的 LinearLayout

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            imgPic = (ImageView) itemView.findViewById(R.id.img_icon);
            imgTypePic = (ImageView) itemView.findViewById(R.id.img_type_pic);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            layoutTypePro = (LinearLayout) itemView.findViewById(R.id.layout_type_pro);
        }
    }

}
