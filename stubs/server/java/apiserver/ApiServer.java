/*
 * Serves a JSON API, generated cover and audio files and HTML share pages from one JDK HttpServer,
 * and every exchange goes through handle on daemon pool threads. Routes are registered in order
 * before the server starts. handle decodes the path segments and takes the first route whose
 * segments and method match, with HEAD running the GET route. It passes that route a Req with the
 * path variables, the first value of each query key, the headers and the body. Handlers read the
 * catalog and the in-memory Store and report failures by throwing HttpError, which handle turns
 * into a JSON success-false reply; other exceptions give 500.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the two servers the app talks to (the music API and the app-constants host), on one
 * loopback port. Every reply is computed from the catalog (apiserver/catalog.json on the class
 * path), the request and the in-memory per-user state. The user is named by the Authorization
 * header: "Bearer NAME" or the raw "NAME"; "null" or nothing means no user.
 */
public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final int TRENDING = 5;

    private final Catalog catalog;
    private final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private volatile boolean verbose;
    /** Every request served, as "METHOD /path?query", in arrival order (for tests). */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    // ------------------------------------------------------------------ lifecycle

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    private ApiServer(int port) throws IOException {
        catalog = Catalog.load();
        registerRoutes();
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.verbose = true;
        System.out.println(s.baseUrl());
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // app-constants host
        on("GET", "/appConstants", r -> json(appConstants()));

        // browsing
        on("GET", "/api/v1/featured", r -> {
            JsonArray a = new JsonArray();
            for (Catalog.Category c : catalog.categories) if (c.featured) a.add(category(c));
            return json(a);
        });
        on("GET", "/api/v1/banners", r -> {
            JsonArray a = new JsonArray();
            for (Catalog.Banner b : catalog.banners) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("type", b.type);
                o.addProperty("cover_url", cover("banner", b.id));
                o.addProperty("ref_id", b.ref_id);
                a.add(o);
            }
            return json(a);
        });
        on("GET", "/api/v1/categories", r -> {
            String type = r.q("type");
            JsonArray a = new JsonArray();
            for (Catalog.Category c : catalog.categories)
                if (c.discover && (type == null || type.isEmpty() || type.equals(c.type))) a.add(category(c));
            return json(a);
        });
        on("GET", "/api/v1/category/{id}/{type}", r -> {
            Catalog.Category c = catalog.category(r.pathInt("id"));
            if (c == null || !c.type.equals(r.path("type"))) throw new HttpError(404, "Category not found");
            return json(contents(page(c.items, r.page()), c.type));
        });
        on("GET", "/api/v1/artists", r -> {
            List<Catalog.Artist> list = new ArrayList<>();
            for (Catalog.Artist a : catalog.artists) if (letterMatches(a.name, r.q("alpbt"))) list.add(a);
            list.sort(Comparator.comparing((Catalog.Artist a) -> a.name, String.CASE_INSENSITIVE_ORDER).thenComparingInt(a -> a.id));
            JsonArray out = new JsonArray();
            for (Catalog.Artist a : page(list, r.page())) out.add(artist(a));
            return json(out);
        });
        on("GET", "/api/v1/artist/{id}", r -> {
            Catalog.Artist a = catalog.artist(r.pathInt("id"));
            if (a == null) throw new HttpError(404, "Artist not found");
            JsonObject o = artist(a);
            JsonArray albums = new JsonArray();
            for (Catalog.Album al : a.albums) albums.add(albumBrief(al));
            o.add("albums", albums);
            return json(o);
        });

        // search
        on("GET", "/api/v1/search", r -> json(search(r.q("q"))));
        on("GET", "/api/v1/search/recent_searches", r -> json(defaultSearch(r.needUser())));
        on("POST", "/api/v1/search/recent_searches", r -> {
            String user = r.needUser();
            JsonObject body = r.jsonBody();
            String type = firstString(body, "type", "itemType");
            Integer id = firstInt(body, "id", "itemId");
            if (type == null || id == null) throw new HttpError(400, "Body needs id and type");
            if (!type.equals("track") && !type.equals("album") && !type.equals("artist"))
                throw new HttpError(400, "type must be track, album or artist");
            if (titleOf(type, id) == null) throw new HttpError(404, "No " + type + " with id " + id);
            store.addRecent(user, type, id);
            return success();
        });

        // playlists
        on("GET", "/api/v1/playlists", r -> {
            JsonArray a = new JsonArray();
            for (Store.Playlist p : store.playlistsOf(r.needUser())) a.add(playlistBrief(p));
            return json(a);
        });
        on("POST", "/api/v1/playlists", r -> {
            String user = r.needUser();
            String title = playlistTitle(r, user, -1);
            return json(playlistFull(store.createPlaylist(user, title), user));
        });
        on("GET", "/api/v1/playlist/{id}", r -> {
            String user = r.needUser();
            return json(playlistFull(ownPlaylist(r, user), user));
        });
        on("PUT", "/api/v1/playlist/{id}", r -> {
            String user = r.needUser();
            Store.Playlist p = ownPlaylist(r, user);
            Store.Playlist renamed = store.renamePlaylist(user, p.id, playlistTitle(r, user, p.id));
            if (renamed == null) throw new HttpError(404, "Playlist not found");
            return json(playlistBrief(renamed));
        });
        on("DELETE", "/api/v1/playlist/{id}", r -> {
            String user = r.needUser();
            Store.Playlist p = store.deletePlaylist(user, r.pathInt("id"));
            if (p == null) throw new HttpError(404, "Playlist not found");
            return json(playlistBrief(p));
        });
        on("POST", "/api/v1/playlist/{id}/tracks", r -> {
            String user = r.needUser();
            Store.Playlist p = ownPlaylist(r, user);
            String trackId = firstString(r.jsonBody(), "id", "trackId");
            Catalog.Track t = trackId == null ? null : catalog.track(trackId);
            if (t == null) throw new HttpError(404, "Track not found");
            int done = store.addTrack(user, p.id, t.id);
            if (done < 0) throw new HttpError(404, "Playlist not found");
            if (done == 0) throw new HttpError(409, "This song is already in " + p.title);
            return json(track(t, user));
        });
        on("DELETE", "/api/v1/playlist/{playlist_id}/track/{track_id}", r -> {
            String user = r.needUser();
            int done = store.removeTrack(user, r.pathInt("playlist_id"), r.path("track_id"));
            if (done < 0) throw new HttpError(404, "Playlist not found");
            if (done == 0) throw new HttpError(404, "This song is not in the playlist");
            return success();
        });

        // albums and tracks
        on("GET", "/api/v1/album", r -> {
            Catalog.Album a = catalog.album(r.q("slug"));
            if (a == null) throw new HttpError(404, "Album not found");
            return json(albumBrief(a));
        });
        on("GET", "/api/v1/album/{id}", r -> json(albumFull(album(r), r.user())));
        on("GET", "/api/v1/album/{id}/share_url", r -> {
            Catalog.Album a = album(r);
            JsonObject o = albumBrief(a);
            o.addProperty("share_url", share(a));
            return json(o);
        });
        on("GET", "/api/v1/track/{id}/audio_url", r -> json(track(track(r), r.user())));
        on("GET", "/api/v1/track/{id}/share_url", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("share_url", share("track", track(r).id));
            return json(o);
        });
        on("GET", "/v1/tracks/{id}/share_url", r -> json(track(track(r), r.user())));
        on("POST", "/api/v1/track/{id}/ld", r -> {
            String user = r.needUser();
            Catalog.Track t = track(r);
            store.rate("track:" + t.id, user, likeAction(r));
            return json(track(t, user));
        });

        // videos
        on("GET", "/api/v1/video", r -> {
            Catalog.Video v = catalog.video(r.q("type"), r.q("slug"));
            if (v == null) throw new HttpError(404, "Video not found");
            return json(video(v, r.user(), false));
        });
        on("GET", "/api/v1/video/{id}", r -> json(video(video(r), r.user(), true)));
        on("GET", "/api/v1/video/{id}/video_url", r -> json(video(video(r), r.user(), false)));
        on("GET", "/api/v1/video/{id}/video_share_url", r -> json(video(video(r), r.user(), false)));
        on("POST", "/api/v1/video/{id}/ld", r -> {
            String user = r.needUser();
            Catalog.Video v = video(r);
            store.rate("video:" + v.id, user, likeAction(r));
            return json(video(v, user, false));
        });
        on("POST", "/v1/videos/{id}/views", r -> {
            Catalog.Video v = video(r);
            String pkg = r.headers.getFirst("X-Android-Package");
            if (pkg == null || pkg.isBlank()) throw new HttpError(400, "X-Android-Package header missing");
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("views", store.addView(v.id));
            return json(o);
        });

        // users
        on("GET", "/api/v1/user", r -> json(user(store.user(r.needUser(), false))));
        on("POST", "/api/v1/users", r -> json(user(store.user(r.needUser(), true))));

        // the "more" list of a category: /api/v1/albums or /api/v1/videos, last so fixed paths win
        on("GET", "/api/v1/{type}", r -> {
            String type = r.path("type");
            if (!type.equals("albums") && !type.equals("videos")) throw new HttpError(404, "Not found");
            int catId = r.qInt("cat_id", 0);
            List<Integer> ids = new ArrayList<>();
            if (catId != 0) {
                Catalog.Category c = catalog.category(catId);
                if (c == null || !c.type.equals(type)) throw new HttpError(404, "Category not found");
                ids.addAll(c.items);
            } else if (type.equals("albums")) {
                for (Catalog.Album a : catalog.albums) ids.add(a.id);
            } else {
                for (Catalog.Video v : catalog.videos) ids.add(v.id);
            }
            String letter = r.q("alpbt");
            List<Integer> kept = new ArrayList<>();
            for (Integer id : ids) if (letterMatches(titleOf(type, id), letter)) kept.add(id);
            kept.sort(Comparator.comparing((Integer id) -> titleOf(type, id), String.CASE_INSENSITIVE_ORDER).thenComparing(id -> id));
            return json(contents(page(kept, r.page()), type));
        });

        // files and share pages
        on("GET", "/media/cover/{file}", r -> {
            Matcher m = Pattern.compile("(album|artist|video|banner)-(\\d+)\\.png").matcher(r.path("file"));
            if (!m.matches()) throw new HttpError(404, "Not found");
            String kind = m.group(1), id = m.group(2);
            String hex = switch (kind) {
                case "album" -> { Catalog.Album a = catalog.album(Integer.parseInt(id)); yield a == null ? null : orEmpty(a.color); }
                case "artist" -> { Catalog.Artist a = catalog.artist(Integer.parseInt(id)); yield a == null ? null : orEmpty(a.color); }
                case "video" -> { Catalog.Video v = catalog.video(Integer.parseInt(id)); yield v == null ? null : orEmpty(v.color); }
                default -> { Catalog.Banner b = catalog.banner(id); yield b == null ? null : orEmpty(b.color); }
            };
            if (hex == null) throw new HttpError(404, "No cover " + r.path("file"));
            return media(r, "image/png", "cover/" + kind + "-" + id, k -> Media.png(Media.colour(hex, k)));
        });
        on("GET", "/media/audio/{file}", r -> {
            Catalog.Track t = r.path("file").endsWith(".wav") ? catalog.track(stripExt(r.path("file"))) : null;
            if (t == null) throw new HttpError(404, "No audio " + r.path("file"));
            return media(r, "audio/wav", "audio/" + t.id, k -> Media.wav(t.duration));
        });
        on("GET", "/media/video/{file}", r -> {
            Catalog.Video v = r.path("file").endsWith(".wav") ? videoById(stripExt(r.path("file"))) : null;
            if (v == null) throw new HttpError(404, "No video " + r.path("file"));
            return media(r, "audio/wav", "video/" + v.id, k -> Media.wav(v.duration));
        });
        on("GET", "/share/{kind}/{id}", r -> sharePage(r.path("kind"), r.path("id"), null));
        on("GET", "/share/video/{type}/{slug}", r -> sharePage("video", r.path("slug"), r.path("type")));
    }

    // ------------------------------------------------------------------ JSON builders

    private JsonObject appConstants() {
        JsonObject o = new JsonObject();
        o.addProperty("base_url", baseUrl());
        for (Map.Entry<String, String> e : catalog.app_constants.entrySet()) o.addProperty(e.getKey(), e.getValue());
        if (!o.has("is_jw_player")) o.addProperty("is_jw_player", "false");
        return o;
    }

    private JsonObject category(Catalog.Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("title", c.title);
        o.addProperty("subtitle", c.subtitle);
        o.addProperty("type", c.type);
        o.addProperty("alphabets", c.alphabets);
        o.add("contents", contents(c.items.subList(0, Math.min(c.items.size(), catalog.featured_size)), c.type));
        return o;
    }

    /** V2ContentModel list: {id, title, cover_url, type}; a video's type is its own video type. */
    private JsonArray contents(List<Integer> ids, String type) {
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            if (type.equals("albums")) {
                Catalog.Album al = catalog.album(id);
                o.addProperty("title", al.title);
                o.addProperty("cover_url", cover("album", al.id));
                o.addProperty("type", "album");
            } else {
                Catalog.Video v = catalog.video(id);
                o.addProperty("title", v.title);
                o.addProperty("cover_url", cover("video", v.id));
                o.addProperty("type", v.type);
            }
            a.add(o);
        }
        return a;
    }

    private JsonObject artist(Catalog.Artist a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("cover_url", cover("artist", a.id));
        return o;
    }

    private JsonObject albumBrief(Catalog.Album a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("title", a.title);
        o.addProperty("cover_url", cover("album", a.id));
        return o;
    }

    private JsonObject albumFull(Catalog.Album a, String user) {
        JsonObject o = albumBrief(a);
        o.addProperty("share_url", share(a));
        JsonArray tracks = new JsonArray();
        for (Catalog.Track t : a.tracks) tracks.add(track(t, user));
        o.add("tracks", tracks);
        return o;
    }

    private JsonObject track(Catalog.Track t, String user) {
        int[] rating = store.rating("track:" + t.id, user);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("liked", rating[2] > 0);
        o.addProperty("likes", rating[0]);
        o.addProperty("disliked", rating[2] < 0);
        o.addProperty("dislikes", rating[1]);
        o.add("album", albumBrief(t.album));
        o.addProperty("audio_url", baseUrl() + "/media/audio/" + t.id + ".wav");
        o.addProperty("share_url", share("track", t.id));
        Catalog.Video v = catalog.trackVideo(t);
        o.addProperty("is_vid", v != null);
        if (v != null) {
            o.addProperty("video_id", String.valueOf(v.id));
            o.addProperty("video_url", videoUrl(v));
        }
        return o;
    }

    private JsonObject video(Catalog.Video v, String user, boolean withRelated) {
        int[] rating = store.rating("video:" + v.id, user);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("title", v.title);
        o.addProperty("subtitle", v.subtitle);
        o.addProperty("views", store.views(v.id));
        o.addProperty("likes", rating[0]);
        o.addProperty("liked", rating[2] > 0);
        o.addProperty("dislikes", rating[1]);
        o.addProperty("disliked", rating[2] < 0);
        o.addProperty("cover_url", cover("video", v.id));
        o.addProperty("video_url", videoUrl(v));
        o.addProperty("type", v.type);
        o.addProperty("share_url", share("video", v.type + "/" + Catalog.slug(v.title)));
        JsonArray related = new JsonArray();
        if (withRelated) for (Integer id : v.related) related.add(video(catalog.video(id), user, false));
        o.add("related_videos", related);
        return o;
    }

    private JsonObject playlistBrief(Store.Playlist p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.id));
        o.addProperty("title", p.title);
        if (!p.trackIds.isEmpty()) o.addProperty("cover_url", cover("album", catalog.track(p.trackIds.get(0)).album.id));
        return o;
    }

    private JsonObject playlistFull(Store.Playlist p, String user) {
        JsonObject o = playlistBrief(p);
        JsonArray tracks = new JsonArray();
        for (String id : p.trackIds) tracks.add(track(catalog.track(id), user));
        o.add("tracks", tracks);
        return o;
    }

    private JsonObject user(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email_verified", "false");
        return o;
    }

    private JsonObject search(String q) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        JsonArray albums = new JsonArray(), tracks = new JsonArray(), artists = new JsonArray();
        if (!needle.isEmpty()) {
            for (Catalog.Album a : catalog.albums) if (a.title.toLowerCase(Locale.ROOT).contains(needle)) albums.add(albumBrief(a));
            for (Catalog.Track t : catalog.tracks()) if (t.title.toLowerCase(Locale.ROOT).contains(needle)) tracks.add(track(t, null));
            for (Catalog.Artist a : catalog.artists) if (a.name.toLowerCase(Locale.ROOT).contains(needle)) artists.add(artist(a));
        }
        JsonObject o = new JsonObject();
        o.add("tracks", tracks);
        o.add("artists", artists);
        o.add("albums", albums);
        return o;
    }

    /** The user's recent picks, resolved to title and cover, plus trending texts ranked by how often anyone picked them. */
    private JsonObject defaultSearch(String user) {
        JsonArray recent = new JsonArray();
        for (Store.Recent r : store.recents(user)) {
            String title = titleOf(r.type, r.id);
            if (title == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("title", title);
            o.addProperty("cover_url", r.type.equals("track") ? cover("album", catalog.track(String.valueOf(r.id)).album.id)
                    : cover(r.type, r.id));
            o.addProperty("dateTime", r.dateTime);
            o.addProperty("type", r.type);
            if (r.type.equals("track")) { // a song opens from its album
                Catalog.Album album = catalog.track(String.valueOf(r.id)).album;
                o.addProperty("album_id", album.id);
                o.addProperty("album_title", album.title);
            }
            recent.add(o);
        }
        List<Object[]> ranked = new ArrayList<>(); // {text, score}
        for (Catalog.Album a : catalog.albums) ranked.add(new Object[] {a.title, store.searchCount("album", a.id)});
        for (Catalog.Track t : catalog.tracks())
            ranked.add(new Object[] {t.title, store.searchCount("track", Integer.parseInt(t.id)) + store.rating("track:" + t.id, null)[0]});
        for (Catalog.Artist a : catalog.artists) ranked.add(new Object[] {a.name, store.searchCount("artist", a.id)});
        ranked.sort((x, y) -> Integer.compare((Integer) y[1], (Integer) x[1])); // stable: ties keep catalog order
        Set<String> texts = new LinkedHashSet<>();
        for (Object[] e : ranked) if (texts.size() < TRENDING) texts.add((String) e[0]);
        JsonArray trending = new JsonArray();
        for (String t : texts) {
            JsonObject o = new JsonObject();
            o.addProperty("search_text", t);
            trending.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("recent_searches", recent);
        o.add("trending_searches", trending);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private String cover(String kind, Object id) { return baseUrl() + "/media/cover/" + kind + "-" + id + ".png"; }

    private String share(String kind, Object id) { return baseUrl() + "/share/" + kind + "/" + id; }

    /** An album's link names it by its slug, which the app looks up (a video's by type and slug). */
    private String share(Catalog.Album a) { return share("album", Catalog.slug(a.title)); }

    private String videoUrl(Catalog.Video v) { return baseUrl() + "/media/video/" + v.id + ".wav"; }

    private String titleOf(String type, int id) {
        switch (type) {
            case "album": case "albums": { Catalog.Album a = catalog.album(id); return a == null ? null : a.title; }
            case "track": { Catalog.Track t = catalog.track(String.valueOf(id)); return t == null ? null : t.title; }
            case "artist": { Catalog.Artist a = catalog.artist(id); return a == null ? null : a.name; }
            case "videos": { Catalog.Video v = catalog.video(id); return v == null ? null : v.title; }
            default: return null;
        }
    }

    /** alpbt: null/empty = all, "09" or "0-9" = starts with a digit, else a case-insensitive prefix. */
    private static boolean letterMatches(String title, String letter) {
        if (letter == null || letter.isEmpty()) return true;
        if (title == null || title.isEmpty()) return false;
        if (letter.equals("09") || letter.equals("0-9")) return Character.isDigit(title.charAt(0));
        return title.toLowerCase(Locale.ROOT).startsWith(letter.toLowerCase(Locale.ROOT));
    }

    /** 1-based pages of catalog.page_size; a page past the end is empty. */
    private <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * catalog.page_size;
        if (from >= all.size()) return List.of();
        return all.subList(from, Math.min(all.size(), from + catalog.page_size));
    }

    private Catalog.Album album(Req r) {
        Catalog.Album a = catalog.album(r.pathInt("id"));
        if (a == null) throw new HttpError(404, "Album not found");
        return a;
    }

    /** Accepts a plain track id or a media id whose value follows the last '|'. */
    private Catalog.Track track(Req r) {
        String id = r.path("id");
        Catalog.Track t = catalog.track(id.substring(id.lastIndexOf('|') + 1));
        if (t == null) throw new HttpError(404, "Track not found");
        return t;
    }

    /** The video with this id; a "type" query, when given, must match the video's type. */
    private Catalog.Video video(Req r) {
        Catalog.Video v = catalog.video(r.pathInt("id"));
        String type = r.q("type");
        if (v == null || (type != null && !type.isEmpty() && !type.equals(v.type))) throw new HttpError(404, "Video not found");
        return v;
    }

    private Catalog.Video videoById(String id) {
        try { return catalog.video(Integer.parseInt(id)); } catch (NumberFormatException e) { return null; }
    }

    private Store.Playlist ownPlaylist(Req r, String user) {
        Store.Playlist p = store.playlist(user, r.pathInt("id"));
        if (p == null) throw new HttpError(404, "Playlist not found");
        return p;
    }

    private String playlistTitle(Req r, String user, int exceptId) {
        String title = firstString(r.jsonBody(), "title");
        if (title == null || title.isBlank()) throw new HttpError(400, "Playlist title is required");
        title = title.trim();
        if (title.length() > 100) throw new HttpError(400, "Playlist title is too long");
        if (store.titleTaken(user, title, exceptId)) throw new HttpError(409, "You already have a playlist named " + title);
        return title;
    }

    private static boolean likeAction(Req r) {
        String action = r.q("action");
        if ("like".equals(action)) return true;
        if ("dislike".equals(action)) return false;
        throw new HttpError(400, "action must be like or dislike");
    }

    private static String firstString(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private static Integer firstInt(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && e.isJsonPrimitive()) {
                try { return Integer.valueOf(e.getAsString().trim()); } catch (NumberFormatException ignored) { }
            }
        }
        return null;
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static String stripExt(String file) { return file.substring(0, file.lastIndexOf('.')); }

    private static Reply json(JsonElement e) { return new Reply(200, JSON, GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }

    private static Reply success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return json(o);
    }

    /** Serves generated bytes, honouring a single "Range: bytes=a-b". */
    private Reply media(Req r, String contentType, String key, Function<String, byte[]> make) {
        byte[] all = mediaCache.computeIfAbsent(key, make);
        Reply rep = new Reply(200, contentType, all);
        rep.headers.put("Accept-Ranges", "bytes");
        rep.headers.put("Cache-Control", "public, max-age=3600");
        String range = r.headers.getFirst("Range");
        if (range != null) {
            Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            long start, end;
            if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) throw rangeError(all.length);
            if (m.group(1).isEmpty()) { start = Math.max(0, all.length - Long.parseLong(m.group(2))); end = all.length - 1; }
            else { start = Long.parseLong(m.group(1)); end = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1); }
            if (start >= all.length || start > end) throw rangeError(all.length);
            byte[] part = java.util.Arrays.copyOfRange(all, (int) start, (int) end + 1);
            rep = new Reply(206, contentType, part);
            rep.headers.put("Accept-Ranges", "bytes");
            rep.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        }
        return rep;
    }

    private static HttpError rangeError(int length) {
        HttpError e = new HttpError(416, "Range not satisfiable");
        e.headers.put("Content-Range", "bytes */" + length);
        return e;
    }

    /** The page of a track (by id), an album (by slug) or a video (by type and slug). */
    private Reply sharePage(String kind, String id, String type) {
        String title, image, media;
        switch (kind) {
            case "track": {
                Catalog.Track t = catalog.track(id);
                if (t == null) throw new HttpError(404, "Track not found");
                title = t.title + " – " + t.album.title; image = cover("album", t.album.id); media = baseUrl() + "/media/audio/" + t.id + ".wav";
                break;
            }
            case "album": {
                Catalog.Album a = catalog.album(id);
                if (a == null) throw new HttpError(404, "Album not found");
                title = a.title + " – " + catalog.artist(a.artist).name; image = cover("album", a.id); media = null;
                break;
            }
            case "video": {
                Catalog.Video v = catalog.video(type, id);
                if (v == null) throw new HttpError(404, "Video not found");
                title = v.title; image = cover("video", v.id); media = videoUrl(v);
                break;
            }
            default: throw new HttpError(404, "Not found");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<meta property=\"og:title\" content=\"" + esc(title) + "\"><meta property=\"og:image\" content=\"" + esc(image) + "\">"
                + "</head><body><h1>" + esc(title) + "</h1><img src=\"" + esc(image) + "\" alt=\"\">"
                + (media == null ? "" : "<p><a href=\"" + esc(media) + "\">Play</a></p>") + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private interface Handler { Reply handle(Req r); }

    private static final class Route {
        final String method; final String[] parts; final Handler handler;
        Route(String method, String pattern, Handler handler) {
            this.method = method; this.parts = pattern.substring(1).split("/"); this.handler = handler;
        }
        Map<String, String> match(List<String> segs) {
            if (segs.size() != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs.get(i));
                else if (!parts[i].equals(segs.get(i))) return null;
            }
            return vars;
        }
    }

    private void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    private static final class Reply {
        final int status; final String contentType; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
    }

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Map<String, String> headers = new LinkedHashMap<>();
        HttpError(int status, String message) { super(message, null, false, false); this.status = status; }
    }

    private static final class Req {
        final Map<String, String> pathVars; final Map<String, String> query; final Headers headers; final byte[] body;
        Req(Map<String, String> pathVars, Map<String, String> query, Headers headers, byte[] body) {
            this.pathVars = pathVars; this.query = query; this.headers = headers; this.body = body;
        }
        String path(String name) { return pathVars.get(name); }
        int pathInt(String name) {
            try { return Integer.parseInt(pathVars.get(name)); } catch (NumberFormatException e) { throw new HttpError(404, "Not found"); }
        }
        String q(String name) { return query.get(name); }
        int qInt(String name, int dflt) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return dflt;
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new HttpError(400, name + " must be a number"); }
        }
        int page() { return qInt("page", 1); }
        /** The user named by "Authorization: Bearer NAME" or "Authorization: NAME"; null if none. */
        String user() {
            String h = headers.getFirst("Authorization");
            if (h == null) return null;
            String t = h.trim();
            if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
            else if (t.equalsIgnoreCase("Bearer")) t = "";
            return t.isEmpty() || t.equals("null") || t.equals("undefined") ? null : t;
        }
        String needUser() {
            String u = user();
            if (u == null) {
                HttpError e = new HttpError(401, "Sign-in required");
                e.headers.put("WWW-Authenticate", "Bearer");
                throw e;
            }
            return u;
        }
        JsonObject jsonBody() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new HttpError(400, "Body must be a JSON object");
        }
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        requests.add(method + " " + ex.getRequestURI());
        boolean head = method.equals("HEAD");
        Reply reply;
        Map<String, String> extra = Map.of();
        try {
            List<String> segs = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            Route found = null; Map<String, String> vars = null; Set<String> allowed = new LinkedHashSet<>();
            for (Route rt : routes) {
                Map<String, String> v = rt.match(segs);
                if (v == null) continue;
                allowed.add(rt.method);
                if (rt.method.equals(head ? "GET" : method)) { found = rt; vars = v; break; }
            }
            if (found == null) {
                HttpError e = new HttpError(allowed.isEmpty() ? 404 : 405, allowed.isEmpty() ? "Not found" : "Method not allowed");
                if (!allowed.isEmpty()) e.headers.put("Allow", String.join(", ", allowed));
                throw e;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            reply = found.handler.handle(new Req(vars, query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body));
        } catch (HttpError e) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", e.getMessage());
            reply = new Reply(e.status, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            extra = e.headers;
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", "Server error: " + e);
            reply = new Reply(500, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", reply.contentType);
            reply.headers.forEach(h::set);
            extra.forEach(h::set);
            if (head) {
                h.set("Content-Length", String.valueOf(reply.body.length));
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
            }
            if (verbose) System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.status);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }
}
