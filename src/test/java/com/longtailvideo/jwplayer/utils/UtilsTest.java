/*
 * Tests the static helpers in AssetUtils, AsyncDownloadTask, FileUtils, DisplayUtils and
 * ClassUtils against real temporary files, a loopback HTTP server and a Robolectric activity. The
 * tests are independent of each other. Files go under the TemporaryFolder rule, which is deleted
 * after every test, and the HTTP server is stopped in a finally block.
 */
package com.longtailvideo.jwplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.longtailvideo.jwplayer.TestAssets;
import com.longtailvideo.jwplayer.webbridge.download.DownloadResult;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void copyAssetsCopiesTheTree() throws Exception {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("www/index.html", "<div id=container></div>");
        files.put("www/js/player.js", "jwplayer();");
        // TestAssets serves these two entries as the app's assets, one of them inside a subfolder.
        Context context = TestAssets.with(RuntimeEnvironment.getApplication(), files);
        File target = folder.newFolder("www");

        assertTrue(AssetUtils.copyAssets(context, "www", target.getPath()));
        assertEquals("<div id=container></div>", read(new File(target, "index.html")));
        // The nested js folder is created and filled, so the copy walks the asset tree
        // recursively.
        assertEquals("jwplayer();", read(new File(target, "js/player.js")));
        // An asset path with nothing under it makes copyAssets return false.
        assertFalse(AssetUtils.copyAssets(context, "absent", target.getPath() + "/absent"));
    }

    @Test
    public void downloadReportsSuccessHttpErrorAndFailure() throws Exception {
        // Port 0 lets the system choose a free port; the base URL reads it back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only /poster.jpg is answered with 200; any other path gets a 404 with a short body.
            // Its length is sent up front, so the response has a fixed length.
            boolean found = exchange.getRequestURI().getPath().equals("/poster.jpg");
            byte[] body = (found ? "poster bytes" : "nothing here").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            Context app = RuntimeEnvironment.getApplication();
            File target = new File(folder.getRoot(), "poster.jpg");

            DownloadResult done = new AsyncDownloadTask(base + "/poster.jpg", target.getPath(), app).downloadFile();
            // Success is reported with code -1, and the file holds the full body.
            assertEquals(-1, done.code);
            assertEquals("poster bytes", read(target));

            DownloadResult missing = new AsyncDownloadTask(base + "/gone.jpg", folder.getRoot() + "/gone.jpg", app).downloadFile();
            // An HTTP error gives code 1 with the status line in the message, and no file is left
            // at the target.
            assertEquals(1, missing.code);
            assertEquals("Invalid HTTP response: 404 Not Found", missing.message);
            assertFalse(new File(folder.getRoot(), "gone.jpg").exists());

            // A bare file name is not a usable URL; it gives code 2 with the generic failure
            // message.
            DownloadResult malformed = new AsyncDownloadTask("poster.jpg", target.getPath(), app).downloadFile();
            assertEquals(2, malformed.code);
            assertEquals("The file could not be downloaded.", malformed.message);

            // A full disk takes the last buffered bytes: the download failed.
            assertEquals(2, new AsyncDownloadTask(base + "/poster.jpg", "/dev/full", app).downloadFile().code);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fileHelpers() throws Exception {
        File source = folder.newFile("clip.srt");
        Files.write(source.toPath(), "Hello".getBytes(StandardCharsets.UTF_8));
        // copyFile returns true, and the copy has the same content.
        assertTrue(FileUtils.copyFile(source.getPath(), folder.getRoot() + "/copy.srt"));
        assertEquals("Hello", read(new File(folder.getRoot(), "copy.srt")));
        // A full disk takes the last buffered bytes: the copy failed.
        assertFalse(FileUtils.copyFile(source.getPath(), "/dev/full"));

        // Plain file paths count as local, while http and https URLs do not.
        assertTrue(FileUtils.isLocalPath("/sdcard/Movies/clip.mp4"));
        assertFalse(FileUtils.isLocalPath("https://media.example/clip.mp4"));
        assertFalse(FileUtils.isLocalPath("http://media.example/clip.mp4"));

        boolean[] closed = new boolean[1];
        Closeable failing = () -> {
            throw new IOException("disk gone");
        };
        // The first closeable throws and the second is null, yet the third is still closed, so
        // neither a failure nor a null stops the rest.
        FileUtils.closeQuietly(failing, null, () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void displayHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics metrics = DisplayUtils.measure(activity);
        assertTrue(metrics.widthPixels > 0);
        // format writes the metrics as width, an x, then height, with no spaces.
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, DisplayUtils.format(metrics));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, DisplayUtils.getDisplayOrientation(activity));
        // isLandscape answers 1 or 0 as an int, and reverse landscape counts as landscape.
        assertEquals(1, DisplayUtils.isLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE));
        assertEquals(0, DisplayUtils.isLandscape(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        try {
            // Sensor orientation has no fixed answer and is rejected with
            // IllegalArgumentException.
            DisplayUtils.isLandscape(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void classAvailability() {
        // The FreeWheel SDK is on the test classpath, so its AdManager class is found by name
        // while a made-up name is not.
        assertTrue(ClassUtils.isClassAvailable("tv.freewheel.ad.AdManager"));
        assertFalse(ClassUtils.isClassAvailable("tv.freewheel.ad.NoSuchClass"));
    }
}
