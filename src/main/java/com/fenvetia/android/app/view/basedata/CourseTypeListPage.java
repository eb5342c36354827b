/*
 * Shows course types from BasedataManager with check marks and returns the chosen types to the
 * previous page as an ArrayList<BaseTypeBean>. setFilterObj picks the mode from the caller's
 * position. From the filter page a "不限" row is prepended. From the add-single-course and
 * course-info positions several rows can be ticked, and a footer button confirms. The adapter and
 * rows are built only when setFilterObj receives one of the handled flags. In single mode a click
 * returns at once with a one-element list; in multi mode clicks toggle rows and OK returns every
 * ticked row.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.data.ClassCourseTypeParam;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseTypeBean;

import java.util.ArrayList;

public class CourseTypeListPage extends BasePage implements View.OnClickListener {

	private GradeAdapter mCityAdapter;
	private Context mContext;
	private ActivityInterface mAif;
	private TextView txtTitle;
	/**
	 * Set only for the two multi-select caller positions; it decides whether a click toggles a row
	 * or returns.
	 */
	private boolean multiChoose = false;
	private FooterButtonListView commonListView;
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
			GradeEntity entity = mCityAdapter.getItem(position);
			BaseTypeBean bean = mCityAdapter.getItem(position).getData();
			// Even in multi mode, "不限" returns immediately as a single choice instead of toggling.
			if(multiChoose && !"不限".equals(bean.getTitle())){
				entity.setChecked(!entity.isChecked());
				mCityAdapter.notifyDataSetChanged();
			}else{
				entity.setChecked(true);
				mCityAdapter.notifyDataSetChanged();
				FilterObj filter = new FilterObj();
				// The result is always a list, even for one pick, so receivers such as FilterPage
				// read list.get(0).
				ArrayList<BaseTypeBean> tg = new ArrayList<BaseTypeBean>();
				tg.add(entity.getData());
				filter.setTag(tg);
				mAif.showPrevious(filter);
			}
		}
	};

	public CourseTypeListPage(Context context, View view, ActivityInterface mAif) {
		super(context, view, mAif);
		mContext = context;
		this.mAif = mAif;
		initView(view);
	}
	
	private void initView(View view) {
		txtTitle = (TextView)view.findViewById(R.id.tv_title);
		txtTitle.setText("分类");
		commonListView = (FooterButtonListView)view.findViewById(R.id.commonListView);
	}

	/**
	 * curItem is compared by title to pre-tick the current choice. containNoLimit adds a "不限" row
	 * at index 0 with id "-1", which FilterPage reads as clearing the course-type filter.
	 */
	private void initData(boolean containNoLimit, String curItem) {
		mCityAdapter = new GradeAdapter();
		commonListView.setAdapter(mCityAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);
		ArrayList<BaseTypeBean> results = BasedataManager.getInstance().getResult().getCoursetype();
		for (BaseTypeBean bean : results) {
			GradeEntity entity = new GradeEntity(bean);
			// Matching is by title equality, so two types with the same title would both be
			// ticked.
			if(curItem.equals(bean.getTitle()))
				entity.setChecked(true);
			gradeList.add(entity);
		}
		if(containNoLimit){
			BaseTypeBean bean = new BaseTypeBean();
			bean.setId("-1");
			bean.setSort("0");
			bean.setStatus("1");
			bean.setTitle("不限");
			GradeEntity entity = new GradeEntity(bean);
			if(curItem.equals(bean.getTitle()))
				entity.setChecked(true);
			gradeList.add(0,entity);
		}
		// The adapter copies the list but shares the GradeEntity objects. A tick set through
		// getItem therefore shows in gradeList, which onClick reads.
		mCityAdapter.notifyDataSetChanged(gradeList);
	}

	private ArrayList<GradeEntity> gradeList = new ArrayList<CourseTypeListPage.GradeEntity>();
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		// curItem keeps this default when the param is not a ClassCourseTypeParam.
		String curItem = "";
		if(null != filter && filter.getParam() instanceof ClassCourseTypeParam){
			ClassCourseTypeParam ctp = (ClassCourseTypeParam) filter.getParam();
			curItem = ctp.getCurrItem();
		}
		switch (flag) {
        case CConfigs.VIEW_POSITION_FILTER:
				initData(true, curItem);
			break;
        case CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC:
        case CConfigs.VIEW_POSITION_MINE_BASEDATA:
				initData(false, curItem);
			break;
        case CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE:
        case CConfigs.VIEW_POSITION_MINE_COURSE_INFO:
			multiChoose = true;
			// The page itself becomes the footer's click listener, so btnOK reaches onClick.
			commonListView.addFootView(this);
			initData(false, curItem);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Pairs a type bean with its tick state for this page; the flag lives here, not in the bean.
	 */
	private class GradeEntity{
		private GradeEntity(BaseTypeBean data) {
			this.data = data;
		}
		boolean checked = false;
		public boolean isChecked() {
			return checked;
		}
		public void setChecked(boolean checked) {
			this.checked = checked;
		}
		BaseTypeBean data;
		public BaseTypeBean getData() {
			return data;
		}
		public void setData(BaseTypeBean data) {
			this.data = data;
		}
	}
	private class GradeAdapter extends BaseAdapter {
		private ArrayList<GradeEntity> items = new ArrayList<GradeEntity>();
		private LayoutInflater mInflater;
		public GradeAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}
		
		/**
		 * Replaces the contents instead of appending, then asks the list to redraw.
		 */
		public void notifyDataSetChanged(ArrayList<GradeEntity> list){
			items.clear();
			items.addAll(list);
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public GradeEntity getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; rows carry no stable id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A recycled row reuses the child views cached in its tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = bindHolder(mHolder);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();

			}
			bindView(mHolder, position, convertView);
			return convertView;

		}

		private void bindView(ViewHolder mHolder, int position, View convertView) {
			String itemName = items.get(position).getData().getTitle();
			boolean checked = items.get(position).isChecked();
			// Both the tick image and the selected state follow checked, so a recycled row is
			// reset on every bind.
			mHolder.iv_selector.setVisibility(checked?View.VISIBLE:View.GONE);
			convertView.setSelected(checked);
			mHolder.tv_item_name.setText(itemName);
		}

		class ViewHolder {
			TextView tv_item_name;
			ImageView iv_selector;
		}

		private View bindHolder(ViewHolder mHolder) {
			View convertView = mInflater.inflate(
					R.layout.item_listview_check_state, null, false);
			mHolder.tv_item_name = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			mHolder.iv_selector = (ImageView)convertView.findViewById(R.id.iv_selector);
			return convertView;
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_COURSE_TYPE_LIST;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			ArrayList<BaseTypeBean> chooseList = new ArrayList<BaseTypeBean>();
			// Walks gradeList in display order, so the result keeps that order. With nothing
			// ticked, an empty list is returned.
			for (GradeEntity gradeEntity : gradeList) {
				if(gradeEntity.isChecked())
					chooseList.add(gradeEntity.getData());
			}
			FilterObj filter = new FilterObj();
			filter.setTag(chooseList);
			mAif.showPrevious(filter);
			break;
		}
	}
}
