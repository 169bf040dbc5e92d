/*
 * Turns an HTTP response into a Gson-parsed object of the same class as a sample instance. Success
 * goes to onSuccss; failure goes to a toast, a retry/cancel dialog or the subclass, as mOperate
 * chooses. The constructor adds the callback to the activity's mBaseCallbackList, and
 * parseNetworkResponse or the final onError takes it out again. After setIsCancle(true), every
 * later step returns early and at most closes the loading dialog.
 */
package com.jalrero.hh.http.callback;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.RespBase;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("rawtypes")
public class BaseCallback<T extends RespBase, E extends RespFaileInteface> extends Callback<T> {
    private T mT;
    private E mE;
    private int mFailMsgResId;
    private int mOperate;
    private boolean mIsCancle;
    private Dialog mDialog;
    private BaseActivity mBaseActivity;
    private Response mResponse;
    /**
     * One shared Gson instance parses both response bodies and error messages.
     */
    public static final Gson GSON = new Gson();
    /**
     * Values for mOperate: TOAST shows the failure text, DIALOG offers retry or leaving the
     * activity, and USER_DEFINED hands the failure to the subclass.
     */
    public static final int TOAST = 0, DIALOG = 1, USER_DEFINED = 2;

    /**
     * The shorter constructors default operate to TOAST and the error sample to null, so error
     * messages are then never parsed as JSON.
     */
    public BaseCallback(T t, int failMsgResId, Dialog dialog, BaseActivity baseActivity) {
        this(t, TOAST, failMsgResId, dialog, baseActivity);
    }

    public BaseCallback(T t, int operate, int failMsgResId, Dialog dialog, BaseActivity baseActivity) {
        this(t, null, operate, failMsgResId, dialog, baseActivity);
    }

    public BaseCallback(T t, E e, int failMsgResId, Dialog dialog, BaseActivity baseActivity) {
        this(t, e, TOAST, failMsgResId, dialog, baseActivity);
    }
    public BaseCallback(T t, E e, int operate, int failMsgResId, Dialog dialog, BaseActivity baseActivity) {
        mE = e;
        mOperate = operate;
        mFailMsgResId = failMsgResId;
        mT = t;
        mDialog=dialog;
        this.mBaseActivity = baseActivity;
        // baseActivity must not be null; this list entry is removed once a response is parsed or
        // an error arrives.
        mBaseActivity.mBaseCallbackList.add(this);
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Removed before the cancel check, so a cancelled callback also leaves the activity's
        // list.
        mBaseActivity.mBaseCallbackList.remove(this);
        mResponse = response;
        if (mIsCancle) {
            return null;
        }
        if (response == null)
            return null;
        String msgString = response.body().string();
        // An empty body yields null, as do a null response and a parse failure below; in
        // onResponse a null t counts as a failure.
        if (TextUtils.isEmpty(msgString))
            return null;
        try {
            // mT is used only for its runtime class, so it must be a non-null instance of the
            // concrete response type.
            Class<T> classT = (Class<T>) mT.getClass();
            return GSON.fromJson(msgString, classT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        mBaseActivity.mBaseCallbackList.remove(this);

    	// A cancelled request's error stops here, before the overload that would close the dialog.
    	if(mIsCancle)
    		return;
    	
		E faile = null;
		// The exception message is tried as JSON of mE's class; if that fails, faile stays null
		// and the default message from mFailMsgResId is used.
		if (mE != null && e != null&&!TextUtils.isEmpty(e.getMessage()))
			try { 
				faile = (E) GSON.fromJson(e.getMessage(), mE.getClass());
				}
			catch (Exception e1) {
				e1.printStackTrace();
			}
		onError(faile, e);
    }

    @Override
    public void onResponse(T t, int id) {
    	if (mIsCancle) {
    		closeDialog();
			return;
		}
		// Success needs both a parsed object and getSuccess() true; onSuccss then gets the
		// Response saved during parsing.
		if (t != null && t.getSuccess()) {
			onSuccss(mResponse, t);
			closeDialog();
			return;
		}
		switch (mOperate) {
		case TOAST:
			closeDialog();
            // getNetFaileMsg prefers the server's msg and falls back to the mFailMsgResId string
            // when t is null or its msg is empty.
            String netFaileMsg = getNetFaileMsg(t, mFailMsgResId);
            DisplayUtil.showToast(netFaileMsg);
			break;
		case DIALOG:
			closeDialog();
			// Confirm calls doRetry, which does nothing unless overridden; cancel finishes the
			// activity.
			DiaLogUtil.showConfimCancleDialog(mBaseActivity, getNetFaileMsg(t, mFailMsgResId), new DiaLogUtil.ConfimCancle() {
				
				@Override
				public void onConfim() {
					doRetry();
				}
				
				@Override
				public void onCancle() {
					mBaseActivity.finish();
				}
			}).show();
			break;
		case USER_DEFINED:
			// Here onSuccss also receives failed or null results, so the subclass must check
			// getSuccess itself.
			onSuccss(mResponse, t);
			closeDialog();
			return;

		default:
			break;
		}
		// Runs after the TOAST and DIALOG branches, so subclasses also get onSuccss with a null
		// Response and a possibly null body.
		onSuccss(null, t);
    }

    public void doRetry(){  }

    public void onSuccss(Response response, T respBase){  }
    
    /**
     * With USER_DEFINED the failure is left to the subclass's override; this only closes the dialog.
     */
    public void onError(E faile, Exception e){
    	if (mIsCancle) {
    		closeDialog();
			return;
		}
		switch (mOperate) {
		case TOAST:
			closeDialog();
            String netFaileMsg = getNetFaileMsg(faile, mFailMsgResId);
            DisplayUtil.showToast(netFaileMsg);
			break;
		case DIALOG:
			closeDialog();
			DiaLogUtil.showConfimCancleDialog(mBaseActivity, getNetFaileMsg(faile, mFailMsgResId), new DiaLogUtil.ConfimCancle() {
				
				@Override
				public void onConfim() {
					doRetry();
				}
				
				@Override
				public void onCancle() {
					mBaseActivity.finish();
				}
			}).show();
			break;
		case USER_DEFINED:
			closeDialog();
			break;

		default:
			break;
		}
    };

	public boolean isIsCancle() {
		return mIsCancle;
	}

	public void setIsCancle(boolean mIsCancle) {
		this.mIsCancle = mIsCancle;
	}
	public void closeDialog() {
		if(mDialog!=null&&mDialog.isShowing())
			mDialog.dismiss();
	}
	/**
	 * Example: a null faile or an empty msg gives getString(defaultId), while msg "Sold out" gives
	 * "Sold out". This overload serves E values and the next one serves T values.
	 */
	public static String getNetFaileMsg(RespFaileInteface faile,int defaultId){
		if(faile==null||TextUtils.isEmpty(faile.getMsg()))
			return ShopApplication.getInstance().getString(defaultId);
		return faile.getMsg();
	}
	public static String getNetFaileMsg(RespBase faile,int defaultId){
		if(faile==null||TextUtils.isEmpty(faile.getMsg()))
			return ShopApplication.getInstance().getString(defaultId);
		return faile.getMsg();
	}
}
