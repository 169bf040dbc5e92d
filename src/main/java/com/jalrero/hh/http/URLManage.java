/*
 * Holds the app's configuration constants (database name and version, run environment, payment
 * mode, platform, paging start, version and channel) and builds every server endpoint address as a
 * static string. Class initialization runs top to bottom. CURRENT_RUN_ENVIRONMENT is set first,
 * BASE_URL is declared empty, then the static block calls initConfig to pick the base address for
 * that environment. Only after that is each endpoint field concatenated from BASE_URL plus a
 * relative path. Each endpoint string is therefore fixed once, when the class is first loaded, and
 * later changes to the environment or base address do not rebuild them.
 */
package com.jalrero.hh.http;

/**URL配置
 */
public class URLManage {
	//**************************************************************基础信息*****************************************
	//数据库名称及版本
	public static final String DATABASE_NAME = "test_db1";
	/**
	 * Unlike the final constants around it, this is a plain mutable static. Other classes read its
	 * current value at run time instead of having 6 inlined at compile time, and any code may
	 * reassign it.
	 */
	public static int DB_VERSION = 6;
	/**
	 * Because this and ONLINE are final String literals, they are compile-time constants, which is
	 * what lets initConfig use them as case labels in its switch.
	 */
	public static final String DEV = "0";//开发环境--测试环境
	/**
	 * The second of the two environment values that initConfig recognizes; any other value in
	 * CURRENT_RUN_ENVIRONMENT matches no case there.
	 */
	public static final String ONLINE = "1";//正式环境
	//开发环境 支付方式
	public static String PAY_DEV = "01";
	//正式环境 支付方式
	public static String PAY_ONLINE = "00";
	/********当前应用运行的环境*/
	public static String CURRENT_RUN_ENVIRONMENT = DEV;//测试环境
	//平台
	public static final String PLAT_TYPE = "ANDROID";
	//分页
	public static final int PAGE_START = 1;
	//版本号
	public static final String VERSION = "1.0.0";
	//渠道
	public static final String AOS_HAND = "aos-hand";


