/*
 * Turns an integer page id into a PageObject that bundles a freshly inflated view with the page
 * class that drives it. createPage first runs the login gate, which swaps ids carrying both 0x9000
 * bits for the login page while no user is logged in. It then switches on the resulting id to
 * choose a layout and a page class. Ids the switch does not know are passed to the subclass
 * through createAppPage. Most layouts go through createViewFromResId, which stacks the page layout
 * and an error layout in one FrameLayout.
 */
package com.fenvetia.android.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvetia.android.app.view.ReportAndHelpPage;
import com.fenvetia.android.app.view.ViewFactory;
import com.fenvetia.android.app.view.WebViewPage;
import com.fenvetia.android.app.view.basedata.CourseListPage;
import com.fenvetia.android.app.view.basedata.CourseTypeListPage;
import com.fenvetia.android.app.view.basedata.EducationListPage;
import com.fenvetia.android.app.view.basedata.FilterPage;
import com.fenvetia.android.app.view.basedata.GradeListPage;
import com.fenvetia.android.app.view.basedata.SexListPage;
import com.fenvetia.android.app.view.basedata.SortListPage;
import com.fenvetia.android.app.view.basedata.SubCourseListPage;
import com.fenvetia.android.app.view.basedata.SupportCityPage;
import com.fenvetia.android.app.view.basedata.TeachFormListPage;
import com.fenvetia.android.app.view.basedata.UserTypePage;
import com.fenvetia.android.app.view.course.MineOneCourseDetailPage;
import com.fenvetia.android.app.view.event.MineActivityDetailPage;
import com.fenvetia.android.app.view.event.MineActivityPage;
import com.fenvetia.android.app.view.gallery.MineGalleryPage;
import com.fenvetia.android.app.view.login.LoginPage;
import com.fenvetia.android.app.view.login.MineSetPwdPage;
import com.fenvetia.android.app.view.login.RegisterPage;
import com.fenvetia.android.app.view.mine.MineAuthManagerPage;
import com.fenvetia.android.app.view.mine.MineBaseDataPage;
import com.fenvetia.android.app.view.mine.MineCenterPage;
import com.fenvetia.android.app.view.mine.MineCreditPage;
import com.fenvetia.android.app.view.mine.MineFindPwdPage;
import com.fenvetia.android.app.view.mine.MineIntegralPage;
import com.fenvetia.android.app.view.mine.MineModifyNamePage;
import com.fenvetia.android.app.view.mine.MineModifyPwdPage;
import com.fenvetia.android.app.view.mine.MinePositionPage;
import com.fenvetia.android.app.view.mine.MinePwdManagerPage;
import com.fenvetia.android.app.view.mine.MineUploadAuthCardPage;
import com.fenvetia.android.app.view.mine.PhotoPage;
import com.fenvetia.android.app.view.mine.StudentMainPage;
import com.fenvetia.android.app.view.mine.TeachTypePage;
import com.fenvetia.android.app.view.other.CommentPage;
import com.fenvetia.android.app.view.setting.AboutPage;
import com.fenvetia.android.app.view.setting.HelpDetailPage;
import com.fenvetia.android.app.view.setting.MineSettingPage;
import com.fenvetia.android.app.view.setting.ReportPage;
import com.fenvetia.android.app.view.teacher.TeacherMainPage;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.PageObject;
import com.garlavan.android.R;
import com.garlavan.mopen.newlogin.LoginManager;

public abstract class BasePageManager {

