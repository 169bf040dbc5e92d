/*
 * Drives the after-sales refund screen by loading refund reasons, submitting a refund request as
 * form parameters, and uploading refund photos as a multipart POST. Requests show the caller's
 * loading dialog, and results go back to AfterSalesActivity. Reasons go to upDataReason, and a
 * successful submission finishes the activity. A photo upload that parses passes its result to the
 * activity's own commitRefundWithNoPic 200 ms later. The upload runs on OkHttp worker threads, so
 * its UI work is posted to the main Looper. The other two requests go through HttpApiUtils
 * callbacks.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.order.AfterSalesActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderRefundResonRoot;
import com.jalrero.hh.bean.mine.order.RefundOrderPicBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.HttpsUtils;
import com.jalrero.hh.http.OkHttpUtil;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.cookie.CookieJarImpl;
import com.jalrero.hh.http.cookie.store.PersistentCookieStore;
import com.jalrero.hh.http.interceptor.LoggerInterceptor;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AfterSalesPresenter extends BasePresenter {

    /**
     * The screen that receives every result; it is also the Context for string resources and the
     * persistent cookie store.
     */
    private AfterSalesActivity mActivity;
    /**
     * A dialog owned by the caller; each method here may show it, and the callbacks dismiss it.
     */
    private Dialog mLoadingDialog;

    public  AfterSalesPresenter(AfterSalesActivity activity,Dialog dialog){
        this.mActivity=activity;
        this.mLoadingDialog=dialog;
    }

    /**
     * 获取申请退款的理由
     **/
    public void getRefundReason(String pathUrl, Map<String, String> parmas) {
        // The dialog is handed to BaseCallback below, and nothing in this method dismisses it
        // itself.
        mLoadingDialog.show();
        // BaseCallback gets an empty OrderRefundResonRoot, the failure string resource, the dialog
        // and the activity; the parsed answer arrives in onSuccss.
        HttpApiUtils.getInstance().post(pathUrl,parmas, new BaseCallback<OrderRefundResonRoot, RespFaileInteface>(new OrderRefundResonRoot(), R.string.get_refund_reason_failure, mLoadingDialog, mActivity) {
            @Override
            public void onSuccss(Response response, OrderRefundResonRoot orderRefundResonRoot) {
                // The base handling runs first, before the reasons are checked.
                super.onSuccss(response, orderRefundResonRoot);
                // Only a non-null, non-empty result list reaches the screen, so an empty answer
                // leaves the shown reasons unchanged.
                if((orderRefundResonRoot!=null)&&(null!=orderRefundResonRoot.getResult())&&(orderRefundResonRoot.getResult().size()>0)){
                    mActivity.upDataReason(orderRefundResonRoot.getResult());
                }
            }
        });
    }

    /**
     * 申请退款 没有图片的申请
     **/
    public void commitRefundWithNoPic(String pathUrl, Map<String, String> parmas, final boolean notRefresh) {
        // With notRefresh true the dialog is not shown, but both callbacks still call dismiss,
        // which is harmless on a dialog that isn't showing.
        if(!notRefresh){
            mLoadingDialog.show();
        }
        HttpApiUtils.getInstance().post(pathUrl,parmas, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.commit_applay_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body only closes the dialog, with no toast and no finish.
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        // The server's msg is toasted in both branches; only success closes the
                        // screen.
                        if(baseSucessBean.getSuccess()){
                            DisplayUtil.showToast(baseSucessBean.getMsg());
                            mActivity.finish();
                        }else {
                            DisplayUtil.showToast(baseSucessBean.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     **/
    public  void upLoadPics(String url, List<String> listPath){
        // Each path becomes one part named file, so several photos arrive as a repeated field. An
        // empty list makes build() throw, because OkHttp needs at least one part.
        MultipartBody.Builder builder= new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(int i=0;i<listPath.size();i++){
            File file=new File(listPath.get(i));
            if(null==file){
                continue;
            }
            // Every part is labelled with OkHttpUtil.MEDIA_TYPE_PNG, whatever the file's real
            // format.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(OkHttpUtil.MEDIA_TYPE_PNG, file));
        }
        final MultipartBody requestBody=builder.build();

        Request request=new Request.Builder().url(url).post(requestBody).build();
        // A new client is built for each upload, with cookies kept in a PersistentCookieStore on
        // the activity and a logging interceptor tagged shop.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(mActivity));
        // The timeouts are 10 s to connect and 30 s each for writing and reading, which limits how
        // long a large photo may stall.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //其他配置
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("shop", true))
                .cookieJar(cookieJar)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Host names are checked by the platform's default HttpsURLConnection
                        // verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();
        // The freshly built client is also handed to OkHttpUtil.initClient.
        OkHttpUtil.initClient(okHttpClient);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                // OkHttp callbacks run on a worker thread, which has no Looper; the toast is
                // posted to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DisplayUtil.showToast(mActivity.getString(R.string.upload_refund_pic_failure));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is handled; any other code gives no toast and no follow-up
                // submission.
                if(response.code()==200){
                    Gson gson=new Gson();

                    try {
                        // body().string() consumes the stream, so the body can be read only once.
                        final RefundOrderPicBean refundOrderPicBean=gson.fromJson(response.body().string(),RefundOrderPicBean.class);
                        // The Handler below binds to the main Looper so that the toast can be
                        // shown.
                        Handler handler=new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DisplayUtil.showToast(refundOrderPicBean.getMsg());
                            }
                        });
                        // 200 ms after the toast is posted, the parsed result and true are passed
                        // to the activity on the main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.commitRefundWithNoPic(refundOrderPicBean.getResult(),true);
                            }
                        },200L);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
