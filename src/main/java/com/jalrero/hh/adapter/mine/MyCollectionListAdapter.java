/*
 * Binds a list of collected products to RecyclerView rows, each with picture, name, selling point,
 * price, a price-drop notice label, a selection checkbox and a swipe delete button. The host
 * NewCollectionActivity's mFlagCanclePro picks the mode: 1 makes the notice labels open the
 * price-drop notice screen, and 2 shows the checkboxes and makes a row tap toggle the bean's
 * selected flag. Every clickable view carries its adapter position as a tag, and one shared click
 * listener and one checkbox listener use it to find the bean in mListData. The onBind flag stops
 * the checkbox listener from writing back while a row is being bound, and mSwipeLayout closes the
 * last opened row when another one opens. Removing a collection goes through a confirm dialog,
 * then either a direct POST or the fragment presenter's deleteCollections.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.mine.MyCollectionActivity;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.pro.MarkDownNoticeActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.ProductCollectionBean;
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
import com.jalrero.hh.util.Utils;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Des:收藏的问题
 */

public class MyCollectionListAdapter extends RecyclerView.Adapter<MyCollectionListAdapter.ViewHolder> {


    /**
     * 数据适配
     */
    private List<ProductCollectionBean> mListData = new ArrayList<>();
    /**
     * 当前类型
     */
    private String mCategoryId = "";

    private MyCollectionActivity mActivity;

    /**
     * Set by the NewCollectionActivity constructor; used for inflating rows, reading strings,
     * reading the mode flag mFlagCanclePro, reaching the collection fragment and starting
     * activities.
     */
    private NewCollectionActivity mNewActivity;

    /**
     * Supplied by the caller and not created here; addTocart shows it before posting, and each of
     * its callbacks dismisses it.
     */
    private Dialog mLoadingDialog;


    public MyCollectionListAdapter(MyCollectionActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }


    /**
     * The dialog passed here becomes the loading indicator for the add-to-cart request.
     */
    public MyCollectionListAdapter(NewCollectionActivity activity, Dialog dialog) {
        this.mNewActivity = activity;
        this.mLoadingDialog = dialog;
    }

    /**
     * @param list 更新数据
     */
    public void setProList(List<ProductCollectionBean> list) {
        // The caller's list itself is kept, not a copy, so selection flags set by this adapter
        // change the caller's beans too; a null list gives zero rows through getItemCount.
        this.mListData = list;
        notifyDataSetChanged();
    }

    /**
     * 设置当前标签
     *
     * @param id
     */
    public void setId(String id) {
        this.mCategoryId = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; passing parent with false takes
        // layout params from the RecyclerView without attaching the view yet.
        View view = LayoutInflater.from(mNewActivity).inflate(R.layout.adapter_production_collection_list_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * True only while onBindViewHolder runs. The checkbox listener is attached before setChecked
     * is called, so binding fires onCheckedChanged; this flag makes that callback skip updating
     * the bean and calling notifyDataSetChanged, which would otherwise start another full rebind
     * from inside a bind.
     */
    private boolean onBind;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        onBind = true;
        final ProductCollectionBean productCollectionBean = mListData.get(position);
        GlideUtils.load(productCollectionBean.getImage(), holder.imgProPic, R.mipmap.default_pic, R.mipmap.default_pic);
        holder.tvName.setText(productCollectionBean.getProductNm());
        holder.tvDiscription.setText(productCollectionBean.getSellingPoint());
        holder.tvPrice.setText("¥" + MathUtil.getFormat(productCollectionBean.getUnitPrice()));
        // Each clickable view stores its position as a tag that mClick reads back to pick the
        // bean; it is refreshed on every bind because recycled holders move to new positions.
        holder.imbCard.setTag(position);
        holder.imbCard.setOnClickListener(mClick);
        //收藏和购物车按钮暂不显示
        holder.imbCollection.setVisibility(View.GONE);
        // Hidden, although both still get a tag and mClick, so the cart and cancel-collection
        // branches of mClick are reached only if these views are shown.
        holder.imbCard.setVisibility(View.GONE);
        holder.imbCollection.setTag(position);
        holder.imbCollection.setOnClickListener(mClick);
        holder.layoutProItem.setTag(position);
        holder.layoutProItem.setOnClickListener(mClick);
        // An isNoticed of "0" shows tvNoticePrice with the notice text followed by the expected
        // price from Utils.parseDecimalDouble2; any other value, null included, shows only the
        // fixed mark_down_notice label.
        double price = productCollectionBean.getExpectingSalePrice();//标记降价提醒价格
        if ("0".equals(productCollectionBean.getIsNoticed())) {//未提醒降价
            holder.tvNotice.setVisibility(View.GONE);
            holder.tvNoticePrice.setVisibility(View.VISIBLE);
            holder.tvNoticePrice.setText(mNewActivity.getString(R.string.notice_low_price) + Utils.parseDecimalDouble2(price));
        } else {//已提醒降价
            holder.tvNotice.setVisibility(View.VISIBLE);
            holder.tvNoticePrice.setVisibility(View.GONE);
            holder.tvNotice.setText(mNewActivity.getString(R.string.mark_down_notice));
        }
        // Mode 1 hides the checkbox and makes both notice labels clickable with a fresh tag. If
        // the flag is neither 1 nor 2, neither block runs and the row keeps the checkbox
        // visibility and clickability its recycled views already had.
        if (mNewActivity.mFlagCanclePro == 1) {
            holder.cbCollection.setVisibility(View.GONE);
            holder.tvNotice.setClickable(true);
            holder.tvNotice.setTag(position);
            holder.tvNotice.setOnClickListener(mClick);
            holder.tvNoticePrice.setClickable(true);
            holder.tvNoticePrice.setTag(position);
            holder.tvNoticePrice.setOnClickListener(mClick);
        }

        //删除
        if (mNewActivity.mFlagCanclePro == 2) {
            // Mode 2 shows the checkbox and turns the labels off; their old listeners stay
            // attached, but setClickable(false) blocks taps until mode 1 calls setOnClickListener
            // again, which makes the view clickable once more.
            holder.cbCollection.setVisibility(View.VISIBLE);
            holder.tvNotice.setClickable(false);
            holder.tvNoticePrice.setClickable(false);
        }


        //左滑布局
        holder.swipeLayout.setClickToClose(true);
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // When a different row finishes opening, the remembered row is closed first and
                // then replaced. Example: row 3 is open, the user swipes row 5 open, row 3 closes
                // and mSwipeLayout becomes row 5's layout.
                if (mSwipeLayout != null && mSwipeLayout != swipeLayout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = swipeLayout;

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

            }
        });

