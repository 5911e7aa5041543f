/*
 * Retrofit service interface describing HTTP endpoints for search, region checks, featured
 * content, tracks, playlists, playlist entries, albums, artists and videos. Each method returns an
 * unexecuted Call that the caller enqueues or executes. Most responses arrive as a raw JsonObject,
 * while the two POST endpoints for playlists and playlist entries return ValrivikPlaylistEntries.
 * Authenticated calls take the Authorization value as a parameter on every call, and the POST
 * calls also pass their Content-Type explicitly.
 */
package pk.valrivik.android.infosystem.valrivik;

import com.google.gson.JsonObject;

import okhttp3.MediaType;

import java.util.List;

import pk.valrivik.android.infosystem.valrivik.models.ValrivikPlaylistEntries;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ValrivikAPI {

    /**
     * The fixed ppr and sort parameters stay in the path and q is appended, so searching for rock
     * requests /search?ppr=1,10&sort=title&q=rock.
     */
    @GET("/search?ppr=1,10&sort=title")
    Call<JsonObject> getSearchQueryResult(@Query("q") String searchQuery);

    /**
     * Every path here starts with a slash, so it resolves from the host root of the base URL and
     * drops any path the base URL carries.
     */
    @GET("/v1/check_region")
    Call<JsonObject> checkRegion();

    /* Feed API
	************************************************************************************/
    @GET("/v1/featured")
    Call<JsonObject> getFeatured();

    /* Tracks API
	************************************************************************************/
    @DELETE("/v1/tracks/{id}")
    Call<JsonObject> deleteTracks(@Header("Authorization") String authorization, @Path("id") String id, @Query("action") String action, @Query("playlist_id") String playlistId);

    /**
     * Sent without an Authorization header, unlike getPlaylist.
     */
    @GET("/v1/tracks")
    Call<JsonObject> getPlaylistTracks(@Query("playlist_id") String playlistId);

    /**
     * The action is sent as a query parameter next to the JSON body, and the Content-Type header
     * is supplied on each call.
     */
    @POST("/v1/tracks")
    Call<JsonObject> postTracks(@Header("Authorization") String authorization, @Header("Content-Type") MediaType contentType, @Query("action") String action, @Body JsonObject body);

    /* Playlist API
	************************************************************************************/
    @DELETE("/v1/playlists/{id}")
    Call<JsonObject> deletePlaylist(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("/v1/playlists/{id}")
    Call<JsonObject> getPlaylist(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("/v1/playlists")
    Call<JsonObject> getPlaylists(@Header("Authorization") String authorization);

    /**
     * Unlike most calls here, this response is converted to ValrivikPlaylistEntries, so the
     * converter must support that type.
     */
    @POST("/v1/playlists")
    Call<ValrivikPlaylistEntries> postPlaylists(@Header("Authorization") String authorization, @Header("Content-Type") MediaType contentType, @Body JsonObject params);

    /* Playlist Entries API
	************************************************************************************/
    @DELETE("/v1/playlistentries/{entry-id}")
    Call<JsonObject> deletePlaylistsPlaylistEntries(@Header("Authorization") String authorization, @Path("entry-id") String entryId, @Query("playlist_id") String playlistId);

    /**
     * Returns ValrivikPlaylistEntries just as postPlaylists does, so the converter must handle
     * that type here too.
     */
    @POST("/v1/playlistentries")
    Call<ValrivikPlaylistEntries> postPlaylistsPlaylistEntries(@Header("Authorization") String authorization, @Header("Content-Type") MediaType contentType, @Body JsonObject body);

    /* Album API
	************************************************************************************/
    @GET("/v1/albums")
    Call<JsonObject> getAlbums(@Query("ids[]") List<String> ids, @Query("slug") String slug, @Query("cat") String cat, @Query("alpt") String alpt, @Query("artist_id") String artistId, @Query("page") String page);

    /**
     * The id fills the {id} segment, so id 42 requests /v1/albums/42/tracks.
     */
    @GET("/v1/albums/{id}/tracks")
    Call<JsonObject> getAlbumTracks(@Header("Authorization") String authorization, @Path("id") String id);


    /* Artist API
	************************************************************************************/
    @GET("/v2/artists")
    Call<JsonObject> getArtistsV2(@Query("ids[]") List<String> ids, @Query("alpt") String alpt, @Query("page") String page);

    /* Video API
	************************************************************************************/
    @GET("/v1/videos")
    Call<JsonObject> getVideos(@Query("ids[]") List<String> ids, @Query("slug") String slug, @Query("album") String album, @Query("cat") String cat);

    /**
     * Takes the same parameters as getAlbums but uses the v2 path. Retrofit omits a null query
     * argument and sends each ids element as its own ids[] parameter, so ids a and b yield
     * ids[]=a&ids[]=b.
     */
    @GET("/v2/albums")
    Call<JsonObject> getAlbumsV2(@Query("ids[]") List<String> ids, @Query("slug") String slug, @Query("cat") String cat, @Query("alpt") String alpt, @Query("artist_id") String artistId, @Query("page") String page);

    /**
     * Artist listing on the v1 path, which, unlike getArtistsV2, takes no page parameter.
     */
    @GET("/v1/artists")
    Call<JsonObject> getArtists(@Query("ids[]") List<String> ids, @Query("alpt") String alpt);
}
