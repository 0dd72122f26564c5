package shopserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement server's state, in memory: seeded from shop-data.json beside this class, then
 * changed by the calls (tokens, captchas, SMS codes, carts, orders, addresses).
 */
public class Store {

    public static class User {
        public int id;
        public String loginName;
        public String password;
        public String mobilePhone;
        public int memberType;
        public int corpType;
        public boolean frozen;
        public long createDate;
    }

    public static class Category {
        public int id;
        public String name;
        public String icon;
        public List<Category> children = new ArrayList<>();
    }

    public static class Shop {
        public int id;
        public String name;
        public String phone;
        public int shopType;
        /** shipping charged on an order from this shop */
        public double fee;
    }

    public static class Sku {
        public int id;
        public String name;
        public String code;
        public double price;
        public double promo;
        public int stock;
        public int alert;
        public List<String[]> specs = new ArrayList<>();
    }

    public static class Goods {
        public int id;
        public String name;
        public String brand;
        public int category;
        public int shop;
        public String unit;
        public int min = 1;
        public int sales;
        public boolean offShelf;
        /** price and stock of goods without SKUs */
        public double price;
        public int stock;
        public List<String> images = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static class Banner {
        public String pic;
        public String url;
    }

    public static class Floor {
        public String name;
        public String contentType;
        public List<Integer> goods = new ArrayList<>();
    }

    public static class Version {
        public int intVersionNumber;
        public String outVersionNumber;
        public String versionDesc;
        public String isForce;
        public String downloadUrl;
        public String size;
    }

    public static class Address {
        public int id;
        public int userId;
        public String receiver;
        public String mobilePhone;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String detailAddress;
        public String isDefault;
    }

    public static class OrderLine {
        public int goodsId;
        public int skuId;
        public int qty;
        public double price;
    }

    public static class Order {
        public int id;
        public String orderCode;
        public int userId;
        public int shopId;
        public List<OrderLine> lines = new ArrayList<>();
        public Address address;
        public String remark = "";
        public double shippingFee;
        public long createDate;
        public String payWay = "";
        public int status;
        public int closeType;
        public int refundStatus;
        public String isRefund = "N";
        public String logisticsCompany;
        public String logisticsCode;
        public String payVoucher;
        public String remitter;
        public long remitterDate;
        /** the buyer's refund request: its remark and date */
        public String refundRemark;
        public long refundDate;
    }

    public static class CartLine {
        public int goodsId;
        public int skuId;
        public int qty;
    }

    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Floor> floors = new ArrayList<>();
    public Version version;
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public Map<Integer, List<CartLine>> carts = new HashMap<>();

    /** token -> user id */
    public final transient Map<String, Integer> tokens = new HashMap<>();
    /** deviceId -> captcha text */
    public final transient Map<String, String> captchas = new HashMap<>();
    /** phone + "/" + type -> SMS code */
    public final transient Map<String, String> smsCodes = new HashMap<>();

    public static Store load() {
        return new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("shop-data.json"), StandardCharsets.UTF_8), Store.class);
    }

    public User userOf(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String loginName) {
        for (User u : users) {
            if (u.loginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public Category category(int id) {
        return find(categories, id);
    }

    private static Category find(List<Category> list, int id) {
        for (Category c : list) {
            Category found = c.id == id ? c : find(c.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The category's id and the ids of all its descendants. */
    public List<Integer> subtree(Category c) {
        List<Integer> ids = new ArrayList<>();
        ids.add(c.id);
        for (Category child : c.children) {
            ids.addAll(subtree(child));
        }
        return ids;
    }

    /** The lowest price the goods sells at (its SKUs' promotion or list price). */
    public static double lowestPrice(Goods g) {
        double min = Double.MAX_VALUE;
        for (Sku s : g.skus) {
            min = Math.min(min, price(g, s));
        }
        return g.skus.isEmpty() ? 0 : min;
    }

    /** The price a line sells at: the SKU's promotion or list price, or the goods' own without a SKU. */
    public static double price(Goods g, Sku sku) {
        return sku == null ? g.price : sku.promo > 0 ? sku.promo : sku.price;
    }
}
