/*
 * Drives MainActivity's classify and recommend tabs and the product detail screen against the
 * server that call reaches. Tests open a tab with mainOnTab and reach the classify pages through
 * the pager's NewsFragmentPagerAdapter, where firstPage waits until page 0 has a view. They await
 * row counts before checking text and the Intent that next gives back. Failure cases use answering
 * to serve EXPIRED, null or a custom category reply per path, and stop that server before
 * asserting. A few tests set fragment fields such as pageNumber, or post to ClassifyFragment's
 * handler directly, to reach a state.
 */
package com.sytavel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sytavel.AppTest;
import com.sytavel.R;
import com.sytavel.activity.DetailActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.adapter.NewsFragmentPagerAdapter;
import com.sytavel.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-6: the classify tab, the recommend tab and the product detail, with their paging rules. */
public class CatalogueTest extends AppTest {

    /**
     * Idling the main looper after the radio click lets the tab's fragment be added before the
     * caller looks up its views.
     */
    private MainActivity mainOnTab(int radio) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * A down near the top, a move 390 pixels lower and an up, all sharing one down time, make the
     * drag that the test relies on XListView reading as pull-to-refresh.
     */
    private static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void classifyTabListsSubCategoriesAndTheirProducts() {
        // The categories reply builds one tab per top category. Page 0 then loads its
        // sub-categories into main_view and its first 10 products into more_view.
        MainActivity main = mainOnTab(R.id.Classify);
        ViewGroup tabs = main.findViewById(R.id.mRadioGroup_content);
        await(() -> tabs.getChildCount() == 3);
        assertEquals("中西药品", ((TextView) tabs.getChildAt(0)).getText().toString());
        ViewPager pager = main.findViewById(R.id.mViewPager);
        NewsFragmentPagerAdapter pages = (NewsFragmentPagerAdapter) pager.getAdapter();
        await(() -> pages.getItem(0).getView() != null);
        View page = pages.getItem(0).getView();
        ListView subs = page.findViewById(R.id.main_view);
        XListView products = page.findViewById(R.id.more_view);
        await(() -> rows(products) == 10);
        assertEquals(3, rows(subs));
        assertEquals("感冒用药", text(row(subs, 0), R.id.menuname));
        assertEquals("感冒灵颗粒", text(row(products, 0), R.id.pro_title));
        assertEquals("¥ 15.80", text(row(products, 0), R.id.pro_currentPrice));

        // load the second (last) page, then choose another sub-category: its list starts at page 1
        footer(products).performClick();
        // Twelve products fill two pages, so the footer hides after the second page. The second
        // sub-category has 4 products, all on its first page.
        await(() -> rows(products) == 12);
        assertEquals(View.GONE, footer(products).getVisibility());
        subs.performItemClick(row(subs, 1), 1, 0);
        await(() -> rows(products) == 4);
        assertEquals("健胃消食片", text(row(products, 0), R.id.pro_title));

        // a row opens the detail; collect needs login; add-to-cart fills the server's cart
        products.performItemClick(row(products, 0), 1, 0);
        // Row 0 of the second sub-category is product 121; collecting it while logged out opens
        // LoginActivity instead.
        Intent open = next(main, DetailActivity.class);
        assertEquals("121", open.getStringExtra("p_id"));
        row(products, 0).findViewById(R.id.linear_add).performClick();
        next(main, LoginActivity.class);
        // After login, the same clicks on row 1, product 122, collect it and put it into the
        // server cart.
        String token = login();
        row(products, 1).findViewById(R.id.linear_add).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        row(products, 1).findViewById(R.id.linear_add_car).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = call("member/cart/getCartProductList?token=" + token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("122", line.get("productId").getAsString());

        // another top category tab shows its own sub-categories
        tabs.getChildAt(1).performClick();
        // Clicking a top-category tab moves the pager to it and takes the selection off the first
        // tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        await(() -> pages.getItem(1).getView() != null && rows(pages.getItem(1).getView().findViewById(R.id.main_view)) == 2);
        assertEquals("血压血糖", text(row(pages.getItem(1).getView().findViewById(R.id.main_view), 0), R.id.menuname));
    }

    /** The first page of the classify tab's pager, once its view is made. */
    private static ClassifyChildFragment firstPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // The adapter is set only after the categories reply arrives, so both the adapter and page
        // 0's view are awaited.
        await(() -> pager.getAdapter() != null && ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        return (ClassifyChildFragment) ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void categoriesReplyAgainBuildsNewPagesThatShow() {
        MainActivity main = mainOnTab(R.id.Classify);
        firstPage(main);
        // the pages shown load their products first: a reply that reaches a removed page has no screen
        NewsFragmentPagerAdapter pages = (NewsFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.mViewPager)).getAdapter();
        await(() -> ((ClassifyChildFragment) pages.getItem(0)).threeClass != null
                && ((ClassifyChildFragment) pages.getItem(1)).threeClass != null);
        // The test relies on the clicked tab's fragment sitting at index 1 in main's fragment
        // manager; a message with what 0 and the categories JSON replays that reply.
        ClassifyFragment classify = (ClassifyFragment) main.getSupportFragmentManager().getFragments().get(1);
        Message.obtain(classify.handler, 0, call("product/getProductCategories?").toString()).sendToTarget();
        firstPage(main);
        // The second reply rebuilds the pager with new pages, and the tab strip still has 3 tabs
        // rather than a set per reply.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.mRadioGroup_content)).getChildCount());
    }

    /** The first classify page, loaded from a server whose product list fails with no data. */
    private View firstPageWith(String subCategories) throws Exception {
        // Product lists get EXPIRED, other product paths get one top category with the given
        // sub-categories, and any other path gets code 0.
        HttpServer shop = answering(path -> path.endsWith("getProductList") ? EXPIRED
                : path.startsWith("/product/") ? "{\"code\":\"1\",\"msg\":\"成功\",\"data\":[{\"categoryId\":\"1\","
                        + "\"menuName\":\"中西药品\",\"list\":[" + subCategories + "]}]}"
                : "{\"code\":\"0\",\"msg\":\"系统维护中\",\"data\":[]}");
        ClassifyChildFragment page = firstPage(mainOnTab(R.id.Classify));
        // The wait covers the loading view and currentPage, which settles at 1 when there are no
        // sub-categories and at 0 when there are.
        await(() -> page.loadingLayout.getVisibility() == View.GONE && page.currentPage == (subCategories.isEmpty() ? 1 : 0));
        shop.stop(0);
        return page.getView();
    }

    @Test
    public void categoryWithoutSubCategoriesOrProductsShowsAnEmptyPage() throws Exception {
        // With no sub-categories, the failed product list shows no failure view, only an empty
        // page.
        View page = firstPageWith("");
        assertEquals(View.GONE, page.findViewById(R.id.view_load_fail).getVisibility());
        assertEquals(0, rows(page.findViewById(R.id.main_view)));

        // With one sub-category, that sub-category is listed while the products stay empty.
        page = firstPageWith("{\"categoryId\":\"11\",\"menuName\":\"感冒用药\"}");
        assertEquals(1, rows(page.findViewById(R.id.main_view)));
        assertEquals(0, rows(page.findViewById(R.id.more_view)));
    }

    @Test
    public void recommendTabPagesRefreshesAndOpensDetail() {
        MainActivity main = mainOnTab(R.id.Recommend);
        XListView list = main.findViewById(R.id.xListview);
        // The first page of recommendations shows 10 of the 12 rows, with the footer offering
        // more.
        await(() -> rows(list) == 10);
        assertEquals("感冒灵颗粒", text(row(list, 0), R.id.pro_title));
        assertEquals("¥ 14.22", text(row(list, 0), R.id.pro_currentPrice));
        assertEquals("开始：2025-01-01 结束：2027-12-31", text(row(list, 0), R.id.time_b_e));
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        footer(list).performClick();
        await(() -> rows(list) == 12);
        assertEquals(View.GONE, footer(list).getVisibility());

        // Pulling down reloads from the first page, so the list is back to 10 rows and the footer
        // shows again.
        pullDown(list);
        await(() -> rows(list) == 10);
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        // Row 1 is clicked at position 2 because the header takes position 0; it is product 103.
        list.performItemClick(row(list, 1), 2, 0);
        Intent detail = next(main, DetailActivity.class);
        assertEquals("103", detail.getStringExtra("p_id"));
    }

    @Test
    public void subCategoriesNetworkFailureShowsTheFailureView() throws Exception {
        // Categories succeed, while null answers for the other product paths end in the
        // network-failure message on the page.
        HttpServer shop = answering(path -> path.endsWith("getProductCategories")
                ? "{\"code\":\"1\",\"msg\":\"成功\",\"data\":[{\"categoryId\":\"1\",\"menuName\":\"中西药品\"}]}"
                : path.startsWith("/product/") ? null : EXPIRED);
        View page = firstPage(mainOnTab(R.id.Classify)).getView();
        await(() -> page.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE);
        shop.stop(0);
        assertEquals("网络异常，请检查您的网络", text(page, R.id.txt_neterr));
    }

    @Test
    public void recommendFailureWithoutDataShowsItsMessage() throws Exception {
        HttpServer expired = answering(path -> EXPIRED);
        MainActivity main = mainOnTab(R.id.Recommend);
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        await(() -> "登录已过期".equals(text(tab, R.id.txt_neterr)));
        expired.stop(0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_load_fail).getVisibility());
    }

