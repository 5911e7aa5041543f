/*
 * Lists the downloaded tracks and plays them through the media session. onCreate requests storage
 * permissions, builds the list, initialises MediaDownloader and loads the downloads:
 * DownloadItem.getAll yields download records, LoadTracksTask turns them into tracks, and those
 * are sorted, shown and indexed for the fast scroller. While the activity is started it is
 * registered on DownloadEventBus, and each change event reloads the whole list. Tapping a row
 * hands the full list to the MusicProvider and plays that track. The row menu opens a
 * SongActionsSheet, whose remove action is confirmed through a ConfirmDialog before
 * DeleteDownloadCallback receives the track.
 */
package pk.valrivik.android.activities;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinozo.android.mediadownloader.DownloadEventBus;
import com.brinozo.android.mediadownloader.DownloadEvents;
import com.brinozo.android.mediadownloader.DownloadItem;
import com.brinozo.android.mediadownloader.MediaDownloader;
import com.viethoa.RecyclerViewFastScroller;
import com.viethoa.models.AlphabetItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.adapters.holders.TrackListViewHolder;
import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.SongActionsSheet;
import pk.valrivik.android.fragments.TrackListListener;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.metadata.TrackMetadataKt;
import pk.valrivik.android.rest_api_client.models.Track;

public class DownloadsActivity extends BasePlaybackActivity implements DownloadEvents.Listener, ItemActionListener, SongActionsSheet.OfflineActionListener {
    private ProgressBar progressBar;
    TrackListAdapter adapter;
    RecyclerViewFastScroller fastScroller;
    /**
     * Static, so it is shared by every instance and readable from other classes; onCreate sets it
     * back to true.
     */
    public static Boolean showFastScroll = true;
    /**
     * One list object for the activity's lifetime: showTracks refills it in place, and the adapter
     * and the MusicProvider are given this same object.
     */
    private List<Track> tracks = new ArrayList<>();
    private final MediaControllerCompat.Callback controllerCallback = new DownloadsControllerCallback(this);
    /**
     * Stays true until the first playback registers controllerCallback, so the callback is
     * registered at most once per activity instance.
     */
    Boolean callbackPending = true;

    /**
     * Expects a media controller to be attached already. The provider is looked up by the id
     * stored in the controller's extras, and it receives the whole downloaded list, so the queue
     * covers every download and not only the tapped track.
     */
    private void playMediaItem(MediaBrowserCompat.MediaItem mediaItem) {
        MusicProvider provider = MusicProvider.getExisting(MediaControllerCompat.getMediaController(this).getExtras().getString("pk.valrivik.app.MUSICPROVIDER"));
        provider.setMetadata(TrackMetadataKt.toMediaMetadataList(tracks));
        provider.setTracks(tracks);

        // A null or non-playable item skips playback, but the provider has still been updated and
        // the callback still gets registered.
        if (mediaItem != null && mediaItem.isPlayable())
            MediaControllerCompat.getMediaController(this).getTransportControls().playFromMediaId(mediaItem.getMediaId(), null);

        if (callbackPending) {
            MediaControllerCompat.getMediaController(this).registerCallback(controllerCallback);
            callbackPending = false;
        }
    }

    /**
     * Clearing and refilling keeps the same list object that others hold; the sort uses Track's
     * natural ordering, so the displayed order is the sorted order.
     */
    private void showTracks(List<Track> newTracks) {
        tracks.clear();
        tracks.addAll(newTracks);
        if (tracks.size() != 0)
            Collections.sort(tracks);
        adapter.updateItems(tracks, true);
    }

