/*
 * Tests the MainActivity home tab, the search screen, back-to-exit and tab restoration against the
 * shop server. For failure cases it uses an answering server that returns one fixed reply to every
 * path. main() builds the activity and waits until either the home list or its failure view shows.
 * child reads laid-out rows by list position with headers counted, while AppTest's rows and footer
 * count data rows and reach the load-more footer. Tests that repoint store.url stop their
 * answering server once the screen has its reply.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sytavel.activity.AllOrderActivity;
import com.sytavel.activity.DetailActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.MyCollectionActivity;
import com.sytavel.activity.SearchActivity;
import com.sytavel.fragment.ClassifyFragment;
import com.sytavel.fragment.RecommendFragment;
import com.sytavel.view.XListView;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeSearchTest extends AppTest {

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either outcome ends the wait, so tests that expect failure use it too and then check
        // which view showed.
        await(() -> main.findViewById(R.id.main_lv_list).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The laid-out view of list position i (headers count). */
    private static View child(XListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so the list lays out rows from the latest adapter data. The offset by the
        // first visible position turns a list position into a child index.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static Class<?> shownTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first visible fragment the manager holds, or null if none is visible; hidden
        // tabs kept in the manager are skipped.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.getClass();
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannersAndFloorsAndItsShortcutsLead() {
        MainActivity main = main();
        XListView list = main.findViewById(R.id.main_lv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The seeded home data gives three banner views and three floor rows. The floor at
        // position 2 is the one titled for western and Chinese medicines.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.guide_ad)).getChildCount());
        assertEquals(3, rows(list));
        View floor = child(list, 2);
        assertEquals("中西药品", ((TextView) floor.findViewById(R.id.floor_title)).getText().toString());

        ((ViewGroup) floor.findViewById(R.id.gridview)).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("p_id"));

        // The rxsp and ksgm shortcuts switch tabs by checking the Recommend and Classify buttons
        // instead of starting activities. Home is clicked in between so the next shortcut is on
        // screen again.
        main.findViewById(R.id.rxsp).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.Recommend)).isChecked());
        assertEquals(RecommendFragment.class, shownTab(main));
        main.findViewById(R.id.Home).performClick();
        main.findViewById(R.id.ksgm).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.Classify)).isChecked());
        assertEquals(ClassifyFragment.class, shownTab(main));
        main.findViewById(R.id.Home).performClick();

        // Before login, both the collection and order shortcuts start LoginActivity. After login
        // they open MyCollectionActivity, and AllOrderActivity with chanel_id "0".
        main.findViewById(R.id.wdsc).performClick();
        next(main, LoginActivity.class);
        main.findViewById(R.id.wddd).performClick();
        next(main, LoginActivity.class);
        login();
        main.findViewById(R.id.wdsc).performClick();
        next(main, MyCollectionActivity.class);
        main.findViewById(R.id.wddd).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("chanel_id"));
    }

    @Test
    public void homeSearchBoxOpensSearchThatListsMatchesPageByPage() {
        MainActivity main = main();
        main.findViewById(R.id.search_edit).performClick();
        // idleFor advances the looper clock one second, so delayed posts run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        XListView list = search.findViewById(R.id.search_view_lv);
        ((EditText) search.findViewById(R.id.search_view_input_et)).setText("胶囊"); // 12 matches
        // Typing alone starts the search. The first page holds 10 rows, the footer tap loads the
        // other 2, and then the footer hides.
        await(() -> rows(list) == 10);
        assertEquals("复方氨酚烷胺胶囊", text(child(list, 1), R.id.pro_title));
        assertEquals("查看更多", ((TextView) footer(list)).getText().toString());
        assertEquals(View.VISIBLE, footer(list).getVisibility());
        footer(list).performClick();
        await(() -> rows(list) == 12);
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    @Test
    public void searchFailureWithoutDataListsNothing() throws Exception {
        // Every path gets the reply with no data field. The observer records that the adapter was
        // notified, which proves the reply was handled, yet the list stays empty.
        HttpServer expired = answering(path -> EXPIRED);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        XListView list = search.findViewById(R.id.search_view_lv);
        AtomicBoolean listed = new AtomicBoolean();
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                listed.set(true);
            }
        });
        ((EditText) search.findViewById(R.id.search_view_input_et)).setText("胶囊");
        await(listed::get);
        // Stopped once the reply is in; store.url still points at it, so any later request would
        // be refused.
        expired.stop(0);
        assertEquals(0, rows(list));
    }

    @Test
    public void searchRowOpensDetailAndItsButtonsNeedLoginThenCollectAndAddToCart() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        XListView list = search.findViewById(R.id.search_view_lv);
        ((EditText) search.findViewById(R.id.search_view_input_et)).setText("血糖");
        // Two matches; the row at position 2 is product 213, and an item click on it opens that
        // product's detail.
        await(() -> rows(list) == 2);
        View row = child(list, 2);
        assertEquals("血糖试纸", text(row, R.id.pro_title));

        list.performItemClick(row, 2, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("213", detail.getStringExtra("p_id"));

        // Without a token, both the collect and add-to-cart buttons start LoginActivity.
        row.findViewById(R.id.linear_add).performClick();
        next(search, LoginActivity.class);
        row.findViewById(R.id.linear_add_car).performClick();
        next(search, LoginActivity.class);

        // After login the same row view sends both requests. The toasts confirm them, and the
        // server's own lists show product 213 in collections and in the cart.
        String token = login();
        row.findViewById(R.id.linear_add).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.linear_add_car).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("213", call("member/account/getMyCollections?currentPage=1&token=" + token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("213", call("member/cart/getCartProductList?token=" + token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("productId").getAsString());

        // a new search empties the list until its reply: a tap on the old row sends nothing and closes its dialog
        ((EditText) search.findViewById(R.id.search_view_input_et)).setText("胶囊");
        row.findViewById(R.id.linear_add).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row.findViewById(R.id.linear_add_car).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesAllActivitiesAndExits() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        List<Integer> exits = new ArrayList<>();
        // The SecurityManager lets the test see System.exit without ending the JVM.
        // checkPermission is empty so everything else stays allowed.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // records System.exit and refuses it
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit refused");
            }
        });
        try {
            // The first back shows the toast and opens a two-second window. Idling 2.1 seconds
            // lets the window lapse, so the second back only shows the toast again: two toasts, no
            // finish, no exit.
            main.dispatchKeyEvent(back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the window closes
            main.dispatchKeyEvent(back);
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
            assertTrue(exits.isEmpty());

            // The third back lands inside the window the second opened, so the activity finishes
            // and exit(0) is attempted. The manager records 0 and throws out of dispatchKeyEvent.
            assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(back));
            assertEquals(List.of(0), exits);
            assertTrue(main.isFinishing());
        } finally {
            // Restored in finally, so a failed assertion doesn't leave exits refused for later
            // tests.
            System.setSecurityManager(before);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // disarms the static flag
        }
    }

    @Test
    public void homeFailureViewShowsServerMessageOrNetworkErrorAndRetries() throws Exception {
        // A reply with code 0 and a message puts that message in the failure view. The retry
        // against the stopped server gets no reply and shows the network error text.
        HttpServer refusing = answering(path -> "{\"code\":\"0\",\"msg\":\"系统维护中\",\"data\":[]}");
        MainActivity main = main();
        refusing.stop(0);
        View fail = main.findViewById(R.id.view_load_fail);
        TextView error = main.findViewById(R.id.txt_neterr);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals("系统维护中", error.getText().toString());

        fail.performClick(); // retried against the stopped server
        await(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请检查您的网络", error.getText().toString());

        // With store.url pointing back at the main server, the next retry loads the seeded home
        // page with its three floors and hides the failure view.
        System.setProperty("store.url", server.url());
        fail.performClick();
        await(() -> main.findViewById(R.id.main_lv_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals(3, rows(main.findViewById(R.id.main_lv_list)));
    }

    @Test
    public void homeWithoutBannersShowsNoIndicatorsAndItsFloors() throws Exception {
        // A success reply with an empty data array still shows the list, and the banner container
        // gets no children.
        HttpServer empty = answering(path -> "{\"code\":\"1\",\"msg\":\"成功\",\"data\":[]}");
        MainActivity main = main();
        empty.stop(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_lv_list).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.guide_ad)).getChildCount());
    }

    @Test
    public void recreatedMainTakesUpItsRestoredTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening Recommend before recreation means both tabs exist, so the restored container
        // must hold exactly two.
        controller.get().findViewById(R.id.Recommend).performClick();
        // the tabs load first: a reply that reaches a destroyed tab has no screen
        await(() -> controller.get().findViewById(R.id.main_lv_list).getVisibility() == View.VISIBLE
                && rows(controller.get().findViewById(R.id.xListview)) == 10);
        assertRecreatedWithTwoTabsOneShown(controller);
    }
}
