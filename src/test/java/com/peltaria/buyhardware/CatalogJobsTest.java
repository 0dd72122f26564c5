/*
 * Drives the app's catalogue screens under Robolectric against a ShopServer started fresh for each
 * test, tapping views and asserting on the texts shown, the URLs web views load and the server's
 * store. A test first edits server.store or wraps an API with server.api, then opens screens, so
 * the app reads the changed data. A wrapper gets the existing handler from server.handler and
 * delegates to it. Helpers find views by their text and tap them, wait for list rows, scroll lists
 * to their end to trigger paging, and fetch server pages over HTTP. Tests that page lists override
 * the 3000dp screen height with 640dp.
 */
package com.peltaria.buyhardware;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltaria.buyhardware.ui.classify.ClassifyFragment;
import com.peltaria.buyhardware.ui.discovery.DiscoveryFragment;
import com.peltaria.buyhardware.ui.goods.GoodsDetailActivity;
import com.peltaria.buyhardware.ui.goodslist.GoodsListActivity;
import com.peltaria.buyhardware.ui.home.HomeFragment;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.search.SearchActivity;
import com.peltaria.buyhardware.ui.search.SearchResuleActiity;
import com.peltaria.buyhardware.ui.web.WebActivity;
import com.peltaria.library.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static com.peltaria.buyhardware.Ui.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.Host.follow;

