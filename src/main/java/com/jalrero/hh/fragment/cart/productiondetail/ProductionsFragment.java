/*
 * Fills the upper page of the product detail screen hosted by ProductionDetailActivity: image
 * pager with page counter, name and prices, chosen quantity and spec, three shop rating blocks,
 * comment count with good-rate percentage, and a promotion list. onCreate keeps the host activity,
 * and onCreateView binds views, builds the presenter, attaches a MoreInfoFragment below and wires
 * one shared click listener. upDataUI takes a loaded ProductDetail and fills every block, ending
 * with prices and then images. Tapping the quantity row asks the presenter for spec data, and
 * showProSpecDialog opens ProSpecDialog, whose choice updates mBuyNum and the activity's shared
 * mProductDetail sku.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.pro.MarkDownNoticeActivity;
import com.jalrero.hh.activity.shop.MoreShopsActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.adapter.pro.PromotionListAdapter;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.bean.pro.ProductionSpe;
import com.jalrero.hh.bean.pro.PromotionBean;
import com.jalrero.hh.bean.pro.Sku;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.ScrollViewContainer;
import com.jalrero.hh.custom.ViewPageIgnore;
import com.jalrero.hh.custom.dialog.ProSpecDialog;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.pro.ProductionsFragmentPresenter;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the product's first page; as a DetailInterface it reports the chosen quantity
 * through getProductNum.
 */
public class ProductionsFragment extends BaseFragment implements ProductionDetailActivity.DetailInterface {

