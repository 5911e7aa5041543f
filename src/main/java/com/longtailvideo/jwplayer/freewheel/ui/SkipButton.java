package com.longtailvideo.jwplayer.freewheel.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.longtailvideo.jwplayer.ads.DrawableResources;
import com.longtailvideo.jwplayer.ads.StringIds;
import com.longtailvideo.jwplayer.utils.StringEscaper;

/**
 * TextView that shows a countdown message while skipOffset is zero or more. Once the offset goes
 * negative it becomes an enabled skip control with a trailing icon.
 */
public class SkipButton extends TextView {

    private int skipOffset;
    private String skipMessage;
    private String skipText;

    public SkipButton(Context context) {
        super(context);
        init();
    }

    public SkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SkipButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Empty strings load the resource defaults, so both texts exist before the first refresh.
        // The offset starts at 0, so the button starts disabled.
        setSkipMessage("");
        setSkipText("");

        refresh();
    }

    private void refresh() {
        // Skipping unlocks only below zero; at offset 0 the countdown message still shows,
        // formatted with 0.
        boolean skippable = skipOffset < 0;
        // skipMessage is a format string that receives skipOffset. For example, "Skip in %d" with
        // 3 gives "Skip in 3".
        String skipStatus = skippable ? skipText : String.format(skipMessage, skipOffset);

        setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                skippable ? loadDrawable(DrawableResources.ic_next) : null,
                null);
        setEnabled(skippable);
        setText(skipStatus);
    }

    /**
     * Decrement the skip offset by one
     */
    public void decrementSkipOffset() {
        // Each call refreshes the view. The step from 0 to -1 is what enables the button.
        setSkipOffset(skipOffset - 1);
    }

    /**
     * Set the value for displaying if a skip is possible
     * @param skipMessage The message to display when skipping is not allowed yet
     */
    public void setSkipMessage(String skipMessage) {
        // Null or empty falls back to the resource string, and custom text is escaped. There is no
        // refresh here, so the new message shows only at the next offset change.
        if (TextUtils.isEmpty(skipMessage)) {
            skipMessage = getStringResource(StringIds.skip_message);
        } else {
            skipMessage = StringEscaper.escape(skipMessage);
        }

        this.skipMessage = skipMessage;
    }

    /**
     * Set the value for the skip offset
     * @param skipOffset The current value of the skip offset
     */
    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;

        refresh();
    }

    /**
     * Set the value for displaying if a skip is possible
     * @param skipText The message to display when skipping is allowed
     */
    public void setSkipText(String skipText) {
        // Same fallback and escaping as the skip message, and it also takes effect only at the
        // next refresh.
        if (TextUtils.isEmpty(skipText)) {
            skipText = getStringResource(StringIds.skip_text);
        } else {
            skipText = StringEscaper.escape(skipText);
        }

        this.skipText = skipText;
    }

    private String getStringResource(int id) {
        return getContext().getString(id);
    }

    private Drawable loadDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }
}
