/*
 * Exercises the cart tab of MainActivity, the ChooseInfoActivity checkout, OrderConfirmActivity
 * payment, the bank WebViewActivity and OrderFinishActivity against the shop server. Helpers first
 * build state over HTTP: fillCart logs in and fills the cart, order turns those lines into an
 * online order, and state reads an order's status from the server. Screen tests then click through
 * the flow and confirm the AlertDialog that each step raises. They wait with await until the
 * activity finishes, then read its next intent to check where the flow leads. The prices, names
 * and balances asserted come from the seeded shop data.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.sytavel.activity.ChooseInfoActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.OrderConfirmActivity;
import com.sytavel.activity.OrderDetailActivity;
import com.sytavel.activity.OrderFinishActivity;
import com.sytavel.activity.WebViewActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-13: cart tab, checkout, payment and the order finish screen. */
public class CartCheckoutTest extends AppTest {
    /**
     * Set by cartList and read by cart(); each cart test builds its own MainActivity.
     */
    private MainActivity main;

    /** Logs in, puts the productInfo lines (id_count) in the cart; returns its cart ids, comma-joined. */
    private String fillCart(String... lines) {
        // Posts a fresh login on every call and stores whichever token comes back. order and state
        // log in again the same way.
        String token = login();
        for (String line : lines) {
            // A line is a product id, optionally followed by an underscore and a count: "101_2"
            // adds two of product 101, and "131" adds product 131 with no count given.
            call("member/cart/addCartProduct?productInfo=" + line + "&token=" + token);
        }
        JsonArray rows = call("member/cart/getCartProductList?token=" + token).getAsJsonArray("data");
        StringBuilder ids = new StringBuilder();
        // Puts a comma only between ids, in the server's list order. This is the form that the
        // checkout screen receives in its model extra.
        rows.forEach(row -> ids.append(ids.length() > 0 ? "," : "").append(row.getAsJsonObject().get("cartId").getAsString()));
        return ids.toString();
    }

    /** Orders the lines online on the server (as checkout does) and returns the order id. */
    private String order(String... lines) {
        // The concatenation is evaluated left to right, so fillCart, which logs in, runs before
        // the login() whose token is sent. The order is placed with the latest token.
        return call("member/cart/addOrder?payType=1&isInvoice=0&cartIds=" + fillCart(lines) + "&token=" + login())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("orderId").getAsString();
    }

