/*
 * Connects optional play, pause and replay views inside an ExoPlayer PlayerView to the player. One
 * inner listener handles both the clicks and the player's state changes. Play and pause clicks go
 * through a DefaultControlDispatcher to set play-when-ready, and replay clicks are passed to the
 * hosting activity. Each state change recomputes which of the buttons are visible. Any of the
 * three views may be missing from the layout, so every use checks it for null.
 */
package pk.valrivik.android.playercontrols;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;

import pk.valrivik.android.R;

public class PlayerControls {

  private final View pauseButton;
  private final PlayerView playerView;
  private final ControlDispatcher controller;
  private final View playButton;
  private final View replayButton;
  private final Listener listener;


  public PlayerControls(Activity activity, PlayerView playerView) {
    ControlsClickListener clickListener = new ControlsClickListener();

    // The activity must implement Listener, or this cast throws ClassCastException.
    listener = (Listener) activity;
    controller = new DefaultControlDispatcher();
    this.playerView = playerView;
    // Only the player attached at construction gets the state listener, so a player set on the
    // view later drives no visibility updates. Clicks still work with it, because they read the
    // player again each time.
    if (playerView.getPlayer() != null) {
      this.playerView.getPlayer().addListener(clickListener);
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
   * Buffering hides play and replay. Otherwise play shows only while not playing and pause only
   * while playing. For example, READY with play-when-ready true shows pause and hides play and
   * replay.
   */
  private void updateButtons(int state) {
    boolean
        playing =
        playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady();

    if (playButton != null) {
      if (state == Player.STATE_BUFFERING) {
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
      if (state == Player.STATE_BUFFERING) {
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

    // Runs after the per-button branches so it overrides them. ENDED with play-when-ready still
    // true would otherwise leave pause visible. It applies only when all three views exist.
    if (state == Player.STATE_ENDED) {
      if (replayButton != null && playButton != null && pauseButton
          != null) {
        replayButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
      }
    }

    if (state == Player.STATE_READY && replayButton != null) {
      replayButton.setVisibility(View.GONE);
    }
  }


  public interface Listener {
    void onReplay();
  }

  private final class ControlsClickListener implements View.OnClickListener, Player.EventListener {

    @Override
    public void onClick(View view) {
      // With no player attached, every click is ignored, including replay.
      if (playerView.getPlayer() != null) {
        if (playButton == view) {
          controller.dispatchSetPlayWhenReady(playerView.getPlayer(), true);
        } else if (pauseButton == view) {
          controller.dispatchSetPlayWhenReady(playerView.getPlayer(), false);
        } else if (replayButton == view) {
          if (listener != null) {
            // Replay hides itself before notifying the activity. It reappears only on the next
            // ENDED state.
            replayButton.setVisibility(View.GONE);
            listener.onReplay();
          }
        }
      }
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
      updateButtons(state);
    }


  }

}
