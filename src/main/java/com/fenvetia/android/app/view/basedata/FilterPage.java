/*
 * Root of the filter flow: lists filter entries, opens a picker page for each entry, and gathers
 * the picks into a key-to-id map that is returned when OK is pressed. setFilterObj does double
 * duty. Called from a find-list position, it fills filterItems for the FilterType and indexes them
 * by key. Called with a picker's position, it reads that picker's result and updates both the
 * entry's shown description and the params map. The initializing call must come first, because
 * result handling looks entries up in filterItemHashMap. The sort picker receives the current
 * FilterType in objs.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.view.basedata.adapter.FilterAdapter;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.model.BaseDataBean;
import com.garlavan.mopen.basedata.model.BaseTypeBean;
import com.garlavan.mopen.basedata.model.SexBean;
import com.garlavan.mopen.constant.Sort;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterPage extends BasePage implements View.OnClickListener{

	private FooterButtonListView commonListView;
	/**
	 * FilterType chosen at init. It stays ONE_COURSE unless a tag says otherwise, and it is
	 * forwarded to the sort picker.
	 */
	private FilterType type = FilterType.ONE_COURSE;
	private Context mContext;
	private ActivityInterface mAif;
	private FilterAdapter mFilterAdapter;
	
	/**
	 * Query values to hand back, keyed by filter. A "不限" pick removes its key instead of storing a
	 * value.
	 */
	private HashMap<FilterItem.FILTER, String> params = new HashMap<FilterItem.FILTER, String>();
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each picker gets the entry's name as tag and the entry itself as param.
			FilterItem.FILTER name = filterItems.get(position).getFilter();
			FilterObj o = new FilterObj();
			o.setTag(filterItems.get(position).getName());
            o.setParam(filterItems.get(position));
			switch (name) {
			case GRADE:// 年级
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_GRADE_LIST, o);
				break;
			case SEX:// 性別
                mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_SEX_LIST, o);
				break;
			case COURSE:// 课程和老师
				// The "title" bundle key tells CourseListPage it was opened from here, so it adds
				// its "不限" row.
				o.getBundle().putString("title", filterItems.get(position).getName());
				// 去选课程
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_LIST, o);
				break;
			case SORT:// 排序
				ArrayList<Object> objs = new ArrayList<Object>();
				objs.add(type);
				o.setObjs(objs);
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_SORT_LIST, o);
				break;
            case COURSE_TYPE://课程分类
                mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_TYPE_LIST, o);
                break;
            case USER_TYPE://用户类型
                // The user-type picker receives no filter object.
                mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_USER_TYPE_LIST, null);
                break;
			default:
				break;
			}

		}
	};
	private final ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
	/**
	 * Lookup from filter key to the entry shown in the list. The same FilterItem objects sit in
	 * filterItems, so setTypeDesc changes what the adapter draws.
	 */
	private final HashMap<FilterItem.FILTER, FilterItem> filterItemHashMap = new HashMap<FilterItem.FILTER, FilterItem>();
	public FilterPage(Context context, View view, ActivityInterface mAif) {
		super(context, view, mAif);
		mContext = context;
		this.mAif = mAif;
		initView(view);
	}

	private void initView(View view){
		TextView mTitle = (TextView)view.findViewById(R.id.tv_title);
		mTitle.setText(R.string.filter);
		commonListView = (FooterButtonListView)view.findViewById(R.id.commonListView);
		commonListView.addFootView(this);
		mFilterAdapter = new FilterAdapter(mContext);
		commonListView.setAdapter(mFilterAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);
	}
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		switch (flag) {
			case CConfigs.VIEW_POSITION_COURSE_LIST:
				// CourseListPage sends a bare "不限" string. The description is reset and the course
				// key is dropped.
				if (filter != null && "不限".equals(filter.getTag())) {
					String name = "不限";
					filterItemHashMap.get(FilterItem.FILTER.COURSE).setTypeDesc(name);
					params.remove(FilterItem.FILTER.COURSE);
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
			case CConfigs.VIEW_POSITION_GRADE_LIST:
				if (filter != null && filter.getTag() != null) {
					ArrayList<BaseTypeBean> resultList = (ArrayList<BaseTypeBean>)filter.getTag();
					// List pickers return a list; only its first element is used.
					BaseTypeBean result = resultList.get(0);
					filterItemHashMap.get(FilterItem.FILTER.GRADE).setTypeDesc(result.getTitle());
					params.put(FilterItem.FILTER.GRADE, result.getId());
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
			case CConfigs.VIEW_POSITION_SORT_LIST:
				if (filter != null && filter.getTag() != null) {
					Sort sort = (Sort) filter.getTag();
					filterItemHashMap.get(FilterItem.FILTER.SORT).setTypeDesc(sort.getName());
	
					// The sort goes into either the REMARK or the PRICE key. Other sort values
					// leave neither key set.
					params.remove(FilterItem.FILTER.REMARK);
					params.remove(FilterItem.FILTER.PRICE);
					switch (sort) {
					case REMARK_ASC:
					case REMARK_DESC:
						params.put(FilterItem.FILTER.REMARK, sort.getParam());
						break;
					case PRICE_ASC:
					case PRICE_DESC:
						params.put(FilterItem.FILTER.PRICE, sort.getParam());
						break;
					default:
						break;
					}
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
			case CConfigs.VIEW_POSITION_SEX_LIST:
				if (filter != null && filter.getTag() != null) {
					// The sex picker returns a single SexBean, not a list. Its type is the query
					// value and its name the display text.
					SexBean sex = (SexBean) filter.getTag();
					String info = sex.getName();
					params.put(FilterItem.FILTER.SEX, sex.getType());
					filterItemHashMap.get(FilterItem.FILTER.SEX).setTypeDesc(info);
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
			case CConfigs.VIEW_POSITION_SUB_COURSE_LIST:
				if (filter != null && filter.getTag() != null) {
					ArrayList<BaseDataBean> resultList = (ArrayList<BaseDataBean>)filter.getTag();
					// Sub-course results also arrive here. The first picked course's id becomes
					// the COURSE value.
					BaseDataBean result = resultList.get(0);
					filterItemHashMap.get(FilterItem.FILTER.COURSE).setTypeDesc(result.getTitle());
					params.put(FilterItem.FILTER.COURSE, result.getId());
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
			// Initializing positions. A FilterType tag picks the entry set, a missing tag uses the
			// default set, and a tag of another type adds nothing.
			case 1:
			case CConfigs.VIEW_POSITION_FIND_FAMILY_LIST:
			case CConfigs.VIEW_POSITION_FIND_COURSE_LIST:
				if(filter != null && filter.getTag() != null){
					if(filter.getTag() instanceof FilterType){
						type = (FilterType) filter.getTag();
						switch (type) {
						case ONE_COURSE:
							filterItems.addAll(FilterItem.getFilterItems());
							break;
						case CLASS_COURSE:
								filterItems.addAll(FilterItem.getClassCourseFilterItems());
							break;
						case TEACHER:
							filterItems.addAll(FilterItem.getTeacherItems());
							break;
						case AGENT:
							filterItems.addAll(FilterItem.getAgentItems());
							break;

						default:
							break;
						}
					}
				}else{
					filterItems.addAll(FilterItem.getFilterItems());
				}
				// A later entry with the same key replaces an earlier one in the map.
				for (FilterItem item : filterItems) {
					filterItemHashMap.put(item.getFilter(), item);
				}
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			case CConfigs.VIEW_POSITION_COURSE_TYPE_LIST:
				if (filter != null && filter.getTag() != null) {
					ArrayList<BaseTypeBean> list = (ArrayList<BaseTypeBean>) filter.getTag();
					BaseTypeBean bean = list.get(0);
					filterItemHashMap.get(FilterItem.FILTER.COURSE_TYPE).setTypeDesc(bean.getTitle());
					// "-1" is the id of the "不限" row added by CourseTypeListPage, so it clears the
					// key.
					if(!bean.getId().equals("-1"))
					    params.put(FilterItem.FILTER.COURSE_TYPE, bean.getId());
					else
						params.remove(FilterItem.FILTER.COURSE_TYPE);
					mFilterAdapter.notifyDataSetChanged(filterItems);
				}
				break;
            case CConfigs.VIEW_POSITION_USER_TYPE_LIST:
                // The instanceof test also rules out a null tag.
                if (filter != null && filter.getTag() instanceof BaseDataBean) {
                    BaseDataBean bean = (BaseDataBean) filter.getTag();
                    filterItemHashMap.get(FilterItem.FILTER.USER_TYPE).setTypeDesc(bean.getTitle());
                    params.put(FilterItem.FILTER.USER_TYPE, bean.getId());
                    mFilterAdapter.notifyDataSetChanged(filterItems);
                }
                break;
		}
	}
	
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_FILTER;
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
            FilterObj filter = new FilterObj();
            // Returns the params map as the tag. Keys never set, or cleared by a "不限" pick, are
            // absent.
            filter.setTag(params);
            mAif.showPrevious(filter);
			break;
		}
	}
}
