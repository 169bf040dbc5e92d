/*
 * Checks the member and card binding with the payment server and turns the reply into the extras
 * that open the cashier screen. The constructor shows a progress dialog and posts an encrypted
 * request built from the caller's Bundle. The response callback passes the reply or error to
 * mHandler as message 0 or 153. cmabMsg decrypts the reply and branches on retcode: some codes
 * report failure through the static PayCashierDeskActivity.mCallback, and the others call
 * getServiceMethod. getServiceMethod reads the enabled payment channels, copies order and card
 * data into the same Bundle through getQurChargeTrans and parseJSON, and starts
 * PayCashierDeskActivity with it.
 */
package com.mirolio.pay.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.mirolio.pay.activity.PayCashierDeskActivity;
import com.mirolio.pay.common.Common;
import com.mirolio.pay.dncryp.UXUNMSGEncrypt;
import com.mirolio.pay.entity.BankCardEntity;
import com.mirolio.pay.http.GetHeadMsg;
import com.mirolio.pay.http.OKManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance sends one request from its constructor, and its fields hold values parsed from
 * that one reply.
 */
public class CheckMember {
	
	protected static final String TAG = CheckMember.class.getSimpleName();
	
	/**
	 * This is the caller's Bundle. It is changed in place with every parsed value and then becomes
	 * the intent extras, so the caller's object changes too.
	 */
	private Bundle bundle ;
	
	private JSONObject memberaccObj;
	private Activity activity;
	/**
	 * Holds the cards accepted by parseJSON, in reply order. It is published as Common.list only
	 * when the reply has totalrecs.
	 */
	private ArrayList<BankCardEntity> list;
	
	private String payServiceNo;
	private String retPhoneNo;
	private String pointRate;
	private String totalFee;
	private String outTradeNo;
	private String pointAvailable;
	private String balanceAvailable;
	private String isGroupPay;
	private String flag;
	private String isBalance;
	private String bankName;
	private String cardName;
	private String mobilePhone;
	private String cardNo;
	private String bodyStr;
	private String cardType;
	private String platTransNo;
	private String mobile ;

	/**
	 * These channel switches are set by judgePayWay from payServiceNo. unionFleg also decides in
	 * parseJSON whether cards with acctype 1 are kept.
	 */
	private boolean balanceFleg,cardFleg,unionPayFleg,alipayFleg,wechatFleg,unionFleg,integralFleg;
	
	/**
	 * Stays false unless a branch of cmabMsg sets it. It is written to bundle under touristFlag.
	 */
	private boolean touristFlag;
	

	public CheckMember(Activity activity,Bundle bundle) {
		this.bundle = bundle;
		this.activity = activity;
		list = new ArrayList<BankCardEntity>();
		
		// The dialog stays up until cmabMsg parses the reply or the 153 branch of mHandler runs.
		DownLoadDialog.showMyProgressDialog(activity,"示例支付");
		
		// The request body is built from the caller's bundle under the root key memberBindReqMsg.
		String entity = GetHeadMsg.GetcheckMemberAndBind("memberBindReqMsg", bundle,activity).toString();
		try {
			// The body is encrypted with Common.CHECKMEMBERANDBIND, and cmabMsg decrypts the reply
			// with the same UXUNMSGEncrypt instance. The callback only posts Messages, so dialogs
			// and parsing run on the thread that owns mHandler.
			OKManager.getInstance().sendStringByPostMethod(UXUNMSGEncrypt.getInstance().encrypt(
					entity, Common.CHECKMEMBERANDBIND),0, new OKManager.ResponseCallback() {
				public void onResponse(Object obj) {
					Message message = new Message();
					message.what = 0;
					message.obj = obj;
					mHandler.sendMessage(message);
				}
				public void onResponseError(String error) {
					LOG.d(""+TAG+" -- onfailure====解析会员验证返回报文",
							error);	
					Message message = new Message();
					message.what = 153;
					message.obj = error;
					mHandler.sendMessage(message);	
				}
			});
		} catch (Exception e) {
			// If encryption or sending throws here, the exception is only printed and no message
			// ever reaches mHandler.
			e.printStackTrace();
		}

	}

