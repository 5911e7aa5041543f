package com.brinozo.utilities;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.g.i.e_2;

/**
 * Only forwards every constructor to e_2, so ImageLoader's instanceof e_2 checks accept this view.
 */
public class HZImageView extends e_2 {
    public HZImageView(Context context, com.facebook.g.f.a_2 hierarchy) {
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

    public HZImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

}
