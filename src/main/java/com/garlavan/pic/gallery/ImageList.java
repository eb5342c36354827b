package com.garlavan.pic.gallery;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

/**
 * The pictures of one media store query, read from its cursor on demand.
 */
public class ImageList {
	private final Cursor mCursor;

	/**
	 * A null cursor (no media store answered) reads as an empty list.
	 */
	public ImageList(Cursor cursor) {
		mCursor = cursor != null ? cursor : new MatrixCursor(ImageManager.IMAGE_PROJECTION);
	}

	public int getCount() {
		return mCursor.getCount();
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	/**
	 * Returns null when the position is outside the list.
	 */
	public Image getImageAt(int i) {
		if (!mCursor.moveToPosition(i)) {
			return null;
		}
		return new Image(mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID)),
				mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
	}

	public Cursor getCursor() {
		return mCursor;
	}

	public void close() {
		if (!mCursor.isClosed()) {
			mCursor.close();
		}
	}
}
