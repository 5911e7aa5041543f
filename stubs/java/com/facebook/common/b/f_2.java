// Stand-in for Fresco's CallerThreadExecutor (scrambled member names as the app calls them).
package com.facebook.common.b;

import java.util.concurrent.Executor;

public final class f_2 {
    private static final Executor CALLER = Runnable::run;

    private f_2() {
    }

    /** getInstance: runs each task on the thread that hands it over. */
    public static Executor b() {
        return CALLER;
    }
}
