package com.garlavan.pic;

import com.garlavan.pic.gallery.Image;

/**
 * One album row of the picker: its bucket, name, cover image and number of photos.
 */
public class Item {
	public final int mType;
	public final String mBucketId;
	public final String mName;
	public final Image mImage;
	public final int mCount;

	public Item(int type, String bucketId, String name, Image image, int count) {
		mType = type;
		mBucketId = bucketId;
		mName = name;
		mImage = image;
		mCount = count;
	}
}
