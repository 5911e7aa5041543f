/*
 * Builds the home screen from three parts: a looping, auto-scrolling banner pager that mixes
 * fetched banners with custom-template ad slots, a vertical list of featured category carousels
 * with pull-to-refresh, and a video ad. The video ad runs in an IMA player fragment or a JW player
 * view, depending on AppConstants.is_jw_player. onStart calls updateAdapter, which fetches through
 * loadData only when the banner adapter is empty. loadData reuses the cached featuredCategories
 * and bannerItems unless a refresh asks for new data. The ad listener classes in this package work
 * on the package-private ad fields and raise pendingAdShow, which onResume consumes.
 */
package pk.valrivik.android.fragments.home.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ima.example.ImaPlayerFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pk.valrivik.android.BannerPagerAdapter;
import pk.valrivik.android.CarouselAdapter;
import pk.valrivik.android.CategoryAdapter;
import pk.valrivik.android.R;
import pk.valrivik.android.ads2.AdEntry;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.MusicFragment;
import pk.valrivik.android.fragments.a.GenreGridFragment;
import pk.valrivik.android.player.AdTag;
import pk.valrivik.android.player.PlayerHelper;
import pk.valrivik.android.rest_api_client.metadata.ContentRepository;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.AppConstants;
import pk.valrivik.android.rest_api_client.models.Banner;
import pk.valrivik.android.rest_api_client.models.V2Category;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.LoginHelper;
import pk.valrivik.android.views.VerticalSwipeRefreshLayout;