        /**
         * 删除
         */
        holder.btnProDelete.setTag(position);
        // Leads to the btn_delete branch of mClick, which deletes only this row's product after
        // confirmation.
        holder.btnProDelete.setOnClickListener(mClick);
        holder.cbCollection.setTag(position);
        holder.cbCollection.setOnCheckedChangeListener(mListener);
        // Restores the checkbox from the bean's selected flag; onBind is still true here, so the
        // listener ignores this change.
        if (productCollectionBean.isSelected()) {
            holder.cbCollection.setChecked(true);
        } else {
            holder.cbCollection.setChecked(false);
        }
        onBind = false;
    }

    /**
     * Swipe layout of the row opened last, or null before any row opens; onClose does not clear
     * it.
     */
    private SwipeLayout mSwipeLayout;

    /**
     * 选择事件
     */
    private CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position comes from the tag set in onBindViewHolder, so it points at the bean
            // shown when the row was last bound.
            int position = (int) buttonView.getTag();
            ProductCollectionBean bean = mListData.get(position);
            if (!onBind) {
                if (isChecked) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
                // Rebinds every row; the setChecked calls in those binds run with onBind true, so
                // they do not re-enter this update.
                notifyDataSetChanged();
            }
        }
    };


    /**
     * Serves every tagged view: finds the row by the position tag and branches on the view id; any
     * other id does nothing.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            final int position = (int) v.getTag();
            final ProductCollectionBean bean = mListData.get(position);
            switch (v.getId()) {
                case R.id.imb_cart:
                    //添加至购物车
                    addTocart(bean);
                    break;
                case R.id.tv_notice:
                case R.id.tv_notice_price:
                    //如果是没有被标记降价
                    Intent intent_notice = new Intent(mNewActivity, MarkDownNoticeActivity.class);
                    // The bean travels as an extra, so ProductCollectionBean must be Serializable
                    // or Parcelable; flag is the fixed value "collection".
                    intent_notice.putExtra("collection_pro", bean);
                    intent_notice.putExtra("flag", "collection");
                    // expectingSalePrice is added only while no notice is set, the same case in
                    // which the row shows the price label.
                    if ("0".equals(bean.getIsNoticed())) {
                        intent_notice.putExtra("expectingSalePrice", bean.getExpectingSalePrice());
                    }
                    mNewActivity.startActivity(intent_notice);
                    break;
                case R.id.imb_collection:
                    //取消收藏
                    showCancleDialog(bean);

                    break;

                case R.id.layout_pro_item:
                    // In delete mode a row tap flips the selected flag just as the checkbox does,
                    // and notifyDataSetChanged redraws the checkbox. In any other mode the tap
                    // opens the product detail screen with the product id as a string.
                    if (2 == mNewActivity.mFlagCanclePro) {//删除模式
                        if (!onBind) {
                            if (bean.isSelected()) {
                                bean.setSelected(false);
                            } else {
                                bean.setSelected(true);
                            }
                            notifyDataSetChanged();
                        }

                    } else {
                        Intent intent_detail = new Intent(mNewActivity, ProductionDetailActivity.class);
                        intent_detail.putExtra("ProductId", bean.getProductId() + "");
                        mNewActivity.startActivity(intent_detail);
                    }
                    break;
                /**
                 * 删除
                 */
                case R.id.btn_delete:
                    // Confirming builds cancel-collection params for this single product id and
                    // hands them to the fragment's presenter, with the same URL that
                    // showCancleDialog posts to. The adapter does not remove the row or refresh
                    // its list here.
                    Dialog dialog = DiaLogUtil.showConfimCancleDialog(mNewActivity, mNewActivity.getString(R.string.are_you_sure_delete_checked_collections), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            Map<String, String> params = RequestParamsFactory.getInstance().cancleProCollection(bean.getProductId() + "");
                            mNewActivity.mProCollectionFragment.mPresenter.deleteCollections(URLManage.URL_CANCLE_COLLECTIONS, params);

                        }
                    });
                    // Tapping outside or pressing back closes the dialog without calling onConfim.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 收藏加入购物车
     *
     * @param bean
     */
    private void addTocart(ProductCollectionBean bean) {
        // Always requests quantity "1" of the bean's sku, with the user type from ShopApplication;
        // getSku must not return null.
        String skuId = bean.getSku().getSkuId() + "";
        Map<String, String> params = RequestParamsFactory.getInstance().addToCart(ShopApplication.getInstance().getType(), "sku", skuId, "1");
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_ADD_TO_CART, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // An error body is parsed as UserLoginFailureBean JSON so the server's msg can be
                // shown; an empty body or a parse failure falls back to the generic failure toast.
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
                // A success flag of true gives the success toast; false or JSON that fails to
                // parse gives the failure toast. An empty response only closes the dialog and
                // shows nothing.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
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


    /**
     * 取消收藏页面
     *
     * @param bean
     */

    private void showCancleDialog(final ProductCollectionBean bean) {
        // After confirmation, posts a cancel for this product id. On success it toasts and calls
        // the fragment's clearCollectionsIDs; a false success flag or an empty body shows nothing,
        // while a network error or bad JSON shows the failure toast. mListData is not changed
        // here.
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(mNewActivity, mNewActivity.getString(R.string.are_you_sure_to_cancle_collection), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                Map<String, String> params = RequestParamsFactory.getInstance().cancleProCollection(bean.getProductId() + "");
                HttpApiUtils.getInstance().post(URLManage.URL_CANCLE_COLLECTIONS, params, new StringCallback() {
                    @Override
                    public void onErrorMsg(Call call, String messageInfo, int id) {
                        DisplayUtil.showToast(mNewActivity.getString(R.string.cancle_collection_failure));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            try {
                                BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                                if (baseSucessBean.getSuccess()) {
                                    DisplayUtil.showToast(mNewActivity.getString(R.string.cancle_collection_scuess_));
                                    mNewActivity.mProCollectionFragment.clearCollectionsIDs();
                                }
                            } catch (Exception e) {
                                DisplayUtil.showToast(mNewActivity.getString(R.string.cancle_collection_failure));
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public int getItemCount() {
        // A null list, possible after setProList(null), counts as empty.
        return mListData == null ? 0 : mListData.size();
    }


    /**
     * Every child view is looked up once when the holder is created, so binding only sets values
     * on the cached references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        private ImageView imgProPic;
        /**
         * 名字
         */
        private TextView tvName;

        /**
         * 描述
         */
        private TextView tvDiscription;
        /**
         * 价格
         */
        private TextView tvPrice;
        /**
         * 提醒降价
         */
        private TextView tvNotice;
        /**
         * 提醒降价到什么钱
         */
        private TextView tvNoticePrice;
        /**
         * 收藏
         */
        private ImageButton imbCollection;
        /**
         * 购物车
         */
        private ImageButton imbCard;
        /**
         * 选择
         */
        private CheckBox cbCollection;
        /**
         * 商品item
         */
        private LinearLayout layoutProItem;
        /**
         * 删除商品
         */
        private Button btnProDelete;

        /**
         * Swipe container of the row; the onOpen callback closes the previously opened one.
         */
        private SwipeLayout swipeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            imgProPic = (ImageView) itemView.findViewById(R.id.img_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDiscription = (TextView) itemView.findViewById(R.id.tv_discription);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_notice);
            tvNoticePrice = (TextView) itemView.findViewById(R.id.tv_notice_price);
            imbCollection = (ImageButton) itemView.findViewById(R.id.imb_collection);
            imbCard = (ImageButton) itemView.findViewById(R.id.imb_cart);
            cbCollection = (CheckBox) itemView.findViewById(R.id.cb_collection);
            layoutProItem = (LinearLayout) itemView.findViewById(R.id.layout_pro_item);
            btnProDelete = (Button) itemView.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout_collection);

        }
    }
}
