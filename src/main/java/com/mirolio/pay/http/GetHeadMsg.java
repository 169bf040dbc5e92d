/*
 * Builds the JSON request messages for the payment service's calls. Each public builder reads
 * named values from the caller's Bundle, mixes them with fixed literals into a request body, and
 * hands that body to getHead. getHead wraps the body with a common header and keys the result by
 * the service name, giving {servicename: {msghead: {...}, msgreq: {...}}}. The class holds no
 * state, and every call builds new objects. A Bundle key that is absent gives null from getString,
 * and org.json's put drops the field for a null value, so missing inputs leave fields out rather
 * than sending them empty.
 */
package com.mirolio.pay.http;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mirolio.pay.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造不同的请求报文
 */
public class GetHeadMsg {
	
	
	/*公共  交易流水号 */
	public static JSONObject GetCommonOrderNoReqMsg(String ordernoList, String servicename, Bundle orderInfo,Context context) {

		// All three values come straight from the bundle; a missing key yields null, and the
		// matching put below then leaves that field out of the body.
		String outTradeNo=orderInfo.getString("outTradeNo");
		String TotalFee=orderInfo.getString("totalFee");
		String pointRate=orderInfo.getString("pointRate");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		// json starts as an empty object so that, if a put throws before getHead runs, the caller
		// gets {} rather than null.
		JSONObject json = new JSONObject();
		//商户ID
		String partnerid = "1234567890";

		// Every put sits inside one try, so a JSONException skips getHead and the method returns
		// the empty json made above.
		try {
			
			//第三方交易订单号
			jsonMsg.put("partner", partnerid);
			// The bundle's outTradeNo and totalFee are passed through unchanged; every other field
			// in this body except pointRate is a fixed literal.
			jsonMsg.put("outTradeNo", outTradeNo);
			jsonMsg.put("subject","milk");
			jsonMsg.put("body","商品描述");
			jsonMsg.put("buyerId", "46911"); // 自定义用户ID 
			jsonMsg.put("totalFee",TotalFee);
			jsonMsg.put("feeType", "1"); // 币种
			jsonMsg.put("spbillCreateIp", "2");
			jsonMsg.put("timeStart", ""); // 开始时间
			jsonMsg.put("timeExpire", ""); // 交易结束时间
			jsonMsg.put("attach","1"); // 附件数据
			jsonMsg.put("notifyUrl", "http://www.baidu.com");
			jsonMsg.put("deliveryaddr",""); // 送货地址
			jsonMsg.put("tradeMode", "0001");
			jsonMsg.put("orderFrom", "moble");
			jsonMsg.put("pointRate",pointRate);
			//二级商户
			jsonMsg.put("subpartner","1234567891");

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			// The exception is only printed; the caller cannot tell a failed build from a
			// successful one except by checking for an empty object.
			e.printStackTrace();
		}

		// This logs the full message, header included, and not just the service name as some later
		// builders do.
		Log.i("TAG", "本行易付流水号请求报文：" + json);

		
		// The result is the wrapped message from getHead, with the service name as its single
		// top-level key.
		return json;
	}
	
	
	/*测试  会员验证*/
	public static JSONObject GetcheckMemberAndBind(String servicename, Bundle orderInfo,Context context) {
		
		// Only these six bundle values vary; the other eight body fields are sent as empty
		// strings.
		String platTransNo = orderInfo.getString("platTransNo");
		String uuid = orderInfo.getString("uuid");
		String phoneNo = orderInfo.getString("phoneNo");
		String memberNo = orderInfo.getString("memberNo");
		String point_rate = orderInfo.getString("pointRate");
		String bindMemberNo = orderInfo.getString("bindMemberNo");
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
						
			// The bundle's platTransNo goes out under the key plateTransNo, as in the other member
			// builders; the card and payment builders use platTransNo instead.
			jsonMsg.put("plateTransNo", platTransNo);
			jsonMsg.put("uuid", uuid);
			jsonMsg.put("phoneNo", phoneNo);
			jsonMsg.put("memberNo", memberNo);
			jsonMsg.put("loginpass", "");
			jsonMsg.put("msgCode", "");
			jsonMsg.put("oprate", "");
			jsonMsg.put("payType", "");
			jsonMsg.put("paypass", "");
			jsonMsg.put("pointService", "");
			jsonMsg.put("seqToken", "");
			jsonMsg.put("seqid", "");
			// The wire key is point_rate with an underscore, read from the bundle key pointRate.
			jsonMsg.put("point_rate",point_rate);
			jsonMsg.put("bindMemberNo", bindMemberNo);

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The log line includes the whole message, member number and phone number among them.
		Log.i("TAG", "测试会员验证请求报文：" + json);

		
		return json;
	}
	
	
	/*注册新会员*/
	public static JSONObject GetregisterNewMember(String servicename, Bundle orderInfo,Context context) {
		
		String loginpass = orderInfo.getString("loginpass");  //登陆密码
		// checkMemberAndBind only chooses which bundle key supplies the phone number below; it is
		// not sent in the body.
		String checkMemberAndBind = orderInfo.getString("checkMemberAndBind");
		
		String phoneNo;
		// The constant is on the left, so a missing value (null) just fails the test. For example,
		// "9997" reads phoneNo, while "0001" or an absent key reads phone.
		if ("9997".equals(checkMemberAndBind)) {
			phoneNo = orderInfo.getString("phoneNo");
		}else {
			phoneNo = orderInfo.getString("phone");
		}
				
		String paypass = orderInfo.getString("paypass"); //支付密码
		String msgCode = orderInfo.getString("msgCode"); //验证码
		
		String platTransNo = orderInfo.getString("platTransNo"); //平台流水号---公共
		String seqToken = orderInfo.getString("seqToken");//本行认证令牌流水号
		String seqid = orderInfo.getString("seqid");
		String uuid = orderInfo.getString("uuid");
		String keyId  = orderInfo.getString("keyId");
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {		
			// loginpass is always sent empty here, whatever the bundle holds; only paypass carries
			// a password in this body.
			jsonMsg.put("loginpass", "");
			jsonMsg.put("paypass", paypass);
			jsonMsg.put("phoneNo", phoneNo);
			jsonMsg.put("plateTransNo", platTransNo);
			jsonMsg.put("msgCode", msgCode);
			jsonMsg.put("seqToken", seqToken);
			// payType, pointService and pwdtype are fixed to "0001", "0001" and "3"; pwdtype "3"
			// matches the RSA value in the code table described in GetCrossMemberCheck.
			jsonMsg.put("payType", "0001");
			jsonMsg.put("uuid", uuid);
			jsonMsg.put("pointService", "0001");
			jsonMsg.put("seqid", seqid);
			jsonMsg.put("pwdtype", "3");
			jsonMsg.put("keyId", keyId);

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Only the service name is logged, so the password fields of this body do not reach the
		// log.
		Log.i("TAG", "注册新会员：" + servicename);

		
		return json;
	}
	
	/*设置密码*/
	public static JSONObject GetupdateMemberInfo(String servicename, Bundle orderInfo,Context context) {
		
		String loginpass = orderInfo.getString("loginpass"); 
		String paypass = orderInfo.getString("paypass"); 
		String phoneNo = orderInfo.getString("phoneNo"); 
		String keyId  = orderInfo.getString("keyId");
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {		
			// Both passwords come from the bundle, unlike registration, which always blanks
			// loginpass.
			jsonMsg.put("loginpass", loginpass);
			jsonMsg.put("paypass", paypass);
			jsonMsg.put("phoneNo", phoneNo);
			jsonMsg.put("plateTransNo", "");
			jsonMsg.put("msgCode", "");
			jsonMsg.put("oprate", "");
			jsonMsg.put("payType", "");
			jsonMsg.put("uuid", "");
			jsonMsg.put("pointService", "");
			jsonMsg.put("seqToken", "");
			jsonMsg.put("seqid", "");
			jsonMsg.put("pwdtype", "3");
			// keyId travels with pwdtype "3" here, as in every builder that sends a password.
			jsonMsg.put("keyId", keyId);
			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "设置密码：" + servicename);

		
		return json;
	}

	
	
	/*校验登录密码*/
	public static JSONObject GetcheckLoginPwd(String servicename, Bundle orderInfo,Context context) {
		
		String loginpass = orderInfo.getString("loginpass"); //登陆密码
		
		String uuid = orderInfo.getString("uuid");
		String phoneNo = orderInfo.getString("phoneNo");
		String loginTag = orderInfo.getString("loginTag");
		
		String platTransNo = orderInfo.getString("platTransNo"); //平台流水号---公共
		
		String keyId  = orderInfo.getString("keyId");
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {		
			
			// One bundle value, loginpass, fills one of two fields. loginTag "1" puts it under
			// loginpass, and any other value, including a missing one, puts it under paypass.
			if ("1".equals(loginTag)){
				jsonMsg.put("loginpass", loginpass);//登陆密码
			}else {
				jsonMsg.put("paypass", loginpass);//支付密码
			}
			
			jsonMsg.put("plateTransNo", platTransNo);
			jsonMsg.put("phoneNo", phoneNo);
			jsonMsg.put("oprate", "");
			jsonMsg.put("uuid", uuid);
			// loginTag is also echoed in the body, so the server sees which field was filled.
			jsonMsg.put("loginTag", loginTag);
			jsonMsg.put("pwdtype", "3");
			jsonMsg.put("keyId", keyId);
			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "校验登录密码：" + servicename);

		
		return json;
	}
	
	/*测试  单笔流水查询*/
	public static JSONObject GetQurChargeTrans(String servicename, Bundle orderInfo,Context context) {
		
		// The bundle's platTransNo is sent as paytransno; systransno is always empty.
		String paytransno = orderInfo.getString("platTransNo");
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
						
			jsonMsg.put("paytransno", paytransno);
			jsonMsg.put("systransno", "");

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "测试单笔流水查询请求报文：" + json);

		
		return json;
	}
	/*获取密码因子请求报文*/
	public static JSONObject GetPasswordKeyReqMsg(String servicename,Bundle orderInfo,Context context) {
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			
			// The body holds only isLogin "0"; everything else this request needs comes from
			// getHead's header.
			jsonMsg.put("isLogin", "0");
			
			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "获取密码因子请求报文：" + json);
		return json;
	}

	/*本行快付用户信息认证请求报文*/
	public static JSONObject GetCheckCardReqMsg(String servicename,Bundle cardInfo,Context context) {
		
		String platTransNo  = cardInfo.getString("platTransNo");
		String seqToken = cardInfo.getString("seqToken");
		String seqid = cardInfo.getString("seqid");
		String msgCode = cardInfo.getString("msgCode");
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			// This builder, like the other card builders, sends the key as platTransNo and not as
			// plateTransNo.
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("payType", "0001"); 
			
			jsonMsg.put("seqToken", seqToken);
			jsonMsg.put("seqid", seqid);
			jsonMsg.put("msgCode", msgCode);
			jsonMsg.put("pointService", "0001");

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context, cardInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike most builders here, this one logs nothing.
		return json;
	}
	
 
	
	/*本行快付用户信息认证请求报文*/
	public static JSONObject GetSendCodeFlagReqMsg(String servicename,Bundle cardInfo,Context context) {

		String platTransNo  = cardInfo.getString("platTransNo");
		Log.i("TAG", "本行快付用户信息认证请求报文platTransNo："+platTransNo);
		String idCard = cardInfo.getString("idCard");       //身份证号码
		String phone  = cardInfo.getString("phone");
		// The card number is read from the bundle key bankno and sent as accountNo.
		String accountNo  = cardInfo.getString("bankno"); //银行卡号
		String name = cardInfo.getString("name");
		String reqWay = cardInfo.getString("reqWay");
		// cardtype and reqWay come from the caller here, whereas GetSendCodeReqMsg always sends
		// "0" for both.
		String cardtype = cardInfo.getString("cardType");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {

				
			jsonMsg.put("platTransNo", platTransNo);
			// token and memberNo are always empty strings in this variant.
			jsonMsg.put("token", "");
			jsonMsg.put("memberNo", "");
			jsonMsg.put("cardtype",cardtype);
			jsonMsg.put("reqWay",reqWay);

			//四要素信息
			jsonMsg.put("idCard", idCard);
			jsonMsg.put("phone", phone);
			jsonMsg.put("accountNo", accountNo);
			jsonMsg.put("name", name);
			
					

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,cardInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "本行快付用户信息认证请求报文："+servicename);
		return json;
	}
	
	/*本行快付用户信息认证请求报文*/
	public static JSONObject GetSendCodeReqMsg(String servicename,Bundle cardInfo,Context context) {

		// getInt returns 0 when buyerId is missing or not stored as an int, and the branch below
		// treats 0 as having no member.
		int memberNo  = cardInfo.getInt("buyerId");        //有Id，则传
		String platTransNo  = cardInfo.getString("platTransNo");
		Log.i("TAG", "本行快付用户信息认证请求报文platTransNo："+platTransNo);
		String idCard = cardInfo.getString("idCard");       //身份证号码
		String phone  = cardInfo.getString("phone");
		String accountNo  = cardInfo.getString("bankno"); //银行卡号
		String name = cardInfo.getString("name");
		// getBoolean returns false when loginFlag is absent.
		boolean loginFlag = cardInfo.getBoolean("loginFlag");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("token", "");


			// memberNo is "" when buyerId is 0 or loginFlag is true; otherwise it is sent as a
			// JSON number. For example, buyerId 46911 with loginFlag false gives 46911, and with
			// loginFlag true gives "".
			if (0 == memberNo || loginFlag) {
				jsonMsg.put("memberNo", "");                    //(会员id-支付)

			} else {
				jsonMsg.put("memberNo", memberNo);
			}
			// Both card type and request way are fixed to "0" in this builder.
			jsonMsg.put("cardtype","0");
			jsonMsg.put("reqWay","0");

			//四要素信息
			jsonMsg.put("idCard", idCard);
			jsonMsg.put("phone", phone);
			jsonMsg.put("accountNo", accountNo);
			jsonMsg.put("name", name);

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,cardInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "本行快付用户信息认证请求报文："+servicename);
		return json;
	}
	
	/*验证码重新获取请求报文*/
	public static JSONObject GetSendCodeAgainReqMsg(String servicename,Bundle cardInfo,Context context) {
		
		// A missing buyerId reads as 0.
		int memberNo  = cardInfo.getInt("buyerId");
		String platTransNo  = cardInfo.getString("platTransNo");
		Log.i("TAG", "重新获取验证码请求报文platTransNo："+platTransNo);
		String phone  = cardInfo.getString("phone");
		String accountNo  = cardInfo.getString("bankno"); //银行卡号
		String name = cardInfo.getString("name");
		String idCard = cardInfo.getString("idCard");       //身份证号码
		String operate = cardInfo.getString("operate");
		String reqWay  = cardInfo.getString("reqWay");
		String cardtype  = cardInfo.getString("cardType");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("token", "");
			// memberNo is always sent as a number here, 0 included, with no loginFlag test as in
			// GetSendCodeReqMsg.
			jsonMsg.put("memberNo", memberNo);
			jsonMsg.put("cardtype", cardtype);
			jsonMsg.put("reqWay",reqWay);

			//四要素信息
			jsonMsg.put("idCard", idCard);
			jsonMsg.put("phone", phone);
			jsonMsg.put("accountNo", accountNo);
			jsonMsg.put("name", name);
			
			// operate is the only field this builder adds beyond the four card details and the
			// routing fields.
			jsonMsg.put("operate", operate);

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,cardInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Log.i("TAG", "重新获取验证码请求报文："+servicename);
		return json;
	}
	
	/*账户金额和积分金额认证请求报文*/
	public static JSONObject GetByTransReqMsg(String servicename,Bundle orderInfo,Context context) {
		
		String platTransNo  = orderInfo.getString("platTransNo");
		Log.i("TAG", "账户积分余额认证请求报文platTransNo："+platTransNo);
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			
			// The transaction number goes out under transNo, a third spelling after platTransNo
			// and plateTransNo.
			jsonMsg.put("transNo", platTransNo);
			jsonMsg.put("balOrPoint", "3");  //1：积分 2：余额 3：余额+积分

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "账户积分余额认证请求报文："+json);
		return json;
	}
	
	/*账户余额支付认证请求报文*/
	public static JSONObject GetPlugPayReqMsg(String servicename,Bundle orderInfo,Context context) {
		
		String platTransNo  = orderInfo.getString("platTransNo");
		Log.i("TAG", "账户余额支付认证请求报文platTransNo："+platTransNo);
		String payservice = orderInfo.getString("payservice");
		String password = orderInfo.getString("payPassword");       //支付密码
		// payTotalPoint is passed through as a string; if it is missing, the field is left out of
		// the body.
		String payTotalPoint = orderInfo.getString("payTotalPoint");
		
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("pointService", "0001");
			jsonMsg.put("payTotalPoint",payTotalPoint);
			// The payment password is read from payPassword and sent under the plain key password.
			jsonMsg.put("password", password);

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "账户余额认证请求报文："+servicename);
		return json;
	}
	
	
	/*付款详情*/
	public static JSONObject GetPlugPayReq(String servicename,Bundle orderInfo,Context context) {
		
		String platTransNo  = orderInfo.getString("platTransNo");
		// buyerId defaults to 0 when absent and is sent below as a number.
		int memberNo  = orderInfo.getInt("buyerId");
		
		String payServiceType  = orderInfo.getString("payServiceType");       
		String password  = orderInfo.getString("payPassword");  
		
		String keyId  = orderInfo.getString("keyId");
		
		// All five fields start as empty strings, so a pay type that does not set one still sends
		// "" for it, not a missing key.
		String payType = "", cardNo = "", msgCode = "", isCheckMsgCode = "", payTotalPoint = "";

		// parseInt sits outside the try, so a null or non-numeric payServiceType throws
		// NumberFormatException, which is not caught here and reaches the caller.
		switch (Integer.parseInt(payServiceType)) {
        // 1:余额支付
		case 1:
			// A value of 1 fills the card and point fields and sets both isCheckMsgCode and
			// msgCode to "0". If cardNo or payTotalPoint is missing, getString returns null and
			// that field is then left out, not sent empty.
			cardNo = orderInfo.getString("cardNo");
			payTotalPoint = orderInfo.getString("payTotalPoint");
			isCheckMsgCode = "0";
			msgCode = "0";
			break;
        // 2:积分支付
		case 2:
			payTotalPoint = orderInfo.getString("payTotalPoint");
			break;
        // 4:快捷支付
		case 4:
			// A value of 4 sends the card number and payType "0001" but leaves payTotalPoint and
			// msgCode empty.
			cardNo = orderInfo.getString("cardNo");
			payType = "0001";
			isCheckMsgCode = "0";
			break;
        // 5:余额积分支付
		case 5:
			payTotalPoint = orderInfo.getString("payTotalPoint");
			break;
		// Any other number, 3 for example, leaves all five fields as empty strings.
		default:
			break;
		}
		
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			
			 // 支付流水
            jsonMsg.put("platTransNo", platTransNo);
            // 支付方式
            jsonMsg.put("pointService", "0001");
            // 积分总金额
            jsonMsg.put("payTotalPoint", payTotalPoint);
            // 支付密码
            jsonMsg.put("password", password);
            // 会员信息
            jsonMsg.put("buyerId", memberNo);
            // 快捷支付类型
            jsonMsg.put("payType", payType);
            // 关联支付的卡号
            jsonMsg.put("cardNo", cardNo);
            // 是否校验短息
            jsonMsg.put("isCheckMsgCode", isCheckMsgCode);
            // 短信验证
            jsonMsg.put("msgCode", msgCode);
            // pwdtype "3" and keyId are sent for every pay type, even ones that leave password
            // empty.
            jsonMsg.put("pwdtype", "3");
            jsonMsg.put("keyId", keyId);

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "付款详情 支付请求报文："+servicename);
		return json;
	}

	/*验证四要素信息请求报文*/
	public static JSONObject GetvalidateCardInfoReqMsg(String servicename,Bundle orderInfo,Context context) {
		
		int memberno  = orderInfo.getInt("buyerId");
		String name = orderInfo.getString("name");
		String accountno = orderInfo.getString("bankno");
		String idno = orderInfo.getString("idCard");
		String mobile = orderInfo.getString("phone");

		boolean loginFlag = orderInfo.getBoolean("loginFlag");
		// checkFlag decides the member number below; loginFlag has no effect on this body.
		boolean checkFlag = orderInfo.getBoolean("checkFlag");

		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		try {
            // With checkFlag true the buyerId goes out as a number, 0 when missing; with false,
            // memberno is "".
            if (checkFlag) {
                jsonMsg.put("memberno", memberno);
            } else {
                jsonMsg.put("memberno", "");
            }
			jsonMsg.put("name", name);
			jsonMsg.put("accountno", accountno);
			jsonMsg.put("idno", idno);
			jsonMsg.put("mobile",mobile);
			// The card type is fixed to "0" in this request.
			jsonMsg.put("cardtype","0");

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "验证四要素信息请求报文："+servicename);
		return json;
	}
	/*加挂银行卡请求报文*/
	public static JSONObject GetmemberAccReqMsg(String servicename,Bundle orderInfo,Context context) {
		
		int memberno  = orderInfo.getInt("buyerId");
		String name = orderInfo.getString("name");
		String accountno = orderInfo.getString("bankno");
		String idno = orderInfo.getString("idCard");
		String mobile = orderInfo.getString("phone");
		// The SMS code is read from the bundle key code, not msgCode, and sent as msgCode.
		String msgCode = orderInfo.getString("code");
		String seqid = orderInfo.getString("seqid");
		String seqToken = orderInfo.getString("seqToken");

		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
				
			// memberno is always the numeric buyerId here, 0 when absent, with no flag test.
			jsonMsg.put("memberno", memberno);
			jsonMsg.put("name", name);
			jsonMsg.put("accountno", accountno);
			jsonMsg.put("idno", idno);
			jsonMsg.put("mobile",mobile);
			jsonMsg.put("msgCode", msgCode);
			jsonMsg.put("seqid", seqid);
			jsonMsg.put("seqToken", seqToken);
			//加挂账户属性默认为0：储蓄卡
			jsonMsg.put("acctype", "0");
			//加挂卡类型默认为0：普通卡
			jsonMsg.put("cardtype", "0");
			//状态: 1挂起,异常账户  0 正常账户
			jsonMsg.put("status", "0");
			//跳过四要素验证,提供给快捷支付调用  0：需要重新验证四要素   1：跳过四要素验证
			jsonMsg.put("isquickpay", "1");
			//身份证类型  01:身份证
			jsonMsg.put("idtype", "01");

			//请求头中包含公共参数
			json = getHead(jsonMsg, servicename, context,orderInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "加挂银行卡请求报文："+servicename);
		return json;
	}
	
	
	/*测试 银联报文三维流水请求报文*/
	public static JSONObject GetUPPOrderNoReqMsg(String servicename, Bundle orderInfo,Context context) {
		
		// This builder and the next two send the same platTransNo field; each sets its own
		// pushType literal.
		String platTransNo = orderInfo.getString("platTransNo");
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
						
			jsonMsg.put("platTransNo", platTransNo);
			// The pushType literal selects the channel on the server side, and spbillCreateIp is
			// fixed to "2".
			jsonMsg.put("pushType", "LZ#0003");
			jsonMsg.put("spbillCreateIp", "2");

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "测试银联报文三维流水请求报文：" + json);

		
		return json;
	}
	
	
	/*微信支付认证请求报文*/
	public static JSONObject GetPushOrderReqMsg(String servicename, Bundle orderInfo,Context context) {
		
		String platTransNo = orderInfo.getString("platTransNo"); //平台流水号
		Log.i("TAG", "微信支付认证请求报文platTransNo："+platTransNo);
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
						
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("pushType", "LZ#0001");
			// The app id comes from the bundle key appId; if it is missing, the appid field is
			// omitted.
			jsonMsg.put("appid", orderInfo.getString("appId")); //微信支付分配的公众号ID
			jsonMsg.put("wctradeType", "APP");
			//微信支付参数
			jsonMsg.put("wcproductId", "");
			// wcproductId and wcopenid are always sent empty.
			jsonMsg.put("wcopenid", "");

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "微信支付认证请求报文：" + json);

		
		return json;
	}

	/*支付宝报文三维流水请求报文*/
	public static JSONObject GetAlipayOrderNoReqMsg(String servicename, Bundle orderInfo,Context context) {
		
		String platTransNo = orderInfo.getString("platTransNo"); //平台流水号
		
		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
						
			// Same shape as the UPP builder: platTransNo, a fixed pushType and spbillCreateIp "2".
			jsonMsg.put("platTransNo", platTransNo);
			jsonMsg.put("pushType", "LZ#0002");   //支付宝支付
			jsonMsg.put("spbillCreateIp", "2");

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "获取支付宝支付相关参数请求报文：" + json);

		
		return json;
	}
	
	//银联html页面请求报文
		public static JSONObject GetOpenAndConsumeRspMsg(String servicename, Bundle orderInfo,Context context) {
			String platTransNo = orderInfo.getString("platTransNo"); //平台流水号
			String accNo = orderInfo.getString("accNo");
			String totalFee = orderInfo.getString("totalFee");
			
			int memberNo = orderInfo.getInt("buyerId");
			
			//构造请求内容
			JSONObject jsonMsg = new JSONObject();
			JSONObject json = new JSONObject();

			try {
							
				// The transaction number is sent as orderId, and the account number is read from
				// accNo.
				jsonMsg.put("orderId", platTransNo);
				jsonMsg.put("accNo", accNo);
				// txnTime is taken at build time, in a separate GetNowDateTime call from the
				// header's trandatetime, so the two timestamps are not guaranteed to be equal.
				jsonMsg.put("txnTime", Utils.GetNowDateTime());
				jsonMsg.put("txnAmt", totalFee);
				
				// memberNo is the numeric buyerId, 0 when absent.
				jsonMsg.put("memberNo", memberNo);
				//请求头中包含公共参数
				json = getHead(jsonMsg,servicename,context,orderInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.i("TAG", "获取银联html页面请求报文：" + servicename);

			
			return json;
		}
		
		//银联无跳转支付消费请求报文
		public static JSONObject GetConsumeReqMsg(String servicename, Bundle orderInfo,Context context) {
			String platTransNo = orderInfo.getString("platTransNo"); //平台流水号
			// This builder reads the card number from cardNo, while the html builder above reads
			// accNo; both send it as accNo.
			String accNo = orderInfo.getString("cardNo");
			String totalFee = orderInfo.getString("totalFee");
			String smsCode = orderInfo.getString("smsCode");
			
			int memberNo = orderInfo.getInt("buyerId");
			String payPassword	= orderInfo.getString("payPassword");
			
			String keyId  = orderInfo.getString("keyId");
			
			//构造请求内容
			JSONObject jsonMsg = new JSONObject();
			JSONObject json = new JSONObject();

			try {
							
				jsonMsg.put("orderId", platTransNo);
				jsonMsg.put("accNo", accNo);
				jsonMsg.put("txnTime", Utils.GetNowDateTime());
				jsonMsg.put("txnAmt", totalFee);
				//短信验证码
				jsonMsg.put("smsCode", smsCode);
				jsonMsg.put("memberNo", memberNo);
				// The password goes out as payPassword, with pwdtype "3" and keyId alongside it as
				// in the other password builders.
				jsonMsg.put("payPassword", payPassword);
				//密码类型及密钥
				jsonMsg.put("pwdtype", "3");
				jsonMsg.put("keyId", keyId);
				
				//请求头中包含公共参数
				json = getHead(jsonMsg,servicename,context,orderInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.i("TAG", " 银联无跳支付消费请求报文：" + servicename);

			
			return json;
		}
		
		//银联无跳转查询交易状态请求报文
		public static JSONObject GetQueryTransStatusReqMsg(String servicename, Bundle orderInfo,Context context) {
			String platTransNo = orderInfo.getString("platTransNo"); //平台流水号
			
			//构造请求内容
			JSONObject jsonMsg = new JSONObject();
			JSONObject json = new JSONObject();

			try {
							
				// The status query uses the key plat_transno, with an underscore.
				jsonMsg.put("plat_transno", platTransNo);

				//请求头中包含公共参数
				json = getHead(jsonMsg,servicename,context,orderInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.i("TAG", " 银联无跳转查询交易状态请求报文：" + json);

			
			return json;
		}

	//银联无跳转查询开通状态请求报文
	public static JSONObject GetQueryOpenReqMsg(String servicename, Bundle orderInfo,Context context) {
		String accNo = orderInfo.getString("accNo");

		// buyerId becomes a numeric memberNo, 0 when missing.
		int memberNo = orderInfo.getInt("buyerId");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {

			jsonMsg.put("accNo", accNo);

			jsonMsg.put("memberNo", memberNo);
			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", " 银联无跳转查询开通状态请求报文：" + servicename);


		return json;
	}

	/**
	 * Builds a login check for a bound member. It maps buyerId to memberNo and userName to
	 * phoneNo, and sends a login password, while every other field is either a literal or an empty
	 * string.
	 */
	public static JSONObject GetCrossMemberCheck(String servicename, Bundle orderInfo,Context context) {

		//绑定会员号
		String bindMemberNo = orderInfo.getString("bindMemberNo");
		String platTransNo = orderInfo.getString("platTransNo");
		String loginpass = orderInfo.getString("loginpass");
        String userName = orderInfo.getString("userName");

		// buyerId is read as an int, so memberNo is sent as a number, 0 when absent.
		int buyerId = orderInfo.getInt("buyerId");

		String keyId  = orderInfo.getString("keyId");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {
            //绑定会员
            jsonMsg.put("bindMemberNo", bindMemberNo);
            //pwdtype 密码类型，0明文  1md5 3为RSA加密
            jsonMsg.put("pwdtype", "3");
            // keyId pairs with pwdtype "3", the RSA type in the table above.
            jsonMsg.put("keyId", keyId);
            //校验密码类型，0支付密码，1登陆密码，2快捷支付密码
            jsonMsg.put("loginTag", "1");
            //登陆密码
            jsonMsg.put("loginpass", loginpass);
            //会员账号
            jsonMsg.put("memberNo", buyerId);
            //短信校验码
            jsonMsg.put("msgCode", "");
            //操作代码  1:会员登陆    2：余额支付    3：积分支付
            jsonMsg.put("oprate", "1");
            //快捷支付类型,01申请验证码，02为确认支付
            jsonMsg.put("payType", "");
            //支付密码
            jsonMsg.put("paypass", "");
            //会员注册时输入的电话号
            jsonMsg.put("phoneNo", userName);
            //交易类型  0001表示唯一会员的转账记录
            jsonMsg.put("pointService", "");
            //积分比例
            jsonMsg.put("point_rate", "");
            //访问令牌
            jsonMsg.put("seqToken", "");
            //认证令牌流水号
            jsonMsg.put("seqid", "");
            //设备信息
            jsonMsg.put("uuid", "");
            // 平台流水号
            jsonMsg.put("plateTransNo", platTransNo);

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", " 融信通登录请求报文：" + servicename);


		return json;
	}


	//获取卡类型请求报文
	public static JSONObject CardInfoReqMsg(String servicename, Bundle orderInfo,Context context) {

		// Only the card number, from bankno, goes into this body as accountNo.
		String accountNo = orderInfo.getString("bankno");

		//构造请求内容
		JSONObject jsonMsg = new JSONObject();
		JSONObject json = new JSONObject();

		try {

			jsonMsg.put("accountNo", accountNo);

			//请求头中包含公共参数
			json = getHead(jsonMsg,servicename,context,orderInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("TAG", " 卡类型识别 请求报文：" + servicename);


		return json;
	}

	/*公共数据的头部*/
	public static JSONObject getHead(JSONObject jsonmsg, String servicename, Context context, Bundle orderinfo) {

		String partner = orderinfo.getString("partner");
		String tranchannel = orderinfo.getString("tranchannel");

		// Three objects are built: the header, a model that holds the header and the body, and the
		// outer object keyed by the service name.
		JSONObject headmsg = new JSONObject();   //请求头
		JSONObject reqmodel = new JSONObject();  //请求头和请求体
		JSONObject senddata = new JSONObject();  //要发送的data完整报文
		
		try {
			// The timestamp is taken on each call, so two messages built for the same bundle
			// differ in this field.
			headmsg.put("trandatetime", Utils.GetNowDateTime());
			headmsg.put("servicename", servicename);
			headmsg.put("version", "1.0");
			// tranchannel is always sent as "0", even when the bundle holds a tranchannel value.
			headmsg.put("tranchannel", "0");
			headmsg.put("custNo", "12038093");
			headmsg.put("authcode","1234567890");
			headmsg.put("devno","android");
			// reqsn and signData are filled by two separate getReqsn calls rather than by reusing
			// one value.
			headmsg.put("reqsn", Utils.getReqsn());
			// reqsn, signData and the transaction time are the only header values computed per call.
			// Every other header field is a fixed literal, whatever the caller's bundle contains.
			headmsg.put("signData",Utils.getReqsn());
			// The body passed in by the builder is placed under msgreq, beside msghead.
			reqmodel.put("msghead",headmsg);
			reqmodel.put("msgreq", jsonmsg);
			
			// The service name becomes the single top-level key. For example, a servicename of "X"
			// gives {"X": {"msghead": ..., "msgreq": ...}}.
			senddata.put(servicename, reqmodel);
		} catch (JSONException e) {
			// On failure the partly built senddata is returned; it is still empty unless the final
			// put succeeded.
			e.printStackTrace();
		}
		
		return senddata;
	}

}
