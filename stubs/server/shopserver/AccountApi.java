package shopserver;

import java.util.Random;

import static shopserver.ShopServer.map;

/** The replacement server's account calls: login, captcha check, SMS code, register, password recovery and change. */
class AccountApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.api("login", call -> {
            Store.User user = store.userByName(String.valueOf(call.str("loginName")));
            if (user == null || !user.password.equals(call.str("loginPassword"))) {
                throw new ShopServer.Fail("用户名或密码错误");
            }
            if (user.frozen) {
                throw new ShopServer.Fail("账号已被冻结");
            }
            return userInfo(user, store.issueToken(user));
        });

        server.api("checkMyCaptcha", call -> {
            checkCaptcha(store, call);
            return null;
        });

        // The SMS code is printed and kept in Store.smsCodes, in place of the phone's SMS.
        server.api("member/sendMobileRegCode", call -> {
            checkCaptcha(store, call);
            String phone = String.valueOf(call.str("loginName"));
            String type = String.valueOf(call.str("type"));
            if (!phone.matches("1\\d{10}")) {
                throw new ShopServer.Fail("请输入正确的手机号码");
            }
            if ("register".equals(type) && store.userByName(phone) != null) {
                throw new ShopServer.Fail("该手机号已注册");
            }
            if ("forgotPass".equals(type) && store.userByName(phone) == null) {
                throw new ShopServer.Fail("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(phone + "/" + type, code);
            System.out.println("[server] SMS code for " + phone + " (" + type + "): " + code);
            return null;
        });

        server.api("member/register", call -> {
            String phone = String.valueOf(call.str("loginName"));
            checkSmsCode(store, phone, "register", call.str("mobileRegCode"));
            String password = checkPassword(call.str("loginPassword"));
            if (store.userByName(phone) != null) {
                throw new ShopServer.Fail("该手机号已注册");
            }
            Store.User user = new Store.User();
            for (Store.User u : store.users) {
                user.id = Math.max(user.id, u.id);
            }
            user.id++;
            user.loginName = phone;
            user.mobilePhone = phone;
            user.password = password;
            user.memberType = 1;
            user.corpType = 1;
            user.createDate = System.currentTimeMillis();
            store.users.add(user);
            store.smsCodes.remove(phone + "/register");
            return userInfo(user, store.issueToken(user));
        });

        server.api("member/forgetPassword", call -> {
            checkCaptcha(store, call);
            String phone = String.valueOf(call.str("loginName"));
            checkSmsCode(store, phone, "forgotPass", call.str("mobileRegCode"));
            Store.User user = store.userByName(phone);
            if (user == null) {
                throw new ShopServer.Fail("该手机号未注册");
            }
            user.password = checkPassword(call.str("loginPasswordNew"));
            store.smsCodes.remove(phone + "/forgotPass");
            store.tokens.values().removeIf(id -> id == user.id);
            return null;
        });

        // The old token ends with the old password: the app logs in again.
        server.auth("member/changePassword", call -> {
            if (!call.user.password.equals(call.str("loginPassword"))) {
                throw new ShopServer.Fail("原密码错误");
            }
            call.user.password = checkPassword(call.str("loginPasswordNew"));
            store.tokens.values().removeIf(id -> id == call.user.id);
            return null;
        });
    }

    private static final Random RANDOM = new Random();

    /** The captcha drawn for the envelope's deviceId, any case; kept for the calls that follow. */
    private static void checkCaptcha(Store store, ShopServer.Call call) {
        String text = store.captchas.get(call.deviceId);
        if (text == null || !text.equalsIgnoreCase(call.str("kaptcha"))) {
            throw new ShopServer.Fail("图形验证码错误");
        }
    }

    private static void checkSmsCode(Store store, String phone, String type, String code) {
        String sent = store.smsCodes.get(phone + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new ShopServer.Fail("短信验证码错误");
        }
    }

    /** 6-20 digits and letters, at least one of each. */
    private static String checkPassword(String password) {
        if (password == null || !password.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,20}")) {
            throw new ShopServer.Fail("请输入6-20位由数字和字母组成的密码");
        }
        return password;
    }

    /** The user as the app reads it (UserInfo), with a new token. */
    static Object userInfo(Store.User user, String token) {
        return map("id", user.id, "loginName", user.loginName, "mobilePhone", user.mobilePhone, "token", token,
                "memberType", user.memberType, "corpType", user.corpType, "createDate", user.createDate,
                "updateDate", user.createDate, "isFreeze", user.frozen ? "1" : "0", "isRecommend", "0",
                "freeze", user.frozen, "enterprise", false);
    }
}
