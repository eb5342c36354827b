/*
 * Adapts a List of items for a ListView or GridView and appends one sentinel object at the end,
 * which is drawn as a load-more row whose look follows a three-value state. getView inflates or
 * reuses a row and records which position each row view shows. It then builds a holder through the
 * abstract createViewHolder, or the built-in MoreViewHolder for the sentinel, wires the registered
 * per-sub-view listeners, and binds through bindView between beforeBindView and afterBindView.
 * Sub-view listeners find their row through the view tag and the row-to-position map, then pass
 * adapter, row, sub-view, position and id to the listener registered for that sub-view's id. It
 * can also size a GridView to its content, track a selected position and load images that fade in
 * on first display.
 */
package com.fenvetia.android.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.garlavan.android.R;
import com.garlavan.frame.util.StringUtil;
import com.garlavan.frame.util.SystemUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply createViewHolder and bindView. The onClick override here is empty, so clicks
 * routed to the adapter itself do nothing unless a subclass overrides it.
 */
public abstract class FrameAdapter extends BaseAdapter implements OnClickListener {

	protected Context mContext;
	protected List mList;
	private int mResId;
	private LayoutInflater mInflater;
	
	protected GridView mGridView;

	/**
	 * The three load-more states. STATE_MORE shows the row ready to tap, STATE_RUNNING shows the
	 * progress bar, and STATE_COMPELETED collapses the row to zero height; the starting value is
	 * STATE_COMPELETED.
	 */
	public static final int STATE_MORE = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_COMPELETED = 3;
	protected int mCurrentMoreState = STATE_COMPELETED;
	/**
	 * Sentinel marking the load-more row. It is matched with equals, which for a plain Object is
	 * identity, so only this instance counts as the more row.
	 */
	protected Object mMoreObj = new Object();
	/**
	 * -1 means no selection, and getCurrentItem returns null for it.
	 */
	private int mCurrentPosition = -1;

	private SparseArray<OnItemViewClickListener> mOnItemViewClickListenerMaps = new SparseArray<OnItemViewClickListener>();
	private SparseArray<OnItemViewCheckedChangeListener> mOnItemViewCheckedChangeListenerMaps = new SparseArray<OnItemViewCheckedChangeListener>();
	/**
	 * The target map is written before a row is bound and the current map after, so during binding
	 * the current map still holds the position the row showed last time; isBinded relies on that
	 * gap. Entries are keyed by row view and are never removed.
	 */
	private Map<View, Integer> mTargetViewAndPosition = new HashMap<View, Integer>();
	private Map<View, Integer> mCurrentViewAndPosition = new HashMap<View, Integer>();
	/**
	 * One holder per inflated row view, filled only when getView creates the view.
	 */
	private Map<View, BaseViewHolder> mViewAndHolderMap = new HashMap<View, BaseViewHolder>();

	private OnFrameAdapterListener mOnFrameAdapterListener;

	public interface OnItemViewClickListener {
		void onItemClick(FrameAdapter adapter, View convertView, View subView,
				int position, long id);
	}

	public interface OnItemViewCheckedChangeListener {
		void onCheckedChanged(FrameAdapter adapter, View convertView,
				View subView, boolean isChecked, int position, long id);
	}
	
	public interface OnFrameAdapterListener {
		void onPositionChanged(FrameAdapter adapter, int oldPosition, int newPosition);
	}

