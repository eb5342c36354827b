/*
 * A ListView adapter that keeps its own copy of a student list and draws one row per student.
 * notifyDataSetChanged(list) replaces the whole copy and then triggers a redraw. getView reuses
 * recycled rows through a ViewHolder stored as the view's tag. bindHolder then fills the avatar
 * and the labelled text fields from the student at that position.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garlavan.android.R;
import com.garlavan.mopen.student.model.StudentBean;

import java.util.ArrayList;

/**
 * 班课报名学生适配器
 */
public class ClassStudentAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; only notifyDataSetChanged(list) changes it, so later edits to the
     * caller's list do not show until that method is called again.
     */
    private ArrayList<StudentBean> mStuList = new ArrayList<>();
    private LayoutInflater mInflater;

    public ClassStudentAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is cleared before the copy, so an empty argument leaves no rows; a null argument
     * makes addAll throw before the redraw.
     */
    public void notifyDataSetChanged(ArrayList<StudentBean> studentList) {
        mStuList.clear();
        mStuList.addAll(studentList);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across list replacements.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        // A new row is inflated only when the ListView offers no recycled view; a recycled view
        // already carries its holder as a tag, which initView set.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = initView(parent, mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        bindHolder(position, mHolder);

        return convertView;
    }

    private void bindHolder(int position, ViewHolder mHolder) {

        StudentBean student = mStuList.get(position);

        // The drawable resource is set on every bind, so a recycled row whose student has no image
        // path does not keep the previous student's picture.
        if ("男".equals(student.getSex())) {
            mHolder.ivStuAvatar.setImageResource(R.drawable.icon_femalehead_normal);
        } else {
            mHolder.ivStuAvatar.setImageResource(R.drawable.icon_femalehead_normal);
        }

        // A non-empty path makes ImageLoader load that image into the same view, replacing the
        // resource set just above.
        if (!TextUtils.isEmpty(student.getPath())) {
            ImageLoader.getInstance().displayImage(student.getPath(), mHolder.ivStuAvatar);
        }

        mHolder.txtStuName.setText(student.getNickname());
        // Each field is a Chinese label followed by the value, for example a grade name "G3"
        // becomes "年级：G3".
        mHolder.txtStuSex.setText(String.format("性别：%s", student.getDisplaySex()));
        mHolder.txtStuGrade.setText(String.format("年级：%s", student.getGrade_name()));
        mHolder.txtContactType.setText(String.format("联系方式：%s", student.getMobile()));
        mHolder.txtSignTime.setText(String.format("报名时间：%s", student.getFriendCreateTime()));
        mHolder.txtOrderNO.setText(String.format("订单编号:%s", student.getCourse_sys_id()));

    }

    /**
     * Inflates with attachToRoot false so the ListView itself attaches the row, looks up every
     * child view once, and stores the holder as the tag that getView reads on reuse.
     */
    private View initView(ViewGroup parent, ViewHolder mHolder) {
        View convertView;
        convertView = mInflater.inflate(com.telvifen.android.teacher.R.layout.item_listview_class_student, parent,
                false);

        mHolder.ivStuAvatar = (ImageView) convertView.findViewById(com.telvifen.android.teacher.R.id.ivStuAvatar);
        mHolder.txtStuName = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtStuName);
        mHolder.txtStuSex = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtStuSex);
        mHolder.txtStuGrade = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtStuGrade);
        mHolder.txtContactType = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtContactType);
        mHolder.txtSignTime = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtSignTime);
        mHolder.txtOrderNO = (TextView) convertView.findViewById(com.telvifen.android.teacher.R.id.txtOrderNO);

        convertView.setTag(mHolder);
        return convertView;
    }

    /**
     * Caches the child views of one row so rebinding does not repeat findViewById.
     */
    class ViewHolder {
        ImageView ivStuAvatar;
        TextView txtStuName;
        TextView txtStuSex;
        TextView txtStuGrade;
        TextView txtContactType;
        TextView txtSignTime;
        TextView txtOrderNO;
    }
}
