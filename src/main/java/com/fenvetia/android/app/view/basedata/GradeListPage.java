/*
 * Shows the grade list from BasedataManager as a checkable list and returns the choice to the
 * previous page through ActivityInterface.showPrevious, wrapped in a FilterObj whose tag is an
 * ArrayList of BaseTypeBean. The list is built only in setFilterObj, which picks the mode from the
 * caller's position. From the filter view a "不限" row is put first and the row matching the passed
 * description is pre-checked. From the two course views multi-choice is turned on and the title's
 * right button sends every checked row. From the basedata view a single-choice list with nothing
 * pre-checked is built.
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

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseTypeBean;

import java.util.ArrayList;

public class GradeListPage extends BasePage
{
    private CustomTitle commonTitle;
    private FooterButtonListView commonListView;
    private GradeAdapter mCityAdapter;

    private Context mContext;
    private ActivityInterface mAif;

    /**
     * Turned on only for the two course views in setFilterObj; while false, every tap returns to
     * the previous page at once.
     */
    private boolean multiChoose;

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
        {
            // In multi-choice mode a tap toggles the row and stays on the page, except on the "不限"
            // row. Otherwise the tapped row is checked and sent alone, e.g. tapping a grade from
            // the filter view sends a one-element list with that grade, even if other rows are
            // still checked.
            GradeEntity entity = mCityAdapter.getItem(position);
            BaseTypeBean result = mCityAdapter.getItem(position).getData();
            if (multiChoose && !("不限".equals(result.getTitle())))
            {
                entity.setChecked(entity.isChecked() ? false : true);
                mCityAdapter.notifyDataSetChanged();
            } else
            {
                entity.setChecked(true);
                mCityAdapter.notifyDataSetChanged();
                FilterObj obj = new FilterObj();
                ArrayList<BaseTypeBean> chooseList = new ArrayList<BaseTypeBean>();
                chooseList.add(entity.getData());
                obj.setTag(chooseList);
                mAif.showPrevious(obj);
            }
        }
    };

    /**
     * Filled by initData and scanned by okBtnListener. The adapter keeps its own list of the same
     * GradeEntity objects, so flag changes show after a plain notifyDataSetChanged, but added rows
     * need notifyDataSetChanged(ArrayList).
     */
    private ArrayList<GradeEntity> gradeList = new ArrayList<GradeEntity>();

    public GradeListPage(Context context, View v, ActivityInterface aif)
    {
        super(context, v, aif);
        this.mContext = context;
        this.mAif = aif;

        initView(v);
    }

    /**
     * Only looks up views. The adapter and item listener are attached in initData, so the list
     * stays empty until setFilterObj runs.
     */
    private void initView(View v)
    {
        commonTitle = (CustomTitle) v.findViewById(R.id.commonTitle);
        commonTitle.setTitleTxt("年级");
        commonListView = (FooterButtonListView) v
                .findViewById(R.id.commonListView);

    }

    /**
     * Attached to the title's right button only in multi-choice mode. Sends the checked rows in
     * list order, or an empty list when none is checked.
     */
    private View.OnClickListener okBtnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            ArrayList<BaseTypeBean> chooseList = new ArrayList<BaseTypeBean>();
            for (GradeEntity entity : gradeList)
            {
                if (entity.isChecked())
                {
                    chooseList.add(entity.getData());
                }
            }

            FilterObj obj = new FilterObj();
            obj.setTag(chooseList);
            mAif.showPrevious(obj);
        }

    };

    /**
     * Wraps each grade in a GradeEntity and checks those whose title equals selectValue. With
     * selectValue "" no grade with a non-empty title starts checked. selectValue must not be null,
     * since equals is called on it.
     */
    private void initData(boolean containNoLimt, String selectValue)
    {
        mCityAdapter = new GradeAdapter();
        commonListView.setAdapter(mCityAdapter);
        commonListView.setOnItemClickListener(mItemClickListener);

        ArrayList<BaseTypeBean> results = BasedataManager.getInstance()
                .getResult().getGrade();
        for (BaseTypeBean result : results)
        {
            GradeEntity entity = new GradeEntity(result);
            if (selectValue.equals(result.getTitle()))
            {
                entity.setChecked(true);
            }
            gradeList.add(entity);
        }
        if (containNoLimt)
        {
            // A built bean with id "-1" and sort "0" stands for the "不限" choice; it has no
            // counterpart in the base data.
            BaseTypeBean first = new BaseTypeBean();
            first.setId("-1");
            first.setSort("0");
            first.setStatus("1");
            first.setTitle("不限");
            GradeEntity entity = new GradeEntity(first);
            if (selectValue.equals("不限"))
            {
                entity.setChecked(true);
            }
            // Inserted after the loop at index 0, so it is always the first row whatever the grade
            // order.
            gradeList.add(0, entity);
        }

        mCityAdapter.notifyDataSetChanged(gradeList);
    }

    @Override
    public void setFilterObj(int fromFlag, FilterObj obj)
    {
        super.setFilterObj(fromFlag, obj);
        switch (fromFlag)
        {
            case CConfigs.VIEW_POSITION_FILTER:
                // The filter view passes a FilterItem whose type description is the current
                // choice, used to pre-check that row.
                FilterItem item = (FilterItem) obj.getParam();
                initData(true, item.getTypeDesc());
                break;
            case CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE:
            case CConfigs.VIEW_POSITION_MINE_COURSE_INFO:
                // Set before the list is built; the right-button listener is then the only way to
                // return several rows.
                multiChoose = true;
                commonTitle.setOnRightBtnClickListener(okBtnListener);
                // multi-choice pickers then load the list like 36896
            case CConfigs.VIEW_POSITION_MINE_BASEDATA:
                initData(false, "");
                break;

            // Any other caller leaves the list empty.
            default:
                break;
        }

    }

    /**
     * Pairs a grade bean with its checked flag. The flag lives here, not in the adapter, so
     * onItemClick, okBtnListener and bindView all read the same state.
     */
    private class GradeEntity
    {
        boolean checked = false;
        BaseTypeBean data;

        private GradeEntity(BaseTypeBean data)
        {
            this.data = data;
        }

        public boolean isChecked()
        {
            return checked;
        }

        public void setChecked(boolean checked)
        {
            this.checked = checked;
        }

        public BaseTypeBean getData()
        {
            return data;
        }

        public void setData(BaseTypeBean data)
        {
            this.data = data;
        }

    }

    private class GradeAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        private ArrayList<GradeEntity> items = new ArrayList<GradeEntity>();

        public GradeAdapter()
        {
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the adapter's rows with the given ones and redraws; the entities are shared
         * with the page.
         */
        public void notifyDataSetChanged(ArrayList<GradeEntity> items)
        {
            this.items.clear();
            this.items.addAll(items);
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
            return items.size();
        }

        @Override
        public GradeEntity getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup root)
        {
            ViewHolder mHolder;
            // Inflates only when no recycled view is offered; reused views carry their ViewHolder
            // as tag, so the view lookups run once per row view.
            if (convertView == null)
            {
                mHolder = new ViewHolder();
                convertView = bindHolder(mHolder);
                convertView.setTag(mHolder);
            } else
            {
                mHolder = (ViewHolder) convertView.getTag();
            }

            bindView(mHolder, position, convertView);

            return convertView;
        }

        private void bindView(ViewHolder mHolder, int position, View convertView)
        {
            String title = items.get(position).getData().getTitle();
            boolean isChecked = items.get(position).isChecked();
            // Checked rows show the selector icon and are marked selected; unchecked rows hide it
            // with GONE, so it takes no space.
            mHolder.iv_selector.setVisibility(isChecked ? View.VISIBLE
                    : View.GONE);
            convertView.setSelected(isChecked);
            mHolder.tv_item_name.setText(title);
        }

        private View bindHolder(ViewHolder mHolder)
        {
            // Inflated without a parent, so layout params on the row's root element are not
            // applied.
            View convertView = mInflater.inflate(
                    R.layout.item_listview_check_state, null, false);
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
        return CConfigs.VIEW_POSITION_GRADE_LIST;
    }

    @Override
    public void goBack()
    {
        // Null tells the previous page that nothing was chosen.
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
