package sollenor.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import sollenor.com.callback.GetXYImageviewCallBack;
import sollenor.com.callback.GlideLoadBitmapCallback;

/**
 * Image loading through Glide. The ImageView's own scaleType decides how the picture is fitted.
 * A load for an Activity that is already gone is skipped, since Glide refuses it.
 */
public class GlideUtils {

    private static RequestManager with(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    /**
     * Loads url, showing placeholder while it loads and when it fails.
     */
    public static void into(Context context, String url, ImageView imageView, int placeholder) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * Loads url with no placeholder.
     */
    public static void intoNo(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.load(url).into(imageView);
    }

    /**
     * Loads a picture from a path on the device (a URL works too); the file itself is not copied
     * into the disk cache.
     */
    public static void intoLocal(Context context, String path, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Loads url as a Bitmap, shows it in imageView and hands it to callback.
     */
    public static void wrapImg(Context context, String url, ImageView imageView, GlideLoadBitmapCallback callback) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                if (callback != null) {
                    callback.getBitmapCallback(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide may reuse the bitmap now, so the view lets go of it.
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Shows url in imageView at width dp (at most the screen width), the height following the
     * picture's aspect ratio, and reports the shown width and height in pixels to callback (may be
     * null).
     */
    public static void author(Context context, String url, ImageView imageView, int width, GetXYImageviewCallBack callback) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        manager.asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int w = Math.min(screenWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        width, context.getResources().getDisplayMetrics()));
                int h = w * resource.getHeight() / resource.getWidth();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(w, h);
                } else {
                    params.width = w;
                    params.height = h;
                }
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(resource);
                if (callback != null) {
                    callback.ImageXY(w, h);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide may reuse the bitmap now, so the view lets go of it.
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
