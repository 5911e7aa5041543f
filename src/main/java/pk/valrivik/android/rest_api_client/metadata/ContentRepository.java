/*
 * Exposes the app's backend calls as RxJava Observables over a Retrofit WebService, plus one call
 * on a separate AppConstantsWebService. Most methods make one request, prefixing the Firebase id
 * token with "Bearer ", and convert JSON models into app models (Album, Track, Video, Artist,
 * V2Category) inside map, so nothing runs until a caller subscribes and picks schedulers. Two
 * flows go further: recordView gets a token through AuthTokenCallback, which calls back into
 * postVideoView, and saveRecentSearch stores the item in Realm on a RecentSearchTask, then posts
 * it via RecentSearchCallback.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.data.remote.request.model.ItemRef;
import pk.valrivik.android.rest_api_client.AppConstantsWebService;
import pk.valrivik.android.rest_api_client.WebService;
import pk.valrivik.android.rest_api_client.json_models.AlbumModel;
import pk.valrivik.android.rest_api_client.json_models.AppConstantModel;
import pk.valrivik.android.rest_api_client.json_models.ArtistModel;
import pk.valrivik.android.rest_api_client.json_models.BannerModel;
import pk.valrivik.android.rest_api_client.json_models.DefaultSearchModel;
import pk.valrivik.android.rest_api_client.json_models.PostPlaylistTrackModel;
import pk.valrivik.android.rest_api_client.json_models.TrackModel;
import pk.valrivik.android.rest_api_client.json_models.TrackShareUrlResponse;
import pk.valrivik.android.rest_api_client.json_models.V2CategoryModel;
import pk.valrivik.android.rest_api_client.json_models.V2ContentModel;
import pk.valrivik.android.rest_api_client.json_models.VideoModel;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Banner;
import pk.valrivik.android.rest_api_client.models.RecentSearch;
import pk.valrivik.android.rest_api_client.models.Search;
import pk.valrivik.android.rest_api_client.models.SuccessModel;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.rest_api_client.models.UserModel;
import pk.valrivik.android.rest_api_client.models.V2Category;
import pk.valrivik.android.rest_api_client.models.Video;

/**
 * Implements ApiService, so Repositories.getApi hands out this same singleton under the interface
 * type.
 */
public class ContentRepository implements ApiService{
    private static ContentRepository instance;

    private WebService webService;
    private AppConstantsWebService appConstantsService;


    /**
     * The first call builds the instance and creates both Retrofit services; each later call
     * returns that same object, so all callers share one set of services.
     */
    public static ContentRepository getInstance(){
        if(instance==null){
            instance = new ContentRepository();
            instance.webService = WebService.retrofit.create(WebService.class);
            instance.appConstantsService = AppConstantsWebService.retrofit.create(AppConstantsWebService.class);
        }
        return instance;
    }
    /**
     * Builds the Authorization value, e.g. "abc" becomes "Bearer abc"; a null token becomes
     * "Bearer null" because string concatenation prints null as text.
     */
    private String bearerToken(String idToken){
        return "Bearer "+idToken;
    }

    /**
     * Runs the response through toCategories, so only album and video categories survive the
     * mapping.
     */
    public Observable<List<V2Category>> getFeaturedCategories(){
        return webService.V2getFeatured().map(models-> toCategories(models));
    }

    public Observable<List<Album>> getPlaylists(String idToken){
        // Any exception thrown inside this map, such as in the id conversion, is delivered to the
        // subscriber's onError instead of being thrown here.
        return webService.V2getPlaylists(bearerToken(idToken)).map(albumModels->{
            List<Album> albums = new ArrayList<>();
            for(AlbumModel albumModel: albumModels){
                Album album = new Album();
                album.setId(Integer.valueOf(albumModel.id));
                album.setTitle(albumModel.title);
                // Tagging each entry as a user playlist makes getAlbumOrPlaylist use the playlist
                // endpoint when one is opened; only id and title are copied, so cover URL and
                // tracks stay unset.
                album.setAlbumType(Album.ALBUM_TYPE_USER_PLAYLIST);
                albums.add(album);
            }
            return albums;
        });
    }

