/*
 * Forwards debounced clicks to a settable callback. With mCallback null, the click is consumed
 * silently.
 */
package com.jalrero.hh.custom;

import android.view.View;

public class OnClickCallbackListener extends OnClickListener {



    public OnClickCallback mCallback;

    @Override
    public void doClick(View v) {
        if (mCallback != null) {
            mCallback.doClick(v);
        }
    }

    /**
     * 点击事件回调接口
     */
    public interface OnClickCallback {
        void doClick(View v);
    }

}
