/*
 * Builds the string-to-string parameter maps that the app's HTTP requests carry, with one builder
 * method per server call, and computes an MD5 signature over such a map. Each builder makes a
 * fresh HashMap, either directly or through getCommomParameters. It fills the map with fixed wire
 * key names taken from its arguments, and sometimes with constant or computed values, then returns
 * it without sending anything. No builder here calls getSignature, so signing is a separate step a
 * caller takes on a finished map. The only state is the lazily created singleton, so the builders
 * can be called in any order.
 */
package com.jalrero.hh.http;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.util.LogUtils;
import com.jalrero.hh.util.MD5;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Access normally goes through getInstance. The implicit public constructor still allows other
 * instances, but they behave the same, because the class has no instance fields.
 */
public class RequestParamsFactory {

	/**
	 * Set once, on the first getInstance call, and never reset afterwards.
	 */
	private static RequestParamsFactory sInstance;

	/**
	 * Synchronized so that two threads racing on the first call cannot each create an instance.
	 * Every later call still takes the lock but only returns the stored instance.
	 */
	public static synchronized RequestParamsFactory getInstance(){
		if(sInstance == null){
			sInstance = new RequestParamsFactory();
		}
		return sInstance;
	}

	/**
	 * Returns a new empty HashMap on every call, so maps built for separate requests never share
	 * entries. Only some builders start from this method; the rest call new HashMap directly.
	 * Anything added here would therefore reach only the builders that call it.
	 */
	public Map<String, String> getCommomParameters(){
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	/**
	 * Computes an MD5 digest over the map's entries in sorted key order. Values are concatenated
	 * as key=value pairs with no separator between pairs. Example: {b="2", a=null} first has a set
	 * to "", then the sorted keys [a, b] give the string "a=b=2", and that string is passed to
	 * MD5.MD5Encode. Two maps with the same entries always give the same digest, whatever their
	 * HashMap iteration order.
	 */
	public String getSignature(Map<String, String> params){
		// The keys are copied into an array so they can be sorted, because a HashMap's own key
		// order is unspecified.
		String[] keys = params.keySet().toArray(new String[params.keySet().size()]);
		for(int i=0;i<keys.length;i++){
			// Each null value is replaced so the digest input contains "key=" rather than the text
			// "null", which string concatenation would otherwise produce for a null value.
			if(params.get(keys[i]) == null){
				// This writes into the caller's map, not a copy, so the empty strings remain in
				// that map after the method returns.
				params.put(keys[i], "");
			}
			LogUtils.e("paranms", "签名的前的参数---------"+params);
		}
		// Uses String natural order, which is case sensitive and puts uppercase before lowercase.
		// For example, "Zone" sorts before "addr". A null key would make this sort throw
		// NullPointerException.
		Arrays.sort(keys);
		LogUtils.e("paranms", "签名后的前的参数---------"+params);

		StringBuilder sb = new StringBuilder();
		// Produces "k1=v1k2=v2..." in sorted key order. Values are appended as they are, with no
		// URL encoding or escaping.
		for (int i=0; i<keys.length;i++){
			sb.append(keys[i] + "=" + params.get(keys[i]));
		}

		return MD5.MD5Encode(sb.toString());
	}


		/**
         * 登录
         * @param username 用户名
         * @param password 密码
         * @param deviceUserId 推送id
         * @param channelId 渠道id
         * @return
         */
	public  Map<String,String> login(String username, String password,String deviceUserId,String channelId){

		// Builds its map directly rather than through getCommomParameters. The username is sent
		// under "account". "platform" is always filled from URLManage.PLAT_TYPE, never from an
		// argument. Null arguments are stored as null values, since HashMap allows them.
		Map<String,String> commonParameters=new HashMap<>();
		commonParameters.put("account", username);
		commonParameters.put("password",password);
		commonParameters.put("deviceUserId", deviceUserId);
		commonParameters.put("channelId", channelId);
		commonParameters.put("platform", URLManage.PLAT_TYPE);

		return  commonParameters ;

	}

	/**
	 * 校验是否注册
	 * @param mobile 手机号
	 * @return
	 */
	public Map<String , String > existUser(String mobile){
	   	// Holds a single "mobile" entry; a null mobile stays in the map as a null value.
	   	Map<String , String> commonParameters = new HashMap<String , String>();
		commonParameters.put("mobile", mobile);
		return  commonParameters ;
	}


	/**
	 * 获取验证码
	 * @param mobileNumber 手机号
	 * @return
	 */
	public Map<String , String > getAuthCode(String mobileNumber){
		Map<String , String> commonParameters = new HashMap<String , String>();
		// The phone number goes under "mobilePhoneNo", not "mobile" as in existUser, so these two
		// calls use different key names for the same kind of value.
		commonParameters.put("mobilePhoneNo", mobileNumber);
		return  commonParameters ;
	}

	/**
	 * 校验验证码
	 * @param mobilePhoneNo
	 * @param messagesCode
	 * @param messagesCodeBatch
	 * @return
	 */
	public Map<String , String > validationVerificationCode(String mobilePhoneNo,String messagesCode,String messagesCodeBatch){
		Map<String , String > commonParameters = new HashMap<String , String >();
		// Uses the same three key names as the four-argument regist, which adds a password and two
		// fixed entries to them.
		commonParameters.put("mobilePhoneNo", mobilePhoneNo);
		commonParameters.put("messagesCode", messagesCode);
		commonParameters.put("messagesCodeBatch", messagesCodeBatch);
		return  commonParameters ;

	}

	/**
	 * 注册接口
	 * @param mobilePhoneNo
	 * @param password
	 * @param messagesCode
	 * @param messagesCodeBatch
	 * @return
	 */
	public Map<String , String > regist(String mobilePhoneNo ,String password,String messagesCode,String messagesCodeBatch){
		Map<String , String > commonParameters = new HashMap<String , String >();
		commonParameters.put("mobilePhoneNo", mobilePhoneNo);
		commonParameters.put("password", password);
		commonParameters.put("messagesCode", messagesCode);
		commonParameters.put("messagesCodeBatch", messagesCodeBatch);
		// offlineCardNo is always an empty string and operationType is always "A"; neither can be
		// set by the caller.
		commonParameters.put("offlineCardNo", "");
		commonParameters.put("operationType", "A");
		return  commonParameters ;
	}


	/**
	 * 修改密码
	 * @param mobile 用户名
	 * @param password 密码
	 * @param code 验证码
	 * @param codeTime 验证码时间
	 * @return
	 */
	public  Map<String,String> upDatePassword(String mobile, String password,String code,String codeTime){

		Map<String,String> commonParameters=new HashMap<>();
		// The new password goes under "newPsw" and the code time under "messagesCodeBatch". The
		// resulting key set is identical to resetPwd's, so the two builders differ only in their
		// parameter names.
		commonParameters.put("mobile", mobile);
		commonParameters.put("newPsw",password);
		commonParameters.put("messagesCode",code);
		commonParameters.put("messagesCodeBatch",codeTime);
		return  commonParameters ;
	}



	/**
	 * 重置接口
	 * @param userName 用户名
	 * @param pwd 密码
	 * @param mobilecode 验证码
	 * @param messagesCodeBatch 验证码的时间
	 * @return
	 */
	public Map<String , String > resetPwd(String userName ,String pwd,String mobilecode,String messagesCodeBatch){

		Map<String , String > commonParameters = new HashMap<String , String >();
		// userName is sent under "mobile", so the value passed here must be what the server
		// expects in that field.
		commonParameters.put("mobile",userName);
		commonParameters.put("newPsw", pwd);
		commonParameters.put("messagesCode", mobilecode);
		commonParameters.put("messagesCodeBatch", messagesCodeBatch);
		return  commonParameters ;
	}

	/**
	 * 获取推送消息列表
	 * @param pageIndex 页数
	 * @param pageSize  每页多少条
	 * @return
	 */
	public Map<String, String> getMessageList(int pageIndex, int pageSize){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// The int arguments become decimal strings through concatenation: pageIndex 2 and pageSize
		// 20 give "2" and "20". No range check is made, so a negative page is sent as written, for
		// example "-1".
		commonParameters.put("pageNum", pageIndex+"");
		commonParameters.put("pageSize", pageSize+"");
		return commonParameters;
	}

	/**
	 * 单个删除消息接口
	 * @param messageIds
	 * @return
	 */
	public Map<String, String> deleteSingleMessage(String messageIds){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// The argument is stored unchanged under "messageIds". Any joining of several ids into one
		// string is left to the caller.
		commonParameters.put("messageIds", messageIds);
		return commonParameters;
	}

	/**
	 * 改变推送消息从未读状态变成已读状态
	 * @param pushMessageId
	 * @return
	 */
	public Map<String, String> changeMessageStatus(String pushMessageId){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// Holds one entry, whose key matches the parameter name.
		commonParameters.put("pushMessageId", pushMessageId);
		return commonParameters;
	}

	/**
	 * 修改地址
	 */

	public Map<String ,String > saveOrUpdateAddress( String receiveAddrId, String address, String userName,String zoneID, String addr, String phone,String isDefault){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// Argument names and key names differ here. address goes under "addressPath", userName
		// under "name", zoneID under "zoneId" and phone under "mobile", while addr keeps its own
		// name. Unlike addAddress, this map also carries receiveAddrId and addressPath.
		commonParameters.put("receiveAddrId", receiveAddrId);
		commonParameters.put("addressPath", address);
		commonParameters.put("name", userName);
		commonParameters.put("zoneId", zoneID);
		commonParameters.put("addr", addr);
		commonParameters.put("mobile", phone);
		commonParameters.put("isDefault", isDefault);
		return commonParameters;
	}


	/**
	 * 删除地址
	 * @param receiveAddrId
	 * @return
	 */

	public Map<String, String> deleteAddress(String receiveAddrId){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// The address id is sent under "id", not "receiveAddrId" as in saveOrUpdateAddress and
		// editAddress.
		commonParameters.put("id", receiveAddrId);
		return commonParameters;
	}

	/**
	 * 添加地址
	 * @param name
	 * @param mobile
	 * @param zoneId
	 * @param addr
	 * @param isDefault
	 * @return
	 */
	public Map<String, String> addAddress(String name, String mobile, String zoneId, String addr, String isDefault){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// Uses the same five keys as editAddress, without receiveAddrId.
		commonParameters.put("name", name);
		commonParameters.put("mobile", mobile);
		commonParameters.put("zoneId", zoneId);
		commonParameters.put("addr", addr);
		commonParameters.put("isDefault", isDefault);
		return commonParameters;
	}

	/**
	 * 编辑地址
	 */
	public Map<String, String> editAddress(String receiveAddrId, String name, String mobile, String zoneId, String addr, String isDefault){
		Map<String,String> commonParameters = new HashMap<String, String>();
		// Uses addAddress's five keys plus receiveAddrId.
		commonParameters.put("receiveAddrId", receiveAddrId);
		commonParameters.put("name", name);
		commonParameters.put("mobile", mobile);
		commonParameters.put("zoneId", zoneId);
		commonParameters.put("addr", addr);
		commonParameters.put("isDefault", isDefault);
		return commonParameters;
	}

	/**
	 * 收藏接口
	 * @param pageIndex 页数
	 * @param pageSize  每页多少条
	 * @return
	 */
	public Map<String, String> getProductionCollections(int pageIndex, int pageSize) {
		// Starts from getCommomParameters, so it picks up anything added there. The int page
		// values become strings under "page" and "limit"; for example, 1 and 10 become "1" and
		// "10".
		Map<String,String> commonParameters = getCommomParameters();
		commonParameters.put("page", pageIndex+"");
		commonParameters.put("limit", pageSize+"");

		return commonParameters;
	}

	/**
	 * 获取新的收藏
	 * @param categoryId
	 * @param page
	 * @param limit
	 * @return
	 */
	public Map<String, String> getNewProductionCollections(String categoryId, String page, String limit){
		Map<String,String> commonParameters = getCommomParameters();
		// page and limit arrive as strings and are stored unchanged, unlike the int-based
		// getProductionCollections above.
		commonParameters.put("categoryId", categoryId);
		commonParameters.put("page", page);
		commonParameters.put("limit", limit);

		return commonParameters;
	}
	/**
	 * 获取我的收藏店铺
	 * @param page
	 * @param limit
	 * @return
	 */
	public Map<String, String> getShopCollections(String page, String limit){
		Map<String,String> commonParameters = getCommomParameters();
		// Uses the same "page" and "limit" keys as the product collection builders, with no
		// category.
		commonParameters.put("page", page);
		commonParameters.put("limit", limit);
		return commonParameters;
	}

	/**
	 * 取消商品收藏
	 * @param productIds
	 * @return
	 */
	public Map<String, String> cancleProCollection(String productIds){
		Map<String,String> commonParameters = getCommomParameters();
		// Uses the same "productIds" key as cartCollectionPro, and that builder's map has the same
		// contents.
		commonParameters.put("productIds", productIds);
		return commonParameters;
	}

	/**
	 * 取消店铺收藏
	 * @param shopIds
	 * @return
	 */
	public Map<String, String> cancleShopCollection(String shopIds){
		Map<String,String> commonParameters = getCommomParameters();
		// The key is the plural "shopInfIds", and action is always "del". By contrast,
		// addOrCancleShopCollection sends a single "shopInfId" with an action the caller chooses.
		commonParameters.put("shopInfIds", shopIds);
		commonParameters.put("action", "del");
		return commonParameters;
	}

	/**
	 * 分享接口
	 * @param type 1传商品种有效，2传增值服务量有效
	 * @param shareId 商品id或者商品组主id
	 * @return
	 */
	public Map<String, String> share(String type, String shareId){
		Map<String,String> commonParameters = getCommomParameters();
		// Both arguments are stored as strings under keys of the same name, with no check that
		// type matches shareId.
		commonParameters.put("type", type);
		commonParameters.put("shareId", shareId);
		return commonParameters;
	}

	/**
	 * 通过plucode获取商品id
	 * @param pluCode 条形码yu商品编码，多个编码或者条码之间用0x03隔开
	 * @return
	 */
	public Map<String, String> getIdByCode(String pluCode){
		Map<String,String> commonParameters = getCommomParameters();
		// The code string is stored as given; no splitting or joining of several codes happens in
		// this method.
		commonParameters.put("pluCode", pluCode);
		return commonParameters;
	}

	/**
	 * 获取商品详情
	 * @param networktype 网络类型 1:wifi,2:2g,3:3g2.0,4:3g3.0,5:4g  6:友好提示 7:无网络 8:高速运营网络
	 * @param productId  商品id
	 * @return
	 */
	public Map<String, String> getProDetail(String networktype, String productId){
		Map<String,String> commonParameters = getCommomParameters();
		// networktype is passed through as a string; this method does no mapping to or from the
		// numeric codes.
		commonParameters.put("networktype", networktype);
		commonParameters.put("productId", productId);
		return commonParameters;
	}

	/**
	 * 降价通知
	 * @param sysUserId 降价用户id
	 * @param productId 商品id
	 * @param shopId 店铺id
	 * @param skuId sku
	 * @param smsNotice 短信通知
	 * @param currentSalePrice 当前价格
	 * @param expectingSalePrice 预期价格
	 * @return
	 */
	public Map<String, String> getMarkDownNotice(String sysUserId, String productId,
												 String shopId, String skuId, String smsNotice,
												 String currentSalePrice, String expectingSalePrice){
		Map<String, String> commonParameters = getCommomParameters();
		// The seven arguments map one to one onto keys of the same name. Prices are strings and
		// are neither parsed nor formatted here.
		commonParameters.put("sysUserId", sysUserId);
		commonParameters.put("productId", productId);
		commonParameters.put("shopId", shopId);
		commonParameters.put("skuId", skuId);
		commonParameters.put("smsNotice", smsNotice);
		commonParameters.put("currentSalePrice", currentSalePrice);
		commonParameters.put("expectingSalePrice", expectingSalePrice);
		return commonParameters;
	}

	/**
	 * 商品图文详情
	 * @param productId  商品id
	 * @param type 为空默认，0：所有图文，1：只有图片，2：只有文字
	 * @return
	 */
	public Map<String, String> getGraphicDetails(String productId, String type){
		Map<String, String> commonParameters = getCommomParameters();
		// A null type is stored as a null value rather than being replaced with an empty string or
		// another default.
		commonParameters.put("productId", productId);
		commonParameters.put("type", type);
		return commonParameters;
	}


	/**
	 * 商品评论接口
	 * @param pageNumber 页码
	 * @return
	 */
	public Map<String, String> getComments(String pageNumber){
		Map<String, String> commonParameters = getCommomParameters();
		// Carries only the page number on top of the common map; no product key is added here.
		commonParameters.put("pageNumber", pageNumber);
		return commonParameters;
	}

	/**
	 * Returns the common map with just a "type" entry added.
	 */
	public Map<String, String> getCratNO(String type) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("type", type);
		return commonParameters;
	}

