/*
 * A view type that ImageLoader's Fresco helpers accept, adding no state or methods of its own.
 */
package com.brinozo.utilities;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Only forwards every constructor to SimpleDraweeView, so ImageLoader's instanceof SimpleDraweeView checks accept this view.
 */
public class HZImageView extends SimpleDraweeView {
    /**
     * Uses the given hierarchy instead of building one from XML attributes.
     */
    public HZImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public HZImageView(Context context) {
        super(context);
    }

    public HZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Relies on the four-argument View constructor, which Android provides only from API 21.
     */
    public HZImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

}
