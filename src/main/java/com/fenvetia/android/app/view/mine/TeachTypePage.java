/*
 * Multi-select list of lesson types taken from BasedataManager's dolesson data. The names go to
 * SimpleItemAdapter in the same order as teachTypeList, so a clicked row index is also an index
 * into that list. Each click toggles a bean in chooseItems and its index in positions, which are
 * kept in step. The footer button returns chooseItems to the previous page inside a FilterObj tag.
 * setFilterObj only picks the title from the id of the calling page.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseTypeBean;

import java.util.ArrayList;

/**
 * 老师上课方式页
 */
public class TeachTypePage extends BasePage {

	private ActivityInterface mAif;
	private Context mContext;
	private TextView txtTitle;
	/**
	 * Indices of the selected rows, kept parallel to chooseItems. The whole list is passed to the
	 * adapter after each click so it can redraw the checks.
	 */
	ArrayList<Integer> positions = new ArrayList<Integer>(); 
	
	private FooterButtonListView commonListView;
	private SimpleItemAdapter mCityAdapter;
	/**
	 * Read during field initialisation, before the constructor body runs, so initView can already
	 * iterate it.
	 */
	private ArrayList<BaseTypeBean> teachTypeList = BasedataManager.getInstance().getResult().getDolesson();

	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<BaseTypeBean> chooseItems = new ArrayList<BaseTypeBean>();
	
	public TeachTypePage(Context context, View rootView, ActivityInterface aif) {
		super(context, rootView, aif);
		mContext = context;
		mAif = aif;
		initView(rootView);
	}

	private void initView(View view) {
		txtTitle = (TextView) view.findViewById(R.id.tv_title);
		commonListView = (FooterButtonListView) view
				.findViewById(R.id.commonListView);
		// Sends the selections back to the previous page; if nothing was chosen, the list is
		// empty.
		commonListView.addFootView(new View.OnClickListener() {
			public void onClick(View arg0) {
				FilterObj fo = new FilterObj<BaseTypeBean>();
				fo.setTag(chooseItems);
				mAif.showPrevious(fo);
			}
		});
		mCityAdapter = new SimpleItemAdapter(mContext, -1, true);
		commonListView.setAdapter(mCityAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);
		for (BaseTypeBean teacher : teachTypeList) {
			nameList.add(teacher.getTitle());
		}
		mCityAdapter.notifyDataSetChanged(nameList);
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BaseTypeBean sfbt = teachTypeList.get(position);
			// Toggles the row. For example, clicking row 2 twice adds and then removes index 2 and
			// its bean. Integer.valueOf makes remove drop that value rather than the element at
			// that index.
			boolean contains = chooseItems.contains(sfbt);
			if (contains) {
				positions.remove(Integer.valueOf(position));
				chooseItems.remove(sfbt);
			} else {
				positions.add(position);
				chooseItems.add(sfbt);
			}
			mCityAdapter.checkOrUnCheckItem(positions);
		}
	};

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_TEACH_TYPE;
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
	public void setFilterObj(int viewId, FilterObj obj) {
		super.setFilterObj(viewId, obj);
		// Any other caller id leaves the title unchanged.
		switch (viewId) {
			case CConfigs.VIEW_POSITION_MINE_BASEDATA:
				txtTitle.setText("上课方式");
				break;
			case CConfigs.VIEW_POSITION_MINE_COURSE_INFO:
				txtTitle.setText("授课方式");
				break;
		}
	}
}
