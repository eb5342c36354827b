package com.fenvetia.android.tools;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders (internal and external), where the image loader
 * keeps its disk cache.
 */
public class CacheHelper {

	/**
	 * Total size of the cache folders, e.g. "512B", "3.0K", "2.3M".
	 */
	public static String getCacheSize(Context context) {
		long size = 0;
		for (File dir : getCacheDirs(context)) {
			size += getFolderSize(dir);
		}
		return formatSize(size);
	}

	/**
	 * Deletes everything in the cache folders and drops the image loader's caches.
	 */
	public static void clearCache(Context context) {
		for (File dir : getCacheDirs(context)) {
			deleteContents(dir);
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}

	private static File[] getCacheDirs(Context context) {
		return new File[] { context.getCacheDir(), context.getExternalCacheDir() };
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteContents(child);
				child.delete();
			}
		}
	}

	static String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		String[] units = { "K", "M", "G" };
		double value = size / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f%s", value, units[unit]);
	}
}
