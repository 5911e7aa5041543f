package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Everything the server remembers between requests, in memory; every method is synchronized. */
final class Store {
    static final int RECENT_LIMIT = 10;

    static final class User { final String id; final String name; final long created; long registered;
        User(String id, String name) { this.id = id; this.name = name; this.created = System.currentTimeMillis(); } }
    static final class Playlist { final int id; final String owner; String title; final List<String> trackIds = new ArrayList<>();
        Playlist(int id, String owner, String title) { this.id = id; this.owner = owner; this.title = title; } }
    static final class Recent { final String type; final int id; final String dateTime;
        Recent(String type, int id, String dateTime) { this.type = type; this.id = id; this.dateTime = dateTime; } }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
    private int nextPlaylistId = 1001;
    /** item key ("track:101", "video:9003") → user → +1 like / -1 dislike */
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    private final Map<Integer, Integer> videoViews = new HashMap<>();
    private final Map<String, LinkedList<Recent>> recents = new HashMap<>();
    /** "album:1" → how many times anyone picked it from search */
    private final Map<String, Integer> searchCounts = new HashMap<>();

    synchronized User user(String name, boolean register) {
        User u = users.computeIfAbsent(name, n -> new User(String.valueOf(users.size() + 1), n));
        if (register) u.registered = System.currentTimeMillis();
        return u;
    }

    // ---- playlists
    synchronized List<Playlist> playlistsOf(String user) {
        List<Playlist> out = new ArrayList<>();
        for (Playlist p : playlists.values()) if (p.owner.equals(user)) out.add(snapshot(p));
        return out;
    }

    /** The playlist if it exists and belongs to the user, else null. */
    synchronized Playlist playlist(String user, int id) {
        Playlist p = playlists.get(id);
        return p != null && p.owner.equals(user) ? snapshot(p) : null;
    }

    synchronized boolean titleTaken(String user, String title, int exceptId) {
        for (Playlist p : playlists.values())
            if (p.owner.equals(user) && p.id != exceptId && p.title.equalsIgnoreCase(title)) return true;
        return false;
    }

    synchronized Playlist createPlaylist(String user, String title) {
        Playlist p = new Playlist(nextPlaylistId++, user, title);
        playlists.put(p.id, p);
        return snapshot(p);
    }

    synchronized Playlist renamePlaylist(String user, int id, String title) {
        Playlist p = playlists.get(id);
        if (p == null || !p.owner.equals(user)) return null;
        p.title = title;
        return snapshot(p);
    }

    synchronized Playlist deletePlaylist(String user, int id) {
        Playlist p = playlists.get(id);
        if (p == null || !p.owner.equals(user)) return null;
        playlists.remove(id);
        return p;
    }

    /** 1 = added, 0 = already there, -1 = no such playlist of this user. */
    synchronized int addTrack(String user, int id, String trackId) {
        Playlist p = playlists.get(id);
        if (p == null || !p.owner.equals(user)) return -1;
        if (p.trackIds.contains(trackId)) return 0;
        p.trackIds.add(trackId);
        return 1;
    }

    /** 1 = removed, 0 = it was not there, -1 = no such playlist of this user. */
    synchronized int removeTrack(String user, int id, String trackId) {
        Playlist p = playlists.get(id);
        if (p == null || !p.owner.equals(user)) return -1;
        return p.trackIds.remove(trackId) ? 1 : 0;
    }

    private static Playlist snapshot(Playlist p) {
        Playlist c = new Playlist(p.id, p.owner, p.title);
        c.trackIds.addAll(p.trackIds);
        return c;
    }

    // ---- likes and dislikes
    /** Toggles: the same action twice takes it back; like and dislike exclude each other. */
    synchronized void rate(String itemKey, String user, boolean like) {
        Map<String, Integer> m = ratings.computeIfAbsent(itemKey, k -> new HashMap<>());
        int want = like ? 1 : -1;
        Integer now = m.get(user);
        if (now != null && now == want) m.remove(user); else m.put(user, want);
    }

    /** {likes, dislikes, mine} where mine is +1, -1 or 0 for the given user (null = nobody). */
    synchronized int[] rating(String itemKey, String user) {
        Map<String, Integer> m = ratings.getOrDefault(itemKey, Map.of());
        int likes = 0, dislikes = 0;
        for (int v : m.values()) if (v > 0) likes++; else dislikes++;
        Integer mine = user == null ? null : m.get(user);
        return new int[] {likes, dislikes, mine == null ? 0 : mine};
    }

    // ---- views
    synchronized int addView(int videoId) { return videoViews.merge(videoId, 1, Integer::sum); }
    synchronized int views(int videoId) { return videoViews.getOrDefault(videoId, 0); }

    // ---- recent searches
    synchronized void addRecent(String user, String type, int id) {
        LinkedList<Recent> list = recents.computeIfAbsent(user, u -> new LinkedList<>());
        for (Iterator<Recent> it = list.iterator(); it.hasNext(); ) {
            Recent r = it.next();
            if (r.type.equals(type) && r.id == id) it.remove();
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        list.addFirst(new Recent(type, id, now));
        while (list.size() > RECENT_LIMIT) list.removeLast();
        searchCounts.merge(type + ":" + id, 1, Integer::sum);
    }

    synchronized List<Recent> recents(String user) { return new ArrayList<>(recents.getOrDefault(user, new LinkedList<>())); }

    synchronized int searchCount(String type, int id) { return searchCounts.getOrDefault(type + ":" + id, 0); }
}
