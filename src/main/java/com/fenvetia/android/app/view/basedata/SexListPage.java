/*
 * Lists the sex options from BasedataManager and returns the tapped SexBean to the previous page.
 * setFilterObj rebuilds the list on each call, puts a "不限" entry with id "0" first when coming
 * from the filter view, and takes the current name from the caller. The adapter keeps its own copy
 * of the list and highlights a row by comparing its name with currItem. Only single choice is
 * supported: each tap sends a FilterObj flagged with this page's position and tagged with the
 * bean.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.SexBean;

import java.util.ArrayList;

public class SexListPage extends BasePage
{
    private TextView txtTitle;
    private FooterButtonListView commonListView;

    private Context mContext;
    private ActivityInterface mAif;

    private CityAdapter mCityAdapter;
    /**
     * Name of the highlighted row; set from the caller in setFilterObj, falling back to the first
     * row's name, and replaced on each tap.
     */
    private String currItem = null;

    private ArrayList<SexBean> mSexList = new ArrayList<SexBean>();

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
        {
            // Reads the page's list, which holds the same rows in the same order as the adapter's
            // copy after setFilterObj.
            SexBean currSex = mSexList.get(position);
            currItem = currSex.getName();
            // Redraws the highlight before the page is left.
            mCityAdapter.notifyDataSetChanged();

            FilterObj obj = new FilterObj();
            obj.setFlag(getMyViewPosition());
            obj.setTag(currSex);

            mAif.showPrevious(obj);
        }
    };

    public SexListPage(Context context, View v, ActivityInterface aif)
    {
        super(context, v, aif);
        this.mContext = context;
        this.mAif = aif;

        initView(v);
    }

    private void initView(View v)
    {
        txtTitle = (TextView) v.findViewById(R.id.tv_title);
        commonListView = (FooterButtonListView) v
                .findViewById(R.id.commonListView);

        mCityAdapter = new CityAdapter();
        commonListView.setAdapter(mCityAdapter);
        commonListView.setOnItemClickListener(mItemClickListener);

        txtTitle.setText("性别");
    }

    @Override
    public void setFilterObj(int fromFlag, FilterObj obj)
    {
        super.setFilterObj(fromFlag, obj);
        // A fresh list each call, so repeated calls never stack up several "不限" rows.
        mSexList = new ArrayList<SexBean>();
        mSexList.addAll(BasedataManager.getInstance().getSexList());

        switch (fromFlag)
        {
            case CConfigs.VIEW_POSITION_FILTER:
                // Only the filter view gets the extra "不限" choice, placed first.
                mSexList.add(0, new SexBean("0", "不限"));
                FilterItem filterItem = (FilterItem) obj.getParam();
                currItem = filterItem.getTypeDesc();
                break;
            case CConfigs.VIEW_POSITION_MINE_BASEDATA:
                // The basedata view passes its current value in the bundle under "selectItem";
                // when absent, the fallback below applies.
                currItem = obj.getBundle().getString("selectItem");
                break;
            default:
                break;
        }
        // Nothing chosen yet: highlight the first row, which is "不限" from the filter view and the
        // first sex otherwise. With an empty list get(0) throws IndexOutOfBoundsException.
        if (TextUtils.isEmpty(currItem))
        {
            currItem = mSexList.get(0).getName();
        }

        mCityAdapter.notifyDataSetChanged(mSexList);
    }

    private class CityAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;

        /**
         * Hides the page's field of the same name; filled only through
         * notifyDataSetChanged(ArrayList).
         */
        private ArrayList<SexBean> mSexList = new ArrayList<SexBean>();

        public CityAdapter()
        {
            mInflater = LayoutInflater.from(mContext);
        }

        public void notifyDataSetChanged(ArrayList<SexBean> mList)
        {
            mSexList.clear();
            mSexList.addAll(mList);
            super.notifyDataSetChanged();
        }

        class ViewHolder
        {
            TextView tv_item_name;
            ImageView iv_selector;
        }

        @Override
        public int getCount()
        {
            return mSexList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mSexList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup root)
        {
            ViewHolder mHolder;
            if (convertView == null)
            {
                mHolder = new ViewHolder();
                // Inflated against the list without attaching, so the row keeps the layout params
                // from its XML.
                convertView = mInflater.inflate(
                        R.layout.item_listview_check_state, root, false);
                mHolder.tv_item_name = (TextView) convertView
                        .findViewById(R.id.tv_item_name);
                mHolder.iv_selector = (ImageView) convertView
                        .findViewById(R.id.iv_selector);

                convertView.setTag(mHolder);
            } else
            {
                mHolder = (ViewHolder) convertView.getTag();
            }

            String title = mSexList.get(position).getName();
            mHolder.tv_item_name.setText(title);
            // A row is highlighted when currItem ends with its name: an exact match always
            // highlights, and a longer currItem whose last characters equal a row's name also
            // highlights that row.
            if (currItem.endsWith(title))
            {
                mHolder.iv_selector.setVisibility(View.VISIBLE);
                convertView.setSelected(true);
            } else
            {
                mHolder.iv_selector.setVisibility(View.GONE);
                convertView.setSelected(false);
            }
            return convertView;
        }

    }

    @Override
    public int getMyViewPosition()
    {
        return CConfigs.VIEW_POSITION_SEX_LIST;
    }

    @Override
    public void goBack()
    {
        mAif.showPrevious(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key, not only back, leaves without a result, and the event is reported as handled.
        goBack();
        return true;
    }

}
