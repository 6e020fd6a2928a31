/*
 * Loads remote images into ImageViews through Glide, fetches bitmaps synchronously, and clears
 * Glide's caches. Each bind variant first checks for an empty URL. If a positive fallback id is
 * also given, it sets that resource directly without touching Glide. Otherwise it builds
 * RequestOptions with a placeholder, center crop, full disk caching and an error drawable, then
 * starts the load into the view. The short bind overloads only supply zero ids and defer to the
 * four-argument ImageView or Fragment variant; no state is kept between calls.
 */
package com.dorberel.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorberel.base.R;
import com.dorberel.base.utils.task.TaskHelper;

import java.util.concurrent.ExecutionException;

/**
 * 主要功能: 图片加载工具类
 */

public class BitmapHelper {

    private BitmapHelper() {

        // Throwing here makes even a reflective instantiation fail, so the class is used only
        // through its static methods.
        throw new AssertionError();
    }

    public static final String PERSON_IMAGE = "person_image";

    /**
     * 平时加载图片的时候使用
     */
    public static void bind(ImageView view, String imageUrl, int defaultResourceId, int errorResourceId) {

        // Both conditions must hold for the shortcut. bind(view, "") passes default id 0, so the
        // empty URL still goes to Glide, where the placeholder and error drawable apply.
        if (TextUtils.isEmpty(imageUrl) && defaultResourceId > 0) {

            view.setImageResource(defaultResourceId);

        } else {

            try {

                RequestOptions options = new RequestOptions();
                // A zero or negative errorResourceId selects ic_app_icon1 as the error drawable.
                // DiskCacheStrategy.ALL keeps both the source data and the transformed result on
                // disk.
                options.centerCrop().placeholder(R.drawable.place_holder)
                        .optionalCenterCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errorResourceId > 0 ? errorResourceId : R.mipmap.ic_app_icon1);

                Glide.with(view.getContext()).load(imageUrl)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false from both callbacks lets Glide continue its
                                // default handling: it sets the error drawable on failure and the
                                // loaded drawable on success.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(view);

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * 加载图片的 fragment 请使用这个函数
     */
    public static void bind(Fragment fragment, ImageView view, String imageUrl, int errorResourceId) {

        // Here errorResourceId doubles as the empty-URL image, while the Glide error drawable
        // below is always ic_app_load_error whatever id is passed.
        if (TextUtils.isEmpty(imageUrl) && errorResourceId > 0) {

            view.setImageResource(errorResourceId);

        } else {

            try {

                RequestOptions options = new RequestOptions();
                options.centerCrop().placeholder(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.ic_app_load_error);

                // Glide.with(fragment) ties the request to the fragment's lifecycle, so the load
                // is paused or cleared as the fragment stops or is destroyed.
                Glide.with(fragment).load(imageUrl)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(view);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 按原图尺寸加载图片请使用这个函数
     */
    public static final void bindViewWithOriginal(ImageView view, String imageUrl, int errorResourceId) {

        if (TextUtils.isEmpty(imageUrl) && errorResourceId > 0) {

            view.setImageResource(errorResourceId);

        } else {

            try {

                RequestOptions options = new RequestOptions();
                options.centerCrop().placeholder(R.drawable.place_holder)
                        .optionalCenterCrop()
                        .override(Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.ic_app_load_error);

                Glide.with(view.getContext()).load(imageUrl)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(view);

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    public static void setGaussianBlur(ImageView view, String imageUrl) {

    }

    public static void bind(ImageView view, String imageUrl) {

        // With both ids zero, an empty URL still goes through Glide, and a failed load shows
        // ic_app_icon1.
        bind(view, imageUrl, 0, 0);
    }

    public static void bind(ImageView view, String imageUrl, int errorResId) {

        // Default id 0 keeps empty URLs on the Glide path, where errorResId is the error drawable,
        // or ic_app_icon1 when it is not positive.
        bind(view, imageUrl, 0, errorResId);
    }

    public static void bind(Fragment fragment, ImageView view, String imageUrl) {

        bind(fragment, view, imageUrl, 0);
    }

    public static void bind(ImageView view, String imageUrl, String type) {

        switch (type) {

            case PERSON_IMAGE:
                break;

            default:

                break;
        }
    }

    public static Bitmap getBitmap(Context context, String imageUrl, int width, int height) {

        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // get() below blocks until the decode finishes, so a main-thread call is rejected up
        // front, before any request starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
        try {
            // submit(width, height) requests a bitmap center-cropped to that size, and get() waits
            // for it.
            return Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .submit(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted wait or a failed load returns null, so callers must null-check the
            // result.
            return null;
        }
    }

    public static void clearCache(final Context appCtx) {

        // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
        // part is handed to TaskHelper.run as a Runnable.
        Glide.get(appCtx).clearMemory();
        TaskHelper.run(new Runnable() {
            @Override
            public void run() {

                Glide.get(appCtx).clearDiskCache();
            }
        });
    }
}
