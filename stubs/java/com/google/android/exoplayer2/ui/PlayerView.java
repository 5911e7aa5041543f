// Stand-in for ExoPlayer's PlayerView: a FrameLayout whose controller is the layout named by
// app:controller_layout_id; it shows the player's errors and nothing else (the stand-in player renders no video).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerView extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final View controller;
    private final FrameLayout overlay;
    private final TextView errorView;
    private Player player;
    private PlaybackPreparer preparer;
    private PlayerControlView.VisibilityListener visibilityListener;
    private ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider;

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState != Player.STATE_IDLE) {
                errorView.setVisibility(GONE);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (errorMessageProvider != null) {
                Pair<Integer, String> message = errorMessageProvider.getErrorMessage(error);
                errorView.setText(message.second);
                errorView.setVisibility(VISIBLE);
            }
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int controllerLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(RES_AUTO, "controller_layout_id", 0);
        for (int i = 0; attrs != null && controllerLayout == 0 && i < attrs.getAttributeCount(); i++) {
            if ("controller_layout_id".equals(attrs.getAttributeName(i))) {
                controllerLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
        overlay = new FrameLayout(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Without the attribute there is no controller at all here; ExoPlayer's PlayerView falls
        // back to its default control layout.
        controller = controllerLayout == 0 ? null : LayoutInflater.from(context).inflate(controllerLayout, this, false);
        if (controller != null) {
            addView(controller);
        }
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Kept but never called here; ExoPlayer's controls call it to prepare the player again from
     * the idle state.
     */
    public void setPlaybackPreparer(PlaybackPreparer preparer) {
        this.preparer = preparer;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> provider) {
        errorMessageProvider = provider;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlay;
    }

    /**
     * The controller stays shown until hidden or tapped; ExoPlayer's hides itself after a timeout.
     */
    public void showController() {
        setControllerVisible(true);
    }

    public void hideController() {
        setControllerVisible(false);
    }

    private void setControllerVisible(boolean visible) {
        if (controller == null || (controller.getVisibility() == VISIBLE) == visible) {
            return;
        }
        controller.setVisibility(visible ? VISIBLE : GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(controller.getVisibility());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setControllerVisible(controller.getVisibility() != VISIBLE);
        }
        return true;
    }
}
