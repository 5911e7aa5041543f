// Stand-in for Picasso's RequestCreator.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.imagepipeline.core.ImagePipeline;

import java.util.ArrayList;
import java.util.List;

public class RequestCreator {
    private final Uri uri;
    private final List<Transformation> transformations = new ArrayList<>();
    private int placeholder;

    RequestCreator(Uri uri) {
        this.uri = uri;
    }

    public RequestCreator placeholder(int resId) {
        if (resId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        placeholder = resId;
        return this;
    }

    public RequestCreator transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    /** into: placeholder now, the image when loaded; a failed load keeps the placeholder. */
    public void into(ImageView target) {
        // Unlike Picasso's into, this stub has no main-thread check and no memory-cache lookup, so
        // the placeholder is set even when the image is already cached.
        if (placeholder != 0) {
            target.setImageResource(placeholder);
        }
        if (uri == null) {
            ImagePipeline.cancel(target);
            return;
        }
        Context app = target.getContext().getApplicationContext();
        List<Transformation> ts = new ArrayList<>(transformations);
        ImagePipeline.into(target, this, () -> {
            Bitmap bitmap = ImagePipeline.load(app, uri);
            for (int i = 0; bitmap != null && i < ts.size(); i++) {
                bitmap = ts.get(i).transform(bitmap);
            }
            return bitmap;
        }, bitmap -> {
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            }
        });
    }
}
