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

import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine jobs (issue 14), each from the app's start: log in, open the mine tab, go where the user taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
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
        MainActivity main = (MainActivity) Start.follow(login, 3000);
        main.findViewById(R.id.tab_mine).performClick();
        Start.run(1500);
        return main;
    }

    /** Taps a view (after the app's 300 ms click lock) and answers the screen it starts, or null. */
    static Intent tap(View view) throws Exception {
        Start.run(400);
        view.performClick();
        Start.run(1000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** The shown row of the list at the position. */
    private static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<String> rowTexts(ListView list, int position) {
        return Start.visibleTexts(row(list, position));
    }

    private static void pick(Spinner spinner, String name) throws Exception {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                Start.run(100);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static void confirmDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_confirm));
    }

    private static Activity fill(Intent intent, String name, String mobile, String[] zones, String addr) throws Exception {
        Activity form = Start.launch(intent);
        Start.run(1000);
        ((EditText) form.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_address_mobile)).setText(mobile);
        int[] spinners = {R.id.sp_address_province, R.id.sp_address_city, R.id.sp_address_district};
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
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class, book).setup().visible();
        AddressManageActivity manage = controller.get();
        Start.run(1000);
        ListView list = (ListView) manage.findViewById(R.id.list_address);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[李明, 13800138000, 北京市-北京市-朝阳区建国路88号1单元101, 默认地址, 编辑, 删除]", rowTexts(list, 0).toString());

        // add one in 烟台, as the new default
        Intent add = tap(manage.findViewById(R.id.btn_add_address));
        Activity form = fill(add, "张伟", "13700137000", new String[]{"山东省", "烟台市", "芝罘区"}, "南大街5号");
        form.findViewById(R.id.cb_add_address_default).performClick();
        tap(form.findViewById(R.id.btn_save_address));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_address_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        controller.pause().resume();
        Start.run(1000);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[张伟, 13700137000, 山东省-烟台市-芝罘区南大街5号, 默认地址, 编辑, 删除]", rowTexts(list, 0).toString());
        assertEquals("设为默认", rowTexts(list, 1).get(3));

        // edit the new one: the form starts on its own zone
        Intent edit = tap(row(list, 0).findViewById(R.id.tv_address_edit));
        form = Start.launch(edit);
        Start.run(1000);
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
        confirmDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_address_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李明", rowTexts(list, 0).get(0));
    }

    /** Receives what the address book hands the order screen in choose mode. */
    public static class OrderAddressCatcher {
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
        EventBus.getDefault().register(catcher);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("flag", "order");
            Activity manage = Start.launch(intent);
            Start.run(1000);
            assertTrue(texts(manage), texts(manage).contains(RuntimeEnvironment.getApplication().getString(R.string.please_choose_receive_address)));
            tap(row((ListView) manage.findViewById(R.id.list_address), 0).findViewById(R.id.layout_address_item));
            assertEquals("李明", catcher.event.getAddressBean().getName());
            assertEquals("110105", catcher.event.getZoneId());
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
        for (String[] c : cases) {
            Activity form = fill(add, c[0], c[1], zones, c[2]);
            tap(form.findViewById(R.id.btn_save_address));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }
}
