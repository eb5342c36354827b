/*
 * Shows a list of Sort choices titled from the incoming FilterObj's tag and returns the tapped
 * Sort to the previous page. setFilterObj picks the array: a fixed five-entry set outside the
 * student app, and in the student app a set chosen by the FilterType stored first in obj's objs.
 * It then sets currCity, the name of the highlighted row, from the filter view's FilterItem or
 * else from the first sort. Only then does it create and attach the adapter, which reads sorts and
 * currCity directly instead of keeping a copy.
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

import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.constant.Sort;

public class SortListPage extends BasePage
{
    private TextView txtTitle;
    private FooterButtonListView commonListView;

    private Context mContext;
    private ActivityInterface mAif;

    private CityAdapter mCityAdapter;
    /**
     * Holds a sort name; bindView compares it with each row's name.
     */
    private String currCity;
    /**
     * Read live by the adapter; null until setFilterObj assigns it.
     */
    private Sort[] sorts;

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
        {
            // Updates the highlight before sending the tapped Sort back.
            currCity = sorts[position].getName();
            mCityAdapter.notifyDataSetChanged();

            FilterObj obj = new FilterObj();
            obj.setFlag(getMyViewPosition());
            obj.setTag(sorts[position]);

            mAif.showPrevious(obj);
        }
    };

    public SortListPage(Context context, View v, ActivityInterface aif)
    {
        super(context, v, aif);
        this.mContext = context;
        this.mAif = aif;

        initView(v);
    }

    /**
     * Only looks up views; the adapter is attached in setFilterObj once sorts exists, since
     * getCount reads sorts.length.
     */
    private void initView(View v)
    {
        txtTitle = (TextView) v.findViewById(R.id.tv_title);
        commonListView = (FooterButtonListView) v
                .findViewById(R.id.commonListView);
    }

    @Override
    public void setFilterObj(int fromFlag, FilterObj obj)
    {
        super.setFilterObj(fromFlag, obj);
        // The caller's tag becomes the title text, so it must be non-null.
        String title = obj.getTag().toString();
        txtTitle.setText(title);
        // Outside the student app the FilterType in objs is not read.
        if (!BaseApplication.getInstance().isStudentApp())
        {
            sorts = new Sort[] { Sort.NO_LIMIT, Sort.DISTANCE_ASC,
                    Sort.PRICE_ASC, Sort.PRICE_DESC, Sort.REMARK_DESC };
        } else if (obj != null && obj.getObjs() != null
                && !obj.getObjs().isEmpty())
        {
            // The first element of objs must be a FilterType, or the cast throws
            // ClassCastException.
            FilterType type = (FilterType) obj.getObjs().get(0);
            switch (type)
            {
                case ONE_COURSE:
                    // Every Sort constant, in declaration order.
                    sorts = Sort.values();
                    break;
                case CLASS_COURSE:
                    sorts = new Sort[] {
                            Sort.NO_LIMIT,
                            Sort.PRICE_DESC,
                            Sort.PRICE_ASC,
                            Sort.DISTANCE_DESC,
                            Sort.DISTANCE_ASC, };
                    break;
                case AGENT:
                case TEACHER:
                    sorts = new Sort[] { Sort.NO_LIMIT, Sort.REMARK_DESC,
                            Sort.REMARK_ASC, Sort.DISTANCE_DESC,
                            Sort.DISTANCE_ASC, };
                    break;

                // Other types leave sorts as it was, which is null on a first call.
                default:
                    break;
            }

        }

        switch (fromFlag)
        {
            case CConfigs.VIEW_POSITION_FILTER:
                FilterItem item = (FilterItem) obj.getParam();
                // The filter view passes its current choice as the FilterItem's type description.
                currCity = item.getTypeDesc();
                break;
            default:
                // Any other caller starts with the first entry highlighted, which is NO_LIMIT in
                // each array listed above.
                currCity = sorts[0].getName();
                break;
        }

        // A new adapter on each call, so the rows follow the sorts chosen just above.
        mCityAdapter = new CityAdapter();
        commonListView.setAdapter(mCityAdapter);
        commonListView.setOnItemClickListener(mItemClickListener);
    }

    private class CityAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;

        public CityAdapter()
        {
            mInflater = LayoutInflater.from(mContext);
        }

        class ViewHolder
        {
            TextView tv_item_name;
            ImageView iv_selector;
        }

        @Override
        public int getCount()
        {
            return sorts.length;
        }

        @Override
        public Sort getItem(int position)
        {
            return sorts[position];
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
                convertView = bindHolder(root, mHolder);
                convertView.setTag(mHolder);
            } else
            {
                mHolder = (ViewHolder) convertView.getTag();
            }

            bindView(position, convertView, mHolder);

            return convertView;
        }

        private void bindView(int position, View convertView, ViewHolder mHolder)
        {
            String title = sorts[position].getName();
            mHolder.tv_item_name.setText(title);

            // An exact name always matches, and a currCity whose last characters equal a sort's
            // name also highlights that row.
            boolean isSelect = currCity.endsWith(title);
            convertView.setSelected(isSelect);
            mHolder.iv_selector.setVisibility(isSelect ? View.VISIBLE
                    : View.GONE);
        }

        private View bindHolder(ViewGroup root, ViewHolder mHolder)
        {
            View convertView = mInflater.inflate(
                    R.layout.item_listview_check_state, root, false);
            mHolder.tv_item_name = (TextView) convertView
                    .findViewById(R.id.tv_item_name);
            mHolder.iv_selector = (ImageView) convertView
                    .findViewById(R.id.iv_selector);
            return convertView;
        }

    }

    @Override
    public int getMyViewPosition()
    {
        return CConfigs.VIEW_POSITION_SORT_LIST;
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
