/*
 * Wraps a ProgressBar inside a FrameLayout. Each constructor inflates
 * layout_bs_download_progressbar into this frame and keeps the inner bar, which it finds by
 * ViewIds.progressBar. setProgress forwards its value to that bar unchanged.
 */
package pk.valrivik.android.bsviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BSDownloadProgressBar extends FrameLayout {
    private ProgressBar progressBar;

    public BSDownloadProgressBar(Context context) {
        super(context);
        initView();
    }

    public BSDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BSDownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), ViewLayouts.layout_bs_download_progressbar, this);
        progressBar = findViewById(ViewIds.progressBar);
    }

    /**
     * Redirects to the inner bar and does not call super.invalidate(), so this call redraws only
     * the bar and not the frame.
     */
    @Override
    public void invalidate() {
        progressBar.invalidate();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