	/**
	 * Field initializers run before the constructor body, so mHandler exists before the request is
	 * posted. The no-argument Handler binds to the Looper of the thread that constructs
	 * CheckMember.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Object jsonObject = msg.obj;
				try {
					// decrypt takes a JSONObject, so the raw reply is wrapped first. A reply that
					// is not JSON is only printed, and the dialog stays up.
					cmabMsg(new JSONObject(jsonObject.toString()));
				
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			case 153:
				String error = (String) msg.obj;
				// The error text is not shown; the user always sees the same fixed message.
				if(activity != null){
					Utils.pwdErrorDialog(activity, "请求服务器失败！");
					DownLoadDialog.dismissProgressDialog();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Decrypts the reply, reads memberBindRspMsg.msgrsp and dispatches on retcode. If
	 * memberBindRspMsg, msgrsp, retcode or retshow is missing, a JSONException is thrown. The same
	 * happens for any required key read inside getServiceMethod, and every such exception ends in
	 * the catch at the bottom.
	 */
	private void cmabMsg(JSONObject jsonObject) {

		String decryptedStr = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
		// 应答含卡信息，只记录长度
		LOG.i(""+TAG+" -- onSuccess====会员验证返回报文", "length=" + decryptedStr.length());
		if (!TextUtils.isEmpty(decryptedStr)) {
			try {
				JSONObject object = new JSONObject(decryptedStr);
				// The progress dialog is dismissed once the decrypted text parses as JSON. An
				// empty reply leaves the dialog showing; a parse error dismisses it below.
				DownLoadDialog.dismissProgressDialog();
				JSONObject msgrspObj = object.getJSONObject("memberBindRspMsg").
						getJSONObject("msgrsp");			
				String retcode = msgrspObj.getString("retcode");
				String retshow = msgrspObj.getString("retshow");
				
				// countStr always gets the raw retcode, whichever branch follows.
				bundle.putString("countStr", retcode);
				
				// The branches differ in three ways: the touristFlag value, whether
				// checkMemberAndBind is stored, and pSFlag. For example, 9600 sets touristFlag
				// false and stores no checkMemberAndBind. 5200 does the same but also passes
				// pSFlag true, so the order fields are read straight from msgrsp.
				if("0000".equals(retcode) || "0398".equals(retcode)){
					touristFlag = true;

					bundle.putString("checkMemberAndBind", retcode);
					bundle.putBoolean("touristFlag", touristFlag);
					
					getServiceMethod(msgrspObj,false);
					
				} else if("0001".equals(retcode)){
					Utils.pwdErrorDialog(activity, retshow);	
					PayCashierDeskActivity.mCallback.payResult("fail");	
				} else if("0002".equals(retcode) ||
						  "2441".equals(retcode) ||
						  "0392".equals(retcode) ||
						  "3808".equals(retcode) ||
						  "3809".equals(retcode) ||
						  "9990".equals(retcode) ||
						  "9111".equals(retcode) || 
						  "9999".equals(retcode)) {
					Utils.pwdErrorDialog(activity, retshow);		
					PayCashierDeskActivity.mCallback.payResult("fail");	
				} else if("9996".equals(retcode) ||
						  "9995".equals(retcode) ||
						  "9994".equals(retcode)) {     	
					touristFlag = true;	
					
					bundle.putString("checkMemberAndBind", retcode);
					bundle.putBoolean("touristFlag", touristFlag);

					getServiceMethod(msgrspObj,false);
				}  else if("9998".equals(retcode) ||
						   "9600".equals(retcode) ||
						   "0397".equals(retcode)) {	
					// These codes leave checkMemberAndBind alone, so the cashier gets whatever the
					// caller's bundle already held under that key.
					touristFlag = false;	
					
					bundle.putBoolean("touristFlag", touristFlag);

					getServiceMethod(msgrspObj,false);
					
				}else if("9997".equals(retcode)) {
					touristFlag = true;
					
					bundle.putString("checkMemberAndBind", retcode);
					bundle.putBoolean("touristFlag", touristFlag);

					getServiceMethod(msgrspObj,false);
					
				} else if("9100".equals(retcode) ||
						  "9200".equals(retcode) ||
						  "9300".equals(retcode)) {
					touristFlag = true;	
					bundle.putString("checkMemberAndBind", retcode);
					bundle.putBoolean("touristFlag", touristFlag);
					
					getServiceMethod(msgrspObj,false);				
					
				} else if("0395".equals(retcode) ||
						  "0399".equals(retcode)) {
					touristFlag = true;	

					bundle.putString("checkMemberAndBind", retcode);
					bundle.putBoolean("touristFlag", touristFlag);
					
					getServiceMethod(msgrspObj,false);		
				} else if("5200".equals(retcode)) {
					touristFlag = false;	
					
					bundle.putBoolean("touristFlag", touristFlag);
					
					getServiceMethod(msgrspObj,true);		
				
				}else if("9011".equals(retcode)) {
					Utils.pwdErrorDialog(activity, retshow);
					PayCashierDeskActivity.mCallback.payResult("fail");	
					
				} else{
					Utils.pwdErrorDialog(activity, retshow);
					PayCashierDeskActivity.mCallback.payResult("fail");	
				
				}
				// For success branches this runs after getServiceMethod has already started the
				// activity. For failure branches it writes the current touristFlag, which is still
				// false there unless something set it earlier on this instance.
				bundle.putBoolean("touristFlag", touristFlag);
				
			} catch (JSONException e) {
				e.printStackTrace();
				// The dialog is dismissed here as well, because the exception may come before the
				// dismissal above.
				DownLoadDialog.dismissProgressDialog();
				PayCashierDeskActivity.mCallback.payResult("fail");
			}
		}
	}

