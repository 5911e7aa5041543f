/*
 * Inflates the My Music screen with two tap targets. Playlists opens a PlaylistFragment through
 * the inherited fragmentNavigator, but only while a network is available; otherwise it shows a
 * no-connectivity snackbar. Downloads goes to LoginHelper.openDownloadsAfterLogin without any
 * connectivity check.
 */
package pk.valrivik.android.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import pk.valrivik.android.R;
import pk.valrivik.android.fragments.MusicFragment;
import pk.valrivik.android.fragments.PlaylistFragment;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.LoginHelper;

public class MyMusicFragment extends MusicFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_v2_my_music, container, false);
		ConstraintLayout playlists = rootView.findViewById(R.id.btn_my_music_playlists);
		ConstraintLayout downloads = rootView.findViewById(R.id.btn_my_music_downloads);

		playlists.setOnClickListener(v -> {
			// Connectivity is tested on each tap, not at inflation, so the same button works once
			// a connection returns.
			boolean connected = NetworkUtils.isNetworkAvailable(getContext());
			if(connected) {
				PlaylistFragment playlistFragment = new PlaylistFragment();
				fragmentNavigator.openFragment(playlistFragment);
			} else {
				SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
			}
            
		});
		downloads.setOnClickListener(v -> {
            LoginHelper.openDownloadsAfterLogin(getContext());
        });
		return rootView;
	}
}
