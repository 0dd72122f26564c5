package shopserver;

import static shopserver.ShopServer.map;

/** The replacement server's version record. */
class UpdateApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.api("getVersionCode", call -> {
            Store.Version v = store.version;
            String url = v.downloadUrl.startsWith("http") ? v.downloadUrl : server.baseUrl() + v.downloadUrl;
            return map("id", 1, "type", "android", "intVersionNumber", v.intVersionNumber, "outVersionNumber", v.outVersionNumber,
                    "versionDesc", v.versionDesc, "isForce", v.isForce, "downloadUrl", url, "size", v.size, "isUpdate", "1");
        });
    }
}
