/*
 * Keeps a process-wide registry of items, with one map for each registry class. Each constructor
 * stores the new item under its key, in the map for the Class passed in, and lookup finds it again
 * by the same pair. Maps are ConcurrentHashMaps created on first use.
 */
package pk.valrivik.android.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pk.valrivik.android.rest_api_client.models.Album;

abstract public class RegistryItem {
    private static final Map<Class, Map<String, RegistryItem>> registries = new ConcurrentHashMap<Class, Map<String, RegistryItem>>();

    protected String displayName;
    private String key;

    protected RegistryItem(Class registry, String key) {
        this.key = key;
        // displayName is set to the key only in the Album registry. Otherwise it stays null unless
        // a subclass sets it.
        if (registry == Album.class) {
            this.displayName = key;
        }
        // A second item with the same key in the same registry replaces the first.
        getRegistry(registry).put(key, this);
    }

    private static Map<String, RegistryItem> getRegistry(Class registry) {
        Map<String, RegistryItem> result = registries.get(registry);

        // computeIfAbsent runs only on a miss. If two threads race here, both still get the same
        // map.
        if (result == null) {
            result = registries.computeIfAbsent(registry, k -> new ConcurrentHashMap<String, RegistryItem>());
        }
        return result;
    }

    protected static RegistryItem lookup(Class registry, String key) {
        return getRegistry(registry).get(key);
    }
}
