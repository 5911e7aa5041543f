// Stand-in for the JW Player SDK's CallQueue (player scripts held back until the licence is ready).
package com.longtailvideo.jwplayer.webbridge;

import com.longtailvideo.jwplayer.licensing.script.ScriptArg;

import java.util.ArrayList;
import java.util.List;

public class CallQueue {
    public interface Executor {
        void run(String script, boolean option, boolean flush, ScriptArg[] args);
    }

    public final List<PendingCall> pending = new ArrayList<>();
    public PendingCall deferredCall;
    public Executor executor;
}
