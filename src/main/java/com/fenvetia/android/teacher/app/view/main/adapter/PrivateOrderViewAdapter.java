/*
 * Supplies a pager with five PrivateSubOrderFragment pages, held in the inherited mList, each
 * built from the same view position plus a type number from 1 to 5. Pages for types 2 to 5
 * register this adapter as their state-change listener. When a page reports an order change, it
 * calls OnChange with a target page index, and the adapter passes the order to the fragment at
 * that index.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.support.v4.app.FragmentManager;

import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.teacher.app.view.main.fragment.PrivateSubOrderFragment;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

import java.util.LinkedList;
import java.util.List;

public class PrivateOrderViewAdapter extends FrameViewControllerPagerAdapter implements OnPrivateStateChangeListener {

    private int mViewPosition;

    public PrivateOrderViewAdapter ( FragmentManager fm  , int currViewPosition) {
        super(fm);
        // Must be set before getAllData runs, because that method reads it for every page.
        this.mViewPosition = currViewPosition;
        this.mList = getAllData();
    }

    /**
     * List index is the type minus one, so OnChange index 2 reaches the type-3 page and index 4
     * the type-5 page; the type-1 page gets no listener.
     */
    public List<FrameViewControllerPagerModel> getAllData (){
        List<FrameViewControllerPagerModel> list = new LinkedList<FrameViewControllerPagerModel>();
        FrameViewControllerPagerModel model = null ;
        PrivateSubOrderFragment fragment = null ;
        PrivateSubOrderFragment stateFragment = null ;
        model = new FrameViewControllerPagerModel();
        model.ControllerId = PrivateSubOrderFragment.getInstance(this.mViewPosition ,1);
        list.add(model);
        model = new FrameViewControllerPagerModel();
        stateFragment = PrivateSubOrderFragment.getInstance(this.mViewPosition ,2);
        stateFragment.setStateChangeListener(this);
        model.ControllerId = stateFragment;
        list.add(model);
        model = new FrameViewControllerPagerModel();
        fragment = PrivateSubOrderFragment.getInstance(this.mViewPosition ,3);
        fragment.setStateChangeListener(this);
        model.ControllerId = fragment;
        list.add(model);
        model = new FrameViewControllerPagerModel();
        fragment = PrivateSubOrderFragment.getInstance(this.mViewPosition, 4);
        fragment.setStateChangeListener(this);
        model.ControllerId = fragment;
        list.add(model);
        model = new FrameViewControllerPagerModel();
        fragment = PrivateSubOrderFragment.getInstance(this.mViewPosition, 5);
        fragment.setStateChangeListener(this);
        model.ControllerId = fragment;
        list.add(model);
        return list;
    }

    @Override
    protected String makeFragmentName(int viewId, int position) {
        FrameViewControllerPagerModel model =   this.mList.get(position);
        // viewId is not used; a PrivateSubOrderFragment at position 3 is named
        // PrivateSubOrderFragment_3.
        return model.ControllerId.getClass().getSimpleName() + "_" + position;
    }

    @Override
    public void OnChange(int position, PrivateOrderBean data) {
        // Casts whatever getItem returns for the index to PrivateSubOrderFragment; any other type
        // fails the cast.
        PrivateSubOrderFragment fragment = (PrivateSubOrderFragment) this.getItem(position);
        fragment.reflashPrivateOrder(data);
    }
}
