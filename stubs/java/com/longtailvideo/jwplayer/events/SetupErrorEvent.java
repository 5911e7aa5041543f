// Stand-in for the JW Player SDK's SetupErrorEvent (raised when the licence check refuses the setup).
package com.longtailvideo.jwplayer.events;

public class SetupErrorEvent {
    private final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
