/*
 * Shows the details of one one-to-one course and its weekly schedule, in one of two modes chosen
 * by the tag passed to setFilterObj. An OneCourseInfoResultBean fills the shared fields and wires
 * the edit and delete buttons. A TeacherBean first reveals the teacher header and book button,
 * then fills the same fields plus teacher data and asks OrderManager whether booking counts as a
 * first trial. Both paths build the schedule grid through initCourseTable from the course's
 * per-weekday strings. The teacherBean and firstTry fields carry state from setFilterObj and the
 * async reply on to goBack, the teacher link and the booking dialog.
 */
package com.fenvetia.android.app.view.course;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.PrivateOrderInputDialog;
import com.fenvetia.android.app.view.common.SimpleDialog;
import com.fenvetia.android.bean.TestData;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.widget.NoScrollGridView;
import com.garlavan.android.R;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.course.model.OneCourseWeekendBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.MyOneCourseRequestPara;
import com.garlavan.mopen.order.model.MyOneCourseResponseResult;
import com.garlavan.mopen.teacher.model.TeacherBean;

import java.util.ArrayList;

public class MineOneCourseDetailPage extends BasePage implements OnClickListener{
    
    private Context mContext;
    private ActivityInterface mAif;
    private View mRootView;
    private TextView txtCourseName;
    private TextView txtCourseGrade;
    private View tbGradeArea;
    private TextView txtCourseID;
    private TextView txtCoursePrice;
    private TextView txtCourseDeadTime;
    private TextView txtCourseStatus;
    private TextView txtDisPrice;
    private NoScrollGridView gvTable;
    
    private Button courseEdit;
    private Button courseDelete;
    
    /**
     * Column headers, read from the weekends string array on each initCourseTable call; entry i
     * labels grid column i+1.
     */
    private String[] weekends = null;
    /**
     * Row labels for the schedule grid, indexed by row; row 0 is the header row, so its label is
     * empty, and rows 1 to 3 are the three daily slots.
     */
    private String timeArea[] = new String[] {"",
            "上午", "下午", "晚上"};
    /**
     * Cells handed to CourseTableTimeAdapter, appended in row-major order, 32 per initCourseTable
     * call.
     */
    private ArrayList<TestData> testDatas = new ArrayList<TestData>();
    
    private Button btnBook;
    private TextView txtTeacherName;
    private TextView txtGrade;
    /**
     * Set only by the getMyOneCourse reply; until then it stays false, and handleBook passes it to
     * the order dialog.
     */
    private boolean firstTry = false;
    /**
     * Non-null only after a TeacherBean arrived in setFilterObj; goBack, the teacher link and
     * handleBook read it.
     */
    private TeacherBean teacherBean;
    private ImageView ivHeadImg;
    private TextView txtLookUserMain;
    /**
     * Id sent by delOneCourse; set from the course bean in edit mode or from the teacher's course
     * id in booking mode.
     */
    private String courseId = "";
    
