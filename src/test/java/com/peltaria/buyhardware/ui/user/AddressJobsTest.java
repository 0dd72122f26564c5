/*
 * Drives the address screens against a ShopServer whose store starts with two addresses for user
 * 1: the default 张三 first, then 李四. setUp logs in before each test. The tests cover the list in
 * select mode, adding with the city picker, editing, deleting, setting the default, the order of
 * input checks, the ten-address limit, and how the picker's lists depend on one another. Changes
 * are made through the screens or straight in server.store, and then checked in both places. The
 * tall screen set by @Config lets all rows exist as list children, which getChildAt reads.
 */
package com.peltaria.buyhardware.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.Ui;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.view.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static com.peltaria.buyhardware.Ui.click;
import static com.peltaria.buyhardware.Ui.pick;
import static com.peltaria.buyhardware.Ui.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address jobs: list, add with the city picker, edit, delete, set the default. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AddressJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // the user logs in on the login screen
        Ui.grant();
        Ui.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listInSelectModeShowsTheDefaultFirstRefreshesAndReturnsTheTappedRow() throws Exception {
        // A chosen id of "1" opens the list in select mode, as the order screen does.
        AddressManagementActivity list = open("1");
        assertEquals(Arrays.asList("张三", "李四"), names(list));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        // another address arrives on the server; pulling the list down shows it
        Store.Address more = new Store.Address();
        // The new address belongs to the logged-in user 1 and is not a default, so it appears only
        // after a refresh.
        more.id = 9;
        more.userId = 1;
        more.receiver = "王五";
        more.isDefault = "0";
        server.store.addresses.add(more);
        pull((SwipeRefreshLayout) list.findViewById(R.id.srl));
        Host.waitFor("the refreshed list", () -> names(list).size() == 3);
        // a tap on a row hands that address back
        ListView lv = list.findViewById(R.id.lv);
        // Row 1 is 李四, whose id is 2. The tap returns it as the "address" extra with result code
        // 1001 and closes the list.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(1001, shadowOf(list).getResultCode());
        assertEquals(2, ((Address) shadowOf(list).getResultIntent().getParcelableExtra("address")).id);
        assertTrue(list.isFinishing());
    }

    @Test
    public void addFromAccountManagementWithTheCityPickerAsTheNewDefault() throws Exception {
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        click(account.findViewById(R.id.ll_address));
        final AddressManagementActivity list = Host.follow(account);
        Host.waitFor("the list", () -> names(list).size() == 2);
        click(list.findViewById(R.id.ll_add));
        EditAddressActivity edit = Host.follow(list);
        // Province 1, city 1 and district 2 come out as 浙江省/宁波市/北仑区, as the store check below
        // shows.
        Ui.fillAddress(edit, 1, 1, 2, "中山西路8号");
        ((SwitchButton) edit.findViewById(R.id.switch_be_default)).setChecked(true);
        click(edit.findViewById(R.id.btn_save));
        returnTo(list, edit);
        // The new default moves to the top, ahead of the earlier rows in their old order.
        Host.waitFor("the new address on top", () -> names(list).equals(Arrays.asList("王五", "张三", "李四")));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        // Index 2 is the new third entry in the store. Making it the default sets the old default
        // at index 0 to "0".
        Store.Address added = server.store.addresses.get(2);
        assertEquals("浙江省/宁波市/北仑区/中山西路8号/13700000000/1", added.provinceName + "/" + added.cityName + "/"
                + added.districtName + "/" + added.detailAddress + "/" + added.mobilePhone + "/" + added.isDefault);
        assertEquals("0", server.store.addresses.get(0).isDefault);
    }

    @Test
    public void editingTheChosenAddressInSelectModeAsksTheOrderToReloadIt() throws Exception {
        final AddressManagementActivity list = open("1");
        // The first edit control in the list belongs to row 0, 张三, which is also the chosen
        // address.
        click(list.findViewById(R.id.lv).findViewById(R.id.llEdit));
        EditAddressActivity edit = Host.follow(list);
        EditText detail = edit.findViewById(R.id.et_detail_address);
        assertEquals("文三路100号", detail.getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        detail.setText("文三路200号");
        click(edit.findViewById(R.id.btn_save));
        returnTo(list, edit);
        // A row shows the area and the detail joined without a space.
        Host.waitFor("the edited address", () -> Host.texts(list.findViewById(R.id.lv)).contains("浙江省杭州市西湖区文三路200号"));
        assertEquals("文三路200号", server.store.addresses.get(0).detailAddress);
        assertEquals("1", server.store.addresses.get(0).isDefault);
        // Because the chosen address was edited, leaving the list returns 1001 with needLoad true
        // so the order reloads it.
        click(list.findViewById(R.id.iv_back));
        assertEquals(1001, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("needLoad", false));
    }

    @Test
    public void setDefaultByTouchingTheCheckOfAnotherRow() throws Exception {
        final AddressManagementActivity list = open(null);
        View check = ((ListView) list.findViewById(R.id.lv)).getChildAt(1).findViewById(R.id.ll_cb);
        long now = SystemClock.uptimeMillis();
        // A touch-down alone on the other row's check sets that row as the default; no touch-up is
        // sent.
        check.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.waitFor("李四 on top", () -> names(list).equals(Arrays.asList("李四", "张三")));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        assertEquals("0", server.store.addresses.get(0).isDefault);
        assertEquals("1", server.store.addresses.get(1).isDefault);
    }

    @Test
    public void deleteTheDefaultFromTheListThenTheOtherFromItsEditScreen() throws Exception {
        final AddressManagementActivity list = open(null);
        // The first delete control belongs to row 0, the default 张三.
        click(list.findViewById(R.id.lv).findViewById(R.id.llDelete));
        Ui.answer("确定要删除该地址吗？");
        // the server makes the other address the default
        Host.waitFor("only 李四", () -> names(list).equals(Arrays.asList("李四")) && isDefault(list, 0));
        assertEquals(1, server.store.addresses.size());
        assertEquals("1", server.store.addresses.get(0).isDefault);

        click(list.findViewById(R.id.lv).findViewById(R.id.llEdit));
        EditAddressActivity edit = Host.follow(list);
        // The edit screen has its own delete, which also asks for confirmation before deleting.
        click(edit.findViewById(R.id.iv_delete));
        Ui.yes();
        returnTo(list, edit);
        Host.waitFor("the empty view", () -> list.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        assertTrue(server.store.addresses.isEmpty());
    }

    @Test
    public void savingChecksNamePhoneAreaAndDetailInThatOrder() throws Exception {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // Each step types one field and expects the next complaint. The name "1" still fails the
        // name check, and a valid name moves on to the phone. "12345" still fails the phone check,
        // and a valid phone moves on to the area.
        String[][] steps = {
                {"et_consignee_name", "1", "请输入正确的收货人姓名"},
                {"et_consignee_name", "王五", "请输入正确的联系电话"},
                {"et_phone", "12345", "请输入正确的联系电话"},
                {"et_phone", "13700000000", "请选择所在地区"},
        };
        click(edit.findViewById(R.id.btn_save));
        assertEquals("请输入正确的收货人姓名", ShadowToast.getTextOfLatestToast());
        for (String[] step : steps) {
            // The field's id is looked up from its resource name in step[0].
            int id = edit.getResources().getIdentifier(step[0], "id", edit.getPackageName());
            Ui.type(edit, id, step[1]);
            click(edit.findViewById(R.id.btn_save));
            // The typed value is the assertion's message, so a failure shows which step broke.
            assertEquals(step[1], step[2], ShadowToast.getTextOfLatestToast());
        }
        // After an area is picked, only the empty detail field is left to report.
        pick(edit, 0, 0, 0);
        click(edit.findViewById(R.id.btn_save));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // The wait gives any request time to land, but the screen stays open and the store still
        // holds two addresses.
        Host.settle(300);
        assertFalse(edit.isFinishing());
        assertEquals(2, server.store.addresses.size());
    }

    @Test
    public void atMostTenAddresses() throws Exception {
        // Ids 3 to 9 add seven addresses, bringing the store to nine.
        for (int i = 3; i <= 9; i++) {
            Store.Address a = new Store.Address();
            a.id = i;
            a.userId = 1;
            a.receiver = "收货人" + i;
            a.isDefault = "0";
            server.store.addresses.add(a);
        }
        final AddressManagementActivity list = open(null);
        // the 10th can still be added
        click(list.findViewById(R.id.ll_add));
        EditAddressActivity edit = Host.follow(list);
        Ui.fillAddress(edit, 0, 0, 0, "天河路1号");
        click(edit.findViewById(R.id.btn_save));
        returnTo(list, edit);
        // The list now shows all ten rows.
        Host.waitFor("10 addresses", () -> names(list).size() == 10);
        // an 11th is refused on the list...
        click(list.findViewById(R.id.ll_add));
        assertEquals("最多添加10条收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // ...and by the server, when the add screen is reached another way
        EditAddressActivity other = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        Ui.fillAddress(other, 0, 0, 0, "天河路1号");
        click(other.findViewById(R.id.btn_save));
        Host.waitFor("the server's refusal", () -> "最多添加10条收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        assertEquals(10, server.store.addresses.size());
    }

    @Test
    public void thePickersListsFollowTheChosenProvinceAndCity() throws Exception {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        TextView area = edit.findViewById(R.id.tv_area);
        // Province 1, city 2 and district 1 give 浙江省 温州市 龙湾区.
        pick(edit, 1, 2, 1);
        assertEquals("浙江省 温州市 龙湾区", area.getText().toString());
        // 温州市 has two districts: the third row does not exist
        pick(edit, -1, -1, 2);
        assertEquals("浙江省 温州市 龙湾区", area.getText().toString());
        // another province starts again at its first city and district
        pick(edit, 0, -1, -1);
        assertEquals("广东省 广州市 荔湾区", area.getText().toString());
        pick(edit, -1, 1, -1);
        assertEquals("广东省 深圳市 罗湖区", area.getText().toString());
    }

    /** Opens the address list as ConfirmOrderActivity does (select mode, the chosen id), or plainly. */
    private AddressManagementActivity open(String chosenId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagementActivity.class);
        if (chosenId != null) {
            // Select mode is type 0 with the chosen id as a string. Without these extras the list
            // opens plainly.
            intent.putExtra("type", 0).putExtra("id", chosenId);
        }
        final AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class, intent).setup().get();
        // The list loads from the server after the screen is built, so the test waits for its
        // first rows.
        Host.waitFor("the list", () -> !names(list).isEmpty());
        return list;
    }

    /**
     * Drags the list down from the top as a finger does; the spinner then shows. Its animation
     * ends (and tells the listener) only as frames are drawn, which this host does not do, so
     * the layout's listener is told here.
     */
    private static void pull(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Sixteen moves, from y=150 to y=900 in steps of 50, each stamped t+y, drag the finger 800
        // pixels below its first touch.
        for (int y = 150; y <= 900; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // The spinner must already be on before the listener is told, so the refresh follows from
        // the drag itself.
        assertTrue(view.isRefreshing());
        Ui.refresh(view);
    }

    /** The receivers shown in the list's rows. */
    private static List<String> names(Activity list) {
        return Ui.column(list.findViewById(R.id.lv), R.id.tvUserName);
    }

    /** A default row's label is red. */
    private static boolean isDefault(Activity list, int row) {
        TextView label = ((ListView) list.findViewById(R.id.lv)).getChildAt(row).findViewById(R.id.tv_default_address);
        // The default row's label text is compared with colorRed from the app's resources.
        return label.getCurrentTextColor() == list.getResources().getColor(R.color.colorRed);
    }
}
