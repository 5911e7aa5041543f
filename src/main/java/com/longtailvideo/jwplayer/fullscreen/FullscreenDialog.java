/*
 * A dialog that cannot be cancelled, uses a black fullscreen no-title theme, and forwards every
 * key event to the host activity. The activity's return value decides whether the key counts as
 * handled.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener {
	private Activity activity;

	public FullscreenDialog(Activity activity, Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.activity = activity;
		setCancelable(false);
		setOnKeyListener(this);
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return activity.dispatchKeyEvent(event);
	}
}
