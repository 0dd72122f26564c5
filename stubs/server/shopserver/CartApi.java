package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.map;
import static shopserver.ShopServer.money;

/**
 * The replacement server's cart: add, list, change quantities, delete, settle, and the order made
 * from the settled lines. Goods without SKUs are lines with skuId 0 (the app sends "").
 */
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
                if ((line == null ? 0 : line.qty) + number > sku.stock) {
                    throw new ShopServer.Fail("库存不足");
                }
                if (line == null) {
                    line = new Store.CartLine();
                    line.goodsId = goods.id;
                    line.skuId = sku.id;
                    cart.add(line);
                }
                line.qty += number;
            }
            return null;
        });

        // By shop, in the order the goods were added; off-shelf and sold-out lines apart.
        server.auth("cart/cartList", call -> {
            List<Store.CartLine> cart = cart(store, call.user);
            List<Integer> shopIds = new ArrayList<>();
            List<Integer> goodsIds = new ArrayList<>();
            for (Store.CartLine l : cart) {
                Store.Goods g = store.goods(l.goodsId);
                if (!shopIds.contains(g.shop)) {
                    shopIds.add(g.shop);
                }
                if (!goodsIds.contains(g.id)) {
                    goodsIds.add(g.id);
                }
            }
            List<Object> shops = new ArrayList<>();
            for (int shopId : shopIds) {
                Store.Shop shop = store.shop(shopId);
                shops.add(map("shopId", String.valueOf(shop.id), "shopName", shop.name, "shopType", shop.shopType,
                        "phone", shop.phone, "shopStatus", 1,
                        "goodsList", cartGoods(store, cart, goodsIds, shopId, true),
                        "unValidGoodsList", cartGoods(store, cart, goodsIds, shopId, false)));
            }
            return map("cartId", cartId(call.user), "shopList", shops);
        });

        // The quantity is kept between the goods' minimum and the stock; the answer carries it.
        server.auth("cart/changeNum", call -> {
            Store.Goods g = store.goods(call.num("goodsId", 0));
            Store.CartLine line = g == null ? null : line(cart(store, call.user), g.id, call.num("skuId", 0));
            if (line == null) {
                throw new ShopServer.Fail("购物车中没有该商品");
            }
            Store.Sku sku = sku(g, line.skuId);
            line.qty = Math.max(g.min, Math.min(call.num("count", line.qty), stock(g, sku)));
            double price = Store.price(g, sku);
            return map("skuId", String.valueOf(line.skuId), "spuId", String.valueOf(g.id), "qty", String.valueOf(line.qty),
                    "singlePrice", money(price), "amount", String.valueOf(line.qty), "quote", money(price * line.qty), "batch", "");
        });

        server.auth("cart/delete", call -> {
            List<Store.CartLine> cart = cart(store, call.user);
            for (JsonElement e : call.data.getAsJsonArray("deletList")) {
                cart.remove(line(cart, id(e.getAsJsonObject(), "spuId"), id(e.getAsJsonObject(), "skuId")));
            }
            return null;
        });

        // Prices the chosen lines from the store (the app's prices are not used), per shop with its
        // shipping, and adds the addresses, the default first.
        server.auth("cart/check", call -> {
            Map<Integer, List<Store.OrderLine>> byShop = byShop(store, take(store, cart(store, call.user), call.data));
            List<Object> shops = new ArrayList<>();
            double goodsTotal = 0;
            double feeTotal = 0;
            int totalNum = 0;
            for (Map.Entry<Integer, List<Store.OrderLine>> e : byShop.entrySet()) {
                Store.Shop shop = store.shop(e.getKey());
                List<Object> goods = new ArrayList<>();
                double sum = 0;
                for (Store.OrderLine l : e.getValue()) {
                    Store.Goods g = store.goods(l.goodsId);
                    Store.Sku sku = sku(g, l.skuId);
                    sum += l.price * l.qty;
                    totalNum += l.qty;
                    goods.add(map("shopId", String.valueOf(shop.id), "goodsId", String.valueOf(g.id),
                            "skuId", sku == null ? "" : String.valueOf(sku.id), "goodsStatus", 2, "goodsName", g.name,
                            "url", g.images.get(0), "shippingFee", "0", "skuPrice", money(sku == null ? g.price : sku.price),
                            "promotionPrice", money(l.price), "purchasePrice", money(l.price), "number", l.qty, "specList", specs(sku)));
                }
                goodsTotal += sum;
                feeTotal += shop.fee;
                shops.add(map("shopId", String.valueOf(shop.id), "shopName", shop.name, "shopType", String.valueOf(shop.shopType),
                        "shopStatus", "2", "feeAmount", money(shop.fee), "allAmount", money(sum), "goodsList", goods));
            }
            return map("totalNum", totalNum, "allAmount", money(goodsTotal + feeTotal), "totalShippingTotal", money(feeTotal),
                    "cartId", cartId(call.user), "addressList", AddressApi.list(store, call.user), "shopList", shops);
        });

        // One order (status 1, to pay) for the chosen lines, priced again here: the stock is
        // reserved and the lines leave the cart.
        server.auth("order/confirmOrder", call -> {
            Store.Address address = null;
            for (Store.Address a : AddressApi.mine(store, call.user)) {
                if (String.valueOf(a.id).equals(call.str("addrid"))) {
                    address = a;
                }
            }
            if (address == null) {
                throw new ShopServer.Fail("请先选择收货地址！");
            }
            List<Store.CartLine> cart = cart(store, call.user);
            Store.Order o = new Store.Order();
            o.lines = take(store, cart, call.data);
            for (Store.Order other : store.orders) {
                o.id = Math.max(o.id, other.id);
            }
            o.id++;
            o.createDate = System.currentTimeMillis();
            o.orderCode = String.format("E%1$tY%1$tm%1$td%2$03d", new Date(o.createDate), o.id);
            o.userId = call.user.id;
            o.shopId = store.goods(o.lines.get(0).goodsId).shop;
            o.address = ShopServer.GSON.fromJson(ShopServer.GSON.toJson(address), Store.Address.class);
            JsonArray remarks = call.data.getAsJsonArray("shoplist");
            o.remark = remarks == null || remarks.size() == 0 ? "" : remarks.get(0).getAsJsonObject().get("remark").getAsString();
            double total = 0;
            for (int shopId : byShop(store, o.lines).keySet()) {
                o.shippingFee += store.shop(shopId).fee;
            }
            for (Store.OrderLine l : o.lines) {
                Store.Goods g = store.goods(l.goodsId);
                addStock(g, sku(g, l.skuId), -l.qty);
                cart.remove(line(cart, l.goodsId, l.skuId));
                total += l.price * l.qty;
            }
            o.status = 1;
            store.orders.add(o);
            return map("orderCode", o.orderCode, "totalAmount", money(total + o.shippingFee), "enableYee", "false", "canOffPay", "false");
        });
    }

    /** The goods of one shop with their lines in the cart, valid (on sale, in stock) or not. */
    static List<Object> cartGoods(Store store, List<Store.CartLine> cart, List<Integer> goodsIds, int shopId, boolean valid) {
        List<Object> out = new ArrayList<>();
        for (int id : goodsIds) {
            Store.Goods g = store.goods(id);
            List<Object> skus = new ArrayList<>();
            int qty = 0;
            for (Store.CartLine l : cart) {
                Store.Sku sku = sku(g, l.skuId);
                if (l.goodsId != id || g.shop != shopId || valid != (!g.offShelf && stock(g, sku) > 0)) {
                    continue;
                }
                qty += l.qty;
                if (sku != null) {
                    skus.add(map("id", String.valueOf(sku.id), "displayName", sku.name, "goodsCode", sku.code,
                            "inventoryCount", sku.stock, "stockAlertValue", sku.alert, "amount", l.qty,
                            "skuPriceSum", money(Store.price(g, sku) * l.qty), "specMsgList", specs(sku)));
                }
            }
            if (qty > 0) {
                int available = g.stock;
                for (Store.Sku s : g.skus) {
                    available += s.stock;
                }
                out.add(map("id", g.id, "goodsName", g.name, "url", g.images.get(0),
                        "currentGoodsPrice", money(g.skus.isEmpty() ? g.price : Store.lowestPrice(g)),
                        "noSkuGoodsNum", g.skus.isEmpty() ? qty : 0, "availableSaleNum", available,
                        "startedWholesaleNum", g.min, "unitName", g.unit, "status", 1, "goodsNum", qty,
                        "priceRangeList", new ArrayList<>(), "skuList", skus));
            }
        }
        return out;
    }

    /**
     * The lines the app chose ({dataList: [{spuId, skuId, number}]}), checked against the cart, the
     * shelf, the minimum and the stock, at the store's prices.
     */
    static List<Store.OrderLine> take(Store store, List<Store.CartLine> cart, JsonObject data) {
        List<Store.OrderLine> lines = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("dataList")) {
            JsonObject item = e.getAsJsonObject();
            Store.Goods g = store.goods(id(item, "spuId"));
            Store.CartLine line = g == null ? null : line(cart, g.id, id(item, "skuId"));
            if (line == null) {
                throw new ShopServer.Fail("购物车中没有该商品");
            }
            Store.Sku sku = sku(g, line.skuId);
            Store.OrderLine l = new Store.OrderLine();
            l.goodsId = g.id;
            l.skuId = line.skuId;
            l.qty = id(item, "number");
            l.price = Store.price(g, sku);
            if (g.offShelf) {
                throw new ShopServer.Fail(g.name + "已下架");
            }
            if (l.qty < g.min) {
                throw new ShopServer.Fail(g.name + g.min + g.unit + "起批");
            }
            if (l.qty > stock(g, sku)) {
                throw new ShopServer.Fail(g.name + "库存不足");
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Fail("请选择商品");
        }
        return lines;
    }

    /** The lines by shop, in their order. */
    static Map<Integer, List<Store.OrderLine>> byShop(Store store, List<Store.OrderLine> lines) {
        Map<Integer, List<Store.OrderLine>> byShop = new LinkedHashMap<>();
        for (Store.OrderLine l : lines) {
            byShop.computeIfAbsent(store.goods(l.goodsId).shop, k -> new ArrayList<>()).add(l);
        }
        return byShop;
    }

    static String cartId(Store.User user) {
        return "C" + user.id;
    }

    /** A number sent as text or as a number; absent or "" gives 0. */
    static int id(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) Double.parseDouble(e.getAsString());
    }

    static int stock(Store.Goods g, Store.Sku sku) {
        return sku == null ? g.stock : sku.stock;
    }

    /** Adds qty (a negative one takes it) to the SKU's stock, or to the goods' own without a SKU. */
    static void addStock(Store.Goods g, Store.Sku sku, int qty) {
        if (sku == null) {
            g.stock += qty;
        } else {
            sku.stock += qty;
        }
    }

    static List<Object> specs(Store.Sku sku) {
        List<Object> specs = new ArrayList<>();
        for (String[] spec : sku == null ? new ArrayList<String[]>() : sku.specs) {
            specs.add(map("specName", spec[0], "specValue", spec[1]));
        }
        return specs;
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
