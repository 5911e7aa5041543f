// Stand-in for the JW Player SDK's PendingCall (a player script waiting for the licence).
package com.longtailvideo.jwplayer.webbridge;

import com.longtailvideo.jwplayer.licensing.script.ScriptArg;

public class PendingCall {
    public final String script;
    public final boolean option;
    public final ScriptArg[] args;

    public PendingCall(String script, boolean option, ScriptArg[] args) {
        this.script = script;
        this.option = option;
        this.args = args;
    }
}