	/**
	 * 预到货通知接口
	 * @param id
	 * @param way 方式
	 * @return
	 */
	public Map<String, String> getArrivalNotice(String id, String way) {
		Map<String, String> commonParameters = getCommomParameters();
		// The id is sent as "skuId" and the way as "userInformWay".
		commonParameters.put("skuId", id);
		commonParameters.put("userInformWay", way);
		return commonParameters;

	}

	/**
	 *
	 * @param type 类型（1,获取数量，获取商品，2增加）
	 * @param handler 操作类型  默认是 sku
	 * @param objectId skuid
	 * @param quantity 数量
	 * @return
	 */
	public Map<String, String> addToCart(String type, String handler, String objectId, String quantity) {
		Map<String, String> commonParameters = getCommomParameters();
		// Uses the same four keys as groupBuy, which builds its map with new HashMap instead of
		// getCommomParameters.
		commonParameters.put("type", type);
		commonParameters.put("handler", handler);
		commonParameters.put("objectId", objectId);
		commonParameters.put("quantity", quantity);
		return commonParameters;
	}

	/**
	 * 商品收藏
	 * @param productId 商品id
	 * @return
	 */
	public Map<String, String> collectionPro(String productId) {
		Map<String, String> commonParameters = getCommomParameters();
		// The map is identical to the one cancleCollectionPro builds, so the two returned maps
		// cannot be told apart.
		commonParameters.put("productId", productId);
		return commonParameters;
	}
	/**
	 * 取消商品收藏
	 * @param productId 商品id
	 * @return
	 */
	public Map<String, String> cancleCollectionPro(String productId) {
		Map<String, String> commonParameters = getCommomParameters();
		// The map is identical to collectionPro's.
		commonParameters.put("productId", productId);
		return commonParameters;
	}