    /**
     * The activity is the click listener, so row taps and menu presses arrive in onItemEvent.
     */
    private void setupRecycler() {
        adapter = new TrackListAdapter(this, null);
        adapter.setLayoutTypeAndIndexMode(TrackListAdapter.ListLayoutType.VerticalList, TrackListViewHolder.TrackIndexMode.NUMBER);
        // True keeps each row's menu button (Remove from Downloads); offline tracks are not
        // downloadable, so no download button shows.
        adapter.setSelectable(true);
        adapter.setClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        fastScroller = findViewById(R.id.fast_scroller);
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both steps report back through callbacks; the fast scroller is built from the field after
     * showTracks has sorted it, so alphabet positions match the displayed rows.
     */
    private void loadDownloads() {
        DownloadItem.getAll(downloads -> {
            loadTracksFromDownloads(downloads, downloadTracks -> {
                showTracks(downloadTracks);
                setupFastScroller(tracks);
            });
        });
    }

    /**
     * A missing controller skips the pause, but the controls are still hidden after 500 ms.
     */
    public void closeMusicPlayer(View view) {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(this);
        if (controllerCompat != null)
            controllerCompat.getTransportControls().pause();
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideControls();
        }, 500);
    }

    void initToolbar(String title) {
        super.setupToolbar(title);
    }

    /**
     * onCreate goes on at once; nothing in this class waits for or handles the user's answer.
     */
    void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestStoragePermissions();
        super.onCreate(savedInstanceState);
        showFastScroll = true;
        setContentView(R.layout.activity_downloads);
        progressBar = findViewById(R.id.progressBar);
        setupRecycler();
        initToolbar("musicapp.example");
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The downloader is initialised before loadDownloads asks for the download records.
        MediaDownloader.getInstance().init(this);
        loadDownloads();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Download events arrive only between onStart and onStop.
        DownloadEventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DownloadEventBus.getInstance().unregister(this);
    }

    /**
     * The scroller is visible only above 15 tracks (16 shows it, 15 hides it), but the alphabet is
     * always rebuilt. Each distinct first character maps to the index of the first title that
     * starts with it, and matching is case-sensitive. For example, "Apple", "Avenue", "Blue" give
     * (0, "A") and (2, "B").
     */
    private void setupFastScroller(List<Track> tracks) {
        ArrayList<AlphabetItem> alphabetItems = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if (tracks.size() > 15)
        {
            fastScroller.setVisibility(View.VISIBLE);
        }
        else
        {
            fastScroller.setVisibility(View.GONE);
        }

        for (int i = 0; i < tracks.size(); i++) {
            String name = tracks.get(i).getTitle();
            titles.add(name);
        }

        // Letters already added, so each first letter appears once
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            String name = titles.get(i);
            // Blank or null titles get no letter, but they still count toward the row indexes
            // because i follows the titles list.
            if (name == null || name.trim().isEmpty())
                continue;

            String word = name.substring(0, 1);
            if (!letters.contains(word)) {
                letters.add(word);
                alphabetItems.add(new AlphabetItem(i, word, false));
            }
        }

        fastScroller.setUpAlphabet(alphabetItems);
    }

    /**
     * The track becomes session metadata and then a MediaItem, whose media id is what
     * playFromMediaId receives.
     */
    protected void playTrack(Track track) {
        MediaMetadataCompat metadata = TrackMetadataKt.toMediaMetadata(Repositories.getContentRepository(), track);
        MediaBrowserCompat.MediaItem item = Repositories.getMediaItemMapper().toMediaItem(metadata);
        playMediaItem(item);
    }

    /**
     * Static, so the task holds only the listener and the list, not this activity.
     */
    private static void loadTracksFromDownloads(List<DownloadItem> downloadInfo, TrackListListener trackListListener) {
        new LoadTracksTask(trackListListener).execute(downloadInfo);
    }

    @Override
    public void onItemEvent(int position, Object item, TrackListViewHolder.ButtonAction btnAction) {
        // Items that are not Track objects are ignored.
        if (item instanceof Track) {
            onTrackAction(position, (Track) item, btnAction);
        }
    }

    protected void onTrackAction(int position, Track track, TrackListViewHolder.ButtonAction btnAction) {
        AlbumFragment.isFragmentShown = false;
        // A null action goes to playTrack; non-null actions other than MENU do nothing.
        if (btnAction != null) {
            if (btnAction.equals(TrackListViewHolder.ButtonAction.MENU)) {
                SongActionsSheet bottomSheetDialogFragment = new SongActionsSheet();
                bottomSheetDialogFragment.setItem(track);
                bottomSheetDialogFragment.setPosition(position);
                // With this activity as listener, the sheet's offline actions come back here, for
                // example onRemoveOfflineTrack.
                bottomSheetDialogFragment.setListener(this);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        } else
            playTrack(track);
    }

    @Override
    public void onRemoveOfflineTrack(int position, Track track) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage("Do you really want to delete music from downloads?");
        // Nothing is removed here; the track and its position are handed to DeleteDownloadCallback.
        confirmDialog.setListener(new DeleteDownloadCallback(this, track, position));
        confirmDialog.show(getSupportFragmentManager(), "SureDialogFragment");
    }

    @Override
    protected void onMediaControllerConnected() {

    }

    @Override
    protected void onNavigationClick() {
    }

    /**
     * Any change reloads and re-sorts the full list rather than updating single rows.
     */
    @Override
    public void onDownloadsChanged() {
        loadDownloads();
    }
}
