package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The replacement server's cart: add to cart. */
class CartApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.auth("cart/addcart", call -> {
            List<Store.CartLine> cart = cart(store, call.user);
            for (JsonElement e : call.data.getAsJsonArray("dataList")) {
                JsonObject item = e.getAsJsonObject();
                Store.Goods goods = store.goods(item.get("spuId").getAsInt());
                Store.Sku sku = goods == null ? null : sku(goods, item.get("skuId").getAsInt());
                int number = item.get("number").getAsInt();
                if (sku == null || goods.offShelf) {
                    throw new ShopServer.Fail("商品已下架");
                }
                if (number < 1) {
                    throw new ShopServer.Fail("数量错误");
                }
                Store.CartLine line = line(cart, goods.id, sku.id);
                if (line == null) {
                    line = new Store.CartLine();
                    line.goodsId = goods.id;
                    line.skuId = sku.id;
                    cart.add(line);
                }
                if (line.qty + number > sku.stock) {
                    throw new ShopServer.Fail("库存不足");
                }
                line.qty += number;
            }
            return null;
        });
    }

    /** The user's cart lines (created empty). */
    static List<Store.CartLine> cart(Store store, Store.User user) {
        List<Store.CartLine> cart = store.carts.get(user.id);
        if (cart == null) {
            cart = new ArrayList<>();
            store.carts.put(user.id, cart);
        }
        return cart;
    }

    static Store.CartLine line(List<Store.CartLine> cart, int goodsId, int skuId) {
        for (Store.CartLine l : cart) {
            if (l.goodsId == goodsId && l.skuId == skuId) {
                return l;
            }
        }
        return null;
    }

    static Store.Sku sku(Store.Goods goods, int skuId) {
        for (Store.Sku s : goods.skus) {
            if (s.id == skuId) {
                return s;
            }
        }
        return null;
    }
}