	/**
	 * 获取商品规格
	 * @param productId 商品id
	 * @param skuId skuId
	 * @return
	 */
	public Map<String, String> getProSpecification(String productId, String skuId) {
		Map<String ,String> commonParameters = getCommomParameters();
		// Both ids are stored unchanged; a null skuId stays a null value.
		commonParameters.put("productId", productId);
		commonParameters.put("skuId", skuId);
		return commonParameters;
	}
	/**
	 * 获取不同规格商品
	 * @param productId 商品id
	 * @param specvals 规格值
	 * @return
	 */
	public Map<String, String> getDifProSpec(String productId, String specvals) {
		Map<String ,String> commonParameters = getCommomParameters();
		// The specvals string is stored as given, with no parsing of individual specification
		// values.
		commonParameters.put("productId", productId);
		commonParameters.put("specvals", specvals);
		return commonParameters;
	}

	/**
	 * 获取我的优惠券
	 * @param userId
	 * @return
	 */
	public Map<String, String> getCouponCount(String userId) {
		 Map<String, String> commonParameters = getCommomParameters();
		// Holds one "userId" entry on top of the common map.
		commonParameters.put("userId", userId);
		return commonParameters;
	}

	/**
	 * 优惠券列表
	 * @param pageIndex 第几页
	 * @param pagesize 每页多少条数据
	 * @param is 是否可用 1 是  0 否
	 * @param userId 用户id
	 * @return
	 */
	public Map<String, String> getCouponsList(String pageIndex, String pagesize, String is, String userId) {
		 Map<String, String> commonParameters = getCommomParameters();
		// pageIndex goes under "page", pagesize under "limit" and the availability flag under the
		// key "is".
		commonParameters.put("page", pageIndex);
		commonParameters.put("limit", pagesize);
		commonParameters.put("is", is);
		commonParameters.put("userId", userId);
		return commonParameters;
	}
	/**
	 * 更新姓名接口
	 * @param name 昵称
	 * @return
	 */
	public Map<String, String> upDataName(String name) {
		 Map<String, String> commonParameters = getCommomParameters();
		// The name is sent under "userName".
		commonParameters.put("userName", name);
		return commonParameters;
	}

