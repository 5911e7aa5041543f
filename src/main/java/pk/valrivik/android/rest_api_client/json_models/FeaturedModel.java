/*
 * Converts the slider album models into new Album objects each time getSliders is called, copying
 * only id, title and cover URL. Featured sections stay public as FeaturedItemModel objects, to be
 * converted by their own getData. There is no per-entry try/catch here, so any exception while
 * copying a slider propagates out of the whole call.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.models.Album;

public class FeaturedModel {
    private List<AlbumModel> sliders;
    public List<FeaturedItemModel> featured;

    public List<Album> getSliders() {
        List<Album> albums = new ArrayList<>();
        
        for (AlbumModel albumModel : sliders) {
            Album album = new Album(Integer.valueOf(albumModel.id));
            album.setTitle(albumModel.title);
            album.setCoverUrl(albumModel.cover_url);
            albums.add(album);
        }
        
        return albums;
    }
}
