/*
 * Shows either the proxy-ordering fragment or the cart fragment in one container. The
 * application's proxy state picks which one when the activity is first created. After recreation,
 * the fragment manager brings the fragment back, and onCreate only sets its flag to "second"
 * again. The activity also closes itself when an EventBusToMine event arrives through the handler
 * it supplies.
 */
package com.jalrero.hh.activity.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.event.EventBusToMine;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;

import org.greenrobot.eventbus.Subscribe;

/**
 * 跳转：
 * 购物车
 */
public class ShopCartActivity extends BaseActivity {

    /**
     * Support fragment manager, taken in onCreate before initFragment runs, because initFragment
     * uses it to start its transaction.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        ButterKnife.bind(this);
        fm = this.getSupportFragmentManager();
        // A fresh fragment is added only on first creation; after recreation the manager has
        // already restored the old one, and adding another would stack two fragments in the same
        // container.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            // The restored fragment lost the flag that initFragment sets on its field.
            Fragment restored = fm.findFragmentById(R.id.search_frame_layout);
            // If no fragment is found, or it is neither type, neither branch runs and nothing is
            // changed.
            if (restored instanceof ProductionServiceFrag) {
                ((ProductionServiceFrag) restored).mFlag = "second";
            } else if (restored instanceof CartFragment) {
                ((CartFragment) restored).mFlag = "second";
            }
        }
    }

    /**
     * 初始化代理下单或者购物车界面
     */
    private void initFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        // True picks ProductionServiceFrag, false picks CartFragment; exactly one fragment is
        // added to search_frame_layout.
        if((ShopApplication.instance).isProxy()) {
            ProductionServiceFrag mProductionServiceFrag = ProductionServiceFrag.newInstance("");
            // The flag is set before the add is committed, so the fragment has it from its first
            // lifecycle callback.
            mProductionServiceFrag.mFlag = "second";
            ft.add(R.id.search_frame_layout, mProductionServiceFrag);
            ft.commit();
        } else {
            CartFragment mCartFragment = CartFragment.newInstance("");
            mCartFragment.mFlag = "second";
            ft.add(R.id.search_frame_layout, mCartFragment);
            ft.commit();
        }
    }

    @Override
    public EventHandler[] genEventHandlers() {
        // One handler: any EventBusToMine event closes this activity.
        return new EventHandler[] {
                new EventHandler<EventBusToMine>() {
                    @Override
                    @Subscribe
                    public void onEvent(EventBusToMine anEvent) {
                        ShopCartActivity.this.finish();
                    }
                },
        };
    }
}
