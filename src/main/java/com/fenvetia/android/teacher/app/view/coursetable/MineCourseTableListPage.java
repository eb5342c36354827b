/*
 * Shows the teacher's course list and, for private teachers only, a tab switch between one-to-one
 * courses and class courses, each backed by its own adapter that a handler fills. initView picks
 * the mode from SettingUtil, wires the tabs, the list and the add button, and starts the list
 * requests. The class list is always requested; the one-to-one list is requested only in
 * private-teacher mode. Tapping a row or the add button opens a detail or creation page chosen by
 * the active tab, and setFilterObj reloads the matching list when such a page returns with a
 * "Success" tag.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.model.ClassHandler;
import com.fenvetia.android.app.model.OneOrderHandler;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.course.ClassCourseAdapter;
import com.fenvetia.android.app.view.course.One2OneCourseAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.SettingUtil;

/**
 * 我的课表列表页
 */
public class MineCourseTableListPage extends BasePage implements View.OnClickListener {
    private Context mContext;
    private ActivityInterface mAif;
    private CustomTitle mTitle;
    private ListView courseTableList;
    private ClassCourseAdapter mClassCourseAdapter;
    private One2OneCourseAdapter mOne2OneCourseAdapter;
    private View txtOne2OneCourseTab;
    private View txtClassCourseTab;
    /**
     * True when the class tab is active, and decides where the add button leads. For non-private
     * teachers it is set to true once and never changes, because the tab click listeners are
     * registered only in private-teacher mode.
     */
    private boolean isCourseClassSelected = false;
    /**
     * Holds the row index of the last tapped item and is written before either branch reads it.
     */
    private int mLastPosition = 0;
    private ClassHandler classHandler;
    /**
     * Created only in the private-teacher branch of initView, so it stays null otherwise.
     */
    private OneOrderHandler oneOrderHandler;

    /**
     * item 点击监听事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            mLastPosition = position;
            // The one-to-one tab view is looked up only in private-teacher mode, so the null check
            // sends every tap on a non-private page to the class course detail. The tab's selected
            // state, not isCourseClassSelected, picks the adapter here; setClassCourseSelected
            // keeps the two in step.
            if (txtOne2OneCourseTab != null && txtOne2OneCourseTab.isSelected()) {
                FilterObj filter = new FilterObj<>();
                // The tapped course travels in the filter tag to the detail page.
                filter.setTag(mOne2OneCourseAdapter.getItem(position));
                mAif.showPage(getMyViewPosition(),
                        CConfigs.VIEW_POSITION_MINE_ONE_COURSE_DETAIL,
                        filter);
            } else {
                FilterObj filter = new FilterObj<>();
                filter.setTag(mClassCourseAdapter.getItem(mLastPosition));
                mAif.showPage(getMyViewPosition(),
                        CConfigs.VIEW_POSITION_COURSE_DETAIL,
                        filter);
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public void setFilterObj(int position, FilterObj filterObj) {
        super.setFilterObj(position, filterObj);
        // Pages opened from here report back through this method, keyed by their own view
        // position. Only a "Success" tag triggers a reload; a null filter or any other tag leaves
        // the list as it is.
        switch (position) {
            case CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC:
            case CConfigs.VIEW_POSITION_CLASS_COURSE_EDIT:
            case CConfigs.VIEW_POSITION_COURSE_DETAIL:
                if (filterObj != null && "Success".equals(filterObj.getTag())) {
                    classHandler.requestClassCourseList(false);
                }
                break;
            case CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE:
            case CConfigs.VIEW_POSITION_MINE_ONE_COURSE_DETAIL:
                if (filterObj != null && "Success".equals(filterObj.getTag())) {
                    // oneOrderHandler exists only for private teachers. This page opens the
                    // add-single and one-to-one detail pages only while the one-to-one tab is
                    // active, and that tab exists only in that mode.
                    oneOrderHandler.requestTeacherOneCourseListWithToken(false);
                }
                break;
            default:
                break;
        }
    }

    public MineCourseTableListPage(Context context, View rootView,
                                   ActivityInterface aif) {
        super(context, rootView, aif);
        mContext = context;
        mAif = aif;
        // initView builds adapters with mContext, so the fields must be assigned first.
        initView(rootView);
    }

    /**
     * 初始化界面并请求课表数据
     */
    private void initView(View rootView) {
        mTitle = (CustomTitle) rootView.findViewById(R.id.commonTitle);
        mTitle.setTitleTxt("我的课表");

        courseTableList = (ListView) rootView
                .findViewById(R.id.courseTableList);
        courseTableList.setOnItemClickListener(mOnItemClickListener);
        rootView.findViewById(R.id.btn_add).setOnClickListener(this);
        // The class adapter is created in both modes because classHandler always fills it, even
        // while it is not shown.
        mClassCourseAdapter = new ClassCourseAdapter(mContext);

        // Private teachers get the tip view, both tabs, and the one-to-one list shown first; other
        // teachers see only the class list.
        if (SettingUtil.getPrivateTeacher(mContext)) {
            rootView.findViewById(R.id.mineMyOrderTip).setVisibility(View.VISIBLE);
            txtOne2OneCourseTab = rootView.findViewById(R.id.txtOne2OneCourseTab);
            txtClassCourseTab = rootView.findViewById(R.id.txtClassCourseTab);
            txtOne2OneCourseTab.setOnClickListener(this);
            txtClassCourseTab.setOnClickListener(this);
            mOne2OneCourseAdapter = new One2OneCourseAdapter(mContext);
            courseTableList.setAdapter(mOne2OneCourseAdapter);
            txtOne2OneCourseTab.setSelected(true);
            oneOrderHandler = new OneOrderHandler(mOne2OneCourseAdapter, this);
            oneOrderHandler.requestTeacherOneCourseListWithToken();
        } else {
            isCourseClassSelected = true;
            courseTableList.setAdapter(mClassCourseAdapter);
        }
        classHandler = new ClassHandler(mClassCourseAdapter, this);
        // Runs in both modes, so class data is already loading when a private teacher switches to
        // the class tab.
        classHandler.requestClassCourseList(true);
    }

    /**
     * 获取当前界面的ID值
     */
    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_MINE_COURSE_TABLE;
    }

    /**
     * 使用返回键返回上层页面
     */
    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        // Every key press on this page goes back to the previous page and is reported as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.txtOne2OneCourseTab: {
                setClassCourseSelected(false);
                // Switching tabs swaps the list's adapter instead of reloading data; each adapter
                // keeps the rows its handler delivered.
                courseTableList.setAdapter(mOne2OneCourseAdapter);
                break;
            }
            case R.id.txtClassCourseTab: {
                setClassCourseSelected(true);
                courseTableList.setAdapter(mClassCourseAdapter);
                break;
            }
            case R.id.btn_add: {
                // A private teacher on the one-to-one tab adds a single course; otherwise the
                // class course creation page opens.
                if (!isCourseClassSelected) {
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE, null);
                } else {
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC, null);
                }
            }
        }
    }

    /**
     * Keeps the flag and the selected state of both tab views consistent. It is called only from
     * tab clicks, so both tab views are non-null here.
     */
    private void setClassCourseSelected(Boolean isSelected) {
        isCourseClassSelected = isSelected;
        txtClassCourseTab.setSelected(isSelected);
        txtOne2OneCourseTab.setSelected(!isSelected);
    }
}
