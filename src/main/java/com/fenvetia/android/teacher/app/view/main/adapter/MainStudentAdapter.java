/*
 * Shows a list of students, each with a distance measured from the device position taken once at
 * construction. bindView fills a row only for StudentBean items. It shows the avatar, display
 * name, distance, sex, age, grade, wanted subject, course type and stated needs. createViewHolder
 * builds a StudentViewHolder for student items and falls back to the superclass holder for
 * anything else, which bindView then leaves unbound.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.thirdsdk.location.LocationTools;
import com.fenvetia.android.tools.ViewTools;
import com.fenvetia.android.widget.CircleBgImageView;
import com.garlavan.android.R;
import com.garlavan.mopen.student.model.StudentBean;

import java.util.List;

/**
 * 学生列表适配器
 */
public class MainStudentAdapter extends FrameMultiTypeAdapter {

    /**
     * A snapshot from LocationManager; it is not refreshed, so distances reflect where the device
     * was when the adapter was created.
     */
    private Location myPos;

    public MainStudentAdapter(Context context, ListView listView, List<?> list) {
        super(context, list, 4);
        this.myPos = LocationManager.getInstance().getLastLocation();
    }

    @Override
    public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
        if (o instanceof StudentBean) {
            StudentViewHolder mHolder = (StudentViewHolder) holder;
            StudentBean student = (StudentBean) o;
            bindHolder(student, mHolder);
        }
    }

    private void bindHolder(StudentBean student, StudentViewHolder mHolder) {

        // The default avatar drawable is passed along with the image path on every bind.
        ImageLoaderController.getInstance().displayImage(student.getPath(), mHolder.ivStuAvatar,
                R.drawable.icon_femalehead_normal);

        mHolder.txtStuName.setText(ViewTools.getDisplayName(student.getNickname()));
        // The cast truncates, so 12.7 becomes 12 and 0.6 becomes 0. A distance of 0 or less hides
        // the label with GONE, which also frees its space. The text is still set either way.
        int distance = (int) LocationTools.distance(myPos, student.getLat(), student.getLng());
        mHolder.txtStuDistance.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        mHolder.txtStuDistance.setText(String.format("%d米", distance));
        mHolder.txtStuSex.setText(String.format("性别：%s", student.getDisplaySex()));

        // An age of "0" shows "年龄：未知" (unknown); any other value, for example "8", shows as
        // "年龄：8岁".
        if (!"0".equals(student.getAge())) {
            mHolder.txtStuAge.setText(String.format("年龄：%s岁", student.getAge()));
        } else {
            mHolder.txtStuAge.setText("年龄：未知");
        }
        mHolder.txtStuGrade.setText(String.format("年级：%s", student.getGrade_name()));
        mHolder.txtWantCourse.setText(String.format("想补习科目：%s", student.getService_name()));
        mHolder.txtCourseType.setText(String.format("课程类型：%s", student.getDolession_type()));
        // The need text goes on its own line after the label. An empty or null value clears the
        // field so a recycled row does not show the previous student's text.
        if (!TextUtils.isEmpty(student.getMyneed())) {
            mHolder.txtWantDesc.setText(String.format("需求说明：\n%s", student.getMyneed()));
        } else {
            mHolder.txtWantDesc.setText("");
        }

    }

    @Override
    public int getViewResId(Object item) {
        // Every item uses the same student row layout.
        return com.telvifen.android.teacher.R.layout.item_listview_student;
    }

    @Override
    protected FrameAdapter.BaseViewHolder createViewHolder(View view, Object item) {
        FrameAdapter.BaseViewHolder holder = null;
        // Only StudentBean items get the full holder with all child views looked up once.
        if (item instanceof StudentBean) {
            StudentViewHolder mHolder = new StudentViewHolder();

            mHolder.ivStuAvatar = (CircleBgImageView) view.findViewById(com.telvifen.android.teacher.R.id.ivStuAvatar);
            mHolder.txtStuName = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtStuName);
            mHolder.txtStuDistance = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtStuDistance);
            mHolder.txtStuSex = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtStuSex);
            mHolder.txtStuAge = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtStuAge);
            mHolder.txtStuGrade = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtStuGrade);
            mHolder.txtWantCourse = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtWantCourse);
            mHolder.txtCourseType = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtCourseType);
            mHolder.txtWantDesc = (TextView) view.findViewById(com.telvifen.android.teacher.R.id.txtWantDesc);

            holder = mHolder;
        } else {
            holder = super.createViewHolder(view);
        }
        return holder;
    }

    /**
     * Cached child views of one student row, reused whenever bindView rebinds the row.
     */
    class StudentViewHolder extends FrameAdapter.BaseViewHolder {
        CircleBgImageView ivStuAvatar;
        TextView txtStuName;
        TextView txtStuDistance;
        TextView txtStuSex;
        TextView txtStuAge;
        TextView txtStuGrade;
        TextView txtWantCourse;
        TextView txtCourseType;
        TextView txtWantDesc;
    }

}
