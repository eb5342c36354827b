/*
 * Wraps Universal Image Loader's shared ImageLoader in one process-wide controller, so callers can
 * show or fetch images with the project's defaults. initImageLoader configures and initializes
 * that shared loader, and it has to run before the other methods hand work to it. The display
 * methods use one of two kinds of options: the fixed options field, with the stub, empty and error
 * placeholders, or per-call options built around a single fallback drawable. The loadImage methods
 * deliver a bitmap to a listener rather than to a view, and stop and the clear methods act on the
 * same shared loader for every caller.
 */
package com.fenvetia.android.adapter.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garlavan.android.R;

public class ImageLoaderController {
    private ImageLoaderController() {

    }

    /**
     * Created eagerly when the class loads; together with the private constructor, this makes it
     * the only instance.
     */
    private static final ImageLoaderController instance = new ImageLoaderController();

    public static ImageLoaderController getInstance() {
        return instance;
    }

    /**
     * Default options for overloads that take no fallback resource: images are cached in memory
     * and on disk, EXIF orientation is applied, and bitmaps are decoded as RGB_565, which uses two
     * bytes per pixel instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // Loading threads run at priority 3 (NORM_PRIORITY 5 minus 2), which is below normal
        // priority.
        config.threadPriority(Thread.NORM_PRIORITY - 2);

        // The memory cache keeps only one decoded size per URI, so a later request at another size
        // replaces the earlier bitmap.
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // The newest requests are processed first, so images for views just shown load before
        // older queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoaderConfiguration executor = config.build();
        ImageLoader.getInstance().init(executor);
    }
    //停止加载任务
    public void stop() {
        ImageLoader.getInstance().stop();
    }
    //清除内存缓存
    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
    //清除磁盘缓存
    public void clearDiskCache() {
        ImageLoader.getInstance().clearDiskCache();
    }

    public void displayImage(String url, ImageView displayImage) {
        ImageLoader.getInstance().displayImage(url, displayImage, options);
    }

    public void displayEventCover(String url, ImageView displayImage) {
        displayImage(url, displayImage, R.drawable.bg_event_default);
    }

    public void displayItemHeader(String url, ImageView displayImage, String sex) {
        // The 52 size male header is chosen only when sex equals "男"; null or any other value gets
        // the female drawable.
        displayImage(url, displayImage,
                "男".equals(sex) ? R.drawable.ic_header_male_52 : R.drawable.ic_header_female_52);
    }

    public void displayMainPageHeader(String url, ImageView displayImage, String sex) {
        displayImage(url, displayImage,
                "男".equals(sex) ? R.drawable.ic_header_male_120 : R.drawable.ic_header_female_120);
    }

    public void displayImage(String url, ImageView displayImage, int defaultResId) {
        // TextUtils.isEmpty is true for both null and "", so such URLs set the fallback image
        // directly and never reach the loader.
        if (TextUtils.isEmpty(url)) {
            displayImage.setImageResource(defaultResId);
        } else {
            // Options are built fresh on each call, so the given drawable serves as the loading,
            // empty-URI and failure image.
            DisplayImageOptions options = createOptionByResId(defaultResId);
            ImageLoader.getInstance().displayImage(url, displayImage, options);
        }
    }

    public void displayImage(String url, ImageView displayImage, int width,
                             int heigth) {
        ImageLoader.getInstance().displayImage(url, displayImage, options);
    }

    public void displayImage(String url, ImageView displayImage,
                             DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, displayImage, options);
    }

    public void displayImage(String uri, ImageView imageView,
                             MSimpleImageLoadingListener listener,
                             MImageLoadingProgressListener progressListener) {
        // Uses the shared default options; listener gets the start, completion and failure
        // callbacks, and progressListener gets download progress.
        ImageLoader.getInstance().displayImage(uri, imageView, options,
                listener, progressListener);
    }

    /**
     * Unlike the options field, these options add EXACTLY_STRETCHED scaling, which scales the
     * decoded bitmap to the exact target size, even enlarging it.
     */
    public DisplayImageOptions createOptionByResId(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(
                        ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    public void loadImage(String uri, int width, int height, int defaultResId,
                          SimpleImageLoadingListener listener) {
        ImageSize imageSize = new ImageSize(width, height);
        DisplayImageOptions options = createOptionByResId(defaultResId);
        ImageLoader.getInstance().loadImage(uri, imageSize, options, listener);
    }

    public void loadImage(String uri, int width, int height,
                          DisplayImageOptions options,
                          SimpleImageLoadingListener listener) {
        ImageSize imageSize = new ImageSize(width, height);
        ImageLoader.getInstance().loadImage(uri, imageSize, options, listener);
    }

    public void loadImage(String url, DisplayImageOptions options,
                          SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, options, listener);

    }
}
