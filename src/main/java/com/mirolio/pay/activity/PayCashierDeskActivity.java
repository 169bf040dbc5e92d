/*
 * A cashier screen that reads order and payment-option data from the launching Intent's extras,
 * shows the order number and amount, and shows or hides the UnionPay, WeChat and Alipay rows by
 * boolean flags. Tapping a row sets selectedPayWay and redraws the radio images, and the pay
 * button then posts an encrypted request through OKManager for the chosen channel. Each reply or
 * error is posted to mHandler, which runs on the main thread, decrypts the reply and hands the
 * channel data to the matching SDK. Results come back through the Alipay worker thread's message
 * or through onActivityResult, and reach the caller through the static mCallback, which must be
 * assigned before any result arrives.
 */
package com.mirolio.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.mirolio.pay.common.Common;
import com.mirolio.pay.dncryp.MD5;
import com.mirolio.pay.dncryp.UXUNMSGEncrypt;
import com.mirolio.pay.http.GetHeadMsg;
import com.mirolio.pay.http.OKManager;
import com.mirolio.pay.util.DownLoadDialog;
import com.mirolio.pay.util.LOG;
import com.mirolio.pay.util.PayResultCallback;
import com.mirolio.pay.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: PayCashierDeskActivity
 * @Description: 收银台类（收银台实现微信支付、支付宝支付、银联移动支付）
 */
public class PayCashierDeskActivity extends Activity 
{	 
	
	
	 /**
	  * Message code for the Alipay worker thread's result; mHandler also handles 0 for server
	  * replies and 153 for request errors, so this value must stay distinct from both.
	  */
	 private static final int SDK_PAY_FLAG = 1;
	 private String TAG = PayCashierDeskActivity.class.getSimpleName();
	 /**
	  * Holds the launch extras and also serves as shared state: the request builders read it,
	  * onCreate may rewrite "flag" in it, and weXinMsg stores MCH_ID, APP_ID, SW, API_KEY and
	  * prepayId in it for genPayReq to read.
	  */
	 private Bundle bundle;
	 // 金额、流水号等
	 private String totalFee, outTradeNo, bodyStr, countStr;
	 private String modeType;

	
	 private String platTransNo;
	 private String pointRate;
	 private String cardType;// 卡类型
	 private String bankName;
	 private String phoneNo;// 绑定的手机号
	 private String retPhoneNo;
	 private String payServiceNo;// 支付方式标识码
	 private String pointAvailable;// 可用积分(C端)
	 private String balanceAvailable;// 可用余额(C端)
	 /******** checkMemberAndBind *************/
     private String checkMemberAndBind;
     private String isBalance;// 是否可使用储值卡支付：1可以 0不可以
     private String cardNo;
 	/******** checkMemberAndBind *************/
 	// 支付方式：balance余额、card卡、integral积分、wechat微信、
     private String[] payTypeArray;
     /**
      * Read from the extras in onCreate; balanceFleg and cardFleg feed the flag override there,
      * and the UnionPay, WeChat and Alipay flags drive setways.
      */
     private boolean balanceFleg;  //余额
     private boolean cardFleg; //银联、支付宝、微信
     private boolean unionPayFleg; //银联
     private boolean integralFleg; // 积分
     private boolean wechatFleg; //微信
     private boolean alipayFleg; //支付宝
     /*************************************/
	 private String uuid; // 游客支付生成的Key;
	 private TextView oderTv,paySunTv;
	 // 选支付方式相对布局
	 private int selectedPayWay = 2;// 模拟单选按钮
	 private RelativeLayout unionpayRl,wechatRl,lzbankRl,alipayRl;
	 private ImageView unionpayIv,wechatIv,lzbankIv,alipayIv;	
	 
	 private Button payBtn;// 点击付款按钮
	 private TextView titletv;// app默认title
	 private int[] waySum = {0,0,0};
	 /**
	  * Set by uPPayMsg after a successful reply; once it is non-empty, affirmPzy passes it
	  * straight to UPPay instead of asking the server again.
	  */
	 private String pushno;// 推送过来的商户订单号(银联)
	 /**
	  * Filled by genPayReq and sent by sendPayReq.
	  */
	 private PayReq req;
	 /**
	  * Created during field initialisation with the activity as context; onCreate registers it
	  * with the "appId" extra, and sendPayReq registers it again with the APP_ID from the server
	  * before sending.
	  */
	 final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	 /**
	  * Collects the signing string and the resulting signature as text in genAppSign and
	  * genPayReq.
	  */
	 private StringBuffer sb;
	 int tag1;
	 /**
	  * Read from the extras; a non-zero value makes onCreate dismiss the progress dialog and
	  * re-read the display fields.
	  */
	 private int resultCode = 0;
	 private String flag = "";
	 private boolean touristFlag = false;
	 /**
	  * The OKManager singleton that carries all three order requests; onPause closes its call.
	  */
	 private OKManager manager = null;
		
