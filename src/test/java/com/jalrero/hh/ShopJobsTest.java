package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.shop.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.bgabanner.BGABanner;
import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop jobs against the stand-in: shop page, detail, news, products, promotions, shop search, more shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("shop12345");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Start.follow(login, 2000) instanceof MainActivity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The clickable view that shows the text (or holds a view that does). */
    static View clickableWith(View view, String text) {
        if (view.isShown() && view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickableWith(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        return null;
    }

    private Activity openShop(String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shopId", shopId);
        Activity shop = Start.launch(intent);
        Start.run(1500);
        return shop;
    }

    @Test
    public void shopPageShowsTheHeaderAndFloorsCollectsAndOpensWhatItsTilesSay() throws Exception {
        Activity shop = openShop("1");
        String shown = texts(shop);
        // header counts (products, new, promoted, news), the floors, then the shop's product list
        assertTrue(shown, shown.startsWith("[搜索店铺内商品, 鲜果坊, 0人收藏, 7, 全部商品, 2, 新品, 3, 促销, 4, 动态, 当季鲜果, 烟台红富士苹果, ¥29.90, 赣南脐橙"));
        assertTrue(shown, shown.contains("新鲜蔬菜, 有机菠菜, ¥6.50, 小白菜, ¥3.80, 高原土豆, ¥9.90, 砂糖橘, ¥25.80, 推荐, 销量, 新品, 价格"));

        BGABanner banner = (BGABanner) shop.findViewById(R.id.binnerLayout);
        assertEquals(3, banner.getItemCount());
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent next = nextStarted();
        assertEquals(ProductionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("ProductId"));

        clickableWith(shop.findViewById(R.id.layout_floor_content), "烟台红富士苹果").performClick();
        assertEquals("1001", nextStarted().getStringExtra("ProductId"));

        shop.findViewById(R.id.img_collection_status).performClick();
        Start.run(1000);
        assertTrue(texts(shop), texts(shop).contains("1人收藏"));
        shop.findViewById(R.id.img_collection_status).performClick();
        Start.run(1000);
        assertTrue(texts(shop), texts(shop).contains("0人收藏"));

        shop.findViewById(R.id.image_search).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.ll_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(!menu.isShowing());
    }
}
