/*
 * Lists one-to-one courses with two layouts chosen by the ViewType given at construction: a
 * compact list item, or, for STUDENT_TEACHER_MAIN, a detailed card with white text, the weekly
 * schedule grid and a book button. createViewHolder finds the views for the chosen layout through
 * bindHolder, and bindView fills them in bindItemView for each OneCourseInfoResultBean. In detail
 * mode each book button carries its own request state and course id as view tags. A recycled row
 * therefore starts a getMyOneCourse request once per course and ignores replies meant for a course
 * it no longer shows.
 */
package com.fenvetia.android.app.view.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetia.android.app.constant.ViewType;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.CostTimeUtil;
import com.fenvetia.android.widget.NoScrollGridView;
import com.garlavan.android.R;
import com.garlavan.frame.util.LogManager;
import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.MyOneCourseRequestPara;
import com.garlavan.mopen.order.model.MyOneCourseResponseResult;

import java.util.ArrayList;

public class One2OneCourseAdapter extends FrameMultiTypeAdapter {
    /**
     * Per-button progress of the getMyOneCourse request; INIT allows a request, and RUNNING blocks
     * another one while the button still shows the same course.
     */
    private enum RequestState {
        INIT, RUNNING, FINISH
    }

    /**
     * Detail-only fields such as txtCourseGrade, gvTable and btnBook stay null in list mode, since
     * bindHolder fills them only for STUDENT_TEACHER_MAIN.
     */
    private class CourseViewHolder extends FrameAdapter.BaseViewHolder {
        private TextView txtCourseName;
        private TextView txtCoursePrice;
        private TextView txtCourseDeadTime;
        private TextView txtCourseStatus;
        private TextView txtCourseNameKey;
        private TextView txtCourseGradeKey;
        private TextView txtDisPrice;

        private TextView txtCourseTable;
        private TextView txtCourseGrade;

        private TextView txtCourseID;

        private TextView txtCoursePriceKey;

        private TextView txtCourseDeadTimeKey;

        private TextView txtCourseIDKey;
        private NoScrollGridView gvTable;
        private Button btnBook;
    }

    private Context mContext;
    /**
     * Decides both the layout and which holder fields exist; the one-argument constructor keeps
     * this default, which is list mode.
     */
    private ViewType type = ViewType.TEACHER_CLASS_COURSE_LIST;
    /**
     * View.setTag(int, Object) requires an application resource id as key, so the btnBook id is
     * reused as the key for the RequestState tag.
     */
    public static final int ID_BTN_OK = R.id.btnBook;

    public One2OneCourseAdapter(Context context) {
        super(context, null, 4);
        this.mContext = context;
    }

    public One2OneCourseAdapter(Context context, ViewType viewType) {
        super(context, null, 4);
        this.mContext = context;
        this.type = viewType;
    }

    @Override
    public void bindView(FrameAdapter.BaseViewHolder holder, Object item) {
        // Items other than OneCourseInfoResultBean are left unbound here.
        if (item instanceof OneCourseInfoResultBean) {
            bindItemView((OneCourseInfoResultBean) item,
                    (CourseViewHolder) holder);
        }
    }

