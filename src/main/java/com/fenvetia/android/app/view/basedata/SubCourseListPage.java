/*
 * Lists the children of the BaseDataBean passed as the FilterObj tag and returns the chosen beans
 * as an ArrayList to the page named by backPagePosition through showJumpPrevious. courseList and
 * allItems hold the beans and their titles at the same indexes; SimpleItemAdapter shows the titles
 * and tracks the checked positions, which goBackWithData maps back into courseList. When returning
 * to the filter view a "不限" row is put first, and tapping it returns the parent bean itself. The
 * bundle can turn on multi-choice, where taps only toggle and the title's right button returns.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.model.BaseDataBean;

import java.util.ArrayList;

public class SubCourseListPage extends BasePage
{
    private CustomTitle mTitle;
    private FooterButtonListView commonListView;

    private Context mContext;
    private ActivityInterface mAif;

    private SimpleItemAdapter mSimpleAdapter;
    private BaseDataBean result;

    private boolean multiChoose;

    private View.OnClickListener confirmClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            goBackWithData();
        }
    };

    /**
     * Kept when no bundle arrives; the "不限" row and multi-choice are then both off, as both are
     * set inside the bundle check.
     */
    private int backPagePosition = CConfigs.VIEW_POSITION_FILTER;
    /**
     * Titles shown by the adapter, at the same indexes as courseList; addNoLimit inserts into both
     * at 0 to keep them aligned.
     */
    private ArrayList<String> allItems = new ArrayList<String>();

    private ArrayList<BaseDataBean> courseList = new ArrayList<BaseDataBean>();

    private ArrayList<BaseDataBean> checkItems = new ArrayList<BaseDataBean>();

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
        {
            // The adapter records the tap first, so goBackWithData sees this row's new state.
            mSimpleAdapter.onItemClick(position);
            // Position 0 counts as "不限" only when that row was added; otherwise it is an ordinary
            // child.
            if (position == 0 && allItems.get(0).equals("不限"))
            {
                goBackWithNoLimitData();
            } else if (!multiChoose)
            {
                goBackWithData();
            }
        }
    };

    public SubCourseListPage(Context context, View v, ActivityInterface aif)
    {
        super(context, v, aif);
        this.mContext = context;
        this.mAif = aif;

        initView(v);
    }

    private void initView(View v)
    {
        mTitle = (CustomTitle) v.findViewById(R.id.commonTitle);
        commonListView = (FooterButtonListView) v
                .findViewById(R.id.commonListView);

        mSimpleAdapter = new SimpleItemAdapter(mContext, -1, true);
        commonListView.setAdapter(mSimpleAdapter);
        commonListView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void setFilterObj(int fromFlag, FilterObj obj)
    {
        super.setFilterObj(fromFlag, obj);
        result = (BaseDataBean) obj.getTag();
        String title = result.getTitle();
        mTitle.setTitleTxt(title);

        // Children are loaded before the bundle is read, so addNoLimit later inserts in front of
        // them.
        initData(result.getChildren());

        if (obj.getBundle() != null)
        {
            backPagePosition = obj.getBundle().getInt("backPagePosition",
                    CConfigs.VIEW_POSITION_FILTER);
            multiChoose = obj.getBundle().getBoolean("multiChoose", false);
            if (multiChoose)
            {
                mTitle.setOnRightBtnClickListener(confirmClickListener);
            }

            if (backPagePosition == CConfigs.VIEW_POSITION_FILTER)
            {
                addNoLimit();
            }
        }

        // Pushes the titles to the adapter after the optional "不限" row is in place.
        mSimpleAdapter.notifyDataSetChanged(allItems);

    }

    private void initData(ArrayList<BaseDataBean> results)
    {
        courseList.addAll(results);
        for (BaseDataBean result : courseList)
        {
            allItems.add(result.getTitle());
        }
    }

    private void addNoLimit()
    {
        BaseDataBean first = new BaseDataBean();
        first.setTitle("不限");
        first.setStatus("1");
        first.setSort("0");
        first.setId("-1");
        first.setPid("-1");

        courseList.add(0, first);
        allItems.add(0, first.getTitle());
    }

    /**
     * Returns the parent bean instead of a child, e.g. choosing "不限" under a course sends a
     * one-element list holding that course.
     */
    private void goBackWithNoLimitData()
    {
        checkItems.clear();
        checkItems.add(result);
        FilterObj obj = new FilterObj();
        obj.setFlag(getMyViewPosition());
        obj.setTag(checkItems);
        mAif.showJumpPrevious(getMyViewPosition(), backPagePosition, obj);
    }

    private void goBackWithData()
    {
        // Each checked position indexes courseList, which holds the "不限" row at 0 when it was
        // added.
        ArrayList<Integer> positions = mSimpleAdapter.getCheckItems();
        for (Integer index : positions)
        {
            checkItems.add(courseList.get(index));
        }
        FilterObj obj = new FilterObj();
        obj.setFlag(getMyViewPosition());
        obj.setTag(checkItems);
        mAif.showJumpPrevious(getMyViewPosition(), backPagePosition, obj);
    }

    @Override
    public int getMyViewPosition()
    {
        return CConfigs.VIEW_POSITION_SUB_COURSE_LIST;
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
