/*
 * Hosts the content fragments, the drawer and the sliding player panel, and routes between them.
 * Bottom-bar taps reset the back stack to a new root tab, while opened screens and links are
 * pushed onto it, and a back stack listener retitles the toolbar. Incoming intents can expand the
 * panel, start the full-screen player, or resolve an album or video link through the content
 * repository off the main thread. The panel's visibility follows the playback state through
 * onControlsUpdated, and its slide and state changes are broadcast on the EventBus.
 */
package pk.valrivik.android.activities;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.Gravity;
import android.view.View;


import androidx.drawerlayout.widget.DrawerLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.fragments.BaseFragment;
import pk.valrivik.android.fragments.BaseMediaFragment;
import pk.valrivik.android.fragments.MusicFragment;
import pk.valrivik.android.fragments.PlaybackFragment;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.a.ArtistsFragment;
import pk.valrivik.android.fragments.a.BaseListFragment;
import pk.valrivik.android.fragments.home.DiscoverFragment;
import pk.valrivik.android.fragments.home.MyMusicFragment;
import pk.valrivik.android.fragments.home.ads.HomeFragment;
import pk.valrivik.android.fragments.home.ads.SearchFragment;
import pk.valrivik.android.i.FloatValue;
import pk.valrivik.android.i.TransitionHolder;
import pk.valrivik.android.rest_api_client.json_models.V2CategoryModel;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.utils.LoginHelper;

/**
 * The main screen: the tabs (Home, Discover, Artists, My Music and Search) in the content
 * container, the navigation drawer, and the player in a sliding panel.
 */
