/*
 * Drives the login screen against a ShopServer, first with a customer account and then with a
 * salesman account, and checks that the main screen's fast tab and salesman home follow whoever
 * logged in last. One test goes through the mine tab, the settings screen and its confirm dialog
 * to log out before the second login. The other logs in twice with no log-out. Both tests share
 * the login helper, and each test gets its own server, started before it and stopped after it.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MySettingActivity;
import com.jalrero.hh.fragment.saleman.SaleManHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A customer logs out from the settings screen and a salesman logs in within the same run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeOfUserTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to a server of its own.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches a new LoginActivity, fills both fields and clicks login, then returns the activity
     * that Start.follow gives from the login screen with 2000 as its wait; the tests expect that
     * activity to be MainActivity.
     */
    private static Activity login(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return Start.follow(login, 2000);
    }

    @Test
    public void customerLogsOutAndTheSalesmanGetsHisTabs() throws Exception {
        Activity main = login("13800138000", "shop12345");
        assertTrue(main instanceof MainActivity);
        // For the customer the fast tab is GONE, while the salesman checks below expect VISIBLE,
        // so this tab is what tells the two roles apart.
        assertEquals(View.GONE, main.findViewById(R.id.tab_fast).getVisibility());
        main.findViewById(R.id.tab_classify).performClick();
        Start.run(1000);

        main.findViewById(R.id.tab_mine).performClick();
        Start.run(500);
        main.findViewById(R.id.layout_setting).performClick();
        Activity settings = Start.follow(main, 500);
        assertTrue(settings instanceof MySettingActivity);
        settings.findViewById(R.id.btn_login_out).performClick();
        Start.run(400); // the app takes one click in 300 ms (CustomClickListener)
        // The latest dialog is the log-out confirmation opened by the click above, and its confirm
        // button carries the log-out through.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        Activity loginAgain = Start.follow(settings, 1500);
        assertTrue(loginAgain instanceof LoginActivity);

        ((EditText) loginAgain.findViewById(R.id.et_username)).setText("13900139000");
        ((EditText) loginAgain.findViewById(R.id.et_password)).setText("sale12345");
        loginAgain.findViewById(R.id.btn_login).performClick();
        Activity salesman = Start.follow(loginAgain, 2000);
        assertTrue(salesman instanceof MainActivity);
        assertEquals(View.VISIBLE, salesman.findViewById(R.id.tab_fast).getVisibility());
        // Beyond the tab, the salesman home fragment must be among the fragments shown.
        assertTrue(((MainActivity) salesman).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SaleManHome && f.isVisible()));
    }

    @Test
    public void salesmanLoggingInAfterACustomerWithoutALogOutGetsTheFastTab() throws Exception {
        // The second login runs over a still-logged-in customer, so the fast tab must come from
        // the latest account and not from state the first login left.
        assertTrue(login("13800138000", "shop12345") instanceof MainActivity);
        Activity salesman = login("13900139000", "sale12345");
        assertTrue(salesman instanceof MainActivity);
        assertEquals(View.VISIBLE, salesman.findViewById(R.id.tab_fast).getVisibility());
    }
}