    /***************** 支付宝(Start) ***********************/
	 public static PayResultCallback mCallback;
	 //支付宝返回结果
	 @SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			// Created with the no-argument constructor while the activity is being constructed, so
			// it is bound to the main thread's Looper; OkManager callbacks and the Alipay thread
			// reach the UI only through it.
			@SuppressWarnings("unused")
			@Override
			public void handleMessage(Message msg) {
				// what 0 carries a server reply whose arg1 picks the channel (0 WeChat, 1 Alipay,
				// 2 UnionPay), SDK_PAY_FLAG carries the Alipay SDK result, and 153 carries an
				// error string.
				switch (msg.what) {										
				case 0:{
					// The reply object is turned back into text and parsed again; a JSONException
					// is printed and the message is dropped.
					Object jsonObject = msg.obj;
					int tagcode = msg.arg1;
					if(tagcode == 0){//微信
						try {
							weXinMsg(new JSONObject(jsonObject.toString()));
						} catch (JSONException e) {	e.printStackTrace();}	
						break;
					}else if(tagcode == 1){//支付宝
						try {
							alPayMsg(new JSONObject(jsonObject.toString()));
						} catch (JSONException e) {	e.printStackTrace();}	
						break;
					}else if(tagcode == 2){//银联
						try {
							uPPayMsg(new JSONObject(jsonObject.toString()));
						} catch (JSONException e) {	e.printStackTrace();}
					}
					break;
				}
				case SDK_PAY_FLAG: {
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					PayResult payResult = new PayResult((String) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					String payMentType = "";
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						payMentType = "success";
					} else if (TextUtils.equals(resultStatus, "8000")) {
						payMentType = "bing";
					} else {
						payMentType = "fail";
					}
					// The callback runs before finish(), so the caller learns the result even
					// though the screen closes.
					mCallback.payResult(payMentType);
					finish();
					break;
				}
				// Error path shared by all three request methods: it closes the progress dialog
				// that affirmPzy opened and shows the server's error text.
				case 153: {
					DownLoadDialog.dismissProgressDialog();
					Utils.ToastCenter(getApplicationContext(), (String) msg.obj);
					break;
				}
				default:
					break;
				}
			}
		};
	/***************** 支付宝(END) ***********************/	

	 @Override
		protected void onCreate(Bundle savedInstanceState) 
	 {
			super.onCreate(savedInstanceState);

			// 设置Content视图
			setContentView(MResource.getIdByName(getApplicationContext(), "layout","pay_activity_cashier_desk_pay"));

			// 将当前Activity存入Application的Activity集合中，以便结束Activity
			Utils.addActivity(this);
			//获得HttpManager
			manager = OKManager.getInstance();
			
			/****支付宝下面和微信等操作****/
			req = new PayReq();
			sb = new StringBuffer();
			/*****************/
			bundle = new Bundle();
			// The activity expects the launching Intent to carry extras; the calls below
			// dereference bundle without a null check.
			bundle = getIntent().getExtras();	
			//客户端初始化注册想关支付参数
			msgApi.registerApp(bundle.getString("appId"));
			// 0.uuid
			uuid = bundle.getString("uuid");
			
			// 1.获取绑定的手机号
			phoneNo = bundle.getString("phoneNo");
			// 2.获取支付方式标识码
			modeType = bundle.getString("modeType");
			//游客支付
			touristFlag = bundle.getBoolean("touristFlag");
			// 3.获取商户订单号outTradeNo（自己产生的）
			outTradeNo = bundle.getString("outTradeNo");
			// 4.获取总金额 totalFee
			totalFee = bundle.getString("totalFee");			

			// The comment's meaning of "0" and "1" holds only for the value as passed in; the
			// isBalance checks below can force it to "1".
			flag = bundle.getString("flag");// 0 会员支付 1游客支付
			isBalance = bundle.getString("isBalance");
			checkMemberAndBind = bundle.getString("checkMemberAndBind");
			countStr = bundle.getString("countStr");
			payTypeArray = bundle.getStringArray("payTypeArray");
			platTransNo = bundle.getString("platTransNo");
			pointRate = bundle.getString("pointRate");
			retPhoneNo = bundle.getString("retPhoneNo");
			payServiceNo = bundle.getString("payServiceNo");				
			balanceFleg = bundle.getBoolean("balanceFleg");
			cardFleg = bundle.getBoolean("cardFleg");
			unionPayFleg = bundle.getBoolean("unionPayFleg");			
			integralFleg = bundle.getBoolean("integralFleg");
			wechatFleg = bundle.getBoolean("wechatFleg");
			alipayFleg = bundle.getBoolean("alipayFleg");	
			
			// Example: isBalance "0" with balanceFleg false, or isBalance "1" with cardFleg false,
			// sets flag to "1". It is written back into bundle because the request builders read
			// bundle, not the field. A null isBalance leaves flag unchanged.
			if(null != isBalance){
				if(isBalance.equals("0") && !balanceFleg ){//不能使用储值卡支付
					flag = "1";
					bundle.putString("flag", flag);//重新付值，更新
				}
				if(isBalance.equals("1") && !cardFleg ){//能使用储值卡支付，但不绑卡
					flag = "1";
					bundle.putString("flag", flag);//重新付值，更新
				}
			}
			
			// 返回
			LinearLayout goback = (LinearLayout) findViewById(MResource
					.getIdByName(getApplicationContext(), "id",
							"pay_self_goback_lay"));
			// The header back button opens the same cancel dialog as the hardware back key in
			// onKeyDown.
			goback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.cacelPayDialog(
							PayCashierDeskActivity.this,
							MResource.getIdByName(
									getApplicationContext(), "string",
									"pay_is_cancel"));
				}
			});
			titletv = (TextView) findViewById(MResource
					.getIdByName(getApplicationContext(), "id",
							"pay_self_title_name_tx"));
			// setText receives a string resource id that MResource resolves by name at runtime.
			titletv.setText(MResource.getIdByName(getApplicationContext(), "string",
			              "pay_titile_cashier_desk"));

			// 获取控件(收银台显示区域)
			//1.order_no
			oderTv = (TextView) findViewById(MResource.getIdByName(getApplicationContext(), "id", "pay_self_pay_orderno_tv"));
			//2.order_sum
			paySunTv = (TextView)findViewById(MResource.getIdByName(getApplicationContext(), "id", "pay_self_pay_ordersum_tv"));
			//3.选支付方式部分
			unionpayIv = (ImageView)findViewById(MResource.getIdByName(getApplicationContext(),  "id","pay_cashier_desk_pay_unionpay_iv"));
			wechatIv = (ImageView)findViewById(MResource.getIdByName(getApplicationContext(), "id","pay_cashier_desk_pay_wechat_iv"));
			lzbankIv = (ImageView)findViewById(MResource.getIdByName(getApplicationContext(), "id", "pay_cashier_desk_pay_lzbank_iv"));
			alipayIv = (ImageView)findViewById(MResource.getIdByName(getApplicationContext(), "id", "pay_cashier_desk_pay_alipay_iv"));
			//4.付款按钮
			payBtn = (Button)findViewById(MResource.getIdByName(getApplicationContext(), "id","pay_cashier_desk_pay_btn"));	
			//5.支付方式布局
			unionpayRl = (RelativeLayout)findViewById(MResource.getIdByName(getApplicationContext(),  "id","pay_cashier_desk_pay_unionpay_ll"));
			// The WeChat and stored-value rows are looked up by the ids ending in _ll1 and _ll2;
			// renaming those layout ids breaks these lookups.
			wechatRl = (RelativeLayout)findViewById(MResource.getIdByName(getApplicationContext(),  "id","pay_cashier_desk_pay_unionpay_ll1"));
			lzbankRl = (RelativeLayout)findViewById(MResource.getIdByName(getApplicationContext(),  "id","pay_cashier_desk_pay_unionpay_ll2"));
			alipayRl = (RelativeLayout)findViewById(MResource.getIdByName(getApplicationContext(),  "id","pay_cashier_desk_pay_alipay_ll"));
			
			// getInt returns 0 when the extra is missing, so that case skips this block.
			resultCode = bundle.getInt("resultCode");
			if(resultCode != 0){
				//关闭正在交易中
				DownLoadDialog.dismissProgressDialog();
					countStr = bundle.getString("countStr");
					outTradeNo = bundle.getString("outTradeNo");
					totalFee = bundle.getString("totalFee");	
					touristFlag = bundle.getBoolean("touristFlag");
					oderTv.setText(outTradeNo);// 平台流水号
					paySunTv.setText(totalFee + "元");
			}
			// 赋值显示
			oderTv.setText(outTradeNo);// 平台流水号
			paySunTv.setText(totalFee + "元");
			// setways must run after the views are found and before setlisteners.
			setways();
			// 7.设置监听
			setlisteners();		
	}
	 
	 
	 @Override
    protected void onPause() {
	    // Runs whenever the activity leaves the foreground, including when a payment SDK screen
	    // opens on top.
	    super.onPause();
	    if(manager !=null){
	    	manager.closeCall();
	    }
    }
	 /**
	  * Only the UnionPay, WeChat and Alipay rows are toggled; the stored-value row keeps the
	  * visibility set in the layout.
	  */
	 private void setways(){
		// 银联
		if(unionPayFleg){
			unionpayRl.setVisibility(View.VISIBLE);
		}else{
			unionpayRl.setVisibility(View.GONE);
		}
		// 微信
		if(wechatFleg){
			wechatRl.setVisibility(View.VISIBLE);
		}else{
			wechatRl.setVisibility(View.GONE);
		}
		// 支付宝
		if(alipayFleg){
			alipayRl.setVisibility(View.VISIBLE);
		}else{
			alipayRl.setVisibility(View.GONE);
		}
	}
		/**
		 * 
		 * @Title: setlisteners
		 * @Description: 设置监听事件
		 * @return void
		 */
		private void setlisteners() {
			// Every row listener follows the same pattern: it stores its index in selectedPayWay,
			// then redraws the radio images through doRadioClick.
			unionpayRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPayWay = 0;
					Log.i("info", "xflag=" + selectedPayWay);
					doRadioClick();
				}
			});
			wechatRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPayWay = 1;
					Log.i("info", "xflag=" + selectedPayWay);
					doRadioClick();
				}
			});
			lzbankRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPayWay = 2;
					Log.i("info", "xflag=" + selectedPayWay);
					doRadioClick();
				}
			});
			//支付宝
			alipayRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPayWay = 3;
					Log.i("info", "xflag=" + selectedPayWay);
					doRadioClick();
				}
			});
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Utils.isFastClick screens out repeated taps, so one press starts at most one
					// request.
					if (!Utils.isFastClick()) {
						affirmPzy();
					}
				}
			});
		}
		
		/**
		 * 
		 * @Title: affirmPzy
		 * @Description: 选支付
		 * @return void
		 */
		@SuppressWarnings("unused")
		protected void affirmPzy() {
			
			// The progress dialog opened here is closed by the reply parsers or by the 153 error
			// path in mHandler.
			if (selectedPayWay == 0) {
				DownLoadDialog.showMyProgressDialog(PayCashierDeskActivity.this, "融信通");
				if(TextUtils.isEmpty(pushno)){
					GetUPPOrderNo(this.getApplicationContext());
				}else{
					UPPay(pushno);
				}
			} else if (selectedPayWay == 1) {
				// WeChat is checked before any request is sent; if it is missing, an error dialog
				// is shown and no progress dialog is opened.
				boolean wecatFlag = isWXAppInstalledAndSupported();
				if (wecatFlag) {
					DownLoadDialog.showMyProgressDialog(PayCashierDeskActivity.this, "融信通");
					GetPushOrderReqMsg(this.getApplicationContext());
				} else {
					Utils.pwdErrorDialog(PayCashierDeskActivity.this,
									"微信客户端未安装，请选择其他支付方式!");
				}
			} else if (selectedPayWay == 2) {			
				
			} else if (selectedPayWay == 3) {
				
				// Alipay goes straight to the server request; the SDK is started later from
				// alPayMsg.
				DownLoadDialog.showMyProgressDialog(PayCashierDeskActivity.this, "融信通");
				GetAlipayOrderNoReqMsg(this.getApplicationContext());
			}
		}

		/**
		 * 
		 * @Title: isWXAppInstalledAndSupported
		 * @Description: 微信是否安装。注册APP及判断返回支持的API功能
		 * @return boolean
		 */
		private boolean isWXAppInstalledAndSupported() {
			// 注册第三方应用到微信中
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
			// 将应用注册到微信
			msgApi.registerApp(bundle.getString("appId"));			
			// 返回支持的api信息
			return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
		}
		
		/**
		 * Starts the UnionPay control with the server's transaction number and the modeType extra;
		 * its result comes back through onActivityResult.
		 */
		private void UPPay(String pushno) {
			UPPayAssistEx.startPay(PayCashierDeskActivity.this, null, null,pushno, modeType);
		}

		/**
		 * 
		 * @Title: GetPushOrderReqMsg
		 * @Description: 微信支付时，获取调取微信接口所需要的参数
		 */
		private void GetPushOrderReqMsg(Context context){
			// All three request methods follow the same flow: build the channel JSON from bundle,
			// encrypt it with the Common.UPPORDERNO key, and post it. A reply goes to mHandler as
			// what 0 (arg1 0 here for WeChat), and an error as what 153. An exception while
			// encrypting or sending is only printed.
			JSONObject json = GetHeadMsg.GetPushOrderReqMsg("pushOrderReqMsg",bundle,context);
			String data = json.toString();//未加密
			String str = "";
			try {
				//加密
				str = UXUNMSGEncrypt.getInstance().encrypt(data, Common.UPPORDERNO);
				manager.sendStringByPostMethod(str,0, new OKManager.ResponseCallback(){
					
					@Override
					public void onResponse(Object jsonObject) {
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = 0;
						msg.obj = jsonObject;
						mHandler.sendMessage(msg);				
					}			
					@SuppressWarnings("static-access")
					@Override
					public void onResponseError(String strError) {
					   LOG.d(TAG+" -- onfailure====解析微信支付返回报文", strError);
						Message msg = new Message();
						msg.what = 153;
						msg.obj = strError;
						mHandler.sendMessage(msg);
					}
				});
			} catch (Exception e) {

				e.printStackTrace();
			}
			
		}

		/**
		 * 
		 * @Title: GetAlipayOrderNoReqMsg 
		 * @Description: 支付宝支付时，获取调取支付宝接口所需要的参数
		 * @return void
		 */
		private void GetAlipayOrderNoReqMsg(Context context){
			// The same flow as GetPushOrderReqMsg, but the reply is tagged with arg1 1 so that
			// mHandler routes it to alPayMsg.
			JSONObject json = GetHeadMsg.GetAlipayOrderNoReqMsg("pushOrderReqMsg",bundle,context);
			String data = json.toString();//未加密
			String str = "";
			try {
				//加密
				str = UXUNMSGEncrypt.getInstance().encrypt(data, Common.UPPORDERNO);
				manager.sendStringByPostMethod(str,0, new OKManager.ResponseCallback(){
					
					@Override
					public void onResponse(Object jsonObject) {
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = 1;
						msg.obj = jsonObject;
						mHandler.sendMessage(msg);				
					}			
					@SuppressWarnings("static-access")
					@Override
					public void onResponseError(String strError) {
					   LOG.d(TAG+" -- onfailure====解析获取支付宝支付相关参数返回报文", strError);
						Message msg = new Message();
						msg.what = 153;
						msg.obj = strError;
						mHandler.sendMessage(msg);
					}
				});
			} catch (Exception e) {

				e.printStackTrace();
			}
			
		}
			
		
		/**
		 * 
		 * @Title: GetUPPOrderNo
		 * @Description: 银联支付时，获取唯一流水号
		 * @param context
		 * @return void
		 */
		@SuppressWarnings("unused")
		private void GetUPPOrderNo(Context context){
			// The same flow again; arg1 2 routes the reply to uPPayMsg, which stores pushno for
			// later payments.
			JSONObject json = GetHeadMsg.GetUPPOrderNoReqMsg("pushOrderReqMsg",bundle,context);
			String data = json.toString();//未加密
			String str = "";
			try {
				//加密
				str = UXUNMSGEncrypt.getInstance().encrypt(data, Common.UPPORDERNO);
				manager.sendStringByPostMethod(str,0,new OKManager.ResponseCallback (){
					
					@Override
					public void onResponse(Object jsonObject) {
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = 2;
						msg.obj = jsonObject;
						mHandler.sendMessage(msg);				
					}			
					@SuppressWarnings("static-access")
					@Override
					public void onResponseError(String strError) {
					   LOG.d(TAG+" -- onfailure====解析银联返回报文", strError);
						Message msg = new Message();
						msg.what = 153;
						msg.obj = strError;
						mHandler.sendMessage(msg);
					}
				});
			} catch (Exception e) {

				e.printStackTrace();
			}
			
		}
	 
		
		 /**
		  * 
		  * @Title: uPPayMsg
		  * @Description: 解析银联返回报文，数据、打开支付控双重跳转。参数处理！！！关键
		  * @param jsonObject
		  * @return void
		  */
		private void uPPayMsg(JSONObject jsonObject){

			//解密
			String decryptedStr = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
	        // The whole decrypted reply is logged at info level.
	        LOG.i(TAG+" -- 银联返回报文:encryptStr", decryptedStr);
			//操作支付
			try {
				
				//关闭进度条
				DownLoadDialog.dismissProgressDialog();
				//转为json
				JSONObject rootJson = new JSONObject(decryptedStr);
				// Replies are read from pushOrderRspMsg.msgrsp; a missing object or retcode throws
				// JSONException, which is printed and ends processing.
				JSONObject json = rootJson.getJSONObject("pushOrderRspMsg");
				JSONObject msgrsp = json.getJSONObject("msgrsp");
				String retcode = msgrsp.getString("retcode");// 错误代码	
				String retshow = "";
				// Here retshow is optional and defaults to "", which leads to the fallback toast
				// text below.
				if(!msgrsp.isNull("retshow")){
					retshow = msgrsp.getString("retshow");//错误页面显示真实信息	
				}
				
				// "0000" starts the payment and "7000" reports "cancel" to the caller and closes
				// the screen; any other code only shows retshow, and the screen stays open for
				// another try.
				if("0000".equals(retcode)){
					//获取银联流水号
					pushno = msgrsp.getString("pushTranNo");// 流水号
					//打印
					LOG.i(TAG, " -- 银联流水号："+pushno);	
					//获取modeType
					modeType = bundle.getString("modeType");					
					//根据流水号和modeType支付调用
					UPPay(pushno);		
				}else if ("7000".equals(retcode)){
					mCallback.payResult("cancel");
					PayCashierDeskActivity.this.finish();
				}else{
					Toast.makeText(this.getApplicationContext(), (null != retshow && !"".equals(retshow)) ? retshow : "retshow为空",Toast.LENGTH_SHORT).show();										
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			}
		}
		

		 /**
		  * 
		  * @Title: weXinMsg
		  * @Description: 解析微信返回报文，数据、打开支付控双重跳转。参数处理！！！关键
		  * @param jsonObject
		  * @return void
		  */
		private void weXinMsg(JSONObject jsonObject){

			//解密
			String decryptedStr = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
			//报文含API密钥，不打印内容
			LOG.i(TAG, " -- 微信支付返回报文已接收");				
			//操作支付
			try {
				
				//关闭进度条
				DownLoadDialog.dismissProgressDialog();
				
				//转为json
				JSONObject rootJson = new JSONObject(decryptedStr);
				JSONObject json = rootJson.getJSONObject("pushOrderRspMsg");
				JSONObject msgrsp = json.getJSONObject("msgrsp");
				String retcode = msgrsp.getString("retcode");// 错误代码	
				// Unlike uPPayMsg, retshow is required here: if it is missing, getString throws
				// JSONException and nothing further happens.
				String retshow = msgrsp.getString("retshow");//错误页面显示真实信息	
				
				if("0000".equals(retcode)){
					//获取prepay_id
					String prepayId = msgrsp.getString("pushTranNo");// 流水号
					//打印
					LOG.i(TAG, " -- prepay_id："+prepayId);	
					//取出商家资质号，微信分配商家Id，商品包名
					if(!msgrsp.isNull("retshow")){
						// retshow is '#'-separated. For example "a#b#c#d#e#f" gives MCH_ID a,
						// APP_ID b, SW c and API_KEY f. Fewer than six parts throws
						// ArrayIndexOutOfBoundsException, which the JSONException catch does not
						// handle.
						String[] str = retshow.split("#");
						String MCH_ID = str[0];//商家资质号
						String APP_ID = str[1];//微信分配商家Id
						String SW = str[2];//商品包名
						String API_KEY = str[5];//API密钥
						bundle.putString("MCH_ID", MCH_ID);
						bundle.putString("APP_ID", APP_ID);
						bundle.putString("SW", SW);
						bundle.putString("API_KEY", API_KEY);
					}					
					//prepay_id注入bundle
					bundle.putString("prepayId", prepayId);
					//生成PayReq的必需要的参数
					genPayReq();
					//发送支付请求
					sendPayReq();
				}else if ("7000".equals(retcode)){
					mCallback.payResult("cancel");
					PayCashierDeskActivity.this.finish();
				}else{
					Utils.ToastCenter(this.getApplicationContext(),retshow);// retshow
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			}
		
		}
		
		 /**
		  * 
		  * @Title: alPayMsg
		  * @Description: 解析支付宝返回报文，数据、打开支付控双重跳转。参数处理！！！关键
		  * @param jsonObject
		  * @return void
		  */
		private void alPayMsg(JSONObject jsonObject){		
			//解密
			String decryptedStr = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);			
			//得到报文
			LOG.i(TAG, " -- 获取支付宝支付相关参数返回报文:"+ decryptedStr);				
			//操作支付
			try {
				
				//关闭进度条
				DownLoadDialog.dismissProgressDialog();
				
				//转为json
				JSONObject rootJson = new JSONObject(decryptedStr);
				JSONObject json = rootJson.getJSONObject("pushOrderRspMsg");
				JSONObject msgrsp = json.getJSONObject("msgrsp");
				String retcode = msgrsp.getString("retcode");// 错误代码	
				String retshow = msgrsp.getString("retshow");//错误页面显示真实信息	
				
				if("0000".equals(retcode)){
					String sign = null;//签名
					String alipayStr = null;//支付宝支付密串
					// sign and alipayStr stay null when absent and are passed on that way to
					// Alipay.
					if(!msgrsp.isNull("sign")){
						sign = msgrsp.getString("sign");
					}
					if(!msgrsp.isNull("alipayStr")){
						alipayStr = msgrsp.getString("alipayStr");
					}					
					Alipay(sign,alipayStr);
				}else if ("7000".equals(retcode)){
					mCallback.payResult("cancel");
					PayCashierDeskActivity.this.finish();
				}else{
					Utils.ToastCenter(this.getApplicationContext(),retshow);// retshow
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			}	
		}
		
	 /**
	  * 
	  * @Title: onKeyDown
	  * @Description: 手机返回键的监听
	  * @param keyCode
	  * @param event
	  * @return boolean
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
		 // The back key is consumed and opens the cancel dialog, so the activity is not closed
		 // directly.
		 if (keyCode == KeyEvent.KEYCODE_BACK) 
		 {// 如果是返回键，弹出取消支付对话框
			 Utils.cacelPayDialog(PayCashierDeskActivity.this,MResource.getIdByName(getApplicationContext(), "string", "pay_is_cancel"));
			 return true;
		 }
		 return super.onKeyDown(keyCode, event);
	 }

	 /**
	  * 处理返回的支付结果。
	  * resultCode为20时显示返回的内容，其余情况将pay_result回调给调用方。*/
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
		 super.onActivityResult(requestCode, resultCode, data);
		 // A result without an Intent is ignored and the screen stays as it is.
		 if (data == null) 
		 {
			 return;
		 }
		 switch (resultCode) 
		 {
           // Code 20 only closes the progress dialog and shows the returned "content" text in the
           // title bar; it does not invoke mCallback.
           case 20:
			// 关闭进度条
			DownLoadDialog.dismissProgressDialog();
			String str = data.getExtras().getString("content");
			titletv.setText(str);
				break;		
		 default:
			String result = data.getExtras().getString("pay_result");// 支付结果
			// A non-empty pay_result is passed to mCallback before Utils.exitActivity; an empty or
			// missing one leaves the screen open.
			if (!TextUtils.isEmpty(result)) {
				mCallback.payResult(result);
				Utils.exitActivity();
				} else {
					return;
				}	
		  break;
		  }
	 }
	 
	 
	 /**
	  * 
	  * @Title: doRadioClick 
	  * @Description:  单选
	  * void
	  */
	 protected void doRadioClick() 
	 {
			// All four images are reset first so that exactly one shows as selected; a value
			// outside 0 to 3 leaves none selected.
			unionpayIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable", "hx_pay_unselected_img"));
			wechatIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable","hx_pay_unselected_img"));
			lzbankIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable","hx_pay_unselected_img"));
			alipayIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable","hx_pay_unselected_img"));
			
		 
		 switch(selectedPayWay){
		 case 0:
			 //银联支付
			 unionpayIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable", "hx_pay_selected_img"));
			 break;	
		 case 1:
			 //微信支付
			 wechatIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable", "hx_pay_selected_img"));
			 break;
		 case 2:
			 //储值卡支付 
			 lzbankIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable", "hx_pay_selected_img"));
			 break;
		 case 3:
			 //支付宝支付
			 alipayIv.setBackgroundResource(MResource.getIdByName(getApplicationContext(),"drawable", "hx_pay_selected_img"));
			 break;
		 }
	 }
	 
		/***********************************************************************
		 * 	以下为微信支付
		 * ***********************************************************************/

		private String genAppSign(List<NameValuePair> params) {
			// Builds "name=value&" for each pair in list order and then appends "key=" plus the
			// API_KEY from bundle. Example:
			// appid=A&noncestr=N&package=P&partnerid=M&prepayid=I&timestamp=T&key=K, hashed with
			// MD5 and upper-cased.
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < params.size(); i++) {
				sb.append(params.get(i).getName());
				sb.append('=');
				sb.append(params.get(i).getValue());
				sb.append('&');
			}
			sb.append("key=");
			sb.append(bundle.getString("API_KEY"));// 这里注意：是商家注册的API密钥

			this.sb.append("sign str" + "\n" + sb.toString() + "\n\n");
			String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
			Log.e("orion", appSign);
			return appSign;
		}

		private String genNonceStr() {
			Random random = new Random();
			// The nonce is the MD5 of a random integer from 0 to 9999 written as decimal text.
			return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
		}

		private long genTimeStamp() {
			// Unix time in seconds, not milliseconds.
			return System.currentTimeMillis() / 1000;
		}

		private void genPayReq() {

			// Every value here comes from bundle as written by weXinMsg; if retshow was null
			// there, these fields are whatever bundle already held.
			req.appId = bundle.getString("APP_ID");
			req.partnerId = bundle.getString("MCH_ID");// 这里注意：是商家资质号
			req.prepayId = bundle.getString("prepayId");// 这里注意：是订单id号
			req.packageValue = bundle.getString("SW");
			req.nonceStr = genNonceStr();
			req.timeStamp = String.valueOf(genTimeStamp());

			// The pairs are added with keys in alphabetical order, and genAppSign hashes them in
			// exactly this order, so reordering these adds changes the signature.
			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", req.appId));
			signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
			signParams.add(new BasicNameValuePair("package", req.packageValue));
			signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
			signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
			signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

			req.sign = genAppSign(signParams);

			sb.append("sign" + "\n" + req.sign + "\n\n");
			Log.e("orion", signParams.toString());
		}

		private void sendPayReq() {
			// Registers with the server's APP_ID, which may differ from the appId extra used in
			// onCreate.
			msgApi.registerApp(bundle.getString("APP_ID"));
			msgApi.sendReq(req);
		}

		/************************************************* 
		 * 以下为支付宝相关
		 * **************************************************/
		
		 
		/**
		 * 
		 * @Title: Alipay
		 * @Description: 支付宝支付
		 * @param sign
		 * @param alipayStr
		 * @return void
		 */
		private void Alipay(String sign, String alipayStr){
						
				try {
					if (sign != null) {
						// Only a non-null sign is URL-encoded as UTF-8; a null sign becomes the
						// text null when it is concatenated below.
						sign=URLEncoder.encode(sign, "UTF-8");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// Example: alipayStr S and encoded sign G give S&sign="G"&sign_type="RSA".
				String payInfo = alipayStr +"&sign=\"" + sign + "\"&"+ getSignType();				
				final String orderInfo = payInfo;
				// PayTask.pay blocks until the user finishes, so it runs on a new thread, and its
				// result returns to the main thread through mHandler as SDK_PAY_FLAG.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(PayCashierDeskActivity.this);
						// 调用支付宝支付接口，获取支付结果
						String result = alipay.pay(orderInfo, true);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			
		}
		
		public void getSDKVersion(){			
			// Shows the Alipay SDK version as a toast.
			PayTask payTask = new PayTask(this);
			String version = payTask.getVersion();
			Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
		}
		/**
		 * get the sign type we use. 获取签名方式
		 * 
		 */
		private String getSignType() {
			// The value is wrapped in double quotes to match the quoted sign field appended in
			// Alipay.
			return "sign_type=" + "\"" + "RSA" + "\"";
		}
		
		AlertDialog alertDialog =null;


}
