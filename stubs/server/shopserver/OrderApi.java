package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static shopserver.ShopServer.map;
import static shopserver.ShopServer.money;

/** The replacement server's orders: pay, lists, detail, cancel, receipt, the Mine counters and refunds. */
class OrderApi {

    /** Time to pay an order, from its creation. */
    static final long PAY_TIME = 24L * 3600 * 1000;
    /** Time the seller has to answer a refund request before it is refused. */
    static final long REFUND_TIME = 7L * 24 * 3600 * 1000;
    static final String APP_ID = "2016000000000001";
    static final String HOT_LINE = "400-800-1234";
    /** The merchant's RSA2 key, made once per run. */
    private static KeyPair key;

    static void register(final ShopServer server) {
        final Store store = server.store;

        // The Alipay app-pay order string, built and signed here from the order itself.
        server.auth("order/pay", call -> {
            Store.Order o = order(store, call);
            if (o.status != 1) {
                throw new ShopServer.Fail("订单不是待付款状态");
            }
            return map("returnStr", payString(store, o));
        });

        server.auth("order/orderList", call -> {
            String status = call.str("orderStatus");
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 16);
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (o.userId == call.user.id && (status == null || status.equals(String.valueOf(o.status)))) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : b.id - a.id);
            List<Object> page = new ArrayList<>();
            for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Store.Order o = mine.get(i);
                page.add(map("id", String.valueOf(o.id), "orderCode", o.orderCode, "orderAmount", money(amount(o)),
                        "shippingFee", money(o.shippingFee), "orderStatus", o.status, "closeType", o.closeType,
                        "payWay", o.payWay, "isRefund", o.isRefund, "refundStatus", o.refundStatus, "shopId", o.shopId,
                        "shopName", store.shop(o.shopId).name, "orderDetailList", lines(store, o)));
            }
            return map("pageNum", pageNum, "pageSize", pageSize, "ordersList", page);
        });

        server.auth("order/detail", call -> {
            Store.Order o = order(store, call);
            Store.Shop shop = store.shop(o.shopId);
            boolean paid = o.status >= 2 && o.status <= 4;
            return map("orderCode", o.orderCode, "orderStatus", o.status, "orderAmount", amount(o), "shippingFee", o.shippingFee,
                    "shouldPayAmount", amount(o), "payWay", o.payWay, "payStatus", paid ? 1 : 0, "closeType", o.closeType,
                    "refundStatus", o.refundStatus, "isRefund", o.isRefund, "remark", o.remark, "shopId", o.shopId,
                    "createDate", o.createDate, "currentDate", System.currentTimeMillis(),
                    "settleDate", o.status == 1 ? o.createDate + PAY_TIME : 0, "orderDetailList", lines(store, o),
                    "sellerInfoPojo", map("shopName", shop.name, "mobilePhone", shop.phone),
                    "orderLogistics", o.logisticsCode == null ? null : map("orderCode", o.orderCode,
                            "company", o.logisticsCompany, "logisticsCode", o.logisticsCode, "logisticsRemark", ""),
                    "orderAddress", AddressApi.json(o.address),
                    "orderPayVoucher", o.payVoucher == null ? null : map("id", o.id, "orderCode", o.orderCode,
                            "payVoucher", o.payVoucher, "remitter", o.remitter, "remitterDate", o.remitterDate, "checkStatus", "1"));
        });

        // The app sends the order's id here (the list and the detail both do), the code elsewhere.
        server.auth("order/cancel", call -> {
            Store.Order o = order(store, call);
            if (o.status != 1) {
                throw new ShopServer.Fail("订单不能取消");
            }
            o.status = 5;
            o.closeType = 1;
            for (Store.OrderLine l : o.lines) {
                Store.Goods g = store.goods(l.goodsId);
                CartApi.addStock(g, CartApi.sku(g, l.skuId), l.qty);
            }
            return null;
        });

        server.auth("order/receive", call -> {
            Store.Order o = order(store, call);
            if (o.status != 3) {
                throw new ShopServer.Fail("订单不是待收货状态");
            }
            o.status = 4;
            o.closeType = 0;
            return null;
        });

        server.auth("order/memberOrderManage", call -> {
            int[] count = new int[4];
            for (Store.Order o : store.orders) {
                if (o.userId == call.user.id) {
                    if (o.status >= 1 && o.status <= 3) {
                        count[o.status - 1]++;
                    }
                    if (o.refundStatus == 1 || o.refundStatus == 2) {
                        count[3]++;
                    }
                }
            }
            return map("retData", map("waitPay", count[0], "waitSent", count[1], "waitReceive", count[2], "refundCount", count[3]));
        });

        // A refund request for a paid order, for the seller to answer.
        server.auth("order/refound", call -> {
            Store.Order o = order(store, call);
            if (o.status != 2 && o.status != 3 || o.refundStatus == 1 || o.refundStatus == 2 || o.refundStatus == 5) {
                throw new ShopServer.Fail("该订单不能申请退款");
            }
            o.refundStatus = 1;
            o.refundRemark = call.str("remark") == null ? "" : call.str("remark");
            o.refundDate = System.currentTimeMillis();
            return null;
        });

        server.auth("order/cancelRefound", call -> {
            Store.Order o = order(store, call);
            if (o.refundStatus != 1) {
                throw new ShopServer.Fail("没有待处理的退款申请");
            }
            o.refundStatus = 4;
            return null;
        });

        // The refund's state.
        server.auth("order/applyRefund", call -> {
            Store.Order o = order(store, call);
            Store.Shop shop = store.shop(o.shopId);
            long now = System.currentTimeMillis();
            Object apply = o.refundStatus == 0 ? null : map("id", o.id, "orderCode", o.orderCode, "refundAmount", amount(o),
                    "refundStatus", o.refundStatus, "applyDate", o.refundDate, "createDate", o.refundDate, "agreeDate", 0,
                    "autoRefuseDate", o.refundDate + REFUND_TIME, "remainTime",
                    String.valueOf(o.refundStatus == 1 ? Math.max(0, o.refundDate + REFUND_TIME - now) : 0),
                    "refuseReason", "", "remark", o.refundRemark);
            return map("hotLine", HOT_LINE, "orderPojo", map("closeType", o.closeType, "shouldPayAmount", amount(o),
                    "updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)), "refundApply", apply,
                    "sellerInfoPojo", map("mobilePhone", shop.phone, "shopName", shop.name, "shopUserName", shop.name)));
        });
    }

    /** The user's order named by "orderCode": its code or its numeric id. */
    static Store.Order order(Store store, ShopServer.Call call) {
        String code = call.str("orderCode");
        for (Store.Order o : store.orders) {
            if (o.userId == call.user.id && (o.orderCode.equals(code) || String.valueOf(o.id).equals(code))) {
                return o;
            }
        }
        throw new ShopServer.Fail("订单不存在");
    }

    /** Goods and shipping. */
    static double amount(Store.Order o) {
        double sum = o.shippingFee;
        for (Store.OrderLine l : o.lines) {
            sum += l.price * l.qty;
        }
        return Math.round(sum * 100) / 100.0;
    }

    static List<Object> lines(Store store, Store.Order o) {
        List<Object> out = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            Store.Goods g = store.goods(l.goodsId);
            Store.Sku sku = CartApi.sku(g, l.skuId);
            out.add(map("goodsId", l.goodsId, "skuId", l.skuId, "goodsName", sku == null ? g.name : sku.name,
                    "goodsUrlDefault", g.images.get(0), "qty", String.valueOf(l.qty), "price", money(l.price),
                    "goodsSpecMsgList", CartApi.specs(sku)));
        }
        return out;
    }

    /** Alipay's app-pay order string: the sorted parameters, URL-encoded, with their RSA2 signature. */
    static String payString(Store store, Store.Order o) {
        String subject = store.goods(o.lines.get(0).goodsId).name + (o.lines.size() > 1 ? "等" + o.lines.size() + "件商品" : "");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", "RSA2");
        params.put("version", "1.0");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("biz_content", ShopServer.GSON.toJson(map("out_trade_no", o.orderCode, "total_amount", money(amount(o)),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY")));
        StringBuilder content = new StringBuilder();
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            out.append(e.getKey()).append('=').append(encode(e.getValue())).append('&');
        }
        try {
            // The key pair is generated in this JVM on the first payment of a run and kept for the
            // rest of it. Alipay itself checks an RSA2 signature against the public key the
            // merchant has registered with it, so it would refuse a string signed here.
            if (key == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                key = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            return out.append("sign=").append(encode(Base64.getEncoder().encodeToString(signature.sign()))).toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
