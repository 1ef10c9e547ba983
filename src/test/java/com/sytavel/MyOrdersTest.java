/*
 * Drives the order screens, the My tab and the collection, often-bought and purse screens against
 * the server that call reaches, with every test logged in first by logIn. Tests seed data through
 * call on the member API, build activities with start or Robolectric, and await each screen's load
 * signal, such as a bar turning visible, a loading view gone or a row count. They then click views
 * and check the Intent that next gives back for the screen that would open. The helpers order,
 * page and cartList turn server or fragment state into the order id or list a test needs. Failure
 * tests serve replies from a separate HttpServer made by answering and stop it before asserting.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;
import com.sytavel.activity.AllOrderActivity;
import com.sytavel.activity.DetailActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.MyCollectionActivity;
import com.sytavel.activity.OftenActivity;
import com.sytavel.activity.OrderConfirmActivity;
import com.sytavel.activity.OrderDetailActivity;
import com.sytavel.activity.PurseActivity;
import com.sytavel.activity.ReturnProActivity;
import com.sytavel.activity.SafeActivity;
import com.sytavel.common.UserSession;
import com.sytavel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail and return, the My tab, all orders, collections, often-bought list and purse. */
public class MyOrdersTest extends AppTest {
    /**
     * Session token from the server login, put into every call URL; clearing the app's UserSession
     * inside a test leaves this field as it was.
     */
    private String token;

    /**
     * Runs before every test, so each test starts logged in and can place orders with token.
     */
    @Before
    public void logIn() {
        token = login();
    }

    /** Puts the products in the cart and orders them (payType "1" online, "2" cash on delivery). */
    private String order(String payType, String... productIds) {
        // Adds each product to the server cart, then collects the cartId of every line the cart
        // lists, not only the lines just added, and orders them all in one addOrder request. It
        // returns the orderId of the first element of data. For example, a cart already holding
        // 101_2 followed by order("1", "104") gives one order with two rows.
        List<String> cartIds = new ArrayList<>();
        for (String id : productIds) {
            call("member/cart/addCartProduct?productInfo=" + id + "&token=" + token);
        }
        for (JsonElement line : call("member/cart/getCartProductList?token=" + token).getAsJsonArray("data")) {
            cartIds.add(line.getAsJsonObject().get("cartId").getAsString());
        }
        return call("member/cart/addOrder?payType=" + payType + "&isInvoice=0&cartIds=" + String.join(",", cartIds)
                + "&token=" + token).getAsJsonArray("data").get(0).getAsJsonObject().get("orderId").getAsString();
    }

    /**
     * Starts the activity with one string extra and runs it through setup, returning the
     * controller so a test can later pause, resume or recreate it.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(key, value)).setup();
    }

    /**
     * Throws ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Several tab views in the container hold a main_lv_list, so the list taken is the one in the
     * tab that also contains jiesuan. The loop stops only on a match, so callers await jiesuan
     * first; past the last child getChildAt returns null and the lookup throws.
     */
    private static ListView cartList(ViewGroup tabs) {
        for (int i = 0; ; i++) {
            if (tabs.getChildAt(i).findViewById(R.id.jiesuan) != null) {
                return tabs.getChildAt(i).findViewById(R.id.main_lv_list);
            }
        }
    }