    public Observable<DefaultSearchModel> getRecentSearches(String idToken){
        return webService.V2getRecentSearches(bearerToken(idToken));
    }

    /**
     * Builds one Search from the albums, tracks and artists lists of the response; each list is
     * walked with for-each, so a null list raises a NullPointerException that ends the stream with
     * onError.
     */
    public Observable<Search> searchAll(String term){
        return webService.V2getSearchResults(term).map(searchJsonModel->{
            Search search = new Search();

            List<Album> albums = new ArrayList<>();
            for(AlbumModel a: searchJsonModel.albums){
                Album album = new Album(Integer.valueOf(a.id));
                album.setTitle(a.title);
                album.setCoverUrl(a.cover_url);
                albums.add(album);
            }
            search.setAlbums(albums);

            // Tracks
            List<Track> tracks = new ArrayList<>();
            // Each track gets its own Album built from t.album, which supplies the cover URL; a
            // track whose album is null fails the whole mapping.
            for(TrackModel t: searchJsonModel.tracks){
                Track track = new Track();
                track.setId(t.id);
                track.setTitle(t.title);
                Album trackAlbum = new Album(Integer.valueOf(t.album.id));
                trackAlbum.setTitle(t.album.title);
                trackAlbum.setCoverUrl(t.album.cover_url);
                track.setAlbum(trackAlbum);
                tracks.add(track);
            }
            search.setTracks(tracks);

            List<Artist> artists = new ArrayList<>();
            for(ArtistModel artistModel: searchJsonModel.artists){
                Artist artist = new Artist(artistModel.id,artistModel.name);
                artist.setCoverUrl(artistModel.cover_url);
                artists.add(artist);
            }
            search.setArtists(artists);
            return search;
        });
    }

    public Observable<TrackShareUrlResponse>getTrackShareUrl(String trackId){
        return webService.V2getTrackShareUrl(trackId);
    }

    public Observable<UserModel> getUser(String idToken){
        return webService.V2getUser(bearerToken(idToken));
    }
    public Observable<UserModel> loginOrRegisterUser(String idToken){
        return webService.V2loginOrRegisterUser(bearerToken(idToken));
    }

    public Observable<TrackModel> getLegacyTrackShareUrl(String trackId){
        return webService.getTrackShareUrl(trackId);
    }

    /**
     * With more false the request goes to getCategoryContents and extras is dropped; with more
     * true the more-items endpoint is called with extras. Either way the raw List holds Album
     * objects for the albums type, Video objects for videos, and nothing for other types, so an
     * unknown type yields an empty list.
     */
    public Observable<List> getCategoryItems(String type,int categoryId,String extras,int page, boolean more){
        if(!more){
            return getCategoryContents(type, String.valueOf(categoryId),page);
        }
        return webService.V2getCategoryMoreItems(type,categoryId,extras,page)
                .map(v2ContentModels -> {
                    List items = new ArrayList();
                    for(V2ContentModel vcontentModel: v2ContentModels){
                        // The category type is compared, not the item's type, so one call returns
                        // a list of a single kind; the comparison is case-sensitive against the
                        // enum's lower-case form.
                        if(type.equals(V2CategoryModel.Type.ALBUMS.asLowerCase())){
                            Album album = new Album();
                            album.setId(vcontentModel.getId());
                            album.setTitle(vcontentModel.getTitle());
                            album.setCoverUrl(vcontentModel.getCoverUrl());
                            items.add(album);
                        }
                        else if(type.equals(V2CategoryModel.Type.VIDEOS.asLowerCase())){
                            // The video id is turned into a string and the item's own type is
                            // passed, matching how getVideo and getVideoUrl address a video by id
                            // and type together.
                            Video video = new Video(String.valueOf(vcontentModel.getId()),vcontentModel.getType());
                            video.setCoverUrl(vcontentModel.getCoverUrl());
                            video.setTitle(vcontentModel.getTitle());
                            items.add(video);
                        }
                    }
                    return items;
                })
                ;
    }

