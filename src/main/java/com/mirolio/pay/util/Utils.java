/*
 * Holds the cashier's static helpers and the state they share. GoPayPlugin must run first: it
 * stores the result callback in PayCashierDeskActivity.mCallback and the endpoint, key and vector
 * in Common, which later requests and cacelPayDialog read. Cashier screens register through
 * addActivity, and exitActivity closes them together. The other methods are dialogs, a centred
 * toast, a one-second click throttle and timestamp-based serial numbers.
 */
package com.mirolio.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.mirolio.pay.activity.PayCashierDeskActivity;
import com.mirolio.pay.common.Common;
import com.mirolio.pay.entity.UserParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * 收银台工具类
 */
public class Utils {

	/**
	 * Static, so the list outlives any single screen and keeps its activities referenced until
	 * exitActivity clears it.
	 */
	private static final List<Activity> activityList = new ArrayList<Activity>();
	/**
	 * Shared by every isFastClick caller, so a tap on one button followed within a second by a tap
	 * on another also counts as fast.
	 */
	private static long lastClickTime = 0;

	/**
	 * 调起收银台：保存回调、接口地址、环境和秘钥，再验证会员（CheckMember 打开收银台）
	 * @param activity 当前界面
	 * @param userParam 支付参数
	 * @param callback 支付结果回调
	 */
	public static void GoPayPlugin(Activity activity, UserParam userParam, PayResultCallback callback) {
		PayCashierDeskActivity.mCallback = callback;
		// These Common fields are global, so a second GoPayPlugin call replaces the endpoint, key
		// and vector for any payment still in progress.
		Common.TESTPAYAPI = userParam.getHttpUrl();
		Common.setUrlState(userParam.getModeType());
		// AESEDncryption reads Common.iv and Common.SecretKey on every encrypt and decrypt, so
		// both are set here before CheckMember is created.
		Common.iv = userParam.getIv();
		Common.SecretKey = userParam.getSecretKey();

		Bundle bundle = new Bundle();
		bundle.putString("platTransNo", userParam.getPlatTransNo());
		bundle.putString("appId", userParam.getAppId());
		bundle.putString("modeType", userParam.getModeType());
		bundle.putString("uuid", UUID.randomUUID().toString());// 游客支付的Key
		new CheckMember(activity, bundle);
	}

	/**
	 * 记录收银台界面，支付结束时由 exitActivity 关闭
	 */
	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭记录的全部收银台界面
	 */
	public static void exitActivity() {
		// Activities are finished in the order they were added. The list is cleared afterwards, so
		// a second exitActivity finishes nothing, and an activity added twice is finished twice.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/**
	 * 取消支付对话框：确定后回调 cancel 并关闭收银台
	 * @param activity 收银台
	 * @param msgId 提示文字的资源ID
	 */
	public static void cacelPayDialog(Activity activity, int msgId) {
		new AlertDialog.Builder(activity)
				.setMessage(msgId)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Uses the callback stored by GoPayPlugin; the cancel result is reported
						// before the screens close.
						PayCashierDeskActivity.mCallback.payResult("cancel");
						exitActivity();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only closes the dialog; the payment stays open and no result is
						// reported.
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * 错误提示对话框
	 */
	public static void pwdErrorDialog(Activity activity, String msg) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * 屏幕居中的Toast
	 */
	public static void ToastCenter(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 一秒内的再次点击算连击
	 * @return true 连击
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// The first call is never fast, because lastClickTime starts at 0. Taps at 5000 and 5800
		// ms differ by 800, which is under 1000, so the second is fast. The time is stored even
		// for a fast tap, so taps 900 ms apart all count as fast.
		boolean fast = time - lastClickTime < 1000;
		lastClickTime = time;
		return fast;
	}

	/**
	 * @return 当前时间 yyyyMMddHHmmss
	 */
	public static String GetNowDateTime() {
		// A new SimpleDateFormat is built on each call, since that class is not thread-safe; the
		// result has 14 digits.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * @return 请求流水号：yyyyMMddHHmmssSSS 加3位随机数，共20位
	 */
	public static String getReqsn() {
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
		// %03d pads the random 0 to 999 to three digits, so 7 becomes 007 and the serial stays at
		// 20 characters; two calls in the same millisecond differ only if their random parts
		// differ.
		return time + String.format(Locale.CHINA, "%03d", new Random().nextInt(1000));
	}
}
