package shopserver;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.map;

/** The replacement server's delivery addresses: the list. */
class AddressApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.auth("memberReceiveAddress/memberReceiveAddressList", call -> map("adressList", list(store, call.user)));
    }

    /** The user's addresses as the app reads them, the default first. */
    static List<Object> list(Store store, Store.User user) {
        List<Object> out = new ArrayList<>();
        for (Store.Address a : store.addresses) {
            if (a.userId == user.id) {
                out.add("1".equals(a.isDefault) ? 0 : out.size(), json(a));
            }
        }
        return out;
    }

    static Object json(Store.Address a) {
        return map("id", a.id, "memberId", a.userId, "receiver", a.receiver, "consignee", a.receiver,
                "mobilePhone", a.mobilePhone, "telPhone", "", "provinceName", a.provinceName, "cityName", a.cityName,
                "districtName", a.districtName, "detailAddress", a.detailAddress, "isDefault", a.isDefault);
    }
}
