/*
 * Shows the service list from BasedataManager as a pick list and sends a choice either back to the
 * caller or on to the sub-course page. initView loads the data, then setFilterObj sets the title,
 * may prepend a "不限" row and preselects a row from the caller's current value. allItems (the shown
 * titles) and courseList (the beans) are kept index-aligned, because a click reads the bean at the
 * shown position. When the sub-course page returns, its chosen titles are joined and shown against
 * the current row.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseDataBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseListPage extends BasePage implements View.OnClickListener{

	private CustomTitle mTitle;
	private FooterButtonListView commonListView;
	private SimpleItemAdapter mSimpleAdapter;
	/**
	 * Titles fed to the adapter; position i here must match position i in courseList.
	 */
	private ArrayList<String> allItems = new ArrayList<String>();
	/**
	 * Maps a row title (currCity) to the comma-joined sub-course titles picked for it, e.g. "Math"
	 * -> "Algebra,Geometry".
	 */
	private HashMap<String,String> checkItems = new HashMap<String,String>();
	/**
	 * Where the sub-course page should return to. When it equals VIEW_POSITION_FILTER the "不限" row
	 * is added. It is passed forward in the bundle on each click.
	 */
	private int backPagePosition = CConfigs.VIEW_POSITION_FILTER;
	private boolean multiChoose = false;
	private ArrayList<BaseDataBean> courseList = new ArrayList<BaseDataBean>();
	private Context mContext;
	private ActivityInterface mAif;
    private FilterItem item;
	public CourseListPage(Context context, View view,
			ActivityInterface mAif) {
		super(context, view, mAif);
		mContext = context;
		this.mAif = mAif;
		initView(view);
	}

	/**
	 * initData runs before the adapter is handed allItems, so the first render has the full list.
	 */
	private void initView(View rootView){
		mTitle = (CustomTitle) rootView.findViewById(R.id.commonTitle);
		initData();
		commonListView = (FooterButtonListView) rootView.findViewById(R.id.commonListView);
		mSimpleAdapter = new SimpleItemAdapter(mContext, -1, true);
		commonListView.setAdapter(mSimpleAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);
		mSimpleAdapter.notifyDataSetChanged(allItems);
	}
	
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		if(filter!=null){
			String title ;
			switch (flag) {
            case CConfigs.VIEW_POSITION_SUB_COURSE_LIST:
                // The returned tag is the sub-course selection. Titles are joined with commas and
                // the trailing comma is dropped, e.g. ["A","B"] gives "A,B".
                ArrayList<BaseDataBean> result = (ArrayList<BaseDataBean>) filter.getTag();
                StringBuilder sb = new StringBuilder();
                for (BaseDataBean userType : result) {
                    sb.append(userType.getTitle()).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                // Keyed by the row chosen last, so the summary appears beside that row.
                checkItems.put(currCity, sb.toString());
                mSimpleAdapter.notifyDataSetChanged(checkItems);
                break;
			default :
				// A "title" key marks a call from FilterPage's COURSE entry. backPagePosition and
				// multiChoose then come from the same bundle, with defaults FILTER and false.
				if(filter.getBundle()!=null&&filter.getBundle().containsKey("title")){
					title = filter.getBundle().getString("title") ;
					backPagePosition = filter.getBundle().getInt("backPagePosition",CConfigs.VIEW_POSITION_FILTER);
					multiChoose = filter.getBundle().getBoolean("multiChoose",false);
					if(backPagePosition == CConfigs.VIEW_POSITION_FILTER){
						// prepend an "unlimited" entry at the top of the list
						BaseDataBean unlimitedBean = new BaseDataBean();
						unlimitedBean.setTitle("不限");
						unlimitedBean.setStatus("1");
						unlimitedBean.setSort("0");
						unlimitedBean.setId("-1");
						unlimitedBean.setPid("-1");
						// Inserted at index 0 of both lists so allItems and courseList stay
						// aligned.
						allItems.add(0, "不限");
						courseList.add(0, unlimitedBean);
						mSimpleAdapter.notifyDataSetChanged(allItems);
					}
				}else{
					// Without a bundle title, the tag itself becomes the title text through
					// String.valueOf.
					title = String.valueOf(filter.getTag());
				}
				mTitle.setTitleTxt(title);
			}

            // This second pass picks the preselected row. From the filter page it is the
            // FilterItem's current description; from anywhere else it is row 0.
            switch (flag){
                case CConfigs.VIEW_POSITION_FILTER:
                    item = (FilterItem) filter.getParam();
                    currCity = item.getTypeDesc();
                    // indexOf gives -1 when the description matches no title, and then no row is
                    // preselected.
                    int index = allItems.indexOf(currCity);
                    if(index != -1)
                        mSimpleAdapter.onItemClick(index);
                    break;
                default:
                    mSimpleAdapter.onItemClick(0);
            }
		}
	}

	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads courseList with the adapter position, which relies on the aligned lists.
			currCity = courseList.get(position).getTitle();
			mSimpleAdapter.notifyDataSetChanged();
			// Choosing "不限" returns at once. FilterPage treats a "不限" tag from this page as
			// clearing the course filter.
			if("不限".equals(currCity)){
				goBackWithData();
			}else{
			FilterObj filter = new FilterObj();
			filter.setTag(courseList.get(position));
			Bundle bundle = new Bundle();
			bundle.putInt("backPagePosition", backPagePosition);
			bundle.putBoolean("multiChoose", multiChoose);
			filter.setBundle(bundle);
            // The FilterItem received from the filter page is passed along, so the next page gets
            // the same context.
            if(null != item)
                filter.setParam(item);
			mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_SUB_COURSE_LIST, filter);}
		}
	};
    /**
     * Title of the row chosen or preselected last; it starts as "不限".
     */
    private String currCity="不限";

    /**
     * Sends only the "不限" marker string back, not a bean.
     */
    private void goBackWithData(){
        FilterObj filterObj = new FilterObj();
        filterObj.setTag("不限");
        mAif.showPrevious(filterObj);
    }
	
	/**
	 * Titles and beans are added in the same order, which keeps the two lists index-aligned.
	 */
	private void initData(){
		ArrayList<BaseDataBean> results = BasedataManager.getInstance().getResult().getService();
		for (BaseDataBean bean : results) {
			allItems.add(bean.getTitle());
		}
		courseList.addAll(results);
	}
	

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_COURSE_LIST;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}
	
	/**
	 * Every key is handled as back and consumed by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