    @BindView(R.id.tv_shop_point) TextView tvShopPoint;
    @BindView(R.id.tv_shop_count) TextView tvShopCount;
    @BindView(R.id.tv_shop_product) TextView tvShopProduct;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.im_shop_icon) ImageView imShopIcon;
    @BindView(R.id.tv_shop_account) TextView tvShopAccount;
    @BindView(R.id.layout_shop) LinearLayout layoutShop;
    /**
     * Shop info block, hidden in proxy mode in onCreateView.
     */
    @BindView(R.id.layout_shop_info) View mLayouthopnfo;
    @BindView(R.id.tv_time_point) TextView tvTimePoint;
    @BindView(R.id.tv_time_count) TextView tvTimeCount;
    @BindView(R.id.tv_time_product) TextView tvTimeProduct;
    @BindView(R.id.tv_time_account) TextView tvTimeAccount;
    @BindView(R.id.tv_service_point) TextView tvServicePoint;
    @BindView(R.id.tv_service_count) TextView tvServiceCount;
    @BindView(R.id.tv_service_product) TextView tvServiceProduct;
    @BindView(R.id.tv_service_account) TextView tvServiceAccount;
    @BindView(R.id.viewPager) ViewPageIgnore viewPager;
    @BindView(R.id.pageIndex) TextView pageIndex;
    @BindView(R.id.textview_product_name) TextView textviewProductName;
    @BindView(R.id.tv_now_price) TextView tvNowPrice;
    @BindView(R.id.tv_old_price) TextView tvOldPrice;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_floor) TextView tvFloor;
    @BindView(R.id.layout_detail) LinearLayout layoutDetail;
    @BindView(R.id.good_comment) RelativeLayout goodComment;
    @BindView(R.id.layout_into_shop) ImageView layoutIntoShop;
    @BindView(R.id.call_tel) ImageView callTel;
    @BindView(R.id.fragment_container) ScrollView fragmentContainer;
    @BindView(R.id.im_promotion) ImageView imPromotion;
    @BindView(R.id.tv_promotion) TextView tvPromotion;
    @BindView(R.id.listview_promotion) CustomListView listviewPromotion;
    @BindView(R.id.layout_promotion) RelativeLayout layoutPromotion;
    @BindView(R.id.tv_shops_num) TextView tvShopsNum;
    @BindView(R.id.tv_rate) TextView tvRate;
    @BindView(R.id.tv_show_rate) TextView tvShowRate;
    @BindView(R.id.tv_notice) TextView tvNotice;
    @BindView(R.id.view_short) View viewShort;
    @BindView(R.id.view_long) View viewLong;
    @BindView(R.id.layout_pic) RelativeLayout layoutPic;
    @BindView(R.id.img_more) ImageView imgMore;
    @BindView(R.id.tv_commcount) TextView tvCommcount;
    @BindView(R.id.layout_count) LinearLayout layoutCount;
    @BindView(R.id.scrollViewContainer) ScrollViewContainer scrollViewContainer;
    @BindView(R.id.layout_arrow) RelativeLayout layoutArrow;
    @BindView(R.id.scrollview) ScrollView scrollview;

    @BindView(R.id.tv_now_price_title) TextView tv_now_price_title;
    @BindView(R.id.tv_old_price_title) TextView tv_old_price_title;

    //代理商新增的库存数
    @BindView(R.id.tv_store) TextView mTvStore;

    /**
     * Image list, URL array and views are all rebuilt by initViewPager on each upDataUI; MyAdapter
     * reads mImageViews directly.
     */
    private List<String> picList = new ArrayList<>();
    private String[] imgIdArray;
    private ImageView[] mImageViews;

    //加载中Dialog
    private Dialog mLoadingDialog;

    private ProductionsFragmentPresenter mPresenter;

    /**
     * Replaced by the detail's own list in upDataUI, so it may become null after a load.
     */
    public List<PromotionBean> mAppProductBusinessRule = new ArrayList<>();
    private PromotionListAdapter mPromotionAdapter;
    /**
     * True while the promotion arrow points down; flipped on each arrow tap.
     */
    private Boolean listShowOrHide = true;

    private ProductionDetailActivity mProductionDetailActivity;
    /**
     * Quantity the user has chosen: reset to 1 when the sku has stock, or 0 when it has none, then
     * set by the spec dialog. getProductNum returns it.
     */
    private int mBuyNum;
    /**
     * Quantity shown on screen and handed to ProSpecDialog; setBuyNum keeps it at least 1 even
     * when mBuyNum is 0.
     */
    int buyNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ProductionDetailActivity or this cast throws; it is stored here so
        // every later step can reach the activity's shared product detail.
        mProductionDetailActivity = (ProductionDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_productions, container, false);
        ButterKnife.bind(this, view);

        // The dialog is created once per fragment instance and reused if the view is rebuilt.
        if(mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(mProductionDetailActivity);

        // A new presenter per view, sharing the same loading dialog.
        mPresenter = new ProductionsFragmentPresenter(this, mLoadingDialog);

        // The MoreInfoFragment restored with the activity is reused, else a new one is added; it is
        // stored on the activity before setBottomViewListener below registers that same instance as
        // the bottom-view listener.
        Fragment restored = mProductionDetailActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restored instanceof MoreInfoFragment) {
            mProductionDetailActivity.mMoreInfoFragment = (MoreInfoFragment) restored;
        } else {
            mProductionDetailActivity.mMoreInfoFragment = new MoreInfoFragment();
            FragmentTransaction fragmentTransaction = mProductionDetailActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mProductionDetailActivity.mMoreInfoFragment);
            fragmentTransaction.commit();
        }

        // The activity receives page changes from the scroll container, and the MoreInfoFragment
        // chosen above receives its bottom-view events.
        scrollViewContainer.setPageChange(mProductionDetailActivity);
        scrollViewContainer.setBottomViewListener(mProductionDetailActivity.mMoreInfoFragment);
        layoutIntoShop.setOnClickListener(mClick);
        callTel.setOnClickListener(mClick);
        layoutDetail.setOnClickListener(mClick);
        tvNotice.setOnClickListener(mClick);
        goodComment.setOnClickListener(mClick);
        layoutArrow.setOnClickListener(mClick);
        layoutCount.setOnClickListener(mClick);

        // Proxy mode shows the current-price title, shrinks the price, relabels the old price as
        // the retail price and hides the notice and shop info. The shop row gets its click handler
        // only outside proxy mode; the into-shop icon keeps it in both modes.
        if (ShopApplication.instance.isProxy()) {
            tv_now_price_title.setVisibility(View.VISIBLE);
            tvNowPrice.setTextSize(14);
            tv_old_price_title.setText("零售价：");
            tvNotice.setVisibility(View.GONE);
            mLayouthopnfo.setVisibility(View.GONE);
        } else {
            layoutShop.setOnClickListener(mClick);
        }

        return view;
    }

    /**
     * One listener for every clickable view in this fragment; it branches on the view id.
     */
    private OnClickListener mClick=new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_shop:
                case R.id.layout_into_shop:
                    // Both shop views open the same shop page, passing the shop id from the
                    // activity's product detail as a string.
                    Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
                    intent_shop.putExtra("shopId", mProductionDetailActivity.mProductDetail.getShop().getShopInfId() + "");
                    startActivity(intent_shop);
                    break;

                case R.id.call_tel:
                    mProductionDetailActivity.connectQQ();
                    break;

                case R.id.layout_detail:
                    mProductionDetailActivity.setPageIndex(1);
                    break;

                case R.id.tv_notice:

                    // A null cookie store counts as not logged in, so the login screen opens
                    // instead of the notice page.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        // Before the detail has loaded, tapping the notice does nothing.
                        if (mProductionDetailActivity.mProductDetail != null) {
                            Intent intent_notice = new Intent(getActivity(), MarkDownNoticeActivity.class);
                            intent_notice.putExtra("production", mProductionDetailActivity.mProductDetail);
                            intent_notice.putExtra("flag", "detail");
                            startActivity(intent_notice);
                        }
                    }
                    break;

                case R.id.good_comment:
                    mProductionDetailActivity.setPageIndex(2);
                    break;

                case R.id.layout_arrow:
                    // Flip the arrow, let the adapter switch its expanded state, then scroll to
                    // the bottom so the changed list is in view.
                    if (listShowOrHide) {
                        imPromotion.setImageResource(R.mipmap.red_arrow_up);
                        listShowOrHide = false;
                    } else {
                        imPromotion.setImageResource(R.mipmap.red_arrow_down);
                        listShowOrHide = true;
                    }
                    mPromotionAdapter.changeState();
                    scrollview.postInvalidate();
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    break;

                case R.id.layout_count://规格选择
                    // Requests specs for the product and the sku currently held by the activity,
                    // which may have been changed by the spec dialog.
                    getProSpecification(mProductionDetailActivity.mProductDetail.getProductId(), mProductionDetailActivity.mProductDetail.getSku().getSkuId());
                    break;

                case R.id.tv_shops_num:
                    Intent intent2 = new Intent(getActivity(), MoreShopsActivity.class);
                    // The tag set in upDataUI holds the product id. String.valueOf turns a missing
                    // tag into the text "null".
                    intent2.putExtra(MoreShopsActivity.TAG_PRODUCT_ID, String.valueOf(v.getTag()));
                    startActivity(intent2);
                    break;
            }
        }
    };

    /**
     * Fills the page from a loaded detail. Each of the three shop scores falls into one of three
     * bands: at most 2 is low, at most 4 is middle, anything above is high. For example a send-out
     * speed of "3.5" parses to 3.5 and shows as middle, and a score of 5 shows as high. Text
     * scores that are empty or unparsable become 0 through src2Double and show as low.
     */
    public void upDataUI(ProductDetail detail) {
        //时效
        double time = src2Double(detail.getShop().getSellerSendOutSpeed());
        if (time <= 2) {
            tvTimeCount.setBackgroundColor(getResources().getColor(R.color.pro_low));
            tvTimeCount.setText(getResources().getString(R.string.low));
        } else if (time <= 4) {
            tvTimeCount.setBackgroundColor(getResources().getColor(R.color.pro_middle));
            tvTimeCount.setText(getResources().getString(R.string.middle));
        } else {
            tvTimeCount.setBackgroundColor(getResources().getColor(R.color.pro_high));
            tvTimeCount.setText(getResources().getString(R.string.high));
        }
        tvTimePoint.setText(Utils.parseDecimalDouble2(time));

        //服务
        double service = src2Double(detail.getShop().getSellerServiceAttitude());
        if (service <= 2) {
            tvServiceCount.setBackgroundColor(getResources().getColor(R.color.pro_low));
            tvServiceCount.setText(getResources().getString(R.string.low));
        } else if (service <= 4) {
            tvServiceCount.setBackgroundColor(getResources().getColor(R.color.pro_middle));
            tvServiceCount.setText(getResources().getString(R.string.middle));
        } else {
            tvServiceCount.setBackgroundColor(getResources().getColor(R.color.pro_high));
            tvServiceCount.setText(getResources().getString(R.string.high));
        }
        tvServicePoint.setText(Utils.parseDecimalDouble2(service));

        //SHOPS num
        if (detail.getShopInfProxySize() > 1) {
            tvShopsNum.setText(getHtmlText(detail.getShopInfProxySize()));
            tvShopsNum.setVisibility(View.VISIBLE);
            tvShopsNum.setOnClickListener(mClick);
            tvShopsNum.setTag(ProductionDetailActivity.mProductId);
        } else {
            tvShopsNum.setVisibility(View.GONE);
        }

        //描述相符
        double pro = detail.getShop().getProductDescrSame();
        if (pro <= 2) {
            tvShopCount.setBackgroundColor(getResources().getColor(R.color.pro_low));
            tvShopCount.setText(getResources().getString(R.string.low));
        } else if (pro <= 4) {
            tvShopCount.setBackgroundColor(getResources().getColor(R.color.pro_middle));
            tvShopCount.setText(getResources().getString(R.string.middle));
        } else {
            tvShopCount.setBackgroundColor(getResources().getColor(R.color.pro_high));
            tvShopCount.setText(getResources().getString(R.string.high));
        }
        tvShopPoint.setText(Utils.parseDecimalDouble2(pro));

        //店铺收藏人数
        int attentionCount = detail.getAttentionShopCount();
        tvShopAccount.setText(attentionCount + "");

        //商品数
        int productCount = detail.getProductCount();
        tvServiceAccount.setText(productCount + "");

        //店铺动态
        int dynamicCount = detail.getShopDynamic();
        tvTimeAccount.setText(dynamicCount + "");

        //设置评论数，及总评百分比
        int allCommcountNumnber = detail.getCommentTotalCount();
        int goodCommcountNumnber = detail.getGoodCommentTotalCount();

        // With no comments the rate is hidden, which also keeps a zero total out of the division
        // below.
        if (allCommcountNumnber == 0) {
            tvRate.setVisibility(View.GONE);
            tvShowRate.setVisibility(View.GONE);
            tvCommcount.setText(getResources().getString(R.string.no_commcount));
        } else {
            tvRate.setVisibility(View.VISIBLE);
            tvShowRate.setVisibility(View.VISIBLE);
            tvCommcount.setText(allCommcountNumnber + "");

            // The rate is rounded to a whole number: 45 good of 60 gives 75 and shows "75%", and 2
            // good of 3 gives 66.67, which rounds to "67%".
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            String result = numberFormat.format((float) goodCommcountNumnber / (float) allCommcountNumnber * 100);
            if (result.startsWith(".")) {
                result = "0" + result;
            }
            tvRate.setText("" + result + "%");
        }
        // Must run before setProPrice, because setBuyNum inside it reads mBuyNum.
        mBuyNum = detail.getSku().getCurrentNum() > 0 ? 1 : 0;
        tvShopName.setText(detail.getShop().getShopNm());
        setProPrice(detail);

        //促销设置
        mAppProductBusinessRule = detail.getAppProductBusinessRule();

        if (mAppProductBusinessRule != null && mAppProductBusinessRule.size() > 0) {
            layoutPromotion.setVisibility(View.VISIBLE);
            viewShort.setVisibility(View.VISIBLE);
            viewLong.setVisibility(View.GONE);

            mPromotionAdapter = new PromotionListAdapter(getActivity(), true);
            listviewPromotion.setAdapter(mPromotionAdapter);
            mPromotionAdapter.setList(mAppProductBusinessRule);

        } else {
            viewShort.setVisibility(View.GONE);
            viewLong.setVisibility(View.VISIBLE);
            layoutPromotion.setVisibility(View.GONE);
        }

        // Images are built last, after the text blocks.
        initViewPager(detail);
    }

    /**
     *  设置ViewPager
     * @param detail
     */
    private void initViewPager(final ProductDetail detail) {

        // Copies the detail's image URLs into an array and makes one ImageView per URL, so the
        // pager has exactly as many pages as images.
        picList = detail.getImageList();
        imgIdArray = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            imgIdArray[i] = picList.get(i);
        }

        mImageViews = new ImageView[imgIdArray.length];

        // The ignore flag is passed as true only when there is more than one image.
        viewPager.setIsIgnore(imgIdArray.length > 1);

        // The page counter appears only for several images and starts at "1/n".
        if (imgIdArray.length > 1) {
            pageIndex.setVisibility(View.VISIBLE);
            setTextView(pageIndex, 1, mImageViews.length);
        } else {
            pageIndex.setVisibility(View.GONE);
        }

        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            mImageViews[i] = imageView;
            String url;
            // An empty entry is given the fixed URL below instead, so the loader always receives a
            // non-empty address and default_pro_detail is passed as both fallback images.
            if (!imgIdArray[i].equals("")) {
                url = imgIdArray[i];
            }else{
                url = "http://asfgsf";
            }
            GlideUtils.loadNormal(url,imageView, R.mipmap.default_pro_detail, R.mipmap.default_pro_detail);
        }
        // A new adapter on every load; the listener turns the 0-based page position into the
        // 1-based counter.
        viewPager.setAdapter(new MyAdapter());
        viewPager.setFocusable(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setTextView(pageIndex, position + 1, mImageViews.length);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     *  多门店人数设置
     * @param shopCount
     */
    private Spanned getHtmlText(int shopCount) {
        // Inserts the shop count into a formatted string resource and renders it as HTML.
        return Html.fromHtml(String.format(getString(R.string.order_shops_and_amount),shopCount));
    }

    /**
     *  商品价格设置，主副标题
     * @param detail
     */
    private void setProPrice(ProductDetail detail){

        // The market price is struck through; setFlags sets the paint flags to strike-through plus
        // anti-alias.
        tvOldPrice.setText("¥" + Utils.parseDecimalDouble2(detail.getMarketPrice()));//设置市场价
        tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvNowPrice.setText("¥" + Utils.parseDecimalDouble2(detail.getUnitPrice()));//设置单价
        // The title joins the product name with the sku's spec name.
        textviewProductName.setText(detail.getProductNm() + " " + detail.getSku().getSpecNm());

        // setBuyNum reads the sku from the activity's mProductDetail, not from the detail
        // argument, so that field must already be set.
        setBuyNum();

        //库存
        setTvNotice(detail.getSku());

    }

    /**
     * 设置库存数
     * @param sku
     */
    public void setTvNotice(Sku sku){
        // Stock is shown only in proxy mode; the view is revealed on the first call and then just
        // updated.
        if (ShopApplication.instance.isProxy()) {
            if(mTvStore.getVisibility() == View.GONE)
                mTvStore.setVisibility(View.VISIBLE);
            mTvStore.setText("库存：" + sku.getCurrentNum());
        }
    }

    /**
     * 获得配置信息
     * @param productId
     * @param skuId
     */
    private void getProSpecification(int productId, int skuId) {
        // Ids are sent as strings; the presenter performs the request against the spec URL.
        Map<String, String> params = RequestParamsFactory.getInstance().getProSpecification(productId + "", skuId + "");
        mPresenter.getProSpecification(URLManage.URL_PRO_SPECIFICATION, params);
    }

    /**
     * 设置数量+名称
     */
    private void setBuyNum(){
        // Shows at least 1: with mBuyNum 0 (no stock) the row still reads 1 piece; with mBuyNum 3
        // it reads 3 pieces plus the spec name.
        buyNum = mBuyNum >= 1 ? mBuyNum : 1;
        tvNumber.setText(buyNum + getResources().getString(R.string.piece) + " " + mProductionDetailActivity.mProductDetail.getSku().getSpecNm());
    }

    /**
     * 显示配置选项弹窗
     * @param spe
     */
    public void showProSpecDialog (ProductionSpe spe){
        // A null spec opens nothing. The dialog starts from the displayed quantity and the
        // activity's current sku.
        if(spe != null) {
            new ProSpecDialog(mProductionDetailActivity, buyNum, mLoadingDialog, spe,
                    mProductionDetailActivity.mProductDetail.getSku(), new ProSpecDialog.GridViewListener() {

                @Override
                public void onGridSelect(ProductionSpe spec, Sku sku, int num) {

                    // A null sku means only the quantity changed, so just the number row is
                    // refreshed. Otherwise the new sku replaces the activity's sku and the price
                    // is parsed from the spec, which throws if it is not numeric. Both paths ask
                    // the activity to recheck whether adding to cart is allowed.
                    if (sku == null) {
                        if (mBuyNum !=num) mBuyNum = num;
                        setBuyNum();
                        mProductionDetailActivity.setCanAddCart();
                    } else {
                        mBuyNum = num;
                        //把sku给新的
                        mProductionDetailActivity.mProductDetail.setSku(sku);
                        setSkuUI(Double.parseDouble(spec.getPrice()));
                        mProductionDetailActivity.setCanAddCart();
                    }
                }
            });
        }
    }

    /**
     * Refreshes the price area after a sku change; unlike setProPrice, the market price here
     * carries the original-price label and the current price comes from the argument, not the sku.
     */
    public void setSkuUI(double price){
        tvOldPrice.setText(getResources().getString(R.string.original_price) + "¥" + Utils.parseDecimalDouble2(mProductionDetailActivity.mProductDetail.getSku().getMarketPrice()));//设置市场价
        textviewProductName.setText(mProductionDetailActivity.mProductDetail.getProductNm() + " " + mProductionDetailActivity.mProductDetail.getSku().getSpecNm());
        setBuyNum();
        tvNowPrice.setText("¥" + Utils.parseDecimalDouble2(price));
    }

    /**
     * Lets the activity send the scroll container back through its own goBack.
     */
    public void goBack() {
        scrollViewContainer.goBack();
    }

  /**
   * Serves the prebuilt ImageViews as pages; each page object is its view, which is why
   * isViewFromObject compares identity.
   */
  public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception while adding the view is swallowed, and the same ImageView is still
            // returned as the page object.
            try{
                ((ViewPager) container).addView(mImageViews[position], 0);
                mImageViews[position].getDrawable();

                mImageViews[position].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }
                });

            }catch (Exception e){

            }
            return mImageViews[position];
        }
    }

    /**
     *  设置图片页码文字
     * @param tv
     * @param actual
     * @param tatol
     */
    private void setTextView(TextView tv, int actual, int tatol) {

            // Renders "actual/total" with the current page large and the rest small: for "3/12",
            // target is 1, so "3" gets the title-bar size and "/12" gets the size-10 dimension.
            String temp = actual + "/" + tatol;
            int target = ("" + actual).length();
            Spannable wordtoSpan = new SpannableString(temp);

            int sizeSamil = (int) mProductionDetailActivity.getResources().getDimension(R.dimen.textsize_10);
            int sizeBig = (int) mProductionDetailActivity.getResources().getDimension(R.dimen.title_bar_size);

            wordtoSpan.setSpan(new AbsoluteSizeSpan(sizeBig), 0, target, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new AbsoluteSizeSpan(sizeSamil), target, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(wordtoSpan);
    }

    /**
     * Returns 0 for null, empty or unparsable text instead of throwing.
     */
    private double src2Double(String src){
        double doub = 0;
        if(!TextUtils.isEmpty(src)) {
            try{
                doub = Double.parseDouble(src);
            }catch (Exception e){

            }
        }
        return doub;
    }

    @Override
    public int getProductNum() {
        return mBuyNum;
    }
}