    /** The order's state name, which none of these screens shows. */
    private String state(String orderId) {
        // The status name is read from data[0].orderType.name of the detail reply.
        return call("member/order/getOrderDetail?orderId=" + orderId + "&token=" + login()).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonObject("orderType").get("name").getAsString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so ids anywhere in the activity's window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void confirm(AlertDialog dialog) {
        // Clicks the positive button as a user would, then idles the main looper so the work that
        // click posts runs before the caller goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button, confirms its dialog and returns the activity started when the screen closes. */
    private static Intent submit(Activity activity, int button, Class<?> expected) {
        activity.findViewById(button).performClick();
        // The click must have raised an AlertDialog, and the latest one is taken as that dialog.
        // await then waits for the request's reply, after which the screen finishes and has
        // started its next activity.
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the cart tab and waits for its rows; the list's child 0 is its header. */
    private ListView cartList(int rows) {
        // setup runs create, start and resume, so the tab buttons respond at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Shopping_Cart).performClick();
        // The cart fragment's view only exists once the tab click's transaction commits, which the
        // looper idling inside await allows.
        await(() -> cart().getView() != null);
        ListView list = (ListView) cart().getView().findViewById(R.id.main_lv_list);
        // Both conditions are needed. An adapter count of rows + 2 covers the header and the
        // load-more footer, and more than rows laid-out children means every data row is on screen
        // as children 1 to rows. Example: two lines wait for count 4 and at least 3 children.
        await(() -> list.getAdapter().getCount() == rows + 2 && list.getChildCount() > rows);
        return list;
    }

    private android.support.v4.app.Fragment cart() {
        // Whatever fragment currently fills the main container; it is the cart only after the cart
        // tab was clicked.
        return main.getSupportFragmentManager().findFragmentById(R.id.continer);
    }

    @Test
    public void cartListsLinesChecksOutTickedOnesAndDeletesOnLongPress() {
        // Ids come back in list order, so ids[1] belongs to the second row, whose checkbox is
        // ticked below.
        String[] ids = fillCart("101_2", "131").split(",");
        ListView list = cartList(2);
        assertEquals("感冒灵颗粒", text(list.getChildAt(1), R.id.bottom_tt));
        assertEquals("2 个", text(list.getChildAt(1), R.id.count));
        assertEquals("维生素C片", text(list.getChildAt(2), R.id.bottom_tt));

        // With nothing ticked, checkout shows a toast and starts nothing.
        main.findViewById(R.id.jiesuan).performClick();
        assertEquals("您还没有选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Ticking only the second row sends just that row's cart id as the model, not every id in
        // the cart.
        list.getChildAt(2).findViewById(R.id.checkBox1).performClick();
        main.findViewById(R.id.jiesuan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids[1], next.getStringExtra("model"));

        // Calls the long-click listener directly for position 1, the first data row after the
        // header. Confirming its dialog sends the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        // A count of 3 is header, one row and footer. The remaining row is the second product, and
        // the total then reads 0.00 even though that line had been ticked before.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("维生素C片", text(list.getChildAt(1), R.id.bottom_tt));
        assertEquals("0.00", text(cart().getView(), R.id.counts));
    }

    @Test
    public void ticksAndSelectAllKeepTheRunningTotal() {
        fillCart("101_2", "131");
        ListView list = cartList(2);
        CheckBox all = (CheckBox) main.findViewById(R.id.checkBox2);
        // check_cirle ticks the first line at 2 × 15.80 = 31.60. checkBox1 on row 2 adds that line
        // to reach 38.10, so it costs 6.50. Unticking row 1 leaves 6.50. The select-all box is
        // checked only while both lines are ticked.
        list.getChildAt(1).findViewById(R.id.check_cirle).performClick();
        assertEquals("31.60", text(cart().getView(), R.id.counts));
        assertFalse(all.isChecked());
        list.getChildAt(2).findViewById(R.id.checkBox1).performClick();
        assertEquals("38.10", text(cart().getView(), R.id.counts));
        assertTrue(all.isChecked());
        list.getChildAt(1).findViewById(R.id.checkBox1).performClick();
        assertEquals("6.50", text(cart().getView(), R.id.counts));
        assertFalse(all.isChecked());

        // Select-all ticks every row and restores 38.10; idling lets its posted updates reach the
        // rows before they are read.
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("38.10", text(cart().getView(), R.id.counts));
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
        // A click on the bottom bar clears every tick and the select-all box, bringing the total
        // back to 0.00.
        main.findViewById(R.id.rl_bottom).performClick();
        assertEquals("0.00", text(cart().getView(), R.id.counts));
        assertFalse(all.isChecked());
    }

    @Test
    public void loggedOutCartAndMyTabsOpenLoginAndFallBackHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored token, each of the two tabs starts LoginActivity, and the radio group
        // goes back to Home so the clicked tab does not stay checked.
        for (int tab : new int[] {R.id.Shopping_Cart, R.id.My}) {
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(((CompoundButton) main.findViewById(R.id.Home)).isChecked());
            assertFalse(((CompoundButton) main.findViewById(tab)).isChecked());
        }
    }

    private ChooseInfoActivity checkout(String... lines) {
        // The comma-joined cart ids go in the model extra, just as the cart tab passes them. The
        // screen counts as ready once its bottom bar shows.
        Intent intent = new Intent().putExtra("model", fillCart(lines));
        ChooseInfoActivity activity = Robolectric.buildActivity(ChooseInfoActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Opens a time picker, turns its year wheel on by some years and confirms. */
    private static void pickTime(ChooseInfoActivity activity, int button, int years) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is found by its "all" tag. Inside the picker layout, child 1 holds
        // the wheels with the year first, and child 3 holds the buttons with the confirm button
        // second.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("all")).getView()).getChildAt(0); // support-v4 wraps fragment views
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        // years 0 keeps the current year and 1 moves the wheel one year on, which the end-time
        // check relies on.
        year.setValue(year.getValue() + years);
        ((ViewGroup) picker.getChildAt(3)).getChildAt(1).performClick(); // 确认
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkoutShowsSettlementPicksTimesAndSendsOnlineOrderToPayment() {
        ChooseInfoActivity activity = checkout("101_2", "131");
        assertEquals("收件人：李明", text(activity, R.id.sjr));
        assertEquals(PHONE, text(activity, R.id.dianhua));
        assertEquals("共 2 件商品", text(activity, R.id.sp_count));
        assertEquals("¥：38.10", text(activity, R.id.yfmoney));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.yesno_zf).getVisibility());
        ListView lines = activity.findViewById(R.id.splist);
        assertEquals(2, lines.getAdapter().getCount());
        // The line row shows the unit price, 15.80, not the line total of 31.60.
        assertEquals("¥ 15.80 / 盒", text(row(lines, 0), R.id.bottom_money));

        // The year is taken from the clock, so the check holds whenever the test runs. The begin
        // time must match yyyy-MM-dd HH:mm, and the end time must start with the next year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickTime(activity, R.id.choose_time_begin, 0);
        pickTime(activity, R.id.choose_time_end, 1);
        assertTrue(text(activity, R.id.begin_txt).matches(year + "-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(text(activity, R.id.end_txt).startsWith((year + 1) + "-"));
        // A click on the invoice row toggles its checkbox.
        activity.findViewById(R.id.yesno_fp).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.check_fp)).isChecked());

        // The new order's id travels in the orderId extra, and the order starts out unpaid.
        Intent next = submit(activity, R.id.next, OrderConfirmActivity.class);
        assertEquals("待付款", state(next.getStringExtra("orderId")));
    }

    @Test
    public void cashOnDeliveryGoodsGoStraightToTheFinishScreen() {
        // With product 104, the cash-on-delivery row shows, and the order skips payment and goes
        // straight to the finish screen.
        ChooseInfoActivity activity = checkout("104");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.yeson_hd).getVisibility());
        Intent next = submit(activity, R.id.next, OrderFinishActivity.class);
        OrderFinishActivity finish = Robolectric.buildActivity(OrderFinishActivity.class, next).setup().get();
        // The finish screen reads the lower-case orderid extra, unlike the orderId extra that the
        // payment screen uses.
        assertEquals("订单编号：" + next.getStringExtra("orderid"), text(finish, R.id.orderid));
        assertEquals("货到付款", state(next.getStringExtra("orderid")));
    }

    private OrderConfirmActivity payment(String orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The screen counts as ready once the loading view is gone after the order reply.
        await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void paymentByBalanceOpensTheFinishScreen() {
        // Here 2 × 15.80 = 31.60 is due, the balance is 500.00, and the balance row reads as
        // required. Confirming pays the order, and the server then reports it awaiting shipment.
        String orderId = order("101_2");
        OrderConfirmActivity activity = payment(orderId);
        assertEquals("订单编号：" + orderId, text(activity, R.id.orderid));
        assertEquals("应付金额：31.60", text(activity, R.id.payableTotalPrice));
        assertEquals("账户余额：500.00", text(activity, R.id.accountBalance));
        assertEquals("商品总额：31.60", text(activity, R.id.totalPrice));
        assertEquals("必须使用余额", text(activity, R.id.user_yue));
        Intent next = submit(activity, R.id.finish_detail, OrderFinishActivity.class);
        assertEquals(orderId, next.getStringExtra("orderid"));
        assertEquals("待发货", state(orderId));
    }

    /** Taps "完成" and returns the tip dialog with the server's answer. */
    private static AlertDialog done(WebViewActivity bank) {
        // Reset first, so await waits for the dialog of this tap and not one left over from the
        // previous tap.
        ShadowAlertDialog.reset();
        bank.findViewById(R.id.title_right_txt).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void paymentByBankUsesTheBalanceOptionAndAsksTheServerWhenDone() {
        String orderId = order("311_2");
        OrderConfirmActivity activity = payment(orderId);
        assertEquals("使用余额", text(activity, R.id.user_yue));
        // Here the balance is an option; ticking it and confirming sends payment to the bank web
        // view.
        activity.findViewById(R.id.yesno_yue).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.check_yue)).isChecked());
        Intent next = submit(activity, R.id.finish_detail, WebViewActivity.class);
        // A payment screen reopened afterwards still shows 96.00 due, so leaving for the bank did
        // not change the amount on the server.
        assertEquals("应付金额：96.00", text(payment(orderId), R.id.payableTotalPrice));

        WebViewActivity bank = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("完成", text(bank, R.id.title_right_txt));
        // Until markPaid changes the order on the server, the done button's reply says the order
        // is unpaid. After that it says paid, and confirming closes the bank screen.
        assertEquals("订单尚未支付", shadowOf(done(bank)).getMessage());
        server.markPaid(orderId);
        AlertDialog paid = done(bank);
        assertEquals("订单已支付", shadowOf(paid).getMessage());
        confirm(paid);
        assertTrue(bank.isFinishing());
        assertEquals("待发货", state(orderId));
    }

    @Test
    public void finishScreenOpensTheOrderDetailOrContinues() {
        // The id is only handed on in the detail screen's order_id extra; this test creates no
        // server order for it.
        Intent intent = new Intent().putExtra("orderid", "1004");
        OrderFinishActivity finish = Robolectric.buildActivity(OrderFinishActivity.class, intent).setup().get();
        finish.findViewById(R.id.finish_detail).performClick();
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("order_id"));
        assertTrue(finish.isFinishing());

        // Each button finishes the screen, and only the detail button starts another activity. A
        // second instance is built so the continue button can be checked on its own.
        OrderFinishActivity again = Robolectric.buildActivity(OrderFinishActivity.class, intent).setup().get();
        again.findViewById(R.id.finish_goon).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