	/**
	 * Skips changes while the row is being bound (mBindingView), so setting a checkbox inside
	 * bindView does not reach the registered listener. The tag, set in initListener, points back
	 * to the row view.
	 */
	private OnCheckedChangeListener mItemViewCheckedChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			View convertView = (View) buttonView.getTag();
			if (convertView != null && convertView!= mBindingView) {
				int position = mTargetViewAndPosition.get(convertView);
				if (position >= 0) {
					OnItemViewCheckedChangeListener listener = getOnItemCheckedChangeListener(buttonView.getId());
					if (listener != null) {
						listener.onCheckedChanged(FrameAdapter.this, convertView, buttonView, isChecked, position, getItemId(position));
					}
				}
			}
		}
	};

	private OnClickListener mItemViewClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			View convertView = (View) view.getTag();
			if (convertView != null) {
				// The row must already be in the map, because the Integer is unboxed. initListener
				// only tags sub-views of rows that getView has recorded.
				int position = mTargetViewAndPosition.get(convertView);
				if (position >= 0) {
					OnItemViewClickListener listener = getOnItemViewClickListener(view.getId());
					if (listener != null) {
						listener.onItemClick(FrameAdapter.this, convertView, view, position, getItemId(position));
					}
				}
			}
		}
	};

	/**
	 * Also sets the grid's column count. With autHeight the grid is resized once here to fit the
	 * rows counted from the starting list.
	 */
	public FrameAdapter(Context context, GridView grid, List<?> list,
			int resId, int colNum, boolean autHeight) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = list;
		this.mResId = resId;
		this.mGridView = grid;
		// A null list is replaced by an empty LinkedList, so later calls can use mList without
		// null checks.
		if (mList == null) {
			mList = new LinkedList();
		}
		mGridView.setNumColumns(colNum);
		if(autHeight) {
			updateGridView();
		}
	}

	/**
	 * Without a grid, updateGridView must not be called, since it reads mGridView.
	 */
	public FrameAdapter(Context context, List<?> list, int resId) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mList = list;
		this.mResId = resId;
		if (mList == null) {
			mList = new LinkedList();
		}
	}

	public int getIndexByItem(Object Item) {
		return mList.contains(Item) ? mList.indexOf(Item) : -1;
	}
	
	/**
	 * Inflates one fresh cell, measures it with unspecified width and height (a 0 spec), and sets
	 * the grid height to cell height times the row count, rounding rows up. Example: 7 items in 3
	 * columns gives 7 / 3 = 2 rows plus one for the remainder, so 3 rows, and a cell 100 px tall
	 * makes the grid 300 px. The count includes the sentinel when the list holds it.
	 */
	protected void updateGridView() {
		View v = getInflater().inflate(getResId(), null);
		v.measure(0, 0);
		int cellHeight = v.getMeasuredHeight();
		int row = getCount() / mGridView.getNumColumns();
		row = getCount() % mGridView.getNumColumns() == 0 ? row : (row + 1);
		mGridView.getLayoutParams().height = cellHeight * row;
		mGridView.requestLayout();
	}

	/* image loader */
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions mImageOptions;
	protected AnimateFirstDisplayListener mOnAnimateDisplayListener;

	/**
	 * Sets up image loading with stub, empty-URI and failure images and with memory plus disk
	 * caching. It also pauses loading on the list while it scrolls or flings; displayImage does
	 * nothing until this has run.
	 */
	public void createImageDisplay(ListView listview, int downResId,
			int emptyResId, int errorResId) {
		mOnAnimateDisplayListener = new AnimateFirstDisplayListener();
		mImageLoader = ImageLoader.getInstance();
		mImageOptions = new DisplayImageOptions.Builder()
				.showStubImage(downResId).showImageForEmptyUri(emptyResId)
				.showImageOnFail(errorResId).cacheInMemory().cacheOnDisc()
				.displayer(new SimpleBitmapDisplayer())
				.build();
		applyScrollListener(listview);
	}

	/**
	 * Clearing the first-display record makes every image fade in again on its next load. The
	 * record is static, so this affects all adapters.
	 */
	public void destoryImageDisplay() {
		if(mImageLoader != null) {
			AnimateFirstDisplayListener.displayedImages.clear();
			mImageLoader.clearMemoryCache();
		}
	}

	private void applyScrollListener(ListView listview) {
		listview.setOnScrollListener(new PauseOnScrollListener(mImageLoader,
				true, true));
	}

	/* position */
	public void setCurrentPosition(int position) {
		int oldPosition = mCurrentPosition;
		mCurrentPosition = position;
		if(getOnAdapterListener() != null) {
			getOnAdapterListener().onPositionChanged(this, oldPosition, mCurrentPosition);
		}
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	public boolean isCurrentPosition(int position) {
		return mCurrentPosition == position;
	}

	public boolean isCurrentPosition(View view) {
		return isCurrentPosition(getPosition(view));
	}

	public boolean isCurrentPosition(Object item) {
		return isCurrentPosition(getPosition(item));
	}
	
	public boolean isCurrentPosition(BaseViewHolder holder) {
		return isCurrentPosition(getPosition(holder));
	}
	
	public boolean isTop(BaseViewHolder holder) {
		int position = getPosition(holder);
		return position == 0;
	}
	
	public boolean isBottom(BaseViewHolder holder) {
		int position = getPosition(holder);
		return position == (getCount() -1);
	}

	public Object getCurrentItem() {
		return mCurrentPosition >= 0 && mCurrentPosition < getCount() ? getItem(mCurrentPosition) : null;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 1 is the load-more row and type 0 any other item, so a recycled view is only reused
		// for a row of the same kind; this matches the count of 2 below.
		return mMoreObj.equals(getItem(position)) ? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/* info */
	public int getPosition(Object item) {
		return mList.contains(item) ? mList.indexOf(item) : -1;
	}

	public int getPosition(BaseViewHolder holder) {
		return getPosition(holder.RootView);
	}

	/**
	 * Precondition: the view must have passed through getView, because a missing entry cannot be
	 * unboxed to int.
	 */
	public int getPosition(View convertView) {
		return mTargetViewAndPosition.get(convertView);
	}

	public void setResId(int resId) {
		this.mResId = resId;
	}

	public int getResId() {
		return mResId;
	}

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getInflater() {
		return mInflater;
	}

	/**
	 * The sentinel always gets the fixed load-more layout, whatever resId is passed.
	 */
	public View createView(int position, int resId, ViewGroup group, boolean attachToRoot) {
		View v = mMoreObj.equals(getItem(position)) ? getInflater().inflate(
				R.layout.item_listview_course_more, group, attachToRoot) : getInflater()
				.inflate(resId, group, attachToRoot);
		return v;
	}

	/**
	 * Works for sub-views tagged by initListener, whose tag is their row view; any other tag gives
	 * -1.
	 */
	public int getPositionBySubView(View subView) {
		return subView != null && subView.getTag() instanceof View ? getPosition((View)subView.getTag()) : -1;
	}

	/**
	 * True when the row's last completed bind was for the same position that item now has. Called
	 * during binding, the current map still holds the previous position, so it tells whether the
	 * row already shows this item. It returns false for a row never bound before.
	 */
	public boolean isBinded(BaseViewHolder holder, Object item) {
		if (holder.RootView != null
				&& mCurrentViewAndPosition.containsKey(holder.RootView)) {
			int oldIndex = mCurrentViewAndPosition.get(holder.RootView);
			int newIndex = getPosition(item);
			return oldIndex == newIndex;
		}
		return false;
	}

	/* list info */
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/* list edit */
	public void clear() {
		if (mList != null) {
			mList.clear();
		}
	}

	/**
	 * setMoreState keeps the current state but moves the sentinel back to the end. Example: [a, b,
	 * more] plus c becomes [a, b, more, c], then [a, b, c, more].
	 */
	public void addItem(Object item) {
		if (mList == null) {
			mList = new LinkedList();
		}
		mList.add(item);
		setMoreState(mCurrentMoreState);
	}

	public void addItemInFirst(Object item) {
		if (mList == null) {
			mList = new LinkedList();
		}
		mList.add(0, item);
		setMoreState(mCurrentMoreState);
	}

	/**
	 * A null or empty list still repositions the sentinel, so the load-more row is appended even
	 * to an empty adapter.
	 */
	@SuppressWarnings("unchecked")
	public void addItems(List list) {
		if (mList == null) {
			mList = new LinkedList();
		}
		if (list != null && !list.isEmpty()){
			mList.addAll(list);
		}
		setMoreState(mCurrentMoreState);
	}

	@SuppressWarnings("unchecked")
	public void notifyDataSetChanged(List list) {
		addItems(list);
		super.notifyDataSetChanged();
	}

	/**
	 * Takes one page result. The state becomes completed when the bean marks the last page or
	 * brings no items, otherwise more. A result that is not load-more clears the old items first,
	 * and addItems then puts the sentinel back at the end.
	 */
	public void notifyDataSetChanged(FrameAdapterBean bean) {
		setMoreState((bean.isEndPage() || bean.getList().isEmpty()) ? STATE_COMPELETED : STATE_MORE);
		if (!bean.isLoadMore()) {
			clear();
		}
		notifyDataSetChanged(bean.getList());
	}

	/**
	 * Returns to STATE_MORE, so the load-more row can be tapped again to retry.
	 */
	public void onFailure() {
		setMoreState(STATE_MORE);
		notifyDataSetChanged();
	}

	/**
	 * Neither removal notifies the view or touches the sentinel; the index form counts the
	 * sentinel as an item.
	 */
	public void removeItem(Object item) {
		mList.remove(item);
	}

	public Object removeItem(int index) {
		return mList.remove(index);
	}
	
	// 获取当前页面可见区域的View
	public View getHistoryView(int position) {
		// The map keeps every row view ever used, in no set order, so the first match is returned,
		// or null if there is none.
		View view = null;
		for (Map.Entry<View, Integer> entry : mTargetViewAndPosition.entrySet()) {
			if (entry.getValue() == position) {
				BaseViewHolder holder= getHolder(entry.getKey());
				view = holder.RootView;
				break;
			}
		}
		return view;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		BaseViewHolder holder = null;
		// A new row is inflated, recorded, and given its holder and sub-view listeners once. A
		// reused row only has its position updated and keeps its holder and listeners.
		if (convertView == null) {
			convertView = createView(position, mResId, null, false);
			updateTargetViewAndPosition(position, convertView);
			
			// The holder kind follows the item at this position; getItemViewType keeps a reused
			// row from switching kinds.
			if(mMoreObj.equals(getItem(position))) {
				holder = createMoreViewHolder(convertView);
			} else {
				holder = createViewHolder(convertView);
			}
			
			holder.RootView = convertView;
			initViewAndHolder(convertView, holder);
			initListener(convertView);
		} else {
			updateTargetViewAndPosition(position, convertView);
		}
		Object item = getItem(position);
		holder = getHolder(convertView);
		updateViewContent(holder, item);
        
		// Recorded after binding, so isBinded, during the bind above, still sees the row's
		// previous position.
		updateCurrentViewAndPosition(position, convertView);
        
		return convertView;
	}
	
	/**
	 * Views of the load-more layout, looked up by fixed ids in createMoreViewHolder.
	 */
	public class MoreViewHolder extends BaseViewHolder {
		public View ParentView;
		public ProgressBar LoadingView;
		public TextView NameView;
		public View BottomView;
	}
	
	protected abstract BaseViewHolder createViewHolder(View v);
	
	/**
	 * The whole row forwards taps to the more listener only in STATE_MORE, so taps while loading
	 * or after the last page do nothing.
	 */
	public MoreViewHolder createMoreViewHolder(View v) {
		MoreViewHolder holder = new MoreViewHolder();
		holder.ParentView = v.findViewById(R.id.parentView);
		holder.LoadingView = (ProgressBar) v.findViewById(R.id.item_listview_course_more_progress_id);
		holder.NameView = (TextView) v.findViewById(R.id.item_listview_course_more_name_id);
		holder.BottomView = v.findViewById(R.id.item_list_bottom_id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurrentMoreState == STATE_MORE) {
					if(getOnMoreClickListener() != null) {
						getOnMoreClickListener().onClick(v);
					}
				}
			}
		});
		return holder;
	}

	protected BaseViewHolder getHolder(View v) {
		return mViewAndHolderMap.get(v);
	}
	
	private void initViewAndHolder(View v, BaseViewHolder holder) {
		mViewAndHolderMap.put(v, holder);
	}

	public class BaseViewHolder {
        public View RootView;
	}
	
	private void updateViewContent(BaseViewHolder holder, Object item) {
		beforeBindView(holder.RootView, item);
		if (mMoreObj.equals(item)) {
			bindMoreView((MoreViewHolder) holder, item);
		} else {
			bindView(holder, item);
		}
		afterBindView(holder.RootView, item);
	}
	
	private OnClickListener mOnMoreClickListener;
	
	public void setOnMoreClickListener(OnClickListener l) {
		this.mOnMoreClickListener = l;
	}
	
	public OnClickListener getOnMoreClickListener() {
		return mOnMoreClickListener;
	}

	public abstract void bindView(BaseViewHolder holder, Object item);

	/**
	 * MORE and RUNNING both give the row a height of 52 converted by SystemUtil.toPixel, while
	 * completed gives 0. Layout is requested only when the height changes, and the parent's layout
	 * params must be LinearLayout.LayoutParams for the cast.
	 */
	private void bindMoreView(MoreViewHolder holder, Object item) {
		if (mCurrentMoreState == STATE_MORE) {
			holder.LoadingView.setVisibility(View.GONE);
			holder.BottomView.setVisibility(View.VISIBLE);
			holder.NameView.setText("点击加载更多");
			LayoutParams params = (LayoutParams) holder.ParentView.getLayoutParams();
			if (params.height != SystemUtil.toPixel(52.0F, getContext())) {
				params.height = SystemUtil.toPixel(52.0F, getContext());
				holder.ParentView.requestLayout();
			}
		} else if (mCurrentMoreState == STATE_RUNNING) {
			holder.LoadingView.setVisibility(View.VISIBLE);
			holder.BottomView.setVisibility(View.VISIBLE);
			holder.NameView.setText("加载中...");
			LayoutParams params = (LayoutParams) holder.ParentView.getLayoutParams();
			if (params.height != SystemUtil.toPixel(52.0F, getContext())) {
				params.height = SystemUtil.toPixel(52.0F, getContext());
				holder.ParentView.requestLayout();
			}
		} else if (mCurrentMoreState == STATE_COMPELETED) {
			holder.LoadingView.setVisibility(View.GONE);
			holder.BottomView.setVisibility(View.GONE);
			holder.NameView.setText("加载完毕");
			LayoutParams params = (LayoutParams) holder.ParentView.getLayoutParams();
			if (params.height != SystemUtil.toPixel(0.0F, getContext())) {
				params.height = SystemUtil.toPixel(0.0F, getContext());
				holder.ParentView.requestLayout();
			}
		}
	}

	/**
	 * mBindingView is set for the span of one bind so that the checked-change listener can skip
	 * changes made by binding. An override that skips super loses that filter.
	 */
	public void beforeBindView(View convertView, Object item) {
		mBindingView = convertView;
	}

	public void afterBindView(View convertView, Object item) {
		mBindingView = null;
	}
	
	private View mBindingView;
	
	public boolean isBindingView(View v) {
		return v == mBindingView;
	}
	
	/**
	 * append on a SparseArray replaces the value for an existing key, so one listener is kept per
	 * sub-view id. Register before rows are created, since initListener runs only for new rows.
	 */
	public void setOnItemViewClickListener(int resId,
			OnItemViewClickListener listener) {
		mOnItemViewClickListenerMaps.append(resId, listener);
	}

	public void setOnItemViewClickListener(View subView,
			OnItemViewClickListener listener) {
		mOnItemViewClickListenerMaps.append(subView.getId(), listener);
	}

	/**
	 * Returns null when no listener is registered for the id.
	 */
	public OnItemViewClickListener getOnItemViewClickListener(
			int subViewResId) {
		return mOnItemViewClickListenerMaps.indexOfKey(subViewResId) > -1 ? mOnItemViewClickListenerMaps
				.get(subViewResId, null) : null;
	}

	public void setOnItemCheckedChangeListener(int resId,
			OnItemViewCheckedChangeListener listener) {
		mOnItemViewCheckedChangeListenerMaps.append(resId, listener);
	}

	public OnItemViewCheckedChangeListener getOnItemCheckedChangeListener(
			int resId) {
		return mOnItemViewCheckedChangeListenerMaps.indexOfKey(resId) > -1 ? mOnItemViewCheckedChangeListenerMaps
				.get(resId, null) : null;
	}

	/**
	 * Each registered id found in the row is tagged with the row view and given the shared
	 * listener. A checked-change id must name a CompoundButton, because the result is cast.
	 */
	protected void initListener(View convertView) {
		int count = mOnItemViewClickListenerMaps.size();
		for (int i = 0; i < count; i++) {
			int key = mOnItemViewClickListenerMaps.keyAt(i);
			View subView = convertView.findViewById(key);
			if (subView != null) {
				subView.setTag(convertView);
				subView.setOnClickListener(mItemViewClickListener);
			}
		}

		count = mOnItemViewCheckedChangeListenerMaps.size();
		for (int i = 0; i < count; i++) {
			int key = mOnItemViewCheckedChangeListenerMaps.keyAt(i);
			CompoundButton subView = (CompoundButton) convertView.findViewById(key);
			if (subView != null) {
				subView.setTag(convertView);
				subView.setOnCheckedChangeListener(mItemViewCheckedChangeListener);
			}
		}
	}

	/**
	 * Rebinds only the first recorded row showing position, without a full refresh; nothing
	 * happens if no row is recorded for it.
	 */
	public void notifyDataItemChanged(int position) {
		for (Map.Entry<View, Integer> entry : mTargetViewAndPosition.entrySet()) {
			if (entry.getValue() == position) {
				BaseViewHolder holder = getHolder(entry.getKey());
				Object item = getItem(entry.getValue());
				updateViewContent(holder, item);
				break;
			}
		}
	}
	
	/**
	 * Rebinds every recorded row with the item at its recorded position, so the list must still
	 * have an item at each such position.
	 */
	public void notifyDataItemChanged() {
		for (Map.Entry<View, Integer> entry : mTargetViewAndPosition.entrySet()) {
			BaseViewHolder holder = getHolder(entry.getKey());
			Object item = getItem(entry.getValue());
			updateViewContent(holder, item);
		}
	}

	@Override
	public void onClick(View v) {
	}

	protected void updateTargetViewAndPosition(int position, View view) {
		mTargetViewAndPosition.put(view, position);
	}

	protected void updateCurrentViewAndPosition(int position, View view) {
		mCurrentViewAndPosition.put(view, position);
	}

	public void setOnAdapterListener(OnFrameAdapterListener adapter){
		mOnFrameAdapterListener = adapter;
	}
	
	public OnFrameAdapterListener getOnAdapterListener() {
		return mOnFrameAdapterListener;
	}
	
	/* image display */
	public void displayImage(String imageUrl, ImageView imageView) {
		if (mImageLoader != null && mImageOptions != null
				&& mOnAnimateDisplayListener != null
				&& !StringUtil.isNullOrEmptyOrSpace(imageUrl)
				&& imageView != null) {
			mImageLoader.displayImage(imageUrl, imageView, mImageOptions,
					mOnAnimateDisplayListener);
		}
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The URI record
	 * is static, so all adapters share it.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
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
	
	/**
	 * Removing before adding keeps exactly one sentinel, always last. Example: STATE_RUNNING on
	 * [a, more] leaves [a, more] with the running look, and the view is not notified.
	 */
	public void setMoreState(int state) {
        this.mCurrentMoreState = state;
        if (mList.contains(mMoreObj)) {
                mList.remove(mMoreObj);
        }
        mList.add(mMoreObj);
	}

	public int getMoreState() {
        return mCurrentMoreState;
	}

	/**
	 * Acts as a guard. It returns true when a load is already running; otherwise it switches to
	 * STATE_RUNNING, refreshes and returns false, so the caller starts loading only on false.
	 */
	public boolean isLoadingMore() {
        if (getMoreState() == STATE_RUNNING) {
            return true;
        } else {
            setMoreState(STATE_RUNNING);
            notifyDataSetChanged();
            return false;
        }
	}
	
}
