package apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The read-only catalog, loaded from apiserver/catalog.json on the class path and cross-checked. */
final class Catalog {
    static final String RESOURCE = "apiserver/catalog.json";

    static final class Artist { int id; String name; String color; transient List<Album> albums = new ArrayList<>(); }
    static final class Album { int id; String title; int artist; String color; List<Track> tracks = new ArrayList<>(); }
    static final class Track { String id; String title; int duration = 2; transient Album album; }
    static final class Video { int id; String type; String title; String subtitle; String color; int duration = 3; List<Integer> related = new ArrayList<>(); }
    static final class Category { int id; String title; String subtitle; String type; boolean alphabets; boolean featured; boolean discover; List<Integer> items = new ArrayList<>(); }
    static final class Banner { String id; String type; String ref_id; String color; }

    int page_size = 10;
    int featured_size = 10;
    Map<String, String> app_constants = new LinkedHashMap<>();
    List<Artist> artists = new ArrayList<>();
    List<Album> albums = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();

    private transient Map<Integer, Artist> artistById;
    private transient Map<Integer, Album> albumById;
    private transient Map<String, Track> trackById;
    private transient Map<Integer, Video> videoById;
    private transient Map<Integer, Category> categoryById;

    static Catalog load() {
        InputStream in = Catalog.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) throw new IllegalStateException(RESOURCE + " is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Catalog c = new Gson().fromJson(reader, Catalog.class);
            c.index();
            return c;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private void index() {
        if (page_size < 1 || featured_size < 1) fail("page_size and featured_size must be positive");
        artistById = new LinkedHashMap<>();
        for (Artist a : artists) put(artistById, a.id, a, "artist");
        albumById = new LinkedHashMap<>();
        trackById = new LinkedHashMap<>();
        for (Album al : albums) {
            put(albumById, al.id, al, "album");
            Artist ar = artistById.get(al.artist);
            if (ar == null) fail("album " + al.id + " names unknown artist " + al.artist);
            ar.albums.add(al);
            for (Track t : al.tracks) {
                if (t.id == null || !t.id.matches("\\d{1,9}")) fail("track id must be numeric: " + t.id);
                t.album = al;
                put(trackById, t.id, t, "track");
            }
        }
        videoById = new LinkedHashMap<>();
        for (Video v : videos) {
            put(videoById, v.id, v, "video");
            if (v.type == null) fail("video " + v.id + " has no type");
            if ("track".equals(v.type) && !trackById.containsKey(String.valueOf(v.id)))
                fail("track video " + v.id + " has no track with the same id");
        }
        for (Video v : videos)
            for (Integer r : v.related) if (!videoById.containsKey(r)) fail("video " + v.id + " relates unknown video " + r);
        categoryById = new LinkedHashMap<>();
        for (Category c : categories) {
            put(categoryById, c.id, c, "category");
            for (Integer i : c.items) {
                boolean ok = "albums".equals(c.type) ? albumById.containsKey(i)
                        : "videos".equals(c.type) ? videoById.containsKey(i) : false;
                if (!ok) fail("category " + c.id + " (" + c.type + ") lists unknown item " + i);
            }
        }
        for (Banner b : banners) {
            boolean ok = "album".equals(b.type) ? albumById.containsKey(parse(b.ref_id))
                    : "video".equals(b.type) ? videoById.containsKey(parse(b.ref_id)) : false;
            if (!ok) fail("banner " + b.id + " refers to unknown " + b.type + " " + b.ref_id);
        }
    }

    private static Integer parse(String s) {
        try { return Integer.valueOf(s); } catch (RuntimeException e) { return null; }
    }

    private static <K, V> void put(Map<K, V> map, K key, V value, String what) {
        if (map.put(key, value) != null) fail("duplicate " + what + " id " + key);
    }

    private static void fail(String msg) { throw new IllegalStateException("catalog: " + msg); }

    Artist artist(int id) { return artistById.get(id); }
    Album album(int id) { return albumById.get(id); }
    Track track(String id) { return trackById.get(id); }
    Video video(int id) { return videoById.get(id); }
    Category category(int id) { return categoryById.get(id); }
    Banner banner(String id) {
        for (Banner b : banners) if (b.id.equals(id)) return b;
        return null;
    }
    List<Track> tracks() { return Collections.unmodifiableList(new ArrayList<>(trackById.values())); }

    /** A title in lower case, each run of other characters than letters and digits one '-'. */
    static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** The album whose title has this slug, or null. */
    Album album(String slug) {
        for (Album a : albums) if (slug(a.title).equals(slug)) return a;
        return null;
    }

    /** The video of this type whose title has this slug, or null. */
    Video video(String type, String slug) {
        for (Video v : videos) if (v.type.equals(type) && slug(v.title).equals(slug)) return v;
        return null;
    }

    /** The video of type "track" that belongs to this track, or null. */
    Video trackVideo(Track t) {
        Video v = videoById.get(Integer.valueOf(t.id));
        return v != null && "track".equals(v.type) ? v : null;
    }
}
