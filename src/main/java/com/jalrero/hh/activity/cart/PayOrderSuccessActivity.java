/*
 * Shows the amount paid, taken from the "money" extra, and offers two exits. One opens the order
 * list with state OrderActivity.ZONE, the other goes to the main screen and asks it to select its
 * home fragment. Both exits and the back arrow finish this screen.
 */
package com.jalrero.hh.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.custom.OnClickListener;

/**
 * 支付成功：显示付了多少钱（extra "money"），可以去看订单或回首页。
 */
public class PayOrderSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_success);
        initTitle(getString(R.string.pay_success), R.mipmap.icon_back);
        // A missing extra shows only the currency sign, not the text "null".
        String money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + (money == null ? "" : money));
        findViewById(R.id.tv_look_order).setOnClickListener(mClick);
        findViewById(R.id.tv_go_home).setOnClickListener(mClick);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_look_order:
                    Intent intent = new Intent(PayOrderSuccessActivity.this, OrderActivity.class);
                    intent.putExtra("state", OrderActivity.ZONE);
                    startActivity(intent);
                    // Finishing here means Back from the order list does not return to this
                    // success page.
                    finish();
                    break;
                case R.id.tv_go_home:
                    startActivity(MainActivity.class);
                    // The static instance may be null, so the call is guarded; when it is set, the
                    // existing main screen is asked to select its home fragment.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.selectedHomeFragment();
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }
}
