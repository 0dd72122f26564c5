/*
 * Drives the app's order and payment screens under Robolectric against a locally started shop
 * server, checking both what the screens show and how the stored orders change. Each test gets its
 * own server, started and logged in before the test and stopped after it. Helpers open an order
 * list for one status, find an order's card by its code, read the order codes of the shown cards
 * and look up a stored order by id. Tests often edit a stored order between screen actions, and
 * later requests see the edit, which lets them force server refusals or move time-based values.
 */
package com.peltaria.buyhardware;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.peltaria.buyhardware.model.bean.OrderRefreshEvent;
import com.peltaria.buyhardware.model.bean.RefoundData;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.OrderListPresenter;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.order.AllOrderActivity;
import com.peltaria.buyhardware.ui.order.LogisticsInfoActivity;
import com.peltaria.buyhardware.ui.order.OrderActivity;
import com.peltaria.buyhardware.ui.order.OrderDetailActivity;
import com.peltaria.buyhardware.ui.order.PayVoucherActivity;
import com.peltaria.buyhardware.ui.pay.PaySucceedActivity;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.TimeTextView;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static com.peltaria.buyhardware.Ui.answer;
import static com.peltaria.buyhardware.Ui.texts;
import static com.peltaria.buyhardware.Ui.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay and order jobs, through the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OrderJobsTest {
    /**
     * Set in setUp and read by order(); tests reach into its store to read or change orders behind
     * the screens' backs.
     */
    private ShopServer server;

    /**
     * The server must be running before logging in. CALL_PHONE is granted so contact buttons dial
     * straight away, except in the test that denies it again. The settle gives pending work time
     * to run before the test begins.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Ui.grant(Manifest.permission.CALL_PHONE);
        Ui.logIn(server);
        Host.settle(100);
    }

    /**
     * Stops the server started in setUp, so the next test starts with a new one.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the order list of one status, as the Mine tab does. */
    private static OrderActivity orders(int type) throws Exception {
        // The "type" extra selects the status shown: 0 lists every order, 1 the unpaid ones, 3 the
        // ones waiting for receipt, as the tests below rely on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", type);
        final OrderActivity list = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // Returns once the first load has ended either way, either with the empty-state view shown
        // or with at least one card in the recycler.
        Host.waitFor("the orders", () -> list.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE
                || ((RecyclerView) list.findViewById(R.id.rv)).getChildCount() > 0);
        return list;
    }

    /** The shown card of the order. */
    private static View row(View list, String orderCode) {
        // Cards are matched by their header text, which is a 5-character label followed by the
        // code; codes() strips the same prefix.
        return Ui.row(list.findViewById(R.id.rv), R.id.tv_shop_name, "订单编号：" + orderCode);
    }

    @Test
    public void payAsksTheServerStaysUnpaidAndShowsTheResultWhenPaid() throws Exception {
        OrderActivity list = orders(1);
        // On an unpaid card btn_1 is the pay button and btn_2 is cancel.
        row(list.getWindow().getDecorView(), "E20261201001").findViewById(R.id.btn_1).performClick();
        final PayWayActivity pay = Host.follow(list);
        // 289.00 is the 279.00 goods price plus the 10.00 freight that the card shows for this
        // order.
        assertTrue(texts(pay).contains("￥289.00"));

        // the stand-in answers unpaid: the screen stays
        pay.findViewById(R.id.ll_alipay).performClick();
        // Without a status set, the pay result is not a success, so nothing is started and the
        // screen stays open.
        Host.settle(1000);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // pending ("8000") is not paid either
        PayTask.setNextResultStatusForTest("8000");
        pay.findViewById(R.id.ll_alipay).performClick();
        Host.settle(1000);
        assertFalse(pay.isFinishing());

        // Only result status "9000" counts as paid. The screen finishes and opens the success
        // screen for the same amount.
        PayTask.setNextResultStatusForTest("9000");
        pay.findViewById(R.id.ll_alipay).performClick();
        Host.waitFor("the pay result", pay::isFinishing);
        PaySucceedActivity done = Host.follow(pay);
        assertTrue(texts(done).contains("￥289.00"));
        done.findViewById(R.id.btn_back_to_home).performClick();
        // The home button sends "home" as the toWhere extra, and the order button opens the
        // all-orders screen.
        assertEquals("home", shadowOf(done).getNextStartedActivity().getStringExtra("toWhere"));
        Host.settle(50);
        done.findViewById(R.id.btn_see_order).performClick();
        assertEquals(AllOrderActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // Back asks first, then opens the orders
        PayWayActivity again = Robolectric.buildActivity(PayWayActivity.class, pay.getIntent()).setup().get();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isFinishing());
        answer("取消支付？");
        assertTrue(again.isFinishing());
        assertEquals(AllOrderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order codes of the shown cards, top to bottom. */
    private static List<String> codes(View page) {
        // Keeps display order. For example "订单编号：E20261201001" becomes "E20261201001" once the
        // 5-character label is dropped.
        List<String> codes = new ArrayList<>();
        for (String shown : Ui.column(page.findViewById(R.id.rv), R.id.tv_shop_name)) {
            codes.add(shown.substring(5));
        }
        return codes;
    }

    /**
     * Linear search over the store's orders, returning null for an unknown id. The tests use only
     * ids that exist and dereference the result directly.
     */
    private Store.Order order(int id) {
        for (Store.Order o : server.store.orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void orderTabsListByStatusAndCancelAndReceiptMoveTheOrder() throws Exception {
        final AllOrderActivity all = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        final ViewPager pager = all.findViewById(R.id.vp_main);
        final ViewGroup tabs = all.findViewById(R.id.pagerSlidingTab);
        // Evaluated on each poll, so it reads the view of whichever page the pager currently shows
        // after a tab click.
        Callable<View> page = () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        Host.waitFor("all orders", () -> codes(page.call()).size() == 6);
        assertTrue(texts(all).contains("我的订单"));
        // All six orders appear, newest first, so the codes are in descending order.
        assertEquals(Arrays.asList("E20261201006", "E20261201005", "E20261201004", "E20261201003", "E20261201002", "E20261201001"), codes(page.call()));

        // The tabs are all, unpaid, to receive and done, at indexes 0 to 3. These indexes differ
        // from the type extra used by orders().
        tabs.getChildAt(1).performClick();
        Host.waitFor("unpaid orders", () -> codes(page.call()).size() == 2);
        View card = row(page.call(), "E20261201001");
        assertTrue(Host.texts(card).containsAll(Arrays.asList("待付款", "冲击钻 710W", "功率:710W", "￥279.00", "x1", "共1件商品",
                "￥289.00", "（含运费￥10.00）", "付款", "取消订单")));
        card.findViewById(R.id.btn_2).performClick();
        answer("确定取消订单？");
        // Only the voucher order remains unpaid once the cancel is confirmed.
        Host.waitFor("the list without the cancelled order", () -> codes(page.call()).equals(Arrays.asList("E20261201006")));
        // Status codes as the tests use them: 1 unpaid, 3 waiting for receipt, 4 done, 5 closed.
        assertEquals(5, order(1).status);

        tabs.getChildAt(2).performClick();
        Host.waitFor("orders to receive", () -> codes(page.call()).size() == 1);
        row(page.call(), "E20261201003").findViewById(R.id.btn_1).performClick();
        // Accepts the confirmation for receipt. The card then leaves this tab, and the tab becomes
        // empty.
        yes();
        Host.waitFor("no order to receive", () -> page.call().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(4, order(3).status);
        tabs.getChildAt(3).performClick();
        // The newly completed order 003 sits below 004 because the list is ordered by creation
        // time, not by completion.
        Host.waitFor("done orders", () -> codes(page.call()).equals(Arrays.asList("E20261201004", "E20261201003")));
        // the first tab was told to refresh
        tabs.getChildAt(0).performClick();
        // The all-orders tab picks up the cancel only after a refresh, which is why the label is
        // polled here.
        Host.waitFor("the closed order", () -> "已关闭".equals(((TextView) row(page.call(), "E20261201001").findViewById(R.id.tv_state)).getText().toString()));
    }

    /** Opens the detail from the order's card, as a tap on its goods does. */
    private static OrderDetailActivity detail(Activity list, String orderCode) throws Exception {
        // Taps the first goods row at position 0, which opens the detail screen for that order.
        ListView goods = row(list.getWindow().getDecorView(), orderCode).findViewById(R.id.lv_goods);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        final OrderDetailActivity detail = Host.follow(list);
        Ui.see(detail, orderCode);
        return detail;
    }

    @Test
    public void orderDetailShowsTheOrderLogisticsAndSellerAndConfirmsReceipt() throws Exception {
        final OrderDetailActivity detail = detail(orders(3), "E20261201003");
        // Formatted in the default time zone with the same pattern the detail uses for the
        // creation time.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order(3).createDate));
        // The listed total of 166.00 is 20 items at 7.80, which is 156.00, plus 10.00 freight.
        assertTrue(texts(detail).containsAll(Arrays.asList("待收货", "卖家已发货，请注意查收",
                "顺丰速运", "SF1234567890", "张三", "13800000000", "浙江省 杭州市 西湖区 文三路100号", "单开单控开关 白色",
                "颜色:白色", "￥7.80", "x20", "166.00", "10.00", "实付款", created, "确认收货")));

        detail.findViewById(R.id.rl_logistics).performClick();
        LogisticsInfoActivity logistics = Host.follow(detail);
        assertTrue(texts(logistics).containsAll(Arrays.asList("物流信息", "顺丰速运", "SF1234567890")));
        logistics.findViewById(R.id.btn).performClick();
        // The copy button puts the tracking number on the clipboard and confirms with a toast.
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getText().toString());

        Host.settle(50);
        // With CALL_PHONE granted in setUp, confirming the number in the dialog starts ACTION_CALL
        // at once, with that number as the data string.
        detail.findViewById(R.id.btn_contact).performClick();
        answer("057188886666");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("057188886666", call.getDataString());

        detail.findViewById(R.id.btn_1).performClick();
        yes();
        // Confirming receipt reloads the detail in place, which now shows the done state.
        Ui.see(detail, "已完成");
        assertEquals(4, order(3).status);
        // the screen shows the order once, with no button left
        List<String> shown = texts(detail);
        // Counts the exact label text, so a reload that added the order section a second time
        // would fail here.
        assertEquals(1, Collections.frequency(shown, "订单编号："));
        assertFalse(shown.contains("确认收货"));
    }

    @Test
    public void mineTabCountsTheServersOrdersAndOpensThem() throws Exception {
        final MainActivity main = Ui.launch();
        main.findViewById(R.id.item_mine).performClick();
        // The counters come from the server: 2 unpaid (001 and the voucher order 006), 1 to ship
        // (002), 1 to receive (003) and none refunding.
        Host.waitFor("the counters", () -> texts(main).contains("查看全部订单 >")
                && "2".equals(((TextView) main.findViewById(R.id.tv_wait_pay_num)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_wait_send_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_wait_receive_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_refund_num)).getText().toString());

        main.findViewById(R.id.ll_wait_pay).performClick();
        final OrderActivity unpaid = Host.follow(main);
        Host.waitFor("the unpaid orders", () -> codes(unpaid.getWindow().getDecorView()).size() == 2);
        assertTrue(texts(unpaid).contains("待付款"));
        // The unpaid list opened from the Mine tab is also newest first.
        assertEquals(Arrays.asList("E20261201006", "E20261201001"), codes(unpaid.getWindow().getDecorView()));
    }

    @Test
    public void refundCallsChangeAndReturnTheRefundState() throws Exception {
        OrderOperationParam param = new OrderOperationParam();
        param.orderCode = "E20261201002";
        param.remark = "规格买错了";
        // Calls the API directly and blocks on the first emission. Code 0 means accepted, and the
        // stored order's refundStatus moves to 1.
        assertEquals(0, RetrofitHelper.get().applyRefound(param).toBlocking().first().code);
        assertEquals(1, order(2).refundStatus);
        RefoundData.RefundApply apply = RetrofitHelper.get().getRefoundDetail(param).toBlocking().first().data.orderPojo.refundApply;
        assertEquals(1, apply.refundStatus);
        assertEquals("规格买错了", apply.remark);
        assertEquals(27.8, apply.refundAmount, 0.001);
        // updateDate arrives as a formatted date-time string, not as milliseconds.
        assertTrue(String.valueOf(RetrofitHelper.get().getRefoundDetail(param).toBlocking().first().data.orderPojo.updateDate)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A second application for an order that already has a refund applied is refused with a
        // message.
        assertEquals("该订单不能申请退款", RetrofitHelper.get().applyRefound(param).toBlocking().first().message);

        // The presenter is built on an all-orders list. Its cancel call runs asynchronously, so
        // the test polls until refundStatus becomes 4.
        new OrderListPresenter(orders(0)).cancelRefound(param);
        Host.waitFor("the withdrawn refund", () -> order(2).refundStatus == 4);
        assertEquals(4, RetrofitHelper.get().getRefoundDetail(param).toBlocking().first().data.orderPojo.refundApply.refundStatus);
    }

    @Test
    public void labelsAndButtonsFollowTheStatusAndPayWay() throws Exception {
        OrderActivity list = orders(0);
        // Each row holds the code, the expected state label (null skips the label check), then the
        // labels of the visible buttons in btn_1, btn_2 order. An order waiting to ship expects no
        // buttons.
        String[][] cards = {{"E20261201001", "待付款", "付款", "取消订单"}, {"E20261201002", null /* paid, to ship */}, {"E20261201003", "待收货", "确认收货"},
                {"E20261201004", "已完成"}, {"E20261201005", "已关闭"}, {"E20261201006", "支付凭证待确认"}};
        for (String[] card : cards) {
            View row = row(list.getWindow().getDecorView(), card[0]);
            if (card[1] != null) {
                assertEquals(card[0], card[1], ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
            }
            List<String> buttons = new ArrayList<>();
            for (int id : new int[]{R.id.btn_1, R.id.btn_2}) {
                // isShown needs the button and all its ancestors to be visible, so hidden buttons
                // are left out.
                if (row.findViewById(id).isShown()) {
                    buttons.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
            // The code is passed as the assertion message, so a failure names the card.
            assertEquals(card[0], Arrays.asList(card).subList(2, card.length), buttons);
        }

        // pay way 4: the voucher waits for the seller; the detail shows it and offers no action
        OrderDetailActivity voucherOrder = detail(list, "E20261201006");
        // For the voucher order the detail leaves the state text empty and hides the whole bottom
        // bar.
        assertEquals("", ((TextView) voucherOrder.findViewById(R.id.tv_order_state)).getText().toString());
        assertFalse(voucherOrder.findViewById(R.id.rl_bottom).isShown());
        voucherOrder.findViewById(R.id.rl_payway).performClick();
        PayVoucherActivity voucher = Host.follow(voucherOrder);
        assertTrue(texts(voucher).containsAll(Arrays.asList("线下凭证", "张三",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(order(6).remitterDate)))));

        // unpaid: the amount to pay, the time left (a day from the order), pay and cancel
        order(1).createDate = System.currentTimeMillis() - (2 * 60 + 1) * 60000;
        OrderDetailActivity unpaid = detail(list, "E20261201001");
        assertTrue(texts(unpaid).containsAll(Arrays.asList("待付款", "需付款", "289.00",
                "剩余付款时间：", "0", "21", "58", "付款", "取消订单")));
        unpaid.findViewById(R.id.btn_1).performClick();
        PayWayActivity pay = Host.follow(unpaid);
        assertTrue(texts(pay).contains("￥289.00"));
        Host.settle(50);
        // Cancelling from the detail, once confirmed, finishes the detail screen and closes the
        // order.
        unpaid.findViewById(R.id.btn_2).performClick();
        yes();
        Host.waitFor("the cancelled order's detail to close", unpaid::isFinishing);
        assertEquals(5, order(1).status);
    }

    @Test
    public void countdownShowsDaysHoursMinutesAndStopsAtZero() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout box = new LinearLayout(host);
        host.setContentView(box);
        TimeTextView left = new TimeTextView(host);
        TimeTextView late = new TimeTextView(host);
        box.addView(left);
        box.addView(late);
        // 90,061,000 ms is 90,061 s, which is 1 day 1 hour 1 minute 1 second, shown as 1 天 1 时 1
        // 分.
        left.start(host, 0, (((24 + 1) * 60 + 1) * 60 + 1) * 1000L);
        // With the second time before the first, the countdown starts and stays at zero and never
        // goes negative.
        late.start(host, 90000, 0);
        assertEquals(Arrays.asList("1", "天", "1", "时", "1", "分"), Host.texts(left));
        assertEquals(Arrays.asList("0", "天", "0", "时", "0", "分"), Host.texts(late));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 2 s later 90,059 s remain, which is 1 d 1 h 0 min 59 s. Minutes are truncated, so "0" is
        // shown.
        assertEquals(Arrays.asList("1", "天", "1", "时", "0", "分"), Host.texts(left));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // 60 s later 89,999 s remain, which is 1 d 0 h 59 min 59 s.
        assertEquals(Arrays.asList("1", "天", "0", "时", "59", "分"), Host.texts(left));
        assertEquals(Arrays.asList("0", "天", "0", "时", "0", "分"), Host.texts(late));
        // started again: one countdown, that counts a second a second
        left.start(host, 0, (((24 + 1) * 60 + 1) * 60 + 1) * 1000L);
        assertEquals(Arrays.asList("1", "天", "1", "时", "1", "分"), Host.texts(left));
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("1", "天", "1", "时", "0", "分"), Host.texts(left));
    }

    @Test
    public void listsPageBySixteenNewestFirst() throws Exception {
        // Adds 15 unpaid orders, 1 to 15 minutes older than order 1, with codes E20191101011 to
        // E20191101025. That makes 17 unpaid orders in all.
        for (int i = 1; i <= 15; i++) {
            Store.Order o = new Store.Order();
            o.id = 100 + i;
            o.orderCode = "E201911010" + (10 + i);
            o.userId = 1;
            o.shopId = 2;
            // Shares order 1's goods lines and address by reference, so the cards render like
            // order 1's.
            o.lines = order(1).lines;
            o.address = order(1).address;
            o.status = 1;
            o.createDate = order(1).createDate - i * 60000;
            server.store.orders.add(o);
        }
        final OrderActivity list = orders(1);
        final RecyclerView rv = list.findViewById(R.id.rv);
        // The first page holds 16 orders. Scrolling to the last card loads the second page, which
        // holds the one remaining order.
        assertEquals(16, rv.getAdapter().getItemCount());
        rv.scrollToPosition(15);
        Host.waitFor("the second page", () -> rv.getAdapter().getItemCount() == 17);
        rv.scrollToPosition(16);
        Host.settle(50);
        List<String> shown = codes(list.getWindow().getDecorView());
        // The last card is the oldest of the added orders, the one with i = 15.
        assertEquals("E20191101025", shown.get(shown.size() - 1));

        // an order changed on another screen: the next return reloads the first page, the one after keeps the pages
        RxBus.getInstance().post(new OrderRefreshEvent());
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnPause(list);
        screen.callActivityOnResume(list);
        // The posted refresh event makes the next resume reload from the first page, which drops
        // back to 16 items.
        Host.waitFor("the first page again", () -> rv.getAdapter().getItemCount() == 16);
        rv.scrollToPosition(15);
        Host.waitFor("the second page again", () -> rv.getAdapter().getItemCount() == 17);
        screen.callActivityOnPause(list);
        screen.callActivityOnResume(list);
        Host.settle(1000);
        // Without a new event, the second return keeps both loaded pages.
        assertEquals(17, rv.getAdapter().getItemCount());
    }

    @Test
    public void callsOnReturnFromTheSettingsOnlyOnceAllowed() throws Exception {
        // Revokes the grant from setUp, so the contact button goes through the permission flow.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity detail = detail(orders(3), "E20261201003");
        Host.settle(50);
        detail.findViewById(R.id.btn_contact).performClick();
        answer("057188886666");
        // refused for good (no reason to show first): the library's dialog opens the app's settings
        Host.follow(detail);
        PermissionActivity ask = Host.follow(detail);
        // Answers the request as denied, after which the library shows its dialog.
        ask.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // button1 is the dialog's positive button, which opens the app's settings screen for a
        // result.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        ShadowActivity.IntentForResult settings;
        // Skips earlier for-result starts until the one aimed at the app details settings, whose
        // request code is reused below.
        do {
            settings = shadowOf(detail).getNextStartedActivityForResult();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction()));
        // Returning from settings while still denied must not start any call, as the loop after it
        // checks.
        shadowOf(detail).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }
        // After the grant, the same return from settings dials the number asked for earlier.
        Ui.grant(Manifest.permission.CALL_PHONE);
        shadowOf(detail).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("057188886666", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theServersRefusalsAreShown() throws Exception {
        OrderActivity list = orders(1);
        row(list.getWindow().getDecorView(), "E20261201001").findViewById(R.id.btn_1).performClick();
        PayWayActivity pay = Host.follow(list);
        // meanwhile the order was closed
        order(1).status = 5;
        pay.findViewById(R.id.ll_alipay).performClick();
        Host.waitFor("the refusal", () -> "订单不是待付款状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // An order waiting for receipt cannot be cancelled. The server refuses, and the stored
        // status stays 3.
        order(1).status = 3;
        Host.settle(600);
        row(list.getWindow().getDecorView(), "E20261201001").findViewById(R.id.btn_2).performClick();
        yes();
        Host.waitFor("the refusal", () -> "订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, order(1).status);
    }
}