    /**
     * Looks up the views of the layout chosen by getViewResId; its type check must match that
     * method, since the detail ids are looked up only for view_one_course_detail.
     */
    private void bindHolder(View view, CourseViewHolder holder) {
        holder.txtCourseName = (TextView) view
                .findViewById(R.id.txtCourseName);
        holder.txtCoursePrice = (TextView) view
                .findViewById(R.id.txtCoursePrice);
        holder.txtCourseDeadTime = (TextView) view
                .findViewById(R.id.txtCourseDeadTime);
        holder.txtCourseStatus = (TextView) view
                .findViewById(R.id.txtCourseStatus);
        holder.txtDisPrice = (TextView) view.findViewById(R.id.txtDisPrice);
        holder.txtCoursePrice.getPaint().setFlags(holder.txtCoursePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        if (type == ViewType.STUDENT_TEACHER_MAIN) { // 显示的是详细课程信息
            view.setBackgroundColor(Color.TRANSPARENT);
            holder.txtCourseNameKey = (TextView) view
                    .findViewById(R.id.txtCourseNameKey);
            holder.txtCourseGradeKey = (TextView) view
                    .findViewById(R.id.txtCourseGradeKey);
            holder.txtCourseIDKey = (TextView) view
                    .findViewById(R.id.txtCourseIDKey);
            holder.txtCoursePriceKey = (TextView) view
                    .findViewById(R.id.txtCoursePriceKey);
            holder.txtCourseDeadTimeKey = (TextView) view
                    .findViewById(R.id.txtCourseDeadTimeKey);

            holder.txtCourseGrade = (TextView) view
                    .findViewById(R.id.txtCourseGrade);
            holder.txtCourseID = (TextView) view.findViewById(R.id.txtCourseID);
            holder.txtCourseTable = (TextView) view
                    .findViewById(R.id.txtCourseTable);
            holder.gvTable = (NoScrollGridView) view
                    .findViewById(R.id.gvTable);
            holder.btnBook = (Button) view.findViewById(R.id.btnBook);
            holder.txtCourseStatus.setVisibility(View.GONE);
            // When isStudentApp is false the RequestState tag stays unset, so the instanceof check
            // in bindItemView fails and no booking request is ever sent.
            if (BaseApplication.getInstance().isStudentApp()) {// 只有学生app有约课功能
                holder.btnBook.setVisibility(View.VISIBLE);
                holder.btnBook.setTag(ID_BTN_OK, RequestState.INIT);
            }
            // 设置文字颜色为白色
            final int color = Color.WHITE;
            holder.txtCourseNameKey.setTextColor(color);
            holder.txtCourseGradeKey.setTextColor(color);
            holder.txtCourseIDKey.setTextColor(color);
            holder.txtCoursePriceKey.setTextColor(color);
            holder.txtCourseDeadTimeKey.setTextColor(color);
            holder.txtCourseName.setTextColor(color);
            holder.txtCoursePrice.setTextColor(color);
            holder.txtDisPrice.setTextColor(color);
            holder.txtCourseDeadTime.setTextColor(color);
            holder.txtCourseGrade.setTextColor(color);
            holder.txtCourseID.setTextColor(color);
            holder.txtCourseTable.setTextColor(color);
            holder.gvTable
                    .setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * 我的其他一对一课程
     */
    private void requestMyOneCourse(final String courseId, final TextView btnBook) {
        // Both callbacks first check that the button's course-id tag still equals courseId,
        // because the row may have been rebound to another course before the reply came back.
        MyOneCourseRequestPara para = new MyOneCourseRequestPara();
        para.setOnecourseid(courseId);
        OrderManager.getInstance().getMyOneCourse(para,
                new OnDataResultListener<MyOneCourseResponseResult>() {

                    @Override
                    public void onDataResult(MyOneCourseResponseResult data) {
                        data.firstTry();
                        if (TextUtils.equals(courseId, (String) btnBook.getTag(R.id.txtCourseID))) {
                            btnBook.setText(data.firstTry() ? "立即试听" : "立即约课");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.equals(courseId, (String) btnBook.getTag(R.id.txtCourseID))) {
                            // Resetting to INIT lets the next bind of this course send the request
                            // again.
                            btnBook.setTag(ID_BTN_OK, RequestState.INIT);
                        }
                    }

                });
    }

    private void bindItemView(final OneCourseInfoResultBean data,
            final CourseViewHolder holder) {
        // Detail mode writes raw values into separate fields and rebuilds the schedule grid; list
        // mode instead prefixes each value with its label text.
        if (type == ViewType.STUDENT_TEACHER_MAIN) { // 显示的是详细课程信息
            holder.txtCourseName.setText(data.getService_name());
            holder.txtDisPrice.setText(data.getDisplayReale_price());
            holder.txtCoursePrice.setText(data.getDisplayPrice());
            holder.txtCourseDeadTime.setText(data.getFriendLimitTime());
            holder.txtCourseStatus.setText(data.getFriendStatus());
            holder.txtCourseGrade.setText(data.getGrade_name());
            holder.txtCourseID.setText(data.getSys_id());
            // A new OneCourseTableAdapter is created on every bind, so a recycled row never keeps
            // the schedule of its previous course.
            if (data.getCourse_list() != null) {
                CostTimeUtil.start();
                OneCourseTableAdapter adapter = new OneCourseTableAdapter(
                        mContext, holder.gvTable, 8);
                adapter.parseData(data.getCourse_list());
                holder.gvTable.setAdapter(adapter);
                adapter.notifyDataSetChanged(); // 重建课表
                // The time since CostTimeUtil.start is logged only when logging is on.
                if (LogManager.isOpen()) {
                    LogManager.i("显示课表" + CostTimeUtil.cost());
                }
            }
            // The state lives on the button view together with the course id it belongs to, and is
            // reset when the view is bound to another course.
            if (holder.btnBook.getTag(ID_BTN_OK) instanceof RequestState) {
                if (!TextUtils.equals(data.getId(),
                        (String) holder.btnBook.getTag(R.id.txtCourseID))) {
                    holder.btnBook.setTag(R.id.txtCourseID, data.getId());
                    holder.btnBook.setTag(ID_BTN_OK, RequestState.INIT);
                }
                RequestState syncStatus = (RequestState) holder.btnBook
                        .getTag(ID_BTN_OK);
                // With the three enum values, only INIT passes here; RUNNING is set before the
                // request, so a rebind during the request sends no duplicate.
                if (syncStatus != RequestState.RUNNING
                        && syncStatus != RequestState.FINISH) {
                    holder.btnBook.setTag(ID_BTN_OK, RequestState.RUNNING);
                    requestMyOneCourse(data.getId(), holder.btnBook);
                }
            }

        } else {
            holder.txtCourseName.setText(String.format("科   目： %s",
                    data.getService_name()));
            holder.txtDisPrice.setText(String.format("课程价格： %s",
                    data.getDisplayReale_price()));
            holder.txtCoursePrice.setText(data.getDisplayPrice());
            holder.txtCourseDeadTime.setText(String.format("有效期：%s",
                    data.getFriendLimitTime()));
            holder.txtCourseStatus.setText(data.getFriendStatus());
        }

    }

    /**
     * 1.追加 2.全部替换
     * 
     * @param onecourselist
     * @param isAppened
     *            :如果是分页加载数据，需要填写true参数
     */
    public void notifyDataSetChanged(ArrayList<OneCourseInfoResultBean> onecourselist, boolean isAppened) {
        if (!isAppened) {
            // With isAppened false the old items are dropped, so the list then holds exactly
            // onecourselist.
            clear();
        }
        addItems(onecourselist);
        super.notifyDataSetChanged();
    }

    @Override
    public int getViewResId(Object item) {
        // Must agree with bindHolder, since both branch on the same type field.
        return type == ViewType.STUDENT_TEACHER_MAIN ? R.layout.view_one_course_detail
                : R.layout.item_listview_one_course;
    }

    @Override
    protected FrameAdapter.BaseViewHolder createViewHolder(View view, Object item) {
        // Holders are built only for course items; any other item gets the superclass holder.
        if (item instanceof OneCourseInfoResultBean) {
            CourseViewHolder holder = new CourseViewHolder();
            bindHolder(view, holder);
            return holder;
        }
        return super.createViewHolder(view);

    }

}
