/*
 * Main tabbed screen that keeps up to seven content fragments behind a bottom tab bar and shows
 * one at a time through a FragmentSwitcher keyed by string tags. The "isSaleman" preference
 * decides whether the home, classify and cart slots hold the regular fragments or the salesman
 * variants, and it also decides the icons and labels on those two tabs. Tab taps, the restore path
 * after recreation and the bus event handlers all follow one pattern: create the fragment lazily,
 * switch to it, call reset() to clear every tab, then highlight the chosen tab and record it in
 * mIndex. The screen also keeps the cart badge in step with the server or the local count, and
 * checks for a newer app version on start.
 */
package com.jalrero.hh.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.home.VersionBean;
import com.jalrero.hh.bean.home.VersionBeanRoot;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.MyAlertDialog;
import com.jalrero.hh.event.EventBusToMine;
import com.jalrero.hh.event.JumpToCartEvent;
import com.jalrero.hh.event.JumpToHomeEvent;
import com.jalrero.hh.fragment.base.FragmentSwitcher;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.classify.ClassifyFragment;
import com.jalrero.hh.fragment.find.FindFragment;
import com.jalrero.hh.fragment.home.FastFragment;
import com.jalrero.hh.fragment.home.HomeFragment;
import com.jalrero.hh.fragment.loan.LoanFragment;
import com.jalrero.hh.fragment.mine.MineFragment;
import com.jalrero.hh.fragment.saleman.PlaceOrderInsteadOfUserFrag;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.fragment.saleman.SaleManHome;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.UpdateHelper;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * The live activity is published through the static instance field, which the preference reads
 * below use as their Context.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab indices kept in mIndex, saved across recreation and carried by jump events; the classify
     * and cart indices also serve the salesman valet-order and valet-cart slots.
     */
    public static final  int INDEX_HOME     = 0;
    public static final  int INDEX_CLASSIFY = 1;//代客下单
    public static final  int INDEX_CART     = 2;//代客购物车
    public static final  int INDEX_FIND     = 3;
    public static final  int INDEX_LOAN     = 4;
    public static final  int INDEX_MINE     = 5;
    public static final  int INDEX_FAST     = 6;
    /**
     * Fragment tags given to switchToContent and used by findFragmentByTag on restore; a regular
     * fragment and its salesman variant share the same tag, so at most one of them fills each
     * slot.
     */
    private static final String HOME         = "home";
    private static final String CLASSIFY     = "CLASSIFY";
    private static final String CART         = "cart";
    private static final String MINE         = "mine";
    private static final String FAST         = "fast";
    private static final String FIND         = "find";
    private static final String LOAN         = "loan";

    /**
     * Index of the tab currently shown; the cart branch of selectFragment reads it before
     * overwriting it to decide whether cart data must be reloaded.
     */
    public int mIndex;

    public static MainActivity instance;

    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_classify)
    ImageView imgClassify;
    @BindView(R.id.img_find)
    ImageView imgFind;
    @BindView(R.id.img_loan)
    ImageView imgLoan;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.text_home)
    TextView  textHome;
    @BindView(R.id.text_classify)
    TextView  textClassify;
    @BindView(R.id.text_loan)
    TextView  textLoan;
    @BindView(R.id.text_find)
    TextView  textFind;
    @BindView(R.id.text_cart)
    TextView  textCart;
    @BindView(R.id.text_mine)
    TextView  textMine;
    /**
     * Cart badge, shown or hidden only by setCarNum.
     */
    @BindView(R.id.tv_cartcount)
    TextView  tvCartcount;
    public String publicSearch = "";//搜索关键字
    @BindView(R.id.layout_botom)
    LinearLayout layoutBotton;

    @BindView(R.id.img_fast)
    ImageView mTabFastIm;
    @BindView(R.id.text_fast)
    TextView mTabFastTxt;
    /**
     * Fast tab container, made visible in onCreate only when the application reports proxy mode.
     */
    @BindView(R.id.tab_fast)
    View mTabFastView;

    /**
     * Waiting dialog shown while the version check request is in flight and dismissed by both of
     * its callbacks.
     */
    private Dialog         mLoadingDialog;
    /**
     * Fragment caches, each created on first use and reused on later switches.
     */
    private CartFragment   mCartFragment;
    private HomeFragment   mHomeFragment;
    private ClassifyFragment mClassifyFragment;
    private LoanFragment   mLoanFragment;
    private MineFragment   mMineFragment;
    private FindFragment   mFindFragment;
    private FastFragment   mFastFragment;

    //代客下单页面添加
    private SaleManHome mSaleManHome;
    /**
     * Salesman fragments that take the classify and cart slots when "isSaleman" is not "N".
     */
    private PlaceOrderInsteadOfUserFrag myPlaceOrderInsteadOfUserFrag;
    private ProductionServiceFrag myProductionServiceFrag;
    /**
     * Shows one fragment at a time in R.id.fragment_content; set to null in onDestroy.
     */
    private FragmentSwitcher mFragmentSwitcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any view field is touched; "isneedrefresh" is set to true
        // so the first onResume refreshes the cart badge.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        ButterKnife.bind(this);
        //初始化状态
        SPUtils.put(this, "isneedrefresh", true);
        layoutBotton.setVisibility(View.VISIBLE);

        // The dialog must exist before checkVersionUpdata runs, because that method shows it.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }

        // The version check runs only when a cookie store is present.
        if (ShopApplication.instance.getCookieStore() != null) {
            checkVersionUpdata();
        }

        if (ShopApplication.instance.isProxy()) {
            mTabFastView.setVisibility(View.VISIBLE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragmentSwitcher = new FragmentSwitcher(fragmentManager, R.id.fragment_content);

        // Restore path, taken only when onSaveInstanceState stored its flag. The fragment manager
        // re-adds the old fragments by tag, so their fields are rebound here instead of building
        // new copies; the cast for each shared slot follows isProxy().
        if (savedInstanceState != null && savedInstanceState.getBoolean("isMainActivityDestroy", false)) {
            Fragment home = fragmentManager.findFragmentByTag(HOME);
            Fragment classfy = fragmentManager.findFragmentByTag(CLASSIFY);
            Fragment cart = fragmentManager.findFragmentByTag(CART);
            Fragment mine = fragmentManager.findFragmentByTag(MINE);
            Fragment fast = fragmentManager.findFragmentByTag(FAST);
            if (home != null) {
                if (ShopApplication.instance.isProxy()) {
                    mSaleManHome = (SaleManHome) home;
                } else
                    mHomeFragment = (HomeFragment) home;
            }
            if (classfy != null) {
                if (ShopApplication.instance.isProxy())
                    myPlaceOrderInsteadOfUserFrag = (PlaceOrderInsteadOfUserFrag) classfy;
                else
                    mClassifyFragment = (ClassifyFragment) classfy;
            }

            if (cart != null) {
                if (ShopApplication.instance.isProxy())
                    myProductionServiceFrag = (ProductionServiceFrag) cart;
                else
                    mCartFragment = (CartFragment) cart;
            }

            if (mine != null) {
                mMineFragment = (MineFragment) mine;
            }
            if (fast != null) {
                mFastFragment = (FastFragment) fast;
            }
            // The find and loan fields are null when those tabs were never opened, and
            // selectFragment creates them lazily later.
            mFindFragment = (FindFragment) fragmentManager.findFragmentByTag(FIND);
            mLoanFragment = (LoanFragment) fragmentManager.findFragmentByTag(LOAN);
            // Switches to the tab index saved in the bundle.
            chooseFragment(savedInstanceState);
        } else {
            // Fresh start: always opens the home tab; a missing "isSaleman" value defaults to "N",
            // so the regular home fragment is used.
            if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance();
                }
                mIndex = INDEX_HOME;
                mFragmentSwitcher.switchToContent(mHomeFragment, HOME);
                reset();
                imgHome.setSelected(true);
                textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                if (mSaleManHome == null) {
                    mSaleManHome = SaleManHome.newInstance();
                }
                mIndex = INDEX_HOME;
                mFragmentSwitcher.switchToContent(mSaleManHome, HOME);
                reset();
                imgHome.setSelected(true);
                textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        // Runs after either path so the classify and cart tabs show the icons and labels that
        // match the current role.
        setBootomShow();

    }


    /**
     * getInt returns 0 when the key is missing, and 0 is INDEX_HOME, so the home tab is the
     * fallback.
     */
    private void chooseFragment(Bundle savedInstanceState) {
        mIndex = savedInstanceState.getInt("com.shop.index");
        selectFragment(mIndex);
    }

    /**
     * 配置下Bottom显示
     */
    private void setBootomShow() {
        // Regular users get the classify and purchase-list tab; salesmen get the valet-order and
        // valet-cart tab, with different icon selectors.
        if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {

            imgClassify.setImageResource(R.drawable.selector_classify);
            textClassify.setText(getResources().getString(R.string.classify));

            imgCart.setImageResource(R.drawable.selector_cart);
            textCart.setText("进货单");
        } else {

            imgClassify.setImageResource(R.drawable.selector_place_order_for_user);
            textClassify.setText(getResources().getString(R.string.valet_order));

            imgCart.setImageResource(R.drawable.selector_saleman_cart);
            textCart.setText("代购单");
        }
    }

    /**
     * Routes tab taps to selectFragment. The loan tab needs a cookie store; without one it opens
     * LoginActivity and the current tab stays as it was.
     */
    @OnClick({R.id.tab_homepage, R.id.tab_classify, R.id.tab_fast, R.id.tab_loan, R.id.tab_find,
            R.id.tab_cart, R.id.tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_homepage:
                selectFragment(INDEX_HOME);
                break;
            case R.id.tab_classify:
                selectFragment(INDEX_CLASSIFY);
                break;
            case R.id.tab_fast:
                selectFragment(INDEX_FAST);
                break;
            case R.id.tab_loan:
                if (ShopApplication.instance.getCookieStore() != null) {
                    selectFragment(INDEX_LOAN);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tab_find:
                selectFragment(INDEX_FIND);
                break;
            case R.id.tab_cart:
                selectFragment(INDEX_CART);
                break;
            case R.id.tab_mine:
                selectFragment(INDEX_MINE);
                break;
        }
    }

    /**
     * Each branch keeps the same order: create or reuse the fragment, switch to it, then reset()
     * before highlighting. reset() clears every tab, so highlighting before it would be undone. An
     * index with no case changes nothing, not even mIndex.
     */
    private void selectFragment(int index) {
        switch (index) {
            case INDEX_HOME:
                if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {
                    if (mHomeFragment == null) {
                        mHomeFragment = HomeFragment.newInstance();
                    }
                    mIndex = INDEX_HOME;
                    mFragmentSwitcher.switchToContent(mHomeFragment, HOME);
                    reset();
                    imgHome.setSelected(true);
                    textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    if (mSaleManHome == null) {
                        mSaleManHome = SaleManHome.newInstance();
                    }
                    mIndex = INDEX_HOME;
                    mFragmentSwitcher.switchToContent(mSaleManHome, HOME);
                    reset();
                    imgHome.setSelected(true);
                    textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case INDEX_CLASSIFY:
                if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {
                    if (mClassifyFragment == null) {
                        mClassifyFragment = ClassifyFragment.newInstance();
                    } else {
                        // A reused fragment is told it is visible again through
                        // setUserVisibleHint(true); a new one is not.
                        mClassifyFragment.setUserVisibleHint(true);
                    }
                    mIndex = INDEX_CLASSIFY;
                    mFragmentSwitcher.switchToContent(mClassifyFragment, CLASSIFY);
                    reset();
                    // The icon and label are set again on every visit because the role preference
                    // may have changed since setBootomShow last ran.
                    imgClassify.setImageResource(R.drawable.selector_classify);
                    textClassify.setText(getResources().getString(R.string.classify));
                    imgClassify.setSelected(true);
                    textClassify.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    if (myPlaceOrderInsteadOfUserFrag == null) {
                        myPlaceOrderInsteadOfUserFrag = PlaceOrderInsteadOfUserFrag.newInstance();
                    } else {
                        myPlaceOrderInsteadOfUserFrag.setUserVisibleHint(true);
                    }
                    mIndex = INDEX_CLASSIFY;
                    mFragmentSwitcher.switchToContent(myPlaceOrderInsteadOfUserFrag, CLASSIFY);
                    reset();
                    imgClassify.setImageResource(R.drawable.selector_place_order_for_user);
                    textClassify.setText(getResources().getString(R.string.valet_order));
                    imgClassify.setSelected(true);
                    textClassify.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case INDEX_CART:
                if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {
                    if (mCartFragment == null) {
                        //进货页，进入
                        mCartFragment = CartFragment.newInstance(CartFragment.FLAG_MAIN_CART);
                    }
                    mFragmentSwitcher.switchToContent(mCartFragment, CART);
                    reset();
                    imgCart.setSelected(true);
                    textCart.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // mIndex is compared before it is updated, so data reloads only when arriving
                    // from another tab. For example, going from home (0) to cart calls
                    // updateShopCartData, but tapping cart again while mIndex is already 2 does
                    // not.
                    if (mIndex != INDEX_CART) {
                        mCartFragment.updateShopCartData();
                    }
                    mIndex = INDEX_CART;
                }
                //代客购物车
                else {

                    if (myProductionServiceFrag == null) {
                        //进货页，进入
                        myProductionServiceFrag = ProductionServiceFrag.newInstance(ProductionServiceFrag.FLAG_MAIN_CART);
                    } else
                        myProductionServiceFrag.initData(ProductionServiceFrag.FLAG_LOAD_RECOMMEND);
                    mIndex = INDEX_CART;
                    mFragmentSwitcher.switchToContent(myProductionServiceFrag, CART);
                    reset();
                    imgCart.setSelected(true);
                    textCart.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case INDEX_MINE:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                } else {
                    mMineFragment.setUserVisibleHint(true);
                }
                mIndex = INDEX_MINE;
                mFragmentSwitcher.switchToContent(mMineFragment, MINE);
                reset();
                imgMine.setSelected(true);
                textMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case INDEX_FAST:
                if (mFastFragment == null) {
                    mFastFragment = FastFragment.newInstance();
                } else {
                    mFastFragment.setUserVisibleHint(true);
                }
                mIndex = INDEX_FAST;
                mFragmentSwitcher.switchToContent(mFastFragment, FAST);
                reset();
                // The fast tab uses its own image and text views, which reset() clears only in
                // proxy mode.
                mTabFastIm.setSelected(true);
                mTabFastTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case INDEX_FIND:
                if (mFindFragment == null) {
                    // The find page is built from the find URL, the tab label's current text and
                    // WebSettings.LOAD_DEFAULT as the cache mode.
                    mFindFragment = FindFragment.instance(URLManage.URL_FIND, textFind.getText().toString(), true, WebSettings.LOAD_DEFAULT);
                }
                mIndex = INDEX_FIND;
                mFragmentSwitcher.switchToContent(mFindFragment, FIND);
                reset();
                imgFind.setSelected(true);
                textFind.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case INDEX_LOAN:
                if (mLoanFragment == null) {
                    // The loan page is built once from the loan URL and reused afterwards.
                    mLoanFragment = LoanFragment.newInstance(URLManage.URL_LOAN);
                }
                mIndex = INDEX_LOAN;
                mFragmentSwitcher.switchToContent(mLoanFragment, LOAN);
                reset();
                imgLoan.setSelected(true);
                textLoan.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }


    /**
     * Public entry for other code to return to the home tab; it picks the regular or salesman home
     * the same way the INDEX_HOME case does.
     */
    public void selectedHomeFragment() {
        if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {

            if (mHomeFragment == null) {
                mHomeFragment = HomeFragment.newInstance();
            }
            mIndex = INDEX_HOME;
            mFragmentSwitcher.switchToContent(mHomeFragment, HOME);
            reset();
            imgHome.setSelected(true);
            textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (mSaleManHome == null) {
                mSaleManHome = SaleManHome.newInstance();
            }
            mIndex = INDEX_HOME;
            mFragmentSwitcher.switchToContent(mSaleManHome, HOME);
            reset();
            imgHome.setSelected(true);
            textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Sets every tab label to the unselected colour and clears the selected state of every tab
     * icon. The fast tab is cleared only in proxy mode, the only mode in which onCreate makes it
     * visible. Icon resources are left as they are.
     */
    private void reset() {
        textHome.setTextColor(getResources().getColor(R.color.color_one_level));
        textClassify.setTextColor(getResources().getColor(R.color.color_one_level));
        textLoan.setTextColor(getResources().getColor(R.color.color_one_level));
        textFind.setTextColor(getResources().getColor(R.color.color_one_level));
        textCart.setTextColor(getResources().getColor(R.color.color_one_level));
        textMine.setTextColor(getResources().getColor(R.color.color_one_level));

        imgHome.setSelected(false);
        imgClassify.setSelected(false);
        imgLoan.setSelected(false);
        imgFind.setSelected(false);
        imgCart.setSelected(false);
        imgMine.setSelected(false);

        if (ShopApplication.instance.isProxy()) {
            mTabFastTxt.setTextColor(getResources().getColor(R.color.color_one_level));
            mTabFastIm.setSelected(false);
        }
    }


    /**
     * The gate reads the "isneedrefresh" preference, which onCreate and onStop both set to true.
     * When it holds, the badge is fetched from the server if a cookie store exists, or taken from
     * the application's local count otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((boolean) SPUtils.get(this, "isneedrefresh", false)) {

            StatService.onResume(this);

            if (ShopApplication.instance.getCookieStore() != null) {
                getCartNum(ShopApplication.getInstance().getType());
            } else {
                setCarNum(ShopApplication.instance.getShopNum());
            }
        }
        // Runs outside the gate, so the regular cart reloads on every resume while it is the shown
        // tab.
        if (mIndex == INDEX_CART && mCartFragment != null) {
            mCartFragment.updateShopCartData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the badge for a refresh on the next onResume.
        SPUtils.put(this, "isneedrefresh", true);
    }


    /**
     * 获取购物车中商品数量
     */
    public void getCartNum(String type) {

        // Does nothing without a cookie store. The error text shown on failure depends on proxy
        // mode.
        if (ShopApplication.getInstance().getCookieStore() != null) {
            Map<String, String> params = RequestParamsFactory.getInstance().getCratNO(type);
            int failureAlertResId = R.string.get_cart_number_error;
            if(ShopApplication.instance.isProxy())
                failureAlertResId = R.string.get_pay_number_error;
            // The callback receives an empty CartNOBean to fill, plus the chosen failure string
            // resource.
            HttpApiUtils.getInstance().post(URLManage.URL_CART_NO, params, new BaseCallback<CartNOBean, UserLoginFailureBean>(new CartNOBean(), failureAlertResId, null, this) {
                @Override
                public void onSuccss(Response response, CartNOBean bean) {
                    super.onSuccss(response, bean);
                    // The base callback runs first; with a null response the badge is left
                    // untouched.
                    if (response == null) {
                        return;
                    }
                    setCarNum(bean.getCartNum());
                }
            });
        }
    }


    /**
     * Zero or negative hides the badge; 1 to 99 show the number; 100 or more show "99+". For
     * example, 7 shows "7", 99 shows "99" and 150 shows "99+".
     */
    public void setCarNum(int num) {
        if (num > 0) {
            tvCartcount.setVisibility(View.VISIBLE);
            if (num >= 100) {
                tvCartcount.setText("99+");
            } else {
                tvCartcount.setText(num + "");
            }
        } else {
            tvCartcount.setVisibility(View.GONE);
        }
    }


    /**
     * Text that does not parse, including null, leaves num at 0 and so hides the badge; "12" shows
     * 12.
     */
    public void setCarNum(String numSrc) {
        int num = 0;
        try {
            num = Integer.parseInt(numSrc);
        } catch (Exception e) {

        }
        setCarNum(num);
    }

    /**
     * Public hook that updates the badge from the local count, but only when there is no cookie
     * store.
     */
    public void setUnLoginCartPointCount() {
        if (ShopApplication.instance.getCookieStore() == null) {
            setCarNum(ShopApplication.instance.getShopNum());
        }
    }

    /**
     * 检测版本升级
     */
    private void checkVersionUpdata() {
        //request
        if (!NetUtil.checkNet()) {
            // Without a network only a toast appears; the loading dialog is never shown.
            DisplayUtil.showToast(R.string.check_internet);
        } else {
            Map<String, String> params = RequestParamsFactory.getInstance().checkVersion(URLManage.AOS_HAND, URLManage.VERSION);
            // Shown before the request; onErrorMsg and onResponse both dismiss it.
            mLoadingDialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_VERSION_UPDATA, params, new StringCallback() {

                @Override
                public void onErrorMsg(Call call, String messageInfo, int id) {
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    mLoadingDialog.dismiss();
                    // An empty response is ignored. Any exception from parsing or from building
                    // the dialogs is caught and printed, so no prompt appears in that case.
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        try {
                            final VersionBeanRoot root = gson.fromJson(response, VersionBeanRoot.class);
                            if (root != null && root.getResult() != null) {
                                final VersionBean versionBean = root.getResult();
                                // Versions are compared by exact string equality with
                                // URLManage.VERSION, so any difference counts as an update. A
                                // forced flag of "Y" with a differing version gives the blocking
                                // dialog; a differing version without that flag gives an optional
                                // confirm/cancel dialog; an equal version gives no prompt.
                                if ("Y".equals(versionBean.getIsForcedUpdate()) && !URLManage.VERSION.equals(versionBean.getVersionNumber())) {
                                    final MyAlertDialog dialog = new MyAlertDialog(MainActivity.this, R.style.CustomDialog);
                                    dialog.setContent(getResources().getString(R.string.low_version_force_updata));
                                    // Not cancelable and without a cancel button, so confirming is
                                    // the only way to leave the dialog; confirming starts
                                    // UpdateHelper with the download URL.
                                    dialog.setCancelable(false);
                                    dialog.setPositiveButton("确认", new OnClickListener() {
                                        @Override
                                        public void doClick(View v) {
                                            UpdateHelper helper = new UpdateHelper(MainActivity.this);
                                            helper.init(versionBean.getDownLoadUrl());
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.hideCancelBtn();
                                    dialog.show();
                                } else {
                                    if (!URLManage.VERSION.equals(versionBean.getVersionNumber())) {
                                        // Confirming starts the same download; cancelling only
                                        // closes the dialog.
                                        DiaLogUtil.showConfimCancleDialog(MainActivity.this, getResources().getString(R.string.low_version_choose_updata), new DiaLogUtil.ConfimCancle() {
                                            @Override
                                            public void onConfim() {
                                                UpdateHelper helper = new UpdateHelper(MainActivity.this);
                                                helper.init(versionBean.getDownLoadUrl());
                                            }

                                            @Override
                                            public void onCancle() {

                                            }
                                        }).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing this activity.
        moveTaskToBack(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped on destroy; a recreated activity builds a new switcher in onCreate.
        mFragmentSwitcher = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab index goes into the bundle before super. The restore flag is added after super
        // into the same bundle object, and onCreate needs that flag to take the restore path.
        outState.putInt("com.shop.index", mIndex);
        super.onSaveInstanceState(outState);
        outState.putBoolean("isMainActivityDestroy", true);
    }

    //点击两下退出
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows a hint and records the time; a second press within 2000 ms
        // moves the task back and finishes. Since exitTime starts at 0, the first press always
        // shows the hint. For example, presses at t and t+1500 ms exit, while t and t+2500 ms show
        // the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                DisplayUtil.showToast(R.string.tip_press_back);
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
                finish();
            }
            // Returning true consumes the key-down, so the superclass handling is skipped for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseActivity.EventHandler[] genEventHandlers() {
        // Supplies subscribers for three bus events, and each one switches tabs directly on this
        // activity.
        return new BaseActivity.EventHandler[]{
                new BaseActivity.EventHandler<JumpToHomeEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(JumpToHomeEvent event) {
                        if (event != null) {
                            // mIndex takes the event's index before anything else. Only the home
                            // and cart indices switch content here, and the cart branch always
                            // uses the regular CartFragment.
                            mIndex = event.getIndex();
                            if (mIndex == INDEX_HOME) {
                                if (((String) SPUtils.get(instance, "isSaleman", "N")).equals("N")) {
                                    if (mHomeFragment == null) {
                                        mHomeFragment = HomeFragment.newInstance();
                                    }
                                    mFragmentSwitcher.switchToContent(mHomeFragment, HOME);
                                    reset();
                                    imgHome.setSelected(true);
                                    textHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    if (mSaleManHome == null) {
                                        mSaleManHome = SaleManHome.newInstance();
                                    }
                                    mFragmentSwitcher.switchToContent(mSaleManHome, HOME);
                                    reset();
                                    imgHome.setSelected(true);

                                    textHome.setTextColor(getResources().getColor(R.color.colorPrimary));

                                }
                            }
                            if (mIndex == INDEX_CART) {
                                if (mCartFragment == null) {
                                    //查询购物车
                                    mCartFragment = CartFragment.newInstance(CartFragment.FLAG_MAIN_CART);
                                }
                                mFragmentSwitcher.switchToContent(mCartFragment, CART);
                                reset();
                                imgCart.setSelected(true);
                                // This branch highlights the cart label with
                                // R.color.color_btn_conut, not colorPrimary.
                                textCart.setTextColor(getResources().getColor(R.color.color_btn_conut));
                            }
                        }

                    }
                },
                new BaseActivity.EventHandler<JumpToCartEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(JumpToCartEvent event) {
                        if (event != null) {
                            mIndex = event.getIndex();
                            // The regular cart fragment is created even when the event's index is
                            // not the cart.
                            if (mCartFragment == null) {
                                //查询购物车
                                mCartFragment = CartFragment.newInstance(CartFragment.FLAG_MAIN_CART);
                            }
                            if (mIndex == INDEX_CART) {
                                // The event's flag is stored on the fragment before the switch, so
                                // the fragment already holds it when it is shown.
                                mCartFragment.mFlag = event.getFlag();
                                mFragmentSwitcher.switchToContent(mCartFragment, CART);
                                reset();
                                imgCart.setSelected(true);
                                textCart.setTextColor(getResources().getColor(R.color.color_btn_conut));
                            }
                        }
                    }
                },

                new BaseActivity.EventHandler<EventBusToMine>() {
                    @Override
                    @Subscribe
                    public void onEvent(EventBusToMine event) {
                        // Delegates to selectFragment, so the mine tab is created or reused,
                        // switched to and highlighted as after a tap.
                        selectFragment(INDEX_MINE);
                    }
                }

        };
    }

}
