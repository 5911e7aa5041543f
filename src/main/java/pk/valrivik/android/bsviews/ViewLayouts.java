/*
 * Exposes a bsviews layout resource id through a constant.
 */
package pk.valrivik.android.bsviews;

import pk.valrivik.android.R;

/**
 * The layouts of the bsviews widgets.
 */
public final class ViewLayouts {
    public static final int layout_bs_download_progressbar = R.layout.layout_bs_download_progressbar;
}
