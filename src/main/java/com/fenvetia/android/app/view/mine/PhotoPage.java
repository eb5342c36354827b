/*
 * Full-screen pager for a list of image urls or paths. setFilterObj stores the list and start
 * index from the bundle, and viewWillAppear inflates one TouchImageView per entry with shared
 * loader options, then attaches the adapter and jumps to the chosen picture. The adapter loads a
 * view's picture when the pager instantiates it and calls destory when the pager drops it. goBack
 * calls destory on every view before returning.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetia.android.control.CConfigs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.widget.TouchImageView;
import com.garlavan.android.R;

import java.util.ArrayList;

public class PhotoPage extends BasePage implements View.OnClickListener {

	public final static String PHOTO_FLAG = "photo";
	private Context mContext;
	private ActivityInterface mAif;
	private CustomTitle title;
	private DisplayImageOptions options;
	private ViewPager vpPhoto;
	private ArrayList<String> picList;
	private int selectItemPosition = 0;
	/**
	 * One view per picture, kept for the page's life; the adapter serves them by index and never
	 * creates new ones.
	 */
	private ArrayList<TouchImageView> viewList = new ArrayList<TouchImageView>();

	public PhotoPage(Context context, View rootView, ActivityInterface aif) {
		super(context, rootView, aif);
		mContext = context;
		mAif = aif;
		initView(rootView);
	}

	private void initView(View view) {
		title = (CustomTitle) view.findViewById(R.id.commonTitle);
		title.setTitleTxt("相片详情");
		title.setOnTitleBackClickListener(this);
		vpPhoto = (ViewPager) view.findViewById(R.id.vpPhoto);
	}

	@Override
	public void setFilterObj(int fromPosition, FilterObj filter) {
		super.setFilterObj(fromPosition, filter);
		if (filter != null) {
			// The list is replaced only when the key is present, so a filter without it keeps the
			// previous list; the start index defaults to 0.
			if (filter.getBundle().containsKey("dataList")) {
				picList = filter.getBundle().getStringArrayList("dataList");
			}
			selectItemPosition = filter.getBundle().getInt(
					"selectItemPosition", 0);
		}
	}

	/**
	 * Title height is passed to each view along with the options. Placeholders cover loading,
	 * empty uri and failure; images are cached in memory and on disk, rotated per EXIF, stretched
	 * exactly and decoded as RGB_565 at 2 bytes per pixel.
	 */
	@Override
	public void viewWillAppear(int fromPosition) {
		super.viewWillAppear(fromPosition);
		int titleHeight = title.getTitleHeight();
		if (picList != null && !picList.isEmpty()) {
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.bg_gallery_540_960_placeholder)
					.showImageForEmptyUri(R.drawable.bg_gallery_540_960_placeholder)
					.showImageOnFail(R.drawable.bg_gallery_540_960_placeholder)
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			for (String url : picList) {
				TouchImageView touchView = (TouchImageView) mInflater.inflate(
						R.layout.view_touch_view, null);
				touchView.setPicUrl(url, titleHeight, options);
				viewList.add(touchView);
			}
			vpPhoto.setAdapter(adapter);
			vpPhoto.setCurrentItem(selectItemPosition, true);

		}
	}

	/**
	 * instantiateItem returns the view itself, so isViewFromObject compares by identity.
	 * destroyItem releases the picture but keeps the view in viewList, so it can be attached again
	 * later and reloaded with loadPic.
	 */
	private PagerAdapter adapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TouchImageView touchView = viewList.get(position);
			touchView.loadPic();
			container.addView(touchView);
			return touchView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			TouchImageView touchView = viewList.get(position);
			touchView.destory();
			container.removeView(touchView);
		}
	};

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_PHOTO_VIEW;
	}

	@Override
	public void goBack() {
		for (TouchImageView v : viewList) {
			v.destory();
		}
		mAif.showPrevious(null);
	}

	/**
	 * Every key, not just back, is consumed and leaves the page.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back button of the title bar.
		case R.id.iv_back:
			goBack();
			break;
		default:
			break;
		}
	}
}
