/*
 * Shows a weekly class-time table and returns it to the calling page. The table is filled from a
 * ClassCourseWeekendBean delivered by the course-publish page. Tapping a cell remembers it in
 * currItem and opens the start/end time page with the cell's tag; the returned text is written
 * into that cell and sets isSet. OK is refused until at least one cell has been set, then the
 * table's bean goes back through showPrevious.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.common.CustomCourseTableView;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.mopen.course.model.ClassCourseWeekendBean;

public class MineCourseClassTimeSetPage extends BasePage implements View.OnClickListener {
    private Context mContext;
    
    private ActivityInterface mAif;
    
    private CustomCourseTableView courseClassTimeTable;
    
    public MineCourseClassTimeSetPage(Context context, View view, ActivityInterface aif) {
        super(context, view, aif);
        mContext = context;
        mAif = aif;
        
        initView(view);
    }

    private void initView(View view){
        CustomTitle title = (CustomTitle) view.findViewById(R.id.commonTitle);
        title.setTitleTxt("课时表");
        title.getTitleImgBtn().setVisibility(View.GONE);;
        // This page is both the back-click and OK-click listener; table cells use the separate
        // mOnItemClickListener.
        title.setOnTitleBackClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        
        courseClassTimeTable = (CustomCourseTableView) view.findViewById(R.id.courseClassTimeTable);
        courseClassTimeTable.setOnItemClickListener(mOnItemClickListener);
    }
    
    @Override
    public int getMyViewPosition() {
        return Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET;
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
    
    /**
     * Turns true on the first time result and is never reset in this page, so one set cell is
     * enough to enable OK afterwards.
     */
    private boolean isSet=false;
    
    @Override
    public void setFilterObj(int flag, FilterObj filter) {
        super.setFilterObj(flag, filter);
        if (filter != null) {
            switch (flag) {
                // The table is initialised only when the course-publish page delivers a non-null
                // bean.
                case CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC:
                    if (filter.getTag() != null) {
                        ClassCourseWeekendBean weekendBean = (ClassCourseWeekendBean)filter.getTag();
                        courseClassTimeTable.initData(weekendBean);
                    }
                    break;
                case Configs.VIEW_POSITION_START_END_TIME:
                    isSet = true;
                    // The result is written into the cell tapped last, so a cell must have been
                    // tapped before this result arrives; otherwise currItem is null.
                    String value = filter.getTag().toString();
                    currItem.setText(value);
                    break;
            }
        }
    }
    
    
    private TextView currItem;
    
    /**
     * Cells must be TextViews; the cell's own tag is forwarded unchanged as the time page's input.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            currItem = (TextView)v;
            
            FilterObj filterObj = new FilterObj<>();
            filterObj.setTag(currItem.getTag());
            mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_START_END_TIME, filterObj);
        }
    };
    
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_ok:
                if (!isSet) {
                    ToastUtils.showShort(mContext, "您还没有设置课程表");
                    return;
                }
                
                // The bean returned is whatever the table view reports at this moment, including
                // cells edited through the time page.
                ClassCourseWeekendBean weekendBean = courseClassTimeTable.getCourseWeekendBean();
                FilterObj filter  = new FilterObj<>();
                filter.setTag(weekendBean);
                
                mAif.showPrevious(filter);
                break;
        }
    }
}
