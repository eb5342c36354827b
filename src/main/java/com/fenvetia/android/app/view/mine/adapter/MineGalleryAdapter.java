package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.garlavan.android.R;
import com.garlavan.mopen.piclist.model.PicItemBean;

import java.util.ArrayList;
import java.util.List;

public class MineGalleryAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds PicItemBean and String entries; getView loads no image for any other type.
	 */
	private List<Object> mData = new ArrayList<Object>();

	private LayoutInflater mInflater;
	
	private DisplayImageOptions mOptions;
	private boolean isEdit = false;
	private StringBuilder sb;

	private OnDelClickListener mListener;
	
	public void setDelListener(OnDelClickListener listener) {
		mListener = listener;
	}

	public MineGalleryAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		mOptions = ImageLoaderController.getInstance().createOptionByResId(R.drawable.bg_default_gallery);
	}
	
	public boolean isEdit() {
		return isEdit;
	}

	/**
	 * Redraws at once so the delete controls appear or hide.
	 */
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list with the caller's own list object rather than a copy; a null or empty list
	 * keeps the current data.
	 */
	public void setData(List<Object> data) {
		if(data == null || data.isEmpty()) {
			return;
		}
		this.mData = data;
		notifyDataSetChanged();
	}

	public void setPicListData(List<PicItemBean> data) {
		if(data == null || data.isEmpty()) {
			return;
		}
		this.mData.addAll(data);
		notifyDataSetChanged();
	}
	
	public void addData(Object object) {
		if (object != null) {
			mData.add(object);
			notifyDataSetChanged();
		}
	}
	
	public void addAllData(List list) {
		if (list != null) {
			mData.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * The index must be below getCount; larger ones are ignored.
	 */
	public void removeData(int index) {
		if (index < getCount()) {
			mData.remove(index);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Removes the first entry equal to path and appends the new beans, for example a local path
	 * replaced by its uploaded picture. The beans go to the end, not to the path's old slot.
	 */
	public void addPicListData(String path, List<PicItemBean> data) {
		if(data == null || data.isEmpty()) {
			return;
		}
		mData.remove(path);
		this.mData.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes every entry equal to any of the given paths, then appends the beans at the end.
	 */
	public void addPicListData(List<String> path, List<PicItemBean> data) {
		if(data == null || data.isEmpty()) {
			return;
		}
		mData.removeAll(path);
		this.mData.addAll(data);
		notifyDataSetChanged();
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mine_gallery, null);
		}

		ImageView galleryImageView = (ImageView) convertView.findViewById(R.id.galleryImageView);
		View galleryImageDel = convertView.findViewById(R.id.galleryImageDel);
		if(isEdit) {
			galleryImageDel.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so the captured position matches the reused
			// view.
			galleryImageDel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null) {
						mListener.onDelClick(position);
					}
				}
			});
		} else {
			// INVISIBLE rather than GONE keeps the control's space, so the cell layout stays the
			// same in both modes.
			galleryImageDel.setVisibility(View.INVISIBLE);
		}

		Object object = getItem(position);
		
		if(object instanceof PicItemBean) {
			PicItemBean picItem = (PicItemBean)object;
			String url = picItem.getUrl();
			if(TextUtils.isEmpty(url)) {
				url = picItem.getPath();
			}
			ImageLoaderController.getInstance().displayImage(url, galleryImageView, mOptions);
		} else if(object instanceof String) {
			sb = new StringBuilder("file://").append(object);
			ImageLoaderController.getInstance().displayImage(sb.toString(), galleryImageView, mOptions);
		}
		return convertView;
	}

	public interface OnDelClickListener {
		void onDelClick(int position);
	}
}
