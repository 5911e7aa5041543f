/*
 * Stacks three children in one FrameLayout: the content VideoView, an ad layer above it, and a
 * centered play button on top. Ad and content callbacks toggle their visibility and the adActive
 * flag, while contentPosition remembers where the content stopped so that resumeContent can seek
 * back there. The content URL loads lazily: setContentUrl only stores it and resets the position,
 * and the first resumeContent sets the video path.
 */
package app.ima.example;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * The sample's video view: the content video, the ad layer the IMA SDK draws its ad UI into, and a
 * play button for ads that wait for a tap. It is the SDK's ad player and content progress
 * provider, and keeps the content position while an ad has the screen.
 */
public class PlayerView extends FrameLayout implements VideoAdPlayer, ContentProgressProvider {
    /** Holds the ad UI; shown while an ad is up. */
    public FrameLayout adLayer;
    private final VideoView contentView;
    private final ImageButton playButton;
    private String contentUrl;
    private boolean contentLoaded;
    /**
     * Milliseconds into the content: captured on pause, set by seekTo and applied on the next
     * resumeContent.
     */
    private int contentPosition;
    /**
     * True from onContentPaused or startAutoPlay until resetAdView or resumeContent; it decides
     * what a play-button tap does.
     */
    private boolean adActive;

    public PlayerView(Context context) {
        super(context);
        contentView = new VideoView(context);
        // A content error is logged, not shown as a dialog over the host screen.
        contentView.setOnErrorListener((mp, what, extra) -> {
            Log.i("ImaExample", "Content error " + what + "/" + extra + ": " + contentUrl);
            return true;
        });
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        adLayer = new FrameLayout(context);
        adLayer.setVisibility(GONE);
        addView(adLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new ControlClickListener(this));
        playButton.setVisibility(GONE);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The display size: the content video takes its full width at 16:9.
     */
    public void setScreenSize(int width, int height) {
        // The height argument is ignored; a width of 1080 gives 1080 * 9 / 16 = 607 after integer
        // division.
        contentView.setLayoutParams(new LayoutParams(width, width * 9 / 16, Gravity.CENTER));
    }

    public ViewGroup getAdUiContainer() {
        return adLayer;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return this;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return this;
    }

    /**
     * No ad any more: the ad layer and the play button go.
     */
    public void resetAdView() {
        adActive = false;
        adLayer.setVisibility(GONE);
        playButton.setVisibility(GONE);
    }

    /**
     * An ad is about to be asked for or shown: the content position is kept.
     */
    public void prepareForAd() {
        // Before the first resumeContent no video is loaded, so the kept position stays as
        // setContentUrl or seekTo left it.
        if (contentLoaded) {
            contentPosition = contentView.getCurrentPosition();
        }
    }

    /**
     * The ad has taken over: the content pauses where it is and the ad layer shows.
     */
    public void onContentPaused() {
        adActive = true;
        pauseContent();
        adLayer.setVisibility(VISIBLE);
    }

    public boolean isAdActive() {
        return adActive;
    }

    /** Ahead of a pause the host asks for: the play button shows, a tap resumes. */
    public void preparePause() {
        playButton.setVisibility(VISIBLE);
    }

    /** Ahead of a resume the host asks for: the play button goes. */
    public void prepareResume() {
        playButton.setVisibility(GONE);
    }

    public void pauseContent() {
        prepareForAd();
        contentView.pause();
    }

    /**
     * The content plays on from its kept position, loading its URL first if needed.
     */
    public void resumeContent() {
        adActive = false;
        adLayer.setVisibility(GONE);
        // The ad layer is hidden even when there is no URL to play.
        if (contentUrl == null || contentUrl.isEmpty()) {
            return;
        }
        // setVideoPath runs once per URL; setContentUrl clears contentLoaded, so a new URL is
        // loaded on the next call.
        if (!contentLoaded) {
            contentView.setVideoPath(contentUrl);
            contentLoaded = true;
        }
        contentView.seekTo(contentPosition);
        contentView.start();
    }

    public void setContentUrl(String url) {
        contentUrl = url;
        contentLoaded = false;
        contentPosition = 0;
    }

    /** Moves the content to positionMs (0 for a negative one). */
    public void seekTo(int positionMs) {
        contentPosition = Math.max(0, positionMs);
        // Before the content is loaded the position is only stored, and resumeContent seeks to it
        // later.
        if (contentLoaded) {
            contentView.seekTo(contentPosition);
        }
    }

    /** The ad plays without a tap. */
    public void startAutoPlay() {
        // Marks an ad active without showing the ad layer; onContentPaused or a play-button tap
        // shows it.
        adActive = true;
        playButton.setVisibility(GONE);
    }

    /** The ad waits for a tap on the play button. */
    public void showPlayButton() {
        playButton.setVisibility(VISIBLE);
    }

    /** Keeps the play button above the ad UI. */
    public void refreshAdControls() {
        playButton.bringToFront();
    }

    /** A paused ad shows the play button. */
    public void onAdPaused() {
        playButton.setVisibility(VISIBLE);
    }

    /** A resumed ad hides it again. */
    public void onAdResumed() {
        playButton.setVisibility(GONE);
    }

    /**
     * The play button was tapped: the ad layer shows, or the content plays when no ad is up.
     */
    public void onControlClick() {
        playButton.setVisibility(GONE);
        // With an ad active the tap only reveals the ad layer; otherwise the content resumes from
        // contentPosition.
        if (adActive) {
            adLayer.setVisibility(VISIBLE);
        } else {
            resumeContent();
        }
    }
}
