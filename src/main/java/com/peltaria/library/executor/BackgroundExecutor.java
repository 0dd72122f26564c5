package com.peltaria.library.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks on worker threads, and hands results back to the main thread.
 */
public final class BackgroundExecutor {

    /**
     * A cached pool makes threads on demand and reuses idle ones; daemon threads do not keep the
     * JVM alive.
     */
    private static final Executor WORKER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "background");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each task goes to the end of the main looper's queue, so tasks run in the order they
            // were posted.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private BackgroundExecutor() {
    }

    /**
     * Same pool as background().
     */
    public static Executor getInstance() {
        return WORKER;
    }

    public static Executor background() {
        return WORKER;
    }

    /**
     * Posts to the main looper.
     */
    public static Executor mainThread() {
        return MAIN;
    }
}
