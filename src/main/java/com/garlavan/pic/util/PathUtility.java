/*
 * Builds cache directories under external storage, creating them the first time they are
 * requested. It also reports whether external storage is mounted, so callers can check before they
 * use those paths.
 */
package com.garlavan.pic.util;

import android.os.Environment;

import java.io.File;

public class PathUtility {
	private static final String BROWSE_IMAGETH = "/aoyouji/breadtrip/.cache/.browse/";
	private static final String THUMBNAIL_IMGPATH = "/aoyouji/breadtrip/.cache/.thumbnail";
	public static final String PATH_OFFLINE_ROUTE = "/aoyouji/breadtrip/.offroute/";

	public final static File getBrowseCachePath() {
		File file = new File(Environment.getExternalStorageDirectory(),
				BROWSE_IMAGETH);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public final static File getThumbnailCachePath() {
		File file = new File(Environment.getExternalStorageDirectory(),
				THUMBNAIL_IMGPATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public final static boolean checkSDCard() {
		// A read-only card reports a different state from MEDIA_MOUNTED, so it returns false here.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
