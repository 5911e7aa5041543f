// Stand-in for the JW Player SDK's AdState (licence, readiness and the script queue of the bridge).
package com.longtailvideo.jwplayer.webbridge;

import com.longtailvideo.jwplayer.licensing.LicenseInfo;
import com.longtailvideo.jwplayer.licensing.script.ScriptArg;

public class AdState {
    public LicenseInfo license;
    public boolean ready;
    public final CallQueue callQueue = new CallQueue();

    /** Held only in the deferred slot, which onLicenseReady alone runs, so the licence gate holds. */
    public void enqueue(String script, ScriptArg[] args) {
        callQueue.deferredCall = new PendingCall(script, true, args);
    }

    public void execute(String script, boolean option, boolean flush, ScriptArg[] args) {
        if (license != null && callQueue.executor != null) {
            callQueue.executor.run(script, option, flush, args);
        }
    }
}
