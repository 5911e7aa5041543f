/*
 * Lists six player error kinds; reordering them changes their ordinal values.
 */
package com.longtailvideo.jwplayer.error;

public enum PlayerErrorType {

    badConnection,

    cantLoadPlayer,

    cantPlayVideo,

    liveStreamDown,

    protectedContent,

    technicalError

}
