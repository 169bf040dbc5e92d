/*
 * Builds loading dialogs whose layouts, views, animation and style are looked up by name through
 * MResource.getIdByName at runtime. The two message constructors inflate a spinner layout, set its
 * text and attach a rotation animation to the image. The static pair manages one shared Dialog:
 * showMyProgressDialog dismisses any showing one before creating and showing a new one. setMsg
 * later changes the text on dialogs that inflated the layout.
 */
package com.mirolio.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.pay.activity.MResource;

public class DownLoadDialog extends Dialog{
	public static LinearLayout.LayoutParams params;
	/**
	 * Shared by showMyProgressDialog and dismissProgressDialog, so at most one of their progress
	 * dialogs is referenced at a time.
	 */
	private static Dialog dialog = null;
	private Context context=null;


	/**
	 * Set only by the two constructors that inflate the layout; the other two leave it null, which
	 * is why setMsg checks it.
	 */
	private TextView tv_msg;
	public DownLoadDialog(Context context){
		super(context);
		this.context=context;
	}

	/**
	 * msgResId goes to TextView.setText(int), so it must be a string resource id.
	 */
	public DownLoadDialog(Context context, int theme,int msgResId) {
		super(context, theme);
		this.context=context;

		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "pay_downloadpro"), null);
		ImageView img_loading = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "pay_img_loading"));
		ImageView imgClose = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "pay_img_close"));

		tv_msg = (TextView) view.findViewById(MResource.getIdByName(context, "id", "pay_tv_msg"));
		tv_msg.setText(msgResId);
		// The cast needs the named animation resource to load as a RotateAnimation; any other
		// animation type throws ClassCastException here.
		RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "pay_animdown"));
		img_loading.setAnimation(rotateAnimation);
		setContentView(view);
	}

	public DownLoadDialog(Context context, int theme,String msg) {
		super(context, theme);
		this.context=context;

		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "pay_downloadpro"), null);
		ImageView img_loading = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "pay_img_loading"));
		ImageView imgClose = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "pay_img_close"));

		tv_msg = (TextView) view.findViewById(MResource.getIdByName(context, "id", "pay_tv_msg"));
		tv_msg.setText(msg);
		RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "pay_animdown"));
		img_loading.setAnimation(rotateAnimation);
		setContentView(view);
	}

	public DownLoadDialog(Context context,boolean cancelable,DialogInterface.OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
		this.context=context;
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	}

	public static void showMyProgressDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "ui_dialog_view"),null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(MResource.getIdByName(context, "id", "progressdialog_view"));// 加载布局
		TextView tipTextView = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_dialog_text"));//提示文字
		tipTextView.setText(msg);// 设置加载信息
		// Runs before the new Dialog is assigned, so a still-showing earlier dialog is closed
		// rather than left on screen and lost.
		dismissProgressDialog();
		dialog = new Dialog(context, MResource.getIdByName(context, "style", "progressloading_dialog"));// 创建自定义样式dialog
		dialog.setCancelable(true);// 可以用“返回键”取消
		dialog.setContentView(view);
		if(dialog!=null&&!dialog.isShowing()){// 未显示时才显示
			dialog.show();
		}
	}
	/**
	 * Only a showing dialog is dismissed and its reference cleared; one that is not showing stays
	 * referenced.
	 */
	public static void dismissProgressDialog(){
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
		}
	}

	public void setMsg(String msg){
		if(tv_msg!=null){
			tv_msg.setText(msg);
		}
	}
	/**
	 * Looks the string up through the context saved by the constructor.
	 */
	public void setMsg(int resId){
		if(tv_msg!=null){
			tv_msg.setText(context.getString(resId));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
