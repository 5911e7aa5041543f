// Stand-in for Fresco's CallerThreadExecutor.
package com.facebook.common.executors;

import java.util.concurrent.Executor;

public final class CallerThreadExecutor {
    private static final Executor CALLER = Runnable::run;

    private CallerThreadExecutor() {
    }

    /** getInstance: runs each task on the thread that hands it over. */
    public static Executor getInstance() {
        return CALLER;
    }
}
