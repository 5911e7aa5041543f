// Stand-in for the JW Player SDK's ScriptArgFactory (no extra script arguments for a setup).
package com.longtailvideo.jwplayer.licensing.script;

import com.longtailvideo.jwplayer.config.PlayerSetup;

public final class ScriptArgFactory {
    public static ScriptArg[] create(PlayerSetup setup) {
        return new ScriptArg[0];
    }
}
