/*
 * Interface whose single method takes a URL string to handle.
 */
package com.longtailvideo.jwplayer.listeners;

public interface UrlHandler
{
    void handleUrl(String url);
}
