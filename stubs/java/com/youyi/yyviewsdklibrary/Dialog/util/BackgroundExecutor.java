// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.Dialog.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on daemon worker threads. */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "yy-background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