	//***************************************************************服务器地址***************************************
	public static String BASE_URL = "";
	/**
	 * initConfig assigns an empty string to this in both of its branches, so with the shown code
	 * it stays empty whichever environment is selected.
	 */
	public static String IMAGE_URL = "";
	/**
	 * initConfig never assigns this field or SERVER_LOGIN, so both keep their initial empty value
	 * unless code elsewhere sets them.
	 */
	public static String SERVER_URL = "";
	/**
	 * Like SERVER_URL, this is assigned only by its initializer here.
	 */
	public static String SERVER_LOGIN = "";
	/**
	 * Resolves BASE_URL and IMAGE_URL from CURRENT_RUN_ENVIRONMENT. Being static synchronized, it
	 * locks on the URLManage class object, so concurrent calls do not interleave their writes.
	 * Calling it again after class load changes only these two fields: every URL_ string below
	 * already captured BASE_URL during class initialization and is not rebuilt.
	 */
	public static synchronized void initConfig() {
		// A switch on a String compares with equals, so a value equal to "0" selects DEV even if
		// it is a different String instance. A null CURRENT_RUN_ENVIRONMENT throws
		// NullPointerException here. A value matching neither case leaves BASE_URL as it was,
		// which on the first call is the empty string.
		switch (CURRENT_RUN_ENVIRONMENT){
			// With the default CURRENT_RUN_ENVIRONMENT of DEV, this branch runs during class
			// initialization.
			case DEV:
				// The trailing slash is needed because every endpoint path below is appended with
				// no leading slash. For example, a base ending in app/ plus user/login.json gives
				// a path ending in app/user/login.json; without the slash the two segments would
				// run together as appuser.
				BASE_URL = "http://www.shop.example/app/";
				// Reset on every call, so switching environments and calling again cannot carry
				// over an image address from the other branch.
				IMAGE_URL = "";
				// Without the break, execution would fall through into the ONLINE case and
				// overwrite the DEV base address.
				break;
			// Reached only when CURRENT_RUN_ENVIRONMENT was changed to "1" before this class was
			// first loaded, or before a later explicit call. A later call still leaves the URL_
			// fields built from the earlier base.
			case ONLINE:
				// Uses an explicit host and port. As in the DEV branch, it must end in a slash for
				// the relative paths below to join correctly.
				BASE_URL = "http://203.0.113.10:16688/app/";
				// Kept empty as in the DEV branch, so IMAGE_URL does not differ between
				// environments.
				IMAGE_URL = "";
				// Last case in the switch. There is no default, so unmatched values fall out of
				// the switch without touching either field.
				break;
		}
	}
	//在拼接下列接口地址之前确定BASE_URL
	static {
		// Static initializers and field initializers run in textual order, so the position of this
		// block matters. If it were moved above the BASE_URL declaration, that field's initializer
		// would run afterwards and reset the base to the empty string. If it were moved below the
		// endpoint fields, they would all be built from the empty string and become bare relative
		// paths such as user/login.json.
		initConfig();
	}
	//***************************************************注册登陆*****************************************************
	//登陆
	public static String URL_LOGIN = BASE_URL+"user/login.json";
	//匹配用户是否已存在
	public static String URL_EXIST_USER = BASE_URL+"user/existUser.json";
	//获取短信验证码
	public static String URL_GET_CODE = BASE_URL+"user/appSendMobileCode.json";
	//获取短信验证码 - 忘记密码
	public static String URL_FORGET_MESSAGE_CODE = BASE_URL+"user/appSendMobileMessage.json";
	//验证短信验证码
	public static String URL_VALIDATION_VERIFICATION = BASE_URL+"user/getAccountTransactionLogs.json";
	//注册
	public static String URL_REGIEST = BASE_URL+"user/appRegister.json";
	//忘记密码 - 重置密码
	public static String URL_RESET_PWD = BASE_URL+"user/updateUserPsw.json";
	//************************************************************地址管理*********************************************
	//地址列表
	public static String URL_ADDRESS_LIST = BASE_URL+"user/address.json";
	//代领商品地址/选择客户地址列表
	public static String URL_ADDRESS_PROX_LIST = BASE_URL+"salesMan/getAddressList.json";
	//代领商品地址/修改配送地址
	public static String URL_DEFAULT_ADDRESS = BASE_URL+"user/address/saveOrUpdate.json";
	//代领商品地址/删除配送地址
	public static String URL_DELETE_ADDRESS = BASE_URL+"user/address/deleteUserAddress.json";
	//地址信息 省，市，区
	public static String URL_ADDRESS_AREAR = BASE_URL+"user/zoneList.json";
	//**********************************************************我的****************************************************
	//修改登录密码
	public static String URL_UPDATE_LOGIN_PSW = BASE_URL+"user/updateLoginUserPsw.json";
	//登出
	public static  String URL_LOGIN_OUT = BASE_URL+"user/logout.json";
	//到货通知
	public static String URL_PRODUCTID_BY_PLUCODE = BASE_URL+"user/getProductIdByPlucode.json";
	/**
	 * Shares the arrival-notice heading with URL_PRODUCTID_BY_PLUCODE. Both are plain
	 * concatenations evaluated once at class load.
	 */
	public static String URL_ARRIVAL_NOTICE = BASE_URL+"user/saveProductArrivalNotice.json";
	//收藏
	public static String URL_COLLECTIONS_LIST = BASE_URL+"user/productCollect.json";
	//收藏 -- 新增收藏列表
	public static String URL_NEW_COLLECTIONS_CLASSIFY = BASE_URL+"user/productCollectClassify.json";
	/**
	 * This and URL_NEW_COLLECTIONS_CLASSIFY both sit under the user/ path, next to the older
	 * URL_COLLECTIONS_LIST. Each is a separate endpoint string, not derived from the others.
	 */
	public static String URL_NEW_COLLECTIONS_LIST = BASE_URL+"user/productCollectList.json";
	/**
	 * Uses the user/ path. The shop-centre field URL_SHOP_COLLECTION further down uses a separate
	 * shop/ path.
	 */
	public static String URL_SHOP_COLLECT = BASE_URL+"user/shopCollect.json";
	//用户信息
	public static String URL_GET_USER_INFO = BASE_URL+"user/getUser.json";
	/**
	 * This and the two following user-profile update fields are non-final statics, like most
	 * endpoints here, so any class can reassign them at run time and nothing in this class
	 * restores the original value.
	 */
	public static  String URL_UPDATE_TRUE_NAME = BASE_URL+"user/updateUserName.json";
	/**
	 * Built from the same BASE_URL captured at class load as every other endpoint.
	 */
	public static  String URL_UPDATE_SEX = BASE_URL+"user/updateUserSexCode.json";
	/**
	 * Like its neighbours, this is a fixed string; any request parameters have to be added by the
	 * caller.
	 */
	public static  String URL_UPDATE_PIC_HEAD = BASE_URL+"user/saveUserIcon.json";
	//我的积分
	public static  String URL_MY_INTEGRAL = BASE_URL+"user/getIntegralChangeInfoPageNew.json";
	//充值余额
	public static String URL_MY_BALANCE = BASE_URL+"user/getUserIntegralPrestore.json";
	//分享
	public static String URL_SHARE = BASE_URL+"cart/getShareInf.json";
	//************************************************************购物车**********************************************
	//获取购物车数量
	public static  String URL_CART_NO = BASE_URL+"cart/getUserCartNum.json";
	//加入购物车
	public static  String URL_ADD_TO_CART = BASE_URL+"cart/add.json";
	//优惠券数量
	public static String URL_COUPONS_COUNT = BASE_URL+"cart/getCouponCount.json";
	//获取往期优惠券
	public static String URL_COUPONS_LIST = BASE_URL+"cart/getPastCouponPage.json";
	//再次购买商品加入购物车
	public static String URL_BUY_AGAIN = BASE_URL+"cart/addBatch.json";
	//检查商品订单自提
	public static String URL_CHECK_IS_PICK_UP = BASE_URL+"cart/checkOrderIsPickedUp.json";
	//获取购物车列表
	public static  String URL_CART = BASE_URL+"cart.json";
	//未登录状态-获取购物车
	public static  String URL_OFF_LINE = BASE_URL+"cart/getShoppingCartNologin.json";
	//店铺全选操作
	public static String URL_SELECT_SHOP = BASE_URL+"cart/toggleSelectShopItem.json";
	//获取用户可用优惠券
	public static String URL_GET_COUPONS_LIST = BASE_URL+"cart/getUserCanGetCouponList.json";
	//商品选中操作
	public static String URL_SELECT_PRO = BASE_URL+"cart/updateSelectItems.json";
	//购物车 - 更新购买数量
	public static String URL_CART_UPDATA_NUMBER = BASE_URL+"cart/update.json";
	//购物车 - 全选/取消全选操作
	public static String URL_CART_NORMAL_SELECT_ALL = BASE_URL+"cart/toggleSelectAll.json";
	//获取订单信息
	public static  String URL_GET_ORDER = BASE_URL+"cart/settlement.json";
	//获取订单优惠券
	public static String URL_ORDER_COUPON = BASE_URL+"cart/getCoupons.json";
	//取消使用优惠券
	public static String URL_CANCLE_COUPON = BASE_URL+"cart/cancelUseCoupon.json";
	//使用优惠券
	public static String URL_USE_COUPON = BASE_URL+"cart/useCoupons.json";
	//更新地址信息
	public static String URL_UPDATE_RECEIVER = BASE_URL+"cart/updateReceiver.json";
	//购物车 - 保存订单留言
	public static String URL_SAVE_REMARK = BASE_URL+"cart/saveRemark.json";
	//提交订单
	public static  String URL_SUBMIT_ORDER = BASE_URL+"cart/addOrder.json";
	//混合支付提交订单
	public static  String URL_SUBMIT_ORDER_MIX = BASE_URL+"cart/addOrderMix.json";
	//代领提交订单
	public static  String URL_SUBMIT_ORDER_PROXY = BASE_URL+"salesMan/addOrder.json";
	//充值付款
	public static  String URL_GET_CHARGE = BASE_URL+"cart/getAppCharge.json";
	//购物车 - 删除操作
	public static String URL_CART_DELETE_PRO = BASE_URL+"cart/batchRemove.json";
	//购物车 - 购物车移入收藏夹
	public static String URL_CART_COLLECTIONS_PRO = BASE_URL+"cart/collectionProducts.json";
	//购物车 - 订单支付方式
	public static String URL_PAY_TYPE_LIST = BASE_URL+"cart/payWayList.json";
	//购物车 - 订单发货方式
	public static String URL_SEND_TYPE_LIST = BASE_URL+"cart/deliveryRuleList.json";
	//购物车 - 订单自提方式
	public static String URL_SINCE_LIST = BASE_URL+"cart/getUserPickedUpInfo.json";
	//购物车 - 批量同步本地购物车
	public static String SYNC_CART_LOCATION = BASE_URL+"cart/addBatchItem.json";
	//购物车 - 获取虚拟账户预存款id
	public static String URL_GET_PAYMENT = BASE_URL+"cart/getPaymentDocumentId.json";
	//购物车 - 预存款混合支付
	public static String PRESTORE_PAY_MIX = BASE_URL+"cart/prestorePayMix.json";
	//购物车 - 保存订单-配送方式
	public static String URL_SAVE_SEND_TYPE = BASE_URL+"cart/saveDeliveryRuleId.json";
	//购物车 - 保存订单-支付方式
	public static String URL_SAVE_PAY_TYPE = BASE_URL+"cart/savePayWay.json";
	//购物车 - 保存订单-自提方式
	public static String URL_SAVE_SINCE_TYPE = BASE_URL+"cart/saveUserPickedUpInfo.json";
	//拼团购买
	public static String URL_GROUPBY_BUY = BASE_URL+"cart/appTuanGouAdd.json";
	//************************************************************商品信息********************************************
	//商品 - 商品详情
	public static String URL_PRODUCT_DETAIL = BASE_URL+"product/productDetail.json";
	//商品 - 图文详情
	public static String URL__GRAPHIC_DETAIL = BASE_URL+"product/getProductDetail.json";
	//商品 - 商品评价
	public static String URL_PRODUCTION_COMMENTS = BASE_URL+"product/productComments.json";
	//商品收藏
	public static String URL_COLLECTION_PRO = BASE_URL+"product/collectionProduct.json";
	//取消商品收藏
	public static String URL_CANCLE_COLLECTION_PRO = BASE_URL+"product/cancelCollectionProduct.json";
	//商品 - 多规格查询商品规格选
	public static String URL_PRO_SPECIFICATION = BASE_URL+"product/getProductSpecList.json";
	//商品 商品规格查询不同规格的商品
	public static String URL_DIFF_PRO_SPECIFICATION = BASE_URL+"product/getProductSkuBySpec.json";
	//收藏 - 批量取消商品收藏
	public static String URL_CANCLE_COLLECTIONS = BASE_URL+"product/cancelBatchCollectionProduct.json";
	//收藏 - 店铺
	public static String URL_CANCLE_SHOP_COLLECTION = BASE_URL+"shop/addDelBatchShop.json";
	//热门搜索
	public static String URL_HOT_SEARCH = BASE_URL+"product/getHotKeyword.json";
	//申请退款 - 获取退款原因数据
	public static String URL_ORDER_REFUND_REASON = BASE_URL+"product/productReturn/findAll.json";
	//***************************************************************首页********************************************
	//分类推荐
	public static String URL_TYPE_PRO_LIST = BASE_URL+"product/indexAllProduct.json";
	//首页新的热门推荐列表
	public static String URL_NEW_HOT_PRO_LIST = BASE_URL+"product/indexAllProducts.json";
	//逛逛更多店铺
	public static String URL_MORE_SHOPS = BASE_URL+"product/otherShopProducts.json";
	//店铺新品
	public static String URL_SHOP_NEW_PRODUCT = BASE_URL+"product/shopNewProduct.json";
	//店铺经营规则
	public static String URL_SHOP_BUSINESS_RULES = BASE_URL+"product/shopBusinessRules.json";
	//按规则类型获取商品列表
	public static String URL_LIST_BY_RULE_TYPE = BASE_URL+"product/productListByRuleType.json";
	//店铺动态
	public static String URL_SHOP_DYNAMIC = BASE_URL+"product/searchShopDynamic.json";
	//***************************************************************消息管理********************************************
	//消息 - 消息列表
	public static String URL_MESSAGE_LIST = BASE_URL+"push/messageList.json";
	//未读消息
	public static String URL_UNREAD_MSG_NUM = BASE_URL+"push/messageNotReadCount.json";
	//消息删除
	public static String URL_DELETE_MESSAGE = BASE_URL+"push/removeBatchMessage.json";
	//标记已读
	public static String URL_CHANGE_MESSAGE_STATUS = BASE_URL+"push/changeReadState.json";
	//推送绑定用户
	public static String URL_BIND_PUSH = BASE_URL+"push/bindUser.json";
	//**************************************************************投诉咨询******************************************
	//消息 - 投诉和咨询列表
	public static String URL_COMPLAINT_LIST = BASE_URL+"category/getSuggest.json";
	//消息 - 添加投诉或询问
	public static String URL_ADD_COMPLAINT = BASE_URL+"category/addSuggest.json";
	//搜索模块-获取搜索联想词列表
	public static String URL_VAGUE_SEARCH = BASE_URL+"category/getProductInfoKeyWords.json";
	//搜索模块-筛选当前区域的分类数据、品牌数据
	public static String URL_SCREEN_SEARCH = BASE_URL+"category/screening.json";
	//搜索模块-查询指定分类或指定品牌或指定关键字的商品列表
	public static String URL_SEARCH_PRO_LIST = BASE_URL+"category/productInfoProxylist.json";
	//分类管理
	public static final String URL_APP_CATEGORY_PAGE = BASE_URL+"category/appCategoryPage.json";
	//分类楼层的数据
	public static final String URL_APP_CATEGORY_FLOOR = BASE_URL+"category/findAppCategoryFloorBycategoryId.json";
	/**
	 * The two category fields just above are declared final, but since BASE_URL is not a
	 * compile-time constant they are still computed at class initialization, the same as this
	 * mutable one.
	 */
	public static String URL_CLASSIFY_RECOMMEND = BASE_URL+"category/categoryRankProductList.json";
	//**************************************************************订单**********************************************
	//订单列表
	public static String URL_ORDER_LIST = BASE_URL+"order/orderList.json";
	//订单取消
	public static String URL_CANCLE_ORDER = BASE_URL+"order/cancelOrder.json";
	//确认收货
	public static String URL_SURE_ACCIPET = BASE_URL+"order/buyerSigned.json";
	//物流查询
	public static String URL_LOGISTICS = BASE_URL+"order/queryLogistics.json";
	//订单详情
	public static String URL_ORDER_DETAIL = BASE_URL+"order/orderDetail.json";
	//评价提交
	public static String URL_COMMIT_COMMENT = BASE_URL+"order/addOrderCommentAndShopRating.json";
	//申请退货  -- 判断可否申请退货
	public static String URL_CHECK_CAN_RETURN_ORDER = BASE_URL+"order/checkAfterSaleTime.json";
	//退换货进度查询
	public static String URL_RETURN_SCHEDULE_QUERY = BASE_URL+"order/getExchangedPurchaseOrderPage.json";
	//代领退货
	public static String GET_RETURNED_PURCHASE_ORDER_PROXY_PAGE = BASE_URL+"salesMan/getReturnedPurchaseOrderProxyPage.json";
	//申请退货 - 提交退货
	public static String URL_COMMIT_ORDER = BASE_URL+"order/returnedPurchaseOrderMsg.json";
	//退款详情
	public static String URL_REFUND_DETAIL = BASE_URL+"order/findChanageLogisticsInfo.json";
	//商品退货换货 - 提交换货
	public static String URL_REFUND_COMMIT = BASE_URL+"order/exchangeOrderApply.json";
	/**商品退货换货 - 用于提交换货上传的图片 */
	public static String URL_REFUND_COMMIT_PICS = BASE_URL+"order/exchangeOrderApplySaveImg.json";
	//商品推荐
	public static String URL_CART_RECOMMENT = BASE_URL+"recommendCommodities.json";
	//免费领券
	public static String URL_GET_COUPONS = BASE_URL+"ticket/getCoupon.json";
	//首页
	public static String URL_HOME_INDEX = BASE_URL+"index.json";
	/**
	 * Concatenates the same relative path as URL_GET_COUPONS, so the two fields hold equal strings
	 * after class initialization. Reassigning one does not change the other.
	 */
	public static String URL_DO_TIMER = BASE_URL+"ticket/getCoupon.json";
	//发现、贷款（底部 tab 的网页）
	public static String URL_FIND = BASE_URL+"find.html";
	/**
	 * This and URL_FIND point at .html pages rather than the .json endpoints used elsewhere. They
	 * are still built on the same BASE_URL, so they follow the selected environment only as it
	 * stood at class load.
	 */
	public static String URL_LOAN = BASE_URL+"loan.html";
	//首页热门商品
	public static String URL_HOTS_PRODUCTS = BASE_URL+"indexPageHotProducts.json";
	//系统模块
	public static String URL_TYPE_PICS = BASE_URL+"findModelByChannelName.json";
	//************************************************************支付服务********************************************
	//获取微信支付服务所需参数
	public static String WEIXIN_PAY = BASE_URL+"weixin/payPackage.json";
	//支付宝，银联支付
	public static String ALIPAY = BASE_URL+"payment/alipay/buildData.json";
	/**
	 * Follows the same payment/<provider>/buildData.json pattern as ALIPAY, differing only in the
	 * provider segment of the path.
	 */
	public static String CHINABANKPAY = BASE_URL+"payment/chinabankpay/buildData.json";
	//*******************************************************系统参数*****************************************************
	//版本更新
	public static String URL_VERSION_UPDATA = BASE_URL + "system/getSystemParams.json";
	//启动页 广告
	public static String URL_SCERRN_ADVERTISING = BASE_URL + "queryAdvt.json";
	//商家轮播管理
	public static String URL_SHOP_RENOVATION = BASE_URL + "ShopTplFloorPMO/findShopTplByShopIdForActivePaging.json";
	//发票内容查询
	public static String URL_INVOICE_CONTENT = BASE_URL + "invoice/selectInvoiceContList.json";
	//发票抬头
	public static String URL_INVOICE_TITLE = BASE_URL + "invoice/findUserInvoiceTitle.json";
	//保存发票抬头
	public static String URL_SAVE_INVOICE = BASE_URL + "invoice/saveInvoiceTitle.json";
	//删除发票
	public static String URL_DELETE_INVOICE = BASE_URL + "invoice/deleteInvoiceTitle.json";
	//店铺楼层分类接口
	public static String URL_SHOP_FLOOR = BASE_URL + "ShopTplFloorPMO/findShopTplByShopIdForActivePaging.json";
	//************************************************************店铺中心**********************************************
	public static String URL_SHOP_INFO = BASE_URL +"shop/shopInf.json";
	/**
	 * The single-shop counterpart of URL_CANCLE_SHOP_COLLECTION, which uses
	 * shop/addDelBatchShop.json. Separately, URL_SHOP_RENOVATION and URL_SHOP_FLOOR above hold the
	 * identical path, so they are equal strings.
	 */
	public static String URL_SHOP_COLLECTION = BASE_URL + "shop/addDelShop.json";
	//************************************************************首页弹窗**********************************************
	public static String URL_MARK_DOWN_NOTICE = BASE_URL + "member/noticeDownp.json";
	//************************************************************在线支付**********************************************
	//获取沧州支付流水号
	public static String URL_PAYMENT_SERIAL_NUMBER = BASE_URL + "payment/cangzhouepay/request.json";
	/*********************************************************代领功能**************************************************/
	//获取销售员信息
	public static String URL_SALE_SHOP_INFO = BASE_URL + "salesMan/salesManIndex.json";
	//获取商家分类
	public static String URL_SALE_SHOP_GOODS_KINDS = BASE_URL + "salesMan/getShopCategory.json";
	//获取店铺商品列表
	public static String URL_SALE_SHOP_GOODS_LIST = BASE_URL + "salesMan/getProductFromShopCategory.json";
	//代领订单
	public static String URL_SALE_MINE_VALET_ORDERS = BASE_URL + "order/orderProxyPage.json";
	//所有订单
	public static String URL_SALE_MINE_ALL_ORDERS = BASE_URL + "salesMan/getAllCustomerAllOrder.json";
	//店铺客户列表--我的客户
	public static String URL_SALE_SHOP_CUSTOMER_LIST = BASE_URL + "salesMan/getCunsumer.json";
	//代领订单数量
	public static String URL_PROXY_ORDER_NUM = BASE_URL + "salesMan/getProxyOrderNum.json";
	//店铺客户列表订单待支付数量
	public static String URL_CUSTOMER_ORDER_NUM = BASE_URL + "salesMan/getCustomerOrderNum.json";
	//获取店铺的业绩数量
	public static String GET_ORDER_ACHIEVEMENT_NUM = BASE_URL + "salesMan/getOrderAchievementNum.json";
	//根据不同的状态获取业绩对面的数据
	public static String GET_ORDER_ACHIEVEMENT = BASE_URL + "salesMan/getOrderAchievement.json";
}
