package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.map;
import static shopserver.ShopServer.money;

/** The replacement server's catalogue: the home page, the category tree and the discovery page. */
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

        server.api("goods/getCateList", call -> map("dataList", categories(store.categories, 0), "categoryList", new ArrayList<>()));

        // 发现: the floors of the home page as a plain page
        server.page("p/goods/find", (path, query, ex) -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>发现</title></head><body>");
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

    /** The tree as the app reads it: id, code (the id, which the app parses), name, icon, children. */
    private static List<Map<String, Object>> categories(List<Store.Category> list, int parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Category c : list) {
            out.add(map("id", c.id, "code", String.valueOf(c.id), "categoryName", c.name, "icoUrl", c.icon,
                    "parentId", parentId, "subCategoryList", categories(c.children, c.id)));
        }
        return out;
    }
}
