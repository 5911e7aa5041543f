package app.ima.example;

/**
 * The ad fragment the video screens add: an ImaPlayerFragment whose settings they set under short
 * names before it loads. The ad tag da loads on the first resume unless e() loaded a tag first;
 * ba hears the ad events.
 */
public class c_2 extends ImaPlayerFragment {
    /** The ad player of the last load; the screens pause and resume the ad through it. */
    public ImaVideoPlayer Y;
    /** Whether a tag has been handed to the player. */
    public boolean Z;
    public a_2 ba;
    /** Plays the ad without a tap. */
    public boolean ca;
    /** The ad tag. */
    public String da;
    /** Asks for another ad when the content resumes. */
    public boolean ga;

    /**
     * Loads the ad tag with the settings above: at once when the view exists, else on resume.
     */
    public void e(String adTag) {
        Z = true;
        da = adTag;
        autoPlay = ca;
        resumeAfterAd = ga;
        renderMode = ba;
        if (videoView == null) {
            contentUrl = adTag;
            pendingLoad = true;
            return;
        }
        loadStream(adTag);
        Y = player;
    }

    @Override
    public void onResume() {
        if (!Z && da != null) {
            e(da);
        }
        super.onResume();
        Y = player;
    }
}
