/*
 * Lets the user pick one education level from the list held by BasedataManager and hands the
 * choice back to the previous page. setFilterObj rebuilds the list each time the page is shown and
 * takes the row to mark from the bundle's "selectItem". The adapter marks the row whose title
 * equals that text. A tap marks the tapped row, then calls showPrevious with a FilterObj whose
 * flag is this page's position and whose tag is the chosen bean. Back and the back key return with
 * null.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseTypeBean;

import java.util.ArrayList;

/**
 * Education (degree) picker with single choice. A tap returns the chosen BaseTypeBean at once.
 */
public class EducationListPage extends BasePage {

	private Context mContext;
	private ActivityInterface mAif;
	private EducationAdapter mAdapter;
	private ArrayList<BaseTypeBean> mEducationList = new ArrayList<BaseTypeBean>();
	/**
	 * Rows are matched to this by title text, so every row with an equal title is drawn as
	 * selected.
	 */
	private String currItem;

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			BaseTypeBean bean = mEducationList.get(position);
			currItem = bean.getTitle();
			mAdapter.notifyDataSetChanged();

			FilterObj obj = new FilterObj();
			// The flag tells the receiving page which picker the result came from, and the tag
			// carries the whole bean rather than only its title.
			obj.setFlag(getMyViewPosition());
			obj.setTag(bean);
			mAif.showPrevious(obj);
		}
	};

	public EducationListPage(Context context, View v, ActivityInterface aif) {
		super(context, v, aif);
		mContext = context;
		mAif = aif;

		TextView txtTitle = (TextView) v.findViewById(R.id.tv_title);
		ListView listView = (ListView) v.findViewById(R.id.commonListView);
		mAdapter = new EducationAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(mItemClickListener);
		txtTitle.setText("学历");
	}

	@Override
	public void setFilterObj(int fromFlag, FilterObj obj) {
		super.setFilterObj(fromFlag, obj);
		if (obj != null) {
			// When obj is null, currItem keeps whatever it held before.
			currItem = obj.getBundle().getString("selectItem");
		}
		// A new list replaces the old one on every call, so the rows follow the base data as it is
		// now. When the base data has no education list, the page shows no rows.
		mEducationList = new ArrayList<BaseTypeBean>();
		if (BasedataManager.getInstance().getResult().getEducation() != null) {
			mEducationList.addAll(BasedataManager.getInstance().getResult().getEducation());
		}
		mAdapter.notifyDataSetChanged();
	}

	private class EducationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mEducationList.size();
		}

		@Override
		public Object getItem(int position) {
			return mEducationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup root) {
			if (convertView == null) {
				// A row is inflated only when no recycled view is given. Every field below is set
				// each time, so a reused row keeps no stale check mark.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_check_state, root, false);
			}
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
			ImageView ivSelector = (ImageView) convertView.findViewById(R.id.iv_selector);
			String title = mEducationList.get(position).getTitle();
			tvName.setText(title);
			// A null title never counts as selected, and a null currItem selects no row.
			boolean selected = title != null && title.equals(currItem);
			ivSelector.setVisibility(selected ? View.VISIBLE : View.GONE);
			convertView.setSelected(selected);
			return convertView;
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_EDUCATION_LIST;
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