	/**
	 * 更新性别接口
	 * @param userSexCode 0 未知 1 男 2女
	 * @return
	 */
	public Map<String, String> upDateSex(String userSexCode) {
		 Map<String, String> commonParameters = getCommomParameters();
		// The code is stored as a string, with no check that it is one of the documented values.
		commonParameters.put("userSexCode", userSexCode);
		return commonParameters;
	}

	/**
	 * 投诉或建议列表
	 * @param page
	 * @param limit
	 * @param type
	 * @param sysUserId
	 * @return
	 */
	public Map<String, String> getSuggestionsData(String page, String limit, String type, String sysUserId) {
		 Map<String, String> commonParameters = getCommomParameters();
		// The four arguments map one to one onto keys of the same name.
		commonParameters.put("page", page);
		commonParameters.put("limit", limit);
		commonParameters.put("type", type);
		commonParameters.put("sysUserId", sysUserId);
		return commonParameters;
	}

	/**
	 * 投诉
	 * @param complainType
	 * @param complainCont
	 * @param memberTel
	 * @param memberName
	 * @return
	 */
	public Map<String, String> addComplaint(String complainType, String complainCont, String memberTel, String memberName){
		Map<String, String> commonParameters = getCommomParameters();
		// The four complaint fields map one to one onto keys of the same name.
		commonParameters.put("complainType", complainType);
		commonParameters.put("complainCont", complainCont);
		commonParameters.put("memberTel", memberTel);
		commonParameters.put("memberName", memberName);
		return  commonParameters;
	}

	/**
	 * 模糊搜索
	 * @param text
	 * @return
	 */
	public Map<String, String> vagueSearch(String text) {
		Map<String, String> commonParameters = getCommomParameters();
		// The text goes under the single-letter key "q", the same key that the seven-argument
		// getProList overloads use for the search text.
		commonParameters.put("q", text);
		return commonParameters;
	}

	/**
	 * 点击搜索获取筛选数据
	 * @param category 商品分类
	 * @param keyword 全部商品搜索的时候为1，商品分类搜索的时候为0
	 * @return
	 */
	public Map<String, String> getScreen(String category, String keyword) {
		Map<String, String> commonParameters = getCommomParameters();
		// Both arguments are stored as strings under their own names.
		commonParameters.put("category", category);
		commonParameters.put("keyword", keyword);
		return commonParameters;
	}

