/*
 * Builds a three-page pager of ClassSubOrderFragment pages, all created with the same view
 * position and with page indexes 0, 1 and 2. The adapter registers itself as every page's
 * state-change listener. When one page reports a change through OnChange, the adapter treats the
 * reported type as a page position and passes the updated order bean to that page. This lets an
 * action on one page refresh another page.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.support.v4.app.FragmentManager;

import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.teacher.app.view.main.fragment.ClassSubOrderFragment;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 班课订单适配器
 */
public class ClassOrderViewAdapter extends FrameViewControllerPagerAdapter implements OnClassStateChangeListener {

    /**
     * Passed unchanged to every page fragment, so it must be assigned before getAllData runs; the
     * constructor keeps that order.
     */
    private int mViewPosition;

    public ClassOrderViewAdapter(FragmentManager fm, int currViewPosition) {
        super(fm);
        mViewPosition = currViewPosition;
        // mList comes from the superclass; OnChange and makeFragmentName both read pages from it
        // by position.
        mList = getAllData();
    }

    /**
     * Each call creates three new fragments and list entries in page order 0, 1, 2, each already
     * wired to this adapter as its listener.
     */
    public List<FrameViewControllerPagerModel> getAllData() {
        List<FrameViewControllerPagerModel> list = new LinkedList<>();

        FrameViewControllerPagerModel item_0 = new FrameViewControllerPagerModel();
        ClassSubOrderFragment frag_0 = ClassSubOrderFragment.getInstance(mViewPosition, 0);
        frag_0.setStateChangeListener(this);
        item_0.ControllerId = frag_0;
        list.add(item_0);

        FrameViewControllerPagerModel item_2 = new FrameViewControllerPagerModel();
        ClassSubOrderFragment frag_2 = ClassSubOrderFragment.getInstance(mViewPosition, 1);
        frag_2.setStateChangeListener(this);
        item_2.ControllerId = frag_2;
        list.add(item_2);

        FrameViewControllerPagerModel item_3 = new FrameViewControllerPagerModel();
        ClassSubOrderFragment frag_3 = ClassSubOrderFragment.getInstance(mViewPosition, 2);
        frag_3.setStateChangeListener(this);
        item_3.ControllerId = frag_3;
        list.add(item_3);

        return list;
    }

    /**
     * 更新订单列表
     *
     * @param type 要刷新的页面序号
     */
    @Override
    public void OnChange(int type, CourseOrderBean bean) {
        // With the three pages built above, type 1 selects the second page and type 2 the third;
        // the cast relies on getItem returning that page's fragment.
        ClassSubOrderFragment item = (ClassSubOrderFragment) this.getItem(type);
        item.setReflashClassOrder(bean);
    }

    @Override
    protected String makeFragmentName(int viewId, int position) {
        FrameViewControllerPagerModel item = mList.get(position);
        // For position 2 this gives "ClassSubOrderFragment_2"; because positions differ, every
        // page gets a distinct name.
        String name = item.ControllerId.getClass().getSimpleName() + "_" + String.valueOf(position);
        return name;
    }

}
