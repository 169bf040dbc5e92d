/*
 * Shows one product's detail screen. It gets a product id from the intent, or looks it up from a
 * scanned plu code, and asks ProductionDetailPresenter for the detail. The result fills three tab
 * fragments and a bottom bar with shop, chat, favourite, cart and add-to-cart actions. The public
 * upData/upDate methods take fetched results and refresh the cart badge, the favourite state, the
 * add-to-cart button and the first fragment. The id is kept both per instance and in a static
 * field read by getProId(), so onResume resets the static copy. A two-page scroll container
 * reports page switches to onPageChange, which flips the top ViewFlipper, locks tab swiping and
 * changes how Back behaves.
 */
package com.jalrero.hh.activity.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.PageTabActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.bean.pro.ProductionDetailMore;
import com.jalrero.hh.bean.pro.ProductionIdByCodeBean;
import com.jalrero.hh.custom.MyViewPager;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.ScrollViewContainer;
import com.jalrero.hh.event.JumpToCartEvent;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.cart.productiondetail.CommentsFragement;
import com.jalrero.hh.fragment.cart.productiondetail.MoreInfoFragment;
import com.jalrero.hh.fragment.cart.productiondetail.ProductionsFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.pro.ProductionDetailPresenter;
import com.jalrero.hh.util.CheckPackageInfo;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.MResource;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.sqlite.FootInfo;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ProductionDetailActivity extends PageTabActivity implements ScrollViewContainer.PageChange {

	/**
	 * Used only when no ProductId extra was given: initData sends it to the id lookup before any
	 * detail request.
	 */
	public String mPluCode; // 扫一扫点击传过的来plucode
	public List<ProductionDetailMore> mProDetailList = new ArrayList<>();
	// 是否支持一扫此商品购物车;
	public boolean mIScanAddCart;
	/**
	 * Dereferenced in onPageChange whenever the lower page opens, so it must be set before the
	 * user scrolls down.
	 */
	public MoreInfoFragment mMoreInfoFragment;
	public boolean loadMoryFlag = false;
	private static final int TAB_NUM = 3;
	/**
	 * One waiting dialog shared with the presenter and shown directly around the add-to-cart
	 * request.
	 */
	private Dialog mLoadingDialog;
	private ProductionDetailPresenter mPresenter;
	@BindView(R.id.cursor)
	View cursor;
	@BindView(R.id.tv_tab_0)
	TextView tvTab0;
	@BindView(R.id.tv_tab_1)
	TextView tvTab1;
	@BindView(R.id.tv_tab_2)
	TextView tvTab2;
	@BindView(R.id.dl_foot_list)
	DrawerLayout dlFootList;
	@BindView(R.id.foot_listview)
	ListView footListview;
	@BindView(R.id.ll_foot_list)
	LinearLayout llFootList;
	@BindView(R.id.left_back)
	ImageView leftBack;
	@BindView(R.id.iv_more)
	ImageView ivMore;
	@BindView(R.id.layout_consultation)
	LinearLayout layoutConsultation;
	@BindView(R.id.layout_shop)
	LinearLayout layoutShop;
	@BindView(R.id.collection)
	ImageView collection;
	@BindView(R.id.tv_collection)
	TextView tvCollection;
	@BindView(R.id.layout_collection)
	LinearLayout layoutCollection;
	@BindView(R.id.imagebutton_overlay)
	TextView imagebuttonOverlay;
	@BindView(R.id.cart)
	ImageView cart;
	@BindView(R.id.layout_shopping_cart)
	RelativeLayout layoutShoppingCart;
	@BindView(R.id.tv_add_cart)
	TextView tvAddCart;
	@BindView(R.id.tv_pay)
	TextView tvPay;
	@BindView(R.id.viewFlipper)
	ViewFlipper viewFlipper;
	@BindView(R.id.load_fail)
	View loadFail;
	@BindView(R.id.content_view)
	LinearLayout contentView;
	@BindView(R.id.load_faile_button)
	Button loadFaileButton;
	// 详细页面的商品数据
	public ProductDetail mProductDetail;

	/**
	 * Static so getProId() can be read without an instance. A second detail screen overwrites it,
	 * which is why mOwnProductId keeps this screen's own id.
	 */
	public static String mProductId;
	private String mOwnProductId;

	@BindView(R.id.viewpager)
	MyViewPager viewpager;

	/**
	 * Names the screen that opened this one. Only CartFragment.FLAG_MAIN_CART changes behaviour,
	 * in the cart button handler.
	 */
	private String mJumpFlag;
	public static final String ACTIVITY_JUMP_FLAG = "PD_JUMP_FLAG";

	/**
	 * One listener handles every clickable view here and dispatches on view id.
	 */
	private OnClickListener mClick = new OnClickListener() {
		@Override
		public void doClick(View v) {
			switch (v.getId()) {
				case R.id.layout_shop:
					Intent intent_shop = new Intent(ProductionDetailActivity.this, ShopActivity.class);
					// Assumes the detail has loaded; mProductDetail stays null until
					// upDataProductionUI receives a non-null detail.
					intent_shop.putExtra("shopId", "" + mProductDetail.getShop().getShopInfId());
					startActivity(intent_shop);
					break;
				case R.id.tv_add_cart:
					checkToAddCart();
					break;
				case R.id.layout_consultation:
					connectQQ();
					break;
				// A non-null cookie store is the logged-in check used throughout this class.
				// Without it the user goes to login instead.
				case R.id.layout_collection:
					if (ShopApplication.getInstance().getCookieStore() != null) {
						// The label text itself holds the favourite state. If it matches neither
						// string, the click does nothing.
						String collectionText = tvCollection.getText().toString();
						if (getResources().getString(R.string.collection).equals(collectionText)) {
							collectionProduct();
						} else if (getResources().getString(R.string.collectioned).equals(collectionText)) {
							cancleCollectionProduct();
						}
					} else {
						startActivity(LoginActivity.class);
					}
					break;
				// Both branches finish this screen. With the main-cart flag, an event asks the
				// main screen to switch to its cart tab instead of opening a new cart activity.
				case R.id.layout_shopping_cart:
					if (!TextUtils.isEmpty(mJumpFlag) && CartFragment.FLAG_MAIN_CART.equals(mJumpFlag)) {
						EventBus.getDefault().post(new JumpToCartEvent(MainActivity.INDEX_CART, "second"));
					} else {
						Intent intent = new Intent(ProductionDetailActivity.this, ShopCartActivity.class);
						startActivity(intent);
					}
					finish();
					break;
				// Retry after a failed load repeats the same lookup-or-fetch choice as the first
				// load.
				case R.id.load_faile_button:
					initData();
					break;
				case R.id.left_back:
					onBackPressed();
					break;
				case R.id.iv_more:
					if (!TextUtils.isEmpty(mProductId)) {
						// The menu only opens once an id is known, either from the intent or from
						// the plu lookup.
						showWindow(ivMore, true, mProductId, 2);
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_production_detail);
		ButterKnife.bind(this);

		mJumpFlag = getIntent().getStringExtra(ACTIVITY_JUMP_FLAG);

		// Created before the presenter because the presenter receives the same dialog instance.
		if (mLoadingDialog == null) {
			mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
		}
		mPresenter = new ProductionDetailPresenter(this, mLoadingDialog);
		Intent intent = getIntent();
		// mProductId is static, so each detail screen restores its own id when it resumes, and
		// getProId() returns that value.
		mOwnProductId = intent.getStringExtra("ProductId");
		mProductId = mOwnProductId;
		// A missing canAddCart extra defaults to true, so only callers that pass false turn off
		// adding to the cart.
		mPluCode = intent.getStringExtra("pluCode");
		// 是否支持一扫加入购物车
		mIScanAddCart = intent.getBooleanExtra("canAddCart", true);
		loadFaileButton.setOnClickListener(mClick);
		TextView[] tabsTView = new TextView[TAB_NUM];
		// Tab views are looked up by name, tv_tab_0 to tv_tab_2, so TAB_NUM must match the number
		// of such ids in the layout.
		for (int i = 0; i < TAB_NUM; i++) {
			tabsTView[i] = (TextView) findViewById(MResource.getIdByName(this, "tv_tab_" + i));
		}

		// Proxy mode relabels the cart entry here and changes more labels in init().
		if (ShopApplication.instance.isProxy()) {
			((TextView) findViewById(R.id.tv_cart)).setText("代购单");
		}
		// 初始化
		init();
		// Listeners come first, then the base class builds pager and cursor, then data loads.
		// initData needs mPresenter and the bound views to exist already.
		init(tabsTView, R.id.cursor);
		initData();
		((MyViewPager) mPager).setNoScroll(false);
	}

	private void init() {
		leftBack.setOnClickListener(mClick);
		ivMore.setOnClickListener(mClick);
		layoutConsultation.setOnClickListener(mClick);
		layoutShop.setOnClickListener(mClick);
		// In proxy mode the favourite and chat entries are hidden, and favourite gets no click
		// listener.
		if (ShopApplication.instance.isProxy()) {
			layoutCollection.setVisibility(View.GONE);
			layoutConsultation.setVisibility(View.GONE);
		} else {
			layoutCollection.setOnClickListener(mClick);
		}
		layoutShoppingCart.setOnClickListener(mClick);
		if (ShopApplication.instance.isProxy()) {
			tvAddCart.setText(R.string.add_to_shopping_pay);
		}
		tvAddCart.setOnClickListener(mClick);
		tvPay.setOnClickListener(mClick);

		// 禁用左边栏
		dlFootList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// The flipper swaps the top bar with an upward push when onPageChange moves between the
		// two scroll pages.
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.view_push_up_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.view_push_up_out));
	}

	@Override
	public void doDefaultCursor(View[] views, int cursorId) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		TextView tabTView = (TextView) views[0];
		// get text length in pixel
		int textLength = (int) (tabTView.getPaint().measureText("商品") + 40);
		// The cursor is as wide as the first tab's label plus 40 px of padding, measured with that
		// tab's own Paint.
		mCursor = findViewById(cursorId);

		// setcursorWidth
		mCursor.getLayoutParams().width = textLength;

		// Reserves space for two 35 dp icons plus 10 px, rounded. At density 2 this gives
		// (int)(140 + 10 + 0.5) = 150.
		int rightImwidth = (int) (dm.density * 35 * 2 + 10 + 0.5);// 顶部两个图标所占的宽度

		int coordinate = ScreenUtil.getScreenWidth(this); // get screen width
		// Reserved width is taken off both sides before splitting across the tabs. Screen 1080,
		// reserve 150: (1080 - 300) / 3 = 260.
		int imageWidth = (coordinate - rightImwidth * 2) / TAB_NUM;

		// Each tab's cursor offset is a multiple of the tab width, for example 0, 260 and 520,
		// which the base class uses when moving the cursor.
		for (int i = 0; i < views.length; i++) {
			views[i].setOnClickListener(new PageTabActivity.MyOnClickListener(i));
			mPostions[i] = imageWidth * i;
		}

		// set default mCursor poition
		mCursor.setX((imageWidth - textLength) / 2);
	}

	private void initData() {
		// Without an id, two requests run in sequence: upDataProId gets the lookup result and then
		// asks for the detail itself.
		if (TextUtils.isEmpty(mProductId)) {
			// 使用plucode找出商品id
			Map<String, String> params = RequestParamsFactory.getInstance().getIdByCode(mPluCode);
			mPresenter.getProductIdByPlucode(URLManage.URL_PRODUCTID_BY_PLUCODE, params);
		} else {
			// 已经有商品id要去请求数据
			mPresenter.getProductionDetail(URLManage.URL_PRODUCT_DETAIL, NetUtil.getCurrentNetType(this), mProductId);
		}
	}

	@Override
	protected void onResume() {
		// Restores this screen's id into the static field, since a detail screen opened on top of
		// this one may have replaced it.
		mProductId = mOwnProductId;
		// Logged-in users get the count from the server. Otherwise the locally kept count is
		// shown.
		if (ShopApplication.instance.getCookieStore() != null) {
			getCartNum();
		} else {
			setShopNum(ShopApplication.instance.getShopNum());
		}
		super.onResume();
	}

	/**
	 * 获取购物数量
	 */
	private void getCartNum() {
		Map<String, String> params = RequestParamsFactory.getInstance().getCratNO(ShopApplication.getInstance().getType());
		mPresenter.getCartNO(URLManage.URL_CART_NO, params);
	}

	/**
	 * 设置显示购物数量
	 *
	 * @param number
	 */
	private void setShopNum(int number) {
		// Zero or negative hides the badge; 42 shows "42"; 100 or more shows "99+".
		if (number > 0) {
			imagebuttonOverlay.setVisibility(View.VISIBLE);
			if (number >= 100) {
				imagebuttonOverlay.setText("99+");
			} else {
				imagebuttonOverlay.setText("" + number);
			}
		} else {
			imagebuttonOverlay.setVisibility(View.INVISIBLE);
		}
	}

	/* -------------------------------------------------------- 更新UI */

	public void upDateCartNO(CartNOBean bean) {
		// A null bean leaves the badge as it was.
		if (bean != null) {
			setShopNum(bean.getCartNum());
		}
	}

	// 更新商品id
	public void upDataProId(ProductionIdByCodeBean bean) {
		// Stores the looked-up id in both fields so onResume and getProId() agree with the detail
		// request that follows.
		mOwnProductId = bean.getResult();
		mProductId = mOwnProductId;
		// 通过商品id获取商品详情
		mPresenter.getProductionDetail(URLManage.URL_PRODUCT_DETAIL, NetUtil.getCurrentNetType(this), mProductId);
	}

	// 更新商品详情数据
	public void upDataProductionUI(ProductDetail productDetail) {
		// A null detail leaves this screen for the home screen, so none of the later fields are
		// touched.
		if (productDetail == null) {
			// 没有商品数据时返回首页
			Intent intent = new Intent(ProductionDetailActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		// Stored before setCanAddCart, which reads mProductDetail rather than the parameter.
		mProductDetail = productDetail;
		setCanAddCart();
		// Only the exact string "Y" means favourited; null or any other value shows the
		// not-favourited state.
		if ("Y".equals(productDetail.getIsCollected())) {
			collection.setImageResource(R.mipmap.collectioned_pro);
			tvCollection.setText(getString(R.string.collectioned));
		} else {
			collection.setImageResource(R.mipmap.collection_pro);
			tvCollection.setText(getString(R.string.collection));
		}
		if (mProductDetail != null) {
			// 添加到足迹
			if (ShopApplication.getInstance().getCookieStore() != null) {
				addfootinfo();
			}

			// Index 0 must be a ProductionsFragment, matching the order that getFragment returns.
			ProductionsFragment productionsFragment = (ProductionsFragment) mFragments[0];
			productionsFragment.upDataUI(productDetail);
		} else {
			startActivity(MainActivity.class);
		}
	}

	// 添加足迹
	private void addfootinfo() {
		FootInfo info = new FootInfo();
		info.setFootinfoid("" + mProductDetail.getProductId());
		info.setFootinfoname(mProductDetail.getProductNm());
		// The image is optional: a null or empty image list leaves the footprint without one.
		if (mProductDetail.getImageList() != null && mProductDetail.getImageList().size() != 0) {
			info.setFootinfoimage(mProductDetail.getImageList().get(0).toString());
		}
		info.setFootinfoprice("" + mProductDetail.getUnitPrice());
		info.setFootinfoshopname(mProductDetail.getShop().getShopNm());
		info.setFootinfooldprice("" + mProductDetail.getMarketPrice());
		info.setFootSeelingPoint(mProductDetail.getSellingPoint());
		ShopApplication.mServer.addFootInfo(info);
	}

	public void setCanAddCart() {
		// 判断此商品是否能够使用一扫加入购物车，如果库存大于0，而且支持一扫加入购物车，才能显示红色加入购物车。
		if (mProductDetail.getSku().getCurrentNum() > 0 && !"N".equals(mProductDetail.getIsOnSale()) && mIScanAddCart) {
			tvAddCart.setBackgroundResource(R.color.color_red);
		} else {
			tvAddCart.setBackgroundResource(R.color.bg_add_cart);
		}
		// Label depends on stock alone. Zero or less offers the restock notice, which
		// checkToAddCart then handles.
		if (mProductDetail.getSku().getCurrentNum() <= 0) {
			tvAddCart.setText(getString(R.string.notification_to_goods));
		} else {
			int i = ShopApplication.instance.isProxy()? R.string.add_to_shopping_pay: R.string.add_to_shopping_cart;
			tvAddCart.setText(getString(i));
		}
		// Guarded because the fragments may not exist yet, while upDataProductionUI casts
		// mFragments[0] without this guard.
		if (mFragments != null) {
			ProductionsFragment cProductionsFragment = (ProductionsFragment) mFragments[0];
			cProductionsFragment.setTvNotice(mProductDetail.getSku());
		}

	}

	/* -------------------------------------------------------- 商品收藏 */
	// 点击收藏事件
	private void collectionProduct() {
		Map<String, String> params = RequestParamsFactory.getInstance().collectionPro("" + mProductDetail.getProductId());
		mPresenter.collectionPro(URLManage.URL_COLLECTION_PRO, params);
	}

	// 成功加入收藏后更新UI
	public void upDataCollectionUI() {
		// The icon set here differs from the one upDataProductionUI uses for a favourited product.
		DisplayUtil.showToast(getString(R.string.collection_success));
		tvCollection.setText(getResources().getString(R.string.collectioned));
		collection.setImageResource(R.mipmap.followr);
		// 商品收藏
		EventBus.getDefault().post(new LoginStateEvent(2));
	}

	// 点击取消收藏
	private void cancleCollectionProduct() {
		Map<String, String> params = RequestParamsFactory.getInstance().cancleCollectionPro("" + mProductDetail.getProductId());
		mPresenter.cancleCollectionPro(URLManage.URL_CANCLE_COLLECTION_PRO, params);
	}

	// 更新取消收藏UI
	public void upDateCancleCollectionUI() {
		DisplayUtil.showToast(getString(R.string.collection_cancel));
		tvCollection.setText(getResources().getString(R.string.collection));
		collection.setImageResource(R.mipmap.follow);
		// 商品取消收藏
		EventBus.getDefault().post(new LoginStateEvent(2));
	}

	// 设置状态UI
	public void setUIResult(boolean isSuccess) {
		// The content view and the failure view are shown alternately; the failure view holds the
		// retry button.
		if (isSuccess) {
			// 显示界面
			contentView.setVisibility(View.VISIBLE);
			loadFail.setVisibility(View.GONE);
		} else {
			// 显示加载失败界面
			contentView.setVisibility(View.GONE);
			loadFail.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 聊天的点击事件
	 */
	public void connectQQ() {
		// If the chat client is missing, a toast is shown and no intent is started.
		if (CheckPackageInfo.isQQClientAvailable(this)) {
			String qq = Utils.checkStr(mProductDetail.getShop().getCsadInf());
			if (TextUtils.isEmpty(qq)) {
				DisplayUtil.showToast(getResources().getString(R.string.shop_no_qq));
			} else {
				// Keeps the part before the first comma: "12345,67890" becomes "12345". A comma at
				// index 0 fails the > 0 test, so the whole string is kept.
				if (qq.indexOf(",") > 0) {
					qq = qq.substring(0, qq.indexOf(","));
				}
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		} else {
			DisplayUtil.showToast(getResources().getString(R.string.phone_no_qq));
		}
	}

	/**
	 * 点击加入购物车
	 */
	public void checkToAddCart() {
		// The checks run in a fixed order: scan-add disallowed, then off sale, then out of stock.
		// Only a product passing all three reaches addTocart.
		if (!mIScanAddCart) {
			DisplayUtil.showToast("此产品无法加入购物车");
		} else if (mProductDetail != null && "N".equals(mProductDetail.getIsOnSale())) {
			DisplayUtil.showToast("产品已下架");
		} else if (mProductDetail != null && mProductDetail.getSku().getCurrentNum() <= 0) {
			// An out-of-stock product offers a restock notice instead, but only to logged-in
			// users; others are sent to login.
			if (ShopApplication.instance.getCookieStore() != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.notification_to_goods));
				View view = LayoutInflater.from(this).inflate(R.layout.dialog_stock_notice, null);
				final CheckBox checkbox_phone = (CheckBox) view.findViewById(R.id.checkbox_phone);
				final CheckBox checkbox_email = (CheckBox) view.findViewById(R.id.checkbox_email);
				// In proxy mode only the phone option is shown.
				if (ShopApplication.instance.isProxy()) {
					checkbox_email.setVisibility(View.GONE);
				}
				UserInfoSucessBean bean = ShopApplication.instance.getUserInfoBean();
				// Uses the stored user info, so a logged-in session is expected to carry a
				// UserInfoSucessBean.
				checkbox_phone.setText(getString(R.string.message_notification_goods) + bean.getUserMobile());
				if (!TextUtils.isEmpty(bean.getUserEmile())) {
					checkbox_email.setText(getString(R.string.email_notification_goods) + bean.getUserEmile());
				} else {
					// Without an email the email option is disabled, so only the phone option can
					// be chosen.
					checkbox_email.setEnabled(false);
				}
				builder.setView(view);
				builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Writes true into the mShowing field declared on the dialog's
							// superclass, then dismisses. If the reflection throws, the trace is
							// printed and dismiss is not reached.
							Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dialog, true);
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Maps the checkboxes to a ways code: both gives 2, phone only 1, email
						// only 0. Neither shows a toast and sends no request.
						if (checkbox_email.isChecked() && checkbox_phone.isChecked()) {
							saveArrivalNotice(2);

							try {
								Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (!checkbox_email.isChecked() && checkbox_phone.isChecked()) {
							saveArrivalNotice(1);
							try {
								Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (checkbox_email.isChecked() && !checkbox_phone.isChecked()) {
							saveArrivalNotice(0);
							try {
								Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							DisplayUtil.showToast(getString(R.string.no_notification));
							try {
								Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				builder.create().show();
			} else {
				startActivity(LoginActivity.class);
			}
		} else {
			// 加入购物车
			addTocart();
		}
	}

	/**
	 * Sends the current SKU id and the ways code as strings.
	 */
	private void saveArrivalNotice(int ways) {
		Map<String, String> params = RequestParamsFactory.getInstance().getArrivalNotice("" + mProductDetail.getSku().getSkuId(),
				ways + "");
		mPresenter.getArrivalNotice(URLManage.URL_ARRIVAL_NOTICE, params);
	}

	/**
	 * Fragments implement this to report the chosen quantity, which add-to-cart reads from the
	 * page currently shown.
	 */
	public interface DetailInterface {
		int getProductNum();
	}

	/**
	 * Returns 0 when the current page does not implement DetailInterface, which addTocart treats
	 * as no quantity chosen.
	 */
	private int getProductNum() {
		int productNum = 0;
		Fragment fragment = getCurrentPage();
		if (fragment instanceof DetailInterface) {
			DetailInterface detailInterface = (DetailInterface) fragment;
			productNum = detailInterface.getProductNum();
		}
		return productNum;
	}

	/**
	 * 加入购物车事件
	 */
	private void addTocart() {
		int num = getProductNum();
		// Zero quantity only shows a toast and sends no request.
		if (num == 0) {
			DisplayUtil.showToast(getString(R.string.goods_not_zero));

		} else {
			// 商铺id
			String shopInfId = "" + mProductDetail.getShop().getShopInfId();
			// 商品sku id
			String skuId = "" + mProductDetail.getSku().getSkuId();
			mLoadingDialog.show();
			mPresenter.addToCart(URLManage.URL_ADD_TO_CART, shopInfId, skuId, num, new StringCallback() {
				@Override
				public void onErrorMsg(Call call, String messageInfo, int id) {
					// The error body is parsed as a UserLoginFailureBean to show its message. An
					// empty body shows the generic failure toast; a parse failure is only printed.
					mLoadingDialog.dismiss();
					if (!TextUtils.isEmpty(messageInfo)) {
						Gson gson = new Gson();
						try {
							final UserLoginFailureBean errorBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
							DisplayUtil.showToast(errorBean.getMsg());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						DisplayUtil.showToastCard(false);
					}

				}

				@Override
				public void onResponse(String response, int id) {
					mLoadingDialog.dismiss();
					// An empty response only dismisses the dialog.
					if (!TextUtils.isEmpty(response)) {
						Gson gson = new Gson();
						try {
							final CartNOBean bean = gson.fromJson(response, CartNOBean.class);

							// The badge and success toast change only when success is true. The
							// OrderStateEvent is posted after any response that parses, whatever
							// success says.
							if (bean.getSuccess()) {
								imagebuttonOverlay.setVisibility(View.VISIBLE);
								if (bean.getCartNum() >= 100) {
									imagebuttonOverlay.setText("99+");
								} else {
									imagebuttonOverlay.setText("" + bean.getCartNum());
								}
								DisplayUtil.showToastCard(true);
							}
							EventBus.getDefault().post(new OrderStateEvent(OrderStateEvent.ADD_TO_CART));
						} catch (Exception e) {
							DisplayUtil.showToastCard(false);
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	@Override
	public Fragment[] getFragment() {
		// The order is fixed: index 0 is cast to ProductionsFragment elsewhere, and the length
		// must equal TAB_NUM.
		BaseFragment[] fragments = { new ProductionsFragment(), new MoreInfoFragment(), new CommentsFragement() };
		return fragments;
	}

	@Override
	public int getTabNum() {
		return TAB_NUM;
	}

	@Override
	public void initPageSelected(int currIndex, int nextIndex) {

	}

	public static String getProId() {
		return mProductId;
	}

	/**
	 * Tracks whether the upper scroll page is showing, so onPageChange flips the views only when
	 * the page actually changes.
	 */
	private boolean mIsFirst = true;

	@Override
	public void onPageChange(boolean isFirst) {
		// In proxy mode the more-info list refreshes on every lower-page report, even when the
		// page has not changed.
		if (!isFirst) {
			if (ShopApplication.instance.isProxy() && mMoreInfoFragment != null) {
				mMoreInfoFragment.onRefreshList();
			}
		}
		if (mIsFirst != isFirst) {
			// Back on the upper page, tab swiping and tab changes are enabled again and the top
			// bar flips back.
			if (isFirst) {
				((MyViewPager) mPager).setNoScroll(false);
				viewFlipper.showPrevious();
				mIsCanChange = true;
			} else {
				((MyViewPager) mPager).setNoScroll(true);
				// On the lower page, swiping and tab changes are locked and the more-info fragment
				// is marked visible.
				viewFlipper.showNext();
				mIsCanChange = false;
				mMoreInfoFragment.setUserVisibleHint(true);
			}
			mIsFirst = isFirst;
		}

	}

	@Override
	public void onBackPressed() {
		// On a tab other than the first, Back returns to the first tab. On the first tab it
		// scrolls back up from the lower page through goBack, or else leaves normally.
		if (mFragments != null && mCurrIndex == 0) {
			if (mFragments != null && mMoreInfoFragment != null && !mIsFirst) {
				ProductionsFragment cProductionsFragment = (ProductionsFragment) mFragments[0];
				cProductionsFragment.goBack();
			} else {
				super.onBackPressed();
			}
		} else {
			setPageIndex(0);
		}

	}

}
