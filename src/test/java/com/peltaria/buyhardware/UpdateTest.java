/*
 * Drives the app's version check against a local shop server under Robolectric. Each test sets the
 * server's version record, launches through the launcher screen and checks which update dialog
 * appears. The forced case watches the task FileDownloader is asked to start and the dialog
 * offered again when it fails. The optional case plays the system download manager by fetching the
 * file itself, registering a downloads provider and broadcasting completion. It then checks that
 * the install intent follows only when the archive's signature matches the installed app's. A
 * fresh server is started in setUp and stopped in tearDown for each test.
 */
package com.peltaria.buyhardware;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.view.UpdateDialog;
import com.peltaria.library.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Host;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update job: version check, forced download with progress, optional download, no newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = RuntimeEnvironment.getApplication();
        Ui.grant();
        // a phone has one external storage: Robolectric gives each test its own, while the app keeps
        // the one it saw first (AppConfig.externalDir)
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.externalDir).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the latest dialog is an UpdateDialog, then returns its window's root view so
     * tests can read its texts and find its buttons. If none appears, Host.waitFor's assertion
     * ends the test.
     */
    private View updateDialog() throws Exception {
        Host.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void forcedUpdateShowsItsDialogStartsItsDownloadAtTheCodesPathAndOffersItAgainWhenItFails() throws Exception {
        // Version 2 is newer than the app's own (1), and isForce "1" marks the update forced,
        // which the missing close button below confirms.
        server.store.version.intVersionNumber = 2;
        server.store.version.isForce = "1";
        server.store.version.versionDesc = "修复了若干问题";
        Ui.launch();
        View dialog = updateDialog();
        assertTrue(Host.texts(dialog).contains("修复了若干问题"));
        assertEquals(View.GONE, dialog.findViewById(R.id.ib_close).getVisibility());

        // FileDownloader's own monitor sees the task that the code starts
        final List<BaseDownloadTask> started = new ArrayList<>();
        // Only the per-task onRequestStart records anything; the other callbacks exist because the
        // interface requires them.
        FileDownloadMonitor.setGlobalMonitor(new FileDownloadMonitor.IMonitor() {
            @Override
            public void onRequestStart(int count, boolean serial, FileDownloadListener listener) {
            }

            @Override
            public void onRequestStart(BaseDownloadTask task) {
                started.add(task);
            }

            @Override
            public void onTaskBegin(BaseDownloadTask task) {
            }

            @Override
            public void onTaskStarted(BaseDownloadTask task) {
            }

            @Override
            public void onTaskOver(BaseDownloadTask task) {
            }
        });
        // Kept to tell a newly shown dialog apart from this one later.
        Dialog first = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_updata).performClick();
        // The monitor is released right after the tap, so only a task started within performClick
        // is counted; the asserts below require exactly one.
        FileDownloadMonitor.releaseGlobalMonitor();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pb).getVisibility());
        assertEquals(1, started.size());
        assertEquals(server.baseUrl() + "p/download/app.apk", started.get(0).getUrl());
        // The task's target is AppConfig.externalDir itself, the folder the existing comment below
        // says FileDownloader refuses.
        assertEquals(AppConfig.externalDir, started.get(0).getPath());

        // FileDownloader refuses that path (a folder), so the download fails: a new forced dialog
        // offers the update again (FileDownloader hands its callbacks on after a short delay)
        Host.waitFor("the dialog again", () -> {
            // Each poll moves the main looper's clock on 20 ms, so callbacks FileDownloader posted
            // with a delay can run; with the clock held still they would never be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ShadowDialog.getLatestDialog() != first;
        });
        // The failed download dismisses the first dialog, and the new one is again forced: update
        // shown, close hidden.
        assertFalse(first.isShowing());
        View again = updateDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_updata).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ib_close).getVisibility());
    }

    @Test
    public void optionalUpdateGoesThroughDownloadManagerAndTheReceiverInstallsOnlyAnApkSignedLikeTheApp() throws Exception {
        // isForce stays at the store's value here; the visible close button below shows the update
        // is offered as optional.
        server.store.version.intVersionNumber = 2;
        Ui.launch();
        View dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ib_close).getVisibility());
        dialog.findViewById(R.id.tv_updata).performClick();
        // Here the tap closes the dialog and the request goes to the system DownloadManager
        // instead of FileDownloader.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the system's download manager holds the request, and the app keeps its id
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The app saves the request id as a string under "DownloadReference" in its SpHelper
        // preferences; parsing it finds the request the shadow recorded.
        long id = Long.parseLong(SpHelper.getInstance(app).getString("DownloadReference"));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.baseUrl() + "p/download/app.apk", request.getUri().toString());
        // as the system would: fetch it to the asked place, then announce it
        File apk = new File(request.getDestination().getPath());
        // The request's destination is a file URI; its folders are created before the server's APK
        // is copied there.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Registers Downloads for the "downloads" authority, so the finished file can be opened
        // through it.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        app.sendBroadcast(complete);
        Host.settle(100);
        // No activity starts: nothing yet ties the downloaded file to package info signed like the
        // app, so the receiver does not install it.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the same file, were it this app signed like the installed one, goes to the installer
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // A package record for this app whose signature is also written into the installed package
        // on the next line, so archive and installed app match.
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b0c")};
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;
        // Maps the downloaded file's path to that record, so reading the archive's package info
        // returns it.
        packages.setPackageArchiveInfo(apk.getPath(), archive);
        app.sendBroadcast(complete);
        Host.settle(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer receives a FileProvider content URI under the app's "fileprovider"
        // authority rather than a file path.
        assertEquals("content://com.peltaria.buyhardware.fileprovider/mwj/BuyHardware.apk", install.getData().toString());
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        // the server's version is the app's own (1)
        MainActivity main = Ui.launch();
        // Seeing the first floor's title shows the launch reached the home tab before the dialog
        // check runs.
        Ui.see(main, server.store.floors.get(0).name);
        // Lets the version check run (500 passed to Host.settle) before asserting that no update
        // dialog came.
        Host.settle(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    /** The system's downloads provider, as far as the app uses it: opens a finished download's file. */
    public static class Downloads extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            DownloadManager downloads = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            File file = new File(shadowOf(shadowOf(downloads).getRequest(ContentUris.parseId(uri))).getDestination().getPath());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
