/*
 * Requests update URLs for a remark2 code from a remote service and saves them. getUrlHttp wraps
 * the code in a header built by constructHeadUpdate and posts it through the given OKManager. On
 * reply it parses the visionRecord data, which may be one object or an array, and hands it to
 * getData. getData copies each trimmed URL whose remark2 is 8 or 10 to 15 into a Bundle and into
 * SharedPreferences under "url_N" keys, then posts message 16 with that Bundle. The context,
 * handler, position, preferences and bundle are static fields shared by every call, so each call
 * replaces what the previous one set.
 */
package com.mirolio.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.mirolio.pay.common.Common;
import com.mirolio.pay.dncryp.AESEDncryption;
import com.mirolio.pay.http.OKManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装更新URL工具类
 */
public class ClientHttpRequest {
	protected final static String TAG = ClientHttpRequest.class.getSimpleName(); // 标记
	/**
	 * Passed as the third argument of every sendStringUrlByPostMethod call.
	 */
	private static final int REQCOUNT = 0;
	private static Context mContext;
	private static Handler mHandler;
	private static SharedPreferences sp;
	private static int tag = 0;
	/**
	 * Decides what onResponseError sends: 0 sends message 153 with the error text, any other value
	 * sends message 16 with the bundle.
	 */
	private static int pos = 0;
	
