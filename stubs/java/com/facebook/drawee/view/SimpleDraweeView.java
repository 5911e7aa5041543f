// Stand-in for Fresco's SimpleDraweeView, an ImageView.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;

/** Like the real view, it throws when created before Fresco is initialised. */
public class SimpleDraweeView extends ImageView {
    private final GenericDraweeHierarchy hierarchy;
    private PipelineDraweeController controller;

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        checkInitialized();
        this.hierarchy = hierarchy;
    }

    public SimpleDraweeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        checkInitialized();
        this.hierarchy = new GenericDraweeHierarchy();
    }

    private static void checkInitialized() {
        if (!Fresco.hasBeenInitialized()) {
            throw new NullPointerException("SimpleDraweeView was not initialized!");
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public PipelineDraweeController getController() {
        return controller;
    }

    /**
     * Shows the placeholder (without one, the current image stays), then the fetched image; a failed
     * fetch shows the failure image if set, else leaves the placeholder.
     */
    public void setController(PipelineDraweeController newController) {
        controller = newController;
        if (newController == null) {
            ImagePipeline.cancel(this);
            return;
        }
        if (hierarchy.getPlaceholderImage() != 0) {
            super.setImageResource(hierarchy.getPlaceholderImage());
        }
        Context app = getContext().getApplicationContext();
        ImageRequest request = newController.getImageRequest();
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
        setController(uri == null ? null : new PipelineDraweeController(ImageRequest.fromUri(uri)));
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
