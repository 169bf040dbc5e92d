/*
 * Parses a shopping cart JSON string into a ProductionServiceFrag. On both success and error, the
 * loading dialog is dismissed and the fragment's scrollviewCart gets onRefreshComplete. A
 * non-empty cart then fills the views, and an empty one clears them. When ShopApplication has no
 * cookie store, each item of a non-empty cart is copied into a DataShop array stored on the
 * application, while an empty cart clears that store. Errors and exceptions while parsing or
 * updating views show mToast when it is non-empty.
 */
package com.jalrero.hh.http.callback;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopProductionServiceRequestCallBack extends StringCallback{

    private Dialog mLoadingDialog;
    private ProductionServiceFrag mCartFragment;
    /**
     * Failure message; null or empty shows no toast.
     */
    private String mToast;
    private String mType;

    /**
     * The three-argument constructor leaves mType null.
     */
    public ShopProductionServiceRequestCallBack(ProductionServiceFrag cartFragment,String toast,Dialog loadingDialog){
        this.mCartFragment=cartFragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;

    }
    public ShopProductionServiceRequestCallBack(ProductionServiceFrag cartFragment,String toast,Dialog loadingDialog,String type){
        this.mCartFragment=cartFragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;
        this.mType=type;

    }
    @Override
    public void onErrorMsg(Call call, String messageInfo, int id) {
        // loadingDialog must not be null; there is no first-load case here, so every result
        // dismisses the dialog.
        mLoadingDialog.dismiss();
        if (mCartFragment != null) {
            // Ends the refresh on error too, when a fragment is set.
            mCartFragment.scrollviewCart.onRefreshComplete();
        }
        if (!TextUtils.isEmpty(mToast))
            DisplayUtil.showToast(mToast);
    }

    @Override
    public void onResponse(String object, int id) {
        mLoadingDialog.dismiss();
        // Runs before the empty-body check, so even an empty response ends the refresh.
        if (mCartFragment != null) {
            mCartFragment.scrollviewCart.onRefreshComplete();
        }
        if (TextUtils.isEmpty(object)){
            return;
        }
        Gson mGson = new Gson();
        try {
            // Enabled before parsing, so it stays enabled if parsing throws.
            mCartFragment.tvToPay.setEnabled(true);
            ShoppingCartRoot shoppingCartRoot = mGson.fromJson(object, ShoppingCartRoot.class);
            ShoppingCartBean result = shoppingCartRoot.getResult();
            if(result!=null){
                // Example: one shop with items takes the filled path, while a null or empty
                // shoppingCartVos clears the views instead.
                if (result.getShoppingCartVos() != null && result.getShoppingCartVos().size() > 0) {//有商品
                    mCartFragment.fullCart();
                    mCartFragment.setCartCount(""+shoppingCartRoot.getResult().getAllCartNum());
                    mCartFragment.cbNormalSelectAll.setClickable(true);
                    mCartFragment.mNormalShoppingCartBean = shoppingCartRoot.getResult();
                    // The edit-mode bean is a clone() of the result, not a shared reference.
                    mCartFragment.mEditShoppingCartBean = (ShoppingCartBean) shoppingCartRoot.getResult().clone();
                    if(mCartFragment.getActivity() instanceof MainActivity){
                        ((MainActivity)mCartFragment.getActivity()).setCarNum(mCartFragment.mNormalShoppingCartBean.getAllCartNum());
                    }
                    // The label is go_to_pay_left + Utils.isInteger(selectCartNum) +
                    // go_to_pay_right.
                    mCartFragment.tvToPay.setText(mCartFragment.getResources().getString(R.string.go_to_pay_left)+ Utils.isInteger(mCartFragment.mNormalShoppingCartBean.getSelectCartNum())+mCartFragment.getResources().getString(R.string.go_to_pay_right));
                    mCartFragment.tvAllPrice.setText(Utils.parseDecimalDouble2(mCartFragment.mNormalShoppingCartBean.getAllOrderTotalAmount()));
                    if(mCartFragment.mNormalShoppingCartBean.isSelectAll()){
                        mCartFragment.cbNormalSelectAll.setChecked(true);
                    }else{
                        mCartFragment.cbNormalSelectAll.setChecked(false);
                    }
                    mCartFragment.mNormalAdapter.setData(shoppingCartRoot.getResult());
                    // The cart is copied into DataShop records only when there is no cookie store;
                    // otherwise the stored array is not touched here.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        ArrayList<DataShop> listDataShops = new ArrayList<DataShop>();
                        List<ShoppingCartShopBean> shoppingCartVos = shoppingCartRoot.getResult().getShoppingCartVos();
                        if(shoppingCartVos!=null){
                            for (ShoppingCartShopBean scsb:shoppingCartVos) {
                                if(scsb!=null){
                                    List<ShoppingCartProBean> items = scsb.getItems();
                                    for (ShoppingCartProBean scpb:items ) {
                                        boolean itemSelected = scpb.isItemSelected();
                                        int temp=0;
                                        // A selected item is stored as 1 and an unselected one as
                                        // 0.
                                        if(itemSelected){
                                            temp=1;
                                        }
                                        DataShop dataShop = new DataShop(""+ scsb.getShopInfId(), ""+ scpb.getSkuId(), scpb.getQuantity(),temp);
                                        listDataShops.add(dataShop);
                                    }
                                }
                            }
                        }
                        // The presized array is filled in loop order; shops with no items give a
                        // zero-length array.
                        DataShop[] shops = new DataShop[listDataShops.size()];
                        DataShop[] dataShops = listDataShops.toArray(shops);
                        ShopApplication.instance.setDateShop(dataShops);
                    }

                }else{//没有商品
                    //清空列表数据
                    mCartFragment.mNormalAdapter.setData(result);
                    mCartFragment.empetyCart();
                    mCartFragment.setCartCount("0");
                    // The stored DataShop data is cleared regardless of the cookie store.
                    ShopApplication.instance.emptyDataShop();
                    mCartFragment.cbNormalSelectAll.setClickable(false);
                }
            }
        } catch (Exception e) {
            // Parse errors and view-update exceptions land here; the dialog was already dismissed
            // above.
            if (!TextUtils.isEmpty(mToast))
                DisplayUtil.showToast(mToast);
            e.printStackTrace();
        }
    }
}