    public Observable<List<Banner>> getBanners(){
        return webService.V2getBanners().map(bannerModels -> {
            List<Banner> banners = new ArrayList<>();
            for(BannerModel model: bannerModels){
                Banner banner = new Banner();
                banner.setId(model.id);
                banner.setCover_url(model.cover_url);
                banner.setRef_id(model.ref_id);
                banner.setType(model.type);
                banners.add(banner);
            }
            return banners;
        });
    }

    public Observable<TrackModel> getTrackAudioUrl(int trackId){
        return webService.V2getTrackModelAudioUrl(trackId);
    }

    /**
     * Keeps only categories of type albums or videos, converting their contents to Album or Video
     * objects; other types are left out entirely. A null or empty content list leaves contents
     * unset rather than setting an empty list.
     */
    private List<V2Category> toCategories(List<V2CategoryModel> v2Categories) {
        List<V2Category> categories = new ArrayList<>();
        // The whole loop sits in one try, so an exception on, say, the third category returns just
        // the first two already converted instead of failing the stream.
        try {
            Log.d("ContentAPI", "getCategoryItems");
            for (V2CategoryModel categoryModel : v2Categories) {
                V2Category v2Category = new V2Category();
                v2Category.setTitle(categoryModel.getTitle());
                v2Category.setSubtitle(categoryModel.getSubtitle());
                v2Category.setId(categoryModel.getId());
                v2Category.setType(categoryModel.getType());
                v2Category.setShowAlphabets(categoryModel.showAlphabets());

                // getType() is called on the model first, so a category with a null type throws
                // and triggers the partial return described above.
                if (categoryModel.getType().equals(V2CategoryModel.Type.ALBUMS.asLowerCase())) {
                    if (categoryModel.getContents() != null && categoryModel.getContents().size() > 0) {
                        List contents = new ArrayList();
                        for (V2ContentModel vcontentModel : categoryModel.getContents()) {
                            Album album = new Album();
                            album.setId(vcontentModel.getId());
                            album.setTitle(vcontentModel.getTitle());
                            album.setCoverUrl(vcontentModel.getCoverUrl());
                            contents.add(album);
                        }
                        v2Category.setContents(contents);
                    }
                    categories.add(v2Category);
                } else if (categoryModel.getType().equals(V2CategoryModel.Type.VIDEOS.asLowerCase())) {
                    if (categoryModel.getContents() != null && categoryModel.getContents().size() > 0) {
                        List contents = new ArrayList();
                        for (V2ContentModel vcontentModel : categoryModel.getContents()) {
                            Video video = new Video(String.valueOf(vcontentModel.getId()), vcontentModel.getType());
                            video.setTitle(vcontentModel.getTitle());
                            video.setCoverUrl(vcontentModel.getCoverUrl());
                            contents.add(video);
                        }
                        v2Category.setContents(contents);
                    }
                    categories.add(v2Category);
                }
            }
        } catch (Exception e) {
            Log.d("ContentAPI", "getCategoryItems Failed");
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * The endpoint takes categoryId before type, the reverse of this method's parameters; items
     * follow the same album/video rules as getCategoryItems.
     */
    public Observable<List> getCategoryContents(String type,String categoryId,int page){
        return webService.V2getCategoryContents(categoryId, type,page)
                .map(v2ContentModels -> {
                    List items = new ArrayList();
                    for(V2ContentModel vcontentModel: v2ContentModels){
                        if(type.equals(V2CategoryModel.Type.ALBUMS.asLowerCase())){
                            Album album = new Album();
                            album.setId(vcontentModel.getId());
                            album.setTitle(vcontentModel.getTitle());
                            album.setCoverUrl(vcontentModel.getCoverUrl());
                            items.add(album);
                        }
                        else if(type.equals(V2CategoryModel.Type.VIDEOS.asLowerCase())){
                            Video video = new Video(String.valueOf(vcontentModel.getId()),vcontentModel.getType());
                            video.setCoverUrl(vcontentModel.getCoverUrl());
                            video.setTitle(vcontentModel.getTitle());
                            items.add(video);
                        }
                    }
                    return items;
                });
    }

    /**
     * The returned Artist holds only the converted albums; no id, name or cover is set from the
     * response.
     */
    public Observable<Artist> getArtist(String id){
        return webService.V2getArtist(id).map(searchJsonModel -> {
            Artist artist = new Artist();

            List<Album> albums = new ArrayList<>();
            for(AlbumModel a: searchJsonModel.albums){
                Album album = new Album(Integer.valueOf(a.id));
                album.setTitle(a.title);
                album.setCoverUrl(a.cover_url);
                albums.add(album);
            }
            artist.setAlbums(albums);
            return artist;
        });
    }

    public Observable<VideoModel> getVideo(String idToken, String id,String type){
        return webService.V2getVideo(bearerToken(idToken), id, type);
    }

    public Observable<VideoModel> getVideoShareUrl(String id,String type){
        return webService.V2getVideoShareUrl(id, type);
    }

    /**
     * A null or non-playlist albumType falls back to the album endpoint; both branches send the
     * bearer token and finish in toAlbum with the matching type constant.
     */
    public Observable<Album> getAlbumOrPlaylist(int id,String albumType,String idToken){
        if(albumType!=null && albumType.equals(Album.ALBUM_TYPE_USER_PLAYLIST)){
            return webService.V2getPlaylist(bearerToken(idToken), id).map(album -> toAlbum(album,Album.ALBUM_TYPE_USER_PLAYLIST));
        }
        return webService.V2getAlbum(bearerToken(idToken),id).map(album -> toAlbum(album,Album.ALBUM_TYPE_ALBUM));
    }

    public Observable<AppConstantModel> getAppConstants(){
        return appConstantsService.getAppConstants();
    }

    /**
     * Returns a header-only Album: id, title and cover, with no tracks or album type set.
     */
    public Observable<Album> getAlbumFromParams(String params){
        return webService.V2getAlbumFromParams(params).map(albumModel -> {
            Album album = new Album();
            album.setId(Integer.valueOf(albumModel.id));
            album.setTitle(albumModel.title);
            album.setCoverUrl(albumModel.cover_url);
            return album;
        });
    }

    /**
     * Needs a non-null albumType, a non-null tracks list and a non-null album on every track.
     * Every track records the parent's id as its album-or-playlist id, while its own Album comes
     * from t.album, so a playlist track keeps the album it belongs to.
     */
    private Album toAlbum(AlbumModel albumModel, String albumType){
        Album album = new Album();
        album.setId(Integer.valueOf(albumModel.id));
        album.setTitle(albumModel.title);
        album.setCoverUrl(albumModel.cover_url);
        album.setAlbumType(albumType);

        List<Track> tracks = new ArrayList<>();
        for(TrackModel t: albumModel.tracks){
            Track track = new Track();
            track.setId(t.id);
            track.setTitle(t.title);
            track.setLikes(t.likes);
            track.setDislikes(t.dislikes);
            track.setLiked(t.liked);
            track.setDisliked(t.disliked);
            track.setHasVideo(t.is_vid);
            track.setVideoId(t.video_id);
            track.setAlbumOrPlaylistId(albumModel.id);
            // Only playlist tracks get the playlist track type; album tracks keep whatever Track
            // starts with.
            if(albumType.equals(Album.ALBUM_TYPE_USER_PLAYLIST))
                track.setTrackType(Track.TRACK_TYPE_USER_PLAYLIST);
            Album trackAlbum = new Album();
            trackAlbum.setId(Integer.valueOf(t.album.id));
            trackAlbum.setTitle(t.album.title);
            trackAlbum.setCoverUrl(t.album.cover_url);
            track.setAlbum(trackAlbum);
            tracks.add(track);
        }
        album.setTracks(tracks);
        return album;
    }

    public Observable<AlbumModel> getAlbumShareUrl(String albumId){
        return webService.V2getAlbumShareUrl(albumId);
    }

    public Observable<AlbumModel> updatePlaylist(String idToken,Album album){
        return webService.V2updatePlaylist(bearerToken(idToken),album.getId(),album.getRenameAlbumModel());
    }

    public Observable<SuccessModel> deletePlaylistTrack(String idToken, String playlistId, String trackId){
        return webService.V2deletePlaylistTrack(bearerToken(idToken), playlistId, trackId);
    }

    public Observable<VideoModel> getVideoUrl(int videoId,String videoType){
        return webService.V2getVideoUrl(videoId, videoType);
    }

    /**
     * The Video takes the requested type, not one from the response, and the response id converted
     * to a string.
     */
    public Observable<Video> getVideoFromParams(String params, String type){
        return webService.V2getVideoFromParams(params, type).map(videoModel -> {
            Video video = new Video(String.valueOf(videoModel.id),type);
            video.setTitle(videoModel.title);
            video.setCoverUrl(videoModel.cover_url);
            return video;
        });
    }

    public Observable<List<V2Category>> getCategories(String code){
        Log.d("","");
        return webService.V2getCategories(code).map(models-> toCategories(models));
    }

    /**
     * The body is built by Album.getCreateAlbumModel(name); the created playlist comes back as a
     * user playlist with id and title only.
     */
    public Observable<Album> createPlaylist(String idToken,String name){
        return webService.V2createPlaylist(bearerToken(idToken),Album.getCreateAlbumModel(name))
                .map(album -> {
                    Album createAlbum = new Album();
                    createAlbum.setId(Integer.valueOf(album.id));
                    createAlbum.setTitle(album.title);
                    createAlbum.setAlbumType(Album.ALBUM_TYPE_USER_PLAYLIST);
                    return  createAlbum;
                });
    }

    public Observable<AlbumModel> deletePlaylist(String idToken, Album album){
        return webService.V2deletePlaylist(bearerToken(idToken),album.getId());
    }

    public Observable<TrackModel> addTrackToPlaylist(String token, String playlistId,PostPlaylistTrackModel postPlaylistTrackModel){
        return  webService.V2addTrackToPlaylist(bearerToken(token),playlistId,postPlaylistTrackModel);
    }

    public Observable<List<Artist>> getArtists(int categoryId, String type){
        return webService.V2getArtistsModel(categoryId,type).map(artistModels -> {
            List<Artist> artists = new ArrayList<>();
            for(ArtistModel artistModel: artistModels){
                Artist artist = new Artist(artistModel.id,artistModel.name);
                artist.setCoverUrl(artistModel.cover_url);
                artists.add(artist);
            }
            return artists;
        });
    }

    public Observable<VideoModel> likeDislikeVideo(String token, String videoId, String videoType, String action){
        return webService.V2VideoLikeDislike(bearerToken(token),videoId,videoType,action);
    }

    /**
     * Sends the item reference with the bearer token; RecentSearchCallback subscribes to it once a
     * token is available.
     */
    public Observable<Void> postRecentSearch(String token, ItemRef itemRef){

        return webService.V2postRecentSearch(bearerToken(token),itemRef);
    }

    public Observable<TrackModel> likeDislikeTrack(String idToken, String trackId, String action){
        return webService.V2TrackLikeDislike(bearerToken(idToken),trackId,action);
    }

    /**
     * When FirebaseAuth.getInstance().getCurrentUser() returns non-null, the post waits for AuthTokenCallback;
     * otherwise it is posted at once with a null token.
     */
    public void recordView(Context context,String itemId,String itemType){
        // getIdToken(false) returns the cached token unless it has expired; the post itself
        // happens in AuthTokenCallback when that task completes.
        FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
        if(fUser!=null){
            fUser.getIdToken(false).addOnCompleteListener(new AuthTokenCallback(this,context,itemId,itemType));
        }else {
            // Signed-out users still report the view, just without a token.
            postVideoView(context,null,itemId,itemType);
        }
    }

    // Reports the view to the backend, with the user's id token when signed in
    void postVideoView(Context context,String idToken,String itemId,String itemType){
        // The Firebase instance id and the app's package name travel with every view report,
        // whether or not a user token is present.
        String instanceToken = FirebaseInstanceId.getInstance().getId();
        String packageName = context.getPackageName();
        // subscribeOn(io) runs the request off the main thread and observeOn(main) delivers to
        // SuccessConsumer or ErrorConsumer there; the returned Disposable is not kept, so the
        // report cannot be cancelled once started.
        webService.postVideoView(idToken, packageName, itemId, itemType, instanceToken).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SuccessConsumer(this),new ErrorConsumer(this));
    }

    /**
     * Pulls id, title, cover and a type string out of an Album, Track or Artist; any other object
     * still goes on with id 0, null fields and a null type. A Track uses its album's cover, so a
     * Track without an album throws a NullPointerException on the caller's thread.
     */
    public void saveRecentSearch(Object object) {
        int id = 0;
        String title = null, coverUrl = null, type = null;
        Album trackAlbum = null;
        if (object instanceof Album) {
            Album album = (Album) object;
            id = album.getId();
            title = album.getTitle();
            coverUrl = album.getCoverUrl();
            type = "album";
        } else if (object instanceof Track) {
            Track track = (Track) object;
            id = Integer.valueOf(track.getId());
            title = track.getTitle();
            coverUrl = track.getAlbum().getCoverUrl();
            trackAlbum = track.getAlbum();
            type = "track";
        } else if (object instanceof Artist) {
            Artist artist = (Artist) object;
            id = artist.getId();
            title = artist.getName();
            coverUrl = artist.getCoverUrl();
            type = "artist";
        }
        submitRecentSearch(id, title, coverUrl, type, trackAlbum);
    }

    private void submitRecentSearch(int id, String title, String coverUrl, String type, Album trackAlbum) {
        // The album is attached only for tracks; the other kinds pass null.
        RecentSearch search = new RecentSearch(id, title, coverUrl, type);
        if (trackAlbum != null) {
            search.setAlbum(trackAlbum);
        }
        // A new task is made per call because an AsyncTask instance can be executed only once.
        new RecentSearchTask().execute(search);
    }

     /**
      * Does the save off the main thread: writes to Realm, then, for a signed-in user, asks for a
      * token whose callback posts the search. Any exception is swallowed and the result is always
      * null.
      */
     static class RecentSearchTask extends AsyncTask<RecentSearch, Void, String> {
        private RecentSearchTask() {

        }

        @Override
        protected String doInBackground(RecentSearch... searches) {
            try {
                RecentSearch recentSearch = searches[0];
                // Kept in the local store, where the search screen reads its suggestions.
                Realm realm = Realm.getDefaultInstance();
                // The finally block closes the Realm instance opened on this worker thread even
                // when the write throws.
                try {
                    realm.beginTransaction();
                    // insertOrUpdate replaces an existing object with the same primary key, so if
                    // RecentSearch defines one, repeat searches for an item update its row instead
                    // of adding another.
                    realm.insertOrUpdate(recentSearch);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
                // Only id and type go to the backend; title, cover and album stay in the local
                // store.
                ItemRef ref = new ItemRef(recentSearch.getId(), recentSearch.getType());

                // Signed-out users get the local save only; nothing is posted.
                FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
                if(fUser!=null) {
                    // The post runs later, when the token task completes, after doInBackground has
                    // already returned.
                    fUser.getIdToken(false).addOnCompleteListener(new RecentSearchCallback(this, ref));
                }
            } catch (Exception e) {
            }
            return null;
        }
        @Override protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
        }
    }

}
