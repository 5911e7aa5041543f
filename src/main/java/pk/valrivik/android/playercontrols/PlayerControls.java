package pk.valrivik.android.playercontrols;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.ui.k_2;

import d.b.b.b.D;
import d.b.b.b.e_2;
import d.b.b.b.f_2;

import pk.valrivik.android.R;

/**
 * Wires the play, pause and replay views found inside playerView. Each one may be absent from the
 * layout.
 */
public class PlayerControls {

  private final View pauseButton;
  private final k_2 playerView;
  private final e_2 controller;
  private final View playButton;
  private final View replayButton;
  private final Listener listener;


  public PlayerControls(Activity activity, k_2 playerView) {
    ControlsClickListener clickListener = new ControlsClickListener();

    // The activity must implement Listener, otherwise construction throws ClassCastException.
    listener = (Listener) activity;
    controller = new f_2();
    this.playerView = playerView;
    // State callbacks are registered only for a player already attached at construction. A player
    // attached later never drives updateButtons.
    if (playerView.getPlayer() != null) {
      this.playerView.getPlayer().b(clickListener);
    }

    playButton = playerView.findViewById(R.id.bs_play);
    if (playButton != null) {
      playButton.setOnClickListener(clickListener);
    }
    pauseButton = playerView.findViewById(R.id.bs_pause);
    if (pauseButton != null) {
      pauseButton.setOnClickListener(clickListener);
    }
    replayButton = playerView.findViewById(R.id.bs_replay);
    if (replayButton != null) {
      replayButton.setOnClickListener(clickListener);
    }
  }

  /**
   * Play is visible while not playing and pause while playing. Both are hidden during buffering,
   * and when playback ends only replay is visible.
   */
  private void updateButtons(int state) {
    boolean
        playing =
        playerView.getPlayer() != null && playerView.getPlayer().o();

    if (playButton != null) {
      // 2: buffering
      if (state == 2) {
        playButton.setVisibility(View.GONE);
        if (replayButton != null) {
          replayButton.setVisibility(View.GONE);
        }
      } else {
        if (playing && playButton.isFocused()) {
        }
        playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
      }
    }
    if (pauseButton != null) {
      if (state == 2) {
        pauseButton.setVisibility(View.GONE);
        if (replayButton != null) {
          replayButton.setVisibility(View.GONE);
        }
      } else {
        if (playing || pauseButton.isFocused()) {
        }
        pauseButton.setVisibility(!playing ? View.GONE : View.VISIBLE);
      }
    }

    // 4: ended
    if (state == 4) {
      // Replay is switched on only when all three buttons exist.
      if (replayButton != null && playButton != null && pauseButton
          != null) {
        replayButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
      }
    }

    // 3: ready
    if (state == 3 && replayButton != null) {
      replayButton.setVisibility(View.GONE);
    }
  }


  public interface Listener {
    void onReplay();
  }

  private final class ControlsClickListener implements View.OnClickListener, D.c_2 {

    @Override
    public void onClick(View view) {
      if (playerView.getPlayer() != null) {
        // Views are matched by identity against the stored buttons.
        if (playButton == view) {
          controller.b(playerView.getPlayer(), true);
        } else if (pauseButton == view) {
          controller.b(playerView.getPlayer(), false);
        } else if (replayButton == view) {
          if (listener != null) {
            // Replay is hidden before the listener restarts playback. With no listener, the click
            // does nothing.
            replayButton.setVisibility(View.GONE);
            listener.onReplay();
          }
        }
      }
    }


    @Override
    public void a(boolean playWhenReady, int state) {
      updateButtons(state);
    }


  }

}
