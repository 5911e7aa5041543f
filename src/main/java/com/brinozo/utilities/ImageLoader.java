/*
 * Loads images into views through two libraries: Fresco for SimpleDraweeView targets, and Picasso,
 * with a circular crop, for any ImageView. initialize has to run first, since Fresco must be set
 * up before drawee views or its pipeline are used. The set and load methods use one resource as
 * both placeholder and failure image, then start the load with setImageURI. The blurred variants
 * then swap in a controller whose request runs a blur and a dark color filter. fetchBitmap skips
 * views entirely and hands a decoded bitmap to a listener through BitmapAdapter.
 */
package com.brinozo.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.fresco.processors.BlurPostprocessor;
import jp.wasabeef.fresco.processors.ColorFilterPostprocessor;
import jp.wasabeef.fresco.processors.CombinePostProcessors;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Static helpers. Apart from the two Picasso methods, each one acts only on views that are SimpleDraweeView
 * instances, such as HZImageView, and does nothing for any other ImageView.
 */
public class ImageLoader {

    /**
     * Initialize image loader - pass in application context
     * @param context       Application context
     */
    public static void initialize(final Context context) {
        // Call once, before any drawee view is inflated or any other method here runs.
        Fresco.initialize(context);
    }

    public static void setUrlWithPlaceholder(final Context context, String url,
                                             final ImageView image, int placeholder){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            // A placeholder of 0 means no resource, so the hierarchy keeps whatever placeholder
            // and failure image it already had, which matters for recycled views.
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            // Hands the URL string to Fresco, which starts the load asynchronously; the call
            // returns before the image is shown.
            draweeView.setImageURI(url);
        }
    }

    public static void setUriWithPlaceholder(final Context context, Uri uri,
                                             final ImageView image, int placeholder){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            // Same steps as setUrlWithPlaceholder, but the caller supplies an already parsed Uri.
            draweeView.setImageURI(uri);
        }
    }

    /**
     * Performs the same steps as setUrlWithPlaceholder.
     */
    public static void loadUrlWithPlaceholder(final Context context, String url,
                                             final ImageView image, int placeholder, ImageSize imageSize){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            draweeView.setImageURI(url);
        }
    }

    /**
     * Works on any ImageView, not only SimpleDraweeView, and passes the placeholder on even when it is 0.
     */
    public static void loadUriPicasso(Context context, Uri uri,
                                             final ImageView image, int placeholder) {
        RequestCreator request = Picasso.get().load(uri);
        request.placeholder(placeholder);
        // Crops the loaded image to a circle before Picasso puts it in the view.
        request.transform(new CropCircleTransformation());
        // Starts an asynchronous load; Picasso cancels any earlier request it had for the same
        // view.
        request.into(image);
    }

    public static void loadUrlBlurred(final Context context, String url,
                                             final ImageView image, int placeholder){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            // Starts a plain load first, so the image still appears if building the blurred
            // request below throws.
            draweeView.setImageURI(url);

            try {
                final CombinePostProcessors.Builder frescoBuilder = new CombinePostProcessors.Builder();
                // The blur is added before the color filter, so the darkening tint is applied to
                // the blurred pixels.
                frescoBuilder.add(new BlurPostprocessor(context));
                // getColor resolves the transparent_black resource to an ARGB int; a bad ID throws
                // here and lands in the catch.
                frescoBuilder.add(new ColorFilterPostprocessor(ContextCompat.getColor(context, ColorResources.transparent_black)));

                final CombinePostProcessors config = frescoBuilder.build();
                // A separate request is built from the same URL because a postprocessor can only
                // be attached through an ImageRequest, not through setImageURI.
                final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                requestBuilder.setPostprocessor(config);
                final ImageRequest imageRequest = requestBuilder.build();
                final AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(imageRequest);
                // Passing the current controller, which setImageURI set up above, lets Fresco
                // reuse it instead of creating another, and the new request then replaces the
                // plain one.
                builder.setOldController(draweeView.getController());
                // The cast holds because Fresco.newDraweeControllerBuilder returns a
                // PipelineDraweeControllerBuilder.
                draweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
            } catch (Exception e) {
                // On any failure here, the view keeps the unblurred load started above.
                e.printStackTrace();
            }
        }
    }

    public static void loadResourcePicasso(Context context, int resId,
                                           final ImageView image, int placeholder) {
        // Same steps as loadUriPicasso, with an Android resource ID as the source.
        RequestCreator request = Picasso.get().load(resId);
        request.placeholder(placeholder);
        request.transform(new CropCircleTransformation());
        request.into(image);
    }

    public static void loadUriBlurred(final Context context, Uri uri,
                                      final ImageView image, int placeholder){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            draweeView.setImageURI(uri);

            try {
                final CombinePostProcessors.Builder frescoBuilder = new CombinePostProcessors.Builder();
                frescoBuilder.add(new BlurPostprocessor(context));
                frescoBuilder.add(new ColorFilterPostprocessor(ContextCompat.getColor(context, ColorResources.transparent_black)));

                final CombinePostProcessors config = frescoBuilder.build();
                // Uses the Uri as given, unlike loadUrlBlurred, which parses a string first.
                final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                requestBuilder.setPostprocessor(config);
                final ImageRequest imageRequest = requestBuilder.build();
                final AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(imageRequest);
                builder.setOldController(draweeView.getController());
                draweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadResourceBlurred(final Context context, int resId,
                                      final ImageView image, int placeholder){
        if (image instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().setPlaceholderImage(placeholder);
                draweeView.getHierarchy().setFailureImage(placeholder);
            }
            // Shows the resource directly, so something is displayed even if the blurred request
            // below throws.
            draweeView.setImageResource(resId);

            try {
                final CombinePostProcessors.Builder frescoBuilder = new CombinePostProcessors.Builder();
                frescoBuilder.add(new BlurPostprocessor(context));
                frescoBuilder.add(new ColorFilterPostprocessor(ContextCompat.getColor(context, ColorResources.transparent_black)));

                final CombinePostProcessors config = frescoBuilder.build();
                // The request takes the resource ID as its source, so no URI needs to be built by
                // hand.
                final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(resId);
                requestBuilder.setPostprocessor(config);
                final ImageRequest imageRequest = requestBuilder.build();
                final AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(imageRequest);
                builder.setOldController(draweeView.getController());
                draweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by callers of fetchBitmap and invoked from BitmapAdapter.
     */
    public interface BitmapListener{
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The result comes back through BitmapAdapter, possibly after this method returns, on the
     * executor from CallerThreadExecutor.getInstance(). It is either a bitmap or null, and with a null listener nothing is
     * reported.
     */
    public static void fetchBitmap(final Context context, String url,
                                   final BitmapListener listener){

        // Uri.parse accepts any non-null string, so a malformed URL surfaces as a failed fetch and
        // a null bitmap rather than an exception here.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
        // The bitmap belongs to Fresco's closeable reference and is only valid during the
        // callback; a listener that keeps it afterward must copy it.
        dataSource.subscribe(new BitmapAdapter(listener), CallerThreadExecutor.getInstance());
    }

    /**
     * Its one value is only taken by loadUrlWithPlaceholder.
     */
    public enum ImageSize{
        SMALL
    }
}
