package shopserver;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.map;

/**
 * The replacement server's delivery addresses: list, add, update, delete and set the default.
 * A user has at most 10 addresses and, while he has any, exactly one default.
 */
class AddressApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.auth("memberReceiveAddress/memberReceiveAddressList", call -> map("adressList", list(store, call.user)));

        server.auth("memberReceiveAddress/add", call -> {
            if (mine(store, call.user).size() >= 10) {
                throw new ShopServer.Fail("最多添加10条收货地址");
            }
            Store.Address a = new Store.Address();
            for (Store.Address other : store.addresses) {
                a.id = Math.max(a.id, other.id);
            }
            a.id++;
            a.userId = call.user.id;
            fill(a, call);
            store.addresses.add(a);
            keepOneDefault(store, call.user, "1".equals(a.isDefault) ? a : null);
            return null;
        });

        server.auth("memberReceiveAddress/update", call -> {
            Store.Address a = own(store, call);
            fill(a, call);
            keepOneDefault(store, call.user, "1".equals(a.isDefault) ? a : null);
            return null;
        });

        server.auth("memberReceiveAddress/delete", call -> {
            store.addresses.remove(own(store, call));
            keepOneDefault(store, call.user, null);
            return null;
        });

        server.auth("memberReceiveAddress/updateIsDefault", call -> {
            keepOneDefault(store, call.user, own(store, call));
            return null;
        });
    }

    /** The user's addresses in the order they were added. */
    static List<Store.Address> mine(Store store, Store.User user) {
        List<Store.Address> out = new ArrayList<>();
        for (Store.Address a : store.addresses) {
            if (a.userId == user.id) {
                out.add(a);
            }
        }
        return out;
    }

    /** The address named by the call's id, if it is the user's own. */
    static Store.Address own(Store store, ShopServer.Call call) {
        int id = call.num("id", 0);
        for (Store.Address a : mine(store, call.user)) {
            if (a.id == id) {
                return a;
            }
        }
        throw new ShopServer.Fail("收货地址不存在");
    }

    /** Takes the sent fields (the district may be empty: some cities have none). */
    static void fill(Store.Address a, ShopServer.Call call) {
        String[] values = {call.str("receiver"), call.str("mobilePhone"), call.str("provinceName"), call.str("cityName"),
                call.str("detailAddress")};
        for (String v : values) {
            if (v == null || v.trim().isEmpty()) {
                throw new ShopServer.Fail("请填写完整的收货地址");
            }
        }
        a.receiver = values[0];
        a.mobilePhone = values[1];
        a.provinceName = values[2];
        a.cityName = values[3];
        a.districtName = call.str("districtName") == null ? "" : call.str("districtName");
        a.detailAddress = values[4];
        a.isDefault = "1".equals(call.str("isDefault")) ? "1" : "0";
    }

    /** One default per user: the chosen one, else the current default, else the first address. */
    static void keepOneDefault(Store store, Store.User user, Store.Address chosen) {
        List<Store.Address> mine = mine(store, user);
        Store.Address keep = chosen;
        for (Store.Address a : mine) {
            if (keep == null && "1".equals(a.isDefault)) {
                keep = a;
            }
        }
        if (keep == null && !mine.isEmpty()) {
            keep = mine.get(0);
        }
        for (Store.Address a : mine) {
            a.isDefault = a == keep ? "1" : "0";
        }
    }

    /** The user's addresses as the app reads them, the default first. */
    static List<Object> list(Store store, Store.User user) {
        List<Object> out = new ArrayList<>();
        for (Store.Address a : mine(store, user)) {
            out.add("1".equals(a.isDefault) ? 0 : out.size(), json(a));
        }
        return out;
    }

    static Object json(Store.Address a) {
        return map("id", a.id, "memberId", a.userId, "receiver", a.receiver, "consignee", a.receiver,
                "mobilePhone", a.mobilePhone, "telPhone", "", "provinceName", a.provinceName, "cityName", a.cityName,
                "districtName", a.districtName, "detailAddress", a.detailAddress, "isDefault", a.isDefault);
    }
}
