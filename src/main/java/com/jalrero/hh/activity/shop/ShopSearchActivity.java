/*
 * Shows a shop's product search results in a pull-to-refresh list and lets the user open a
 * product, add it to the cart or toggle it as a favourite. onCreate binds the views, then initView
 * reads the shop id, builds the list task and a ShopUtils whose resetDate and doSearch set the
 * page back to 1 and reload. Each load shows the shared loading dialog, asks ShopUtils for the
 * parameters of the current page and turns the response's result array into SearchProductBean
 * rows. Rows use one of two layouts depending on the application's proxy flag: the proxy layout
 * has its own add-to-cart button, and the normal layout sends its heart and cart icon clicks
 * through MyOnClickListener.
 */
package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.PullListTask;
import com.jalrero.hh.util.ShopUtils;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopSearchActivity extends BaseActivity {
	@BindView(R.id.imageview_scancode)
	ImageView imageviewScancode;
	@BindView(R.id.et_component_search)
	ClearEditText etComponentSearch;
	@BindView(R.id.image_search)
	ImageView imageSearch;
	@BindView(R.id.tv_recommand)
	TextView tvRecommand;
	@BindView(R.id.layout_recommand)
	LinearLayout layoutRecommand;
	@BindView(R.id.tv_sale_volume)
	TextView tvSaleVolume;
	@BindView(R.id.img_sale_volume)
	ImageView imgSaleVolume;
	@BindView(R.id.layout_sales_volume)
	LinearLayout layoutSalesVolume;
	@BindView(R.id.tv_new)
	TextView tvNew;
	@BindView(R.id.layout_new)
	LinearLayout layoutNew;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.img_up_price)
	ImageView imgUpPrice;
	@BindView(R.id.img_down_price)
	ImageView imgDownPrice;
	@BindView(R.id.layout_prices)
	LinearLayout layoutPrices;
	@BindView(R.id.layout_classfy)
	LinearLayout layoutClassfy;
	@BindView(R.id.pullList)
	PullToRefreshListView pullList;
	@BindView(R.id.tv_main_no_data2)
	TextView tvMainNoData2;
	/**
	 * Shop id from the "shopId" intent extra; it is handed to ShopUtils, which builds the request
	 * parameters.
	 */
	private String mShopId;
	private MyPullListTask mMyPullListTask;
	/**
	 * One dialog shared by list loads, cart adds and favourite requests; each path shows it before
	 * its request and closes it when the result arrives.
	 */
	private Dialog mLoadingDialog;
	private ShopUtils mShopUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_search);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// Null when the starting intent carries no "shopId" extra; the value is passed on to
		// ShopUtils as is.
		mShopId = getIntent().getStringExtra("shopId");
		if (mLoadingDialog == null) {
			mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
		}
		initPullRefreshListView(PullToRefreshBase.Mode.BOTH);
		// resetDate reads mMyPullListTask only when it runs, and the task already exists because
		// initPullRefreshListView ran above.
		mShopUtils = new ShopUtils(-1, this, mShopId) {
			@Override
			public void resetDate() {
				// Page 1 restarts the result list, and onSuccess then scrolls back to the top.
				mMyPullListTask.mPageIndex = 1;
				mMyPullListTask.startNet();
			}

			@Override
			public void doSearch(String content) {
				mSearchContent = content;
				resetDate();
			} 
		};
		// Must come after mShopUtils and mLoadingDialog are assigned, because the task's
		// getRequestParams uses both.
		mMyPullListTask.startNet();
	}

	public void initPullRefreshListView(PullToRefreshBase.Mode mode) {
		mMyPullListTask = new MyPullListTask(mode);
		// The list starts empty; rows arrive through the task's getList.
		SearchProductBean[] arraList = new SearchProductBean[0];
		mMyPullListTask.mPullList.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent_detail = new Intent(ShopSearchActivity.this, ProductionDetailActivity.class);
				// The click position is one higher than the data index, so row position 1 opens
				// mArrayList element 0.
				intent_detail
						.putExtra("ProductId", "" + mMyPullListTask.mArrayList.get(position - 1).getProductId());
				startActivity(intent_detail);
			}
		});
		mMyPullListTask.setArraList(arraList, R.layout.item_new_book_list, null, tvMainNoData2, false);
	}

	/**
	 * Adds one unit of the product's SKU from its shop. The dialog shown here is closed by
	 * whichever callback branch runs, or directly inside addToCart on the local path.
	 */
	private void addTocart(SearchProductBean searchProductBean) {
		String shopInfId = "" + searchProductBean.getShop().getShopInfId();
		String skuId = "" + searchProductBean.getSku().getSkuId();
		mLoadingDialog.show();
		addToCart(URLManage.URL_ADD_TO_CART, shopInfId, skuId, 1, new StringCallback() {

			// A non-empty error body is parsed as a UserLoginFailureBean and its message shown; a
			// body that fails to parse is only logged, and an empty one shows the generic
			// cart-failure toast.
			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(messageInfo)) {
					Gson gson = new Gson();
					try {
						UserLoginFailureBean errorBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
						DisplayUtil.showToast(errorBean.getMsg());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					DisplayUtil.showToastCard(false);
				}
			}

			// The success toast appears only when success is true, but the ADD_TO_CART event is
			// posted for any body that parses, so listeners hear about the attempt either way. An
			// empty response shows nothing.
			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						CartNOBean bean = gson.fromJson(response, CartNOBean.class);
						if (bean.getSuccess()) {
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

	/**
	 * Without a cookie store the item is stored through addDataShop and a JSON body is built by
	 * hand with the returned count as cartNum and success true. It goes straight to
	 * callback.onResponse with id 0, so the same parsing runs as for a server reply; a returned
	 * count of 3 gives cartNum 3. Otherwise the SKU and quantity are posted to url, and shopInfId
	 * is used only on the local path.
	 */
	public void addToCart(String url, String shopInfId, String skuId, int num, StringCallback callback) {
		if (ShopApplication.instance.getCookieStore() == null) {
			mLoadingDialog.dismiss();
			DataShop dataShop = new DataShop(shopInfId, skuId, num);
			int shopNum = ShopApplication.instance.addDataShop(dataShop);
			String result = "{\"share_current_request_time\":" + System.currentTimeMillis()
					+ ",\"ctx\":\"\",\"cartNum\":" + shopNum + ",\"success\":true}";
			callback.onResponse(result, 0);
		} else {
			Map<String, String> params = RequestParamsFactory.getInstance().addToCart(
					ShopApplication.getInstance().getType(), "sku", skuId, num + "");
			HttpApiUtils.getInstance().post(url, params, callback);
		}
	}

	/**
	 * Row views for the normal layout, kept in the row's plain tag by getNormalView.
	 */
	private static class ViewHolder {
		ImageView iv_pic;
		ImageView iv_nodata;
		ImageView like_im;
		TextView name;
		View newBook;
		TextView be_money;
		TextView ds_money;
		int position;
		TextView bookstore;
		TextView tv_baoyou, tv_songquan, tv_zengpin, zhekou;
		TextView af_money;
	}

	/**
	 * Row views for the proxy layout, kept under the tag key R.layout.item_shop by getProxyView.
	 */
	static class HolderView {
		TextView tvName; // 名称
		TextView tvPrice; // 会员价格
		ImageView imgPic; // 图片
		TextView tvSongQuan;
		TextView tvBaoYou;
		TextView tvZengPin;
		TextView tvRetailPrice;
		ImageView imgNoData;
		View layoutRetailPrice;
		View tvAddCard;
		TextView title_price;

	}

	/**
	 * Supplies PullListTask with the URL, parameters, parsing and row views for the search list;
	 * the inherited mPageIndex is the page passed to ShopUtils.
	 */
	public class MyPullListTask extends PullListTask<SearchProductBean> {

		public MyPullListTask(PullToRefreshBase.Mode mode) {
			super(ShopSearchActivity.this, mode, true, false);
		}

		@Override
		public View getPullListView(SearchProductBean t, final int position, View convertView, ViewGroup parent) {
			// The proxy flag is read on every row bind, so both layouts can appear in one list
			// session if the flag changes.
			return ShopApplication.instance.isProxy() ? getProxyView(convertView, position)
					: getNormalView(position, convertView);
		}

		/**
		 * Reuses a convert view through its plain tag. Strike-through and anti-aliasing for the
		 * old price are set once, on first inflation, and stay with the reused view.
		 */
		public View getNormalView(final int position, View convertView) {
			ViewHolder vHolder = null;
			if (convertView == null) {
				vHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_home_special_list, null);
				vHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
				vHolder.like_im = (ImageView) convertView.findViewById(R.id.iv_histroy);
				vHolder.name = (TextView) convertView.findViewById(R.id.name);
				vHolder.bookstore = (TextView) convertView.findViewById(R.id.bookstore);
				vHolder.be_money = (TextView) convertView.findViewById(R.id.tv_price);
				vHolder.ds_money = (TextView) convertView.findViewById(R.id.tv_old_price);
				vHolder.tv_baoyou = (TextView) convertView.findViewById(R.id.tv_baoyou);
				vHolder.tv_songquan = (TextView) convertView.findViewById(R.id.tv_songquan);
				vHolder.tv_zengpin = (TextView) convertView.findViewById(R.id.tv_zengpin);
				vHolder.ds_money.getPaint().setAntiAlias(true);
				vHolder.ds_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				vHolder.zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			SearchProductBean production = getArrayAdapterItem(position);
			GlideUtils.load(production.getImage(), vHolder.iv_pic, R.mipmap.default_hot, R.mipmap.default_hot);
			vHolder.name.setText(production.getProductNm());
			// Only null or "N" gives the grey heart; for example "Y" gives the red one, matching
			// the choice made in MyOnClickListener.
			if ((production.getIsAttention() != null) && !"N".equals(production.getIsAttention())) {
				vHolder.like_im.setImageResource(R.mipmap.red_heart);
			} else {
				vHolder.like_im.setImageResource(R.mipmap.grey_heart);

			}
			// A new listener per bind carries this row's product, so a recycled row acts on the
			// product it now shows.
			MyOnClickListener myOnClickListener = new MyOnClickListener(production);
			convertView.findViewById(R.id.iv_histroy).setOnClickListener(myOnClickListener);
			convertView.findViewById(R.id.iv_shopping).setOnClickListener(myOnClickListener);

			vHolder.be_money.setText("¥" + Utils.parseDecimalDouble2(production.getUnitPrice()));
			vHolder.ds_money.setText("¥" + Utils.parseDecimalDouble2(production.getMarketPrice()));
			vHolder.position = position;

			String name = "";
			// The business rule strings are joined with no separator, and each badge below shows
			// when the joined text contains its marker; for example, rules holding only the
			// tv_baoyou marker show tv_baoyou and hide tv_songquan and tv_zengpin.
			for (int i = 0; i < production.getAppProductBusinessRule().size(); i++) {
				name += production.getAppProductBusinessRule().get(i);

			}
			if (name.contains("包邮")) {
				vHolder.tv_baoyou.setVisibility(View.VISIBLE);
			} else {
				vHolder.tv_baoyou.setVisibility(View.GONE);
			}
			if (name.contains("券")) {
				vHolder.tv_songquan.setVisibility(View.VISIBLE);
			} else {
				vHolder.tv_songquan.setVisibility(View.GONE);
			}
			if (name.contains("赠品")) {
				vHolder.tv_zengpin.setVisibility(View.VISIBLE);
			} else {
				vHolder.tv_zengpin.setVisibility(View.GONE);
			}
			// A null or empty discount text hides the label, so a recycled row does not keep an
			// old value.
			String zhekouStr = production.getZhekou();
			if (TextUtils.isEmpty(zhekouStr)) {
				vHolder.zhekou.setVisibility(View.GONE);
			} else {
				vHolder.zhekou.setVisibility(View.VISIBLE);
				vHolder.zhekou.setText(zhekouStr);
			}
			return convertView;
		}

		/**
		 * The holder is looked up under the R.layout.item_shop key, so a convert view without that
		 * keyed tag, such as one from getNormalView, is replaced by a fresh item_shop view rather
		 * than reused.
		 */
		private View getProxyView(View convertView, int position) {
			HolderView myHolder;
			if (convertView != null && convertView.getTag(R.layout.item_shop) != null) {
				myHolder = (HolderView) convertView.getTag(R.layout.item_shop);
			} else {
				convertView = getLayoutInflater().inflate(R.layout.item_shop, null);
				myHolder = new HolderView();
				myHolder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
				myHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				myHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
				myHolder.imgNoData = (ImageView) convertView.findViewById(R.id.img_nodata);
				myHolder.tvBaoYou = (TextView) convertView.findViewById(R.id.tv_baoyou);
				myHolder.tvSongQuan = (TextView) convertView.findViewById(R.id.tv_songquan);
				myHolder.tvZengPin = (TextView) convertView.findViewById(R.id.tv_zengpin);
				myHolder.tvRetailPrice = (TextView) convertView.findViewById(R.id.tv_retail_price);
				myHolder.title_price = (TextView) convertView.findViewById(R.id.title_price);
				myHolder.layoutRetailPrice = convertView.findViewById(R.id.layout_retail_price);
				myHolder.tvAddCard = convertView.findViewById(R.id.tv_add_card);
				convertView.setTag(R.layout.item_shop, myHolder);
			}
			final SearchProductBean searchProductBean = getArrayAdapterItem(position);
			GlideUtils.loadWithoutAnimation(searchProductBean.getImage(), myHolder.imgPic, R.mipmap.default_four_type,
					R.mipmap.default_four_type);
			myHolder.tvName.setText(searchProductBean.getProductNm());

			myHolder.tvPrice.setText("¥" + Utils.parseDecimalDouble2(searchProductBean.getUnitPrice()));
			if (ShopApplication.instance.isProxy()) {// 代理才会显示市场价格
				myHolder.tvRetailPrice.getPaint().setAntiAlias(true);
				myHolder.tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				myHolder.layoutRetailPrice.setVisibility(View.VISIBLE);
				myHolder.title_price.setVisibility(View.VISIBLE);
				myHolder.tvRetailPrice.setText("¥" + Utils.parseDecimalDouble2(searchProductBean.getMarketPrice()));
				myHolder.tvAddCard.setVisibility(View.VISIBLE);
				// The listener is replaced on each bind and captures this row's product.
				myHolder.tvAddCard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addTocart(searchProductBean);
					}
				});
			}
			// A current SKU count below 1, such as 0, shows the no-stock image.
			if (searchProductBean.getSku().getCurrentNum() < 1) {
				myHolder.imgNoData.setVisibility(View.VISIBLE);
			} else {
				myHolder.imgNoData.setVisibility(View.GONE);
			}
			return convertView;

		}

		/**
		 * Clears ShopUtils' isClickPage flag each time the page URL is requested.
		 */
		@Override
		public String getPageUrl() {
			mShopUtils.isClickPage = false;
			return URLManage.URL_SEARCH_PRO_LIST;
		}

		@Override
		public Map<String, String> getRequestParams() {
			// The dialog shown here is closed by getList on a response or by onFailure.
			mLoadingDialog.show();
			return mShopUtils.getRequestParams(mPageIndex);
		}

		/**
		 * Reads the response's "result" array and maps it through Gson; for example {"result":[]}
		 * gives a zero-length array, while a parse error or a null list is logged and gives null.
		 */
		@Override
		public SearchProductBean[] getList(String responseInfo) {
			mLoadingDialog.dismiss();
			try {
				JSONArray arrays = new JSONObject(responseInfo).getJSONArray("result");
				Type type = new TypeToken<ArrayList<SearchProductBean>>() {
				}.getType();
				List<SearchProductBean> prodactionBeanList = new Gson().fromJson(arrays.toString(), type);
				if (prodactionBeanList != null) {
					SearchProductBean[] shopproducts = new SearchProductBean[prodactionBeanList.size()];
					return prodactionBeanList.toArray(shopproducts);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void hideNetView() {
			setNoDate();
		}

		/**
		 * The base refresh runs first; mShopUtils.onRefresh is called only if mPageIndex equals 2
		 * after it.
		 */
		@Override
		public void onRefresh() {
			super.onRefresh();
			if (mPageIndex == 2) {
				mShopUtils.onRefresh();
			}
		}

		/**
		 * On the first page, focuses and checks row 0 and scrolls to the top so a new search
		 * starts at its first result; later pages keep the scroll position.
		 */
		@Override
		public void onSuccess(String responseInfo) {
			if (mPageIndex == 1) {
				ListView listview = (ListView) mPullList.getRefreshableView();
				listview.requestFocus();
				listview.setItemChecked(0, true);
				listview.setSelection(0);
				listview.smoothScrollToPosition(0);
			}
		}

		/**
		 * Only closes the dialog; no message is shown here.
		 */
		@Override
		public void onFailure(Exception exception, String strMsg) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Marks the product as a favourite on the server. On a non-null response isAttention becomes
	 * "Y" and the list is redrawn so its heart turns red; BaseCallback is given the failure string
	 * and the dialog.
	 */
	public void collectionProduct(final SearchProductBean production) {
		Map<String, String> params = RequestParamsFactory.getInstance().collectionPro("" + production.getProductId());
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(URLManage.URL_COLLECTION_PRO, params,
				new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.collection_failure,
						mLoadingDialog, this) {

					@Override
					public void onSuccss(Response response, BaseSucessBean bean) {
						// The base handler runs first, and a null response returns before the flag
						// or the list changes.
						super.onSuccss(response, bean);
						if (response == null) {
							return;
						}
						DisplayUtil.showToast(R.string.collection_sucess);
						production.setIsAttention("Y");
						mMyPullListTask.mMyArrayAdapter.notifyDataSetChanged();
					}

				});
	}

	/**
	 * Mirror of collectionProduct: on a non-null response isAttention becomes "N" and the redrawn
	 * heart turns grey.
	 */
	public void cancelCollectionProduct(final SearchProductBean production) {
		Map<String, String> params = RequestParamsFactory.getInstance()
				.cancleCollectionPro("" + production.getProductId());
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(URLManage.URL_CANCLE_COLLECTION_PRO, params,
				new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(),
						R.string.cancle_collection_failure, mLoadingDialog, this) {
					@Override
					public void onSuccss(Response response, BaseSucessBean bean) {
						super.onSuccss(response, bean);
						if (response == null) {
							return;
						}
						DisplayUtil.showToast(R.string.cancle_collection_scuess_);
						production.setIsAttention("N");
						mMyPullListTask.mMyArrayAdapter.notifyDataSetChanged();

					}
				});
	}

	/**
	 * Handles the heart and cart icons of a normal row by view id; other ids do nothing.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		SearchProductBean mProduction;

		MyOnClickListener(SearchProductBean production) {
			mProduction = production;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_shopping:
				addTocart(mProduction);
				break;
			case R.id.iv_histroy:
				// Without a cookie store the user is sent to log in and the favourite is left as
				// it is.
				if (ShopApplication.instance.getCookieStore() == null) {
					startActivity(LoginActivity.class);
				} else {
					// "N" or no flag adds a favourite. Any other value cancels instead.
					if (mProduction.getIsAttention() == null || "N".equals(mProduction.getIsAttention())) {
						collectionProduct(mProduction);
					} else {
						cancelCollectionProduct(mProduction);
					}
				}
				break;
			}

		}
	}
}
