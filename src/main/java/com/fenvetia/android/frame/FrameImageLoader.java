/*
 * Holds one shared image-display setup, created on the first getInstance call with defaultResId as
 * the stub, empty-URI and failure image, plus memory and disk caching. The defaultResId of later
 * calls is ignored. displayImage passes each request to the library's shared loader with these
 * options. Its listener fades an image in over 500 ms the first time its URI finishes loading.
 */
package com.fenvetia.android.frame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FrameImageLoader {

	protected ImageLoader mImageLoader;
	protected DisplayImageOptions mImageOptions;
	protected AnimateFirstDisplayListener mOnAnimateDisplayListener;
	protected static FrameImageLoader mInstance;

	/**
	 * The constructor stores itself as the instance, which getInstance relies on before calling
	 * createImageDisplay.
	 */
	private FrameImageLoader(){
		mInstance = this;
	}

	public static FrameImageLoader getInstance(int defaultResId) {
		if(mInstance == null) {
			new FrameImageLoader();
			mInstance.createImageDisplay(defaultResId, defaultResId, defaultResId);
		}
		return mInstance;
	}
	
	/**
	 * Does not check the URL or the view for null or blank; those cases go to the library as they
	 * are.
	 */
	public void displayImage(String imageUrl, ImageView imageView) {
		if (mImageLoader != null && mImageOptions != null
				&& mOnAnimateDisplayListener != null) {
			mImageLoader.displayImage(imageUrl, imageView, mImageOptions,
					mOnAnimateDisplayListener);
		}
	}

	private void createImageDisplay(int downResId, int emptyResId,
			int errorResId) {
		mOnAnimateDisplayListener = new AnimateFirstDisplayListener();
		mImageLoader = ImageLoader.getInstance();
		mImageOptions = new DisplayImageOptions.Builder()
				.showStubImage(downResId).showImageForEmptyUri(emptyResId)
				.showImageOnFail(errorResId).cacheInMemory().cacheOnDisc()
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Kept apart from the adapter's record, so each class fades a URI on its own first load.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
}
