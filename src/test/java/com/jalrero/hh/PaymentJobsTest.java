/*
 * Drives the payment screens of an unpaid order end to end against a ShopServer started for each
 * test, after logging the customer in through OrderJobsSupport. Online paying goes from the order
 * list to the cashier desk and through UPPayAssistEx, whose pay result a test can preset. Balance
 * paying goes from PayOrderActivity, or straight into BalancePaidActivity. Each test judges the
 * outcome twice: inside the app from the latest toast and the next started intent, and on the
 * server from the order detail fetched with OrderJobsSupport.ask, which logs in with a cookie
 * session of its own.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalrero.hh.activity.cart.BalancePaidActivity;
import com.jalrero.hh.activity.cart.PayOrderSuccessActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.mine.order.PayOrderActivity;
import com.mirolio.pay.activity.PayCashierDeskActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.OrderJobsSupport.ask;
import static com.jalrero.hh.OrderJobsSupport.next;
import static com.jalrero.hh.OrderJobsSupport.tap;
import static com.jalrero.hh.OrderJobsSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an unpaid order: online through PayUtil and the bank cashier desk, or from the account balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server comes first because loginCustomer's login screen needs it to answer. That
        // login also clears the cookie ask keeps, so the first ask in a test logs in again against
        // this server.
        server = ShopServer.start();
        OrderJobsSupport.loginCustomer();
    }

    @After
    public void tearDown() {
        // UPPayAssistEx keeps the preset pay result in a static setting, so it is cleared here or
        // the next test would start with this one's result.
        UPPayAssistEx.setPayResult(null);
        server.stop();
    }

    /** PayOrderActivity for the order, with its detail from the stand-in. */
    private Activity payScreen(String orderId) throws Exception {
        // Only the orderId extra tells the screen which order to load, and the 800 ms run lets
        // that detail arrive before any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("orderId", orderId);
        Activity pay = Start.launch(intent);
        Start.run(800);
        return pay;
    }

    /** Online pay of the newest unpaid order, 50007 (¥118.00), from my orders with UnionPay at the bank's cashier desk; returns the screen after it. */
    private Intent payOnlineWithUnionPay() throws Exception {
        // The state extra 1 is also what the list is expected to be reopened with after paying. A
        // tap by text takes the first shown match in depth-first order, so the desk's 118.00 check
        // is what confirms the right order was picked.
        Activity orders = Start.launch(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("state", "1"));
        Start.run(1500);
        tap(orders, "去付款");
        Start.run(1500);
        // next launches the intent the pay button started, and the check below fails if the app
        // opened anything but the cashier desk.
        Activity desk = next();
        assertTrue(desk instanceof PayCashierDeskActivity);
        assertTrue(texts(desk), texts(desk).contains("118.00"));
        // UnionPay is chosen before pay is tapped, and each tap waits 400 ms, past the 300 ms
        // double-tap guard, so the second tap is not swallowed.
        tap(desk, R.id.pay_cashier_desk_pay_unionpay_ll);
        tap(desk, R.id.pay_cashier_desk_pay_btn);
        Start.run(1500);
        // The intent is returned rather than launched, so tests can check its class and extras;
        // reading it also takes it off Robolectric's queue of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void onlinePayThroughTheBankStaysUnpaidWhenTheBankAnswersUnpaid() throws Exception {
        // Neither the bank flag nor a pay result is set here, so the app shows its cancel toast,
        // sends the user back to the order list with state 1, and the server still reports the
        // orderStat of an order that has not been paid.
        Intent after = payOnlineWithUnionPay();
        assertEquals("您取消了付款", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("1", after.getStringExtra("state"));
        assertTrue(ask("order/orderDetail.json", "orderId=50007").contains("\"orderStat\":\"待付款\""));
    }

    @Test
    public void onlinePayIsPaidWhenTheTestSetsTheBankPaid() throws Exception {
        // Both sides are preset before the flow starts: setBankPaid for what the server records,
        // setPayResult for what UnionPay hands back to the app.
        server.setBankPaid(true);
        UPPayAssistEx.setPayResult("success");
        Intent after = payOnlineWithUnionPay();
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActivity.class.getName(), after.getComponent().getClassName());
        assertTrue(ask("order/orderDetail.json", "orderId=50007").contains("\"orderStat\":\"待发货\""));
    }

    @Test
    public void balancePayTakesTheOrderFromTheBalance() throws Exception {
        // Order 50001 costs 36.00; against the 58.00 balance named in balancePayRules it should
        // leave 58.00 − 36.00 = 22.0, which the last check reads back from the server.
        Activity pay = payScreen("50001");
        tap(pay, R.id.tv_balance_pay);
        Activity balance = next();
        assertTrue(balance instanceof BalancePaidActivity);
        // The balance screen loads its amount from the server, so the check waits 800 ms before
        // reading it.
        Start.run(800);
        assertTrue(texts(balance), texts(balance).contains("¥36.00"));
        ((EditText) balance.findViewById(R.id.pwd)).setText("shop12345");
        tap(balance, R.id.sure_pay);
        Start.run(1000);
        // After the password tap and a 1000 ms wait, the app should have started
        // PayOrderSuccessActivity with the paid amount as a money extra, written as 36.00 without
        // the currency sign.
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("36.00", success.getStringExtra("money"));
        assertTrue(ask("order/orderDetail.json", "orderId=50001").contains("\"orderStat\":\"待发货\""));
        // The result figure must come to 22.0, the balance left after paying, which shows the
        // server itself moved the money and not only the screens.
        assertTrue(ask("user/getUserIntegralPrestore.json", "type=1").contains("\"result\":22.0"));
    }

    @Test
    public void balancePayRules() throws Exception {
        // Opening BalancePaidActivity directly needs only the orderId extra, skipping
        // PayOrderActivity.
        Activity balance = Start.launch(new Intent(RuntimeEnvironment.getApplication(), BalancePaidActivity.class)
                .putExtra("orderId", "50007"));
        Start.run(800);
        // With the password field left empty the tap is refused first, before any balance
        // comparison.
        tap(balance, R.id.sure_pay);
        assertEquals("请输入支付密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) balance.findViewById(R.id.pwd)).setText("shop12345");
        // The password is now filled in, so the next refusal comes from the amount.
        tap(balance, R.id.sure_pay);
        // ¥118.00 is more than the ¥58.00 balance
        assertEquals("用户余额小于需要支付的金额！", ShadowToast.getTextOfLatestToast());

        // a tap while the stand-in still holds back the amounts does nothing; once they are in, pay goes on
        synchronized (server) {
            // Launch and first tap both run while the test thread holds the server's monitor, so
            // the tap lands before the screen has its amounts.
            balance = Start.launch(new Intent(RuntimeEnvironment.getApplication(), BalancePaidActivity.class)
                    .putExtra("orderId", "50001"));
            ((EditText) balance.findViewById(R.id.pwd)).setText("wrong1234");
            tap(balance, R.id.sure_pay);
        }
        // Once the block is left, the 800 ms run lets the amounts arrive, and only then is the tap
        // repeated.
        Start.run(800);
        tap(balance, R.id.sure_pay);
        Start.run(1000);
        // The wrong password is reported, and order 50001 keeps the same orderStat the first
        // online test expects of an order left unpaid.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("order/orderDetail.json", "orderId=50001").contains("\"orderStat\":\"待付款\""));
    }
}
