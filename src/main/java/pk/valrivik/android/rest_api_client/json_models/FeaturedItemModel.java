/*
 * Converts one featured section's raw JSON entries into app models, choosing the target type from
 * the type string. getData parses each JsonObject with Gson into an AlbumModel or a VideoModel,
 * then copies selected fields into a new Album or Video. An entry that throws during conversion
 * has its stack trace printed and is skipped, so the result can be shorter than data. Any type
 * other than "albums" or "videos" yields an empty list.
 */
package pk.valrivik.android.rest_api_client.json_models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Video;

public class FeaturedItemModel {
    public String type;
    public String title;
    /**
     * Kept as raw JsonObjects, so each entry is parsed only when getData runs, against the class
     * that the type string selects.
     */
    private List<JsonObject> data;
    
    /**
     * Returns a raw List: List<Album> for "albums", List<Video> for "videos", otherwise an empty
     * ArrayList. A new Gson instance and a new list are built on every call.
     */
    public List getData() {
        Gson gson = new Gson();

        if (type.equals("albums")) {
            List<Album> albums = new ArrayList<>();
            for (JsonObject jsonElement : data) {
                // The try sits inside the loop, so a malformed entry drops only itself; for
                // example, three entries with a bad second one give a two-element list.
                try {
                    AlbumModel model = gson.fromJson(jsonElement, AlbumModel.class);
                    // Only id, title and cover URL move into the Album; other AlbumModel fields
                    // are not carried over.
                    Album album = new Album(Integer.valueOf(model.id));
                    album.setTitle(model.title);
                    album.setCoverUrl(model.cover_url);
                    albums.add(album);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return albums;
        } 
        else if (type.equals("videos")) {
            List<Video> videos = new ArrayList<>();
            for (JsonObject jsonElement : data) {
                try {
                    VideoModel videoModel = gson.fromJson(jsonElement, VideoModel.class);
                    // The int id becomes the Video's string id (42 becomes "42"), and the model's
                    // own type string is passed along with it.
                    Video video = new Video(String.valueOf(videoModel.id), videoModel.type);
                    video.setTitle(videoModel.title);
                    video.setSubtitle(videoModel.subtitle);
                    video.setCoverUrl(videoModel.cover_url);
                    videos.add(video);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return videos;
        }
        
        return new ArrayList();
    }
}
