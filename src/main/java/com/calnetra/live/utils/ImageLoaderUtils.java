/*
 * Loads remote pictures into image views through the process-wide Universal Image Loader. The
 * loader is set up on first use, and every call shares one set of display options.
 */
package com.calnetra.live.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtils {

    private static ImageLoaderUtils mInstance;
    /**
     * Each picture is cached in memory and on disk, so a photo that is shown again skips the
     * network.
     */
    private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * The instance is created lazily; synchronized keeps two threads from each creating one.
     */
    public static synchronized ImageLoaderUtils getInstance() {
        if (mInstance == null)
            mInstance = new ImageLoaderUtils();
        return mInstance;
    }

    /**
     * Loads the picture at url into the view; the loader is set up on first use.
     */
    public void showImage(Context context, String url, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // The application context, not the caller's, goes to the process-wide loader, because
            // the loader outlives any screen.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        imageLoader.displayImage(url, imageView, mOptions);
    }
}
