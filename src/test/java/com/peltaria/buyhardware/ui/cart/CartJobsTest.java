/*
 * Exercises the app's cart tab and checkout screens against a local shop server under Robolectric,
 * on a 3000dp-tall screen. Most tests log the ready user in and put lines into that user's cart
 * through the app's own Retrofit client (add). They then open the cart tab, tap rows and type
 * counts, checking both the shown texts and the store's cart lines, orders and stock. settle and
 * commit chain the cart to the confirm screen and on to the pay screen. settleParam and
 * settleError call the settle endpoint directly to check the server's own pricing and refusals.
 */
package com.peltaria.buyhardware.ui.cart;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.Ui;
import com.peltaria.buyhardware.model.bean.CloseEvent;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.SettleCartgoods;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AddCartParam;
import com.peltaria.buyhardware.model.requestParam.AddCartSkuGoods;
import com.peltaria.buyhardware.model.requestParam.SettleCartParam;
import com.peltaria.buyhardware.ui.goods.GoodsDetailActivity;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.order.ConfirmOrderActivity;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.ui.user.AddressManagementActivity;
import com.peltaria.buyhardware.ui.user.EditAddressActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static com.peltaria.buyhardware.Ui.answer;
import static com.peltaria.buyhardware.Ui.click;
import static com.peltaria.buyhardware.Ui.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart and checkout jobs: cart tab, quantities, select and total, delete, settle, confirm order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CartJobsTest {
    /**
     * PH1 is the name goods 2001 shows in the cart; NUT is the name of the line already in the
     * cart, goods 5002, which the server reports as off the shelf.
     */
    private static final String PH1 = "十字螺丝刀 PH1×100mm";
    private static final String NUT = "镀锌螺母 M8";
    private ShopServer server;
    private List<Store.CartLine> cartLines;
    private MainActivity main;
    private CartFragment cart;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // User 1's cart in the store, held as the live list: tests read quantities from it and
        // edit it directly to mimic changes made elsewhere. It starts with the single NUT line.
        cartLines = server.store.carts.get(1);
        Ui.grant();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cartTabAsksForLoginThenListsWhatGoodsDetailAddedWithNetErrorAndEmptyViews() throws Exception {
        // Built before login, so tapping the cart tab starts the login screen and home stays
        // checked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.item_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.<RadioButton>findViewById(R.id.item_home).isChecked());
        Ui.logIn(server);

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new android.content.Intent().putExtra("goodsId", "2001")).setup().get();
        Ui.see(detail, PH1);
        click(detail.findViewById(R.id.btn_add_cart));
        // The cart held one line, so two means the add on goods detail reached the server.
        Host.waitFor("the added line", () -> cartLines.size() == 2);

        // the cart button of goods detail opens the cart tab, here while the phone is offline
        setOnline(false);
        click(detail.findViewById(R.id.rl_cart));
        // Host.follow starts the main screen that the cart button asked for.
        main = Host.follow(detail);
        cart = Ui.fragment(main, CartFragment.class);
        Host.waitFor("the net error view", () -> shown(R.id.rl_net_error));
        assertTrue(shown(R.id.iv_back));
        setOnline(true);
        click(cart.getView().findViewById(R.id.btn_reload));
        // After the reload PH1 is the only valid row; the NUT line stays in the invalid list.
        Host.waitFor("the cart", () -> names(R.id.rv).equals(Arrays.asList(PH1)));
        assertFalse(shown(R.id.rl_net_error));
        assertEquals(Arrays.asList(NUT), names(R.id.rv_disable));
        assertTrue(Host.texts(cart.getView()).containsAll(Arrays.asList("失效商品", "￥9.90", "￥4.00")));

        // the cart empties elsewhere: leaving the tab and coming back shows the empty view
        cartLines.clear();
        click(main.findViewById(R.id.item_home));
        // Coming back to the tab reloads the cart, which the store now holds empty.
        click(main.findViewById(R.id.item_cart));
        Host.waitFor("the empty view", () -> shown(R.id.ll_no_data));
        // The go-shopping button on the empty view returns to the home tab.
        click(cart.getView().findViewById(R.id.btn_to_shopping));
        assertTrue(main.<RadioButton>findViewById(R.id.item_home).isChecked());
    }

    @Test
    public void plusMinusAndTypedQuantitiesReachTheServerTheRowAndTheTotal() throws Exception {
        Ui.logIn(server);
        // Sku 20011 costs 9.90, so the totals below are count × 9.90: 2 gives 19.80, 5 gives
        // 49.50, 4 gives 39.60.
        add(2001, 20011, 1);
        openCart();
        View row = row(PH1);
        // The row must be checked before the total counts it.
        click(row.findViewById(R.id.iv_cb));
        assertEquals("合计：￥9.90", total());
        click(row(PH1).findViewById(R.id.btn_increase));
        // Both the store's quantity and the shown total have to reach the new count before the
        // next step.
        Host.waitFor("2 on the server", () -> qty(20011) == 2 && total().equals("合计：￥19.80"));
        EditText count = row(PH1).findViewById(R.id.et_counts);
        assertEquals("2", count.getText().toString());
        count.setText("5");
        // The done action on the editor is what submits the typed 5.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.waitFor("5 on the server", () -> qty(20011) == 5 && total().equals("合计：￥49.50"));
        click(row(PH1).findViewById(R.id.btn_decrease));
        Host.waitFor("4 on the server", () -> qty(20011) == 4 && total().equals("合计：￥39.60"));
        assertEquals("4", ((EditText) row(PH1).findViewById(R.id.et_counts)).getText().toString());
    }

    @Test
    public void quantityStopsAtOneAndAtTheGoodsMinimum() throws Exception {
        Ui.logIn(server);
        add(2001, 20011, 1);
        // Goods 4001 has a minimum of 10 (the server refuses 9 with its 10-minimum message), so
        // its row starts at that floor.
        add(4001, 40011, 10);
        openCart();
        // Baseline for the dialog count checked at the end.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Decrease at 1, and at the minimum 10, must leave both counts as they are.
        click(row(PH1).findViewById(R.id.btn_decrease));
        click(row("单开单控开关 白色").findViewById(R.id.btn_decrease));
        EditText count = row("单开单控开关 白色").findViewById(R.id.et_counts);
        // Typing a count under the minimum is put back to 10 at once, before any editor action.
        count.setText("3");
        assertEquals("10", count.getText().toString());
        count.setText("1");
        assertEquals("10", count.getText().toString());
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", ((EditText) row(PH1).findViewById(R.id.et_counts)).getText().toString());
        // no change was sent (a change shows the loading dialog)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, qty(20011));
        assertEquals(10, qty(40011));
    }

    @Test
    public void aCountTypedInOneOfManyRowsChangesOnlyThatRow() throws Exception {
        Ui.logIn(server);
        // Six goods 1001 to 1006, each with sku goods × 10 + 1 (1003 gives 10031), one of each.
        for (int goods = 1001; goods <= 1006; goods++) {
            add(goods, goods * 10 + 1, 1);
        }
        openCart();
        // selecting all rebinds the rows, each row view now showing other goods than before
        View all = cart.getView().findViewById(R.id.ll_bottom).findViewById(R.id.iv_cb);
        click(all);
        ViewGroup rows = cart.getView().findViewById(R.id.rv);
        // A count typed into the first row view while all are selected must, after the second tap
        // rebinds the rows, show only in the first row, with the next two still at 1.
        rows.getChildAt(0).<EditText>findViewById(R.id.et_counts).setText("3");
        click(all);
        assertEquals(Arrays.asList("3", "1", "1"), Ui.column(rows, R.id.et_counts).subList(0, 3));
    }

    @Test
    public void totalIsTheSumOfTheCheckedRowsAtTheirUnitPrices() throws Exception {
        Ui.logIn(server);
        // Two screwdrivers at 9.90 and one drill at 279.00: drill alone 279.00, both 298.80,
        // screwdrivers alone 19.80.
        add(2001, 20011, 2);
        add(3001, 30011, 1);
        openCart();
        // With nothing checked the settle button is disabled.
        assertFalse(cart.btnDo.isEnabled());
        click(row("冲击钻 710W").findViewById(R.id.iv_cb));
        assertEquals("合计：￥279.00", total());
        click(row(PH1).findViewById(R.id.iv_cb));
        assertEquals("合计：￥298.80", total());
        click(row("冲击钻 710W").findViewById(R.id.iv_cb));
        assertEquals("合计：￥19.80", total());
        View all = cart.getView().findViewById(R.id.ll_bottom).findViewById(R.id.iv_cb);
        click(all);
        assertEquals("合计：￥298.80", total());
        assertTrue(cart.btnDo.isEnabled());
        click(all);
        assertEquals("合计：￥0.00", total());
        assertFalse(cart.btnDo.isEnabled());
    }

    @Test
    public void cartSplitsValidFromSoldOutAndOffShelfGoodsAndNamesGoodsWithoutSkus() throws Exception {
        Ui.logIn(server);
        // A goods with no skus, added to the store for this test only: 3 × 3.50 = 10.50 once
        // checked.
        Store.Goods hinge = new Store.Goods();
        hinge.id = 6001;
        hinge.name = "不锈钢合页";
        hinge.shop = 2;
        hinge.unit = "个";
        hinge.price = 3.5;
        hinge.stock = 40;
        hinge.images.add("img/g6001.jpg");
        server.store.goods.add(hinge);
        add(5001, 50011, 2);
        // Written straight into the store's cart, so the server has to sort these lines itself
        // when it lists the cart.
        Store.CartLine soldOut = new Store.CartLine();
        soldOut.goodsId = 5001;
        soldOut.skuId = 50013;
        soldOut.qty = 2;
        Store.CartLine noSku = new Store.CartLine();
        noSku.goodsId = 6001;
        noSku.qty = 3;
        cartLines.addAll(Arrays.asList(soldOut, noSku));
        openCart();
        // Valid rows keep the cart's order and the sku-less line shows its goods name; the invalid
        // list holds the off-shelf nut, then the sold-out sku.
        assertEquals(Arrays.asList("不锈钢螺丝 M4", "不锈钢合页"), names(R.id.rv));
        assertEquals(Arrays.asList(NUT, "不锈钢螺丝 M6"), names(R.id.rv_disable));
        assertEquals("3", ((EditText) row("不锈钢合页").findViewById(R.id.et_counts)).getText().toString());
        click(row("不锈钢合页").findViewById(R.id.iv_cb));
        assertEquals("合计：￥10.50", total());
    }

    @Test
    public void editModeDeletesTheCheckedRowsAndClearInvalidDeletesTheInvalidOnes() throws Exception {
        Ui.logIn(server);
        add(2001, 20011, 1);
        add(4002, 40021, 1);
        openCart();
        // tvComplete switches to edit mode, where btnDo deletes instead of settling.
        click(cart.tvComplete);
        assertEquals("删除", cart.btnDo.getText().toString());
        click(row("小型断路器 1P 16A").findViewById(R.id.iv_cb));
        click(cart.btnDo);
        answer("确定从进货单中删除？");
        Host.waitFor("the row gone", () -> names(R.id.rv).equals(Arrays.asList(PH1)));
        // Two lines remain: the screwdriver and the invalid nut.
        assertEquals(2, cartLines.size());
        assertFalse(cart.btnDo.isEnabled());

        click(cart.getView().findViewById(R.id.btn_clean_disable));
        answer("清空失效商品？");
        // ll_middle holds the invalid list, so it hides once the nut line is cleared.
        Host.waitFor("no invalid goods", () -> !shown(R.id.ll_middle));
        assertEquals(1, cartLines.size());
        assertEquals(Arrays.asList(PH1), names(R.id.rv));
    }

    @Test
    public void btnDoWorksAfterAFailedQuantityChangeAndDeletesWhenTappedDuringOneInEditMode() throws Exception {
        Ui.logIn(server);
        add(2001, 20011, 1);
        add(3001, 30011, 1);
        openCart();
        // the screwdriver left the cart elsewhere, so its change fails; then the drill is settled
        cartLines.removeIf(l -> l.skuId == 20011);
        click(row(PH1).findViewById(R.id.btn_increase));
        Host.waitFor("the refusal", () -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
        click(row("冲击钻 710W").findViewById(R.id.iv_cb));
        click(cart.btnDo);
        // A started activity means the drill was settled even after the failed change.
        Host.waitFor("the settlement", () -> shadowOf(main).getNextStartedActivity() != null);

        // in edit mode, delete is tapped before the change's answer is handled
        click(cart.tvComplete);
        click(row("冲击钻 710W").findViewById(R.id.iv_cb));
        // performClick without idling the looper, so the increase's answer is not yet handled when
        // delete is tapped.
        row("冲击钻 710W").findViewById(R.id.btn_increase).performClick();
        cart.btnDo.performClick();
        Host.waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        answer("确定从进货单中删除？");
        Host.waitFor("the drill deleted", () -> qty(30011) == 0);
        // Delete wins: no settlement screen was started this time.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settleShowsTheServersShopsGoodsShippingTotalsAndDefaultAddress() throws Exception {
        Ui.logIn(server);
        // settle checks one drill and two screwdrivers from two shops: 279.00 + 19.80 = 298.80,
        // and 10.00 shipping gives 308.80 for 3 items.
        ConfirmOrderActivity confirm = settle();
        List<String> texts = Ui.texts(confirm);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("华东五金批发", "冲击钻", "功率：710W\n", "￥279.00", "×1",
                "十字螺丝刀", "规格：PH1\n长度：100mm\n", "￥9.90", "×2", "张三", "138 0000 0000", "浙江省杭州市西湖区文三路100号",
                "共计3件商品", "合计(含运费￥10.00)：")));
        assertEquals("￥10.00", ((TextView) confirm.findViewById(R.id.tv_freight_cost)).getText().toString());
        assertEquals("￥308.80", ((TextView) confirm.findViewById(R.id.tv_real_pay)).getText().toString());
    }

    @Test
    public void confirmWithoutAddressAsksForOneAddsItAndCreatesTheOrder() throws Exception {
        Ui.logIn(server);
        // With no addresses the screen shows its no-address view, and commit is refused with a
        // toast.
        server.store.addresses.clear();
        final ConfirmOrderActivity confirm = settle();
        assertTrue(confirm.findViewById(R.id.ll_no_address).isShown());
        click(confirm.findViewById(R.id.tv_commit));
        assertEquals("请先选择收货地址！", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.ll_no_address));
        EditAddressActivity edit = Host.follow(confirm);
        // Province wheel at row 1; the city and district wheels are left where they are.
        Ui.fillAddress(edit, 1, -1, -1, "中山西路8号");
        click(edit.findViewById(R.id.btn_save));
        returnTo(confirm, edit);
        // the screen shows the address handed back, then the one the server lists (with its id)
        java.lang.reflect.Field addressId = ConfirmOrderActivity.class.getDeclaredField("addressId");
        // The screen does not show the id, so it is read by reflection; any value other than "0"
        // means the server's listing has replaced the handed-back address.
        addressId.setAccessible(true);
        Host.waitFor("the new address", () -> !"0".equals(addressId.get(confirm)));
        assertTrue(confirm.findViewById(R.id.rl_address).isShown());
        assertEquals("王五", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());

        Store.Order order = commit(confirm, "周末送货");
        // The receiver typed, the province picked and the detail typed all reached the order.
        assertEquals("王五/浙江省/中山西路8号", order.address.receiver + "/" + order.address.provinceName + "/" + order.address.detailAddress);
    }

    @Test
    public void confirmWithAnotherChosenAddress() throws Exception {
        Ui.logIn(server);
        final ConfirmOrderActivity confirm = settle();
        // the list closed on the default: the screen asks the server again, which lists none by now
        AddressManagementActivity list = addresses(confirm);
        List<Store.Address> kept = new ArrayList<>(server.store.addresses);
        server.store.addresses.clear();
        ShadowToast.reset();
        click(list.findViewById(R.id.iv_back));
        returnTo(confirm, list);
        Host.settle(500);
        // No toast: the empty list from the server is taken quietly and the screen keeps its
        // address.
        assertNull(ShadowToast.getTextOfLatestToast());
        server.store.addresses.addAll(kept);

        list = addresses(confirm);
        ListView lv = list.findViewById(R.id.lv);
        // Chooses the second row; the later back tap leaves that choice, and the order goes to its
        // receiver.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        returnTo(confirm, list);
        // closed again with no choice: the chosen one stays
        list = addresses(confirm);
        click(list.findViewById(R.id.iv_back));
        returnTo(confirm, list);
        assertEquals("李四", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李四", commit(confirm, "").address.receiver);
    }

    @Test
    public void serverPricesSettlementItselfAndRefusesWhatCannotBeSold() throws Exception {
        Ui.logIn(server);
        add(4001, 40011, 12);
        add(2001, 20011, 2);
        // Goods 3002 is put in the cart so that its 41-unit settle below is refused for stock, not
        // for being missing.
        add(3002, 30021, 1);
        // the app's prices are not used: 12 × 7.80 and 2 × 9.90, and each shop's shipping
        SettleCartData data = RetrofitHelper.get().settleCart(settleParam(4001, 40011, 12, 2001, 20011, 2)).toBlocking().first().data;
        // 12 × 7.80 = 93.60 with 10.00 shipping in one shop, 2 × 9.90 = 19.80 shipped free in the
        // other: 93.60 + 19.80 + 10.00 = 123.40 for 14 items.
        assertEquals("123.40/10.00/14", data.allAmount + "/" + data.totalShippingTotal + "/" + data.totalNum);
        assertEquals("93.60/10.00 19.80/0.00", data.shopList.get(0).allAmount + "/" + data.shopList.get(0).feeAmount
                + " " + data.shopList.get(1).allAmount + "/" + data.shopList.get(1).feeAmount);
        // Each refusal is the response's message: 9 is under the 10 minimum, 41 exceeds the
        // grinder's stock, goods 5002 is off the shelf, and sku 40012 is not in the cart.
        assertEquals(Arrays.asList("单开单控开关10个起批", "角磨机库存不足", "镀锌螺母已下架", "购物车中没有该商品"), Arrays.asList(
                settleError(settleParam(4001, 40011, 9)), settleError(settleParam(3002, 30021, 41)),
                settleError(settleParam(5002, 50021, 5)), settleError(settleParam(4001, 40012, 10))));
    }

    @Test
    public void aClosedConfirmScreenLeavesTheBus() {
        // Taken through its whole lifecycle; a CloseEvent posted afterwards must not finish it, so
        // the screen has left the bus when destroyed.
        ActivityController<ConfirmOrderActivity> confirm = Robolectric.buildActivity(ConfirmOrderActivity.class).setup();
        confirm.pause().stop().destroy();
        RxBus.getInstance().post(new CloseEvent());
        assertFalse(confirm.get().isFinishing());
    }

    // --- helpers

    /** Opens the address list from the confirm screen and waits for it. */
    private AddressManagementActivity addresses(ConfirmOrderActivity confirm) throws Exception {
        click(confirm.findViewById(R.id.rl_address));
        final AddressManagementActivity list = Host.follow(confirm);
        // Waits until the list shows the store's second address, so the rows exist before a test
        // taps them.
        Host.waitFor("the addresses", () -> Host.texts(list.findViewById(R.id.lv)).contains("李四"));
        return list;
    }

    /** Adds a line through the server's cart/addcart, with the app's token. */
    private void add(int goodsId, int skuId, int number) {
        AddCartParam param = new AddCartParam();
        param.dataList = new ArrayList<>();
        AddCartSkuGoods goods = new AddCartSkuGoods();
        goods.spuId = goodsId + "";
        goods.skuId = skuId + "";
        goods.number = number + "";
        param.dataList.add(goods);
        // Code 0 is the server's success; the call goes through the app's client, so it needs the
        // login first.
        assertEquals(0, RetrofitHelper.get().addCart(param).toBlocking().first().code);
    }

    private void openCart() throws Exception {
        // The main screen is built once per test and reused, so a later openCart reaches the same
        // tab and refreshes cart.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        click(main.findViewById(R.id.item_cart));
        cart = Ui.fragment(main, CartFragment.class);
        // Returns once the cart shows rows, the net-error view or the empty view, whichever the
        // load ends in.
        Host.waitFor("the cart", () -> !names(R.id.rv).isEmpty() || shown(R.id.rl_net_error) || shown(R.id.ll_no_data));
    }

    /** Two shops' goods, all checked and settled: the confirm screen. */
    private ConfirmOrderActivity settle() throws Exception {
        add(3001, 30011, 1);
        add(2001, 20011, 2);
        openCart();
        click(cart.getView().findViewById(R.id.ll_bottom).findViewById(R.id.iv_cb));
        click(cart.btnDo);
        // peek leaves the intent queued, so Host.follow can still start the confirm screen.
        Host.waitFor("the settlement", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Host.follow(main);
    }

    /** Types the message, commits, and checks the order, the cart, the stock and the pay screen. */
    private Store.Order commit(ConfirmOrderActivity confirm, String message) throws Exception {
        Ui.type(confirm, R.id.et_message, message);
        // The order count before commit is the index the new order will take.
        int orders = server.store.orders.size();
        click(confirm.findViewById(R.id.tv_commit));
        Host.waitFor("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Store.Order order = server.store.orders.get(orders);
        assertEquals(1, order.status);
        assertEquals(message, order.remark);
        assertEquals(10.0, order.shippingFee, 0);
        assertEquals(2, order.lines.size());
        // These checks assume the cart from settle(): buying the one drill leaves its first sku at
        // 29, and only the off-shelf nut (5002) remains in the cart.
        assertEquals(29, server.store.goods(3001).skus.get(0).stock);
        assertEquals(Arrays.asList(5002), goodsInCart());
        OrderResult result = shadowOf(confirm).peekNextStartedActivity().getParcelableExtra("orderResult");
        assertEquals(order.orderCode + " 308.80", result.orderCode + " " + result.totalAmount);
        PayWayActivity pay = Host.follow(confirm);
        assertTrue(Ui.texts(pay).contains("￥308.80"));
        // The confirm screen closes once it has handed over to the pay screen.
        assertTrue(confirm.isFinishing());
        return order;
    }

    /**
     * Reads the ints in threes (goods id, sku id, count), one line each, so the length must be a
     * multiple of three.
     */
    private static SettleCartParam settleParam(int... goodsSkuNumber) {
        SettleCartParam param = new SettleCartParam();
        param.cartId = "C1";
        param.dataList = new ArrayList<>();
        for (int i = 0; i < goodsSkuNumber.length; i += 3) {
            SettleCartgoods goods = new SettleCartgoods();
            goods.spuId = goodsSkuNumber[i] + "";
            goods.skuId = goodsSkuNumber[i + 1] + "";
            goods.number = goodsSkuNumber[i + 2] + "";
            // A price no line really has; correct totals then show the server priced the lines
            // itself.
            goods.realPrice = "0.01";
            param.dataList.add(goods);
        }
        return param;
    }

    private static String settleError(SettleCartParam param) {
        // The refusal text is read from the first response's message.
        return RetrofitHelper.get().settleCart(param).toBlocking().first().message;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when online; no active network at all when offline.
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    private boolean shown(int id) {
        // isShown also needs every ancestor visible, so a view inside a hidden section counts as
        // not shown.
        return cart.getView().findViewById(id).isShown();
    }

    /** The goods names shown in one of the cart's lists. */
    private List<String> names(int listId) {
        return Ui.column(cart.getView().findViewById(listId), R.id.tv_goods_name);
    }

    private View row(String name) {
        return Ui.row(cart.getView().findViewById(R.id.rv), R.id.tv_goods_name, name);
    }

    private String total() {
        return cart.tvTotle.getText().toString();
    }

    /**
     * 0 when no line holds the sku, which is how the delete test sees the drill gone.
     */
    private int qty(int skuId) {
        for (Store.CartLine l : cartLines) {
            if (l.skuId == skuId) {
                return l.qty;
            }
        }
        return 0;
    }

    /**
     * Goods ids in the store's cart order, with repeats kept.
     */
    private List<Integer> goodsInCart() {
        List<Integer> ids = new ArrayList<>();
        for (Store.CartLine l : cartLines) {
            ids.add(l.goodsId);
        }
        return ids;
    }
}
