/*
 * Shows a vertical list of items fetched for one content type, passed in the arguments under
 * "type". onCreate reads the type and onCreateView finds the progress bar. onViewCreated then
 * attaches the inherited adapter to a RecyclerView and either shows a no-connectivity snackbar or
 * starts the fetch. The fetch runs on the IO scheduler, and on success or failure the progress bar
 * is hidden on the main thread.
 */
package pk.valrivik.android.fragments.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pk.valrivik.android.R;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.fragments.BaseMediaFragment;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;

public class DiscoverFragment extends BaseMediaFragment {
	private static final String tag = "f";
	private ProgressBar progressBar;
	private String contentType;

	/**
	 * Does nothing when no type argument was given, so the progress bar keeps its layout
	 * visibility. retry(3) resubscribes after up to three errors, four attempts in all, before the
	 * error callback runs.
	 */
	private void loadDiscoverItems() {
		if(contentType != null) {
			Disposable disposable =
			Repositories.getContentRepository().getCategories(contentType)
					.retry(3)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mediaModels -> {
						progressBar.setVisibility(View.GONE);
						adapter.updateItems(mediaModels, true);
					}, throwable -> {
						progressBar.setVisibility(View.GONE);
						throwable.printStackTrace();
					});
			// The subscription is added to the inherited disposables container rather than
			// dropped.
			disposables.add(disposable);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, " onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
		progressBar = rootView.findViewById(R.id.progressBar);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			contentType = getArguments().getString("type");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is configured before it is attached and before any load, so the first items
		// already use the full-width layout and send their clicks to this fragment.
		adapter.setLayoutType(TrackListAdapter.ListLayoutType.VerticalFullWidthList);
		adapter.setClickListener(this);
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		boolean connected = NetworkUtils.isNetworkAvailable(getContext());
		// Offline, the spinner is hidden and nothing is fetched, and the list stays empty until a
		// new view is created, since loading starts only here.
		if (!connected) {
			progressBar.setVisibility(View.GONE);
			SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
		} else {
			loadDiscoverItems();
		}
	}
}
