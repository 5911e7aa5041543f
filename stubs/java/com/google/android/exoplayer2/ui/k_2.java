// Stand-in for ExoPlayer's PlayerView (scrambled): a FrameLayout whose controller is the layout named by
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

import d.b.b.b.C;
import d.b.b.b.D;
import d.b.b.b.j_2;
import d.b.b.b.m.m_2;

public class k_2 extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final View controller;
    private final FrameLayout overlay;
    private final TextView errorView;
    private D player;
    private C preparer;
    private i_2.b_2 visibilityListener;
    private m_2<? super j_2> errorMessageProvider;

    private final D.c_2 playerListener = new D.c_2() {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            if (playbackState != D.STATE_IDLE) {
                errorView.setVisibility(GONE);
            }
        }

        @Override
        public void a(j_2 error) {
            if (errorMessageProvider != null) {
                Pair<Integer, String> message = errorMessageProvider.a(error);
                errorView.setText(message.second);
                errorView.setVisibility(VISIBLE);
            }
        }
    };

    public k_2(Context context) {
        this(context, null);
    }

    public k_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public k_2(Context context, AttributeSet attrs, int defStyleAttr) {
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
        controller = controllerLayout == 0 ? null : LayoutInflater.from(context).inflate(controllerLayout, this, false);
        if (controller != null) {
            addView(controller);
        }
    }

    public void setPlayer(D player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.b(playerListener);
        }
    }

    public D getPlayer() {
        return player;
    }

    public void setPlaybackPreparer(C preparer) {
        this.preparer = preparer;
    }

    public void setControllerVisibilityListener(i_2.b_2 listener) {
        visibilityListener = listener;
    }

    public void setErrorMessageProvider(m_2<? super j_2> provider) {
        errorMessageProvider = provider;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlay;
    }

    /** showController */
    public void c() {
        setControllerVisible(true);
    }

    /** hideController */
    public void b() {
        setControllerVisible(false);
    }

    private void setControllerVisible(boolean visible) {
        if (controller == null || (controller.getVisibility() == VISIBLE) == visible) {
            return;
        }
        controller.setVisibility(visible ? VISIBLE : GONE);
        if (visibilityListener != null) {
            visibilityListener.b(controller.getVisibility());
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
