/*
 * Shows the device's images from one bucket as a grid of square thumbnails and returns the picked
 * path or paths to the caller. onCreate reads the intent options, wires the views and listeners,
 * and sets up a cached ImageFetcher. It then starts a worker thread that reads the image list and
 * posts it through mHandler to the main thread, where it fills the adapter. The adapter keeps
 * selection by grid position, while selectPicPaths keeps the matching paths in click order. In
 * single-choice mode the first tap returns its path and closes the screen.
 */
package com.garlavan.pic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlavan.pic.gallery.Image;
import com.garlavan.pic.gallery.ImageCache;
import com.garlavan.pic.gallery.ImageFetcher;
import com.garlavan.pic.gallery.ImageList;
import com.garlavan.pic.gallery.ImageManager;
import com.garlavan.pic.gallery.RecyclingImageView;
import com.garlavan.pic.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends Activity {
	private static final String IMAGE_CACHE_DIR = "thumbs";

	public static final String KEY_SELECT_IMAGES = "select_images";
	public static final String KEY_BUCKET_ID = "bucket_id";
	public static final String KEY_IMAGE = "image";
	private GridView glCover;
	private LocalImageAdpater localImageAdapter;
	Handler mHandler = new Handler();

	private ImageFetcher mImageFetcher;
	private int mImageThumbSize;
	private int mImageThumbSpacing;
	private String bucket_id;

	private View btnBack;
	private TextView tvTitle;
	private boolean isEditTrip;
	private Activity _this;
	private View btnOK;

	private boolean isMultipleChoose;

	private ArrayList<String> selectPicPaths =new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chose_local_image_activity);

		// Must run before findView, which reads isMultipleChoose to decide whether the OK button
		// is shown.
		analysisIntent();
		// Only the spacing keeps its resource value; this thumbnail size is replaced below by one
		// derived from the screen width.
		mImageThumbSize = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		mImageThumbSpacing = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_spacing);

		findView();

		bindEvent();

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				this, IMAGE_CACHE_DIR);

		cacheParams.setMemCacheSizePercent(0.15f);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// For example, a width of 1080 with a spacing of 12 gives (1080 - 48) / 3 = 344 px per
		// thumbnail.
		int width = metric.widthPixels;

		// three thumbnails per row, four spacings around them
		mImageThumbSize = (width - mImageThumbSpacing * 4) / 3;
		mImageFetcher = new ImageFetcher(this, mImageThumbSize);
		mImageFetcher.setLoadingImage(R.drawable.photo_placeholder);
		mImageFetcher.addImageCache(mImageThumbSize, mImageThumbSize,
				cacheParams);

		// Started last, so the adapter created in findView already exists when the worker posts
		// its images.
		startWorker();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes the early-exit flag set in onPause so thumbnail loads run again, then rebinds the
		// visible cells.
		mImageFetcher.setExitTasksEarly(false);
		localImageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears any pause left over from a fling before telling pending tasks to exit early and
		// flushing the cache.
		mImageFetcher.setPauseWork(false);
		mImageFetcher.setExitTasksEarly(true);
		mImageFetcher.flushCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mImageFetcher.clearCache();
		System.gc();
	}


	/**
	 * Grid adapter whose imageList is filled only on the main thread by workerRun's posted
	 * runnable. Its selection is keyed by grid position.
	 */
	private class LocalImageAdpater extends BaseAdapter {
		private class ViewHolder {
			RecyclingImageView ivPhoto;
			View rlCheck;
		}

		/**
		 * Reassigned on every getView call; it is only meaningful during the current call.
		 */
		private ViewHolder holder;

		private List<Image> imageList = new ArrayList<Image>();
		/**
		 * Stays 0 until onGlobalLayout can compute a positive column count.
		 */
		private int mNumColumns = 0;
		private SparseBooleanArray selection;
		/**
		 * Taken from the first inflated cell so the normal padding can be restored after a row
		 * edge changes it; re-read on later inflations only while the top padding is 0.
		 */
		private int paddingLeft;
		private int paddingRight;
		private int paddingTop;
		private int paddingBottom;

		public LocalImageAdpater() {
			selection = new SparseBooleanArray();
		}

		@Override
		public int getCount() {
			int size = imageList.size();
			return size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			if (contentView == null) {
				contentView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_local_image_gridview, null);
				holder = new ViewHolder();
				holder.ivPhoto = (RecyclingImageView) contentView
						.findViewById(R.id.ivPhoto);

				holder.rlCheck = contentView.findViewById(R.id.rlCheck);

				contentView.setTag(holder);
				if (paddingTop == 0) {
					paddingLeft = contentView.getPaddingLeft();
					paddingRight = contentView.getPaddingRight();
					paddingTop = contentView.getPaddingTop();
					paddingBottom = contentView.getPaddingBottom();
				}
				// Set only when a cell is inflated; recycled cells keep the square size.
				holder.ivPhoto.getLayoutParams().height = mImageThumbSize;
				holder.ivPhoto.getLayoutParams().width = mImageThumbSize;
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// mNumColumns stays 0 until the first usable layout, so no cell gets the extra top
			// spacing before then. Bottom case, e.g. 10 images and 3 columns: only position 9
			// is in the last row.
			if (position < mNumColumns) {
				contentView.setPadding(paddingLeft, mImageThumbSpacing,
						paddingRight, paddingBottom);
			} else if (mNumColumns > 0 && position >= (imageList.size() - 1) / mNumColumns * mNumColumns) {
				contentView.setPadding(paddingLeft, paddingTop, paddingRight,
						mImageThumbSpacing);
			} else {
				// Needed because a recycled cell may still carry the extra top or bottom spacing
				// from an earlier position.
				contentView.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
			}

			Image image = imageList.get(position);
			Logger.e("position = " + position);

			if (image != null) {
				mImageFetcher.loadImage(image.mId, holder.ivPhoto);
			}


			// Positions that were never toggled default to false and show no check overlay.
			boolean isSeleted = selection.get(position, false);
			if (isSeleted) {
				holder.rlCheck.setVisibility(View.VISIBLE);
			} else {
				holder.rlCheck.setVisibility(View.GONE);
			}

			return contentView;
		}

		public void updateDisplay() {
			notifyDataSetChanged();
		}

		/**
		 * SparseBooleanArray keeps its keys in ascending order, so the result follows grid
		 * position rather than click order.
		 */
		public ArrayList<Image> getSelectedImageInfo() {
			ArrayList<Image> selectedImage = new ArrayList<Image>();
			int count = selection.size();
			for (int idx = 0; idx < count; idx++) {
				if (selection.valueAt(idx)) {
					int key = selection.keyAt(idx);
					Image photoInfo = imageList.get(key);

					selectedImage.add(photoInfo);

				}
			}
			return selectedImage;
		}

		public void setNumColumns(int numColumns) {
			mNumColumns = numColumns;
		}

		public int getNumColumns() {
			return mNumColumns;
		}
	}

	private void bindEvent() {
		glCover.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {


				// The grid position indexes imageList directly.
				Image image = localImageAdapter.imageList.get(position);
				String path = image.getDataPath();

				// In single-choice mode the tapped path is returned at once under "picPath", and
				// no selection is recorded.
				if (!isMultipleChoose){

					Intent i = new Intent();
					i.putExtra("picPath",path);
					setResult(RESULT_OK, i);
					finish();
					return;
				}

				// Toggles the cell. Deselecting deletes the entry rather than storing false, and
				// the contains checks keep selectPicPaths free of duplicates.
				if (!localImageAdapter.selection.get(position)) {
					localImageAdapter.selection.put(position, true);
					if (!selectPicPaths.contains(path)){
						selectPicPaths.add(path);
					}

				} else {
					localImageAdapter.selection.delete(position);
					if (selectPicPaths.contains(path)){
						selectPicPaths.remove(path);
					}

				}

				// Redraws the grid so the check overlay follows the new selection.
				localImageAdapter.notifyDataSetChanged();
			}

		});

		glCover.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// Global layout fires repeatedly, so the count is computed once. For
						// example, 1080 / (344 + 12) = 3 columns.
						if (localImageAdapter.getNumColumns() == 0) {
							final int numColumns = (int) Math.floor(glCover
									.getWidth()
									/ (mImageThumbSize + mImageThumbSpacing));
							// Before the grid has a width this yields 0, and the next layout pass
							// tries again.
							if (numColumns > 0) {
								localImageAdapter.setNumColumns(numColumns);

							}
						}
					}
				});

		glCover.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView,
											 int scrollState) {
				// Thumbnail work is paused only while the grid flings and resumes in every other
				// scroll state.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					mImageFetcher.setPauseWork(true);
				} else {
					mImageFetcher.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the caller with RESULT_CANCELED.
				_this.finish();
			}
		});

		// btnOK is only looked up in multiple-choice mode, so in single-choice mode it stays null
		// and gets no listener.
		if (btnOK != null) {
			btnOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With nothing selected, a short toast asks for at least one image and the
					// screen stays open.
					if (selectPicPaths.isEmpty()){
						Toast.makeText(ImageGalleryActivity.this,"请至少选择一张图片",0).show();
						return;
					}
					Intent intent = new Intent();
					// The first path in click order goes under "picPath" and the full list under
					// "picPathList".
					intent.putExtra("picPath",selectPicPaths.get(0));
					intent.putStringArrayListExtra("picPathList",selectPicPaths);
					setResult(RESULT_OK, intent);

					finish();
				}
			});
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void startWorker() {
		// Runs the content query off the main thread; the results reach the UI only through
		// mHandler.
		Thread mWorkerThread = new Thread("GalleryPicker Worker") {
			@Override
			public void run() {
				workerRun();
			}
		};
		mWorkerThread.start();
	}

	private void workerRun() {
		ImageList list = createImageList(1,
				bucket_id, this.getContentResolver());

		int len = list.getCount();
		final List<Image> images = new ArrayList<Image>();
		for (int i = 0; i < len; i++) {

			Image image = list.getImageAt(i);
			images.add(image);
		}

		// mHandler was created with the activity on the main thread, so the adapter is modified
		// and redrawn there.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				localImageAdapter.imageList.addAll(images);
				localImageAdapter.updateDisplay();
			}
		});

		// The cursor is closed on the worker thread once every entry has been copied into images.
		list.getCursor().close();
	}

	private ImageList createImageList(int mediaTypes,
			String bucketId, ContentResolver cr) {
		ImageList list = ImageManager.makeImageList(cr, ImageManager.DataLocation.ALL,
				mediaTypes, 2,
				bucketId);
		return list;
	}

	private void analysisIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// bucket_id stays null when the extra is missing, and multiple choice defaults to
			// true.
			bucket_id = intent.getStringExtra(KEY_BUCKET_ID);
			isEditTrip = intent.getBooleanExtra("isEditTrip", false);
			isMultipleChoose = intent.getBooleanExtra("multiple_choice",true);
		}
	}

	private void findView() {
		glCover = (GridView) findViewById(R.id.glLocalImage);
		btnBack = findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("选择照片");

		if(isMultipleChoose){

		btnOK =  findViewById(R.id.tv_right_btn);
		btnOK.setVisibility(View.VISIBLE);
		}


		localImageAdapter = new LocalImageAdpater();
		glCover.setAdapter(localImageAdapter);
		// Kept for the back button's click listener, which finishes through it.
		_this = this;
	}
}
