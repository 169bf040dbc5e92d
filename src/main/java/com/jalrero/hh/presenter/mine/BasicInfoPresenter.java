/*
 * Uploads a new profile picture for the basic-info screen as a multipart POST, in two forms.
 * upDateUserHead2 sends the file through the application-wide client and, when the JSON answer has
 * a success flag, sets an activity result with a marker extra. upDateUserHead builds its own
 * client with cookies, logging and timeouts, and nests the image in an inner multipart part. It
 * reports only the HTTP status, as 100 or 101 through setSuccessToast. Both show the caller's
 * loading dialog first and dismiss it in each OkHttp callback.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.mine.BasicInfoActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.http.HttpsUtils;
import com.jalrero.hh.http.OkHttpUtil;
import com.jalrero.hh.http.cookie.CookieJarImpl;
import com.jalrero.hh.http.cookie.store.PersistentCookieStore;
import com.jalrero.hh.http.interceptor.LoggerInterceptor;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BasicInfoPresenter {

    final OkHttpClient client = new OkHttpClient();
    private BasicInfoActivity mActivity;
    private Dialog mLoadingDialog;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public BasicInfoPresenter(BasicInfoActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }

    /**
     * 更新头像
     **/
    public void upDateUserHead2(String pathUrl,String path){
        mLoadingDialog.show();
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file=new File(path);
        // A single form part named file, carrying the file's own name and OkHttpUtil's PNG media
        // type.
        builder.addFormDataPart("file",file.getName(),RequestBody.create(OkHttpUtil.MEDIA_TYPE_PNG,file));

        MultipartBody requestBody=builder.build();
        Request request=new Request.Builder().url(pathUrl).post(requestBody).build();

        // This uses the shared client on ShopApplication, so cookies, timeouts and TLS settings
        // come from there, not from this class.
        ShopApplication.instance.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.upload_pic_failure));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                // The body is read once into a string and then parsed as BaseSucessBean.
                String body = response.body().string();
                if (!TextUtils.isEmpty(body)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean bean = gson.fromJson(body, BaseSucessBean.class);
                        // Only a success flag sets a result; a false flag or a body that can't be
                        // parsed leaves the activity result as it was and shows no toast.
                        if (bean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.upload_pic_sucess));
                            Intent data=new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("heade","heade");
                            data.putExtras(bundle);
                            // Result code 0 with the extra heade lets the screen that started this
                            // one see, in onActivityResult, that the head picture changed.
                            mActivity.setResult(0,data);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void upDateUserHead(String pathUrl, String path) {
        mLoadingDialog.show();
        File file = new File(path);

        // The file is wrapped in an inner multipart whose part header gives the filename img.png,
        // while the outer form part named file carries the file's own name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file",file.getName(),//文件
                        new MultipartBody.Builder()
                                .addPart(Headers.of("Content-Disposition","form-data; filename=\"img.png\""),
                                        RequestBody.create(MediaType.parse("image/png"), file)).build())
                .build();

        Request request = new Request.Builder()
                .url(pathUrl)
                .post(multipartBody).build();  //这里是创建request消息

        // A dedicated client is built per call: cookies persist through the activity, the logging
        // tag is shop, and timeouts are 10 s to connect and 30 s for writing and reading.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(mActivity));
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
                        // Host names go through the platform's default verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();
        // The new client is also handed to OkHttpUtil.initClient.
        OkHttpUtil.initClient(okHttpClient);
        //异步发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                // 101 is the code the activity receives for failure; 100 below means success.
                mActivity.setSuccessToast(101);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response.body().toString())){
                    try{
                        // Success depends on the HTTP status alone; the response body is never
                        // parsed.
                        if (response.code() == 200) {
                            mActivity.setSuccessToast(100);
                        }else{
                            mActivity.setSuccessToast(101);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