public class MainActivity extends BasePlaybackActivity implements BaseFragment.MediaPlayerHost,
        BaseFragment.BottomSheetListener, BaseMediaFragment.MediaPlayerHost, MusicFragment.FragmentNavigator,
        SlidingUpPanelLayout.PanelSlideListener {
    /**
     * When an intent carries this action, handleIntent expands the player panel.
     */
    static final String ACTION_SHOW_PLAYER = "show_playbackfragment_on_startup";
    /**
     * A true value for this extra makes handleIntent open FullScreenPlayerActivity.
     */
    static final String EXTRA_START_FULLSCREEN = "com.example.android.uamp.EXTRA_START_FULLSCREEN";
    /**
     * This key is used both to read the description from the incoming intent and to forward it to
     * the full-screen player.
     */
    static final String EXTRA_CURRENT_MEDIA_DESCRIPTION = "com.example.android.uamp.CURRENT_MEDIA_DESCRIPTION";

    private SlidingUpPanelLayout slidingLayout;
    /** The title of the tab at the root of the content container. */
    private String tabTitle;

    /**
     * getScreenState picks the first of these that applies, in declaration order.
     */
    public enum ScreenState {
        DrawerVisible,
        MusicPlayerSliderVisible,
        HasFragmentsPushed,
        OnRootFragment
    }

    /**
     * The kind of content a link names. None means the link is ignored.
     */
    public enum ContentType {
        Album,
        Video,
        None
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabTitle = getString(R.string.app_name);
        setupToolbar(tabTitle);
        // Every push or pop in the content container re-runs showContentTitle.
        getFragmentManager().addOnBackStackChangedListener(this::showContentTitle);

        slidingLayout = findViewById(R.id.sliding_layout);
        slidingLayout.addPanelSlideListener(this);
        // The panel starts hidden; onControlsUpdated reveals it collapsed once playback becomes
        // active.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // The tab buttons go through showTab, which clears the back stack, but search is pushed
        // with openFragment so that Back returns to the previous screen.
        findViewById(R.id.bottom_navigation_home).setOnClickListener(v -> showTab(new HomeFragment(), R.string.tab_home));
        findViewById(R.id.bottom_navigation_discover).setOnClickListener(v -> showTab(withArgument(new DiscoverFragment(),
                "type", V2CategoryModel.Type.ALBUMS.asLowerCase()), R.string.tab_discover));
        findViewById(R.id.bottom_navigation_artists).setOnClickListener(v -> showTab(withArgument(new ArtistsFragment(),
                "show_alphabets", true), R.string.tab_artists));
        findViewById(R.id.bottom_navigation_my_music).setOnClickListener(v -> showTab(new MyMusicFragment(), R.string.tab_my_music));
        findViewById(R.id.menu_search).setOnClickListener(v -> openFragment(new SearchFragment()));

        // Fragments are added only on the first creation. After a recreation the FragmentManager
        // restores them itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_playback_controls_container, new PlaybackFragment())
                    .replace(R.id.container, new HomeFragment())
                    .commit();
        }
        // The launching intent is handled on every creation, after the views it touches exist.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The player panel on request, the full-screen player from the notification, and a shared
     * link's album or video.
     */
    void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_SHOW_PLAYER.equals(intent.getAction())) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        // The cast to Parcelable selects the putExtra overload for parcelables; a missing extra
        // forwards null.
        if (intent.getBooleanExtra(EXTRA_START_FULLSCREEN, false)) {
            Intent fullScreen = new Intent(this, FullScreenPlayerActivity.class);
            fullScreen.putExtra(EXTRA_CURRENT_MEDIA_DESCRIPTION,
                    (android.os.Parcelable) intent.getParcelableExtra(EXTRA_CURRENT_MEDIA_DESCRIPTION));
            startActivity(fullScreen);
        }
        // The three checks are independent, so one intent can trigger several of them.
        Uri link = intent.getData();
        if (link != null) {
            openLink(link);
        }
    }

    /**
     * A link's path names its kind and slug: .../album/SLUG, .../video/SLUG (the video type in the
     * "type" query parameter, else a track video) or .../video/TYPE/SLUG.
     */
    static ContentType contentTypeOf(Uri link) {
        // Segments are scanned from the start and the first match wins. For example,
        // /share/album/x gives Album, and a path with neither word gives None.
        for (String segment : link.getPathSegments()) {
            if (segment.equals("album") || segment.equals("albums")) {
                return ContentType.Album;
            }
            if (segment.equals("video") || segment.equals("videos")) {
                return ContentType.Video;
            }
        }
        return ContentType.None;
    }

    /**
     * The link's last segment is the item's slug; the server's lookup gives the album or video it
     * names. A failed lookup leaves the current screen.
     */
    void openLink(Uri link) {
        List<String> segments = link.getPathSegments();
        // An empty path yields a null slug, which is still passed to the repository.
        String slug = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        // The case number comes from the MainActivityEnumMaps table, indexed by the content type's
        // ordinal. Case 1 looks up an album, case 2 a video, and any other case does nothing.
        switch (MainActivityEnumMaps.CONTENT_TYPE_CASES[contentTypeOf(link).ordinal()]) {
            case 1:
                // The lookup runs on the io scheduler and its result is delivered on the main
                // thread, so the fragment transaction happens on the UI thread.
                Repositories.getContentRepository().getAlbumFromParams(slug)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(album -> {
                            AlbumFragment albumFragment = new AlbumFragment();
                            albumFragment.setAlbum(album);
                            openFragment(albumFragment);
                        }, Throwable::printStackTrace);
                break;
            case 2:
                // A segment between the video word and the slug overrides the query type. For
                // /video/live/abc, at is 0 and the size 3 is greater than 2, so type becomes
                // "live" and the slug is "abc". For /video/abc the query parameter is kept, and
                // Video.VIDEO_TYPE_TRACK is used when there is none.
                String type = link.getQueryParameter("type");
                int at = segments.indexOf(segments.contains("video") ? "video" : "videos");
                if (segments.size() > at + 2) {
                    type = segments.get(at + 1);
                }
                Repositories.getContentRepository().getVideoFromParams(slug, type == null ? Video.VIDEO_TYPE_TRACK : type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(video -> LoginHelper.openVideo(this, video), Throwable::printStackTrace);
                break;
            default:
                break;
        }
    }

    /**
     * The value must be a Boolean or a String; any other type fails the String cast.
     */
    private static Fragment withArgument(Fragment fragment, String key, Object value) {
        Bundle args = new Bundle();
        if (value instanceof Boolean) {
            args.putBoolean(key, (Boolean) value);
        } else {
            args.putString(key, (String) value);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void showTab(Fragment fragment, int titleId) {
        // Popping every entry at once makes the new tab the root. Its replace is not added to the
        // back stack, so Back on a tab leaves through the inherited handling.
        getFragmentManager().popBackStackImmediate(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // The title is stored so that showContentTitle can restore it once the back stack empties
        // again.
        tabTitle = getString(titleId);
        setTitle(tabTitle);
    }

    /**
     * Once the content changes, the toolbar names the screen shown: the root tab (with the logo),
     * a list screen the title its opener gave it, Search its tab name. Album, artist and drawer
     * pages set their own.
     */
    private void showContentTitle() {
        // Content that matches none of these branches keeps whatever title is currently set.
        Fragment content = getFragmentManager().findFragmentById(R.id.container);
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            setTitle(tabTitle);
            getToolbar().setLogo(R.drawable.actionbar_icon);
        } else if (content instanceof BaseListFragment) {
            setTitle(((BaseListFragment) content).getTitle());
        } else if (content instanceof SearchFragment) {
            setTitle(R.string.search);
        }
    }

    /** Shows the fragment in the content container, above the current one. */
    public void openFragment(Fragment fragment) {
        // Adding the transaction to the back stack lets Back pop to the previous screen, and the
        // back stack listener then fixes the title.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Drawer pages: the fragment opens in the content container under its page's title. */
    @Override
    protected void openDrawerPage(androidx.fragment.app.Fragment fragment) {
        // The page's title travels as the name of an argument key, and the first key the Bundle
        // yields is used. A page with no arguments keeps the current title.
        Bundle args = fragment.getArguments();
        if (args != null && !args.isEmpty()) {
            setTitle(args.keySet().iterator().next());
        }
        openFragment(fragment);
    }

    /** The player panel follows the session once the browser is connected. */
    @Override
    protected void onMediaControllerConnected() {
        // The progress indicator is hidden only when the player container actually holds a
        // PlaybackFragment.
        Fragment player = getFragmentManager().findFragmentById(R.id.fragment_playback_controls_container);
        if (player instanceof PlaybackFragment) {
            ((PlaybackFragment) player).hideProgress();
        }
    }

    @Override
    protected void onNavigationClick() {
        openDrawer();
    }

    /**
     * The drawer takes priority over an expanded panel, which takes priority over pushed
     * fragments, so Back always closes the topmost layer first.
     */
    ScreenState getScreenState() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            return ScreenState.DrawerVisible;
        } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            return ScreenState.MusicPlayerSliderVisible;
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            return ScreenState.HasFragmentsPushed;
        }
        return ScreenState.OnRootFragment;
    }

    @Override
    public void onBackPressed() {
        // The case number comes from the MainActivityEnumMaps table, indexed by the ordinal. Case
        // 2 collapses the panel instead of leaving the screen, and every other state falls through
        // to the inherited Back handling.
        switch (MainActivityEnumMaps.SCREEN_STATE_CASES[getScreenState().ordinal()]) {
            case 2:
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            default:
                super.onBackPressed();
        }
    }

    /** Asks a signed-out user to sign in before using their playlists. */
    public void openSignInDialog() {
        // Cancel closes the dialog with no further action.
        new AlertDialog.Builder(this)
                .setTitle(R.string.sign_in_required)
                .setMessage(R.string.sign_in_to_continue)
                .setPositiveButton(R.string.sign_in, (dialog, which) -> LoginHelper.openLogin(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void playItem(MediaBrowserCompat.MediaItem item) {
        MediaControllerCompat controller = getSupportMediaController();
        // Before the browser connects there is no controller, so the tap is ignored.
        if (controller != null) {
            controller.getTransportControls().playFromMediaId(item.getMediaId(), null);
        }
    }

    @Override
    public void onStateChanged(SlidingUpPanelLayout.PanelState state) {
        // Fragments move the panel through this method; the slide listener below then reports the
        // new state.
        slidingLayout.setPanelState(state);
    }

    /** The panel shows while something plays or is paused, and hides otherwise. */
    @Override
    protected void onControlsUpdated() {
        // Only a hidden panel is brought back, and it comes back collapsed, so an expanded panel
        // stays open when playback resumes.
        if (!isPlaybackActive()) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // A new FloatValue is posted on every slide step, carrying the panel's offset as the alpha
        // value for subscribers.
        FloatValue value = new FloatValue();
        value.alpha = slideOffset;
        EventBus.getDefault().post(value);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Each state change is posted as a new TransitionHolder for EventBus subscribers.
        TransitionHolder holder = new TransitionHolder();
        holder.transition = newState;
        EventBus.getDefault().post(holder);
    }
}
