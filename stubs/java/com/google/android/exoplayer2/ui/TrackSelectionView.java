// Stand-in for ExoPlayer's TrackSelectionView (member names as the app calls them): the stand-in player maps no
// tracks, so the dialog offers only what the caller enables (disable / adaptive) and changes nothing.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import d.b.b.b.k.e_2;

public class TrackSelectionView extends LinearLayout {
    private final CheckedTextView disableView;
    private final CheckedTextView adaptiveView;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        disableView = new CheckedTextView(context);
        disableView.setText("None");
        disableView.setVisibility(GONE);
        disableView.setOnClickListener(v -> disableView.toggle());
        addView(disableView);
        adaptiveView = new CheckedTextView(context);
        adaptiveView.setText("Auto");
        adaptiveView.setChecked(true);
        adaptiveView.setVisibility(GONE);
        addView(adaptiveView);
    }

    /** getDialog */
    public static Pair<AlertDialog, TrackSelectionView> a(Activity activity, CharSequence title, e_2 trackSelector, int rendererIndex) {
        TrackSelectionView view = new TrackSelectionView(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        return Pair.create(dialog, view);
    }

    public void setShowDisableOption(boolean show) {
        disableView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAllowAdaptiveSelections(boolean allow) {
        adaptiveView.setVisibility(allow ? VISIBLE : GONE);
    }
}
