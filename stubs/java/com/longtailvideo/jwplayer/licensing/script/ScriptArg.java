// Stand-in for the JW Player SDK's ScriptArg (an argument passed with a player script).
package com.longtailvideo.jwplayer.licensing.script;

public class ScriptArg {
}
