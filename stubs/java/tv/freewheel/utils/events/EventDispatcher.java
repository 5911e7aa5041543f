// Stand-in for the FreeWheel AdManager SDK's EventDispatcher (listeners by event type).
package tv.freewheel.utils.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

public class EventDispatcher {
    private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<>();

    public void addEventListener(String type, IEventListener listener) {
        listeners.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void dispatchEvent(IEvent event) {
        List<IEventListener> forType = listeners.get(event.getType());
        if (forType != null) {
            for (IEventListener listener : forType) {
                listener.run(event);
            }
        }
    }
}
