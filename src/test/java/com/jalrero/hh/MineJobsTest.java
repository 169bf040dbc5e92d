/*
 * Robolectric tests of the mine tab and the screens it leads to, each beginning with a real login
 * through the login screen against a ShopServer started per test. Before every test, reflection
 * resets statics left by earlier tests: EventBus's default bus and the static click locks. The
 * helpers share one pattern: tap waits, drains stale started intents, clicks, waits again and
 * returns the intent the click started. Tests then assert on the target class and extras, and
 * launch that intent themselves when they need the next screen. The dialog, spinner, form and list
 * helpers build on tap and on Start's visible texts.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.AddAddressActivity;
import com.jalrero.hh.activity.mine.AddressManageActivity;
import com.jalrero.hh.activity.mine.BasicInfoActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.mine.MyComplaintProposalActivity;
import com.jalrero.hh.activity.mine.MyCouponsActivity;
import com.jalrero.hh.activity.mine.MyIntegralActivity;
import com.jalrero.hh.activity.mine.TermsActivity;
import com.jalrero.hh.activity.mine.membercenter.MemberCenterActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.merchantssettled.MerchantsSettledActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.event.OrderUpdataAdressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine jobs, each from the app's start: log in, open the mine tab, go where the user taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // Runs after the server starts and before any screen is launched, so stale subscribers and
        // a closed click lock cannot affect this test's first taps.
        forgetEarlierTests();
    }

    /**
     * Statics that outlive a test: EventBus's default bus (the screens of earlier tests would still get
     * this test's events) and the click locks of the app and ButterKnife, whose release an earlier test's looper kept.
     */
    static void forgetEarlierTests() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() build a new bus, leaving
        // earlier tests' subscribers behind.
        bus.set(null, null);
        for (Class<?> lock : new Class<?>[]{com.jalrero.hh.custom.OnClickListener.class, butterknife.internal.DebouncingOnClickListener.class}) {
            java.lang.reflect.Field clicks = lock.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Each class's static enabled flag is its click lock; forcing it true reopens clicks
            // that an earlier test's looper never turned back on.
            clicks.set(null, true);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the customer in through the login screen and opens the mine tab. */
    static MainActivity mineTab(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity reached = Start.follow(login, 3000);
        // On failure, the message shows the latest toast and the texts of the screen reached,
        // which tells a refused login apart from one that stalled.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + texts(reached), reached instanceof MainActivity);
        MainActivity main = (MainActivity) reached;
        main.findViewById(R.id.tab_mine).performClick();
        // The run after the tab click lets the mine page show the user's data before callers read
        // its texts.
        Start.run(1500);
        return main;
    }

    /** Taps a view (after the app's 300 ms click lock) and answers the screen it starts, or null. */
    static Intent tap(View view) throws Exception {
        // The 400 ms wait lets the previous click's lock lapse. The loop after it takes one intent
        // per pass in its condition, so its empty body drains the queue until it is empty.
        Start.run(400);
        // screens started before the tap (by handlers left registered by earlier tests) are not its answer
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        view.performClick();
        Start.run(1000);
        // Null here means the click started no screen, as for an entry that only shows a toast.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** The shown row of the list at the position. */
    private static View row(ListView list, int position) {
        // Children are only the rows on screen, counted from the first visible one. With position
        // 3 and first visible 1, this returns child 2; a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<String> rowTexts(ListView list, int position) {
        return Start.visibleTexts(row(list, position));
    }

    private static void pick(Spinner spinner, String name) throws Exception {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared with equals against the name, so only an exact string match is
            // picked.
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // The pause after a selection lets the next spinner's choices follow it, since a
                // city is offered only after its province is picked.
                Start.run(100);
                return;
            }
        }
        // A name the spinner does not offer fails the test with that name.
        throw new AssertionError(name + " not offered");
    }

    /** Confirms the latest dialog; answers the screen that starts, or null. */
    static Intent confirmDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Going through tap gives the dialog's confirm button the same click-lock wait and returns
        // any screen it starts.
        return tap(dialog.findViewById(R.id.btn_confirm));
    }

    private static Activity fill(Intent intent, String name, String mobile, String[] zones, String addr) throws Exception {
        Activity form = Start.launch(intent);
        // The run lets the form's zone lists load before the spinners are searched.
        Start.run(1000);
        ((EditText) form.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_address_mobile)).setText(mobile);
        int[] spinners = {R.id.sp_address_province, R.id.sp_address_city, R.id.sp_address_district};
        // Only as many spinners as there are zones are set, province first, then city, then
        // district.
        for (int i = 0; i < zones.length; i++) {
            pick((Spinner) form.findViewById(spinners[i]), zones[i]);
        }
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(addr);
        return form;
    }

    @Test
    public void addressBookListsAddsEditsSetsDefaultAndDeletes() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Intent settings = tap(main.findViewById(R.id.layout_setting));
        Intent book = tap(Start.launch(settings).findViewById(R.id.layout_address));
        assertEquals(AddressManageActivity.class.getName(), book.getComponent().getClassName());
        // Built with a controller instead of Start.launch so the test can pause and resume it,
        // which is how the list reloads after each change.
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class, book).setup().visible();
        AddressManageActivity manage = controller.get();
        Start.run(1000);
        ListView list = (ListView) manage.findViewById(R.id.list_address);
        // The account starts with one seeded address, shown as the default.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[李明, 13800138000, 北京市-北京市-朝阳区建国路88号1单元101, 默认地址, 编辑, 删除]", rowTexts(list, 0).toString());

        // add one in 烟台, as the new default
        Intent add = tap(manage.findViewById(R.id.btn_add_address));
        Activity form = fill(add, "张伟", "13700137000", new String[]{"山东省", "烟台市", "芝罘区"}, "南大街5号");
        // Ticking the default box makes the new address the default, so it moves to the top.
        form.findViewById(R.id.cb_add_address_default).performClick();
        tap(form.findViewById(R.id.btn_save_address));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_address_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Pausing and resuming the screen makes it ask for the list again.
        controller.pause().resume();
        Start.run(1000);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[张伟, 13700137000, 山东省-烟台市-芝罘区南大街5号, 默认地址, 编辑, 删除]", rowTexts(list, 0).toString());
        // The row that lost the default shows a set-default action as its fourth text.
        assertEquals("设为默认", rowTexts(list, 1).get(3));

        // edit the new one: the form starts on its own zone
        Intent edit = tap(row(list, 0).findViewById(R.id.tv_address_edit));
        form = Start.launch(edit);
        Start.run(1000);
        // The edit form opens on the address's saved district.
        assertEquals("芝罘区", ((Spinner) form.findViewById(R.id.sp_address_district)).getSelectedItem());
        pick((Spinner) form.findViewById(R.id.sp_address_district), "莱山区");
        tap(form.findViewById(R.id.btn_save_address));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.edit_address_sucess), ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        Start.run(1000);
        assertEquals("山东省-烟台市-莱山区南大街5号", rowTexts(list, 0).get(2));

        // the first one becomes the default again, then the other is deleted
        tap(row(list, 1).findViewById(R.id.cb_address_default));
        Start.run(1000);
        assertEquals("[李明, 13800138000, 北京市-北京市-朝阳区建国路88号1单元101, 默认地址, 编辑, 删除]", rowTexts(list, 0).toString());
        tap(row(list, 1).findViewById(R.id.tv_address_delete));
        // Delete asks first; only confirming the dialog removes the row.
        confirmDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_address_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李明", rowTexts(list, 0).get(0));
    }

    /** Receives what the address book hands the order screen in choose mode. */
    public static class OrderAddressCatcher {
        /**
         * Holds the last event received; null until one arrives.
         */
        OrderUpdataAdressEvent event;

        @Subscribe
        public void onEvent(OrderUpdataAdressEvent event) {
            this.event = event;
        }
    }

    @Test
    public void chooseModeHandsTheTappedAddressToTheOrder() throws Exception {
        mineTab("13800138000", "shop12345");
        OrderAddressCatcher catcher = new OrderAddressCatcher();
        // Registered on the fresh default bus, and unregistered in finally so it is not left
        // registered if an assertion fails.
        EventBus.getDefault().register(catcher);
        try {
            // The flag "order" opens the address book in choose mode, which shows a choose-address
            // prompt.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("flag", "order");
            Activity manage = Start.launch(intent);
            Start.run(1000);
            assertTrue(texts(manage), texts(manage).contains(RuntimeEnvironment.getApplication().getString(R.string.please_choose_receive_address)));
            tap(row((ListView) manage.findViewById(R.id.list_address), 0).findViewById(R.id.layout_address_item));
            assertEquals("李明", catcher.event.getAddressBean().getName());
            // The event carries both the address and its zone id, checked here against the seeded
            // address.
            assertEquals("110105", catcher.event.getZoneId());
            // Choosing an address closes the book.
            assertTrue(manage.isFinishing());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** The address form's own checks answer before anything is sent. */
    @Test
    public void addressFormChecksEmptyFieldsAndABadPhone() throws Exception {
        mineTab("13800138000", "shop12345");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("address_status", AddressManageActivity.NEW_ADDRESS);
        String[] zones = {"北京市", "北京市", "东城区"};
        String[][] cases = {
                {"", "13700137000", "东四大街1号", RuntimeEnvironment.getApplication().getString(R.string.please_input_name)},
                {"张伟", "", "东四大街1号", RuntimeEnvironment.getApplication().getString(R.string.please_input_phone)},
                {"张伟", "1370013", "东四大街1号", RuntimeEnvironment.getApplication().getString(R.string.account_input_incorrect)},
                {"张伟", "13700137000", "", "请输入详细地址"},
        };
        // Each case opens a new form from the same intent with one field empty or malformed, such
        // as a seven-digit phone. It expects that case's own message, and the form stays open.
        for (String[] c : cases) {
            Activity form = fill(add, c[0], c[1], zones, c[2]);
            tap(form.findViewById(R.id.btn_save_address));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void minePageShowsTheUserAndLeadsToEachEntry() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        String shown = texts(main);
        // Counts are matched as ", "-joined pairs, so "320, 积分" means the count text directly
        // precedes its label.
        for (String text : new String[]{"李明", "普通会员", "2, 商品收藏", "1, 店铺收藏", "320, 积分", "1, 优惠券", "我的贷款", "商家入驻"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // A logged-in page shows no login prompt.
        assertFalse(shown, shown.contains("登录"));
        // The message button is selected while any message is unread; the messages test sees it
        // clear once all are read.
        assertTrue(main.findViewById(R.id.imb_msg).isSelected());
        // the order badges count the user's orders by state: two to pay, one each to send, receive and evaluate
        int[] badges = {R.id.payment_count, R.id.delivery_count, R.id.goods_count, R.id.evaluation_count};
        // Expected badge values from the seeded orders, in the same order as the badge ids.
        String[] counts = {"2", "1", "1", "1"};
        for (int i = 0; i < badges.length; i++) {
            android.widget.TextView badge = (android.widget.TextView) main.findViewById(badges[i]);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(counts[i], badge.getText().toString());
        }
        assertEquals(1, tap(main.findViewById(R.id.layout_collections)).getIntExtra("collection_type", 0));
        // The two collection entries differ only by the extra: 1 for goods, 2 for shops.
        assertEquals(2, tap(main.findViewById(R.id.layout_shop_collections)).getIntExtra("collection_type", 0));
        assertStarts(FootPrintActivity.class, tap(main.findViewById(R.id.layout_scane)));
        assertStarts(MyIntegralActivity.class, tap(main.findViewById(R.id.layout_integral)));
        assertStarts(MyCouponsActivity.class, tap(main.findViewById(R.id.layout_coupon)));
        assertStarts(MemberCenterActivity.class, tap(main.findViewById(R.id.layout_member_center)));
        assertStarts(MineMessageActivity.class, tap(main.findViewById(R.id.imb_msg)));
        assertStarts(MerchantsSettledActivity.class, tap(main.findViewById(R.id.tv_merchants_settled)));
        Intent orders = tap(main.findViewById(R.id.layout_payment));
        assertStarts(OrderActivity.class, orders);
        // The payment entry passes state "1" to the order screen.
        assertEquals("1", orders.getStringExtra("state"));
        Intent info = tap(main.findViewById(R.id.avatar_img));
        assertEquals("李明", ((UserInfoSucessBean) info.getSerializableExtra("user_detail_info")).getUserName());
        // The loan entry starts nothing and only shows a please-wait toast.
        assertNull(tap(main.findViewById(R.id.layout_loan)));
        assertEquals(main.getString(R.string.please_hold_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShareTermsAndLogOut() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity settings = Start.launch(tap(main.findViewById(R.id.layout_setting)));
        Intent privacy = tap(settings.findViewById(R.id.layout_privacy));
        assertStarts(TermsActivity.class, privacy);
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals("about", tap(settings.findViewById(R.id.layout_about_us)).getStringExtra("type"));
        assertStarts(MyComplaintProposalActivity.class, tap(settings.findViewById(R.id.layout_complaints)));
        // External storage is reported as mounted before the share entry is tapped.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        int shared = OnekeyShare.SHOWN.size();
        tap(settings.findViewById(R.id.layout_recommend));
        // OnekeyShare.SHOWN is counted before and after the tap, so the check needs exactly one
        // new share sheet regardless of earlier tests.
        assertEquals(shared + 1, OnekeyShare.SHOWN.size());

        tap(settings.findViewById(R.id.btn_login_out));
        // Logging out asks for confirmation, and confirming starts the login screen.
        assertStarts(LoginActivity.class, confirmDialog());
        // The cookie store is cleared along with the session.
        assertNull(ShopApplication.instance.getCookieStore());
        String shown = texts(main);
        assertTrue(shown, shown.contains("登录"));
        assertFalse(shown, shown.contains("李明"));
        // The page already shown falls back to the logged-out view with zero counts.
        assertTrue(shown, shown.contains("0, 商品收藏"));
        // Once logged out, the coupon entry leads to the login screen instead.
        assertStarts(LoginActivity.class, tap(main.findViewById(R.id.layout_coupon)));
    }

    /** Logs in on the login screen; answers the screen it goes to, or null. */
    private static Intent loginScreen(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Going through tap makes the answer the started screen, so a refused login returns null.
        return tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void passwordChangeLetsOnlyTheNewPasswordIn() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity settings = Start.launch(tap(main.findViewById(R.id.layout_setting)));
        Activity security = Start.launch(tap(settings.findViewById(R.id.layout_accout_safe)));
        Activity modify = Start.launch(tap(security.findViewById(R.id.layout_modify_password)));
        // The phone field starts filled with the logged-in user's phone.
        assertEquals("13800138000", ((EditText) modify.findViewById(R.id.et_modify_phone)).getText().toString());
        // Saving with no code is refused first.
        tap(modify.findViewById(R.id.btn_modify_save));
        assertEquals(modify.getString(R.string.please_input_invite_code), ShadowToast.getTextOfLatestToast());
        // A code is requested before one is typed, so the server has a code recorded for this
        // phone.
        tap(modify.findViewById(R.id.btn_modify_count));
        ((EditText) modify.findViewById(R.id.et_modify_code)).setText(ShopServer.getSmsCode("13800138000"));
        ((EditText) modify.findViewById(R.id.et_modify_pwd)).setText("short");
        tap(modify.findViewById(R.id.btn_modify_save));
        assertEquals("密码只能8-20位之间，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_modify_pwd)).setText("newpass123");
        tap(modify.findViewById(R.id.btn_modify_save));
        assertEquals(modify.getString(R.string.updata_password_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());

        // After the change the old password is refused, and the new one reaches the main screen.
        assertNull(loginScreen("13800138000", "shop12345"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertStarts(MainActivity.class, loginScreen("13800138000", "newpass123"));
    }

    @Test
    public void profileChangesReachTheServerAndTheMinePage() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        BasicInfoActivity info = (BasicInfoActivity) Start.launch(tap(main.findViewById(R.id.avatar_img)));
        String shown = texts(info);
        assertTrue(shown, shown.contains("李明") && shown.contains("普通会员"));

        // The name and sex screens each finish on save, and the info screen shows the new values
        // without reopening.
        Activity name = Start.launch(tap(info.findViewById(R.id.layout_info_name)));
        ((EditText) name.findViewById(R.id.et_true_name)).setText("李小明");
        tap(name.findViewById(R.id.btn_true_name_save));
        assertTrue(name.isFinishing());
        Activity sex = Start.launch(tap(info.findViewById(R.id.layout_info_sex)));
        tap(sex.findViewById(R.id.layout_sex_woman));
        assertTrue(sex.isFinishing());
        shown = texts(info);
        assertTrue(shown, shown.contains("李小明") && shown.contains(info.getString(R.string.sex_woman)));

        // the avatar: a picture from the albums, uploaded by the code's own path
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dexter keeps the first test's application in a static; this test's application takes its place
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        com.karumi.dexter.Dexter.initialize(RuntimeEnvironment.getApplication());
        // With both permissions granted beforehand, the head entry's Dexter request finds them
        // granted and the photo popup opens.
        Start.launch(tap(info.findViewById(R.id.layout_info_head)));  // Dexter's permission screen
        // The photo popup is a private field, read by reflection to reach its albums entry.
        java.lang.reflect.Field pop = BasicInfoActivity.class.getDeclaredField("mPop");
        pop.setAccessible(true);
        Intent albums = tap(((android.widget.PopupWindow) pop.get(info)).getContentView().findViewById(R.id.take_round_photo_pop_window_albums));
        java.io.File picture = new java.io.File(info.getCacheDir(), "picked.png");
        // An 8 by 8 PNG written to the cache dir is the picture the albums return.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's URI as the albums screen's answer, which starts the
        // upload.
        shadowOf(info).receiveResult(albums, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Start.run(2000);
        assertEquals(info.getString(R.string.upload_pic_sucess), ShadowToast.getTextOfLatestToast());

        // the mine page asks the server again when it is shown
        main.findViewById(R.id.tab_homepage).performClick();
        // Switching to the home tab and back shows the mine page again, which asks the server for
        // the user.
        tap(main.findViewById(R.id.tab_mine));
        Start.run(1000);
        UserInfoSucessBean user = ShopApplication.instance.getUserInfoBean();
        assertEquals("李小明", user.getUserName());
        // Sex code "2" is what the woman choice stored.
        assertEquals("2", user.getUserSexCode());
        // The icon path now points at the uploaded image.
        assertTrue(user.getUserIcon(), user.getUserIcon().contains("/img/user-10001-"));
        assertTrue(texts(main).contains("李小明"));
    }

    @Test
    public void memberCentreShowsTheLevelAndSendsAnUpgradeRequest() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity centre = Start.launch(tap(main.findViewById(R.id.layout_member_center)));
        String shown = texts(centre);
        assertTrue(shown, shown.contains("李明") && shown.contains("普通会员"));
        assertStarts(MyIntegralActivity.class, tap(centre.findViewById(R.id.layout_integral)));
        Activity upgrade = Start.launch(tap(centre.findViewById(R.id.tv_regiest)));
        // The upgrade screen shows the current level.
        assertTrue(texts(upgrade).contains("普通会员"));
        tap(upgrade.findViewById(R.id.btn_up_grade));
        assertEquals(upgrade.getString(R.string.commite_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(upgrade.isFinishing());

        // a second request is refused, and the screen says so and stays
        upgrade = Start.launch(tap(centre.findViewById(R.id.tv_regiest)));
        // A second request from the same user is refused by the server: its message is shown and
        // the screen stays open, so the success path is not reached.
        tap(upgrade.findViewById(R.id.btn_up_grade));
        assertEquals("已提交升级申请，请等待审核", ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
    }

    /** The shown row of a recycler list that holds the text. */
    static View rowWith(ViewGroup list, String text) {
        // Only the list's current children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the list's visible texts, so a missing row is easy to see.
        throw new AssertionError(text + " not in " + Start.visibleTexts(list));
    }

    @Test
    public void messagesAreListedReadAndDeletedAndTheUnreadMarksFollow() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity messages = Start.launch(tap(main.findViewById(R.id.imb_msg)));
        Start.run(1000);
        ViewGroup list = (ViewGroup) messages.findViewById(R.id.recycle_message);
        String shown = Start.visibleTexts(list).toString();
        // The indexOf positions check the order of the three categories in the list.
        assertTrue(shown, shown.indexOf("优惠活动") < shown.indexOf("系统通知") && shown.indexOf("系统通知") < shown.indexOf("订单消息"));
        // The system notice starts unread.
        assertEquals(View.VISIBLE, rowWith(list, "系统通知").findViewById(R.id.unreadIamge).getVisibility());

        tap(rowWith(list, "系统通知").findViewById(R.id.layout_item));
        assertEquals(View.GONE, rowWith(list, "系统通知").findViewById(R.id.unreadIamge).getVisibility());
        // After one message is read the button stays selected, because another is still unread.
        assertTrue(main.findViewById(R.id.imb_msg).isSelected());
        tap(rowWith(list, "优惠活动").findViewById(R.id.layout_item));
        // Reading the last unread message clears the selection.
        assertFalse(main.findViewById(R.id.imb_msg).isSelected());
        main.findViewById(R.id.tab_homepage).performClick();
        Start.run(500);
        // The unread mark on the home tab is gone too.
        assertEquals(View.GONE, main.findViewById(R.id.unreadIamge).getVisibility());

        // select mode: pick one and delete it
        tap(messages.findViewById(R.id.tvNavigationRight));
        tap(rowWith(list, "订单消息").findViewById(R.id.layout_item));
        // The first tap on the right navigation text entered select mode. This second tap, after a
        // row was picked, deletes the picked rows once the dialog is confirmed.
        tap(messages.findViewById(R.id.tvNavigationRight));
        confirmDialog();
        shown = Start.visibleTexts(list).toString();
        assertFalse(shown, shown.contains("订单消息"));
        assertTrue(shown, shown.contains("系统通知"));
    }

    @Test
    public void complaintsAndSuggestionsAreSubmittedAndListed() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity settings = Start.launch(tap(main.findViewById(R.id.layout_setting)));
        Activity proposals = Start.launch(tap(settings.findViewById(R.id.layout_complaints)));
        Start.run(1000);
        // Switching tabs filters the list: the seeded suggestion shows only under the suggestions
        // tab.
        tap(proposals.findViewById(R.id.tv_tab_suggest));
        assertTrue(texts(proposals), texts(proposals).contains("希望增加夜间配送"));
        tap(proposals.findViewById(R.id.tv_tab_complaint));
        assertFalse(texts(proposals), texts(proposals).contains("希望增加夜间配送"));

        Activity add = Start.launch(tap(proposals.findViewById(R.id.tvNavigationRight)));
        // Empty content is refused first, then an empty phone.
        tap(add.findViewById(R.id.btn_suggest_commit));
        assertEquals("请输入投诉或建议的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_suggest_content)).setText("配送员态度不好");
        ((EditText) add.findViewById(R.id.et_suggest_phone)).setText("");
        tap(add.findViewById(R.id.btn_suggest_commit));
        assertEquals(add.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_suggest_phone)).setText("13800138000");
        tap(add.findViewById(R.id.btn_suggest_commit));
        assertTrue(add.isFinishing());
        // A fresh launch reloads the list, which now holds the new complaint.
        Activity again = Start.launch(new Intent(RuntimeEnvironment.getApplication(), MyComplaintProposalActivity.class));
        Start.run(1000);
        assertTrue(texts(again), texts(again).contains("配送员态度不好"));
    }
}
