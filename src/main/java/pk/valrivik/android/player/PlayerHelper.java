/*
 * Configures a JW Player view from stream URLs, optional ad tags and one optional caption track.
 * setup builds a playlist item per URL, an ad schedule and a caption, storing each in a field,
 * then applies them to the view in one PlayerSetup. stop destroys the view from the last setup
 * that had a non-null player. A null urls argument makes setup do nothing.
 */
package pk.valrivik.android.player;

import android.content.Context;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.VastRequestBuilder;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerHelper {
    Context context;
    List<PlaylistItem> playlist;
    /**
     * adConfig and captions keep their values across setup calls: a later call with null adTags or
     * captions still applies the earlier ones.
     */
    VastRequestBuilder adConfig;
    Caption captions;
    JWPlayerView player;

    public PlayerHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the playlist with one item per URL in list order; an empty list gives an
     * empty playlist.
     */
    private void buildPlaylist(ArrayList<String> urls) {
        playlist = new ArrayList<>();
        for (String url : urls)
        {
            PlaylistItem.Builder builder = new PlaylistItem.Builder();

            builder.file(url);

            playlist.add(builder.build());
        }
    }

    public void setup(ArrayList<String> urls, ArrayList<AdTag> adTags, String captionLabel, String captionFile, JWPlayerView player)
    {
        if (urls != null) {
            buildPlaylist(urls);

            if (adTags != null)
            buildAdConfig(adTags);

            if (captionLabel != null && captionFile != null)
                buildCaptions(captionLabel, captionFile);

            if (player != null)
                applySetup(player, playlist, adConfig, captions);
        }
    }

    /**
     * Each AdTag becomes one wrapper holding a single-tag array. For example, two tags give two
     * wrappers in list order under one VAST request.
     */
    private void buildAdConfig(ArrayList<AdTag> adTags) {
        List<AdInstanceWrapper> adWrappers = new ArrayList<AdInstanceWrapper>();

        for (AdTag item : adTags)
        {
            AdInstanceWrapper.Builder wrapperBuilder = new AdInstanceWrapper.Builder();

            wrapperBuilder.tag(new String[] {
                    item.url
            });
            wrapperBuilder.offset(item.name);

            adWrappers.add(wrapperBuilder.build());
        }

        adConfig = new VastRequestBuilder(AdServer.VAST, adWrappers);
    }

    private void buildCaptions(String label, String file)
    {
        Caption.Builder builder = new Caption.Builder();

        builder.label(label);
        builder.file(file);

        captions = builder.build();
    }

    /**
     * On the first call, adConfig or captions may still be null, and they are passed to the
     * builder as they are.
     */
    private void applySetup(JWPlayerView player, List<PlaylistItem> playlist, VastRequestBuilder adConfig, Caption captions)
    {
        this.player = player;

        PlayerSetup.Builder builder = new PlayerSetup.Builder();
        builder.playlist(playlist);
        builder.advertising(adConfig);
        builder.captions(captions);

        this.player.setup(builder.build());
    }

    /**
     * The field is never cleared, so stop does nothing before a setup with a player and calls
     * onDestroy again if it is called twice.
     */
    public void stop() {
        if (player != null) {
            player.onDestroy();
        }
    }
}