    @Test
    public void orderDetailShowsOrderAndReturnsAProduct() {
        // Order 1002 is seeded on the server; bottom_bar turning visible marks the load as
        // finished before any field is read.
        ActivityController<OrderDetailActivity> controller = start(OrderDetailActivity.class, "order_id", "1002");
        OrderDetailActivity detail = controller.get();
        await(() -> detail.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
        assertEquals("收件人：李明", text(detail.findViewById(R.id.sjr)));
        assertEquals("共 3 件商品", text(detail.findViewById(R.id.sp_count)));
        assertEquals("¥：116.50", text(detail.findViewById(R.id.yfmoney)));
        ListView items = detail.findViewById(R.id.splist);
        assertEquals("连花清瘟胶囊", text(row(items, 0).findViewById(R.id.bottom_tt)));
        assertEquals("总价¥ 50.00", text(row(items, 1).findViewById(R.id.bottom_money)));

        // The return button on a row starts ReturnProActivity, but Robolectric only records the
        // Intent, so the test builds that activity itself from it.
        row(items, 0).findViewById(R.id.tk).performClick();
        Intent intent = next(detail, ReturnProActivity.class);
        ReturnProActivity returning = Robolectric.buildActivity(ReturnProActivity.class, intent).setup().get();
        ((TextView) returning.findViewById(R.id.feedback)).setText("包装破损");
        returning.findViewById(R.id.sh_btn).performClick();
        // Submitting closes the return screen once the server accepts, which is the signal to
        // check the toast.
        await(returning::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());

        // The test relies on pause and resume reloading the order, so that the first row picks up
        // its new status and its return button is hidden.
        controller.pause().resume();
        await(() -> text(row(items, 0).findViewById(R.id.spzt)).equals("商品状态：退货中"));
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.tk).getVisibility());
    }

    @Test
    public void orderDetailButtonFollowsOrderState() {
        // A new online-pay order is unpaid: its button reads "去支付", passes the order id to
        // OrderConfirmActivity and closes the detail screen.
        String unpaid = order("1", "101");
        OrderDetailActivity detail = start(OrderDetailActivity.class, "order_id", unpaid).get();
        await(() -> text(detail.findViewById(R.id.next)).equals("去支付"));
        detail.findViewById(R.id.next).performClick();
        assertEquals(unpaid, next(detail, OrderConfirmActivity.class).getStringExtra("orderId"));
        assertTrue(detail.isFinishing());

        // Confirming with useBalanceType 1 for the cash-on-delivery order and 2 for the online one
        // moves them to the "货到付款" and "待发货" states; 1004 and 1003 are seeded orders in the two
        // later states.
        String cashOnDelivery = order("2", "104");
        call("member/order/confirmBuy?orderId=" + cashOnDelivery + "&useBalanceType=1&token=" + token);
        String paid = order("1", "102");
        call("member/order/confirmBuy?orderId=" + paid + "&useBalanceType=2&token=" + token);
        String[][] cases = {{cashOnDelivery, "货到付款"}, {paid, "待发货"}, {"1004", "待收货"}, {"1003", "已完成"}};
        // For each of these states the button is only a label: a click opens nothing and leaves
        // the screen open.
        for (String[] c : cases) {
            OrderDetailActivity other = start(OrderDetailActivity.class, "order_id", c[0]).get();
            await(() -> other.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
            assertEquals(c[1], text(other.findViewById(R.id.next)));
            other.findViewById(R.id.next).performClick();
            assertNull(shadowOf(other).getNextStartedActivity());
            assertFalse(other.isFinishing());
        }
    }

    @Test
    public void orderDetailRowsShowUnitPriceAndTheirOwnStandard() {
        // This line is added before order runs, so it is already in the cart and the order covers
        // both products.
        call("member/cart/addCartProduct?productInfo=101_2&token=" + token);
        String unpaid = order("1", "104"); // 104 is sold by the piece ("BT")
        OrderDetailActivity detail = start(OrderDetailActivity.class, "order_id", unpaid).get();
        ListView items = detail.findViewById(R.id.splist);
        await(() -> rows(items) == 2);
        // Row 1 is product 104, the one whose standard line is filled in.
        View piece = row(items, 1);
        assertEquals("规格：片", text(piece.findViewById(R.id.bottom_standard)));
        // Passes row 1's view as convertView for the first data item, at position
        // getHeaderViewsCount because the list's adapter counts header views. This checks that a
        // recycled row gets the unit price and has its standard text cleared rather than keeping
        // "规格：片".
        View recycled = items.getAdapter().getView(items.getHeaderViewsCount(), piece, items);
        assertEquals("¥ 15.80/盒", text(recycled.findViewById(R.id.bottom_info)));
        assertEquals("", text(recycled.findViewById(R.id.bottom_standard)));
    }

    @Test
    public void myTabShowsMemberOpensEntriesAndLogsOut() {
        // The cart is loaded first so that logging out can be seen to empty it.
        call("member/cart/addCartProduct?productInfo=101&token=" + token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Shopping_Cart).performClick();
        await(() -> main.findViewById(R.id.jiesuan) != null);
        ListView cart = cartList(main.findViewById(R.id.continer));
        await(() -> rows(cart) == 1);
        main.findViewById(R.id.My).performClick();
        // The My tab counts as loaded once the level view shows the logged-in PHONE.
        await(() -> text(main.findViewById(R.id.level)).equals(PHONE));
        assertEquals("金卡会员", text(main.findViewById(R.id.phone)));

        // statuses and channels pair up by index: each status entry opens AllOrderActivity with
        // the chanel_id at the same index.
        int[] statuses = {R.id.all_order, R.id.dai_fukuan, R.id.dai_fahuo, R.id.dai_shouhuo, R.id.tuikuan};
        String[] channels = {"0", "1", "4", "6", "7"};
        for (int i = 0; i < statuses.length; i++) {
            main.findViewById(statuses[i]).performClick();
            assertEquals(channels[i], next(main, AllOrderActivity.class).getStringExtra("chanel_id"));
        }
        int[] entries = {R.id.shoucang, R.id.qingdan, R.id.anquan, R.id.qianbao};
        Class<?>[] screens = {MyCollectionActivity.class, OftenActivity.class, SafeActivity.class, PurseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            next(main, screens[i]);
        }
        // The customer-service entry starts a dial Intent rather than a screen.
        main.findViewById(R.id.kefu).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05550100000", dial.getDataString());

        // Logging out clears the stored token to an empty string, switches back to the Home tab,
        // hides the exit button and empties the cart list loaded earlier.
        main.findViewById(R.id.exit_btn).performClick();
        await(() -> true);
        assertEquals("", new UserSession(main).getToken());
        assertTrue(((RadioButton) main.findViewById(R.id.Home)).isChecked());
        assertFalse(main.findViewById(R.id.exit_btn).isShown());
        assertEquals(0, rows(cart));
    }

    /** The page of MyOrderFragment's pager for tab i (FragmentPagerAdapter tags it by position). */
    private static View page(AllOrderActivity orders, int i) {
        // Finds the page through MyOrderFragment's child fragment manager. The tag lookup gives
        // null until the pager has made that page, so callers select its tab first. The await on
        // view_loading returns the page only after its request has finished.
        View page = orders.getSupportFragmentManager().findFragmentById(R.id.continer).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + i).getView();
        await(() -> page.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void allOrdersShowEachStatusPageByPage() {
        // Six new unpaid orders join the five seeded ones. The all tab therefore holds 11 orders,
        // one more than its first page of 10, and the newest order comes first in both the all and
        // unpaid tabs.
        String newest = null;
        for (int i = 0; i < 6; i++) {
            newest = order("1", "101");
        }
        // chanel_id "6" selects pager item 3, its index among the My tab's channels 0, 1, 4, 6, 7.
        AllOrderActivity orders = start(AllOrderActivity.class, "chanel_id", "6").get();
        ViewGroup tabs = orders.findViewById(R.id.mRadioGroup_content);
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        // counts and firsts are indexed by tab, and a null first skips the row check for the empty
        // tab 2. Visiting tabs 3, 4, 2, 1, 0 clicks each one, so the pager has made its page
        // before page looks it up.
        int[] counts = {10, 6, 0, 2, 3};
        String[] firsts = {newest, newest, null, "1005", "1003"};
        for (int i : new int[] {3, 4, 2, 1, 0}) {
            tabs.getChildAt(i).performClick();
            ListView list = page(orders, i).findViewById(R.id.main_lv_list);
            assertEquals(counts[i], rows(list));
            if (firsts[i] != null) {
                assertEquals("订单编号：" + firsts[i], text(row(list, 0).findViewById(R.id.order_num)));
            }
        }
        ListView unpaid = page(orders, 1).findViewById(R.id.main_lv_list);
        Button pay = row(unpaid, 0).findViewById(R.id.order_settlement);
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        assertEquals(newest, next(orders, OrderConfirmActivity.class).getStringExtra("orderId"));

        XListView all = page(orders, 0).findViewById(R.id.main_lv_list);
        // The footer loads the second page, which holds the one remaining order: 1001, the oldest,
        // whose button opens its detail instead of payment.
        footer(all).performClick();
        await(() -> rows(all) == 11);
        View last = row(all, 10);
        assertEquals("订单编号：1001", text(last.findViewById(R.id.order_num)));
        last.findViewById(R.id.order_settlement).performClick();
        assertEquals("1001", next(orders, OrderDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void orderListShowsServerFailureAndRetries() {
        // Clearing the stored token makes the order request fail with "请先登录" and shows the failure
        // view. Logging in again then lets a click on that view retry and list the five seeded
        // orders.
        new UserSession(RuntimeEnvironment.getApplication()).setToken("");
        AllOrderActivity orders = start(AllOrderActivity.class, "chanel_id", "0").get();
        View page = page(orders, 0);
        View fail = page.findViewById(R.id.view_load_fail);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals("请先登录", text(page.findViewById(R.id.txt_neterr)));
        login();
        fail.performClick();
        ListView list = page.findViewById(R.id.main_lv_list);
        await(() -> rows(list) == 5);
        assertEquals(View.GONE, fail.getVisibility());
    }

    @Test
    public void orderListFailureWithoutDataShowsItsMessage() throws Exception {
        // This server answers every request with EXPIRED. page returns only after loading ends, so
        // the message is already set when the server stops.
        HttpServer expired = answering(path -> EXPIRED);
        View page = page(start(AllOrderActivity.class, "chanel_id", "0").get(), 0);
        expired.stop(0);
        assertEquals("登录已过期", text(page.findViewById(R.id.txt_neterr)));
    }

    @Test
    public void recreatedOrdersTakeUpTheirRestoredPages() {
        ActivityController<AllOrderActivity> controller = start(AllOrderActivity.class, "chanel_id", "0");
        page(controller.get(), 0); // the pages load first: a reply that reaches a destroyed page has no screen
        page(controller.get(), 1);
        // After recreation and an idle main looper, the container must hold a single order
        // fragment, not a restored one plus a new one, and its first page must still show its five
        // rows.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AllOrderActivity orders = controller.get();
        assertEquals(1, ((ViewGroup) orders.findViewById(R.id.continer)).getChildCount());
        assertEquals(5, rows(page(orders, 0).findViewById(R.id.main_lv_list)));
    }

    @Test
    public void collectionsPageOpenDetailAndCancelOnLongPress() {
        // Twelve collections span two pages: 10 rows at first, then 12 after the footer.
        for (int id = 101; id <= 112; id++) {
            call("member/account/addCollection?productId=" + id + "&token=" + token);
        }
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        XListView list = collections.findViewById(R.id.main_lv_list);
        await(() -> rows(list) == 10);
        assertEquals("感冒灵颗粒", text(row(list, 0).findViewById(R.id.pro_title)));
        assertEquals("¥ 15.80/盒", text(row(list, 0).findViewById(R.id.pro_currentPrice)));

        footer(list).performClick();
        await(() -> rows(list) == 12);

        // A cancel after "查看更多" reloads from page 1.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
        // Row 0 is passed as position 1, after the list's header, and the positive button confirms
        // the cancel. The reload then has 11 collections left: 10 rows, then 11 after the footer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> text(row(list, 0).findViewById(R.id.pro_title)).equals("复方氨酚烷胺胶囊"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(list));
        footer(list).performClick();
        await(() -> rows(list) == 11);
        assertEquals("氨咖黄敏胶囊", text(row(list, 10).findViewById(R.id.pro_title)));

        // Product 101 was cancelled, so the first row is now 102 and opens DetailActivity with
        // that p_id.
        list.performItemClick(row(list, 0), 1, 0);
        assertEquals("102", next(collections, DetailActivity.class).getStringExtra("p_id"));
    }

    @Test
    public void collectionsFailureWithoutDataShowsItsMessage() throws Exception {
        // The collection request gets EXPIRED with no data, so both the message and the failure
        // view show.
        HttpServer expired = answering(path -> EXPIRED);
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await(() -> "登录已过期".equals(text(collections.findViewById(R.id.txt_neterr))));
        expired.stop(0);
        assertEquals(View.VISIBLE, collections.findViewById(R.id.view_load_fail).getVisibility());
    }

    @Test
    public void oftenBoughtPagesAndOpensDetail() {
        // A confirmed cash-on-delivery order of 102 and 104 adds to the purchases, giving 11
        // products: 10 on the first page and one more after the footer.
        String order = order("2", "102", "104");
        call("member/order/confirmBuy?orderId=" + order + "&useBalanceType=1&token=" + token);
        OftenActivity often = Robolectric.buildActivity(OftenActivity.class).setup().get();
        XListView list = often.findViewById(R.id.main_lv_list);
        await(() -> rows(list) == 10);
        assertEquals("感冒灵颗粒", text(row(list, 0).findViewById(R.id.pro_title)));
        assertEquals("已购买3个", text(row(list, 0).findViewById(R.id.pro_currentPrice)));
        footer(list).performClick();
        await(() -> rows(list) == 11);
        assertEquals("板蓝根颗粒", text(row(list, 10).findViewById(R.id.pro_title)));

        list.performItemClick(row(list, 0), 1, 0);
        assertEquals("101", next(often, DetailActivity.class).getStringExtra("p_id"));
    }

    @Test
    public void oftenBoughtShowsFailuresThenItsListWhenRetried() throws Exception {
        // The three loads take three paths: an EXPIRED reply, a refused connection, then the
        // server field's URL again.
        HttpServer expired = answering(path -> EXPIRED);
        OftenActivity often = Robolectric.buildActivity(OftenActivity.class).setup().get();
        View fail = often.findViewById(R.id.view_load_fail);
        await(() -> "登录已过期".equals(text(often.findViewById(R.id.txt_neterr))));
        expired.stop(0); // the retry is refused: a network failure
        fail.performClick();
        await(() -> "网络异常，请检查您的网络".equals(text(often.findViewById(R.id.txt_neterr))));
        // Pointing store.url back at server lets the third load succeed, and its list replaces the
        // failure view.
        System.setProperty("store.url", server.url());
        fail.performClick();
        XListView list = often.findViewById(R.id.main_lv_list);
        await(() -> rows(list) == 9);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void purseShowsAFailedBalanceOrRecordsReply() throws Exception {
        // With no token the purse shows "请先登录" and its failure view.
        new UserSession(RuntimeEnvironment.getApplication()).setToken("");
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        await(() -> "请先登录".equals(text(purse.findViewById(R.id.txt_neterr))));
        assertEquals(View.VISIBLE, purse.findViewById(R.id.view_load_fail).getVisibility());

        // Only the balance request succeeds here. The records reply's EXPIRED shows its message
        // while the balance still reaches ye, so the two replies are handled separately.
        HttpServer expired = answering(path -> path.endsWith("getBalance")
                ? "{\"code\":\"1\",\"msg\":\"成功\",\"data\":[{\"balance\":\"500.00\"}]}"
                : EXPIRED);
        PurseActivity again = Robolectric.buildActivity(PurseActivity.class).setup().get();
        await(() -> "登录已过期".equals(text(again.findViewById(R.id.txt_neterr))));
        expired.stop(0);
        assertEquals("¥ 500.00", text(again.findViewById(R.id.ye)));
    }

    @Test
    public void purseShowsBalanceAndPagedPayments() {
        // The seeded account has a balance and 12 payment records: 10 on the first page and 2 more
        // after the footer, newest first, with spending shown as a negative amount.
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        XListView list = purse.findViewById(R.id.main_lv_list);
        await(() -> rows(list) == 10);
        assertEquals("¥ 500.00", text(purse.findViewById(R.id.ye)));
        View first = row(list, 0);
        assertEquals("2025-07-05 11:22:00", text(first.findViewById(R.id.createTime)));
        assertEquals("¥ -144.00", text(first.findViewById(R.id.price)));
        footer(list).performClick();
        await(() -> rows(list) == 12);
        assertEquals("2025-02-20 09:00:00", text(row(list, 11).findViewById(R.id.createTime)));
    }
}
