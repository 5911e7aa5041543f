package com.brinozo.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.g.a.a.f_2;
import com.facebook.g.i.e_2;
import com.squareup.picasso.D;
import com.squareup.picasso.K;

import h.a.a.a.d_2;

/**
 * Static helpers. Apart from the two Picasso methods, each one acts only on views that are e_2
 * instances, such as HZImageView, and does nothing for any other ImageView.
 */
public class ImageLoader {

    /**
     * Initialize image loader - pass in application context
     * @param context       Application context
     */
    public static void initialize(final Context context) {
        com.facebook.g.a.a.b_2.a(context);
    }

    public static void setUrlWithPlaceholder(final Context context, String url,
                                             final ImageView image, int placeholder){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            // 0 is never a valid Android resource ID, so it means "no placeholder" and the
            // hierarchy is not touched.
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            draweeView.setImageURI(url);
        }
    }

    public static void setUriWithPlaceholder(final Context context, Uri uri,
                                             final ImageView image, int placeholder){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            draweeView.setImageURI(uri);
        }
    }

    public static void loadUrlWithPlaceholder(final Context context, String url,
                                             final ImageView image, int placeholder, ImageSize imageSize){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            draweeView.setImageURI(url);
        }
    }

    /**
     * Works on any ImageView, not only e_2, and passes the placeholder on even when it is 0.
     */
    public static void loadUriPicasso(Context context, Uri uri,
                                             final ImageView image, int placeholder) {
        K pc = D.a().a(uri);
        pc.b(placeholder);
        pc.a(new h.a.b.a.a_2());
        pc.a(image);
    }

    public static void loadUrlBlurred(final Context context, String url,
                                             final ImageView image, int placeholder){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            // The plain image is set before the blurred request is built, so the view still shows
            // it if anything below throws.
            draweeView.setImageURI(url);

            try {
                final d_2.a_2 frescoBuilder = new d_2.a_2();
                frescoBuilder.a(new h.a.a.a.a_2(context));
                frescoBuilder.a(new h.a.a.a.b_2(b.h.a.a_2.a(context, ColorResources.transparent_black)));

                final d_2 config = frescoBuilder.a();
                final com.facebook.i.m.d_2 requestBuilder = com.facebook.i.m.d_2.a(Uri.parse(url));
                requestBuilder.a(config);
                final com.facebook.i.m.c_2 imageRequest = requestBuilder.a();
                final com.facebook.g.c.e_2 builder = com.facebook.g.a.a.b_2.c();
                builder.c(imageRequest);
                builder.a_6(draweeView.getController());
                draweeView.setController((com.facebook.g.a.a.d_2) ((f_2) builder).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like loadUriPicasso, this accepts any ImageView and forwards a placeholder of 0 unchanged.
     */
    public static void loadResourcePicasso(Context context, int resId,
                                           final ImageView image, int placeholder) {
        K pc = D.a().a(resId);
        pc.b(placeholder);
        pc.a(new h.a.b.a.a_2());
        pc.a(image);
    }

    public static void loadUriBlurred(final Context context, Uri uri,
                                      final ImageView image, int placeholder){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            // Set first for the same reason as in loadUrlBlurred: a failed request build leaves
            // this image in place.
            draweeView.setImageURI(uri);

            try {
                final d_2.a_2 frescoBuilder = new d_2.a_2();
                frescoBuilder.a(new h.a.a.a.a_2(context));
                frescoBuilder.a(new h.a.a.a.b_2(b.h.a.a_2.a(context, ColorResources.transparent_black)));

                final d_2 config = frescoBuilder.a();
                final com.facebook.i.m.d_2 requestBuilder = com.facebook.i.m.d_2.a(uri);
                requestBuilder.a(config);
                final com.facebook.i.m.c_2 imageRequest = requestBuilder.a();
                final com.facebook.g.c.e_2 builder = com.facebook.g.a.a.b_2.c();
                builder.c(imageRequest);
                builder.a_6(draweeView.getController());
                draweeView.setController((com.facebook.g.a.a.d_2) ((f_2) builder).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadResourceBlurred(final Context context, int resId,
                                      final ImageView image, int placeholder){
        if (image instanceof e_2) {
            final e_2 draweeView = (e_2) image;
            if (placeholder != 0) {
                draweeView.getHierarchy().b(placeholder);
                draweeView.getHierarchy().a(placeholder);
            }
            // The same resId feeds both this call and the blurred request below.
            draweeView.setImageResource(resId);

            try {
                final d_2.a_2 frescoBuilder = new d_2.a_2();
                frescoBuilder.a(new h.a.a.a.a_2(context));
                frescoBuilder.a(new h.a.a.a.b_2(b.h.a.a_2.a(context, ColorResources.transparent_black)));

                final d_2 config = frescoBuilder.a();
                final com.facebook.i.m.d_2 requestBuilder = com.facebook.i.m.d_2.a(resId);
                requestBuilder.a(config);
                final com.facebook.i.m.c_2 imageRequest = requestBuilder.a();
                final com.facebook.g.c.e_2 builder = com.facebook.g.a.a.b_2.c();
                builder.c(imageRequest);
                builder.a_6(draweeView.getController());
                draweeView.setController((com.facebook.g.a.a.d_2) ((f_2) builder).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface BitmapListener{
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The result comes back through BitmapAdapter, possibly after this method returns, on the
     * executor from f_2.b(). It is either a bitmap or null, and with a null listener nothing is
     * reported.
     */
    public static void fetchBitmap(final Context context, String url,
                                   final BitmapListener listener){

        com.facebook.d.e_2<com.facebook.common.h.b_2<com.facebook.i.i.b_2>> dataSource =
                com.facebook.g.a.a.b_2.a().a(com.facebook.i.m.c_2.a(Uri.parse(url)), null);
        dataSource.a(new BitmapAdapter(listener), com.facebook.common.b.f_2.b());
    }

    public enum ImageSize{
        SMALL
    }
}
