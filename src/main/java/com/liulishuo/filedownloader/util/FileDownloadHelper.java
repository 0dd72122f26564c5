/*
 * Keeps an application Context in a static field and offers three checks that, when they find a
 * case that ends a download early, post a message snapshot into the MessageSnapshotFlow singleton
 * and return true so the caller can stop. The checks cover a target file that already exists, a
 * model the thread-pool monitor reports as downloading, and another running task that uses the
 * same temp path. The nested interfaces declare pluggable hooks for id generation, output streams,
 * the database, connections and connection counts.
 */
package com.liulishuo.filedownloader.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileDownloadHelper {
    /**
     * Stays null until holdContext is called; getAppContext returns whatever was stored last, so
     * callers depend on holdContext having run first.
     */
    @SuppressLint(value = "StaticFieldLeak")
    private static Context APP_CONTEXT;

    public static void holdContext(Context context) {
        APP_CONTEXT = context;
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    /**
     * Returns true only when forceReDownload is false and a file already exists at path. In that
     * case it posts a snapshot built from that file, with flowDirectly passed on unchanged.
     */
    public static boolean inspectAndInflowDownloaded(int id, String path, boolean forceReDownload, boolean flowDirectly) {
        // Nothing is posted when forceReDownload is set or the path is null, and the caller is told nothing
        // was handled.
        if (!(forceReDownload || path == null)) {
            File file = new File(path);
            if (file.exists()) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchCanReusedOldFile(id, file, flowDirectly));
                return true;
            }
        }
        return false;
    }

    /**
     * The monitor decides whether this model counts as downloading. If it does, a warn snapshot is
     * posted with the model's current soFar and total, and the caller is told the request was
     * handled.
     */
    public static boolean inspectAndInflowDownloading(int id, FileDownloadModel model, IThreadPoolMonitor monitor, boolean flowDirectly) {
        if (monitor.isDownloading(model)) {
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                    .inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), flowDirectly));
            return true;
        }
        return false;
    }

    /**
     * Runs only when both paths are non-null. The monitor searches for another running task with
     * the same temp path, excluding id itself. A result of 0 is read as no conflict; any other id
     * is put into the PathConflictException.
     */
    public static boolean inspectAndInflowConflictPath(int id, long sofar, String tempFilePath, String targetFilePath, IThreadPoolMonitor monitor) {
        if (tempFilePath != null && targetFilePath != null) {
            int otherId = monitor.findRunningTaskIdBySameTempPath(tempFilePath, id);
            if (otherId != 0) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                        .inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchException(id, sofar,
                        new com.liulishuo.filedownloader.exception.PathConflictException(otherId, tempFilePath, targetFilePath)));
                return true;
            }
        }
        return false;
    }

    /**
     * Lets an id be computed from url, path and the directory flag, and lets an old id be mapped
     * to a new one.
     */
    public static interface IdGenerator {
        public int transOldId(int oldId, String url, String path, boolean pathAsDirectory);

        public int generateId(String url, String path, boolean pathAsDirectory);
    }

    /**
     * Builds the stream a download writes to; supportSeek reports whether that stream can seek.
     */
    public static interface OutputStreamCreator {
        public com.liulishuo.filedownloader.stream.FileDownloadOutputStream create(File file) throws FileNotFoundException;

        public boolean supportSeek();
    }

    public static interface DatabaseCustomMaker {
        public FileDownloadDatabase customMake();
    }

    public static interface ConnectionCreator {
        public com.liulishuo.filedownloader.connection.FileDownloadConnection create(String url) throws IOException;
    }

    public static interface ConnectionCountAdapter {
        /**
         * Chooses the number of connections for one download from its id, url, path and total
         * length.
         */
        public int determineConnectionCount(int downloadId, String url, String path, long totalLength);
    }

}
