/*
 * Overlays FreeWheel ad playback with play/pause, fullscreen and skip controls and a countdown
 * message. playSlot clears the ad context's listeners and resets the view. It then registers one
 * listener object per ad event, each built with this view, and starts the slot. The static handle
 * methods take the view as a parameter, update its package-visible fields and widgets, and forward
 * each change to the FreewheelAdListener when one is set. setAdvertising should run before ads
 * play so that the message and skip offset are in place.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.longtailvideo.jwplayer.ads.LayoutIds;
import com.longtailvideo.jwplayer.ads.StringIds;
import com.longtailvideo.jwplayer.ads.ViewIds;
import com.longtailvideo.jwplayer.ads.util.AdInstanceUtils;
import com.longtailvideo.jwplayer.ads.util.CountdownTimer;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.utils.StringEscaper;

import java.util.List;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.utils.events.EventDispatcher;

public class FreeWheelAdView extends FrameLayout
{
    // Layout components
    private FrameLayout playerHolder;
    private LinearLayout controlLayout;
    /**
     * Activated while an ad plays, which shows the pause icon; startAdTimer and handleSlotStarted
     * set it, reset and handleAdPaused clear it.
     */
    ImageView playImageView;
    ImageView fullscreenImageView;
    private TextView adMessageTextView;
    SkipButton skipButton;

    // Configurable
    private String adMessage;
    /**
     * Stored by setAdvertising but applied to the skip button only when setupSkipButton runs.
     */
    private int skipOffset;

    FreewheelAdListener listener;
    CountdownTimer adTimer;

    boolean slotStarted;
    /**
     * Zero-based position of the current ad in the slot; handleAdImpressionEnd and handleSkip
     * advance it, and reset returns it to 0.
     */
    int adIndex;
    private int adCount;

    public FreeWheelAdView(final Context context)
    {
        super(context);
        inflateView();
    }

    private void findViews()
    {
        playerHolder = findViewById(ViewIds.player_holder_layout);
        controlLayout = findViewById(ViewIds.control_layout_holder);
        playImageView = findViewById(ViewIds.play_image_view);
        fullscreenImageView = findViewById(ViewIds.fullscreen_image_view);
        adMessageTextView = findViewById(ViewIds.ad_message_text_view);
        skipButton = findViewById(ViewIds.skip_button);
    }

    private String getCounterMessage()
    {
        // Converts adIndex to a one-based position: adIndex 1 with adCount 3 formats
        // counter_message with 2 and 3. A single-ad slot, or an index past adCount, gives an empty
        // prefix.
        int index = adIndex + 1;
        if ((adCount > 1) && (index <= adCount))
        {
            return getContext().getString(StringIds.counter_message, index, adCount);
        }
        else
        {
            return "";
        }
    }

    private void setAdMessage(final String adMessage)
    {
        // Null or empty falls back to the default advertising string. onTick later uses the result
        // as a format pattern whose only argument is the remaining seconds.
        this.adMessage = TextUtils.isEmpty(adMessage) ? getContext().getString(
                StringIds.advertising_message) : StringEscaper.escape(adMessage);
    }

    final void setControlHolderVisibility(final boolean visible)
    {
        // GONE rather than INVISIBLE, so hidden controls take no layout space. This also shows the
        // skip button, so setupSkipButton must run afterwards to hide it when it does not apply.
        int visibility = (visible ? VISIBLE : GONE);
        controlLayout.setVisibility(visibility);
        skipButton.setVisibility(visibility);
    }

    private void setSkipOffset(int skipOffset)
    {
        this.skipOffset = skipOffset;
    }

    final void setupSkipButton(int duration)
    {
        // Shown only when the offset lies strictly inside the ad: offset 5 with a 30-second ad
        // shows it, while offset 5 with a 5-second ad hides it. reset passes 0, which always hides
        // it.
        int visibility = (skipOffset > 0 && skipOffset < duration) ? VISIBLE : GONE;
        skipButton.setVisibility(visibility);
        skipButton.setSkipOffset(skipOffset);
    }

    public void playSlot(IAdContext adContext, ISlot slot)
    {
        ((EventDispatcher) adContext).removeAllListeners();

        reset();

        adCount = slot.getAdInstances().size();

        IConstants constants = adContext.getConstants();

        adContext.addEventListener(constants.EVENT_SLOT_STARTED(), new SlotStartListener(this, adContext));
        adContext.addEventListener(constants.EVENT_SLOT_ENDED(), new AdsDoneListener(this));
        adContext.addEventListener(constants.EVENT_AD_PAUSE(), new AdPauseListener(this, adContext));
        adContext.addEventListener(constants.EVENT_AD_RESUME(), new AdResumeListener(this, adContext));
        adContext.addEventListener(constants.EVENT_AD_IMPRESSION(), new AdStartListener(this, adContext));
        adContext.addEventListener(constants.EVENT_AD_IMPRESSION_END(), new AdCompleteListener(this, adContext));
        adContext.addEventListener(constants.EVENT_AD_CLICK(), new AdClickListener(this, adContext));
        adContext.addEventListener(constants.EVENT_ERROR(), new AdErrorListener(this, adContext));

        adMessageTextView.setText(StringIds.loading_text);

        // Played last so that every listener is registered before the slot can raise events.
        slot.play();
    }

    public FrameLayout getPlayerHolder()
    {
        return playerHolder;
    }

    public void setAdvertising(AdRequestBuilder advertising)
    {
        setAdMessage(advertising.getAdMessage());
        setSkipOffset(advertising.getSkipOffset());
        skipButton.setSkipMessage(advertising.getSkipMessage());
        skipButton.setSkipText(advertising.getSkipText());
    }

    public void setIsFullscreen(boolean fullscreen)
    {
        fullscreenImageView.setActivated(fullscreen);
    }

    public void setOnPlaybackListener(FreewheelAdListener listener)
    {
        this.listener = listener;
    }

    private void inflateView()
    {
        // Attaches the layout to this view; findViews must follow so the widget fields exist
        // before any handler touches them. The timer must also exist before reset calls stop on
        // it.
        inflate(getContext(), LayoutIds.compound_playback_view, this);
        findViews();
        setAdMessage("");
        adTimer = new CountdownTimer();
    }

    public void reset()
    {
        adIndex = 0;
        slotStarted = false;
        adTimer.stop();
        playImageView.setActivated(false);
        playImageView.setOnClickListener(null);
        fullscreenImageView.setOnClickListener(null);
        skipButton.setOnClickListener(null);
        setupSkipButton(0);
    }

    final void startAdTimer(final IAdInstance instance)
    {
        // Truncated to whole seconds before the countdown starts, so 15.7 becomes 15.
        final int duration = (int) instance.getDuration();

        adTimer.start(duration, new CountdownTimer.Listener()
        {
            @Override
            public void onTick(int secondsRemaining)
            {
                // The remaining time comes from the ad instance rather than secondsRemaining, so
                // the message follows the actual playhead. The cast truncates it.
                int remaining = (int)(instance.getDuration() - instance.getPlayheadTime());
                String text = getCounterMessage() + String.format(adMessage, remaining);
                adMessageTextView.setText(text);
                // Each tick lowers the skip button's offset by one, so a stopped timer also
                // freezes the skip countdown.
                skipButton.decrementSkipOffset();
                if (listener != null)
                    listener.onAdTime(instance);
            }
        });

        adTimer.startTicking();
        playImageView.setActivated(true);

        // Sent on every timer start, so handleAdImpression produces onAdImpression followed by
        // onAdResumed.
        if (listener != null)
            listener.onAdResumed(instance);
    }

    static void handleAdImpressionEnd(FreeWheelAdView view, IAdInstance instance)
    {
        view.adIndex++;
        if (view.listener != null)
            view.listener.onAdCompleted(instance);
    }

    static void handleAdClicked(FreeWheelAdView view, IAdInstance instance)
    {
        if (view.listener != null)
            view.listener.onAdClicked(instance);
    }

    static void handleAdError(FreeWheelAdView view, IAdInstance instance)
    {
        if (view.listener != null)
            view.listener.onAdError(instance);
    }

    // The play button shows the pause icon while activated
    static void handleTogglePlayback(FreeWheelAdView view, ISlot slot)
    {
        // The icon is not flipped here; startAdTimer and handleAdPaused set the activation state.
        if (!view.playImageView.isActivated())
        {
            slot.resume();
            return;
        }
        slot.pause();
    }

    static void handleSlotStarted(FreeWheelAdView view, ISlot slot)
    {
        // The skip button gets a click listener only once the slot has started, and reset removes
        // it again.
        view.skipButton.setOnClickListener(new SkipClickListener(view, slot));
        view.playImageView.setActivated(true);
        view.slotStarted = true;
    }

    static void handleSlotEnded(FreeWheelAdView view)
    {
        // Resetting before notifying means the listener sees cleared controls and adIndex back at
        // 0.
        view.reset();
        if (view.listener != null)
            view.listener.onSlotEnded();
    }

    static void handleAdImpression(FreeWheelAdView view, IAdInstance instance)
    {
        // Ads that render their own controls hide the overlay and skip button. Otherwise the
        // controls are shown first, and setupSkipButton then checks the skip offset against this
        // ad's truncated duration.
        if (AdInstanceUtils.hasOwnControls(instance))
        {
            view.setControlHolderVisibility(false);
        }
        else
        {
            int duration = (int) instance.getDuration();
            view.setControlHolderVisibility(true);
            view.setupSkipButton(duration);
        }
        if (view.listener != null)
            view.listener.onAdImpression(instance);
        view.startAdTimer(instance);
        view.playImageView.setOnClickListener(new PlayClickListener(view, instance));
        view.fullscreenImageView.setOnClickListener(new FullscreenClickListener(view));
    }

    static IAdInstance findAdInstance(IAdContext adContext, IEvent event)
    {
        IConstants constants = adContext.getConstants();
        // Reads the ad id and the slot custom id from the event data; returns null when no
        // instance in that slot has the id.
        int adId = (Integer) event.getData().get(constants.INFO_KEY_AD_ID());
        for (IAdInstance instance : adContext.getSlotByCustomId((String) event.getData()
                .get(constants.INFO_KEY_SLOT_CUSTOM_ID())).getAdInstances())
        {
            if (instance.getAdId() == adId)
                return instance;
        }
        return null;
    }

    static void handleSkip(FreeWheelAdView view, ISlot slot)
    {
        List<IAdInstance> adInstances = slot.getAdInstances();
        // With 3 ads and adIndex 1, the second ad is reported as skipped and adIndex becomes 2. If
        // adIndex is already past the list, only the slot is told to skip.
        if (view.adIndex < adInstances.size())
        {
            IAdInstance instance = adInstances.get(view.adIndex);
            view.adIndex++;
            if (view.listener != null)
                view.listener.onAdSkipped(instance);
        }
        slot.skipCurrentAd();
    }

    static void handleFullscreenClick(FreeWheelAdView view)
    {
        // Only forwards the request; the icon changes when setIsFullscreen is called.
        if (view.listener != null)
            view.listener.onFullscreenRequested();
    }

    static ISlot findSlot(IAdContext adContext, IEvent event)
    {
        IConstants constants = adContext.getConstants();
        return adContext.getSlotByCustomId((String) event.getData().get(constants.INFO_KEY_SLOT_CUSTOM_ID()));
    }

    static void handleAdPaused(FreeWheelAdView view, IAdInstance instance)
    {
        // Stopping the timer halts the countdown text, the onAdTime callbacks and the skip offset
        // decrements until startAdTimer runs again.
        view.adTimer.stop();
        view.playImageView.setActivated(false);
        if (view.listener != null)
            view.listener.onAdPaused(instance);
    }
}