	/**
	 * 
	 * @param msgrspObj
	 * @param pSFlag   true: 直接从应答取金额、订单号和商品描述； false：调用 getQurChargeTrans 解析
	 * @throws JSONException
	 */
	private void getServiceMethod(JSONObject msgrspObj,boolean pSFlag) throws JSONException {
		// If payserviceNo is absent or JSON null, no channel is enabled. This branch shows a
		// dialog and reports fail without opening the cashier.
		if (!msgrspObj.isNull("payserviceNo")) {
			payServiceNo = msgrspObj.getString("payserviceNo");
			if (!msgrspObj.isNull("retPhoneNo")) {
				retPhoneNo = msgrspObj.getString("retPhoneNo");
			}

			if (!msgrspObj.isNull("pointRate")) {
				pointRate = msgrspObj.getString("pointRate");
				
				bundle.putString("pointRate", pointRate);
			}
			
			// phoneNo is written even when retPhoneNo was absent, and then the value is null.
			bundle.putString("phoneNo", retPhoneNo);
			bundle.putString("payServiceNo", payServiceNo);
			
			if (pSFlag) {
				// These locals shadow the fields of the same names. A missing key throws, which
				// sends cmabMsg into its failure catch.
				String totalFee = msgrspObj.getString("total_fee");		
				String outTradeNo = msgrspObj.getString("out_trade_no");	
				String bodyStr = msgrspObj.getString("body");
				
				bundle.putString("totalFee", totalFee);
				bundle.putString("outTradeNo", outTradeNo);
				bundle.putString("bodyStr", bodyStr);
			}	
			
			Log.i("info", "==补填前："+ "===payServiceNo===" + payServiceNo);
			// Values shorter than 17 characters are padded with 0 up to 20, so judgePayWay can
			// read index 15. For example, a 6-character value gets 14 zeros, and each padded
			// position reads as a disabled channel. Values of 17 to 19 characters are left as they
			// are, which is still long enough.
			if (payServiceNo.length() < 17) {
				for (int i = payServiceNo.length(); i < 20; i++) {
					payServiceNo += "0";
				}
				Log.i("info", "==补填后："+ "===payServiceNo===" + payServiceNo);
			}
			
			// This must run before getQurChargeTrans, because parseJSON filters cards by
			// unionFleg.
			judgePayWay(payServiceNo);
	
			if (!pSFlag) {	
				getQurChargeTrans(msgrspObj);
			}
			
			Intent intent = new Intent();
			intent.setClass(activity, PayCashierDeskActivity.class);
			platTransNo = bundle.getString("platTransNo");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		
		} else {		
			Utils.pwdErrorDialog(activity, "该商户不支持任何支付方式！");
			PayCashierDeskActivity.mCallback.payResult("fail");	
			
		}
	}
	
