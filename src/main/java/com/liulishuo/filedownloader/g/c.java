package com.liulishuo.filedownloader.g;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class c {
    @SuppressLint(value = "StaticFieldLeak")
    private static Context a;

    public static void a(Context context) {
        // Holds the context in a static field, so it lives as long as the process; whatever is
        // passed here is never released.
        c.a = context;
    }

    public static Context a() {
        return a;
    }

    public static boolean a(int id, String path, boolean skip, boolean flag) {
        // Nothing is posted when skip is set or the path is null, and the caller is told nothing
        // was handled.
        if (!(skip || path == null)) {
            File file = new File(path);
            // Only an existing file counts; a missing file falls through and returns false.
            if (file.exists()) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchCanReusedOldFile(id, file, flag));
                return true;
            }
        }
        return false;
    }

    public static boolean a(int id, FileDownloadModel model, IThreadPoolMonitor monitor, boolean flag) {
        // Whether the model counts is left wholly to the monitor; true means a message was posted
        // and the caller should stop.
        if (monitor.isDownloading(model)) {
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                    .inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), flag));
            return true;
        }
        return false;
    }

    public static boolean a(int id, long total, String path, String otherPath, IThreadPoolMonitor monitor) {
        if (path != null && otherPath != null) {
            int otherId = monitor.findRunningTaskIdBySameTempPath(path, id);
            // A zero result means no other id holds this path; any other value is the id named in
            // the posted message.
            if (otherId != 0) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                        .inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchException(id, total,
                        new com.liulishuo.filedownloader.exception.PathConflictException(otherId, path, otherPath)));
                return true;
            }
        }
        return false;
    }

    public static interface d {
        public int a(int id, String first, String second, boolean flag);

        public int a(String first, String second, boolean flag);
    }

    public static interface e {
        public com.liulishuo.filedownloader.stream.FileDownloadOutputStream a(File file) throws FileNotFoundException;

        public boolean a();
    }

    public static interface c_2 {
        public FileDownloadDatabase a();
    }

    public static interface b_2 {
        public com.liulishuo.filedownloader.connection.FileDownloadConnection a(String url) throws IOException;
    }

    public static interface a_2 {
        public int a(int id, String first, String second, long size);
    }

}
