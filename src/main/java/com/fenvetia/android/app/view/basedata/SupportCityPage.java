/*
 * Shows the supported cities as a single-choice list, with the list taken from BasedataManager's
 * result when the page object is created. The constructor reads the currently chosen city from the
 * ActivityInterface, and each row ticks itself by comparing its title against that choice. Tapping
 * a row stores the city back through the ActivityInterface, refreshes the ticks and returns to the
 * previous page with a FilterObj flagged with this page's position. The back key and goBack return
 * with null instead.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.garlavan.mopen.basedata.model.CityBean;

import java.util.ArrayList;

public class SupportCityPage extends BasePage {
    
	private ListView lv_support_city;
	private CityAdapter mCityAdapter;
	private Context mContext;
	private ActivityInterface mAif;
	/**
	 * Selection writes the bean to the ActivityInterface first and then updates the local title,
	 * so the redraw ticks the new row before the page is left.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			CityBean caBean = cityList.get(position);
			mAif.setChooseCity(caBean);
			chooseCity = caBean.getTitle();
			mCityAdapter.notifyDataSetChanged();
			FilterObj filter = new FilterObj();
			// The filter carries only this flag; the chosen city itself has already been handed
			// over through setChooseCity.
			filter.setFlag(getMyViewPosition());
			mAif.showPrevious(filter);
		}
	} ;
	private String chooseCity = null;
	/**
	 * Fetched once when the page object is created, before the constructor body runs; the adapter
	 * and the click listener both index into this same list, so positions match.
	 */
	ArrayList<CityBean> cityList = BasedataManager.getInstance().getResult().getSupport_city();
	public SupportCityPage(Context context, View page, ActivityInterface aif) {
		super(context, page, aif);
		mContext = context;
		mAif = aif;
		initView(page);
	}

	private void initView(View page) {
		TextView tv_Title = (TextView) page.findViewById(R.id.tv_title);
		tv_Title.setText(R.string.support_city_title);
		// Must run before the adapter is attached, because getView reads chooseCity for every row
		// it draws.
		chooseCity = mAif.getChooseCity().getTitle();
        lv_support_city = (ListView)page.findViewById(R.id.commonListView);
        mCityAdapter = new CityAdapter();
        lv_support_city.setAdapter(mCityAdapter);
        lv_support_city.setOnItemClickListener(mItemClickListener);
	}
	

	
	private class CityAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public CityAdapter(){
			mInflater = LayoutInflater.from(mContext);
		}
		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return cityList.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup root) {
			ViewHolder mHolder;
			if(null == convertView){
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_listview_check_state, root,false);
				mHolder.tv_item_name =  (TextView) convertView.findViewById(R.id.tv_item_name);
				mHolder.iv_selector = (ImageView)convertView.findViewById(R.id.iv_selector);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			CityBean mBean =  cityList.get(position);
			String cityName = mBean.getTitle();
			mHolder.tv_item_name.setText(cityName);
			// A row is ticked when the chosen title ends with the row's title, e.g. a chosen title
			// of "AB" ticks rows titled "AB" and "B"; the row's selected state follows the tick.
			if(chooseCity.endsWith(cityName)){
				mHolder.iv_selector.setVisibility(View.VISIBLE);
				convertView.setSelected(true);
			}else{
				mHolder.iv_selector.setVisibility(View.GONE);
				convertView.setSelected(false);
			}
			
			return convertView;
		}
		class ViewHolder{
			TextView tv_item_name;
			ImageView iv_selector;
		}		
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_SUPPORT_CITY;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * Every key, not just back, is consumed here and leaves the page without a result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

}
