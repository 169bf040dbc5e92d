/*
 * Shows the user's collected shops in a RecyclerView whose rows swipe open to reveal a delete
 * button. Each row shows the shop logo, name, seller rating and collector count from a
 * ShopCollectionBean. One click listener serves every row and reads the row position from the
 * tapped view's tag. Tapping the row opens ShopActivity for that shop. Tapping delete asks for
 * confirmation and then passes the request to the presenter of the activity's shop-collection
 * fragment. A shared field remembers the last opened row so that opening another row closes it.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.ShopCollectionBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.DiaLogUtil;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyShopCollectionListAdapter extends RecyclerView.Adapter<MyShopCollectionListAdapter.ViewHolder> {


    /**
     * Used as the inflation context, to read string resources, to start ShopActivity and to reach
     * the fragment presenter that performs deletions.
     */
    private NewCollectionActivity mActivity;
    private Dialog mLoadingDialog;
    /**
     * Starts as an empty list so the adapter can be attached before setList is called. setList may
     * later replace it with null, which getItemCount treats as zero rows.
     */
    private List<ShopCollectionBean> mListShopData = new ArrayList<>();
    private boolean onBind;
    /**
     * The row most recently swiped open; it is shared by the listeners of all rows so that only
     * one row stays open at a time.
     */
    private SwipeLayout mSwipeLayout;


    public MyShopCollectionListAdapter(NewCollectionActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so later edits
     * to that same list appear on the next refresh.
     */
    public void setList(List<ShopCollectionBean> list) {
        this.mListShopData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_shop_collection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBind = true;
        ShopCollectionBean shopCollectionBean = mListShopData.get(position);
        // The default shop icon serves both as the placeholder and as the image shown when loading
        // fails.
        GlideUtils.load(shopCollectionBean.getLogoUrl(), holder.imgPic,
                R.mipmap.defult_shop_icon, R.mipmap.defult_shop_icon);
        holder.tvShopName.setText(shopCollectionBean.getShopNm());
        // sellerAverage is a String and feeds the rating bar through Float.parseFloat. A
        // non-numeric value throws here. When it is null, the score text and rating are cleared.
        if (shopCollectionBean.getShopRatingAvgVo().getSellerAverage() != null) {
            // For example, a sellerAverage of "4.5" shows "4.5分" and sets the rating bar to 4.5.
            holder.tvScore.setText(shopCollectionBean.getShopRatingAvgVo().getSellerAverage() + "分");
            // 评分
            holder.shopRatingbar.setRating(Float.parseFloat(shopCollectionBean.getShopRatingAvgVo().getSellerAverage()));
        } else {
            holder.tvScore.setText("");
            holder.shopRatingbar.setRating(0);
        }
        // For example, a count of 12 shows "12人收藏"; when the count is null the text view is left
        // as it is.
        if (shopCollectionBean.getAttentionShopCount() != null) {
            holder.tvCollectionMuber.setText(shopCollectionBean.getAttentionShopCount() + "人收藏");
        }
        // Tapping the surface of an open row closes it instead of passing the click through.
        holder.swipeLayout.setClickToClose(true);
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Reopening the row that is already remembered does not close it; only a different
                // open row is closed.
                if (mSwipeLayout != null && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        // Both views store the adapter position at bind time; mClick reads it back to find the
        // bean.
        holder.btnDelete.setTag(position);
        holder.layoutItem.setTag(position);
        holder.btnDelete.setOnClickListener(mClick);
        holder.layoutItem.setOnClickListener(mClick);
        onBind = false;
    }

    @Override
    public int getItemCount() {
        // A null list from setList counts as zero rows instead of throwing.
        return mListShopData != null ? mListShopData.size() : 0;
    }

    /**
     * Tells row taps from delete taps by view id. Any other id falls through the switch and does
     * nothing.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            int position = (int) v.getTag();
            final ShopCollectionBean bean = mListShopData.get(position);
            Dialog dialog;
            switch (v.getId()) {
                case R.id.layout_item:
                    Intent intent_shop = new Intent(mActivity, ShopActivity.class);
                    // The shop id is turned into a String by appending it to "", and ShopActivity
                    // receives it as the "shopId" extra.
                    intent_shop.putExtra("shopId", bean.getShopInfId() + "");
                    mActivity.startActivity(intent_shop);
                    break;
                case R.id.btn_delete:
                    dialog = DiaLogUtil.showConfimCancleDialog(mActivity, mActivity.getString(R.string.are_you_sure_delete_checked_collections_shop), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            // Runs only on confirm. The adapter does not remove the row itself,
                            // because the request and any list refresh go through the fragment's
                            // presenter.
                            Map<String, String> params = RequestParamsFactory.getInstance().cancleShopCollection(bean.getShopInfId() + "");
                            mActivity.mShopCollectionFragment.mPresenter.deleteShopCollections(URLManage.URL_CANCLE_SHOP_COLLECTION, params);
                        }
                    });
                    // The dialog can be dismissed with the back key or by tapping outside it, and
                    // neither sends a request.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    break;
            }
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgPic;
        private TextView tvShopName;
        private RatingBar shopRatingbar;
        private TextView tvScore;
        private TextView tvCollectionMuber;
        private RelativeLayout layoutItem;
        private Button btnDelete;
        private SwipeLayout swipeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            // View lookups happen once per holder, so binding only sets data and does not search
            // the row again.
            imgPic = (ImageView) itemView.findViewById(R.id.img_shop);
            tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            shopRatingbar = (RatingBar) itemView.findViewById(R.id.shop_ratingbar);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvCollectionMuber = (TextView) itemView.findViewById(R.id.tv_attion_number);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        }
    }

}