    /** An empty page (the shop shrank since the last one): the page number steps back, rows stay, no more loading. */
    @Test
    public void emptyPageStepsThePageNumberBack() {
        MainActivity main = mainOnTab(R.id.Recommend);
        XListView list = main.findViewById(R.id.xListview);
        await(() -> rows(list) == 10);
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager().getFragments().get(1);
        // With pageNumber forced to 2 while there are 12 products, the footer asks for a page past
        // the last one. The empty reply brings the number back to 2, keeps the 10 rows and hides
        // the footer.
        recommend.pageNumber = 2;
        footer(list).performClick();
        await(() -> "暂无数据".equals(text(recommend.getView(), R.id.txt_neterr)));
        assertEquals(2, recommend.pageNumber);
        assertEquals(10, rows(list));
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    @Test
    public void detailShowsProductAndAddsQuantityToCartAndCollection() {
        Intent intent = new Intent().putExtra("p_id", "311");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // scrollView turning visible marks the product as loaded.
        await(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("阿胶", text(screen, R.id.detail_title));
        assertEquals("12", text(screen, R.id.kucun_count));
        assertEquals("298.00 / 盒", text(screen, R.id.detail_currentPrice));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.guide_ad)).getChildCount());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wb)).getLastLoadDataWithBaseURL().data
                .contains("<h3>阿胶</h3>"));

        // quantity stays within 1..stock
        detail.findViewById(R.id.jian_btn).performClick();
        // A minus click at 1 stays at 1, 15 plus clicks stop at the stock of 12, and 9 minus
        // clicks then leave 3.
        assertEquals("1", text(screen, R.id.count));
        for (int i = 0; i < 15; i++) {
            detail.findViewById(R.id.jia_btn).performClick();
        }
        assertEquals("12", text(screen, R.id.count));
        for (int i = 0; i < 9; i++) {
            detail.findViewById(R.id.jian_btn).performClick();
        }
        assertEquals("3", text(screen, R.id.count));

        // Collecting while logged out opens LoginActivity; after login the cart receives the
        // chosen quantity of 3 and collecting succeeds.
        detail.findViewById(R.id.shoucang).performClick();
        next(detail, LoginActivity.class);
        String token = login();
        detail.findViewById(R.id.add_car).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = call("member/cart/getCartProductList?token=" + token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("311", line.get("productId").getAsString());
        assertEquals("3", line.get("number").getAsString());
        detail.findViewById(R.id.shoucang).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