/** The catalogue jobs (home, categories, goods list, search, goods detail, web pages) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CatalogJobsTest {
    /**
     * A new server for each test; each test edits its store and handlers before opening any
     * screen.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Granted up front so the contact button's call can go out; the add-to-cart test later
        // denies the permission and grants it again.
        Ui.grant(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // the activities leave the bus (RxBus outlives the test)
        Host.closeActivities();
        server.stop();
    }

    @Test
    public void homeShowsBannersAndFloorsThatOpenTheirScreens() throws Exception {
        MainActivity main = start();
        see(main, "热销推荐", "开关插座", "角磨机", "品牌：博世", "￥279.00");
        // The banner container's first child is its ViewPager, which holds one page for each of
        // the store's two banners.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // follow returns the activity that the tap started, here the web screen for the first
        // banner.
        WebActivity web = follow(main);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The banner points at the server's own page for goods 3001, and fetching that URL shows
        // the page is built from the store.
        assertEquals(server.baseUrl() + "p/goods/detail/3001", url);
        assertTrue(fetch(url).contains("冲击钻 710W"));

        // ll_3 and ll_all are home shortcuts; each one opens a screen whose texts are checked.
        main.findViewById(R.id.ll_3).performClick();
        see(follow(main), "开关", "单开单控开关", "小型断路器");
        main.findViewById(R.id.ll_all).performClick();
        see(follow(main), "开口扳手 8mm", "十字螺丝刀");
        tap(main.findViewById(R.id.rv), "单开单控开关");
        see(follow(main), "单开单控开关 白色");
        tap(main.findViewById(R.id.rv), "角磨机");
        // For this goods item the test only reads the goodsId extra of the next started intent and
        // does not open the screen.
        assertEquals("3002", shadowOf(main).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void homeReloadsAfterAServerErrorRefreshesAndShowsItsCacheFirst() throws Exception {
        // The real wxIndex handler is kept so the wrapper can pass calls through to it once
        // failure[0] is null.
        final ShopServer.Api wxIndex = server.handler("wxIndex");
        // A one-element array lets the lambda read a value the test changes later. "down" throws a
        // plain exception, any other non-null text becomes a ShopServer.Fail carrying that
        // message, and null passes the call through.
        final String[] failure = {"down"};
        server.api("wxIndex", call -> {
            if ("down".equals(failure[0])) {
                throw new IllegalStateException("down");
            }
            if (failure[0] != null) {
                throw new ShopServer.Fail(failure[0]);
            }
            return wxIndex.call(call);
        });
        MainActivity main = start();
        View home = Ui.fragment(main, HomeFragment.class).getView();
        View error = home.findViewById(R.id.rl_net_error);
        Host.waitFor("the net error view", () -> error.getVisibility() == View.VISIBLE);
        // A plain exception on the server gives this fixed toast, not the exception's own text.
        assertEquals("服务器忙！", ShadowToast.getTextOfLatestToast());
        failure[0] = null;
        home.findViewById(R.id.btn_reload).performClick();
        see(main, "热销推荐");
        assertEquals(View.GONE, error.getVisibility());

        // Renames the first floor on the server; a pull refresh must show the new name, and the
        // app then writes it into home.json in its cache dir.
        server.store.floors.get(0).name = "本周热销";
        Ui.refresh(home.findViewById(R.id.srl));
        see(main, "本周热销");
        Host.waitFor("home.json", () -> FileUtils.readFile(main.getCacheDir() + File.separator + "home.json", "UTF-8").indexOf("本周热销") > 0);

        // From here every wxIndex call is refused with this message. A second start must still
        // show the cached floors, then toast the refusal.
        failure[0] = "系统维护中";
        MainActivity next = start();
        see(next, "本周热销", "冲击钻");
        Host.waitFor("the refusal", () -> "系统维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classifyOpensTheGoodsListsOfItsCategoriesInBothLayouts() throws Exception {
        // classify() waits for the category tree to be cached before it opens the tab.
        MainActivity main = classify();
        View classify = Ui.fragment(main, ClassifyFragment.class).getView();
        see(main, "工具", "电工电料", "五金配件", "手动工具", "扳手", "螺丝刀");
        // lv_categpry_first is the first-level list; a tap fills rv_category_last with that
        // category's children.
        tap(classify.findViewById(R.id.lv_categpry_first), "电工电料");
        see(main, "插座", "墙壁开关", "空气开关");
        tap(classify.findViewById(R.id.rv_category_last), "空气开关");
        see(follow(main), "空气开关", "小型断路器");

        // a tree of two levels: a grid of the second level, whose categories hold the goods
        for (Store.Category c : server.store.categories) {
            for (Store.Category child : c.children) {
                child.children.clear();
            }
        }
        // Puts goods 5001 into category 301, so that this second-level category holds exactly one
        // goods item, the single row asserted below.
        server.store.goods(5001).category = 301;
        MainActivity next = classify();
        classify = Ui.fragment(next, ClassifyFragment.class).getView();
        tap(classify.findViewById(R.id.lv_categpry_first), "五金配件");
        see(next, "螺丝螺母", "合页");
        tap(classify.findViewById(R.id.rv_category_last), "螺丝螺母");
        GoodsListActivity list = follow(next);
        see(list, "不锈钢螺丝", "￥6.00");
        assertEquals(1, list.<RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount());
        // No goods are in this category, so the list opens with its empty view.
        tap(classify.findViewById(R.id.rv_category_last), "合页");
        GoodsListActivity empty = follow(next);
        Host.waitFor("the empty view", () -> empty.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void classifyShowsAFirstLevelCategoryThatHasNoSubCategoryList() throws Exception {
        // Keeps the real handler and sets the first top-level category's subCategoryList to null
        // in every tree it returns.
        final ShopServer.Api cateList = server.handler("goods/getCateList");
        server.api("goods/getCateList", call -> {
            Map<String, Object> tree = (Map<String, Object>) cateList.call(call);
            ((List<Map<String, Object>>) tree.get("dataList")).get(0).put("subCategoryList", null);
            return tree;
        });
        // the tab asks the server when the app's cache of the tree is gone
        File cache = new File(AppConfig.dataCacheDir, "category.json");
        // Deleted before start, so the app downloads the tree through the wrapped handler.
        cache.delete();
        MainActivity main = start();
        Host.waitFor("the tree cached", () -> FileUtils.readFile(cache.getPath(), "UTF-8").toString().endsWith("}"));
        // Deleted again once written, so the classify tab itself asks the server for the altered
        // tree.
        cache.delete();
        main.findViewById(R.id.item_classify).performClick();
        View classify = Ui.fragment(main, ClassifyFragment.class).getView();
        RecyclerView right = classify.findViewById(R.id.rv_category_last);
        see(main, "工具", "电工电料", "五金配件");
        tap(classify.findViewById(R.id.lv_categpry_first), "电工电料");
        see(main, "插座", "墙壁开关", "空气开关");
        tap(classify.findViewById(R.id.lv_categpry_first), "工具");
        // A first-level category whose list is null leaves the right grid with zero items.
        assertEquals(0, right.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goodsListSortsPagesAndGoesBackToTop() throws Exception {
        MainActivity main = start();
        see(main, "热销推荐");
        // ll_1 opens the goods list of a category whose first rows are checked.
        main.findViewById(R.id.ll_1).performClick();
        GoodsListActivity list = follow(main);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, "开口扳手 8mm", "开口扳手 9mm", "开口扳手 10mm");
        rv.scrollToPosition(15);
        // A first page of 16 and a second page of 2 make the 18 items.
        Host.waitFor("page 2", () -> rv.getAdapter().getItemCount() == 18);
        View toTop = list.findViewById(R.id.iv_toTop);
        Host.waitFor("the to-top button", () -> toTop.getVisibility() == View.VISIBLE);
        // The to-top button scrolls back to the first row and hides itself.
        toTop.performClick();
        rows(rv, "开口扳手 8mm");
        assertEquals(View.GONE, toTop.getVisibility());

        list.findViewById(R.id.tv_goodsList_sold).performClick();
        rows(rv, "十字螺丝刀", "开口扳手 8mm");
        // The first tap on price sorts with the cheapest first.
        list.findViewById(R.id.ll_price).performClick();
        rows(rv, "开口扳手 8mm", "开口扳手 9mm", "十字螺丝刀");
        // the next page comes in the order the list shows: the dearest two
        rv.scrollToPosition(15);
        Host.waitFor("page 2 by price", () -> rv.getAdapter().getItemCount() == 18);
        rv.scrollToPosition(17);
        Host.settle(100);
        List<String> shown = Ui.column(rv, R.id.tv_goodsList_goods_name);
        assertEquals(Arrays.asList("开口扳手 23mm", "开口扳手 24mm"), shown.subList(shown.size() - 2, shown.size()));
        // A second tap on price turns the order around, with the dearest first.
        list.findViewById(R.id.ll_price).performClick();
        rows(rv, "开口扳手 24mm", "开口扳手 23mm");
        // The default sort gives back the first order.
        list.findViewById(R.id.tv_goodsList_default).performClick();
        rows(rv, "开口扳手 8mm", "开口扳手 9mm", "开口扳手 10mm");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchFindsSortsAndPagesGoods() throws Exception {
        MainActivity main = start();
        Ui.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(main);
        Ui.type(search, R.id.et_search, "扳手");
        search.findViewById(R.id.tv_search).performClick();
        SearchResuleActiity result = follow(search);
        // The result screen keeps the typed query in its own search field.
        assertEquals("扳手", ((TextView) result.findViewById(R.id.et_search)).getText().toString());
        RecyclerView rv = result.findViewById(R.id.rv_list);
        rows(rv, "开口扳手 8mm", "开口扳手 9mm");
        rv.scrollToPosition(15);
        // 16 items on page 1 and 1 on page 2 make 17.
        Host.waitFor("page 2", () -> rv.getAdapter().getItemCount() == 17);
        // search's own codes: the first tap on price sends "2", the highest price first
        result.findViewById(R.id.ll_price).performClick();
        rows(rv, "开口扳手 24mm", "开口扳手 23mm");
        // A second tap on price gives the cheapest first again.
        result.findViewById(R.id.ll_price).performClick();
        rows(rv, "开口扳手 8mm", "开口扳手 9mm");

        // Tapping the result screen's field opens a new search screen; a query that matches no
        // goods shows rl_no_goods_data.
        result.findViewById(R.id.et_search).performClick();
        search = follow(result);
        Ui.type(search, R.id.et_search, "电焊机");
        search.findViewById(R.id.tv_search).performClick();
        SearchResuleActiity none = follow(search);
        Host.waitFor("the empty view", () -> none.findViewById(R.id.rl_no_goods_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void goodsDetailShowsItsSkuRelatedSkusAndWebPages() throws Exception {
        Store.Goods screwdriver = server.store.goods(2001);
        // Adds eleven SKUs to goods 2001. For i = 1 this gives id 20021, "PH3×110mm", code
        // ST-PH3-1 and price 17; for i = 11 it gives id 20031, "PH3×210mm", code ST-PH3-11 and
        // price 27.
        for (int i = 1; i <= 11; i++) {
            Store.Sku sku = new Store.Sku();
            sku.id = 20020 + i;
            sku.name = "十字螺丝刀 PH3×" + (100 + 10 * i) + "mm";
            sku.code = "ST-PH3-" + i;
            sku.price = 16 + i;
            sku.stock = 50;
            screwdriver.skus.add(sku);
        }
        MainActivity main = start();
        see(main, "十字螺丝刀");
        tap(main.findViewById(R.id.rv), "十字螺丝刀");
        GoodsDetailActivity detail = follow(main);
        see(detail, "十字螺丝刀 PH1×100mm", "￥9.90/把", "原价：￥12.00", "ST-PH1-100", "史丹利", "当天发货", "长度", "100mm");
        // One pager page and one indicator dot for each of the two adverts.
        assertEquals(2, detail.<ViewPager>findViewById(R.id.advertViewPager).getAdapter().getCount());
        assertEquals(2, detail.<ViewGroup>findViewById(R.id.pagerIndicator).getChildCount());
        RecyclerView rv = detail.findViewById(R.id.rv);
        // a related cell in the left column: 30 at the outer edge, 15 at the inner
        View cell = rv.getChildAt(2);
        assertEquals(Arrays.asList(30, 15), Arrays.asList(rv.getLayoutManager().getLeftDecorationWidth(cell),
                rv.getLayoutManager().getRightDecorationWidth(cell)));
        // Each poll scrolls to the current last row so that the next page loads; pages of 6 arrive
        // as 6, 6 and 2.
        Host.waitFor("14 related SKUs in pages of 6", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() == 2 + 14;
        });

        ((ViewGroup) detail.findViewById(R.id.tl)).getChildAt(1).performClick();
        // page checks that one of the screen's web views loaded this path, and that the server's
        // page holds the text.
        page(detail, "p/goods/detail/2001", "十字螺丝刀 PH2×150mm");
        detail.findViewById(R.id.tv_param).performClick();
        // The spec page holds a code of the SKUs added above, so the server builds it from the
        // current store.
        page(detail, "p/goods/spec/2001", "ST-PH3-11");
        detail.findViewById(R.id.tv_service).performClick();
        page(detail, "p/goods/service/2001", "4008001234");

        ((ViewGroup) detail.findViewById(R.id.tl)).getChildAt(0).performClick();
        // After going back to the first tab, a related SKU is tapped and opens its own detail
        // screen; that SKU shows no old price.
        rv.scrollToPosition(2);
        tap(rv, "十字螺丝刀 PH2×150mm");
        GoodsDetailActivity other = follow(detail);
        see(other, "ST-PH2-150", "30天内发货", "￥15.00/把");
        assertEquals(View.GONE, other.findViewById(R.id.tv_price_old).getVisibility());
    }

    @Test
    public void addToCartLoggedOutLogsInThenOpensTheCartAndCallsTheSeller() throws Exception {
        MainActivity main = start();
        see(main, "单开单控开关");
        tap(main.findViewById(R.id.rv), "单开单控开关");
        GoodsDetailActivity detail = follow(main);
        // The quantity field starts at the minimum of 10.
        see(detail, "单开单控开关 白色", "10");
        // One increase makes 11, which is added while logged out; this first opens the login
        // screen that Ui.logIn fills in.
        detail.findViewById(R.id.btn_increase).performClick();
        detail.findViewById(R.id.btn_add_cart).performClick();
        Ui.logIn(server, follow(detail));
        TextView badge = detail.findViewById(R.id.tvNumber);
        Host.waitFor("the goods added", () -> "11".equals(badge.getText().toString()));
        assertEquals("加入进货单成功！", ShadowToast.getTextOfLatestToast());
        List<String> cart = new ArrayList<>();
        // Reads the carts under the store's lock, since the server may handle requests on other
        // threads.
        synchronized (server.store) {
            for (Store.CartLine line : server.store.carts.get(1)) {
                cart.add(line.goodsId + "/" + line.skuId + "×" + line.qty);
            }
        }
        // Cart lines are written as goodsId/skuId×qty, so this is SKU 40011 of goods 4001 with
        // quantity 11.
        assertTrue(cart.toString(), cart.contains("4001/40011×11"));
        // a typed 1 is below the minimum of 10, which is what goes in
        Ui.type(detail, R.id.et_counts, "1");
        detail.findViewById(R.id.btn_add_cart).performClick();
        // 11 already in the cart plus the minimum of 10 gives 21.
        Host.waitFor("the minimum added", () -> "21".equals(badge.getText().toString()));

        // The cart button starts MainActivity with extras that pick the cart tab and mark the
        // start as coming from goods detail.
        detail.findViewById(R.id.rl_cart).performClick();
        Intent cartTab = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cartTab.getComponent().getClassName());
        assertEquals("cart", cartTab.getStringExtra("toWhere"));
        assertTrue(cartTab.getBooleanExtra("isFormGoodsDetail", false));

        // Runs the tasks pending on the main looper before the contact tap.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.rl_contact).performClick();
        // Ui.yes confirms the dialog that the contact tap opens.
        Ui.yes();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("057188886666", call.getDataString());

        // back from the app's settings: the permission is asked for again, and only once allowed
        // does the call go out
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(detail).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
        // Drains every started intent and checks that none of them is a call.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }
        Ui.grant(Manifest.permission.CALL_PHONE);
        shadowOf(detail).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("057188886666", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void goodsDetailTakesTapsBeforeItsDetailsCome() throws Exception {
        // Every basicInfo request is refused, so the detail screen never gets its goods data.
        server.api("goods/basicInfo", call -> {
            throw new ShopServer.Fail("商品已下架");
        });
        // Opens the detail screen directly for goods 4001, with no home screen in between.
        GoodsDetailActivity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "4001"));
        Host.waitFor("the refusal", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        Ui.click(detail, R.id.rl_contact);
        Ui.click(detail, R.id.btn_add_cart);
        // Before details arrive, contact and add to cart open no dialog and start no activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void discoveryShowsTheServersPageAndReloadsAfterAnError() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.item_discovery).performClick();
        View discovery = Ui.fragment(main, DiscoveryFragment.class).getView();
        WebView web = discovery.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The discovery tab loads a page under the server's p/ path, and each floor name of the
        // store appears in that page.
        assertTrue(url, url.startsWith(server.baseUrl() + "p/"));
        String page = fetch(url);
        for (Store.Floor floor : server.store.floors) {
            assertTrue(floor.name, page.contains(floor.name));
        }
        // a picture of the page that fails leaves the page shown
        WebResourceRequest icon = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // The proxy answers false to every method, so isForMainFrame() is false and this HTTP
        // error counts as one for a subresource.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, icon, new WebResourceResponse("image/png", "UTF-8", 404, "Not Found", null, null));
        assertEquals(View.GONE, discovery.findViewById(R.id.rl_net_error).getVisibility());
        // A connection error for the page itself shows the error view. Reload hides it again,
        // shows the progress bar and loads the same URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.VISIBLE, discovery.findViewById(R.id.rl_net_error).getVisibility());
        discovery.findViewById(R.id.btn_reload).performClick();
        assertEquals(View.GONE, discovery.findViewById(R.id.rl_net_error).getVisibility());
        assertEquals(View.VISIBLE, discovery.findViewById(R.id.pb).getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeGroupsConsecutiveGoodsOfAFloorUnderOneTitle() throws Exception {
        List<Store.Floor> floors = server.store.floors;
        floors.clear();
        // Floors of type "2" lay out their goods as cells of span 1, and type "1" as rows of span
        // 2, as the span list below shows.
        floors.add(floor("甲区", "2", 1001, 1002, 1003));
        floors.add(floor("甲区", "1", 3002));
        floors.add(floor("乙区", "2", 4003));
        floors.add(floor("甲区", "2", 5001));
        MainActivity main = start();
        see(main, "不锈钢螺丝");
        List<String> titles = Host.texts(main.findViewById(R.id.rv));
        // Only the first two floors are adjacent with the same name, so they share a title; the
        // later floor with that name gets its own.
        titles.retainAll(Arrays.asList("甲区", "乙区"));
        assertEquals(Arrays.asList("甲区", "乙区", "甲区"), titles);
        RecyclerView rv = main.findViewById(R.id.rv);
        List<Integer> spans = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            spans.add(((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(i));
        }
        // banner, categories, title, three cells, a row, title, a cell, title, a cell
        assertEquals(Arrays.asList(2, 2, 2, 1, 1, 1, 2, 2, 1, 2, 1), spans);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goodsListPagesUntilTheServerHasNoMoreAndRetriesAFailedPage() throws Exception {
        // Records the pageNum of each request; the list is synchronized because the handler runs
        // on the server's side.
        final List<Integer> pages = Collections.synchronizedList(new ArrayList<>());
        final ShopServer.Api goodsList = server.handler("goods/getGoodsList");
        server.api("goods/getGoodsList", call -> {
            pages.add(call.num("pageNum", 0));
            // The second request, the first one for page 2, fails with a ShopServer.Fail.
            if (pages.size() == 2) {
                throw new ShopServer.Fail("网络繁忙，请稍后再试");
            }
            return goodsList.call(call);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("categoryId", "321").putExtra("categoryName", "扳手");
        GoodsListActivity list = Host.open(intent);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, "开口扳手 8mm");
        toEnd(rv);
        Host.waitFor("the failure", () -> "网络繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure only page 1 is shown, 16 items.
        assertEquals(16, rv.getAdapter().getItemCount());
        toEnd(rv);
        // Scrolling to the end again retries page 2, which holds the 17th item.
        Host.waitFor("page 2 again", () -> rv.getAdapter().getItemCount() == 17);
        toEnd(rv);
        // Page 2 came back short of a full page, so the third scroll asks for nothing more.
        assertEquals(Arrays.asList(1, 2, 2), pages);

        // 16 goods: page 2 comes back empty and nothing more is asked
        server.store.goods(1017).offShelf = true;
        // The default sort reloads from page 1; with one goods item taken off the shelf, page 1 is
        // full at 16, so page 2 is still asked for.
        list.findViewById(R.id.tv_goodsList_default).performClick();
        Host.waitFor("page 1", () -> pages.size() == 4 && rv.getAdapter().getItemCount() == 16);
        toEnd(rv);
        Host.waitFor("page 2", () -> pages.size() == 5);
        toEnd(rv);
        // The empty page 2 ends the paging: the last scroll sends no request.
        assertEquals(Arrays.asList(1, 2, 2, 1, 2), pages);
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    @Test
    public void pricesShowWithTwoDecimals() throws Exception {
        // Set with raw doubles: 1234.5 must show "1234.50"; 0.1 + 0.2 is 0.30000000000000004 and
        // must show "0.30"; 2.675 is stored just below 2.675 and must still show "2.68".
        server.store.goods(1002).skus.get(0).price = 1234.5;
        server.store.goods(1003).skus.get(0).price = 0.1 + 0.2;
        server.store.goods(1004).skus.get(0).price = 2.675;
        // A type "1" floor that puts the two changed goods on the home screen.
        server.store.floors.add(floor("特价", "1", 1002, 1003));
        MainActivity main = start();
        see(main, "特价", "￥8.00", "￥1234.50", "￥0.30");
        main.findViewById(R.id.ll_1).performClick();
        see(follow(main), "￥8.00", "￥1234.50", "￥0.30", "￥2.68", "￥9.90");
        // This wrench is goods 1002, so its detail carries the changed price and its unit.
        tap(main.findViewById(R.id.rv), "开口扳手 9mm");
        see(follow(main), "￥1234.50/把");
    }

    private MainActivity start() throws Exception {
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Starts the app and opens the classify tab once the app has cached the category tree, which the tab reads. */
    private MainActivity classify() throws Exception {
        File cache = new File(AppConfig.dataCacheDir, "category.json");
        cache.delete();
        MainActivity main = start();
        // Reading ends with "}" only once the whole tree has been written.
        Host.waitFor("the tree cached", () -> FileUtils.readFile(cache.getPath(), "UTF-8").toString().endsWith("}"));
        main.findViewById(R.id.item_classify).performClick();
        return main;
    }

    private static Store.Floor floor(String name, String contentType, Integer... goods) {
        Store.Floor floor = new Store.Floor();
        floor.name = name;
        floor.contentType = contentType;
        floor.goods.addAll(Arrays.asList(goods));
        return floor;
    }

    /** Waits until the list's first rows show these goods names. */
    private static void rows(RecyclerView rv, String... names) throws Exception {
        Host.waitFor(Arrays.toString(names), () -> {
            List<String> shown = Ui.column(rv, R.id.tv_goodsList_goods_name);
            // While fewer rows show than names are given, the sublist is shorter and not equal, so
            // the wait goes on.
            return shown.subList(0, Math.min(names.length, shown.size())).equals(Arrays.asList(names));
        });
    }

    /** Scrolls away and back to the last row, which binds it again (and asks for more, if there is more). */
    private static void toEnd(RecyclerView rv) throws Exception {
        int last = rv.getAdapter().getItemCount() - 1;
        // With 16 rows, last is 15 and the positions are 0, 7 and 15. Each scroll is followed by a
        // settle of 100 ms.
        for (int position : new int[]{0, last / 2, last}) {
            rv.scrollToPosition(position);
            Host.settle(100);
        }
    }

    /** Taps the row, cell or button that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Starts at the text view itself and walks up the parents. Inside an AdapterView it
        // performs an item click at the view's position; otherwise it clicks the first view that
        // has a click listener.
        for (ViewParent parent = view.getParent(); ; view = (View) parent, parent = view.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
    }

    private static View find(View view, String text) {
        // Depth-first in child order. A view that is not VISIBLE is skipped along with its whole
        // subtree, so hidden copies of a text are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Checks that a web view of the screen was asked for the page and that the server builds it from its data. */
    private void page(Activity activity, String path, String content) throws Exception {
        // Settles first, so that web views which load on a tab change have their URL.
        Host.settle(100);
        List<WebView> webViews = new ArrayList<>();
        // Gathers every WebView in the window, since the screen may hold more than one.
        collect(activity.getWindow().getDecorView(), webViews);
        List<String> urls = new ArrayList<>();
        for (WebView web : webViews) {
            urls.add(shadowOf(web).getLastLoadedUrl());
        }
        assertTrue(urls.toString(), urls.contains(server.baseUrl() + path));
        assertTrue(fetch(server.baseUrl() + path).contains(content));
    }

    private static void collect(View view, List<WebView> out) {
        if (view instanceof WebView) {
            out.add((WebView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
