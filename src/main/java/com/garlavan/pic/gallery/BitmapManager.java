package com.garlavan.pic.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decodes picture files scaled down by sampling, and lets a thread be barred from decoding.
 */
public class BitmapManager {
	private static final BitmapManager sManager = new BitmapManager();
	/** Threads not listed here may decode. */
	private final Map<Thread, Boolean> mAllowed = new WeakHashMap<Thread, Boolean>();

	private BitmapManager() {
	}

	public static BitmapManager instance() {
		return sManager;
	}

	public synchronized void allowThreadDecoding(Thread t) {
		mAllowed.put(t, true);
	}

	public synchronized void cancelThreadDecoding(Thread t) {
		mAllowed.put(t, false);
	}

	public synchronized boolean canThreadDecode(Thread t) {
		Boolean allowed = mAllowed.get(t);
		return allowed == null || allowed;
	}

	/**
	 * Decodes the file with the largest power-of-two sample size that keeps it at least
	 * reqWidth x reqHeight. Null when the file can't be decoded or this thread was cancelled.
	 */
	public Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
		if (path == null || !canThreadDecode(Thread.currentThread())) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
