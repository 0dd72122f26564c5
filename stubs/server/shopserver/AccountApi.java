package shopserver;

import static shopserver.ShopServer.map;

/** The replacement server's account calls: login. */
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
    }

    /** The user as the app reads it (UserInfo), with a new token. */
    static Object userInfo(Store.User user, String token) {
        return map("id", user.id, "loginName", user.loginName, "mobilePhone", user.mobilePhone, "token", token,
                "memberType", user.memberType, "corpType", user.corpType, "createDate", user.createDate,
                "updateDate", user.createDate, "isFreeze", user.frozen ? "1" : "0", "isRecommend", "0",
                "freeze", user.frozen, "enterprise", false);
    }
}
