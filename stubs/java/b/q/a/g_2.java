// Stand-in for androidx LocalBroadcastManager (scrambled name g_2): in-process broadcasts matched by IntentFilter and delivered on the main Looper.
package b.q.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class g_2 {
    private static g_2 instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private g_2(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static synchronized g_2 a(Context context) {
        if (instance == null) {
            instance = new g_2(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> e : receivers.entrySet()) {
                for (IntentFilter f : e.getValue()) {
                    if (f.match(context.getContentResolver(), intent, false, "g_2") >= 0) {
                        targets.add(e.getKey());
                        break;
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        main.post(() -> {
            for (BroadcastReceiver r : targets) {
                r.onReceive(context, intent);
            }
        });
        return true;
    }
}