	/**
	 * 判断支付方式是否开启
	 * @param cFlag
	 */
	private void judgePayWay(String cFlag) {

		// Each channel is one character position, and only the character 1 turns it on. In
		// 11000100000100110000, positions 0, 1, 5, 11, 14 and 15 are 1, so all six flags become
		// true. A value such as 100000 turns on only the balance flag.
		if("1".equals(cFlag.charAt(0)+"")){//余额
			
			balanceFleg = true;
			
		}else{
			
			balanceFleg = false;	
		}
		if("1".equals(cFlag.charAt(1)+"")){//银行卡
			
			cardFleg = true;
			
		}else{
			
			cardFleg = false;	
		}
		if("1".equals(cFlag.charAt(5)+"")){//银联
			
			unionPayFleg = true;
			
		}else{
			
			unionPayFleg = false;	
		}		
		if("1".equals(cFlag.charAt(11)+"")){//微信
			
			wechatFleg = true;
			
		}else{
			
			wechatFleg = false;	
		}		
		if("1".equals(cFlag.charAt(14)+"")){//银行卡快捷 
			
			unionFleg = true;
			
		}else{
			
			unionFleg = false;	
		}	
		if("1".equals(cFlag.charAt(15)+"")){//支付宝
			
			alipayFleg = true;
			
		}else{
			
			alipayFleg = false;	
		}	
		// Only these six flags go into the bundle; all other positions are ignored.
		bundle.putBoolean("balanceFleg", balanceFleg);
		bundle.putBoolean("cardFleg", cardFleg);
		bundle.putBoolean("unionPayFleg", unionPayFleg);
		bundle.putBoolean("wechatFleg", wechatFleg);
		bundle.putBoolean("unionFleg", unionFleg);
		bundle.putBoolean("alipayFleg", alipayFleg);
	}

