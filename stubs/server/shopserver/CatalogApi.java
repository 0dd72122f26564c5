package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.map;
import static shopserver.ShopServer.money;

/**
 * The replacement server's catalogue: the home page, the category tree, goods lists by category
 * and by keyword, the goods detail with its SKUs, and the web pages (discovery, goods detail,
 * specification, after-sale service).
 */
class CatalogApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.api("wxIndex", call -> {
            List<Object> partOne = new ArrayList<>();
            for (int i = 0; i < store.banners.size(); i++) {
                Store.Banner b = store.banners.get(i);
                partOne.add(map("id", i + 1, "picPath", b.pic, "content", server.baseUrl() + b.url, "sortNo", i + 1));
            }
            List<Object> partThree = new ArrayList<>();
            for (Store.Floor floor : store.floors) {
                for (int id : floor.goods) {
                    Store.Goods g = store.goods(id);
                    partThree.add(map("id", partThree.size() + 1, "floorName", floor.name, "contentType", floor.contentType,
                            "sortNo", partThree.size() + 1, "goodsMain", map("goodsId", g.id, "goodsName", g.name,
                                    "goodsPrice", Store.lowestPrice(g), "brandName", g.brand, "url", g.images.get(0),
                                    "unitName", g.unit, "startedWholesaleNum", g.min, "salesCount", g.sales)));
                }
            }
            return map("partOne", partOne, "partTwo", new ArrayList<>(), "partThree", partThree, "partFour", new ArrayList<>());
        });

        server.api("goods/getCateList", call -> map("dataList", categories(store.categories, 0, ""), "categoryList", new ArrayList<>()));

        // goods of the category and its descendants; sortCode 0 default, 1 sales, 2 price up, 3 price down
        server.api("goods/getGoodsList", call -> {
            Store.Category category = store.category(call.num("categoryId", 0));
            if (category == null) {
                throw new ShopServer.Fail("分类不存在");
            }
            List<Integer> ids = store.subtree(category);
            List<Store.Goods> found = new ArrayList<>();
            for (Store.Goods g : store.goods) {
                if (!g.offShelf && ids.contains(g.category)) {
                    found.add(g);
                }
            }
            return page(found, order(String.valueOf(call.num("sortCode", 0)), "2", "3"), call);
        });

        // name or brand contains the keyword ("" finds all); sortCode "" default, "1" sales, "2" price down, "3" price up
        server.api("goods/search", call -> {
            String keyWord = call.str("keyWord") == null ? "" : call.str("keyWord").trim();
            List<Store.Goods> found = new ArrayList<>();
            for (Store.Goods g : store.goods) {
                if (!g.offShelf && (g.name.contains(keyWord) || g.brand.contains(keyWord))) {
                    found.add(g);
                }
            }
            return page(found, order(call.str("sortCode"), "3", "2"), call);
        });

        // the goods, its current SKU (the one asked for, else the first), a page of its SKUs and the user's cart count
        server.api("goods/basicInfo", call -> {
            Store.Goods g = store.goods(call.num("goodsId", 0));
            if (g == null || g.offShelf) {
                throw new ShopServer.Fail("商品已下架");
            }
            Store.Sku current = CartApi.sku(g, call.num("skuId", 0));
            if (current == null) {
                current = g.skus.get(0);
            }
            int count = 0;
            if (call.user != null && store.carts.containsKey(call.user.id)) {
                for (Store.CartLine line : store.carts.get(call.user.id)) {
                    count += line.qty;
                }
            }
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 6);
            List<Object> skus = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(g.skus.size(), pageNum * pageSize); i++) {
                skus.add(sku(g, g.skus.get(i)));
            }
            Store.Shop shop = store.shop(g.shop);
            return map("count", count, "mobilePhone", shop.phone, "shopId", shop.id, "shopName", shop.name,
                    "goodsTitle", g.name, "brandName", g.brand, "unitName", g.unit, "startedWholesaleNum", g.min,
                    "salesCount", g.sales, "headImgs", g.images, "skuCurr", sku(g, current), "sku", skus,
                    "pageNum", pageNum, "pageSize", pageSize,
                    "linkUrl", map("detailInfoView", "p/goods/detail/" + g.id, "specParameter", "p/goods/spec/" + g.id,
                            "afterSaleService", "p/goods/service/" + g.id));
        });

        // 商品详情: the goods' pictures, brand, unit and SKUs with their prices
        server.page("p/goods/detail/", (path, query, ex) -> {
            Store.Goods g = goodsOf(store, path);
            if (g == null) {
                return null;
            }
            StringBuilder html = head(g.name).append("<h2>").append(g.name).append("</h2><p>品牌：").append(g.brand)
                    .append("　单位：").append(g.unit).append("　起批量：").append(g.min).append("</p>");
            for (String img : g.images) {
                html.append("<img src=\"/").append(img).append("\" width=\"100%\">");
            }
            html.append("<ul>");
            for (Store.Sku s : g.skus) {
                html.append("<li>").append(s.name).append(" ￥").append(money(Store.price(g, s))).append("</li>");
            }
            return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });

        // 规格参数: one row per SKU with its code and specifications
        server.page("p/goods/spec/", (path, query, ex) -> {
            Store.Goods g = goodsOf(store, path);
            if (g == null) {
                return null;
            }
            StringBuilder html = head(g.name + " 规格参数").append("<table>");
            for (Store.Sku s : g.skus) {
                html.append("<tr><td>").append(s.code).append("</td>");
                for (String[] spec : s.specs) {
                    html.append("<td>").append(spec[0]).append("：").append(spec[1]).append("</td>");
                }
                html.append("<td>库存 ").append(s.stock).append("</td></tr>");
            }
            return html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });

        // 售后服务: the seller and its phone
        server.page("p/goods/service/", (path, query, ex) -> {
            Store.Goods g = goodsOf(store, path);
            if (g == null) {
                return null;
            }
            Store.Shop shop = store.shop(g.shop);
            return head(g.name + " 售后服务").append("<p>").append(shop.name).append(" 负责本商品的售后服务，联系电话：")
                    .append(shop.phone).append("</p></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });

        // 发现: the floors of the home page as a plain page
        server.page("p/goods/find", (path, query, ex) -> {
            StringBuilder html = head("发现");
            for (Store.Floor floor : store.floors) {
                html.append("<h3>").append(floor.name).append("</h3><ul>");
                for (int id : floor.goods) {
                    Store.Goods g = store.goods(id);
                    html.append("<li>").append(g.name).append(" ￥").append(money(Store.lowestPrice(g))).append("</li>");
                }
                html.append("</ul>");
            }
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The tree as the app reads it: id, code (the ids of the path, e.g. "1-32"), name, icon, children. */
    private static List<Map<String, Object>> categories(List<Store.Category> list, int parentId, String parentCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Category c : list) {
            String code = parentCode + c.id;
            out.add(map("id", c.id, "code", code, "categoryName", c.name, "icoUrl", c.icon,
                    "parentId", parentId, "subCategoryList", categories(c.children, c.id, code + "-")));
        }
        return out;
    }

    /** The order of a sort code: by sales, by price up or down, else as the data lists them. */
    static Comparator<Store.Goods> order(String sortCode, String priceUp, String priceDown) {
        if ("1".equals(sortCode)) {
            return (a, b) -> b.sales - a.sales;
        }
        if (priceUp.equals(sortCode)) {
            return Comparator.comparingDouble(Store::lowestPrice);
        }
        if (priceDown.equals(sortCode)) {
            return (a, b) -> Double.compare(Store.lowestPrice(b), Store.lowestPrice(a));
        }
        return (a, b) -> 0;
    }

    /** One page (pageNum from 1, pageSize rows) of the goods in the order, as list rows. */
    static Map<String, Object> page(List<Store.Goods> found, Comparator<Store.Goods> order, ShopServer.Call call) {
        found.sort(order);
        int pageNum = call.num("pageNum", 1);
        int pageSize = call.num("pageSize", 16);
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            Store.Goods g = found.get(i);
            rows.add(map("goodsId", g.id, "goodsName", g.name, "brandName", g.brand, "imgUrl", g.images.get(0),
                    "goodsPrice", Store.lowestPrice(g), "salesCount", g.sales));
        }
        return map("pageNum", pageNum, "pageSize", pageSize, "total", found.size(), "dataList", rows);
    }

    /** A SKU as the detail reads it; the promotion price only when there is one. */
    private static Map<String, Object> sku(Store.Goods g, Store.Sku s) {
        List<Object> specs = new ArrayList<>();
        for (String[] spec : s.specs) {
            specs.add(map("skuId", s.id, "specName", spec[0], "specValue", spec[1]));
        }
        return map("skuId", s.id, "goodsId", g.id, "displayName", s.name, "goodsCode", s.code, "skuPrice", money(s.price),
                "promotionPrice", s.promo > 0 ? money(s.promo) : null, "inventoryCount", s.stock,
                "stockAlertValue", s.alert, "specMsgList", specs);
    }

    /** The goods named by the last part of a page path (p/goods/detail/3001). */
    private static Store.Goods goodsOf(Store store, String path) {
        try {
            return store.goods(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body>");
    }
}
