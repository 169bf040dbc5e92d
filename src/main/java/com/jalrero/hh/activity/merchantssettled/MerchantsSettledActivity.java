/*
 * Merchant settlement host: the settlement step sits in layout_merchants_settled_content, and
 * camera and gallery results that arrive at this activity are passed to whatever fragment that
 * container holds at the time. Only request codes 0 and 1 are forwarded, and other codes are left
 * to the base handling.
 */
package com.jalrero.hh.activity.merchantssettled;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.merchantssettled.MerchantsSettledFragmentTwo;

/**
 * 商家入驻：标题栏下放入驻步骤的 fragment（fragment/merchantssettled），打开时是上传身份证照片的一步
 * （MerchantsSettledFragmentTwo）。那一步经 CameraUtils 用本页面拍照（requestCode 1）或选相册图片（0），
 * 结果回到本页面的 onActivityResult，再交给当前显示的步骤。
 */
public class MerchantsSettledActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_settled);
        initTitle(getString(R.string.merchants_settled_title), R.mipmap.icon_back);
        // On recreation the FragmentManager restores the step already in the container, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_merchants_settled_content, new MerchantsSettledFragmentTwo())
                    .commit();
        }
    }

    /**
     * 拍照（1）和相册（0）的结果由步骤 fragment 经 getActivity() 发起，所以回到这里；交给当前显示的步骤
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 || requestCode == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_merchants_settled_content);
            // The container can be empty, so the result is dropped rather than forwarded to null.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
