package com.garlavan.pic.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads albums (buckets) and their pictures from the device's media store.
 */
public class ImageManager {
	public static final Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	/** The media store names a bucket by the hash of its lower-cased folder path. */
	public static final String CAMERA_IMAGE_BUCKET_ID = String.valueOf(
			(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode());
	static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
	private static final int INCLUDE_IMAGES = 1;
	private static final int SORT_ASCENDING = 1;

	/** Where pictures are looked for: ALL is every volume of the external media store. */
	public enum DataLocation {
		ALL
	}

	/**
	 * Bucket id to bucket name of every album that holds a picture, in the order the store gives.
	 */
	public static HashMap<String, String> getBucketIds(ContentResolver cr, Uri uri) {
		HashMap<String, String> buckets = new LinkedHashMap<String, String>();
		Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
		if (cursor == null) {
			return buckets;
		}
		try {
			while (cursor.moveToNext()) {
				buckets.put(cursor.getString(0), cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		return buckets;
	}

	/**
	 * Pictures of one bucket (all buckets when bucketId is null), newest first unless sort is 1
	 * (ascending). inclusion 1 means pictures, the only kind kept here.
	 */
	public static ImageList makeImageList(ContentResolver cr, DataLocation location,
			int inclusion, int sort, String bucketId) {
		if ((inclusion & INCLUDE_IMAGES) == 0) {
			return new ImageList(null);
		}
		String order = sort == SORT_ASCENDING ? " ASC" : " DESC";
		String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
		String[] args = bucketId == null ? null : new String[]{bucketId};
		return new ImageList(cr.query(STORAGE_URI, IMAGE_PROJECTION, selection, args,
				MediaStore.Images.Media.DATE_TAKEN + order + ", " + MediaStore.Images.Media._ID + order));
	}

	/**
	 * File path of the picture with this id, or null when the store has none.
	 */
	public static String getDataPath(ContentResolver cr, long id) {
		ImageList list = new ImageList(cr.query(STORAGE_URI, IMAGE_PROJECTION,
				MediaStore.Images.Media._ID + " = ?", new String[]{String.valueOf(id)}, null));
		try {
			Image image = list.getImageAt(0);
			return image == null ? null : image.getDataPath();
		} finally {
			list.close();
		}
	}
}
