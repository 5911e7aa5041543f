package pk.valrivik.android.player;

import android.content.Context;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.d.e_2;
import com.longtailvideo.jwplayer.d.i_2;
import com.longtailvideo.jwplayer.m.b.f_2;
import com.longtailvideo.jwplayer.m.b.h_2;
import com.longtailvideo.jwplayer.m.g.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields outlive a setup call, so a later call that skips ads or captions reuses the values left
 * from an earlier one.
 */
public class PlayerHelper {
    Context context;
    List<d_2> playlist;
    h_2 adConfig;
    i_2 captions;
    JWPlayerView player;

    public PlayerHelper(Context context) {
        this.context = context;
    }

    /**
     * Replaces the playlist with one entry per URL, in list order; an empty list gives an empty
     * playlist.
     */
    private void buildPlaylist(ArrayList<String> urls) {
        playlist = new ArrayList<>();
        for (String url : urls)
        {
            d_2.a_2 state = new d_2.a_2();

            state.a(url);

            d_2 item = state.a();

            playlist.add(item);
        }
    }

    public void setup(ArrayList<String> urls, ArrayList<AdTag> adTags, String captionLabel, String captionFile, JWPlayerView player)
    {
        // With null urls nothing is built or applied, and the fields keep their earlier values.
        if (urls != null) {
            buildPlaylist(urls);

            if (adTags != null)
            buildAdConfig(adTags);

            if (captionLabel != null && captionFile != null)
                buildCaptions(captionLabel, captionFile);

            // Without a player the parts are still built and kept, but stop() stays a no-op.
            if (player != null)
                applySetup(player, playlist, adConfig, captions);
        }
    }

    private void buildAdConfig(ArrayList<AdTag> adTags) {
        List<com.longtailvideo.jwplayer.m.b.a_2> adWrappers = new ArrayList<com.longtailvideo.jwplayer.m.b.a_2>();

        for (AdTag item : adTags)
        {
            com.longtailvideo.jwplayer.m.b.a_2.a_3 wrapperState = new com.longtailvideo.jwplayer.m.b.a_2.a_3();

            wrapperState.a(new String[] {
                    item.url
            });
            wrapperState.a(item.name);

            com.longtailvideo.jwplayer.m.b.a_2 adWrapper = wrapperState.a();

            adWrappers.add(adWrapper);
        }

        // Every tag goes under the VAST type with its single URL; an empty tag list still yields a
        // config.
        adConfig = new h_2(f_2.VAST, adWrappers);
    }

    private void buildCaptions(String label, String file)
    {
        i_2.a_2 state = new i_2.a_2();

        state.a(label);
        state.b(file);

        captions = state.a();
    }

    private void applySetup(JWPlayerView player, List<d_2> playlist, h_2 adConfig, i_2 captions)
    {
        // Stored before configuring so stop() later reaches this same view.
        this.player = player;

        e_2.a_2 state = new e_2.a_2();
        state.a(playlist);
        state.a(adConfig);
        state.a(captions);

        e_2 config = state.a();
        this.player.setup(config);
    }

    public void stop() {
        JWPlayerView current = player;
        if (current != null) {
            current.a();
        }
    }
}
