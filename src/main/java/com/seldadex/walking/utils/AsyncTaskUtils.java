/*
 * Queues work onto one shared background thread.
 */
package com.seldadex.walking.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskUtils {

    /**
     * A single worker, so tasks run one after another in submission order and a slow task delays
     * every later one.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Runs task on a background thread. */
    public static void background(Runnable task) {
        executor.execute(task);
    }
}
