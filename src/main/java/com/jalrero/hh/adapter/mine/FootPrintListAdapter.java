/*
 * Shows browsing-history items in a RecyclerView. Each row can be swiped open to reveal a delete
 * button, tapped to open the product detail page, or have its cart button tapped to add the item
 * to the cart. onBindViewHolder fills each row and stores the row's position as the tag of each
 * clickable view. The shared mClick listener reads that tag back to find the FootInfo and switches
 * on the view id. Deleting asks for confirmation, removes the record through
 * ShopApplication.mServer and from the list, and tells the owning activity when the list becomes
 * empty; adding to the cart posts a request while the loading dialog passed to the constructor is
 * shown.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.MathUtil;
import com.jalrero.hh.util.sqlite.FootInfo;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FootPrintListAdapter extends RecyclerView.Adapter<FootPrintListAdapter.ViewHolder> {
    /**
     * Replaced wholesale by setList, which can also set it to null; getItemCount treats null as
     * empty.
     */
    private List<FootInfo> mListData = new ArrayList<>();
    private FootPrintActivity mActivity;
    /**
     * Owned by the activity; shown when an add-to-cart request starts and dismissed by whichever
     * callback ends it.
     */
    private Dialog mLoadingDialog;
    /**
     * Swipe layout of the row most recently opened fully, shared by all rows so that opening
     * another row closes this one.
     */
    private SwipeLayout mSwipeLayout;

    public FootPrintListAdapter(FootPrintActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * Keeps the given list object itself, so later removals in the delete handler change the
     * caller's list too.
     */
    public void setList(List<FootInfo> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, since RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_production_collection_list_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One listener serves the cart button, the row layout and the delete button. Each carries as
     * its tag the adapter position set in onBindViewHolder, so the item looked up here is the one
     * last bound to that row.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View view) {
            // Tags are rewritten on every bind, and the notifyDataSetChanged after a delete
            // rebinds all rows, so indices stay in step with mListData after removals.
            int position = (int) view.getTag();
            final FootInfo footInfo = mListData.get(position);
            switch (view.getId()) {
                case R.id.btn_delete:// 删除足迹
                    Dialog dialog = DiaLogUtil.showConfimCancleDialog(mActivity, mActivity.getString(R.string.are_you_sure_delete_checked_collections), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            // The stored record is deleted first, then the in-memory entry by
                            // index; position was captured when the dialog opened, so it must
                            // still point at the same item when the user confirms.
                            ShopApplication.mServer.delFootInfoById(footInfo.getFootinfoid());
                            mListData.remove(position);
                            notifyDataSetChanged();
                            // With nothing left, the activity swaps in its empty-state view.
                            if (mListData.size() == 0) {
                                mActivity.setEmptyDataView();
                            }
                        }
                    });
                    // A tap outside or the back key dismisses the dialog without deleting.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    break;
                case R.id.layout_pro_item:// 查看商品详情
                    Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The same footinfo id serves as the product id here, as the sku id in
                    // addTocart and as the key for deleting the record.
                    bundle.putString("ProductId", footInfo.getFootinfoid());
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    break;
                case R.id.imb_cart:// 加入购物车
                    addTocart(footInfo);
                    break;
            }
        }
    };

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FootInfo footInfo = mListData.get(position);
        // Holders are recycled, so these visibilities are reset on every bind rather than left
        // from the previous row.
        holder.layoutDelete.setVisibility(View.GONE);
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.tvNotice.setVisibility(View.GONE);
        // An empty image URL fails at once and shows the default picture in a recycled row too.
        GlideUtils.load(footInfo.getFootinfoimage(), holder.imgPic, R.mipmap.default_pic, R.mipmap.default_pic);
        holder.tvName.setText(footInfo.getFootinfoname());
        // The price is passed through MathUtil.parseDecimalDouble2 and prefixed with the yuan
        // sign.
        holder.tvPrice.setText("¥" + MathUtil.parseDecimalDouble2(footInfo.getFootinfoprice()));
        holder.tvDiscription.setText(footInfo.getFootSeelingPoint());

        holder.imbCard.setTag(position);
        holder.imbCard.setOnClickListener(mClick);
        holder.layoutItem.setTag(position);
        holder.layoutItem.setOnClickListener(mClick);

        // Tapping an open row closes it.
        holder.swipeLayout.setClickToClose(true);
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {//正在被打开
            }

            @Override
            public void onOpen(SwipeLayout layout) {//完全被打开.
                // Keeps at most one row open: opening a second row closes the one stored in
                // mSwipeLayout, and this row then becomes the stored one.
                if (mSwipeLayout != null && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {//正在被关闭.
            }

            @Override
            public void onClose(SwipeLayout layout) {//完全被关闭.
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {//一直被调用
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {//当用户松开的时候被触发.
            }
        });
        // The delete button's label is set in code, and the newline breaks it onto two lines.
        holder.btnDelete.setText("\u53d6\u6d88\n\u8db3\u8ff9");
        holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(mClick);
    }

    /**
     * 添加到购物车
     */
    private void addTocart(FootInfo footInfo) {
        // The record's id is sent as the sku id, together with the application's type and the
        // fixed arguments "sku" and "1" handed to the request-parameter factory.
        String skuId = footInfo.getFootinfoid();
        Map<String, String> requestParams = RequestParamsFactory.getInstance().addToCart(ShopApplication.getInstance().getType(), "sku", skuId, "1");
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_ADD_TO_CART, requestParams, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // The dialog is dismissed first so that a parse failure below cannot leave it
                // showing.
                mLoadingDialog.dismiss();
                // A non-empty error body is read as a UserLoginFailureBean and its msg is shown;
                // an unparsable or empty body falls back to the generic cart-failure toast.
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean errorBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(errorBean.getMsg());
                    } catch (Exception e) {
                        DisplayUtil.showToastCard(false);
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToastCard(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();

                // An empty body only dismisses the dialog and shows no toast.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        // A body that parses with success false, or any exception while reading
                        // it, shows the failure toast.
                        CartNOBean bean = gson.fromJson(response, CartNOBean.class);
                        if (bean.getSuccess()) {
                            DisplayUtil.showToastCard(true);
                        } else {
                            DisplayUtil.showToastCard(false);
                        }
                    } catch (Exception e) {
                        DisplayUtil.showToastCard(false);
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPic;
        private TextView tvName;
        private TextView tvDiscription;
        private TextView tvPrice;
        private TextView tvNotice;
        private ImageButton imbCard;
        private LinearLayout layoutDelete;
        private Button btnDelete;
        private LinearLayout layoutItem;
        private SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDiscription = (TextView) itemView.findViewById(R.id.tv_discription);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_notice);
            imbCard = (ImageButton) itemView.findViewById(R.id.imb_cart);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);

            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_pro_item);
            layoutDelete = (LinearLayout) itemView.findViewById(R.id.layout_delete);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout_collection);
        }
    }
}