    public MineOneCourseDetailPage(Context context, View rootview,
            ActivityInterface aif) {
        super(context, rootview, aif);
        this.mContext = context;
        this.mAif = aif;
        this.initView(rootview);
    }

    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_MINE_ONE_COURSE_DETAIL;
    }

    private void initView(View rootview) {
        mRootView = rootview;
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.customTitle);
        title.setOnTitleBackClickListener(backListener);
        title.setTitleTxt("我的课表");
        txtCourseName = (TextView) rootview.findViewById(R.id.txtCourseName);
        txtCourseGrade = (TextView) rootview.findViewById(R.id.txtCourseGrade);
        tbGradeArea = rootview.findViewById(R.id.tbGradeArea);
        txtCourseID = (TextView) rootview.findViewById(R.id.txtCourseID);
        txtCoursePrice = (TextView) rootview.findViewById(R.id.txtCoursePrice);
        txtCourseDeadTime = (TextView) rootview
                .findViewById(R.id.txtCourseDeadTime);
        gvTable = (NoScrollGridView) rootview.findViewById(R.id.gvTable);
        txtCourseStatus = (TextView) rootview
                .findViewById(R.id.txtCourseStatus);
        txtDisPrice = (TextView) rootview
                .findViewById(R.id.txtDisPrice);
        // OR-ing keeps the existing paint flags and adds strike-through, so the original price
        // shows crossed out next to the discounted price in txtDisPrice.
        txtCoursePrice.getPaint().setFlags(txtCoursePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        
        courseEdit = (Button) rootview.findViewById(R.id.courseEdit);
        courseDelete = (Button) rootview.findViewById(R.id.courseDelete);
    }

    /**
     * Fills the shared fields from a course bean, stores its id for deletion, and binds edit and
     * delete; the grid is built only when course_list is present, so a null list leaves the grid
     * untouched.
     */
    private void loadData(OneCourseInfoResultBean data) {
        courseId = data.getId();
        txtCourseGrade.setText(data.getGrade_name());
        txtCourseID.setText(data.getSys_id());
        txtCourseName.setText(data.getService_name());
        txtDisPrice.setText(String.format("%s元/小时", data.getReale_price()));
        txtCoursePrice.setText(String.format("(%s元/小时)", data.getPrice()));
        // getLimite_time is handed to DateUtil as a count of seconds.
        txtCourseDeadTime.setText(DateUtil.getFormatDateBySeconds(data.getLimite_time()));
        txtCourseStatus.setText(data.getFriendStatus());
        OneCourseWeekendBean bean = data.getCourse_list();
        if (bean != null) {
            initCourseTable(bean);
        }
        
        // One wrapper is built per load and captured by the edit listener, so a later load
        // replaces the listener with one holding the new bean.
        final FilterObj<OneCourseInfoResultBean> filter = new FilterObj<OneCourseInfoResultBean>();
        filter.setTag(data);
        courseEdit.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE, filter);
            }
        });
        
        courseDelete.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // Deletion needs a second tap on the dialog's OK button before delOneCourse runs.
                new SimpleDialog(mContext).setMessge("确认删除该课表？").setOnOKClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        delOneCourse();
                    }
                }).show();
            }
        });

    }
    
    /**
     * Deletes the course whose id is in courseId; on success it jumps back to the course table
     * page with a "Success" tag in the FilterObj, on failure it only shows a toast and stays on
     * this page.
     */
    private void delOneCourse() {
        CourseManager.getInstance().delOne2OneCourse(courseId, new OnSimpleResultListener() {

            @Override
            public void onSuccess(String data) {
                FilterObj<String> fo = new FilterObj<String>();
                fo.setTag("Success");
                
                mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_TABLE, fo);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext, "删除失败，请重试");
            }

        });
    }

    @Override
    public void setFilterObj(int targetView, FilterObj filterObj) {
        super.setFilterObj(targetView, filterObj);
        // A null filter leaves the page as initView built it.
        if (filterObj == null) {
            return;
        }

        if (filterObj.getTag() instanceof OneCourseInfoResultBean) { // 默认老师App
            OneCourseInfoResultBean data = (OneCourseInfoResultBean) filterObj
                    .getTag();
            loadData(data);
        } else if (filterObj.getTag() instanceof TeacherBean) {
            initStuAppCourseDetailView();
            TeacherBean bean = (TeacherBean) filterObj.getTag();
            requestMyOneCourse(bean.getCourseid());
            loadData(bean);
            registerListener();
        }
    }

    /**
     * Switches the layout to booking mode: shows the teacher header, hides status, grade area and
     * edit/delete, and routes book-button and teacher-link clicks to this class's onClick.
     */
    private void initStuAppCourseDetailView() {
        btnBook = (Button) mRootView.findViewById(R.id.btnBook);
        mRootView.findViewById(R.id.rlTeacherHeader).setVisibility(
                View.VISIBLE);
        ivHeadImg = (ImageView) mRootView.findViewById(R.id.ivHeadImg);
        txtTeacherName = (TextView) mRootView
                .findViewById(R.id.txtTeacherName);
        txtGrade = (TextView) mRootView.findViewById(R.id.txtGrade);
        txtLookUserMain = (TextView) mRootView
                .findViewById(R.id.txtLookUserMain);
        txtCourseStatus.setVisibility(View.GONE);
        tbGradeArea.setVisibility(View.GONE);

        btnBook.setOnClickListener(this);
        txtLookUserMain.setOnClickListener(this);
        
        courseEdit = (Button) mRootView.findViewById(R.id.courseEdit);
        courseDelete = (Button) mRootView.findViewById(R.id.courseDelete);
        courseEdit.setVisibility(View.GONE);
        courseDelete.setVisibility(View.GONE);
    }

    /**
     * Turns one weekday string into three flags, one per daily slot. Empty, "0" or fewer than
     * three comma parts give {"0","0","0"}; otherwise the split array is returned as is, so
     * "1,0,1" marks the first and third slots, and parts after the third are never read by
     * initCourseTable.
     */
    private String[] getOneCourseStateByWeekend(String weekend) {
        String[] weekendState = new String[] { "0", "0", "0" };
        if (!TextUtils.isEmpty(weekend) && !"0".equals(weekend)) {
            if (weekend.split(",").length < 3) {
                return weekendState;
            }
            weekendState = weekend.split(",");
        }

        return weekendState;
    }

    /**
     * Fills booking mode from a teacher bean and keeps it in teacherBean; the book label first
     * follows the bean's firstTry and is later overwritten by the getMyOneCourse reply.
     */
    private void loadData(TeacherBean teacher) {
        this.teacherBean = teacher;
        ImageLoaderController.getInstance().displayImage(teacher.getPath(), ivHeadImg,
                R.drawable.ic_default_header_man);

        // Name and optional sex suffix are sized apart: for a 2-character name and a 1-character
        // sex the text has 5 characters, range 0..2 gets 20dp and 2..5 gets 16dp.
        StringBuilder sb = new StringBuilder();
        String name = teacher.getDisplayName();
        int nameLen = name.length();
        sb.append(name);
        if(!TextUtils.isEmpty(teacher.getSex())){
            sb.append("(").append(teacher.getSex()).append(")");
        }
        Spannable sp = new SpannableString(sb);
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0, nameLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a sex the text equals the name, so the second span is skipped rather than set on
        // an empty range.
        if (sb.length() > nameLen) {
            sp.setSpan(new AbsoluteSizeSpan(16, true), nameLen,
                    sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtTeacherName.setText(sp);
        txtTeacherName.getPaint().setFlags(txtTeacherName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtGrade.setText(String.format("年级：%s", teacher.getGrade_name()));
        txtCourseID.setText(teacher.getSys_courseid());
        txtCourseName.setText(teacher.getService_name());
        txtDisPrice.setText(String.format("%s元/小时", teacher.getReale_price()));
        txtCoursePrice.setText(String.format("(%s元/小时)", teacher.getPrice()));
        txtCourseDeadTime
                .setText(DateUtil.getFormatDateBySeconds(teacher.getLimite_time()));
        btnBook.setText(teacher.firstTry() ? "立即试听" : "立即约课");
        btnBook.setTag(teacher.firstTry() ? 1 : 2);
        OneCourseWeekendBean bean = teacher.getCourse_list();
        
        if (bean != null) {
            initCourseTable(bean);
        }
    }

    /**
     * Builds a 4-row by 8-column grid: row 0 holds weekday headers, column 0 holds slot labels,
     * and every other cell is selected when its slot flag is "1".
     */
    private void initCourseTable(OneCourseWeekendBean bean) {
        // Row 0 is never filled; indexes 1 to 7 map Monday to Sunday so they line up with grid
        // columns 1 to 7.
        String[][] state = new String[8][3];
        state[1] = getOneCourseStateByWeekend(bean.getMon());
        state[2] = getOneCourseStateByWeekend(bean.getTues());
        state[3] = getOneCourseStateByWeekend(bean.getWed());
        state[4] = getOneCourseStateByWeekend(bean.getThur());
        state[5] = getOneCourseStateByWeekend(bean.getFri());
        state[6] = getOneCourseStateByWeekend(bean.getSat());
        state[7] = getOneCourseStateByWeekend(bean.getSun());
        weekends = mContext.getResources().getStringArray(R.array.weekends);
        // Worked case: for i = 10, x = 2 and y = 1, so the cell reads state[2][0], the first slot
        // of Tuesday.
        for (int i = 0; i < 4 * 8; i++) {
            int x = i % 8;
            int y = i / 8;
            if (x == 0) {
                /* %用于计算左边一列 /用于计算上边第一行，如果同时为0：为左上角空格 */
                testDatas
                        .add(new TestData(y, x, timeArea[y], false));
            } else {
                if (y == 0) {
                    testDatas.add(new TestData(y, x, weekends[x - 1], false));
                } else {
                    // y - 1 skips the header row, so grid rows 1 to 3 read slot flags 0 to 2.
                    boolean selected = ("1".equals(state[x][y-1]));
                    testDatas.add(new TestData(y, x, "", selected));
                }
            }
        }
        
        // A fresh adapter is set on every call and then given the whole testDatas list.
        CourseTableTimeAdapter adapter = new CourseTableTimeAdapter(mContext);
        gvTable.setAdapter(adapter);
        adapter.notifyDataSetChanged(testDatas);
    }

    private void registerListener() {}

    private OnClickListener backListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            goBack();
        }
    };

    /**
     * Returns to the previous page, handing teacherBean back in a FilterObj when the page was
     * opened in booking mode, otherwise passing null.
     */
    @Override
    public void goBack() {
        if(teacherBean != null){
            FilterObj<TeacherBean> filter = new FilterObj<TeacherBean>();
            filter.setTag(teacherBean);
            mAif.showPrevious(filter);
        } else {
            mAif.showPrevious(null);
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to goBack and is reported as handled.
        goBack();
        return true;
    }

    /**
     * 我的其他一对一课程
     */
    private void requestMyOneCourse(String courseId) {
        // Overwrites courseId with the teacher's course id before the request is sent.
        this.courseId = courseId;
        MyOneCourseRequestPara para = new MyOneCourseRequestPara();
        para.setOnecourseid(courseId);
        OrderManager.getInstance().getMyOneCourse(para, new OnDataResultListener<MyOneCourseResponseResult>() {

            @Override
            public void onDataResult(MyOneCourseResponseResult data) {
                // The reply drives the book button: it becomes visible, its label switches between
                // trial and booking, and firstTry is kept for handleBook.
                firstTry = data.firstTry();
                btnBook.setVisibility(View.VISIBLE);
                btnBook.setText(data.firstTry() ? "立即试听" : "立即约课");
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String msg) {
                // A failed request shows the error view with the failure message; btnBook is not
                // touched.
                showErrorView(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the views found in initStuAppCourseDetailView, the only
        // place this listener is registered.
        if (v == btnBook) {
            handleBook(v);
        } else if (v == txtLookUserMain) {
            FilterObj<TeacherBean> filter = new FilterObj<TeacherBean>();
            filter.setTag(teacherBean);
            mAif.showPage(getMyViewPosition(),
                    CConfigs.VIEW_POSITION_TEACHER_MAIN, filter);
        }
    }

    /**
     * Opens the order dialog for the teacher's course with the discounted price parsed as an int,
     * so getReale_price must hold a whole number.
     */
    private void handleBook(View v) {
        PrivateOrderInputDialog dialog = PrivateOrderInputDialog.getInstance(
                mContext, teacherBean.getCourseid(),
                Integer.parseInt(teacherBean.getReale_price()),
                teacherBean.getDisplayName(), teacherBean.getService_name(),
                firstTry);
        dialog.setOrderSuccessListener(new PrivateOrderInputDialog.OnOrderSuccessListener() {

            @Override
            public void callback() {
                // After a successful order the button is disabled with a done label, the bean is
                // marked through setDelState(true), and the page moves to the my-orders page.
                btnBook.setText(firstTry ? "已试听" : "已约课");
                btnBook.setEnabled(false);
                teacherBean.setDelState(true);
                mAif.showPage(getMyViewPosition(),
                        CConfigs.VIEW_POSITION_MINE_MYORDER, null);

            }
        });
        dialog.show();
    }

}
