/*
 * Lists the device's photo albums (media buckets), each with a cover thumbnail and a photo count,
 * and forwards the chosen album to ImageGalleryActivity, passing a successful result back to this
 * activity's caller. onStart builds a fresh adapter and starts a worker thread that queries the
 * camera bucket first, then each other non-null bucket id, posting every Item through mHandler so
 * the adapter is only changed on the UI thread. onStop sets mAbort, joins the worker, empties the
 * adapter and closes each ImageList gathered in mAllLists, so onStart and onStop must alternate.
 * Thumbnails load through an ImageFetcher whose cache is set up in onCreate and paused and flushed
 * in onPause.
 */
package com.garlavan.pic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavan.pic.gallery.BitmapManager;
import com.garlavan.pic.gallery.Image;
import com.garlavan.pic.gallery.ImageCache;
import com.garlavan.pic.gallery.ImageFetcher;
import com.garlavan.pic.gallery.ImageList;
import com.garlavan.pic.gallery.ImageManager;
import com.garlavan.pic.gallery.RecyclingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoManagerActivity extends Activity {

	private final static String IMAGE_CACHE_DIR = "thumbs";
	public static final String PARAM_ISEDIT_TRIP="isEditTrip";
	private static final String CAMERA_BUCKET = ImageManager.CAMERA_IMAGE_BUCKET_ID;
	public static final String PARAM_MULTIPLE_CHOICE = "multiple_choice";
	
	/**
	 * 1024 * 1024 * 2 = 2,097,152 bytes; checkLowStorage compares the free external space against
	 * this.
	 */
	private static final long LOW_STORAGE_THRESHOLD = 1024L * 1024L * 2L;

	private ImageFetcher mImageFetcher;
	private View btnBack;
	private TextView tvTitle;
	
	private int mImageThumbSize;
	boolean mUnmounted;
	boolean mScanning;
	private ListView mGralleryListView;

	Handler mHandler = new Handler();
	
	private GalleryPickerAdapter mAdapter;
	private Thread mWorkerThread;
	/**
	 * Written by the UI thread in abortWorker and read by the worker between queries, so it must
	 * be volatile for the worker to see the change and stop at its next check.
	 */
	volatile boolean mAbort = false;

	/**
	 * Every list made by createImageList is kept here, including ones the worker abandons on
	 * abort, so clearImageLists can close them all.
	 */
	ArrayList<ImageList> mAllLists = new ArrayList<ImageList>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallerypicker);
		mGralleryListView = (ListView) findViewById(R.id.lvGrallery);
		btnBack = findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("选择相册");
		bindEvent();
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
	            this, IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.1f);
		mImageThumbSize = getResources().getDimensionPixelSize(
		R.dimen.image_thumbnail_cover_size);
		mImageFetcher = new ImageFetcher(this, mImageThumbSize);
		
		mImageFetcher.setLoadingImage(R.drawable.photo_placeholder);
		
		// Thumbnails are square, using the cover size dimension for both width and height.
		mImageFetcher.addImageCache(mImageThumbSize, mImageThumbSize, cacheParams);
	}



	private void bindEvent() {
		mGralleryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mAdapter exists only between onStart and onStop; position indexes mItems in the
				// order the worker posted items, so the camera album, when present, is position 0.
				Item mItems = mAdapter.mItems.get(position);
				// The incoming intent is reused, so whatever extras the caller supplied reach the
				// gallery screen along with bucket_id.
				Intent intent=getIntent();
				intent.setClass(PhotoManagerActivity.this, ImageGalleryActivity.class);
				intent.putExtra("bucket_id", mItems.mBucketId);
				// onActivityResult does not check this request code; any RESULT_OK from the
				// gallery closes this screen.
				startActivityForResult(intent, 2000);
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A new adapter is needed on every start because onStop discards the previous one.
		mAdapter = new GalleryPickerAdapter(getLayoutInflater());
		mGralleryListView.setAdapter(mAdapter);
		startWorker();
	}

	// Thread that runs in the background and loads images.
	// We use a separate thread to avoid clogging up the UI thread.
	private void startWorker() {
		mAbort = false;
		mWorkerThread = new Thread("GalleryPicker Worker") {
			@Override
			public void run() {
				workerRun();
			}
		};
		// Decoding must be allowed for this thread before it runs; abortWorker cancels it again.
		BitmapManager.instance().allowThreadDecoding(mWorkerThread);
		mWorkerThread.start();
	}


	/**
	 * Camera first so its item lands at the top of the list; each later stage runs only if no
	 * abort arrived in the meantime.
	 */
	private void workerRun() {
		ArrayList<Item> allItems = new ArrayList<Item>();
		checkImageList(allItems);
		if (!mAbort) {
			checkBucketIds(allItems);
			if (!mAbort) {
				checkLowStorage();
			}
		}
	}
	private void checkBucketIds(ArrayList<Item> allItems) {
        HashMap<String, String> bucketIds =
            ImageManager.getBucketIds(getContentResolver(),
                    ImageManager.STORAGE_URI);

        if (!mAbort) {
        	// for each of the different bucket id, find the first image in that bucket
        	// and add to the list
            for (Map.Entry<String, String> entry : bucketIds.entrySet()) {
                String key = entry.getKey();
                // skip camera since it's already added
                if (key != null && !key.equals(CAMERA_BUCKET)) {
                    // query for only one image from each bucket
                    ImageList list = createImageList(1, key,
                            getContentResolver());
                    // On abort the method returns without closing this cursor; the list is still
                    // in mAllLists, so clearImageLists closes it.
                    if (!mAbort) {
	                    Item item = new Item(
	                            5,
	                            key,
	                            entry.getValue(),
	                            list.getImageAt(0),
	                            list.getCount());
	
	                    allItems.add(item);

	                    final Item finalItem = item;
	                    // The adapter must only be touched on the UI thread, so the item is handed
	                    // over through the Handler, which was created with the activity.
	                    mHandler.post(new Runnable() {
	                        public void run() {
	                            updateItem(finalItem);
	                        }
	                    });
	                    
	                    // close the cursor
	                    list.getCursor().close();
                    } else {
                        return;
                    }
                }
            }
        }
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK forwards the data and finishes; a cancelled gallery leaves the album list
		// showing.
		if(resultCode==Activity.RESULT_OK){
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
	private void checkLowStorage() {
        String s = Environment.getExternalStorageDirectory().toString();
        StatFs stat = new StatFs(s);
        // Both factors are widened to long before multiplying to avoid int overflow: 1,000,000
        // blocks × 4096 bytes = 4,096,000,000, above the int maximum of 2,147,483,647.
        long remaining = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        
        if (remaining < LOW_STORAGE_THRESHOLD) {
        	mHandler.post(new Runnable() {
                public void run() {
                    checkLowStorageFinished();
                }
            });
        }
    }
	private void checkLowStorageFinished() {

    }


	private ImageList createImageList(int mediaTypes, String bucketId,
            ContentResolver cr) {
        // Every list is recorded in mAllLists before being returned, so callers need not track it
        // for cleanup.
        ImageList list = ImageManager.makeImageList(cr,
                ImageManager.DataLocation.ALL,
                mediaTypes,
                2,
                bucketId);
        mAllLists.add(list);
        return list;
    }
	private void checkImageList(ArrayList<Item> allItems) {
        // create an image list for all images not just for the internal storage
        ImageList list = createImageList(
                1,
                CAMERA_BUCKET,
                getContentResolver());

        // An empty camera bucket adds no item, so the list then starts with the first other
        // bucket.
        if (!mAbort && !list.isEmpty()) {
            // camera exists. add it to the beginning
            Item item = new Item(
				    2,
				    CAMERA_BUCKET,
				    getResources().getString(R.string.tv_albums),
				    list.getImageAt(0),
				    list.getCount());
            allItems.add(item);
            final Item finalItem = item;
            mHandler.post(new Runnable() {
                public void run() {
                    updateItem(finalItem);
                }
            });
            
             list.getCursor().close();
        }

    }
	private void updateItem(Item item) {
        mAdapter.addItem(item);
        mAdapter.updateDisplay();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, fetcher tasks end early and the cache is flushed; onResume turns early
		// exit off again.
		mImageFetcher.setExitTasksEarly(true);
        mImageFetcher.flushCache();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        mImageFetcher.setExitTasksEarly(false);
    }

	@Override
	public void onStop() {
		super.onStop();
		// abortWorker calls mAdapter.clear, so it must run before mAdapter is set to null.
		abortWorker();
		mAdapter = null;
		mGralleryListView.setAdapter(null);
		//清理缓存
		mImageFetcher.clearCache();
	}
	private void abortWorker() {
        if (mWorkerThread != null) {
            BitmapManager.instance().cancelThreadDecoding(mWorkerThread);
            MediaStore.Images.Thumbnails.cancelThumbnailRequest(
                    getContentResolver(),
                    -1);
            // Set after cancelling decoding so a worker blocked in a decode returns and then sees
            // the flag; join waits until it has really finished.
            mAbort = true;
            try {
                mWorkerThread.join();
            } catch (InterruptedException ex) {
                // Ignore the exception.
            }
            mWorkerThread = null;

            // clear the messages
            mHandler.removeMessages(0);

            // Items posted before the join may already be in the adapter, so it is emptied here.
            mAdapter.clear();
            mAdapter.updateDisplay();

            // clean up all image lists
            clearImageLists();
        }
    }
	/**
	 * Clean up all image lists and close all cursors.
	 */
	private void clearImageLists() {
        // Closes every list, including those whose cursor the worker already closed after reading
        // the cover image.
        for (int i = 0, n = mAllLists.size(); i < n; i++) {
            ImageList list = mAllLists.get(i);
            list.close();
        }
        mAllLists.clear();
    }
	
	/*
	 * 相册项
	 */
	class GalleryPickerAdapter extends BaseAdapter {

		/**
		 * One holder field shared by all rows, reassigned on each getView call before it is used.
		 */
		private ViewHolder holder;
		ArrayList<Item> mItems = new ArrayList<Item>();
		LayoutInflater mInflater;
		private int paddingLeft;
		private int paddingRight;
		private int paddingTop;
		private int paddingBottom;

		GalleryPickerAdapter(LayoutInflater inflater) {
			mInflater = inflater;
			
		}

		public void addItem(Item item) {
			mItems.add(item);
		}

		public void updateDisplay() {
			notifyDataSetChanged();
		}

		public void clear() {
			mItems.clear();
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns nothing; the click handler reads mItems directly instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				convertView = inflater.inflate(R.layout.gallery_picker_item, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.countView = (TextView) convertView.findViewById(R.id.count);
				holder.mImageView = (RecyclingImageView) convertView.findViewById(R.id.thumbnail);
				convertView.setTag(holder);
				// The base padding is read once from the first inflated row; every row's padding
				// is then set from these values, so recycled rows never keep a doubled edge.
				if (paddingTop==0) {
					paddingLeft = convertView.getPaddingLeft();
					paddingRight = convertView.getPaddingRight();
					paddingTop = convertView.getPaddingTop();
					paddingBottom = convertView.getPaddingBottom();
				}
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The first row gets double top padding and the last double bottom padding; with a
			// single item only the position 0 branch runs, so only the top is doubled.
			if(position == 0){
				convertView.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
			}else if(position == (mItems.size()-1)){
				convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom * 2);
			}else{
				convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
			Item item = mItems.get(position);
			String title = item.mName;
			holder.titleView.setText(title);
			// The count is formatted into the tv_photo_count string resource.
			holder.countView.setText(getString(R.string.tv_photo_count, item.mCount));
			Image image = item.mImage;
			if (image != null) {
				// Loaded by the image id, so the fetcher's cache is shared across rows showing the
				// same image.
				mImageFetcher.loadImage(image.mId, holder.mImageView);
			}
			return convertView;
		}
		
		class ViewHolder {
			TextView titleView;// 名称
			TextView countView;// 总数
			ImageView mImageView;
		}
	}
}
