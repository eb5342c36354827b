package com.garlavan.pic.gallery;

/**
 * One picture of the media store: its row id and the file it is stored in.
 */
public class Image {
	public final long mId;
	private final String mDataPath;

	public Image(long id, String dataPath) {
		mId = id;
		mDataPath = dataPath;
	}

	public String getDataPath() {
		return mDataPath;
	}
}