public class HomeFragment extends MusicFragment
		implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CarouselAdapter.ItemListener, CategoryAdapter.CategoryListener {
	private static final String tag = "x";
	private ContentRepository apiService;
	/**
	 * Created in onCreate and disposed as a whole in onDestroy; both loadData fetches are added to
	 * it.
	 */
	private CompositeDisposable disposables;
	private UltraViewPager bannerPager;
	private BannerPagerAdapter bannerAdapter;
	private RecyclerView recyclerView;
	private CarouselAdapter carouselAdapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ProgressBar progressBar;
	private RelativeLayout networkErrorLayout;
	/**
	 * Set on every onPause but cleared only on the onResume path taken when is_jw_player is
	 * non-null and false.
	 */
	private boolean isPaused;
	/**
	 * Restored from saved state in onCreateView and only recorded: a recreated fragment starts with
	 * empty caches, so updateAdapter loads either way.
	 */
	private boolean isInstanceActive;
	/**
	 * Kept so that initJwPlayer and onStart can reach the inflated layout.
	 */
	View rootView;
	/**
	 * Set only by initJwPlayer, together with jwPlayerView; onPause, onResume and onDestroy test
	 * it to see whether the JW player was set up.
	 */
	PlayerHelper jwAdsHelper;
	/**
	 * Both caches belong to the fragment instance and outlive its view, so loadData can reuse them
	 * for a new view. bannerItems mixes Banner objects with AdEntry ad slots, hence List<Object>.
	 */
	private List<V2Category> featuredCategories = new ArrayList<>();
	private List<Object> bannerItems = new ArrayList<>();
	/**
	 * This field and the next three are package-private so that the ad listeners in this package
	 * can hide the ad views and raise pendingAdShow.
	 */
	ViewGroup bannerVideoContainer;
	JWPlayerView jwPlayerView;
	/**
	 * Replaced by a new instance on each setupBannerVideoAd call; the listeners remove whichever
	 * instance is current.
	 */
	ImaPlayerFragment bannerVideoAd = new ImaPlayerFragment();
	/**
	 * Raised by AdDismissListener and JwAdCompleteListener, cleared in onResume.
	 */
	boolean pendingAdShow = false;
	/**
	 * Paired by index with bannerTemplateIds: addAdSlots uses index 0 for the slot at position 1
	 * and index 1 for the slot at position 3.
	 */
	private static final String[] bannerAdUnits = {
			"/[network-code]/[masthead-ad-unit-1]",
			"/[network-code]/[masthead-ad-unit-2]"
	};

	private static final String[] bannerTemplateIds = {"[template-id-1]", "[template-id-2]"};

	private void addAdSlots() {
		if(getContext() == null) {
			return;
		}

		// Slots go in at positions 1 and 3 of the already shifted list, each only if the list is
		// long enough at that moment. With banners [B0,B1,B2], i=1 gives [B0,A0,B1,B2], then i=3
		// (3 <= 4) gives [B0,A0,B1,A1,B2]. With one banner, [B0,A0] has size 2, so i=3 adds
		// nothing; with no banners there are no slots.
		for (int i = 1; i <= bannerItems.size() && i <= 3; i+=2) {
			if(getContext() == null) {
				continue;
			}
			View adView = getLayoutInflater().inflate(R.layout.item_slider_ad, null);
			int index = (i == 3) ? 1 : 0;
			AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(getContext(), bannerAdUnits[index]);
			AdEntry adEntry = new AdEntry(adLoaderBuilder, adView, bannerTemplateIds[index]);
			bannerItems.add(i, adEntry);
		}
	}

	/**
	 * Ends both loading indicators and reveals the list; the cached path and both featured-fetch
	 * callbacks call it.
	 */
	private void showContent() {
		swipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);
		swipeRefreshLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the ad chain at position 1; loadBannerAd moves on to position 3 only after the first
	 * ad has loaded.
	 */
	private void showFirstBannerAd() {
		loadBannerAd(1);
	}

	/**
	 * Called from onResume when a JW ad is pending and from JwErrorListener. It calls
	 * MusicFragment.onPause directly, bypassing this class's onPause, so isPaused is not set and
	 * the player view is not paused there.
	 */
	final void showJwPlayerAd() {
		jwPlayerView.setVisibility(View.VISIBLE);
		initJwPlayer();
		jwPlayerView.onResume();
		super.onPause();
	}

	/**
	 * Each call creates a new PlayerHelper; the listeners are added only to a view that has none
	 * yet. Playback is muted, has no controls, and uses one preroll tag with one content clip.
	 */
	private void initJwPlayer()
	{
		// Remembered so the check below can tell whether the lookup returned a different view than
		// last time.
		JWPlayerView previousView = jwPlayerView;
		jwPlayerView = rootView.findViewById(R.id.jwplayer_ad);
		jwPlayerView.setVisibility(View.VISIBLE);
		jwAdsHelper = new PlayerHelper(getContext());
		jwPlayerView.setMute(true);
		jwPlayerView.setControls(false);
		ArrayList<AdTag> adTags = new ArrayList<>();

		adTags.add(new AdTag("pre",
				"https://pubads.g.doubleclick.net/gampad/ads?iu=/[network-code]/[video-ad-unit]&description_url=[placeholder]&" +
						"tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp" +
						"&impl=s&correlator="));

		ArrayList<String> playlist = new ArrayList<>();

		playlist.add("https://cdn.example/test/video_to_complete_download_ad.mp4");

		jwAdsHelper.setup(playlist, adTags, null, null, jwPlayerView);

		// After onCreateView inflates a new rootView, the lookup returns a new view, and that view
		// gets its own set of listeners.
		if (jwPlayerView != previousView) {
			jwPlayerView.addOnSetupErrorListener(new JwSetupListener(this));
			registerJwListeners();
		}
	}

	private void registerJwListeners() {
		jwPlayerView.addOnErrorListener(new JwErrorListener(this));
		jwPlayerView.addOnAdCompleteListener(new JwAdCompleteListener(this));
		jwPlayerView.addOnAdSkippedListener(new JwAdSkippedListener(this));
	}

	private void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads only when the banner adapter is empty; loadData reuses the caches when they hold data.
	 */
	private void updateAdapter() {
		Log.d(tag, "updateAdapter");
		if(!bannerAdapter.hasItems()) {
			Log.d(tag, "updateAdapter not pageradapter itemsavailable");
			showLoading();
			loadData(false);
		}
	}

	private void loadData(boolean isRefresh) {
		Log.d(tag, "getDataFromRemote");

		// With isRefresh true both caches are skipped and both lists are fetched again; with
		// false, each list is fetched only if it is empty.
		if(featuredCategories != null && featuredCategories.size() > 0 && !isRefresh) {
			showContent();
			carouselAdapter.setCategories(featuredCategories);
		} else {
			Log.d(tag, "get Featured from remote");
			// retry(3) allows four attempts in all; the work runs on the IO scheduler and the
			// callbacks run on the main thread, where views may be changed.
			Disposable getFeatured =
					apiService.getFeaturedCategories()
							.retry(3)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(v2Categories -> {
								Log.d(tag, "featured returned from remote successfully");
								showContent();
								// Cleared and refilled rather than replaced, so the field keeps
								// the same list object that was handed to the adapter.
								featuredCategories.clear();
								featuredCategories.addAll(v2Categories);
								carouselAdapter.setCategories(featuredCategories);
							}, throwable -> {
								Log.d(tag, "get featured failed");
								// A failure still ends the spinners so pull-to-refresh does not
								// hang, and the previous categories stay in place.
								showContent();
								throwable.printStackTrace();
							});
			disposables.add(getFeatured);
		}

		if (bannerItems != null && bannerItems.size() > 0 && !isRefresh) {
			// A new adapter is needed because onCreateView installs one with no items on every new
			// view.
			bannerAdapter = new BannerPagerAdapter(getContext(), bannerItems);
			bannerPager.setAdapter(bannerAdapter);
		} else {
			Disposable disposableBanneritems =
					apiService.getBanners()
						.retry(3)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(banners -> {
							// Any failure in this rebuild, including the ClassCastException from
							// loadBannerAd, is only printed, and the pager keeps its previous
							// adapter.
							try {
								// Cleared first so that a refresh replaces the list instead of
								// appending to it. Ad slots are inserted after the banners because
								// their positions index into the banner list.
								bannerItems.clear();
								addBanners(banners);
								addAdSlots();
								showFirstBannerAd();
								bannerAdapter = new BannerPagerAdapter(getContext(), bannerItems);
								bannerPager.setAdapter(bannerAdapter);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}, throwable -> {
						// A banner failure is only printed; the featured-fetch callbacks, not this
						// one, end the loading spinner.
						throwable.printStackTrace();
					});
			disposables.add(disposableBanneritems);
		}
	}

	/**
	 * bannerVideoContainer must already be set. Each call puts a new IMA fragment in place of the
	 * last one. commit() is asynchronous, so renderMode is assigned before the transaction
	 * executes.
	 */
	void setupBannerVideoAd() {
		bannerVideoContainer.setVisibility(View.VISIBLE);
		bannerVideoAd = new ImaPlayerFragment();
		bannerVideoAd.pendingLoad = true;
		bannerVideoAd.contentUrl =
				"https://pubads.g.doubleclick.net/gampad/ads?iu=/[network-code]/[video-ad-unit]&description_url=[placeholder]&" +
						"tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp" +
						"&impl=s&correlator=";
        bannerVideoAd.resumeAfterAd = false;
		bannerVideoAd.autoPlay = true;
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.banner_video_ad_placeholder, bannerVideoAd);
		ft.commit();
		bannerVideoAd.renderMode = new AdDismissListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than onCreateView, so the repository and disposables last as
		// long as the fragment instance, not just its view.
		apiService = Repositories.getContentRepository();
		disposables = new CompositeDisposable();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(tag, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// Marks saved state; onCreateView records it in isInstanceActive, and updateAdapter loads either way.
		outState.putBoolean("isInstanceActive", true);
	}

	@Override
	public void onDestroy() {
		// Disposed before super.onDestroy, so a fetch still in flight cannot deliver into the
		// callbacks afterwards.
		disposables.dispose();
		// The same test recurs throughout this class: JW mode means is_jw_player is non-null and
		// reads as true.
		if(AppConstants.is_jw_player != null && new Boolean(AppConstants.is_jw_player)) {
			if(jwAdsHelper != null) {
				jwAdsHelper.stop();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// jwAdsHelper is tested because initJwPlayer sets it only after setting jwPlayerView.
		if(AppConstants.is_jw_player != null && new Boolean(AppConstants.is_jw_player)) {
			if (jwAdsHelper != null) {
				jwPlayerView.onPause();
			}
		}
		isPaused = true;
	}

	@Override
	public void onResume() {
		// Runs only when is_jw_player is non-null and false; a null value also selects the IMA ad
		// in onCreateView but gets no new ad here. Unless the media session is buffering, each
		// resume replaces the IMA ad with a new one, and both pendingAdShow branches do the same.
		if(AppConstants.is_jw_player != null && !new Boolean(AppConstants.is_jw_player)) {
			try {
				if (MediaControllerCompat.getMediaController(getActivity()).
						getPlaybackState().getState() != PlaybackStateCompat.STATE_BUFFERING) {
					if (pendingAdShow) {
						setupBannerVideoAd();
						pendingAdShow = false;
					} else {
						setupBannerVideoAd();
						pendingAdShow = false;
					}
				}
			} catch (Exception e) {
				// Any exception while reading the playback state also leads to a new ad.
				if (pendingAdShow) {
					setupBannerVideoAd();
					pendingAdShow = false;
				} else {
					setupBannerVideoAd();
					pendingAdShow = false;
				}
			}
			isPaused = false;
		}
		super.onResume();
			// In JW mode a pending ad triggers a full player rebuild. Otherwise onResume() is called on
			// the existing view.
			if(AppConstants.is_jw_player != null && new Boolean(AppConstants.is_jw_player)) {
				if (pendingAdShow) {
					showJwPlayerAd();
					pendingAdShow = false;
				} else if(jwAdsHelper != null) {
					Log.d(tag, "onResume");
					jwPlayerView.onResume();
				}
			}
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(tag, "onStart");
		// Offline, the only effect is the snackbar; updateAdapter still runs, so the fetches start
		// and retry anyway.
		boolean connected = NetworkUtils.isNetworkAvailable(getContext());
		if (!connected) {
			SnackbarHelper.showSnackbar(getContext(), rootView, "No Internet Connectivity");
		}
		updateAdapter();
		if(AppConstants.is_jw_player != null && new Boolean(AppConstants.is_jw_player)) {
			// The JW view is resumed on every start, in addition to the resume in onResume.
			jwPlayerView.onResume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientations make the same setFullscreen(false, true) call. Only JW mode has the view.
		if (jwPlayerView == null) {
			return;
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			jwPlayerView.setFullscreen(false, true);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			jwPlayerView.setFullscreen(false, true);
		}
	}

	@Override
	public void onRefresh() {
		// Skips both caches; showContent ends the swipe spinner once the featured fetch finishes.
		loadData(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, " onCreateView");
		rootView = inflater.inflate(R.layout.home_fragment, container, false);
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if(activity != null && activity.getActionBar() != null) {
			activity.getActionBar().setDisplayShowTitleEnabled(true);
		}

		// A null is_jw_player takes the IMA path just as false does.
		if(AppConstants.is_jw_player == null) {
			bannerVideoContainer = rootView.findViewById(R.id.banner_video_ad_placeholder);
			setupBannerVideoAd();
		} else {
			if(new Boolean(AppConstants.is_jw_player)) {
				initJwPlayer();
			}
			else {
				bannerVideoContainer = rootView.findViewById(R.id.banner_video_ad_placeholder);
				setupBannerVideoAd();
			}
		}
		bannerPager = rootView.findViewById(R.id.ultra_viewpager);
		bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
		// Created with null items; loadData later swaps in an adapter built from bannerItems.
		bannerAdapter = new BannerPagerAdapter(getContext(), null);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setInfiniteRatio(100);
		bannerPager.initIndicator();
		// The indicator radius is 5 dp, converted to pixels for this display.
		bannerPager.getIndicator()
				.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
				.setMargin(0, 0, 0, 30)
				.setStrokeColor(Color.BLACK)
				.setStrokeWidth(5)
				.setFocusColor(ContextCompat.getColor(getContext(), R.color.color_accent))
				.setNormalColor(Color.WHITE)
				.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
				.setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
				.build();
		bannerPager.setInfiniteLoop(true);
		// Advances the pager every 5000 ms.
		bannerPager.setAutoScroll(5000);
		progressBar = rootView.findViewById(R.id.progressBar);
		networkErrorLayout = rootView.findViewById(R.id.networkErrorLayout);
		recyclerView = rootView.findViewById(R.id.recyclerviewMainCarousels);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		carouselAdapter = new CarouselAdapter(getActivity(), null);
		carouselAdapter.setItemListener(this);
		carouselAdapter.setCategoryListener(this);
		recyclerView.setAdapter(carouselAdapter);
		swipeRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
		networkErrorLayout.setOnClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		if(savedInstanceState != null) {
			isInstanceActive = savedInstanceState.getBoolean("isInstanceActive", false);
		}
		return rootView;
	}

	private void addBanners(List<Banner> banners) {
		bannerItems.addAll(banners);
	}

	private void loadBannerAd(int index) {
		// Positions past the end of the list are skipped, which ends the chain when the list is
		// short.
		if (index >= bannerItems.size()) {
			return;
		}
		Object item = bannerItems.get(index);
		// Positions 1 and 3 hold AdEntry slots whenever addAdSlots placed them in range; any other
		// item throws, and the callers' try blocks print the exception.
		if (!(item instanceof AdEntry)) {
			throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
		}

		final AdEntry adItem = (AdEntry) item;
		AdLoader.Builder builder = adItem.getAd();
		builder.forCustomTemplateAd(
				adItem.getLabel(),
				customTemplateAd -> {
					try {
						bindMastHeadBanner(customTemplateAd, adItem.getView());
						customTemplateAd.recordImpression();
						// Ads load one at a time: position 1 first, then 3 once 1 succeeds, and at
						// 3 this test fails and the chain stops. If the ad at 1 fails, the one at
						// 3 is never requested.
						if (index < 3) {
							loadBannerAd(index+2);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				},
				(customTemplateAd, assetName) -> {
					Log.d("", "onCustomClick");
					Log.d("", "");
				});
		// Each position gets its own AdLoader and request; HomeAdListener overrides only the
		// failure callback.
		AdLoader customAdLoader = builder.withAdListener(new HomeAdListener(this)).build();
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		customAdLoader.loadAd(adRequest);
	}

	private void bindMastHeadBanner(NativeCustomTemplateAd customTemplateAd, View view) {
		// An ad without a MastHeadBanner image shows nothing; otherwise the added image passes
		// taps to the ad's performClick for that asset.
		if(customTemplateAd.getImage("MastHeadBanner") != null) {
			FrameLayout mediaPlaceholder = view.findViewById(R.id.simplecustom_media_placeholder);
			ImageView mainImage = new ImageView(getContext());
			mainImage.setAdjustViewBounds(true);
			mainImage.setImageDrawable(customTemplateAd.getImage("MastHeadBanner").getDrawable());
			mainImage.setOnClickListener(v-> customTemplateAd.performClick("MastHeadBanner"));
			mediaPlaceholder.addView(mainImage);
		}
	}

	@Override
	public void onItemClick(Object item) {
		// Only Album and Video items act; items of other types are ignored.
		if (item instanceof Album) {
			Activity activity = getActivity();
			if(activity != null) {
				Album album = (Album)item;

				AlbumFragment fragment = new AlbumFragment();
				fragment.setAlbum(album);
				fragmentNavigator.openFragment(fragment);
			}
		} else if (item instanceof Video) {
			Activity activity = getActivity();
			if(activity != null) {
				// Before opening a video, current playback is sent pause() and the stop-notification
				// custom action.
				if(MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
					MediaControllerCompat.TransportControls controls= MediaControllerCompat.getMediaController(getActivity()).
							getTransportControls();
					controls.pause();
					controls.sendCustomAction("pk.valrivik.app.STOP_NOTIFICATION",null);
				}
				Video video = (Video) item;
				LoginHelper.openVideo(getActivity(), video);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d(tag, "onViewCreated");
		// The placeholder is made visible in IMA mode, when is_jw_player is null or false; in JW
		// mode it keeps its layout visibility.
		FrameLayout bannerAdLayout = getView().findViewById(R.id.banner_video_ad_placeholder);
		if(AppConstants.is_jw_player == null) {
			bannerAdLayout.setVisibility(View.VISIBLE);
		} else {
			if(!new Boolean(AppConstants.is_jw_player)) {
				bannerAdLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	@SuppressLint("CheckResult")
	public void openCategory(int categoryId, String title, String type, boolean showAlphabet) {
		// The target fragment reads its arguments under cat_id, cat_type and show_alphabets, while
		// the title is set on it directly.
		GenreGridFragment fragment = new GenreGridFragment();
		fragment.setTitle(title);
		Bundle args = new Bundle();
		args.putInt("cat_id", categoryId);
		args.putString("cat_type", type);
		args.putBoolean("show_alphabets", showAlphabet);
		fragment.setArguments(args);
		fragmentNavigator.openFragment(fragment);
	}
}
