/*
 * Checks out the logged-in customer's selected cart items through SubmitOrderActivity and the
 * screens it opens for pay and delivery way, pickup point and contact, address book, invoice and
 * coupons. Each test starts a ShopServer, logs the customer in, opens the order screen, taps
 * through by text or view id with the OrderJobsSupport helpers, and checks the totals shown. After
 * submitting, a test reads the server's order list, order detail, cart count or coupons through
 * ask and searches that JSON text, so the saved order must match what the screen showed.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrero.hh.activity.cart.SubmitOrderActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.mine.order.PayOrSendWayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.OrderJobsSupport.ask;
import static com.jalrero.hh.OrderJobsSupport.next;
import static com.jalrero.hh.OrderJobsSupport.tap;
import static com.jalrero.hh.OrderJobsSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Filling in and submitting an order from the cart's selected items (SubmitOrderActivity and the screens it opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // Login needs the server, so it must come after start.
        OrderJobsSupport.loginCustomer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The order screen as the cart opens it (no extras), with the stand-in's answer shown. */
    private Activity openOrder() throws Exception {
        // Opened with no extras, as the cart opens it; the 1000 ms run comes before the tests read
        // the screen.
        Activity order = Start.launch(new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class));
        Start.run(1000);
        return order;
    }

    /**
     * Every wanted text must be a substring of the screen's joined text, and the failure message
     * carries all of that text so a miss shows what was there instead.
     */
    private static void assertShown(Activity activity, String... wanted) {
        String shown = texts(activity);
        for (String text : wanted) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void submitsTheCartsItemsForPickupAsAnUnpaidOrder() throws Exception {
        Activity order = openOrder();
        assertShown(order, "鲜果坊", "烟台红富士苹果 2.5kg装", "×2", "有机菠菜 500g", "¥66.30", "¥58.0");

        tap(order, "请选择");
        Activity way = next();
        assertTrue(way instanceof PayOrSendWayActivity);
        Start.run(800);
        tap(way, "网银支付");
        tap(way, "上门自提");
        // With pickup chosen, this row opens the list of pickup points.
        tap(way, R.id.layout_since);
        Activity points = next();
        Start.run(300);
        tap(points, "和平路自提点");
        Start.run(300);
        // This row opens a dialog for the pickup contact's name and phone, which its sure button
        // closes.
        tap(way, R.id.layout_since_info);
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.ed_name)).setText("李明");
        ((EditText) contact.findViewById(R.id.ed_phone)).setText("13800138000");
        contact.findViewById(R.id.btn_sure).performClick();
        Start.run(400);
        tap(way, R.id.btn_sure);
        Start.run(1000);
        // A refused sure click leaves the screen open, so the message adds the latest toast and
        // the screen's text to show why.
        assertTrue(ShadowToast.getTextOfLatestToast() + texts(way), way.isFinishing());
        // pickup: no freight, and the point's 3 yuan off
        assertShown(order, "网银支付 / 和平路自提点 李明 13800138000", "63.30");

        tap(order, R.id.tv_commit_order);
        Start.run(1000);
        // Submitting opens the order list with state "0", read here from the intent the
        // application last started.
        Intent orders = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("state"));
        String list = ask("order/orderList.json", "orderType=1&pageNumber=1&pageSize=10");
        assertTrue(list, list.contains("\"orderTotalAmount\":63.3") && list.contains("有机菠菜"));
        // The submitted items leave the cart, so its count is back to 0.
        assertTrue(ask("cart/getUserCartNum.json", "type=normal").contains("\"cartNum\":0"));
    }

    /** Pay way and express delivery chosen in PayOrSendWayActivity and SendTypeActivity, with the checks on the way. */
    private void chooseOnlinePayAndExpress(Activity order) throws Exception {
        tap(order, "请选择");
        Activity way = next();
        Start.run(800);
        // Sure with nothing chosen checks the pay way first and then, at the next click, the
        // delivery way.
        tap(way, R.id.btn_sure);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(way, "网银支付");
        tap(way, R.id.btn_sure);
        Start.run(500);
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        tap(way, R.id.layout_choose_send_type);
        Activity send = next();
        Start.run(800);
        assertShown(send, "快递配送", "订单满99元免运费", "同城送货");
        tap(send, "快递配送");
        // Picking a delivery way closes SendTypeActivity at once.
        assertTrue(send.isFinishing());
        tap(way, R.id.layout_freight_rules);
        assertShown(next(), "订单满99元免运费", "不满99元运费8元");
        tap(way, R.id.btn_sure);
        Start.run(1000);
        assertTrue(way.isFinishing());
    }

    @Test
    public void expressDeliveryUnderTheFreeAmountPaysFreightAndTheInputIsChecked() throws Exception {
        // A second, non-default address, so the order still opens on the default one and the book
        // has two to choose from.
        ask("user/address/saveOrUpdate.json", "name=王强&mobile=13912345678&zoneId=110101&addr=和平路1号&isDefault=N");
        Activity order = openOrder();
        // the default address of the customer is shown, and another one is chosen in the address book
        assertShown(order, "李明", "138****8000", "建国路88号1单元101");
        tap(order, R.id.layout_address);
        Activity book = next();
        Start.run(1000);
        tap(book, "王强");
        Start.run(800);
        assertTrue(book.isFinishing());
        // The phone is masked to its first three and last four digits, and the address is shown
        // after its region names.
        assertShown(order, "王强", "139****5678", "北京市 北京市 东城区 和平路1号");
        tap(order, R.id.tv_commit_order);
        // Submitting before a pay way is chosen is refused with this toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        chooseOnlinePayAndExpress(order);
        // ¥66.30 is under the ¥99 of free delivery: ¥8 freight
        assertShown(order, "网银支付 / 快递配送", "¥8.00", "74.30");
        // a paper invoice, whose title is required
        tap(order, R.id.layout_invoice);
        Activity invoice = next();
        Start.run(800);
        tap(invoice, "开具发票");
        tap(invoice, "纸质发票");
        tap(invoice, R.id.btn_sure);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_invoice_title), ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.ed_title)).setText("海淀科技公司");
        tap(invoice, R.id.btn_sure);
        Start.run(800);
        assertTrue(invoice.isFinishing());
        assertShown(order, "明细(纸质)-海淀科技公司");
        // the title saved there is offered the next time; deleted, it is gone when the screen opens again
        tap(order, R.id.layout_invoice);
        invoice = next();
        Start.run(800);
        // Focusing the title field lists the titles saved so far, and only the one saved above is
        // there.
        tap(invoice, R.id.ed_title);
        ListView titles = (ListView) invoice.findViewById(R.id.list_view_invoice_title);
        assertEquals(1, titles.getCount());
        // getChildAt needs the list laid out, which it is after the tap; the delete must still
        // hold when the screen is opened again below.
        titles.getChildAt(0).findViewById(R.id.img_delete).performClick();
        Start.run(800);
        assertEquals(0, titles.getCount());
        invoice.finish();
        tap(order, R.id.layout_invoice);
        invoice = next();
        Start.run(800);
        assertEquals(0, ((ListView) invoice.findViewById(R.id.list_view_invoice_title)).getCount());
        invoice.finish();
        tap(order, R.id.tv_commit_order);
        Start.run(1000);
        String list = ask("order/orderList.json", "orderType=1&pageNumber=1&pageSize=10");
        assertTrue(list, list.contains("\"orderTotalAmount\":74.3"));
        // Takes the five characters after the first "orderId":" key, which is eleven characters
        // long, so it reads the first order listed and fits ids of five characters.
        String orderId = list.substring(list.indexOf("\"orderId\":\"") + 11, list.indexOf("\"orderId\":\"") + 16);
        String detail = ask("order/orderDetail.json", "orderId=" + orderId);
        assertTrue(detail, detail.contains("\"invoiceTitle\":\"海淀科技公司\"") && detail.contains("\"deliveryWay\":\"快递配送\"")
                && detail.contains("\"receiverNm\":\"王强\""));
    }

    @Test
    public void aCouponComesOffAndDeliveryIsFreeFromTheFreeAmount() throws Exception {
        // With 200102 added the total is 121.30, which is 55.00 more than the 66.30 of the other
        // tests and over the 99 of free delivery.
        ask("cart/addBatchItem.json", "type=normal&object=200102,1,Y");
        Activity order = openOrder();
        assertShown(order, "¥121.30");
        chooseOnlinePayAndExpress(order);
        // Freight is ¥0.00 from 99 up, so 121.30 stays the total, and the coupon's 10 off then
        // gives 111.30.
        assertShown(order, "¥0.00", "121.30");
        tap(order, "请选择");
        Activity coupons = next();
        Start.run(800);
        tap(coupons, "水果满99减10");
        Start.run(800);
        assertEquals("使用优惠券成功", ShadowToast.getTextOfLatestToast());
        assertShown(order, "水果满99减10", "111.30");
        tap(order, R.id.tv_commit_order);
        Start.run(1000);
        String list = ask("order/orderList.json", "orderType=1&pageNumber=1&pageSize=10");
        assertTrue(list, list.contains("\"orderTotalAmount\":111.3"));
        // the coupon is used up: the same items again cannot take it
        ask("cart/addBatchItem.json", "type=normal&object=200102,1,Y;200101,2,Y");
        assertTrue(ask("cart/getCoupons.json", "type=normal&orgId=1").contains("\"result\":[]"));
    }

    @Test
    public void aCouponChosenBeforeThePayWayIsShownAndComesOff() throws Exception {
        ask("cart/addBatchItem.json", "type=normal&object=200102,1,Y");
        Activity order = openOrder();
        // The coupon row is opened before any pay or delivery way is set.
        tap(order, R.id.layout_coupon);
        Activity coupons = next();
        Start.run(800);
        tap(coupons, "水果满99减10");
        Start.run(800);
        assertShown(order, "水果满99减10", "¥111.30");
    }
}
