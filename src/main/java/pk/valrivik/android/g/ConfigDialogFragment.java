/*
 * Base dialog fragment that builds a shared layout with a title, an optional subtitle, a status
 * icon, a scrolling content frame and positive and negative buttons. onCreate inflates the layout
 * and wires the buttons to PositiveClickListener and NegativeClickListener, which call back into
 * onConfirm and onCancel. Subclasses then add fields with addContentView and wrap getRootView in a
 * dialog. Views are bound only in onCreate, so these helpers must run after it.
 */
package pk.valrivik.android.g;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import pk.valrivik.android.R;

public abstract class ConfigDialogFragment extends DialogFragment {

	private View rootView;

	/**
	 * Shared with subclasses so that keyboard actions on their fields also reach onConfirm.
	 */
	protected final TextView.OnEditorActionListener editorActionListener = new EditorDoneListener(this);

	private LinearLayout contentFrame;
	private final View.OnClickListener positiveClickListener = new PositiveClickListener(this);
	private final View.OnClickListener negativeClickListener = new NegativeClickListener(this);

	private ImageView statusImage;
	private TextView titleView;
	private TextView subtitleView;
	private TextView positiveButton;
	private TextView negativeButton;

	protected abstract void onConfirm();

	final void onCancel() {
		dismiss();
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent because subclasses later hand this view to a dialog rather than
		// attaching it here.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.config_dialog, null);

		titleView = rootView.findViewById(R.id.config_dialog_title_textview);
		subtitleView = rootView.findViewById(R.id.config_dialog_subtitle_textview);

		contentFrame = rootView.findViewById(R.id.scrolling_config_dialog_frame);

		positiveButton = rootView.findViewById(R.id.config_dialog_positive_button);
		positiveButton.setOnClickListener(positiveClickListener);

		negativeButton = rootView.findViewById(R.id.config_dialog_negative_button);
		negativeButton.setOnClickListener(negativeClickListener);

		statusImage = rootView.findViewById(R.id.config_dialog_status_imageview);
	}

	protected View addContentView(int layoutId) {
		// Inflated against contentFrame without attaching, so its layout params suit the frame,
		// and then added explicitly.
		View view = getActivity().getLayoutInflater().inflate(layoutId, contentFrame, false);
		contentFrame.addView(view);
		return view;
	}

	protected void setStatusIcon(int iconId) {
		Drawable icon = app.ui.res.TintHelper.tintDrawable(getContext(), iconId, R.color.text_color_primary);
		statusImage.setImageDrawable(icon);
	}

	protected void setTitle(String title) {
		// Before onCreate the view is null and the call is silently ignored.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	protected void setSubtitle(String subtitle) {
		if (subtitleView != null) {
			subtitleView.setText(subtitle);
			subtitleView.setVisibility(View.VISIBLE);
		}
	}
}
