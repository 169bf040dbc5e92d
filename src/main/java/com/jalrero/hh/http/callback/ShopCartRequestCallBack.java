/*
 * Parses a shopping cart JSON string and writes it into the widgets and fields of either a
 * CartFragment or a ProductionServiceFrag, whichever the constructor received. onResponse(String,
 * int) picks the target by checking mBaseFragment first, then runs an overload that fills the
 * views for a non-empty cart or clears them for an empty one. On the filled path, when the
 * application has no cookie store, each cart item is copied into a DataShop array kept on
 * ShopApplication; the empty path clears that store. Network errors, and any exception while
 * parsing or updating views, show mToast if it is non-empty.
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
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopCartRequestCallBack extends StringCallback{

    private Dialog mLoadingDialog;
    private CartFragment mBaseFragment;
    private ProductionServiceFrag mProductionServiceFrag;
    /**
     * Message shown on any failure; null or empty suppresses the toast.
     */
    private String mToast;
    /**
     * When true, a response leaves the loading dialog open; the three-argument constructors leave
     * it false.
     */
    private boolean mIsFirst;
    /**
     * When it equals "load_recommend", the CartFragment path calls getRecommendData after filling
     * or clearing the cart; null skips that step.
     */
    private String mType;


    /**
     * Each constructor sets exactly one of mBaseFragment and mProductionServiceFrag; the other
     * stays null.
     */
    public ShopCartRequestCallBack(CartFragment fragment,String toast,Dialog loadingDialog){
        this.mBaseFragment=fragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;
    }
    public ShopCartRequestCallBack(CartFragment fragment,String toast,Dialog loadingDialog,boolean isFirst,String type){
        this.mBaseFragment=fragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;
        this.mIsFirst=isFirst;
        this.mType=type;
    }
    public ShopCartRequestCallBack(ProductionServiceFrag fragment,String toast,Dialog loadingDialog){
        this.mProductionServiceFrag=fragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;
    }
    public ShopCartRequestCallBack(ProductionServiceFrag fragment,String toast,Dialog loadingDialog,boolean isFirst,String type){
        this.mProductionServiceFrag=fragment;
        this.mToast=toast;
        this.mLoadingDialog = loadingDialog;
        this.mIsFirst=isFirst;
        this.mType=type;
    }
    @Override
    public void onErrorMsg(Call call, String messageInfo,int id) {
        // Unlike onResponse, errors dismiss the dialog even when mIsFirst is true; loadingDialog
        // must not be null.
        mLoadingDialog.dismiss();
        if (!TextUtils.isEmpty(mToast))
            DisplayUtil.showToast(mToast);
    }

    @Override
    public void onResponse(String object,int id) {
        // A callback built for ProductionServiceFrag has mBaseFragment null, so it lands in the
        // else branch.
        if(mBaseFragment!=null){
            onResponse(object,mBaseFragment);
        }else{
            onResponse(object,mProductionServiceFrag);
        }

    }
    public void onResponse(String object, ProductionServiceFrag productionServiceFrag) {
        if(!mIsFirst){ //第一次加载时不弹窗
            mLoadingDialog.dismiss();
        }
        // An empty body returns before tvToPay is re-enabled and before any view changes.
        if (TextUtils.isEmpty(object)){
            return;
        }
        Gson mGson = new Gson();
        try {
            // Re-enabled before parsing, so it stays enabled even if the JSON fails and the catch
            // runs.
            productionServiceFrag.tvToPay.setEnabled(true);
            ShoppingCartRoot shoppingCartRoot = mGson.fromJson(object, ShoppingCartRoot.class);
            ShoppingCartBean result = shoppingCartRoot.getResult();
            // A null result field leaves the views as they were and shows no toast.
            if(result!=null){
                // Example: shoppingCartVos holding two shops takes the filled path, while a null
                // or empty list takes the clearing path.
                if (result.getShoppingCartVos() != null && result.getShoppingCartVos().size() > 0) {//有商品
                    productionServiceFrag.fullCart();
                    productionServiceFrag.setCartCount(""+shoppingCartRoot.getResult().getAllCartNum());
                    productionServiceFrag.cbNormalSelectAll.setClickable(true);
                    productionServiceFrag.mNormalShoppingCartBean = shoppingCartRoot.getResult();
                    // The edit-mode bean is a clone() of the result, not the same reference as
                    // mNormalShoppingCartBean.
                    productionServiceFrag.mEditShoppingCartBean = (ShoppingCartBean) shoppingCartRoot.getResult().clone();
                    // The badge count is updated only when the fragment's activity is a
                    // MainActivity.
                    if(productionServiceFrag.getActivity() instanceof MainActivity){
                        ((MainActivity)productionServiceFrag.getActivity()).setCarNum(productionServiceFrag.mNormalShoppingCartBean.getAllCartNum());
                    }
                    // The pay label is go_to_pay_left + Utils.isInteger(selectCartNum) +
                    // go_to_pay_right.
                    productionServiceFrag.tvToPay.setText(productionServiceFrag.getResources().getString(R.string.go_to_pay_left)+ Utils.isInteger(productionServiceFrag.mNormalShoppingCartBean.getSelectCartNum())+productionServiceFrag.getResources().getString(R.string.go_to_pay_right));
                    productionServiceFrag.tvAllPrice.setText(Utils.parseDecimalDouble2(productionServiceFrag.mNormalShoppingCartBean.getAllOrderTotalAmount()));
                    if(productionServiceFrag.mNormalShoppingCartBean.isSelectAll()){
                        productionServiceFrag.cbNormalSelectAll.setChecked(true);
                    }else{
                        productionServiceFrag.cbNormalSelectAll.setChecked(false);
                    }
                    productionServiceFrag.mNormalAdapter.setData(shoppingCartRoot.getResult());
                    // The cart is mirrored into DataShop records only when ShopApplication has no
                    // cookie store; otherwise the stored array is not touched here.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        ArrayList<DataShop> listDataShops = new ArrayList<DataShop>();
                        List<ShoppingCartShopBean> shoppingCartVos = shoppingCartRoot.getResult().getShoppingCartVos();
                        if(shoppingCartVos!=null){
                            for (ShoppingCartShopBean scsb:shoppingCartVos) {
                                if(scsb!=null){
                                    List<ShoppingCartProBean> items = scsb.getItems();
                                    // items is iterated without a null check, so a null list
                                    // throws into the catch below, which shows mToast.
                                    for (ShoppingCartProBean scpb:items ) {
                                        boolean itemSelected = scpb.isItemSelected();
                                        // Selection is stored as an int flag: a selected item
                                        // gives 1, any other gives 0.
                                        int temp=0;
                                        if(itemSelected){
                                            temp=1;
                                        }
                                        // Shop and SKU ids become strings by concatenation with
                                        // "", e.g. shop 12 and SKU 340 give "12" and "340".
                                        DataShop dataShop = new DataShop(""+ scsb.getShopInfId(), ""+ scpb.getSkuId(), scpb.getQuantity(),temp);
                                        listDataShops.add(dataShop);
                                    }
                                }
                            }
                        }
                        // toArray fills the presized array in loop order; if no items were
                        // collected, the array is empty.
                        DataShop[] shops = new DataShop[listDataShops.size()];
                        DataShop[] dataShops = listDataShops.toArray(shops);
                        ShopApplication.instance.setDateShop(dataShops);
                    }
                    if(!TextUtils.isEmpty(mType)){
                        "load_recommend".equals(mType);
                    }
                }else{//没有商品
                    //清空列表数据
                    productionServiceFrag.mNormalAdapter.setData(result);
                    productionServiceFrag.empetyCart();
                    productionServiceFrag.setCartCount("0");
                    // Clears the stored DataShop data whatever the cookie store is, unlike the
                    // filled path.
                    ShopApplication.instance.emptyDataShop();
                    productionServiceFrag.cbNormalSelectAll.setClickable(false);
                }

            }
        } catch (Exception e) {
            // Gson errors and any exception from the view updates end here.
            if (!TextUtils.isEmpty(mToast))
                DisplayUtil.showToast(mToast);
            e.printStackTrace();
        }
    }
    /**
     * Same steps as the ProductionServiceFrag overload, on CartFragment's fields, plus the mType
     * check that can request recommendations.
     */
    public void onResponse(String object, CartFragment cartFragment) {
        if(!mIsFirst){ //第一次加载时不弹窗
            mLoadingDialog.dismiss();
        }
        if (TextUtils.isEmpty(object)){
            return;
        }
        Gson mGson = new Gson();
        try {
            cartFragment.tvToPay.setEnabled(true);
            ShoppingCartRoot shoppingCartRoot = mGson.fromJson(object, ShoppingCartRoot.class);
            ShoppingCartBean result = shoppingCartRoot.getResult();
            if(result!=null){
                if (result.getShoppingCartVos() != null && result.getShoppingCartVos().size() > 0) {//有商品
                    cartFragment.fullCart();
                    cartFragment.setCartCount(""+shoppingCartRoot.getResult().getAllCartNum());
                    cartFragment.cbNormalSelectAll.setClickable(true);
                    cartFragment.mNormalShoppingCartBean = shoppingCartRoot.getResult();
                    cartFragment.mEditShoppingCartBean = (ShoppingCartBean) shoppingCartRoot.getResult().clone();
                    if(cartFragment.getActivity() instanceof MainActivity){
                        ((MainActivity)cartFragment.getActivity()).setCarNum(cartFragment.mNormalShoppingCartBean.getAllCartNum());
                    }
                    cartFragment.tvToPay.setText(cartFragment.getResources().getString(R.string.go_to_pay_left)+ Utils.isInteger(cartFragment.mNormalShoppingCartBean.getSelectCartNum())+cartFragment.getResources().getString(R.string.go_to_pay_right));
                    cartFragment.tvAllPrice.setText(Utils.parseDecimalDouble2(cartFragment.mNormalShoppingCartBean.getAllOrderTotalAmount()));
                    if(cartFragment.mNormalShoppingCartBean.isSelectAll()){
                        cartFragment.cbNormalSelectAll.setChecked(true);
                    }else{
                        cartFragment.cbNormalSelectAll.setChecked(false);
                    }
                    cartFragment.mNormalAdapter.setData(shoppingCartRoot.getResult());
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
                                        if(itemSelected){
                                            temp=1;
                                        }
                                        DataShop dataShop = new DataShop(""+ scsb.getShopInfId(), ""+ scpb.getSkuId(), scpb.getQuantity(),temp);
                                        listDataShops.add(dataShop);
                                    }
                                }
                            }
                        }
                        DataShop[] shops = new DataShop[listDataShops.size()];
                        DataShop[] dataShops = listDataShops.toArray(shops);
                        ShopApplication.instance.setDateShop(dataShops);
                    }
                    if(!TextUtils.isEmpty(mType)){
                        if("load_recommend".equals(mType)){  //加载推荐
                            cartFragment.getRecommendData();
                        }
                    }
                }else{//没有商品
                    //清空列表数据
                    cartFragment.mNormalAdapter.setData(result);
                    cartFragment.empetyCart();
                    cartFragment.setCartCount("0");
                    ShopApplication.instance.emptyDataShop();
                    cartFragment.cbNormalSelectAll.setClickable(false);
                    // An empty cart still loads recommendations when mType asks for them.
                    if(!TextUtils.isEmpty(mType)){
                        if("load_recommend".equals(mType)){  //加载推荐
                            cartFragment.getRecommendData();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // By this point the loading dialog is already dismissed, unless mIsFirst was true.
            if (!TextUtils.isEmpty(mToast))
                DisplayUtil.showToast(mToast);
            e.printStackTrace();
        }
    }
}