	/**
	 * 搜索获取列表
	 * @param categoryId 分类id
	 * @param keyword 全部商品搜索的时候为1，商品分类搜索的时候为0
	 * @param order 价格由高到低排序是desc,由低到高排序是asc
	 * @param page
	 * @param pageSize 每页多少数量
	 * @param q 模糊搜索搜索的内容
	 * @return
	 */
	public Map<String, String> getProList(String categoryId, String keyword, String order, String page, String pageSize, String q, int type) {
		// This overload ends with an int type, which is converted to a string (3 becomes "3"). The
		// next overload has the same number of arguments but ends with a String shopId. An int
		// argument selects this overload and a String selects the other, so changing that
		// argument's type silently changes which keys are sent.
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("categoryId", categoryId);
		commonParameters.put("keyword", keyword);
		commonParameters.put("order", order);
		commonParameters.put("page", page);
		commonParameters.put("pageSize", pageSize);
		commonParameters.put("q", q);
		commonParameters.put("type", type +"");
		return commonParameters;
	}
	/**
	 * Fills the same six leading keys as the overload above, with "shopId" in place of "type".
	 */
	public Map<String, String> getProList(String categoryId, String keyword, String order, String page, String pageSize, String q, String shopId) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("categoryId", categoryId);
		commonParameters.put("keyword", keyword);
		commonParameters.put("order", order);
		commonParameters.put("page", page);
		commonParameters.put("pageSize", pageSize);
		commonParameters.put("q", q);
		commonParameters.put("shopId", shopId);
		return commonParameters;
	}
	/**
	 * 获取订单列表
	 * @param orderType
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public Map<String, String> getOrderList(String orderType, String page, String pageSize) {
		Map<String, String> commonParameters = getCommomParameters();
		// page goes under "pageNumber", while pageSize keeps its own name.
		commonParameters.put("orderType", orderType);
		commonParameters.put("pageNumber", page);
		commonParameters.put("pageSize", pageSize);
		return commonParameters;
	}

	/**
	 * 取消订单（订单未支付）
	 * @param id
	 * @return
	 */
	public Map<String, String> cancleOrder(String id) {
		Map<String, String> commonParameters = getCommomParameters();
		// The id is sent under "orderId".
		commonParameters.put("orderId", id);
		return commonParameters;
	}

	/**
	 * 再次购买
	 * @param type
	 * @param handler
	 * @param object
	 * @return
	 */
	public Map<String, String> buyAgain(String type, String handler, String object) {
		Map<String, String> commonParameters = getCommomParameters();
		// The third argument goes under "object", unlike addToCart's "objectId".
		// getSyncCartLocation uses the same "object" key.
		commonParameters.put("type", type);
		commonParameters.put("handler", handler);
		commonParameters.put("object", object);
		return commonParameters;
	}

	/**
	 * Returns the common map with a single "orderId" entry.
	 */
	public Map<String, String> getOrderDetail(String orderId) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("orderId", orderId);
		return commonParameters;
	}

	/**
	 *检查是否可以申请售后
	 * @param orderId 订单id
	 * @return
	 */
	public Map<String, String> checkReturnOrder(String orderId, String skuId) {
		Map<String, String> commonParameters = getCommomParameters();
		// serviceType is always present with an empty string value, so the key is sent even though
		// no argument sets it.
		commonParameters.put("orderId", orderId);
		commonParameters.put("skuId", skuId);
		commonParameters.put("serviceType", "");
		return commonParameters;
	}

	/**
	 * 获取售后单列表
	 * @param serviceType
	 * @param pageNum
	 * @return
	 */
	public Map<String, String> getReturnOrderParams(String serviceType, String pageNum) {
		Map<String, String> commonParameters = getCommomParameters();
		// Both arguments are stored unchanged under their own names.
		commonParameters.put("serviceType", serviceType);
		commonParameters.put("pageNum", pageNum);
		return commonParameters;
	}

	/**
	 * 提交售后
	 * @param exchangeOrderId
	 * @param serviceType
	 * @param logisticsOrderCode
	 * @param logisticsCompany
	 * @return
	 */
	public Map<String, String> commitOrder(String exchangeOrderId,
										   String serviceType,
										   String logisticsOrderCode,
										   String logisticsCompany) {
		Map<String, String> commonParameters = getCommomParameters();
		// The four after-sale fields map one to one onto keys of the same name.
		commonParameters.put("exchangeOrderId", exchangeOrderId);
		commonParameters.put("serviceType", serviceType);
		commonParameters.put("logisticsOrderCode", logisticsOrderCode);
		commonParameters.put("logisticsCompany", logisticsCompany);
		return commonParameters;
	}

	/**
	 * 获取售后单详情
	 * @param id
	 * @param serviceType
	 * @return
	 */
	public Map<String, String> getReundDetail(String id, String serviceType) {
		Map<String, String> commonParameters = getCommomParameters();
		// The after-sale id goes under the generic key "id".
		commonParameters.put("id", id);
		commonParameters.put("serviceType", serviceType);
		return commonParameters;
	}


	/**
     * 购物车推荐
     * @param networktype 6
     * @param platformDeviceTypeCode ANDROID
     * @param appversion app版本号
     * @param limit 每页多少条
     * @param pageNumber 页数
     * @return
     */
    public Map<String, String> getCartRecomment(String networktype, String platformDeviceTypeCode, String appversion, String limit, String pageNumber) {
    	Map<String, String> commonParameters = getCommomParameters();
    	// Uses the same four leading keys as getHomePageData, plus pageNumber.
    	commonParameters.put("networktype", networktype);
    	commonParameters.put("platformDeviceTypeCode", platformDeviceTypeCode);
    	commonParameters.put("appversion", appversion);
    	commonParameters.put("limit", limit);
    	commonParameters.put("pageNumber", pageNumber);
    	return commonParameters;
	}

	/**
     * 获取购物车数据
     * @param type 固定参数，固定为sku
     * @return
     */
    public Map<String, String> getShoppingCart(String type) {
    	Map<String, String> commonParameters = getCommomParameters();
    	// Holds just the "type" entry on top of the common map.
    	commonParameters.put("type", type);
    	return commonParameters;
	}

	/**
     * 选择店铺
     * @param shopInfId 购物车店铺id
     * @param isSelected 是否选中 1 2
     * @param type
     * @return
     */
    public Map<String, String> getSelectShop(String shopInfId, String isSelected, String type) {
    	Map<String, String> commonParameters = getCommomParameters();
    	// The three arguments are stored unchanged under keys of the same name.
    	commonParameters.put("shopInfId", shopInfId);
    	commonParameters.put("isSelected", isSelected);
    	commonParameters.put("type", type);
    	return commonParameters;
	}

	/**
	 * 获取购物车优惠券
	 * @param orgId
	 * @return
	 */
	public Map<String, String> getCoupons(String orgId) {
		Map<String, String> commonParameters = getCommomParameters();
		// Holds a single "orgId" entry.
		commonParameters.put("orgId", orgId);
		return commonParameters;
	}

	/**
	 * 领取购物车券
	 * @param givenRuleUrl
	 * @return
	 */
	public Map<String, String> getSigleCoupon(String givenRuleUrl) {
		Map<String, String> commonParameters = getCommomParameters();
		// givenRuleUrl is sent as "ruleUrl". currentTime is the wall-clock time in milliseconds at
		// the moment the map is built, written as a decimal string. A map built early and sent
		// later therefore carries the build time, not the send time. doTimer sends the same
		// "ruleUrl" key without a time.
		commonParameters.put("ruleUrl", givenRuleUrl);
		commonParameters.put("currentTime", System.currentTimeMillis()+"");
		return commonParameters;
	}

	/**
     * 选择商品
     * @param itemKeys itemKeys
     * @param isSelected 是否选中
     * @param type sku
     * @return
     */
    public Map<String, String> getSelectPro(String itemKeys, String isSelected, String type) {
    	Map<String, String> commonParameters = getCommomParameters();
    	// Uses the plural "itemKeys", as deleteCartPro does.
    	commonParameters.put("itemKeys", itemKeys);
    	commonParameters.put("isSelected", isSelected);
    	commonParameters.put("type", type);
    	return commonParameters;
	}

	/**
     * 购物车全选
     * @param type
     * @param isSelected
     * @return
     */
    public Map<String, String> normalSelectAll(String type, String isSelected) {
    	Map<String, String> commonParameters = getCommomParameters();
    	// Holds only "type" and "isSelected", with no shop or item key, on top of the common map.
    	commonParameters.put("type", type);
    	commonParameters.put("isSelected", isSelected);
    	return commonParameters;
	}

	/**
	 * 编辑购物车数量
	 * @param type
	 * @param handler
	 * @param itemKey
	 * @param quantity
	 * @param orgId
	 * @return
	 */
	public Map<String, String> upDataCartNumber(String type, String handler, String itemKey, String quantity, String orgId) {
		Map<String, String> commonParameters = getCommomParameters();
		// Uses the singular "itemKey" here, while getSelectPro and deleteCartPro use the plural
		// "itemKeys".
		commonParameters.put("type", type);
		commonParameters.put("handler", handler);
		commonParameters.put("itemKey", itemKey);
		commonParameters.put("quantity", quantity);
		commonParameters.put("orgId", orgId);
		return commonParameters;
	}

	/**
	 * 获取订单数据
	 * @param type
	 * @return
	 */
	public Map<String, String> getOrder(String type) {
		Map<String, String> commonParameters = getCommomParameters();
		// Holds just the "type" entry on top of the common map.
		commonParameters.put("type", type);
		return commonParameters;
	}

	/**
	 * 获取订单可用券
	 * @param type
	 * @param orgId
	 * @return
	 */
	public Map<String, String> getOrderCoupons(String type, String orgId) {
		Map<String, String> commonParameters = getCommomParameters();
		// Uses the same "type" and "orgId" keys as the coupon selection builders below.
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		return commonParameters;
	}

	/**
	 * 选择使用或不使用优惠券
	 * @param type
	 * @param orgId
	 * @param couponId
	 * @return
	 */
	public Map<String, String> cancleOrUseCoupon(String type, String orgId, String couponId) {
		Map<String, String> commonParameters = getCommomParameters();
		// Uses the same three keys as cancleOrUseCouponSince, which adds pickedUpId.
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		commonParameters.put("couponId", couponId);
		return commonParameters;
	}

	/**
	 * Works like cancleOrUseCoupon with an extra pickedUpId entry; it also starts from
	 * getCommomParameters.
	 */
	public Map<String, String> cancleOrUseCouponSince(String type, String orgId,
													  String couponId, String pickedUpId) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		commonParameters.put("couponId", couponId);
		commonParameters.put("pickedUpId", pickedUpId);
		return commonParameters;
	}

	/**
     * 更新订单地址
     * @param type
     * @param receiveAddrId 地址id
     * @return
     */
    public Map<String, String> upDataOrderAddress(String type, String receiveAddrId) {
    	Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("type", type);
		commonParameters.put("receiveAddrId", receiveAddrId);
		return commonParameters;
	}

	/**
	 * 保存备注
	 * @param type
	 * @param orgId
	 * @param remark
	 * @return
	 */
	public Map<String, String> orderSaveRemark(String type, String orgId, String remark) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		commonParameters.put("remark", remark);
		return commonParameters;
	}

	/**
	 * 提交订单
	 * @param type
	 * @param receiveAddrId
	 * @param isCheckInvoice
	 * @param pickUpId 门店id
	 * @return
	 */
	public Map<String, String> commitOrderMix(String type,
											  String receiveAddrId,
											  String isCheckInvoice,
											  String pickUpId,
											  String userPickedUpId,
											  String orgRemarks,
											  String isNeedInvoice,
											  String invoiceNewType,
											  String invoiceTitle,
											  String invoiceCont,
											  String invoiceEmail,
											  String invoicePhone) {
		Map<String, String> commonParameters = getCommomParameters();
		// type goes under "cartType", not under "type" as in the other cart and order builders.
		// Every parameter is a String, so the compiler can choose between the two commitOrderMix
		// overloads only by argument count: 12 here, 14 below. A swapped pair of arguments
		// therefore compiles without any warning.
		commonParameters.put("cartType", type);
		commonParameters.put("receiveAddrId", receiveAddrId);
		commonParameters.put("isCheckInvoice", isCheckInvoice);
		commonParameters.put("pickUpId", pickUpId);
		commonParameters.put("userPickedUpId", userPickedUpId);
		commonParameters.put("orgRemarks", orgRemarks);

		// The invoice fields use flat key names here.
		commonParameters.put("isNeedInvoice", isNeedInvoice);
		commonParameters.put("invoiceNewType", invoiceNewType);
		commonParameters.put("invoiceTitle", invoiceTitle);
		commonParameters.put("invoiceCont", invoiceCont);
		commonParameters.put("invoiceEmail", invoiceEmail);
		commonParameters.put("invoicePhone", invoicePhone);
		return commonParameters;
	}

	/**
	 * 提交订单
	 * @param type
	 * @param receiveAddrId
	 * @param isCheckInvoice
	 * @param voiceTitle
	 * @param needInvoice
	 * @param pickUpId 门店id
	 * @return
	 */
	public Map<String, String> commitOrderMix(String type,
											  String receiveAddrId,
											  String isCheckInvoice,
											  String voiceTitle,
											  String needInvoice,
											  String pickUpId,
											  String userPickedUpId,
											  String orgRemarks,
											  String isNeedInvoice,
											  String invoiceNewType,
											  String invoiceTitle,
											  String invoiceCont,
											  String invoiceEmail,
											  String invoicePhone) {
		Map<String, String> commonParameters = getCommomParameters();
		// The extra voiceTitle and needInvoice arguments go under the dotted keys
		// "invoice.invoiceTitle" and "invoice.isNeedInvoice". The flat invoiceTitle and
		// isNeedInvoice keys are still filled from the later arguments, so one map can carry two
		// separate titles and two separate need-invoice values.
		commonParameters.put("cartType", type);
		commonParameters.put("receiveAddrId", receiveAddrId);
		commonParameters.put("isCheckInvoice", isCheckInvoice);
		commonParameters.put("invoice.invoiceTitle", voiceTitle);
		commonParameters.put("invoice.isNeedInvoice", needInvoice);
		commonParameters.put("pickUpId", pickUpId);
		commonParameters.put("userPickedUpId", userPickedUpId);
		commonParameters.put("orgRemarks", orgRemarks);

		commonParameters.put("isNeedInvoice", isNeedInvoice);
		commonParameters.put("invoiceNewType", invoiceNewType);
		commonParameters.put("invoiceTitle", invoiceTitle);
		commonParameters.put("invoiceCont", invoiceCont);
		commonParameters.put("invoiceEmail", invoiceEmail);
		commonParameters.put("invoicePhone", invoicePhone);
		return commonParameters;
	}

	/**
     * 删除购物车商品
     * @param type
     * @param handler
     * @param itemKeys
     * @return
     */
    public Map<String, String> deleteCartPro(String type, String handler, String itemKeys) {
    	Map<String, String> commonParameters = getCommomParameters();
		// The three arguments are stored unchanged; itemKeys is a single string, so any list of
		// keys must already be joined by the caller.
		commonParameters.put("type", type);
		commonParameters.put("handler", handler);
		commonParameters.put("itemKeys", itemKeys);
		return commonParameters;
	}

	/**
     * 购物车收藏商品
     * @param productIds
     * @return
     */
    public Map<String, String> cartCollectionPro(String productIds) {
    	// Gives the same map as cancleProCollection for the same argument.
    	Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("productIds", productIds);
		return commonParameters;
	}

	/**
	 * Each after-sale field goes under a key named like its argument. skus and pic are single
	 * strings, so any list must already be joined by the caller.
	 */
	public Map<String, String> refundCommit(String typeCode,
											String orderId,
											String receiverName,
											String tel,
											String skus,
											String applyText,
											String host,
											String pic) {
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("typeCode", typeCode);
		commonParameters.put("orderId", orderId);
		commonParameters.put("receiverName", receiverName);
		commonParameters.put("tel", tel);
		commonParameters.put("skus", skus);
		commonParameters.put("applyText", applyText);
		commonParameters.put("host", host);
		commonParameters.put("pic", pic);
		return commonParameters;
	}

	/**
	 * 用户注册
	 * @param username
	 * @param password
	 * @return
	 */
	public Map<String, String> regist(String username, String password) {
		// Overloads the four-argument regist, but sends only username and password, under "key1"
		// and "key2", on top of the common map.
		Map<String, String> commonParameters = getCommomParameters();
		commonParameters.put("key1", username);
		commonParameters.put("key2",password);
		return commonParameters;
	}

	/**
	 *楼层分类数据列表
	 * @param categoryId 商品分类id(一级分类id)
	 * @return
	 */
	public Map<String, String> setCategoryFloor(String categoryId) {
		// From this builder to the end of the class, every builder allocates new HashMap directly,
		// bypassing getCommomParameters.
		Map<String, String> commonParameters = new HashMap<String, String>();
		commonParameters.put("categoryId", categoryId);
		return commonParameters;
	}

	//分类商品列表
	public Map<String, String> setRecommendInfoParams(String categoryId, String pageSize, String page) {
		// The three arguments are stored as given under keys of the same name.
		Map<String, String> commonParameters = new HashMap<String, String>();
		commonParameters.put("categoryId", categoryId);
		commonParameters.put("pageSize", pageSize);
		commonParameters.put("page", page);
		return commonParameters;
	}

	/**
	 * 获取积分
	 * @param page
	 * @param limit
	 * @return
	 */
	public Map<String, String> getIntegral(String page, String limit) {
		// Uses the same "page" and "limit" keys as getShopCollections, built without the common
		// map.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("page", page);
		commonParameters.put("limit", limit);
		return commonParameters;
	}

	/**
	 * 获取支付方式
	 * @param type
	 * @param orgId
	 * @return
	 */
	public Map<String, String> getPayType(String type, String orgId) {
		// Uses the same "type" and "orgId" keys as savePayType, which adds payWayTypeCode.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		return commonParameters;
	}

	/**
	 * 获取配送方式
	 * @param type
	 * @param orgId
	 * @param zoneId
	 * @return
	 */
	public Map<String, String> getSendType(String type, String orgId, String zoneId) {
		// Sends zoneId, while saveSendType sends deliveryRuleId in its place.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		commonParameters.put("zoneId", zoneId);
		return commonParameters;
	}

	/**
	 * 获取首页数据（首页接口）
	 * @param networktype
	 * @param platformDeviceTypeCode
	 * @param appversion
	 * @param limit
	 * @return
	 */
	public Map<String, String> getHomePageData(String networktype, String platformDeviceTypeCode, String appversion, String limit) {
		// Uses the same first four keys as getCartRecomment, without pageNumber.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("networktype", networktype);
		commonParameters.put("platformDeviceTypeCode", platformDeviceTypeCode);
		commonParameters.put("appversion", appversion);
		commonParameters.put("limit", limit);
		return commonParameters;
	}

	/**
	 * 限时领取券
	 * @param ruleUrl 请求地址
	 * @return
	 */
	public Map<String, String> doTimer(String ruleUrl) {
		// Holds only the rule URL, with no timestamp, unlike getSigleCoupon.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("ruleUrl", ruleUrl);
		return commonParameters;
	}

	/**
	 *限时抢购
	 * @param type 类型
	 * @param titleType 标题类型
	 * @param skuId 一二级接口
	 * @param moduleTitle 模块标题
	 * @param productLeftNm 左边产品个数
	 * @return
	 */
	public Map<String, String> getProList(String type, String titleType, String skuId, String moduleTitle, String productLeftNm) {
		// Shares the name getProList with the two seven-argument overloads but sends an unrelated
		// set of keys. Only the five-argument count selects it.
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("type", type);
		commonParameters.put("titleType", titleType);
		commonParameters.put("skuId", skuId);
		commonParameters.put("moduleTitle", moduleTitle);
		commonParameters.put("productLeftNm", productLeftNm);
		return commonParameters;
	}

	/**
	 * Builds a three-key map; the four-argument overload adds productRightNm.
	 */
	public Map<String, String> getNewProList(String type, String moduleTitle, String productLeftNm) {
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("type",type);
		commonParameters.put("moduleTitle",moduleTitle);
		commonParameters.put("productLeftNm", productLeftNm);
		return commonParameters;
	}

	/**
	 * Same as the three-argument getNewProList plus a "productRightNm" entry.
	 */
	public Map<String, String> getNewProList(String type, String moduleTitle, String productLeftNm, String productRightNm) {
		Map<String, String> commonParameters = new HashMap<>();
		commonParameters.put("type",type);
		commonParameters.put("moduleTitle",moduleTitle);
		commonParameters.put("productLeftNm", productLeftNm);
		commonParameters.put("productRightNm", productRightNm);
		return commonParameters;
	}

	/**
	 * 获取余额参数
	 * @param type
	 * @param userId
	 * @return
	 */
	public Map<String, String> getBalanceParams(String type, String userId) {
    	// Both arguments are stored unchanged under their own names.
    	Map<String, String> params = new HashMap<>();
    	params.put("type", type);
    	params.put("userId", userId);
		return params;
	}

		/**
		 * 保存配送方式
		 * @param type 默认参数 sku
		 * @param orgId 订单id
		 * @param deliveryRuleId 配送方式id(快递)
		 * @return
		 */
		public Map<String, String> saveSendType(String type, String orgId, String deliveryRuleId) {
			// Uses the same "type" and "orgId" keys as getSendType, plus the chosen
			// deliveryRuleId.
			Map<String, String> commonParameters = new HashMap<>();
			commonParameters.put("type", type);
			commonParameters.put("orgId", orgId);
			commonParameters.put("deliveryRuleId", deliveryRuleId);
			return commonParameters;
		}

		/**
		 * 保存支付方式
		 * @param type 默认参数 sku
		 * @param orgId 订单Id
		 * @param payWayTypeCode 支付方式
		 * @return
		 */
		public Map<String, String> savePayType(String type, String orgId, String payWayTypeCode) {
			// Uses the same "type" and "orgId" keys as getPayType, plus the chosen payWayTypeCode.
			Map<String,String> commonParameters = new HashMap<>();
			commonParameters.put("type", type);
			commonParameters.put("orgId", orgId);
			commonParameters.put("payWayTypeCode", payWayTypeCode);
			return commonParameters;
	}

	/**
	 * 保存门店信息
	 * @param type 默认参数 sku
	 * @param orgId 订单Id
	 * @param userPickedUpId 门店ID
	 * @return
	 */
	public Map<String, String> saveSinceType(String type,
											 String orgId,
											 String userPickedUpId,
											 String pickedUpId,
											 String sysUserId,
											 String name,
											 String mobile) {
		// The seven arguments map one to one onto keys of the same name, including both
		// userPickedUpId and pickedUpId.
		Map<String,String> commonParameters = new HashMap<>();
		commonParameters.put("type", type);
		commonParameters.put("orgId", orgId);
		commonParameters.put("userPickedUpId", userPickedUpId);
		commonParameters.put("pickedUpId", pickedUpId);
		commonParameters.put("sysUserId", sysUserId);
		commonParameters.put("name", name);
		commonParameters.put("mobile", mobile);
		return commonParameters;
	}

	/**
	 * 获取app余额支付数据
	 * @param orderIds
	 * @return
	 */
	public Map<String, String> getAppChargeParams(String orderIds) {
    	// clearingType is fixed at "0" and paymentTypeCode at an empty string.
    	// getPaymentDocumentId sends the same keys but lets the caller choose paymentTypeCode.
    	Map<String, String> params = new HashMap<>();
    	params.put("orderIds", orderIds);
    	params.put("clearingType", "0");
    	params.put("paymentTypeCode", "");
    	return params;
	}

	/**
	 * 获取支付id
	 * @param orderIds
	 * @param paymentTypeCode
	 * @return
	 */
	public Map<String, String> getPaymentDocumentId(String orderIds, String paymentTypeCode) {
    	// clearingType is fixed at "0", the same as in getAppChargeParams.
    	Map<String, String> params = new HashMap<>();
    	params.put("orderIds", orderIds);
    	params.put("clearingType", "0");
    	params.put("paymentTypeCode", paymentTypeCode);
    	return params;
	}

	/**
	 * 获取混合支付的参数
	 * @param paymentDocumentId
	 * @param prestorePayAmount
	 * @param pwd
	 * @return
	 */
	public Map<String, String> getPrestorePayMix(String paymentDocumentId, String prestorePayAmount, String pwd) {
		Map<String, String> params = new HashMap<>();
		params.put("paymentDocumentId", paymentDocumentId);
		params.put("prestorePayAmount", prestorePayAmount);
		// The password is digested with MD5.MD5Encode before it goes into the map, so payPsw holds
		// the digest and the map never holds pwd itself. getSignature uses the same helper.
		String MD5PWD = MD5.MD5Encode(pwd);
		params.put("payPsw", MD5PWD);
		return params;
	}

		/**
		 * 获取顶部分类图片
		 * @param prdCategoryNM 一级分类id
		 * @param version 版本号
		 * @param platformDeviceTypeCode
		 * @return
		 */
		public Map<String, String> getTypePics(String prdCategoryNM, String version, String
				platformDeviceTypeCode) {
			Map<String, String> params = new HashMap<>();
			params.put("prdCategoryNM", prdCategoryNM);
			params.put("version", version);
			params.put("platformDeviceTypeCode", platformDeviceTypeCode);
			return params;
	}

	/**
	 * 加入购物车同步地址
	 * @param value
	 * @return
	 */
	public Map<String, String> getSyncCartLocation(String value) {
    	Map<String, String> params = new HashMap<>();
    	// The cart type is read from the ShopApplication singleton when this method is called, not
    	// passed in, so a map built before that value changes keeps the old type. handler is
    	// always "sku", and the value goes under "object".
    	params.put("type", ShopApplication.getInstance().getType());
    	params.put("handler", "sku");
    	params.put("object", value);
    	return params;
	}

	/**
	 * 检测版本号
	 * @param platformDeviceTypeCode
	 * @param versionNumber
	 * @return
	 */
	public Map<String, String> checkVersion(String platformDeviceTypeCode, String versionNumber) {
    	Map<String, String> params = new HashMap<>();
    	// Both arguments are stored unchanged under their own names.
    	params.put("platformDeviceTypeCode", platformDeviceTypeCode);
		params.put("versionNumber", versionNumber);
		return params;
	}

	/**
	 * 团购下单
	 * @param type 同购物车
	 * @param handler 根据不同属性插入不同值 默认是 sku
	 * @param objectId skuId
	 * @param quantity 数量
	 * @return
	 */
	public Map<String, String> groupBuy(String type, String handler, String objectId, String quantity) {
		Map<String, String> params = new HashMap<>();
		// Uses the same four keys as addToCart, but built without getCommomParameters.
		params.put("type", type);
		params.put("handler", handler);
		params.put("objectId", objectId);
		params.put("quantity", quantity);
		return params;
	}

	/**
	 * 用户推送绑定
	 * @param deviceUserId 设备号
	 * @param channelId 渠道id
	 * @param platform 平台类型
	 * @return
     */
	public Map<String, String> bindUser(String deviceUserId, String channelId, String platform) {
    	Map<String, String> params = new HashMap<>();
    	// Uses the same deviceUserId, channelId and platform keys that login sends, except that
    	// here platform comes from the caller instead of URLManage.PLAT_TYPE.
    	params.put("deviceUserId", deviceUserId);
    	params.put("channelId", channelId);
    	params.put("platform", platform);
    	return params;
	}

	/**
	 * 获取更多同款商品参数
	 * @param productId 商品id
	 * @return
     */
	public Map<String, String> getMoreShopsParams(String productId) {
    	Map<String, String> params = new HashMap<>();
    	// Holds a single "productId" entry.
    	params.put("productId", productId);
    	return params;
	}

	/**
	 * 订单保存发票
	 * @param invoiceTitleId 保存的发票id
	 * @param title 存的值
	 * @return
     */
	public Map<String, String> saveInvoice(String invoiceTitleId, String title) {
    	Map<String, String> params = new HashMap<>();
    	// Both arguments are stored unchanged; title is not trimmed or checked for emptiness.
    	params.put("invoiceTitleId", invoiceTitleId);
    	params.put("title", title);
    	return params;
	}

	/**
	 * 删除订单发票
	 * @param invoiceTitleId
	 * @return
     */
	public Map<String, String> deleteInvoice(String invoiceTitleId) {
    	Map<String, String> params = new HashMap<>();
    	// Holds only the invoice title id to remove.
    	params.put("invoiceTitleId", invoiceTitleId);
    	return params;
	}

	/**
	 * 获取微信支付信息
	 * @param paymentDocumentId
     * @return
     */
	public Map<String, String> weiXinPayParams(String paymentDocumentId) {
		Map<String, String> params = new HashMap<>();
		// paymentDocumentId keeps its own name as the key, whereas aliPayParams renames it.
		params.put("paymentDocumentId", paymentDocumentId);
		return params;
	}

	/**
	 * 获取支付宝支付信息
	 * @param paymentDocumentId
	 * @return
     */
	public Map<String, String> aliPayParams(String paymentDocumentId) {
		Map<String, String> params = new HashMap<>();
		// The payment document id is sent under "order_no".
		params.put("order_no", paymentDocumentId);
		return params;
	}

	/**
	 * 获取店铺信息
	 * @param shopInfId 店铺id
	 * @param imgSpec 图片规格：百分比+高度+宽度，例如：50%+700+500
	 * @return
     */
	public Map<String, String> shopInfo(String shopInfId, String imgSpec) {
		Map<String, String> params = new HashMap<>();
		// imgSpec is passed through as one string and is not split into its parts here.
		params.put("shopInfId", shopInfId);
		params.put("imgSpec", imgSpec);
		return params;
	}

	/**
	 * 添加或者取消店铺收藏
	 * @param shopInfId
	 * @param action
     * @return
     */
	public Map<String, String> addOrCancleShopCollection(String shopInfId, String action) {
		Map<String, String> params = new HashMap<>();
		// Sends a single "shopInfId" together with the caller's action, unlike
		// cancleShopCollection's fixed "del".
		params.put("shopInfId", shopInfId);
		params.put("action", action);
		return params;
	}

	/**
	 * 抽屉返回数据
	 * @param shopId
     * @return
     */
	public Map<String, String> getShopClassifyData(String shopId) {
		// The one-argument overload sends only "shopId"; the three-argument overload below adds
		// paging.
		Map<String, String> params = new HashMap<>();
		params.put("shopId", shopId);
		return params;
	}

	/**
	 * 根据分类获取店铺商品
	 * @param shopId
	 * @param pageNumber
	 * @param pageSize
	 * @return
     */
	public Map<String, String> getShopClassifyData(String shopId, String pageNumber, String pageSize) {
		// Uses the same "shopId" key as the one-argument overload, plus "pageNumber" and
		// "pageSize".
		Map<String, String> params = new HashMap<>();
		params.put("shopId", shopId);
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * 获取店铺动态数据
	 * @param shopId
	 * @param dateStr
	 * @return
     */
	public Map<String, String> getShopDynamicData(String shopId, String dateStr) {
		// shopId is sent as "shopInfId". Paging is fixed to page "1" with a size of "20", so other
		// pages cannot be requested through this method.
		Map<String, String> params = new HashMap<>();
		params.put("shopInfId", shopId);
		params.put("dateStr", dateStr);
		params.put("pageNum", "1");
		params.put("pageSize", "20");
		return params;
	}

	/**
	 * payWayId is always the literal "45", and the order id is sent as "extraData".
	 */
	public Map<String, String> getPaymentSerialNumber(String orderId) {
		Map<String, String> params = new HashMap<>();
		params.put("payWayId", "45");
		params.put("extraData", orderId);
		return params;
	}

	//获取业务经理商品列表
	public Map<String,String> saleMan_getGoodsList(int shopCategoryId,int pageNum, int pageSize){
		// The int arguments become decimal strings: shopCategoryId 7, pageNum 1 and pageSize 20
		// give "7", "1" and "20".
		Map<String,String> commonParameters=new HashMap<>();
		commonParameters.put("shopCategoryId",shopCategoryId+"");
		commonParameters.put("pageNum",pageNum+"");
		commonParameters.put("pageSize",pageSize+"");

		return commonParameters;
	}

}
