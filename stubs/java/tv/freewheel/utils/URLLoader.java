// Stand-in for the FreeWheel AdManager SDK's URLLoader: loads the request's URL over HTTP off the main thread and reports Load.Complete (message = body) or Load.Error on the main thread.
package tv.freewheel.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import tv.freewheel.utils.events.Event;
import tv.freewheel.utils.events.EventDispatcher;

public class URLLoader extends EventDispatcher {
    public void load(URLRequest request, double timeoutSeconds) {
        Handler main = new Handler(Looper.getMainLooper());
        if (request == null || request.url == null) {
            main.post(() -> dispatch("URLLoader.Load.Error", "no request"));
            return;
        }
        int timeoutMs = (int) ((timeoutSeconds > 0 ? timeoutSeconds : 5.0) * 1000);
        new Thread(() -> {
            String type;
            String message;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                if (request.userAgent != null) {
                    connection.setRequestProperty("User-Agent", request.userAgent);
                }
                if (request.data != null) {
                    connection.setDoOutput(true);
                    if (request.contentType != null) {
                        connection.setRequestProperty("Content-Type", request.contentType);
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.data.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                        type = "URLLoader.Load.Complete";
                        message = body.toString("UTF-8");
                    }
                } else {
                    type = "URLLoader.Load.Error";
                    message = "HTTP " + code + " for " + request.url;
                }
            } catch (Exception e) {
                type = "URLLoader.Load.Error";
                message = e + " for " + request.url;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            String eventType = type;
            String eventMessage = message;
            main.post(() -> dispatch(eventType, eventMessage));
        }, "URLLoader").start();
    }

    private void dispatch(String type, String message) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("message", message);
        dispatchEvent(new Event(type, data));
    }
}
