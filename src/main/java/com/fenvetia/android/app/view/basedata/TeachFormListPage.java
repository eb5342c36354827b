/*
 * Shows the teaching-form options as a multi-select list with a confirm button in the list footer.
 * setFilterObj rebuilds the rows from BasedataManager's teach-form list, wrapping each bean in an
 * ItemEntity that starts unselected. Row taps only toggle that wrapper's flag. The footer button
 * collects the selected beans in list order into chooseList and returns them to the previous page
 * as the FilterObj tag, flagged with this page's position. The back key and goBack leave with a
 * null result.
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
import android.widget.TextView;

import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseBean;

import java.util.ArrayList;

/**
 * 上课形式多选列表页面
 */
public class TeachFormListPage extends BasePage {
    private FooterButtonListView commonListView;
	private CityAdapter mCityAdapter;
	private Context mContext;
	private ActivityInterface mAif;
	private TextView txtTitle;
	/**
	 * Reused across footer clicks: it is cleared and refilled each time, and this same instance is
	 * handed over as the result tag.
	 */
	ArrayList<BaseBean> chooseList = new ArrayList<BaseBean>();
	/**
	 * Toggles in place, so tapping a row twice returns it to unselected; nothing leaves the page
	 * until the footer button is pressed.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			ItemEntity<BaseBean> item = mCityAdapter.getItem(position);
			item.setSelected(!item.isSelected());
			mCityAdapter.notifyDataSetChanged();
		}
	} ;
	public TeachFormListPage(Context context, View page, ActivityInterface aif) {
		super(context, page, aif);
		mContext = context;
		mAif = aif;
		initView(page);
	}
	private void initView(View page) {
		txtTitle = (TextView) page.findViewById(R.id.tv_title);
        commonListView = (FooterButtonListView)page.findViewById(R.id.commonListView);
        commonListView.addFootView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//1. 获取选择的数据
				chooseList.clear();
				// Selections are read at click time from the adapter's live wrappers, e.g. with
				// rows A, B, C and only B and C ticked, the result tag is [B, C].
				ArrayList<ItemEntity<BaseBean>> allList = mCityAdapter.getAllList();
				for(ItemEntity<BaseBean> item : allList){
					if(item.isSelected()){
						chooseList.add(item.getData());
					}
				}
				mCityAdapter.notifyDataSetChanged();
				//2.设置返回值
				FilterObj obj = new FilterObj();
                obj.setFlag(getMyViewPosition());
                obj.setTag(chooseList);
                mAif.showPrevious(obj);
			}
		});	
        mCityAdapter = new CityAdapter();
        commonListView.setAdapter(mCityAdapter);
        commonListView.setOnItemClickListener(mItemClickListener);
        txtTitle.setText("上课形式");
	}
	
	/**
	 * Each call builds fresh wrappers, so any ticks made earlier are dropped and every row starts
	 * unselected.
	 */
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		//加载上课形式列表
		ArrayList<ItemEntity<BaseBean>> sexBeanList = new ArrayList<ItemEntity<BaseBean>>();
		ArrayList<BaseBean> sexList = BasedataManager.getInstance().getTeachFormList();
		for(BaseBean sexBean:sexList){
			ItemEntity<BaseBean> itemEntity = new ItemEntity<BaseBean>(sexBean);
			sexBeanList.add(itemEntity);
		}
		mCityAdapter.notifyDataSetChanged(sexBeanList);
	}
	/**
	 * 列表数据适配类
	 */
	private class CityAdapter extends BaseAdapter{
		private ArrayList<ItemEntity<BaseBean>> mSexList = new ArrayList<ItemEntity<BaseBean>>();
		private LayoutInflater mInflater;
		public CityAdapter(){
			mInflater = LayoutInflater.from(mContext);
		}
		/**
		 * Overload that takes new data: it copies the given list into the adapter's own list and
		 * then redraws, while the inherited no-argument version only redraws.
		 */
		public void notifyDataSetChanged(ArrayList<ItemEntity<BaseBean>> mList) {
			mSexList.clear();
			mSexList.addAll(mList);
			super.notifyDataSetChanged();
		}
		/**
		 * Returns the adapter's internal list itself, so the footer handler sees the current
		 * selected flags.
		 */
		public ArrayList<ItemEntity<BaseBean>> getAllList(){
			return mSexList;
		}
		@Override
		public int getCount() {
			return mSexList.size();
		}

		@Override
		public ItemEntity<BaseBean> getItem(int arg0) {
			return mSexList.get(arg0);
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
			//数据填充
			BaseBean sexBean =  mSexList.get(position).getData();
			String sexName = sexBean.getTitle();
			mHolder.tv_item_name.setText(sexName);
			//设置选中状态
			boolean isSelect = getItem(position).isSelected();
			convertView.setSelected(isSelect);
			mHolder.iv_selector.setVisibility(isSelect?View.VISIBLE:View.GONE);
			return convertView;
		}
		class ViewHolder{
			TextView tv_item_name;
			ImageView iv_selector;
		}	
	}
	
	
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_TEACH_FORM_LIST;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * Any key press, not only back, leaves the page with no result, discarding ticks that were not
	 * confirmed with the footer button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}
	
	/**
	 * 列表数据
	 */
	private class ItemEntity<T>{
		private boolean selected;
		private T data;
		private ItemEntity(T data){
			this.data = data;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		public T getData() {
			return data;
		}
		public void setData(T data) {
			this.data = data;
		}
	
	 }

}
