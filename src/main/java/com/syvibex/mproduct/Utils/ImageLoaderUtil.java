/*
 * Static helpers that put remote, local and video-cover images into ImageView instances, mostly
 * through Glide. Paths beginning with "http" are wrapped in a GlideUrl that carries the fixed
 * headers from getLoadHeaderToGlide. Other paths go to Glide as plain strings or to
 * ImageView.setImageURI. Most requests are started on the application context, so they are not
 * tied to an Activity or Fragment lifecycle; loadImageBanner binds to the view instead. The avatar
 * helpers fall back to a default head resource and crop to a circle at a fixed size, while
 * imageScale and clearImageDrawable work on bitmaps and views directly.
 */
package com.syvibex.mproduct.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.R;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoaderUtil {

    /**
     * An empty URL or a null view returns at once and leaves the view as it is. Otherwise the URL
     * is sent with the shared headers, and no placeholder or error drawable is set.
     */
    public static void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        if (imageView == null) return;
        GlideUrl glideUrl = new GlideUrl(url, getLoadHeaderToGlide());
        Glide.with(BaseApplication.getBaseApplicationContext())
                .load(glideUrl)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(imageView);
    }

    public static final String defaultShareImageUrl = "https://static.company.example/toc/static/default.jpg";

    private static void loadShareUrlIsSuccess(String imageUrl, BaseRecruitmentModel.BaseModelCallback<String> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            callback.modelSuccess(defaultShareImageUrl);
            return;
        }
        Boolean status = checkUrl(imageUrl, 1000);
        if (status) {
            callback.modelSuccess(imageUrl);
        } else {
            callback.modelSuccess(defaultShareImageUrl);
        }
    }

    private static Boolean checkUrl(String url, int timeout) {
        boolean isSuccess = false;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try {
                connection.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            int state = connection.getResponseCode();
            if (state >= 100 && state < 400) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Same as the three-argument form with radius 0, so no rounding is applied.
     */
    public static void loadImageOrUri(String path, ImageView imageView) {
        loadImageOrUri(path, imageView, 0);
    }

    /**
     * Remote paths are fetched through Glide with the shared headers. Any other path is parsed as
     * a Uri and set on the view synchronously. Rounding is done on the view by
     * ReSizeUtil.setViewRadius rather than by a Glide transform, and only when radius is positive.
     */
    public static void loadImageOrUri(String path, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(path)) return;
        if (imageView == null) return;
        if (radius > 0) {
            ReSizeUtil.setViewRadius(imageView, radius);
        }
        // The prefix test matches both http and https URLs.
        if (path.startsWith("http")) {
            GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
            // The view's current drawable is used as the placeholder, so the old image stays
            // visible until the new one arrives instead of the view going blank.
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(glideUrl)
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(imageView);
        } else {
            // setImageURI loads on the calling thread, and any exception from parsing or loading
            // is only printed.
            try {
                Uri imageUri = Uri.parse(path);
                imageView.setImageURI(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty path shows the default head resource right away, without Glide. Both branches
     * request a circle-cropped image with the default head as placeholder and error image. They
     * differ only in whether the path is wrapped with the shared headers.
     */
    public static void loadUserHead(String path, ImageView imageView) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.icon_user_head_default);
        } else {
            if (path.startsWith("http")) {
                GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
                // override fixes the decode size at 160x160 pixels whatever the view's size, which
                // keeps avatar bitmaps small.
                Glide.with(BaseApplication.getBaseApplicationContext())
                        .load(glideUrl)
                        .placeholder(R.mipmap.icon_user_head_default)
                        .centerCrop()
                        .error(R.mipmap.icon_user_head_default)
                        .skipMemoryCache(false)
                        .override(160, 160)
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } else {
                // Non-http paths, such as local file paths, go to Glide as a String with no
                // headers. Exceptions thrown while building the request are only printed.
                try {
                    Glide.with(BaseApplication.getBaseApplicationContext())
                            .load(path)
                            .placeholder(R.mipmap.icon_user_head_default)
                            .centerCrop()
                            .error(R.mipmap.icon_user_head_default)
                            .skipMemoryCache(false)
                            .override(160, 160)
                            .dontAnimate()
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as loadUserHead, but decodes at 240x240 pixels.
     */
    public static void loadUserHeadWith240(String path, ImageView imageView) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.icon_user_head_default);
        } else {
            if (path.startsWith("http")) {
                GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
                Glide.with(BaseApplication.getBaseApplicationContext())
                        .load(glideUrl)
                        .placeholder(R.mipmap.icon_user_head_default)
                        .centerCrop()
                        .error(R.mipmap.icon_user_head_default)
                        .skipMemoryCache(false)
                        .override(240, 240)
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } else {
                try {
                    Glide.with(BaseApplication.getBaseApplicationContext())
                            .load(path)
                            .placeholder(R.mipmap.icon_user_head_default)
                            .centerCrop()
                            .error(R.mipmap.icon_user_head_default)
                            .skipMemoryCache(false)
                            .override(240, 240)
                            .dontAnimate()
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as loadUserHead, but decodes at 320x320 pixels.
     */
    public static void loadUserHeadWith320(String path, ImageView imageView) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.icon_user_head_default);
        } else {
            if (path.startsWith("http")) {
                GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
                Glide.with(BaseApplication.getBaseApplicationContext())
                        .load(glideUrl)
                        .placeholder(R.mipmap.icon_user_head_default)
                        .centerCrop()
                        .error(R.mipmap.icon_user_head_default)
                        .skipMemoryCache(false)
                        .override(320, 320)
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } else {
                try {
                    Glide.with(BaseApplication.getBaseApplicationContext())
                            .load(path)
                            .placeholder(R.mipmap.icon_user_head_default)
                            .centerCrop()
                            .error(R.mipmap.icon_user_head_default)
                            .skipMemoryCache(false)
                            .override(320, 320)
                            .dontAnimate()
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rounds the corners with Glide's RoundedCorners transform and decodes at 300x300. dp is
     * passed unchanged to RoundedCorners as its radius in pixels. The current drawable stays as
     * the placeholder while loading.
     */
    public static void loadImageByRadius(String path, ImageView imageView, int dp) {
        if (TextUtils.isEmpty(path)) return;
        if (path.startsWith("http")) {
            GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(glideUrl)
                    .apply(new RequestOptions().transform(new RoundedCorners(dp)))
                    .override(300, 300)
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(path)
                    .apply(new RequestOptions().transform(new RoundedCorners(dp)))
                    .override(300, 300)
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * An empty path loads errorRes itself as the image instead of leaving the view unchanged.
     * Otherwise the remote path shows placeholderRes while loading and errorRes on failure. Any
     * non-empty path is wrapped as a GlideUrl, with no http prefix check.
     */
    public static void loadImage(String path, ImageView imageView, Integer placeholderRes, Integer errorRes) {
        if (TextUtils.isEmpty(path)) {
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(errorRes)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorRes)
                    .into(imageView);
        } else {
            GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(glideUrl)
                    .placeholder(placeholderRes)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorRes)
                    .into(imageView);
        }
    }

    /**
     * The view comes first in this overload, and emptiness is judged by EmptyHelper. An empty URL
     * sets errorImage straight on the view without Glide.
     */
    public static void loadImage(ImageView view, String url, int errorImage) {
        if (view == null) return;
        if (EmptyHelper.isEmpty(url)) {
            view.setImageResource(errorImage);
        } else {
            GlideUrl glideUrl = new GlideUrl(url, getLoadHeaderToGlide());
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(glideUrl)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorImage)
                    .into(view);
        }
    }

    /**
     * Java picks this overload only when the caller passes an Integer object; a primitive int goes
     * to the int overload below. An empty path loads errorRes as the image, while a remote load
     * keeps the current drawable as placeholder.
     */
    public static void loadImage(String path, ImageView imageView, Integer errorRes) {
        if (TextUtils.isEmpty(path)) {
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(errorRes)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorRes)
                    .into(imageView);
        } else {
            GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
            Glide.with(BaseApplication.getBaseApplicationContext())
                    .load(glideUrl)
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorRes)
                    .into(imageView);
        }
    }

    /**
     * Glide.with(imageView) ties the request to the lifecycle of the view's host, so it is cleared
     * along with it. With disk caching off, a banner is downloaded again once it leaves the memory
     * cache. pic_null shows while loading and on failure.
     */
    public static void loadImageBanner(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) return;
        GlideUrl glideUrl = new GlideUrl(path, getLoadHeaderToGlide());
        Glide.with(imageView)
                .load(glideUrl)
                .skipMemoryCache(false)
                .error(R.mipmap.pic_null)
                .placeholder(R.mipmap.pic_null)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * A primitive int lands here and is boxed into the four-argument overload, so errorRes serves
     * as both placeholder and error image.
     */
    public static void loadImage(String path, ImageView imageView, int errorRes) {
        loadImage(path, imageView, errorRes, errorRes);
    }

    /**
     * A remote video gets coverPram appended and is then loaded as an ordinary image through
     * loadImage. A local path is handed to loadLocalVideoCover. Exceptions are only printed.
     */
    public static void loadVideoCoverImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        try {
            if (url.startsWith("http")) {
                url += coverPram;
                loadImage(url, imageView);
            } else {
                loadLocalVideoCover(url, imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query suffix appended to remote video URLs so they can be requested as an image. It begins
     * with '?', so the URL must not already have a query string.
     */
    private static final String coverPram = "?x-oss-process=video/snapshot,t_100,m_fast";

    /**
     * frame(100L) asks Glide's video decoder for the frame at 100 microseconds, which is
     * essentially the first frame; centerCrop then fills the view.
     */
    private static void loadLocalVideoCover(String url, ImageView imageView) {
        RequestOptions coverOption = new RequestOptions().frame(100L).centerCrop();
        Glide.with(BaseApplication.getBaseApplicationContext())
                .load(url)
                .apply(coverOption)
                .into(imageView);
    }

    /**
     * Anything UrlUtil.isMP4Url accepts takes the video-cover path. Everything else goes to
     * loadImageOrUri with no radius.
     */
    public static void loadImageOrVideoCover(String url, ImageView imageView) {
        if (EmptyHelper.isEmpty(url) || imageView == null) return;
        if (UrlUtil.isMP4Url(url)) {
            loadVideoCoverImage(url, imageView);
        } else {
            loadImageOrUri(url, imageView);
        }
    }

    /**
     * A new header set is built on every call and attached to each GlideUrl. Glide's default cache
     * key for a GlideUrl is the URL string, so these headers do not split cache entries.
     */
    private static Headers getLoadHeaderToGlide() {
        return new LazyHeaders.Builder()
                .addHeader("x-secure-api-src", "app")
                .addHeader("x-uwa-api-minor-version", "1")
                .addHeader("Referer", "https://www.company.example/")
                .build();
    }

    /**
     * Stretches srcBitmap to exactly width by height, scaling each axis on its own, so the aspect
     * ratio changes when the two ratios differ. Example: a 400x200 source scaled to 100x100 gives
     * sx 0.25 and sy 0.5.
     */
    public static Bitmap imageScale(Bitmap srcBitmap, int width, int height) {
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        //计算缩放比例
        float sx = (float) width / srcWidth;
        float sy = (float) height / srcHeight;
        //生成新图片，Matrix.postScale方法可以设置图片的缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // filter true smooths the scaled pixels. For an immutable source and an identity matrix,
        // createBitmap may return the source bitmap itself.
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    /**
     * Setting null drops the view's reference to its drawable. A null view is ignored.
     */
    public static void clearImageDrawable(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
