/*
 * Lays out a weekly timetable as a grid of CourseClassNode labels. parseData clears all items and
 * adds a header group of four labels (时间, 上午, 下午, 晚上). For each weekday the bean provides, it then
 * adds a group of four: the day name followed by that day's am, pm and noon texts. Last, it sets
 * the GridView's height to fit every row. The constructor's column count drives both the grid's
 * columns and the row math, so each group of four fills exactly one row only when that count is 4.
 * The row height is measured once from the item layout and cached.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.tools.DisplayUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.course.model.ClassCourseWeekendBean;
import com.garlavan.mopen.course.model.ClassWeekendItemBean;

/**
 * 课程表的适配器
 */
public class CourseClassAdapter extends FrameAdapter {

    // 总列数
    private int mColNum = 1;
    // view
    private GridView mGridView = null;
    // row高度
    private int mCellHeight = -1;
    // 数据
    private ClassCourseWeekendBean mItem;

    // 构造函数
    public CourseClassAdapter(Context context, GridView gridView, int column) {
        super(context, null, R.layout.item_sourse_class_list);
        mColNum = column;
        mGridView = gridView;
        mGridView.setNumColumns(column);

    }

    // 获取row高度
    public int getCellHeight() {
        // -1 marks the height as not yet measured; after the first call, the cached value is
        // returned without inflating again.
        if (mCellHeight != -1) {
            return mCellHeight;
        } else {
            // The layout is inflated without a parent, only so it can be measured.
            View itemView = getInflater().inflate(getResId(), null, false);
            try {
                itemView.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
            } catch (Exception e) {
                // If measuring throws, a height of 28 dip, converted to pixels, is cached instead,
                // so a later call will not try to measure again.
                e.printStackTrace();

                mCellHeight = DisplayUtil.dip2px(getContext(), 28.0F);
                return mCellHeight;
            }

            mCellHeight = itemView.getMeasuredHeight();
        }
        return mCellHeight;
    }

    // 设置数据并调整高度
    public void parseData(ClassCourseWeekendBean item) {
        // Clearing first keeps repeated calls from stacking a second header and duplicate days.
        clear();
        initTitle();
        mItem = item;
        if (mItem != null) {
            initBody();
        }
        // Ceiling division of items by columns. Example with 4 columns: header plus seven days is
        // 32 items, giving 8 rows; 30 items give 7 with a remainder of 2, so 8 rows. A null bean
        // leaves only the header: 4 items, 1 row.
        int number = getCount() / mColNum;
        if (getCount() % mColNum != 0) {
            number++;
        }
        // Making the grid exactly rows × cell height shows every row at full height; requestLayout
        // makes the new height take effect.
        mGridView.getLayoutParams().height = getCellHeight() * number;
        mGridView.requestLayout();
    }

    // 初始化数据
    private void initTitle() {
        CourseClassNode mFirst = new CourseClassNode();
        mFirst.Name = "时间";
        addItem(mFirst);
        CourseClassNode mAm = new CourseClassNode();
        mAm.Name = "上午";
        addItem(mAm);
        CourseClassNode mPm = new CourseClassNode();
        mPm.Name = "下午";
        addItem(mPm);
        CourseClassNode mNoon = new CourseClassNode();
        mNoon.Name = "晚上";
        addItem(mNoon);
    }

    private void initBody() {
        initBodyItem(mItem.getMon(), "星期一");
        initBodyItem(mItem.getTues(), "星期二");
        initBodyItem(mItem.getWed(), "星期三");
        initBodyItem(mItem.getThur(), "星期四");
        initBodyItem(mItem.getFri(), "星期五");
        initBodyItem(mItem.getSat(), "星期六");
        initBodyItem(mItem.getSun(), "星期日");
    }

    private void initBodyItem(ClassWeekendItemBean item, String day) {
        // A null day is skipped entirely, so its row is missing rather than blank and the rows
        // after it move up.
        if (item != null) {
            CourseClassNode mDay = new CourseClassNode();
            mDay.Name = day;
            addItem(mDay);
            CourseClassNode mAm = new CourseClassNode();
            mAm.Name = item.getAm();
            addItem(mAm);
            CourseClassNode mPm = new CourseClassNode();
            mPm.Name = item.getPm();
            addItem(mPm);
            CourseClassNode mNoon = new CourseClassNode();
            mNoon.Name = item.getNoon();
            addItem(mNoon);
        }
    }

    /**
     * 控件初始化实例
     */
    @Override
    protected BaseViewHolder createViewHolder(View view) {
        ViewClassHolder holder = new ViewClassHolder();
        // The four edge views are looked up here, but bindView only sets the name text.
        holder.LeftView = view.findViewById(R.id.item_course_class_left_id);
        holder.TopView = view.findViewById(R.id.item_course_class_top_id);
        holder.RightView = view.findViewById(R.id.item_course_class_right_id);
        holder.BottomView = view.findViewById(R.id.item_course_class_bottom_id);
        holder.NameView = (TextView) view.findViewById(R.id.item_course_class_id);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object t) {
        ViewClassHolder itemHolder = (ViewClassHolder) holder;
        CourseClassNode bean = (CourseClassNode) t;
        itemHolder.NameView.setText(bean.Name);
    }

    public class ViewClassHolder extends BaseViewHolder {
        public View LeftView;
        public View TopView;
        public View RightView;
        public View BottomView;
        public TextView NameView;
    }

    /**
     * 自定义的节点类
     */
    public static class CourseClassNode {
        public String Name;
        public Object Tag;
    }

}
