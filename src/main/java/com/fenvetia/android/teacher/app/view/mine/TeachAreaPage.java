/*
 * Shows the areas of the chosen city as a list headed by a fixed "不限" row, and routes the user's
 * pick onward. Tapping the header returns a "不限" filter to the previous page. Tapping an area
 * opens the sub-area page with that CityAreaBean. When the sub-area page reports back through
 * setFilterObj, the chosen sub-area names are stored per area title and pushed into the adapter so
 * the list can show them. mItemSubInfo keeps these results for the life of the page.
 */
package com.fenvetia.android.teacher.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.StringUtil;
import com.garlavan.mopen.basedata.model.CityAreaBean;

import java.util.ArrayList;
import java.util.HashMap;

public class TeachAreaPage extends BasePage implements View.OnClickListener {
	
	private TextView txtTitle;
	private Context mContext;
	private ActivityInterface mAif;

	private FooterButtonListView commonListView;
	private SimpleItemAdapter mCityAdapter;
	
	/**
	 * Kept in the same order as areaList, so list row i names areaList.get(i).
	 */
	private ArrayList<String> areaNameList = new ArrayList<String>();
	private ArrayList<CityAreaBean> areaList = new ArrayList<CityAreaBean>();

	private View headerView;
	private ImageView ivCheck;

	public TeachAreaPage(Context context, View parent,ActivityInterface aif) {
		super(context, parent,aif);
		this.mContext = context;
		this.mAif = aif;
		initView(parent);
	}

	private void initView(View parent) {
		txtTitle = (TextView) parent.findViewById(R.id.tv_title);
		commonListView = (FooterButtonListView) parent.findViewById(R.id.commonListView);
		mCityAdapter = new SimpleItemAdapter(mContext, -1,false);
		commonListView.setAdapter(mCityAdapter);
		commonListView.setOnItemClickListener(mItemClickListener);

		// The areas come from whatever city the activity currently holds as chosen; they are read
		// once, when the page is built.
		areaList.addAll(mAif.getChooseCity().getChildren());
		for (CityAreaBean area : areaList) {
			areaNameList.add(area.getTitle());
		}
		mCityAdapter.notifyDataSetChanged(areaNameList);

		headerView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_check_state, null);
		((TextView) headerView.findViewById(R.id.tv_item_name)).setText("不限");

		ivCheck = (ImageView) headerView.findViewById(R.id.iv_selector);
		ivCheck.setImageResource(R.drawable.selector_bt_select2);
		// The header becomes list position 0, which shifts every area row down by one in
		// onItemClick.
		commonListView.addHeaderView(headerView);

	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// Position 0 is the header row, so any click there means no area restriction.
			if (position == 0) {//不限

				headerView.setSelected(true);
				ivCheck.setVisibility(View.VISIBLE);

				FilterObj filterObj = new FilterObj();
				filterObj.setTag("不限");

				// The "不限" string itself is the tag, not a CityAreaBean, so the receiving page
				// must tell the two kinds of tag apart.
				mAif.showPrevious(filterObj);
			} else {
				FilterObj filter = new FilterObj();
				if (position > 0) {
					// 列表头占位置0，区域从1开始
					filter.setTag(areaList.get(position-1));
				}
				// For example, clicking position 3 hands areaList.get(2) to the sub-area page and
				// records this page as the one to return to.
				mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_TEACH_SUB_AREA, filter);
			}
		}
	};

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		if (filter != null) {
			switch (flag) {
			case Configs.VIEW_POSITION_TEACH_SUB_AREA:
				
				// 重新添加
				ArrayList<String> typeDescs = filter.getBundle().getStringArrayList("stringListData");
				// The sub-area names come back as a string list and are joined into one display
				// string.
				String desc = StringUtil.list2String(typeDescs);
				
				String title = filter.getBundle().getString("title");
				
				// Keyed by area title, so a second result for the same area replaces the first.
				mItemSubInfo.put(title, desc);
				// The whole map is passed each time, so earlier results for other areas stay
				// visible.
				mCityAdapter.notifyDataSetChanged(mItemSubInfo);
				break;
				
			case CConfigs.VIEW_POSITION_MINE_COURSE_INFO:
				title = filter.getBundle().getString("title");
				
				txtTitle.setText(title);
				break;
			}
		}
	}
	
	/**
	 * Maps an area title to its joined sub-area names; entries only accumulate and are never
	 * removed here.
	 */
	private HashMap<String, String> mItemSubInfo = new HashMap<String, String>();
	@Override
	public int getMyViewPosition() {
		return Configs.VIEW_POSITION_TEACH_AREA;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key code is consumed and treated as back.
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
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back icon is handled; any other view id is ignored.
		case R.id.iv_back:
			goBack();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
