// Stand-in for ExoPlayer's TrackSelectionView: lists the renderer's tracks as the
// stand-in player mapped them, plus what the caller enables (disable / adaptive); a choice changes nothing.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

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

    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, CharSequence title, DefaultTrackSelector trackSelector, int rendererIndex) {
        TrackSelectionView view = new TrackSelectionView(activity);
        MappingTrackSelector.MappedTrackInfo mapped = trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; mapped != null && i < mapped.getTrackGroups(rendererIndex).length; i++) {
            CheckedTextView track = new CheckedTextView(activity);
            // Labels tracks only by position, while ExoPlayer names each one by its format; the
            // items cannot be clicked.
            track.setText("Track " + (i + 1));
            track.setChecked(i == 0);
            view.addView(track);
        }
        // OK and Cancel both just close the dialog; ExoPlayer's OK applies the choice to the track
        // selector.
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
