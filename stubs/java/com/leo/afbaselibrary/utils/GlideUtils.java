/*
 * Stand-in for com.leo.afbaselibrary.utils.GlideUtils of the base library com.leo.afbaselibrary
 * (no public artifact): image loading, handed on to Glide 4.
 * The boolean of loadImage/loadDrawable: true loads the image as it is (an animated GIF plays),
 * false loads its first frame as a still bitmap.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.leo.afbaselibrary.R;

public class GlideUtils {

    /**
     * The URL, or "" for none.
     */
    public static String getNotEmptyUrl(String url) {
        return url == null ? "" : url;
    }

    /**
     * A round avatar; the default avatar while loading and when there is no or no loadable URL.
     */
    public static void loadAvatarImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.afbase_avatar_default)
                        .error(R.drawable.afbase_avatar_default)
                        .fallback(R.drawable.afbase_avatar_default))
                .into(imageView);
    }

    public static void loadImage(Context context, int resId, boolean animate, ImageView imageView) {
        if (animate) {
            Glide.with(context).load(resId).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(resId).into(imageView);
        }
    }

    /**
     * Loads a File, URL or resource and hands the drawable with its size to the callback, or the
     * failure to onExceptoin.
     */
    public static void loadDrawable(final Context context, Object model, boolean animate, final BitmapReadyCallBack callBack) {
        if (animate) {
            Glide.with(context)
                    .load(model)
                    .listener(new FailureListener<Drawable>(callBack))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource instanceof Animatable) {
                                ((Animatable) resource).start();
                            }
                            callBack.onBitmapReady(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(model)
                    .listener(new FailureListener<Bitmap>(callBack))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                            callBack.onBitmapReady(drawable, resource.getWidth(), resource.getHeight());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private static class FailureListener<T> implements RequestListener<T> {
        private final BitmapReadyCallBack callBack;

        FailureListener(BitmapReadyCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            callBack.onExceptoin(e != null ? e : new Exception("Image could not be loaded: " + model));
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    public interface BitmapReadyCallBack {
        void onBitmapReady(Drawable drawable, int width, int height);

        void onExceptoin(Exception e);
    }
}
