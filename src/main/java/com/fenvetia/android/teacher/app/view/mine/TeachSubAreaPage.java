/*
 * Lists the sub-areas of one area and returns the user's choice to the course-info page.
 * setFilterObj must run first, because it stores the CityAreaBean and fills itemList. In
 * single-choice mode a tap returns at once. In multi-choice mode a leading "不限" row and a confirm
 * button are added, and taps toggle entries. In both modes the result goes back through
 * showJumpPrevious, carrying the same CityAreaBean with the chosen row positions added to its
 * chooseItems.
 */
package com.fenvetia.android.teacher.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.mopen.basedata.model.BaseBean;
import com.garlavan.mopen.basedata.model.CityAreaBean;

import java.util.ArrayList;

public class TeachSubAreaPage extends BasePage {
	private CustomTitle mTitle;
	private Context mContext;
	private ActivityInterface mAif;

	private FooterButtonListView commonListView;
	private SimpleItemAdapter mCityAdapter;

	private CityAreaBean areaBean;
	
	public TeachSubAreaPage(Context context, View parent,ActivityInterface aif) {
		super(context, parent,aif);
		this.mContext = context;
		this.mAif = aif;
		initView(parent);
	}

	private void initView(View parent) {
		mTitle = (CustomTitle) parent.findViewById(R.id.commonTitle);
		commonListView = (FooterButtonListView) parent.findViewById(R.id.commonListView);
		mCityAdapter = new SimpleItemAdapter(mContext, -1,true);
		commonListView.setAdapter(mCityAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);

	}

	private View.OnClickListener confrimListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			showPrePage();
		}
	};
	
	/**
	 * Copied from the CityAreaBean in setFilterObj; it decides both the list layout and how clicks
	 * behave.
	 */
	boolean multiChoose = false;
	ArrayList<String> itemList  = new ArrayList<String>();
	/**
	 * Holds the itemList indexes of the checked rows, kept in step with chooseItems, which holds
	 * their names.
	 */
	ArrayList<Integer> positions = new ArrayList<Integer>();
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// itemList indexes line up with adapter positions because this list has no header
			// view.
			currCity = itemList.get(position);
			
			if (!multiChoose) {
				positions.clear();
				positions.add(position);
				mCityAdapter.notifyDataSetChanged();
				
				chooseItems.clear();
				chooseItems.add(currCity);
				mCityAdapter.checkOrUnCheckItem(positions);
				// 单选时直接返回上一页面
				showPrePage();
				return;
			}
			// The tapped text is compared, not the position. In multi mode "不限" sits at index 0,
			// and choosing it clears every chosen item before returning.
			if ("不限".equals(currCity)) {
				FilterObj filter = new FilterObj();
				
				areaBean.getChooseItems().clear();
				filter.setTag(areaBean);
				mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_INFO, filter);
			}else {
				// Boxing to Integer makes positions.remove(index) remove the value rather than the
				// element at that index. With positions [1, 3], tapping row 3 leaves [1]; removing
				// by int index 3 would be out of range.
				Integer index = position;
				
				if (positions.contains(index)) {
					chooseItems.remove(currCity);
					positions.remove(index);
				}else {
					chooseItems.add(currCity);
					positions.add(index);
				}
				mCityAdapter.checkOrUnCheckItem(positions);
			}
			
		}
	};

	private void showPrePage() {
		FilterObj filter = new FilterObj();
		
		// The positions are added to whatever the bean already holds. In multi mode they count the
		// leading "不限" row, so the first real sub-area is 1.
		areaBean.getChooseItems().addAll(positions);
		filter.setTag(areaBean);
		mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_INFO, filter);
	}

	private ArrayList<String> chooseItems = new ArrayList<String>();
	/**
	 * Starts as "不限", which is why setFilterObj can insert it as the first multi-choice row.
	 */
	private String currCity = "不限";
	
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		switch (flag) {
		case Configs.VIEW_POSITION_TEACH_AREA:
			// The tag must be a CityAreaBean; filter is not null-checked on this path.
			areaBean = (CityAreaBean) filter.getTag();
			String title = areaBean.getTitle();
			mTitle.setTitleTxt(title);
			
			
			multiChoose = areaBean.isMultiChoose();
			if (multiChoose) {
				// Only multi-choice lists get the "不限" row and the confirm button, so child titles
				// start at index 1 here and at 0 in single mode.
				itemList.add(currCity);
				mTitle.setRightTxtBtn("确定", confrimListener);
			}
			
			ArrayList<BaseBean> smallAreaList = areaBean.getChildren();
			for (BaseBean bean : smallAreaList) {
				// Each call appends to itemList without clearing it first.
				itemList.add(bean.getTitle());
			}
			mCityAdapter.notifyDataSetChanged(itemList);
			break;

		default:
			break;

		}
	}
	
	
	
	@Override
	public int getMyViewPosition() {
		return Configs.VIEW_POSITION_TEACH_SUB_AREA;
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
}
