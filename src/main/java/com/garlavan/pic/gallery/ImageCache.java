package com.garlavan.pic.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Thumbnails kept in memory (an LruCache sized as a share of the app's memory) and in a folder
 * of the app's cache directory, written there when the cache is flushed.
 */
public class ImageCache {
	private final LruCache<String, Bitmap> mMemoryCache;
	private final File mDiskDir;
	private final Map<String, Bitmap> mPending = new LinkedHashMap<String, Bitmap>();

	public ImageCache(ImageCacheParams params) {
		mDiskDir = params.diskCacheDir;
		int maxKb = Math.round(params.memCacheSizePercent * Runtime.getRuntime().maxMemory() / 1024);
		mMemoryCache = new LruCache<String, Bitmap>(Math.max(maxKb, 1)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return Math.max(bitmap.getByteCount() / 1024, 1);
			}
		};
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		mMemoryCache.put(key, bitmap);
		synchronized (mPending) {
			mPending.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public Bitmap getBitmapFromDiskCache(String key) {
		File file = new File(mDiskDir, key);
		Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
		return bitmap;
	}

	/**
	 * Writes the thumbnails added since the last flush to the disk folder.
	 */
	public void flush() {
		Map<String, Bitmap> pending;
		synchronized (mPending) {
			pending = new LinkedHashMap<String, Bitmap>(mPending);
			mPending.clear();
		}
		mDiskDir.mkdirs();
		for (Map.Entry<String, Bitmap> entry : pending.entrySet()) {
			try {
				OutputStream out = new FileOutputStream(new File(mDiskDir, entry.getKey()));
				try {
					entry.getValue().compress(Bitmap.CompressFormat.JPEG, 85, out);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empties the memory cache and deletes the disk folder's thumbnails.
	 */
	public void clearCache() {
		mMemoryCache.evictAll();
		synchronized (mPending) {
			mPending.clear();
		}
		File[] files = mDiskDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Where and how large a cache is: a named folder under the app's cache directory and a share
	 * of the app's memory.
	 */
	public static class ImageCacheParams {
		final File diskCacheDir;
		float memCacheSizePercent = 0.1f;

		public ImageCacheParams(Context context, String uniqueName) {
			diskCacheDir = new File(context.getCacheDir(), uniqueName);
		}

		/**
		 * percent is the fraction of the app's memory the memory cache may hold.
		 */
		public void setMemCacheSizePercent(float percent) {
			memCacheSizePercent = percent;
		}
	}
}