	/**
	 * Fills in order, balance and card details from msgrsp. The catch here swallows JSONException,
	 * so a missing required key stops the filling at that point. getServiceMethod still opens the
	 * cashier with whatever was already stored.
	 */
	protected void getQurChargeTrans(JSONObject msgrspObj) {
		try{
			totalFee = msgrspObj.getString("total_fee");		
			outTradeNo = msgrspObj.getString("out_trade_no");		
			if (!msgrspObj.isNull("pointAvailable")) {
				pointAvailable = msgrspObj.getString("pointAvailable");
			}		
			if (!msgrspObj.isNull("balanceAvailable")) {
				balanceAvailable = msgrspObj.getString("balanceAvailable");
			}		
			if (!msgrspObj.isNull("isGroupPay")) {
				isGroupPay = msgrspObj.getString("isGroupPay");			 
			}
			
			if (!msgrspObj.isNull("flag")) {
				flag = msgrspObj.getString("flag");			 
			}
			
			if (!msgrspObj.isNull("isBalance")) {
				isBalance = msgrspObj.getString("isBalance");			 
			}
			
			bodyStr = msgrspObj.getString("body");	
			
			// buyerId is 0 when memberNo is absent.
			if (!msgrspObj.isNull("memberNo")) {
				int memberno = msgrspObj.getInt("memberNo");
				bundle.putInt("buyerId", memberno);			 
			}else{
				bundle.putInt("buyerId", 0);
			}
			
			// Optional values that were absent are stored as null.
			bundle.putString("isGroupPay", isGroupPay);	
			bundle.putString("totalFee", totalFee);
			bundle.putString("outTradeNo", outTradeNo);
			bundle.putString("pointAvailable", pointAvailable);
			bundle.putString("balanceAvailable", balanceAvailable);
			bundle.putString("flag", flag);
			bundle.putString("isBalance", isBalance);
			bundle.putString("bodyStr", bodyStr);
			
			// Member and card data are read only when totalrecs is present. Otherwise Common.list
			// is not assigned here.
			if(!msgrspObj.isNull("totalrecs")){
				
				String totalrecs = msgrspObj.getString("totalrecs");
				
				String memberName ="";
				if(!msgrspObj.isNull("memberName")){
					memberName = msgrspObj.getString("memberName");	
				}
				
				bundle.putString("memberName", memberName);
				String idNo = "";
				boolean checkFlag =false;
				
				if(!msgrspObj.isNull("idNo")){
					idNo = msgrspObj.getString("idNo");
					checkFlag  = true;
				} 

				bundle.putString("idNo", idNo);
				bundle.putBoolean("checkFlag", checkFlag); //是否有身份证号
				String phoneNom = "";
				if(!msgrspObj.isNull("phoneNo")){
					phoneNom = msgrspObj.getString("phoneNo");
				} 
				bundle.putString("phoneNom", phoneNom);
				
				// When isBalance is 1, cardNo and bankName become required, and a missing one
				// throws into the catch.
				if("1".equals(isBalance)){  //取应答中的卡信息
					
					cardNo = msgrspObj.getString("cardNo");
					bankName = msgrspObj.getString("bankName");
					if(!msgrspObj.isNull("cardName")){
						cardName = msgrspObj.getString("cardName");
					} 
					
					if(!msgrspObj.isNull("cardType")){
						cardType = msgrspObj.getString("cardType");
					} 
					if(!msgrspObj.isNull("mobilePhone")){
						mobilePhone = msgrspObj.getString("mobilePhone");
					} else {
						// This overrides the flag value stored above, because it runs later.
						bundle.putString("flag", "1");  //手机号为空
					}
					
					bundle.putString("cardNo", cardNo);
					bundle.putString("bankName", bankName);
					bundle.putString("cardName", cardName);
					bundle.putString("cardType", cardType);
					bundle.putString("mobilePhone", mobilePhone);
				}
				
				// A totalrecs of 1 means memberBankInfoList is a single object, and any other
				// non-zero value means an array. A value of 0 adds no cards.
				if(!"0".equals(totalrecs)){					
					if("1".equals(totalrecs)) { //一张卡
						
						JSONObject strObj = msgrspObj.getJSONObject("memberAccList").
								getJSONObject("memberBankInfoList");
						
						parseJSON(strObj);
						
					} else { //多张卡数组
					
						JSONArray acclist = msgrspObj.getJSONObject("memberAccList").
								getJSONArray("memberBankInfoList");
				
						for (int i = 0; i < acclist.length(); i++) {
							JSONObject strObj = acclist.getJSONObject(i);
							
							parseJSON(strObj);
						}
					}
					
				} 														
				// The static Common.list now refers to this instance's list, including every card
				// added during this call.
				Common.list = list;				
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析银行卡信息
	 * @param strObj 结构体
	 */
	protected void parseJSON(JSONObject strObj) {
		// Builds one BankCardEntity from a memberBankInfoList entry and appends it to list. If
		// memberAccRes or a required key is missing, the exception is caught here, so only that
		// card is skipped and the loop in getQurChargeTrans goes on.
		try {
			String cardName = "";
			String expired = "";
			String cvn2 = "";
			BankCardEntity entity = new BankCardEntity();
			if(!strObj.isNull("bankName")){
				 bankName = strObj.getString("bankName");
			} else {
				// A fixed placeholder name is used when the entry has no bankName.
				bankName = "**银行";
			}
			if(!strObj.isNull("cardName")){
				 cardName = strObj.getString("cardName");
			} 

			memberaccObj = strObj.getJSONObject("memberAccRes");
			String cardtype = memberaccObj.getString("cardtype");
			int seqid = memberaccObj.getInt("seqid");	
			
			if(!memberaccObj.isNull("expired")){
				expired = memberaccObj.getString("expired");	
			}
			String isdefault = memberaccObj.getString("isdefault");
			String status = memberaccObj.getString("status");
			String idtype = memberaccObj.getString("idtype");
			int memberno = memberaccObj.getInt("memberno");
			String isquickpay = memberaccObj.getString("isquickpay");
			String openbankno = memberaccObj.getString("openbankno");
			String accountno = memberaccObj.getString("accountno");
			if(!memberaccObj.isNull("cvn2")){
				cvn2 = memberaccObj.getString("cvn2");	
			}
			if(!memberaccObj.isNull("mobile")){
				mobile = memberaccObj.getString("mobile");
			}
			String bankcode = memberaccObj.getString("bankcode");
			String acctype = memberaccObj.getString("acctype");		
			
			// unionFleg comes from position 14 of payServiceNo through judgePayWay. A filtered
			// card returns before anything is added to list.
			if (!unionFleg) { //银行卡不支持快捷
				if("1".equals(acctype)){ //过滤掉 acctype 为 1 的卡
					return;
				}			
			}
			
			entity.setCardName(cardName);		
			entity.setBankName(bankName);			
			entity.setCardtype(cardtype);
			entity.setSeqid(seqid);
			entity.setExpired(expired);
			entity.setIsdefault(isdefault);
			entity.setStatus(status);
			entity.setIdtype(idtype);
			entity.setMemberno(memberno);
			entity.setIsquickpay(isquickpay);
			entity.setOpenbankno(openbankno);
			entity.setAccountno(accountno);
			entity.setCvn2(cvn2);
			entity.setBankcode(bankcode);
			entity.setAcctype(acctype);			
			entity.setMobile(mobile);
			list.add(entity);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

}
