package com.garlavan.pic.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads thumbnails of media store pictures into image views off the main thread, through an
 * {@link ImageCache}. Work can be paused (while a grid flings) or told to stop early (while the
 * screen is paused).
 */
public class ImageFetcher {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Object mPauseLock = new Object();
	private ImageCache mImageCache;
	private int mImageWidth;
	private int mImageHeight;
	private int mLoadingImage;
	private volatile boolean mExitTasksEarly = false;
	private boolean mPauseWork = false;

	public ImageFetcher(Context context, int imageSize) {
		mContext = context.getApplicationContext();
		mImageWidth = imageSize;
		mImageHeight = imageSize;
	}

	public void setLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	/**
	 * Sets the thumbnail size and the cache the thumbnails go through.
	 */
	public void addImageCache(int width, int height, ImageCache.ImageCacheParams cacheParams) {
		mImageWidth = width;
		mImageHeight = height;
		mImageCache = new ImageCache(cacheParams);
	}

	/**
	 * Shows the thumbnail of the picture with this media store id: at once when it is in memory,
	 * else the loading image until it is read from disk or decoded from the picture's file.
	 */
	public void loadImage(final long id, final ImageView imageView) {
		final String key = String.valueOf(id);
		imageView.setTag(key);
		Bitmap cached = mImageCache.getBitmapFromMemCache(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(mLoadingImage);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (mPauseLock) {
					while (mPauseWork && !mExitTasksEarly) {
						try {
							mPauseLock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
				if (mExitTasksEarly || !key.equals(imageView.getTag())) {
					return;
				}
				final Bitmap bitmap = fetch(id, key);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && !mExitTasksEarly && key.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap fetch(long id, String key) {
		Bitmap bitmap = mImageCache.getBitmapFromDiskCache(key);
		if (bitmap == null) {
			bitmap = BitmapManager.instance().decodeFile(
					ImageManager.getDataPath(mContext.getContentResolver(), id), mImageWidth, mImageHeight);
			if (bitmap != null) {
				mImageCache.addBitmapToCache(key, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * While true, loads not yet done are dropped.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		mExitTasksEarly = exitTasksEarly;
		synchronized (mPauseLock) {
			mPauseLock.notifyAll();
		}
	}

	/**
	 * While true, waiting loads hold until it is set false again.
	 */
	public void setPauseWork(boolean pauseWork) {
		synchronized (mPauseLock) {
			mPauseWork = pauseWork;
			if (!mPauseWork) {
				mPauseLock.notifyAll();
			}
		}
	}

	public void flushCache() {
		mImageCache.flush();
	}

	public void clearCache() {
		mImageCache.clearCache();
	}
}