	/**
	 * Rebuilt by every getData call; the error path for a non-zero pos sends whatever the most
	 * recent getData left here.
	 */
	private static Bundle bundle;
	/**
	 * 根据Remark2获取对应的URL
	 */
	public static void getUrlHttp(Context context,String remark2,int position,Handler handler,OKManager manager) {	
		// The callback reads these static fields rather than the parameters, so a second call made
		// before the first reply arrives sends the first reply to the second call's handler and
		// context.
		mContext = context;
		mHandler = handler;
		pos = position;
		final JSONObject messageBody = new JSONObject();
		String msgStr = null;
		try {
			//构造报文
			messageBody.put("remark2", remark2);
			// If building the message throws, msgStr stays null and the post below is still made
			// with it.
			JSONObject msg = constructHeadUpdate(messageBody);
			msgStr = msg.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = null;
		// Both hosts share the same path and end with the VERSIONUPDATE service name; only the
		// host and port differ.
		if(Common.IsTestInLan){
			 url = "https://app.example/emallapp/ESB/UXUNDBF/UXUNJFYFRONT/" + URLEnum.VERSIONUPDATE.getServiceName();
		}else{
			 url = "https://test.app.example:18085/emallapp/ESB/UXUNDBF/UXUNJFYFRONT/" + URLEnum.VERSIONUPDATE.getServiceName();
		}
		// 发送请求，并接受服务器的返回
		manager.sendStringUrlByPostMethod(msgStr, url, REQCOUNT, new OKManager.ResponseCallback() {			
			@Override
			public void onResponse(Object jsonObject) {
				System.out.println("+++++"+jsonObject.toString());
				// The dialog is dismissed before parsing, so it closes even when the reply fails
				// to parse.
				DownLoadDialog.dismissProgressDialog();
				try {
					GetUrlRsqVo gurv = null;
					GetUrlArrayRsqVo guarv = null;
					JSONObject reply = new JSONObject(jsonObject.toString());
					JSONObject responseMsg = reply.getJSONObject("versionRspMsg");
					// The gson parse below maps this whole versionRspMsg text onto ResponseVo;
					// msgrsp is read separately only to check the shape of visionRecord.
					String jsonStr = responseMsg.toString();

					JSONObject msgrsp = responseMsg.getJSONObject("msgrsp");
					if (msgrsp.has("visionRecord")
							&& !msgrsp.isNull("visionRecord")) {
						Object list = msgrsp.get("visionRecord");
						// The JSON type of visionRecord picks the target class: an object fills
						// gurv, an array fills guarv; any other type leaves both null, and getData
						// then posts an empty bundle.
						if (list instanceof JSONObject) {
							ResponseVo<GetUrlRsqVo> rb = (ResponseVo) JsonAnalysisUtil.parseJson(
									jsonStr,
									new TypeToken<ResponseVo<GetUrlRsqVo>>() {
									}.getType());
							gurv = rb.getMsgrsp();
						} else if (list instanceof JSONArray) {
							ResponseVo<GetUrlArrayRsqVo> rb = (ResponseVo) JsonAnalysisUtil.parseJson(
									jsonStr,
									new TypeToken<ResponseVo<GetUrlArrayRsqVo>>() {
									}.getType());
							guarv = rb.getMsgrsp();
						}
						
						// sp must be assigned before getData runs, because editorUrl reads it.
						sp = mContext.getSharedPreferences(Common.SP_DATA_URLNAME, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						//获取更新URL值
						getData(gurv, guarv, editor);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onResponseError(String strError) {
				if (mHandler != null) {
					if (pos == 0) {

						// Message 153 carries the raw error string from OKManager.
						mHandler.sendMessage(mHandler.obtainMessage(153, strError));

					}else{
						mHandler.sendMessage(mHandler.obtainMessage(16,bundle));
					}

				}
			}
		});
	}


	
	/**
	 * 解析获取的URL字符串
	 */
	protected static void getData(GetUrlRsqVo gurv,GetUrlArrayRsqVo guarv,SharedPreferences.Editor editor){
		String url_8 = null;
		String url_10 = null;
		String url_11 = null;
		String url_12 = null;
		String url_13 = null;
		String url_14 = null;
		String url_15 = null;


		// A fresh Bundle each call, so it holds keys only for remark2 values matched in this
		// reply.
		bundle = new Bundle();
		if(gurv != null){
			// Only retcode "0000" stores anything; for any other code the bundle stays empty but
			// is still committed and posted below. When gurv is set, guarv is never looked at.
			if (gurv.getRetcode().equals("0000")) {
				GetUrlInfoRsqVo guirv = gurv.getVisionRecord();
				if (guirv != null) {
					// Each matched remark2 N becomes the key "url_N" in both the bundle and the
					// preferences; for example remark2 "12" with an updateurl padded by spaces is
					// stored trimmed as url_12. Values such as "9" match no branch and are
					// ignored, and an empty updateurl stores nothing.
					if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("8")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_8 = guirv.getUpdateurl().trim();
							bundle.putString("url_8", url_8);
							editorUrl(editor, "url_8", url_8);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("10")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_10 = guirv.getUpdateurl().trim();
							bundle.putString("url_10", url_10);
							editorUrl(editor, "url_10", url_10);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("11")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_11 = guirv.getUpdateurl().trim();
							bundle.putString("url_11", url_11);
							editorUrl(editor, "url_11", url_11);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("12")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_12 = guirv.getUpdateurl().trim();
							bundle.putString("url_12", url_12);
							editorUrl(editor, "url_12", url_12);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("13")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_13 = guirv.getUpdateurl().trim();
							bundle.putString("url_13", url_13);
							editorUrl(editor, "url_13", url_13);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("14")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_14 = guirv.getUpdateurl().trim();
							bundle.putString("url_14", url_14);
							editorUrl(editor, "url_14", url_14);
						}
					} else if (guirv.getRemark2() != null
							&& !"".equals(guirv.getRemark2())
							&& guirv.getRemark2().equals("15")) {
						if (guirv.getUpdateurl() != null
								&& !"".equals(guirv.getUpdateurl())) {
							url_15 = guirv.getUpdateurl().trim();
							bundle.putString("url_15", url_15);
							editorUrl(editor, "url_15", url_15);
						}
					}
				}
			}
		} else {
			if (null != guarv) {
				if (guarv.getRetcode().equals("0000")) {
					List<GetUrlInfoRsqVo> guirvList = guarv.getVisionRecord();
					if (guirvList != null && guirvList.size() > 0) {
						// Records are handled in list order, so a later record with the same
						// remark2 overwrites an earlier one in both the bundle and the editor.
						for (int i = 0; i < guirvList.size(); i++) {
							GetUrlInfoRsqVo guirv = guirvList.get(i);

							if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("8")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_8 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_8", url_8);
									editorUrl(editor, "url_8", url_8);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("10")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_10 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_10", url_10);
									editorUrl(editor, "url_10", url_10);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("11")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_11 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_11", url_11);
									editorUrl(editor, "url_11", url_11);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("12")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_12 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_12", url_12);
									editorUrl(editor, "url_12", url_12);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("13")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_13 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_13", url_13);
									editorUrl(editor, "url_13", url_13);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("14")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_14 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_14", url_14);
									editorUrl(editor, "url_14", url_14);
								}
							} else if (guirv.getRemark2() != null
									&& !"".equals(guirv.getRemark2())
									&& guirv.getRemark2().equals("15")) {
								if (guirv.getUpdateurl() != null
										&& !"".equals(guirv.getUpdateurl())) {
									url_15 = guirv.getUpdateurl()
											.trim();
									bundle.putString("url_15", url_15);
									editorUrl(editor, "url_15", url_15);
								}
							}

						}
					}
				}
			}
		}
		// Writes every pending put from this call; keys not set in this reply keep their earlier
		// saved values, and the logs below show null for them.
		editor.commit();
		LOG.i(TAG + " -- info", "======url_8=======" + bundle.getString("url_8"));
		LOG.i(TAG + " -- info", "======url_10=======" + bundle.getString("url_10"));
		LOG.i(TAG + " -- info", "======url_11=======" + bundle.getString("url_11"));
		LOG.i(TAG + " -- info", "======url_12=======" + bundle.getString("url_12"));
		LOG.i(TAG + " -- info", "======url_13=======" + bundle.getString("url_13"));
		LOG.i(TAG + " -- info", "======url_14=======" + bundle.getString("url_14"));
		LOG.i(TAG + " -- info", "======url_15=======" + bundle.getString("url_15"));

		// Message 16 is sent even when no URL was matched, in which case the bundle is empty.
		if(mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(16,bundle));
		}
	}
	
