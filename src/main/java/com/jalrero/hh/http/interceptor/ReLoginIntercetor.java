/*
 * Retries a request once after logging in again when the server answers 500. The original request
 * goes through the chain first; on a 500, a login request built from stored credentials goes
 * through the same chain, and only if it succeeds is the original sent again.
 */
package com.jalrero.hh.http.interceptor;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.request.OtherRequest;
import com.jalrero.hh.util.MD5;
import com.jalrero.hh.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReLoginIntercetor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // A 500 on a non-login request is treated as an expired session: log in again and retry once
        if(response.code() == 500 && !request.url().toString().contains("login.json")){
            Request loginRequest = getLoginRequest();
            Response loginResponse = chain.proceed(loginRequest);
            if(loginResponse.isSuccessful()){
                // Both bodies are closed before the retry so their connections are released; the
                // retried response replaces the 500.
                response.body().close();
                loginResponse.body().close();
                // Chain.proceed runs only the interceptors after this one, so the retry cannot
                // trigger another login.
                response = chain.proceed(request);
            }
        }
        return response;
    }

    public Request getLoginRequest(){
        // Missing credentials fall back to empty strings.
        String userName = (String) SPUtils.get(ShopApplication.instance, "username", "");
        String passWord = (String) SPUtils.get(ShopApplication.instance, "password", "");
        // The password is sent MD5-hashed, together with the device user id and channel id.
        Map<String, String> params = RequestParamsFactory.getInstance().login(userName, MD5.MD5Encode(passWord),ShopApplication.getInstance().getDeviceUserId(),
                ShopApplication.getInstance().getChannelId());
        // posted as a form, as HttpApiUtils.post sends the login
        return new OtherRequest(null, null, "POST", URLManage.URL_LOGIN, null, params, null, 0).generateRequest();
    }
}