    /**
     * Context, inflater and activity callback given at construction; every page built in the
     * switch receives the same context and callback.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ActivityInterface mActivityInterface;

    /**
     * Builds one inflater up front, which only the two direct-inflate cases use;
     * createViewFromResId gets its own inflater from the same context on each call.
     */
    public BasePageManager(Context context, ActivityInterface it) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mActivityInterface = it;
    }

    // Pages in the 0x9000 group need a logged-in user; otherwise the login page is shown
    private int checkPermission(int data) {
        // Both bits must be set: an id of 0x9001 masks to 0x9000 and is gated, while 0x8001 masks
        // to 0x8000 and passes through unchanged. Login state is read on every call, so the same
        // id can map to different pages over time.
        if ((data & 0x9000) == 0x9000) {
            boolean login = LoginManager.getInstance().isLogin();
            if (!login) {
                // The redirect replaces the id itself, so createPage builds and returns the login
                // page under the login id rather than the one requested.
                return CConfigs.VIEW_POSITION_LOGIN;
            }
        }
        return data;
    }

    /**
     * Each call inflates a new view and constructs a new page; nothing is cached, so two calls for
     * one id yield two independent page objects.
     */
    public PageObject createPage(int data) {
        // Resolve the login gate before the switch so that gated ids never reach their own case
        // while logged out.
        int page = checkPermission(data);

        BasePage basePage = null;
        PageObject pageObject = null;
        View pageView = null;

        // Most cases pair one layout with one page class; several list pages reuse
        // layout_common_listview and differ only in the page class.
        switch (page) {
            case CConfigs.VIEW_POSITION_MINE_SETTING:
                pageView = createViewFromResId(R.layout.layout_mine_setting, null);
                basePage = new MineSettingPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_ABOUT:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new AboutPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_HELP_REPORT:
                pageView = createViewFromResId(R.layout.layout_webview, null);
                basePage = new ReportAndHelpPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_REPORT:
                pageView = createViewFromResId(R.layout.layout_report, null);
                basePage = new ReportPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_HELP_DETAIL:
                pageView = createViewFromResId(R.layout.layout_help_detail, null);
                basePage = new HelpDetailPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_FILTER:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new FilterPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_SUPPORT_CITY:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new SupportCityPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_COURSE_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new CourseListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_GRADE_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new GradeListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_SORT_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new SortListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_SEX_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new SexListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_SUB_COURSE_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new SubCourseListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_FIND_PWD:
                pageView = createViewFromResId(R.layout.layout_find_pwd, null);
                basePage = new MineFindPwdPage(mContext, pageView, mActivityInterface);
                break;
            // Also the target of the login redirect, so this case is reached both by its own id
            // and by any gated id while logged out.
            case CConfigs.VIEW_POSITION_LOGIN:
                pageView = createViewFromResId(R.layout.layout_login, null);
                basePage = new LoginPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_SET_PWD:
                pageView = createViewFromResId(R.layout.layout_set_pwd, null);
                basePage = new MineSetPwdPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_TEACH_FORM_LIST:
                // Inflated directly rather than through createViewFromResId, so this page view has
                // no frame and no error layout around it. The TEACH_TYPE case below is the only
                // other case built this way.
                pageView = mInflater.inflate(R.layout.layout_common_listview, null);
                basePage = new TeachFormListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MY_POSITION:
                pageView = createViewFromResId(R.layout.layout_my_position, null);
                basePage = new MinePositionPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_WEB_VIEW:
                pageView = createViewFromResId(R.layout.layout_webview, null);
                basePage = new WebViewPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_USER_TYPE_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new UserTypePage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_EDUCATION_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new EducationListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_COURSE_TYPE_LIST:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new CourseTypeListPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_BASEDATA:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new MineBaseDataPage(mContext, pageView, mActivityInterface);
                break;
            // Two ids share the activity page; the PageObject still records whichever id was
            // passed in.
            case CConfigs.VIEW_POSITION__ACTIVITY_LIST:
            case CConfigs.VIEW_POSITION_MINE_ACTIVITY:
                pageView = createViewFromResId(R.layout.layout_mine_activity, null);
                basePage = new MineActivityPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_ONE_COURSE_DETAIL:
                pageView = createViewFromResId(R.layout.layout_one_course_detail, null);
                basePage = new MineOneCourseDetailPage(mContext, pageView, mActivityInterface);
                break;
            // Likewise both credit ids build the same MineCreditPage and are told apart only by
            // the id stored in the PageObject.
            case CConfigs.VIEW_POSITION_MINE_CREDIT:
            case CConfigs.VIEW_POSITION_USER_CREDIT:
                pageView = createViewFromResId(R.layout.layout_mine_credit, null);
                basePage = new MineCreditPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_GALLERY:
                pageView = createViewFromResId(R.layout.layout_mine_gallery, null);
                basePage = new MineGalleryPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_TEACH_TYPE:
                // Second direct-inflate case, so this list page also lacks the error layout.
                pageView = mInflater.inflate(R.layout.layout_common_listview, null);
                basePage = new TeachTypePage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_TEACHER_MAIN:
                pageView = createViewFromResId(R.layout.layout_teacher_main, null);
                basePage = new TeacherMainPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE:
                pageView = createViewFromResId(R.layout.layout_student_main_page, null);
                basePage = new StudentMainPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_PHOTO_VIEW:
                pageView = createViewFromResId(R.layout.layout_photo_view, null);
                basePage = new PhotoPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_REGIST:
                pageView = createViewFromResId(R.layout.layout_register, null);
                basePage = new RegisterPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_CENTER:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new MineCenterPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_INTEGRAL:
                pageView = createViewFromResId(R.layout.layout_mine_integral, null);
                basePage = new MineIntegralPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_MODIFY_NAME:
                pageView = createViewFromResId(R.layout.layout_modify_name, null);
                basePage = new MineModifyNamePage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_MODIFY_PWD:
                pageView = createViewFromResId(R.layout.layout_modify_pwd, null);
                basePage = new MineModifyPwdPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_PWD_MANAGER:
                pageView = createViewFromResId(R.layout.layout_common_listview, null);
                basePage = new MinePwdManagerPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_IDENTITY_AUTHENTICATION_MANAGER:
                pageView = createViewFromResId(R.layout.layout_checkinfo_mgr, null);
                basePage = new MineAuthManagerPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_IDENTITY_UPLOAD_CARD:
                pageView = createViewFromResId(R.layout.layout_upload_auth_card, null);
                basePage = new MineUploadAuthCardPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL:
                pageView = createViewFromResId(R.layout.layout_mine_activity_detail, null);
                basePage = new MineActivityDetailPage(mContext, pageView, mActivityInterface);
                break;
            case CConfigs.VIEW_POSITION_COMMEND:
                pageView = createViewFromResId(R.layout.layout_comment, null);
                basePage = new CommentPage(mContext, pageView, mActivityInterface);
                break;
            default:
                // Unknown ids go to the subclass, and its result is returned as is, bypassing the
                // null check below.
                return createAppPage(page);
        }

        // A PageObject is made only when both the view and the page exist; otherwise null is
        // returned to the caller.
        if (basePage != null && pageView != null) {
            // Stores the resolved id, which differs from data when the login redirect fired.
            pageObject = new PageObject(page, pageView, basePage);
        }

        return pageObject;
    }

    // Wraps the inflated layout in a frame together with the error layout
    public View createViewFromResId(int resId, ViewGroup root) {
        // The page layout is added first and the error layout second, so the error layout draws on
        // top; both fill the frame.
        FrameLayout view = new FrameLayout(mContext);
        // Every caller in this class passes a null root, so the inflated view has no parent and
        // can be added to the frame.
        View currentView = LayoutInflater.from(mContext).inflate(resId, root);
        view.addView(currentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = LayoutInflater.from(mContext).inflate(R.layout.layout_error, ViewFactory.getEmptyViewGroup());
        view.addView(currentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Subclasses supply pages for ids this switch does not handle; whatever they return, including
     * null, becomes createPage's result.
     */
    public abstract PageObject createAppPage(int data);

}
