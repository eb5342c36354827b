/*
 * Maps an integer page position to a new page object paired with its inflated layout, for the
 * shared page framework. Positions come from both the app's Configs and the shared CConfigs. Each
 * switch branch inflates a layout and builds the page class for that position, passing the same
 * context and activity interface to every page. Several pages reuse the common list layout and
 * differ only in their page class. A position with no branch yields null instead of a page.
 */
package com.fenvetia.android.teacher.app.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.control.BasePageManager;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.teacher.Configs;
import com.fenvetia.android.teacher.app.view.StudentSearchPage;
import com.fenvetia.android.teacher.app.view.activity.MineActivityDetailPublicPage;
import com.fenvetia.android.teacher.app.view.coursetable.ClassCourseDetailPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineAddSingleCoursePage;
import com.fenvetia.android.teacher.app.view.coursetable.MineClassCourseEditPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineContactPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineCourseClassPublicPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineCourseClassTimeSetPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineCourseTableListPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineCourseTimeSetPage;
import com.fenvetia.android.teacher.app.view.coursetable.MineStartEndTimePage;
import com.fenvetia.android.teacher.app.view.main.MainPage;
import com.fenvetia.android.teacher.app.view.main.StudentListPage;
import com.fenvetia.android.teacher.app.view.mine.MineCourseInfoPage;
import com.fenvetia.android.teacher.app.view.mine.MineMessagePage;
import com.fenvetia.android.teacher.app.view.mine.TeachAreaPage;
import com.fenvetia.android.teacher.app.view.mine.TeachSubAreaPage;

/**
 * PageManager 类名称：PageManager
 *
 *
 */
public class PageManager extends BasePageManager {
    /** 上下文对象 */
    private Context mContext;
    /** 解释器 */
    private LayoutInflater mInflater;
    /**
     * Activity callbacks handed to every page built here; the same object is also passed to the
     * base class.
     */
    private ActivityInterface mActivityInterface;

    /**
     * Keeps its own copies of the context and the interface because createAppPage passes them to
     * each page constructor; the inflater is built from the same context.
     */
    public PageManager(Context context, ActivityInterface aif) {
        super(context, aif);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mActivityInterface = aif;
    }

    /**
     * 根据位置创建对应的页面，未知位置返回null
     */
    @Override
    public PageObject createAppPage(int position) {
        // Both stay null unless a case matches, and the final check relies on that.
        BasePage page = null;
        View pageView = null;
        // The case values mix Configs and CConfigs constants, so any new position must differ from
        // all existing ones, because Java will not compile duplicate case labels.
        switch (position) {
            case Configs.VIEW_POSITION_TEACH_AREA:
                // The same list layout serves the theme, sub-theme, student-list, course-info,
                // class-course-edit and single-course pages; only the page class tells them apart.
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new TeachAreaPage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_TEACH_SUB_AREA:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new TeachSubAreaPage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_START_END_TIME:
                pageView = createViewFromResId(R.layout.layout_course_start_end_time, null);
                page = new MineStartEndTimePage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_CONTACT:
                pageView = createViewFromResId(R.layout.layout_course_contact, null);
                page = new MineContactPage(mContext, pageView, mActivityInterface);
                break;
            // The main position comes from CConfigs and is the value MainActivity.getMainPosition
            // reports, so this branch builds the MainPage.
            case CConfigs.VIEW_POSITION_MAIN:
                pageView = createViewFromResId(R.layout.layout_main, null);
                page = new MainPage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_MINE_COURSE_TIME_SET:
                pageView = createViewFromResId(R.layout.layout_mine_course_time_set, null);
                page = new MineCourseTimeSetPage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET:
                pageView = createViewFromResId(R.layout.layout_mine_course_class_time_set, null);
                page = new MineCourseClassTimeSetPage(mContext, pageView, mActivityInterface);
                break;
            case Configs.VIEW_POSITION_COURSE_STUDENT_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new StudentListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_MESSAGE:
                // This layout comes from com.garlavan.android.R, not from the imported R class of
                // this package.
                pageView = createViewFromResId(com.garlavan.android.R.layout.layout_common_listview_divider, null);
                page = new MineMessagePage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_SEARCH:
                // As with the message page, the search and course-detail layouts come from the
                // garlavan R class, while the other branches use the imported teacher R class;
                // moving a layout between them means changing this reference.
                pageView = createViewFromResId(com.garlavan.android.R.layout.layout_search, null);
                page = new StudentSearchPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC:
                pageView = createViewFromResId(R.layout.layout_mine_activity_detail_public, null);
                page = new MineActivityDetailPublicPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC:
                pageView = createViewFromResId(R.layout.layout_course_class_public, null);
                page = new MineCourseClassPublicPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_COURSE_DETAIL:
                // 课程详情页面
                pageView = createViewFromResId(com.garlavan.android.R.layout.layout_course_detail, null);
                page = new ClassCourseDetailPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_COURSE_TABLE:
                // 个人客户端--我的课程表列表
                pageView = createViewFromResId(R.layout.layout_mine_my_course_table, null);
                page = new MineCourseTableListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_COURSE_INFO:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new MineCourseInfoPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_CLASS_COURSE_EDIT:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new MineClassCourseEditPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                page = new MineAddSingleCoursePage(mContext, pageView, mActivityInterface);
                break;
        }

        // A PageObject is built only when both the view and the page exist. Example:
        // VIEW_POSITION_NONE (-1) matches no case, so both stay null and null is returned; a null
        // view from createViewFromResId would also give null.
        return page == null || pageView == null ? null : new PageObject(position, pageView, page);
    }

}
