package com.jalrero.hh.util.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.util.DisplayUtil;

/**
 * 扫一扫：得到商品条码（plucode）后打开商品详情（extra pluCode，详情页按条码查商品），本页关闭。
 * 相机取景和解码没有做（相机是设备）；条码在本页输入框里输入后点确定。
 */
public class CaptureActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitle(getString(R.string.capture_title), R.mipmap.icon_back);
        etCode = (EditText) findViewById(R.id.et_plu_code);
        findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    DisplayUtil.showToast(getString(R.string.capture_empty));
                } else {
                    handleDecode(code);
                }
            }
        });
    }

    /**
     * 得到条码后：打开商品详情
     */
    private void handleDecode(String pluCode) {
        Intent intent = new Intent(this, ProductionDetailActivity.class);
        intent.putExtra("pluCode", pluCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
