/*
 * Static helpers that start Glide loads into an ImageView through the view's context. Variants
 * cover full-size loading, a forwarded load listener, a placeholder, center cropping with a round
 * transform, and a cache-free load that resizes the view to the image's aspect ratio.
 */
package com.privetix.common.utils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.privetix.common.R;

public class GlideUtil {
    public static void load(Object loadObj, final ImageView imageView) {
        // SIZE_ORIGINAL decodes at the source's own dimensions instead of the view's; AUTOMATIC
        // lets Glide choose what to keep on disk based on the data source.
        Glide.with(imageView.getContext())
                .load(loadObj)
                .override(Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void load(String loadObj, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(loadObj).override(Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * The raw listener is wrapped in a Drawable listener; a null requestListener is allowed and is
     * skipped.
     */
    public static void load(Object loadObj, final ImageView imageView, final RequestListener
            requestListener) {
        Glide.with(imageView.getContext())
                .load(loadObj)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        // Returning false lets Glide finish the request itself, putting the error
                        // drawable or the loaded image on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }

                })
                .into(imageView);
    }

    /**
     * defaultImage is a drawable resource id shown while the load is pending.
     */
    public static void load(Object loadObj, final ImageView imageView, int defaultImage) {
        Glide.with(imageView.getContext())
                .load(loadObj)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void loadCornerImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .centerCrop()
                .into(imageView);
    }


    /**
     * Applies centerCrop and GlideRoundTransform, which is built on Glide's shared bitmap pool;
     * default_user_head shows until the image arrives.
     */
    public static void loadCircleImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .centerCrop()
                .transform(new GlideRoundTransform(Glide.get(imageView.getContext()).getBitmapPool()))
                .placeholder(R.mipmap.default_user_head)
                .into(imageView);
    }

    /**
     * Bypasses the memory cache and stores nothing on disk, so each call loads anew at the view's
     * current size. ScaleTransformUtil then sets the height to keep the bitmap's ratio, e.g. a
     * 400x300 bitmap in an 800-wide view gives height 600.
     */
    public static void loadImageFormCache(String loadObj, final ImageView imageView) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(loadObj)
                .override(imageView.getWidth(), imageView.getHeight())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new ScaleTransformUtil(imageView));
    }
}
