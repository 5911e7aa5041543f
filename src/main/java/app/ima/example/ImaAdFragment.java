/*
 * Configures and starts an ad load on the inherited player. loadAdTag copies this class's public
 * settings into the superclass's fields, then either loads the tag at once or marks it pending
 * until the view exists. onResume loads a tag that was assigned straight to adTag, and refreshes
 * adPlayer from the player after the superclass has resumed.
 */
package app.ima.example;

/**
 * The ad fragment the video screens add: an ImaPlayerFragment whose settings they set before it
 * loads. The ad tag loads on the first resume unless loadAdTag loaded a tag first; adListener
 * hears the ad events.
 */
public class ImaAdFragment extends ImaPlayerFragment {
    /** The ad player of the last load; the screens pause and resume the ad through it. */
    public ImaVideoPlayer adPlayer;
    /** Whether a tag has been handed to the player. */
    public boolean adRequested;
    public RenderMode adListener;
    /** Plays the ad without a tap. */
    public boolean autoPlayAd;
    /** The ad tag. */
    public String adTag;
    /** Asks for another ad when the content resumes. */
    public boolean requestAdOnContentResume;

    /**
     * Loads the ad tag with the settings above: at once when the view exists, else on resume.
     */
    public void loadAdTag(String adTag) {
        adRequested = true;
        this.adTag = adTag;
        autoPlay = autoPlayAd;
        resumeAfterAd = requestAdOnContentResume;
        renderMode = adListener;
        // With no view yet, the tag is parked as contentUrl with pendingLoad set, and adPlayer
        // keeps its previous value.
        if (videoView == null) {
            contentUrl = adTag;
            pendingLoad = true;
            return;
        }
        loadStream(adTag);
        adPlayer = player;
    }

    @Override
    public void onResume() {
        if (!adRequested && adTag != null) {
            loadAdTag(adTag);
        }
        super.onResume();
        adPlayer = player;
    }
}
