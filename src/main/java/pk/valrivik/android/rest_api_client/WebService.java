/*
 * Declares the REST calls for the music backend as a Retrofit interface, in two groups. The api/v1
 * group uses methods prefixed V2; the older group sits under /v1, /v2 and /v3 paths. Each method
 * returns an RxJava2 Observable whose subscription performs the HTTP request. Responses are parsed
 * by Gson into json_models and models types, and @Body arguments are serialized the same way.
 * Every call that sends an Authorization header takes it as its first argument, and all calls
 * share the retrofit instance declared on the interface.
 */
package pk.valrivik.android.rest_api_client;

import io.reactivex.Observable;

import java.util.List;

import pk.valrivik.android.data.remote.request.model.ItemRef;
import pk.valrivik.android.rest_api_client.json_models.AlbumModel;
import pk.valrivik.android.rest_api_client.json_models.ArtistJsonModel;
import pk.valrivik.android.rest_api_client.json_models.ArtistModel;
import pk.valrivik.android.rest_api_client.json_models.BannerModel;
import pk.valrivik.android.rest_api_client.json_models.CategoryItemModel;
import pk.valrivik.android.rest_api_client.json_models.DefaultSearchModel;
import pk.valrivik.android.rest_api_client.json_models.FeaturedModel;
import pk.valrivik.android.rest_api_client.json_models.PlaylistModel;
import pk.valrivik.android.rest_api_client.json_models.PlaylistTracksModel;
import pk.valrivik.android.rest_api_client.json_models.PostPlaylistTrackModel;
import pk.valrivik.android.rest_api_client.json_models.PutPlaylistModel;
import pk.valrivik.android.rest_api_client.json_models.SearchJsonModel;
import pk.valrivik.android.rest_api_client.json_models.TrackModel;
import pk.valrivik.android.rest_api_client.json_models.TrackShareUrlResponse;
import pk.valrivik.android.rest_api_client.json_models.TracksModel;
import pk.valrivik.android.rest_api_client.json_models.UrlModel;
import pk.valrivik.android.rest_api_client.json_models.V2CategoryModel;
import pk.valrivik.android.rest_api_client.json_models.V2ContentModel;
import pk.valrivik.android.rest_api_client.json_models.VideoModel;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.PostPlaylistModel;
import pk.valrivik.android.rest_api_client.models.PostTrackModel;
import pk.valrivik.android.rest_api_client.models.PostVideoLikeDislikeModel;
import pk.valrivik.android.rest_api_client.models.RecentSearch;
import pk.valrivik.android.rest_api_client.models.SuccessModel;
import pk.valrivik.android.rest_api_client.models.UserModel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The retrofit field is implicitly static and final, so it is built once when the interface is
 * initialized. A valrivik.api.url value with a path must end in '/', or the builder throws; even
 * then, every path below starts with '/' and resolves from the host root.
 * RxJava2CallAdapterFactory.create() runs requests synchronously on the subscribing thread, so
 * callers pick the thread with subscribeOn. A non-2xx status reaches subscribers as an
 * HttpException error.
 */
public interface WebService {

