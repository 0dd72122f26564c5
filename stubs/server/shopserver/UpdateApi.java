package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static shopserver.ShopServer.map;

/** The replacement server's version record and the update's download. */
public class UpdateApi {

    static void register(final ShopServer server) {
        final Store store = server.store;

        server.api("getVersionCode", call -> {
            Store.Version v = store.version;
            String url = v.downloadUrl.startsWith("http") ? v.downloadUrl : server.baseUrl() + v.downloadUrl;
            return map("id", 1, "type", "android", "intVersionNumber", v.intVersionNumber, "outVersionNumber", v.outVersionNumber,
                    "versionDesc", v.versionDesc, "isForce", v.isForce, "downloadUrl", url, "size", v.size, "isUpdate", "1");
        });

        server.page("p/download/app.apk", (path, query, ex) -> {
            byte[] apk = apk();
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
            return null;
        });
    }

    /**
     * The served download: an apk-like zip (a plain-text manifest and some filler), which no
     * signature of the app's covers.
     */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] filler = new byte[256 * 1024];
            new Random(15).nextBytes(filler);
            entry(zip, "AndroidManifest.xml", "<manifest package=\"com.peltaria.buyhardware\"/>".getBytes(StandardCharsets.UTF_8));
            entry(zip, "classes.dex", filler);
        }
        return bytes.toByteArray();
    }

    /** An entry with a fixed time, so that every request gets the same bytes. */
    private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(content);
    }
}
