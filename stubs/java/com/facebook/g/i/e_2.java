// Stand-in for Fresco's SimpleDraweeView (scrambled member names as the app calls them), an ImageView.
package com.facebook.g.i;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.g.a.a.b_2;
import com.facebook.g.a.a.d_2;
import com.facebook.g.f.a_2;
import com.facebook.i.core.ImagePipeline;
import com.facebook.i.m.c_2;

/** Like the real view, it throws when created before Fresco is initialised. */
public class e_2 extends ImageView {
    private final a_2 hierarchy;
    private d_2 controller;

    public e_2(Context context, a_2 hierarchy) {
        super(context);
        checkInitialized();
        this.hierarchy = hierarchy;
    }

    public e_2(Context context) {
        this(context, (AttributeSet) null);
    }

    public e_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public e_2(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public e_2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        checkInitialized();
        this.hierarchy = new a_2();
    }

    private static void checkInitialized() {
        if (!b_2.hasBeenInitialized()) {
            throw new NullPointerException("SimpleDraweeView was not initialized!");
        }
    }

    public a_2 getHierarchy() {
        return hierarchy;
    }

    public d_2 getController() {
        return controller;
    }

    /**
     * Shows the placeholder (without one, the current image stays), then the fetched image; a failed
     * fetch shows the failure image if set, else leaves the placeholder.
     */
    public void setController(d_2 newController) {
        controller = newController;
        if (newController == null) {
            ImagePipeline.cancel(this);
            return;
        }
        if (hierarchy.getPlaceholderImage() != 0) {
            super.setImageResource(hierarchy.getPlaceholderImage());
        }
        Context app = getContext().getApplicationContext();
        c_2 request = newController.getImageRequest();
        ImagePipeline.into(this, newController, () -> ImagePipeline.fetch(app, request), this::onResult);
    }

    private void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (hierarchy.getFailureImage() != 0 && hierarchy.getFailureImage() != hierarchy.getPlaceholderImage()) {
            super.setImageResource(hierarchy.getFailureImage());
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : new d_2(c_2.a(uri)));
        if (uri == null) {
            if (hierarchy.getPlaceholderImage() != 0) {
                super.setImageResource(hierarchy.getPlaceholderImage());
            } else {
                setImageDrawable(null);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        controller = null;
        ImagePipeline.cancel(this);
        super.setImageResource(resId);
    }
}