	/**
	 * 编辑url值
	 */
	private static void editorUrl(SharedPreferences.Editor edit,String mKey,String mValue){
		// Every branch ends by putting mKey with mValue. The only extra work is in the branch
		// where mKey already exists: the key is removed and the editor committed first, and that
		// commit also writes any puts made earlier in the same getData call.
		if(sp.contains("url_8") || sp.contains("url_10") || sp.contains("url_11") || sp.contains("url_12") || sp.contains("url_13") || sp.contains("url_14") || sp.contains("url_15")){
			if(sp.contains(mKey)){
				edit.remove(mKey);
				edit.commit();
				edit.putString(mKey, mValue);
			}else{
				edit.putString(mKey, mValue);
			}
		}else{
			edit.putString(mKey, mValue);
		}
	}
	
	/**
	 * 组装发送报文
	 */
	private static JSONObject constructHeadUpdate(JSONObject messageRequestMap)throws Exception{
		// Builds a wrapper of the form {baseName: {msghead: {...}, msgreq: request}}, where
		// baseName comes from URLEnum.VERSIONUPDATE.
		JSONObject msgHeadMap = new JSONObject();
		JSONObject messageMap = new JSONObject();
		JSONObject retMap = new JSONObject();
		String trandateTime = Utils.GetNowDateTime();
		String reqsn = Utils.getReqsn();
		// 组装发送报文
		msgHeadMap.put("version", "V1.1");
		msgHeadMap.put("tranchannel", "008");
		msgHeadMap.put("trandatetime", trandateTime);
		// Only the request serial number is encrypted; the timestamp, auth code and device number
		// are sent as plain values.
		msgHeadMap.put("reqsn", new AESEDncryption().encrypt(reqsn));
		msgHeadMap.put("authcode", InfoUtil.getAuthcode());
		msgHeadMap.put("servicename", URLEnum.VERSIONUPDATE.getServiceName());//服务名
		msgHeadMap.put("devno",InfoUtil.getDeviceId());//设备号
		messageMap.put("msghead", msgHeadMap);
		messageMap.put("msgreq", messageRequestMap);
		retMap.put(URLEnum.VERSIONUPDATE.getBaseName(), messageMap);
		return retMap;
	}

	/**
	 * Every member is static, so instances carry no state of their own.
	 */
	public ClientHttpRequest() {
	}
	
}
