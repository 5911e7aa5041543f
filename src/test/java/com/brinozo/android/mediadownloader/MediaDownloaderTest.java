/*
 * Downloads one audio file from the local test server through MediaDownloader. A second request
 * for the same title is refused with -1, both while the first is queued and after the file is
 * saved. DownloadManager is left holding a single request.
 */
package com.brinozo.android.mediadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloaderTest {

    @Test
    public void aQueuedOrSavedFileIsNotDownloadedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        Uri audio = Uri.parse(AppDriver.startServer().baseUrl() + "/media/audio/101.wav");
        MediaDownloader downloader = MediaDownloader.getInstance();

        // A result of 0 or more means a download was queued.
        assertTrue(downloader.download(app, "Sunrise Road", "Morning Light", null, audio, null) >= 0);
        assertEquals("queued", -1, downloader.download(app, "Sunrise Road", "Morning Light", null, audio, null));
        // The driver lets the queued download finish before the saved file is looked up by its
        // title.
        driver.settle(200, 10000);
        assertTrue(downloader.getFile("Sunrise Road").exists());
        assertEquals("saved", -1, downloader.download(app, "Sunrise Road", "Morning Light", null, audio, null));
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
