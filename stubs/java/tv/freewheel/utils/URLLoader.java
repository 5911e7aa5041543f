// Stand-in for the FreeWheel AdManager SDK's URLLoader (plain: no ad server is reached, every load reports an error at once).
package tv.freewheel.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import tv.freewheel.utils.events.Event;
import tv.freewheel.utils.events.EventDispatcher;

public class URLLoader extends EventDispatcher {
    public void load(URLRequest request, double timeoutSeconds) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("message", "no ad server is available" + (request == null ? "" : " for " + request.url));
        new Handler(Looper.getMainLooper()).post(() -> dispatchEvent(new Event("URLLoader.Load.Error", data)));
    }
}
