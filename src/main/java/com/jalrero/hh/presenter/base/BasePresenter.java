/*
 * Keeps OkHttp calls through weak references so a subclass can cancel any request that is still
 * alive.
 */
package com.jalrero.hh.presenter.base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BasePresenter {

    private List<WeakReference<Call>> calls = new ArrayList<>();

    public void addCall(Call call) {
        calls.add(new WeakReference<>(call));
    }

    public void cancelAllRequest() {
        for (WeakReference<Call> call : calls) {
            // Skips calls that were collected or already canceled.
            if (call.get() != null && !call.get().isCanceled()) {
                call.get().cancel();
            }
        }
    }
}
