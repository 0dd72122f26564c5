/*
 * Installs an APK once the system DownloadManager reports it finished. onReceive compares the
 * broadcast's download id with the id MainActivity saved under "DownloadReference" in SpHelper,
 * reads the file's local path from a DownloadManager query, and hands it to installApk. installApk
 * starts the package installer only when isSignedLikeThisApp finds this app's package name and
 * identical signatures in the archive. onReceive must set the context field first, because both
 * helpers read it.
 */
package com.peltaria.buyhardware.ui.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.peltaria.library.util.SpHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 下载完成安装广播接收者
 */
public class DownloadWacher extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive; installApk and isSignedLikeThisApp read it, so they work
     * only after that assignment.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Falls back to -1 when the broadcast carries no download id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // MainActivity saves the id as a decimal string, so it is parsed back to a long here.
        long downloadReference = Long.parseLong(SpHelper.getInstance(context).getString("DownloadReference"));
        try {
            if ((downloadReference == downloadId)) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Opening the file throws FileNotFoundException, an IOException, when the download
                // has no file yet; the catch below then skips the install.
                downloadManager.openDownloadedFile(downloadReference).close();
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadReference);
                Cursor c = downloadManager.query(query);
                if (c != null) {
                    c.moveToFirst();
                    String path = null;
                    // From API 24 the path is the path part of the local URI column, so a file URI
                    // ending in /BuyHardware.apk yields just that file path; older versions read
                    // the file name column directly.
                    if(Build.VERSION.SDK_INT>23){
                        String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (uri != null) {
                            path = Uri.parse(uri).getPath();
                        }
                    }else{
                        path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    installApk(new File(path));
                    c.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if the archive parses, declares this app's package name, has at least one
     * signature, and its signature array equals the installed app's element by element in the same
     * order.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        if (!isSignedLikeThisApp(file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N the file is passed as a content URI from the FileProvider with this
        // authority, and the read grant lets the installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 从广播接收者的上下文启动界面需要新任务
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.peltaria.buyhardware.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