    /* ====================== New app api =============================================*/
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("valrivik.api.url", "https://api.music-app.example"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build();


    /*This method will get all the latest content available in the applicatin*/
    @GET("/api/v1/featured")
    Observable<List<V2CategoryModel>> V2getFeatured();

    // Get banners from server
    @GET("/api/v1/banners")
    Observable<List<BannerModel>> V2getBanners();


    /*get categories from server*/
    @GET("/api/v1/categories")
    Observable<List<V2CategoryModel>> V2getCategories(@Query("type") String type);

    /*Get category data by category id .e.g songs category
     here we can pass cat_id to get data of specific song category*/
    @GET("/api/v1/{type}")
    Observable<List<V2ContentModel>> V2getCategoryMoreItems(@Path("type") String type, @Query("cat_id") int cat_id, @Query("alpbt") String alphabet, @Query("page") int page);

    /**
     * In the api/v1 group, recent searches come back as one DefaultSearchModel, unlike
     * getRecentSearches below, which yields a list of RecentSearch.
     */
    @GET("/api/v1/search/recent_searches")
    Observable<DefaultSearchModel> V2getRecentSearches(@Header("Authorization") String auth_key);

    /**
     * Posts the chosen ItemRef as a Gson JSON body; the type parameter is Void, so no response
     * model is produced.
     */
    @POST("/api/v1/search/recent_searches")
    Observable<Void> V2postRecentSearch(@Header("Authorization") String auth_key, @Body ItemRef item);

    /**
     * In the api/v1 group, the user's playlists are parsed as AlbumModel entries, the same type
     * the single-playlist calls below return.
     */
    @GET("/api/v1/playlists")
    Observable<List<AlbumModel>> V2getPlaylists(@Header("Authorization") String auth_key);

    /*Get data by using category id we can pass either categoryId or category permalink base odd the server
     * We can use this type of calls for getting data like songs, artist, albumbs, playlists etc.*/
    @GET("/api/v1/category/{id}/{type}")
    Observable<List<V2ContentModel>> V2getCategoryContents(@Path("id") String id, @Path("type") String type, @Query("page") int page);

    @GET("/api/v1/video")
    Observable<VideoModel> V2getVideoFromParams(@Query("slug") String slug, @Query("type") String type);

    /**
     * The id is a path segment, so Retrofit URL-encodes it and fails the call on null; a null type
     * simply omits the query key.
     */
    @GET("/api/v1/video/{id}")
    Observable<VideoModel> V2getVideo(@Header("Authorization") String Auth_Key, @Path("id") String id, @Query("type") String type);

    /**
     * The action query value chooses like or dislike, and the reply is parsed as a VideoModel
     * rather than a success flag.
     */
    @POST("/api/v1/video/{id}/ld")
    Observable<VideoModel> V2VideoLikeDislike(@Header("Authorization") String Auth_Key, @Path("id") String id, @Query("type") String type, @Query("action") String action);

    /**
     * A null query omits q entirely, so the request goes out as plain /api/v1/search.
     */
    @GET("/api/v1/search")
    Observable<SearchJsonModel> V2getSearchResults(@Query("q") String query);

    @GET("/api/v1/album")
    Observable<AlbumModel> V2getAlbumFromParams(@Query("slug") String slug);


    /**
     * Here the album id is an int, so it is always present in the path; the slug variant above
     * sends no Authorization header.
     */
    @GET("/api/v1/album/{id}")
    Observable<AlbumModel> V2getAlbum(@Header("Authorization") String auth_key, @Path("id") int id);

    @GET("/api/v1/artist/{id}")
    Observable<ArtistModel> V2getArtist(@Path("id") String id);

    @GET("/api/v1/track/{id}/audio_url")
    Observable<TrackModel> V2getTrackModelAudioUrl(@Path("id") int id);

    /**
     * The video type is sent as the "type" query key.
     */
    @GET("/api/v1/video/{id}/video_url")
    Observable<VideoModel> V2getVideoUrl(@Path("id") int id, @Query("type") String type);


    /*Save new registered user on server or check if new so update user by uid*/
    @POST("/api/v1/users")
    Observable<UserModel> V2loginOrRegisterUser(@Header("Authorization") String authKey);

    /**
     * Playlists share the album model: get, update, create and delete all return AlbumModel, and
     * update and create send one as the JSON body.
     */
    @GET("/api/v1/playlist/{id}")
    Observable<AlbumModel> V2getPlaylist(@Header("Authorization") String auth_key, @Path("id") int id);

    @PUT("/api/v1/playlist/{id}")
    Observable<AlbumModel> V2updatePlaylist(@Header("Authorization") String auth_key, @Path("id") int id, @Body AlbumModel album);

    @POST("/api/v1/playlists")
    Observable<AlbumModel> V2createPlaylist(@Header("Authorization") String auth_key, @Body AlbumModel album);

    @DELETE("/api/v1/playlist/{id}")
    Observable<AlbumModel> V2deletePlaylist(@Header("Authorization") String auth_key, @Path("id") int id);


    /**
     * The playlist id is a String here, while the get, update and delete calls above take an int;
     * PostPlaylistTrackModel describes the added track.
     */
    @POST("/api/v1/playlist/{id}/tracks")
    Observable<TrackModel> V2addTrackToPlaylist(@Header("Authorization") String auth_key, @Path("id") String id, @Body PostPlaylistTrackModel postPlaylistTrackModel);


    /**
     * Both ids are path segments, so a null playlist_id or track_id fails the call before any
     * request is sent.
     */
    @DELETE("/api/v1/playlist/{playlist_id}/track/{track_id}")
    Observable<SuccessModel> V2deletePlaylistTrack(@Header("Authorization") String auth_key, @Path("playlist_id") String playlist_id, @Path("track_id") String track_id);

    /**
     * Page is a primitive, so it is always sent, e.g. page=0; a null alphabet drops the alpbt key
     * so no letter filter is passed.
     */
    @GET("/api/v1/artists")
    Observable<List<ArtistModel>> V2getArtistsModel(@Query("page") int page, @Query("alpbt") String alphabet);

    /**
     * Share URL calls take no Authorization header; the track call has its own response type,
     * while the album and video calls reuse their content models.
     */
    @GET("/api/v1/track/{id}/share_url")
    Observable<TrackShareUrlResponse> V2getTrackShareUrl(@Path("id") String id);

    @GET("/api/v1/album/{id}/share_url")
    Observable<AlbumModel> V2getAlbumShareUrl(@Path("id") String id);

    @GET("/api/v1/video/{id}/video_share_url")
    Observable<VideoModel> V2getVideoShareUrl(@Path("id") String id, @Query("type") String type);


    /**
     * Fetches the profile for the user named by the Authorization header, while
     * V2loginOrRegisterUser posts the same header to /api/v1/users.
     */
    @GET("/api/v1/user")
    Observable<UserModel> V2getUser(@Header("Authorization") String authKey);

    /**
     * The action query value picks track like or dislike, mirroring V2VideoLikeDislike but without
     * a type key.
     */
    @POST("/api/v1/track/{id}/ld")
    Observable<TrackModel> V2TrackLikeDislike(@Header("Authorization") String Auth_Key, @Path("id") String id, @Query("action") String action);


		/*========================================== v1 ==================================================*/


    /*This method will get all the latest content available in the applicatin*/
    @GET("/v1/featured")
    Observable<FeaturedModel> getFeatured();

    /**
     * Default search content needs no header or arguments and shares DefaultSearchModel with
     * V2getRecentSearches.
     */
    @GET("/v1/browse/search")
    Observable<DefaultSearchModel> getDefaultSearchContent();

    /*Get category data by category id .e.g songs category
     here we can pass cat_id to get data of specific song category*/
    @GET("/v3/albums")
    Observable<CategoryItemModel> getAlbums(@Query("cat") String catId, @Query("alpt") String alphabet, @Query("page") int page);

    /**
     * The older list endpoints spell the letter filter key alpt while the api/v1 ones use alpbt,
     * so the two groups' parameters are not interchangeable.
     */
    @GET("/v3/artists")
    Observable<List<ArtistModel>> getArtists(@Query("alpt") String alphabet, @Query("page") int page);


    @GET("/v1/videos")
    Observable<CategoryItemModel> getVideos(@Query("cat") String cat_id);


    /*Get the recent searches of the user from the server*/
    @GET("/v1/recent_search")
    Observable<List<RecentSearch>> getRecentSearches(@Header("Authorization") String auth_key);



    /*Posting new search item to recent search on server against user id*/
    @POST("/v1/recent_search")
    Observable<Void> postRecentSearch(@Header("Authorization") String auth_key, @Body ItemRef item);

    /*Get search result for user chosen query*/
    @GET("/v1/search")
    Observable<SearchJsonModel> getSearchResults(@Query("q") String query);

    /**
     * Update goes to /v1 but create and list go to /v2; update sends a PutPlaylistModel body and
     * create a PostPlaylistModel.
     */
    @PUT("/v1/playlists/{id}")
    Observable<PlaylistModel> updatePlaylist(@Header("Authorization") String auth_key, @Path("id") String id, @Body PutPlaylistModel music);

    @POST("/v2/playlists")
    Observable<PlaylistModel> createPlaylist(@Header("Authorization") String auth_key, @Body PostPlaylistModel music);

    @DELETE("/v1/playlists/{id}")
    Observable<SuccessModel> deletePlaylist(@Header("Authorization") String auth_key, @Path("id") String id);

    /*Like and unlike tracks*/
    @POST("/v1/tracks/{id}/likes")
    Observable<TrackModel> postTrackLikes(@Header("Authorization") String auth_key, @Path("id") String id);

    /**
     * Unlike most calls here, the video id is an int and the header parameter is named
     * authorization; type and action go as query keys.
     */
    @POST("/v1/videos/{video_id}/likes")
    Observable<PostVideoLikeDislikeModel> likeOrDislikeVideo(@Header("Authorization") String authorization, @Path("video_id") int id, @Query("type") String type, @Query("action") String action);

    /*Get the user's playlists*/
    @GET("/v2/playlists")
    Observable<List<PlaylistModel>> getPlaylists(@Header("Authorization") String auth_key);

    @GET("/v1/playlists/{id}/tracks")
    Observable<PlaylistTracksModel> getPlaylistTracks(@Header("Authorization") String auth_key, @Path("id") String id);

    @GET("/v1/artists/{id}/albums")
    Observable<ArtistJsonModel> getArtist(@Path("id") String id);

    /**
     * Album and track lookups both carry a res query key; a null res omits it.
     */
    @GET("/v1/albums/{id}")
    Observable<AlbumModel> getAlbum(@Header("Authorization") String auth_key, @Path("id") String id, @Query("res") String res);

    @GET("/v1/albums/{id}/share_url")
    Observable<AlbumModel> getAlbumShareUrl(@Path("id") String id);

    @GET("/v2/tracks/{id}")
    Observable<TrackModel> getTrack(@Header("Authorization") String auth_key, @Path("id") String id, @Query("res") String res);

    @GET("/v1/tracks/{id}/share_url")
    Observable<TrackModel> getTrackShareUrl(@Path("id") String id);

    /**
     * Track and video stream URLs come back as UrlModel and need the Authorization header, unlike
     * the V2 audio and video URL calls.
     */
    @GET("/v1/tracks/{id}/url")
    Observable<UrlModel> getTrackUrl(@Header("Authorization") String auth_key, @Path("id") String id);

    @GET("/v1/videos/{id}/url")
    Observable<UrlModel> getVideoUrl(@Header("Authorization") String auth_key, @Path("id") String id, @Query("type") String type);

    @GET("/v1/albums/{id}/tracks")
    Observable<TracksModel> getAlbumTracks(@Header("Authorization") String auth_key, @Path("id") String id);

    /**
     * Adding a track sends a PostTrackModel body and reads only a SuccessModel back.
     */
    @POST("/v1/playlists/{id}/tracks")
    Observable<SuccessModel> postPlaylistTrack(@Header("Authorization") String auth_key, @Path("id") String id, @Body PostTrackModel track);

    @DELETE("/v1/playlists/{playlist_id}/tracks/{track_id}")
    Observable<SuccessModel> deletePlaylistTrack(@Header("Authorization") String auth_key, @Path("playlist_id") String playlist_id, @Path("track_id") String track_id);

    @GET("/v1/tracks/{id}/album")
    Observable<Album> getTrackAlbumId(@Path("id") int id);

    @GET("/v1/videos/{id}/share_url")
    Observable<VideoModel> getVideoShareUrl(@Path("id") String id, @Query("type") String type);

    @GET("/v1/videos/{id}")
    Observable<VideoModel> getVideo(@Header("Authorization") String Auth_Key, @Path("id") String id, @Query("type") String type);

    @GET("/v1/videos/video")
    Observable<VideoModel> getVideoByParams(@Query("permalink") String permalink, @Query("type") String type);

    /**
     * Records a view by sending the Authorization and X-Android-Package headers, the id in the
     * path, and type and uid as query keys; a null userId omits uid.
     */
    @POST("/v1/videos/{id}/views")
    Observable<SuccessModel> postVideoView(@Header("Authorization") String authKey, @Header("X-Android-Package") String packageName, @Path("id") String id, @Query("type") String type, @Query("uid") String userId);


}
