/*
 * Drives a class course screen in one of two roles, chosen by the constructor: paging a class
 * course list into a ClassCourseAdapter, or confirming and submitting an order for one course.
 * List requests go through CourseManager and end in the adapter's notifyDataSetChanged. Errors go
 * to the OnShowErrorViewListener. Booking shows a confirmation dialog; on its first item it
 * submits through OrderManager and then opens the order page.
 */
package com.fenvetia.android.app.model;

import android.content.Context;
import android.view.View;

import com.fenvetia.android.app.view.course.ClassCourseAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.listener.OnShowErrorViewListener;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.Tools;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseListResponseResult;
import com.garlavan.mopen.course.model.OneCourseListRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.OneOrderRequestPara;
import com.garlavan.mopen.order.model.OneOrderResponseResult;

public class ClassHandler {
    private String courseId;
    private OnShowErrorViewListener basePage;
    private int mViewPosition;
    private ActivityInterface mAif;
    private boolean firstTry;
    
    private ClassCourseAdapter mAdapter;
    /**
     * Booking setup: sets the fields that confirmOrder reads and leaves mAdapter unset, so
     * requestClassCourseList needs the other constructor.
     */
    public ClassHandler(boolean firstTry, String info, ActivityInterface mAif, int mViewPosition, OnShowErrorViewListener basePage) {
        this.firstTry=firstTry;
        this.courseId=info;
        this.mAif=mAif;
        this.mViewPosition=mViewPosition;
        this.basePage=basePage;
    }
    
    /**
     * List setup that leaves courseId, mAif and mViewPosition unset. moreClickListener is already
     * assigned here because field initializers run before the constructor body, whatever their
     * place in the source.
     */
    public ClassHandler(ClassCourseAdapter mAdapter, OnShowErrorViewListener basePage) {
        this.mAdapter = mAdapter;
        this.basePage = basePage;
        this.mAdapter.setOnMoreClickListener(moreClickListener);
    }
    
    /**
     * Each tap on the adapter's more control requests the next page.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            requestClassCourseList(true);
        }

    };
    
    public void requestClassCourseList(final boolean showMore) {
        // Returns while the adapter is already loading more, so a second tap cannot start an
        // overlapping page request.
        if (mAdapter.isLoadingMore()) {
            return;
        }
        OneCourseListRequestPara para = new OneCourseListRequestPara();
        // Without showMore no page is set and the request keeps the para's default page; with it,
        // the page comes from the adapter's count minus one.
        if (showMore) {
            para.setPage(Tools.getNextPage(mAdapter.getCount() - 1));
        }
        CourseManager.getInstance().getClassCourseList(para,
                new OnDataResultListener<ClassCourseListResponseResult>() {

                    @Override
                    public void onSuccess(String msg) {
                        basePage.showSuccessTip(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        basePage.showErrorView(msg);

                    }

                    @Override
                    public void onDataResult(ClassCourseListResponseResult data) {
                        FrameAdapterBean bean = new FrameAdapterBean();
                        bean.setLoadMore(showMore);
                        // Marks the last page when the returned page equals pagecount, e.g. page 3
                        // of 3 gives true and page 2 of 3 gives false.
                        bean.setEndPage(data.getPage() == data.getPagecount());
                        bean.setList(data.getSchedulecourselist());
                        mAdapter.notifyDataSetChanged(bean);
                    }
                });
    }
    
    /**
     * Only dialog item 0 submits the order; any other item, and cancel, do nothing.
     */
    public void handleBook(Context context, View anchor, String tip) {
        DialogManager.getInstance().showConfirmOrderDialog(context, anchor,tip,
                new DialogManager.OnItemClickListener() {
                    
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                confirmOrder();
                                break;
                            default:
                                break;
                        }
                    }
                    
					@Override
					public void onCancel() {
						
					}
                });
    }
    
    private void confirmOrder() {
        // 订单请求体
        OneOrderRequestPara para = new OneOrderRequestPara();
        // firstTry from the booking constructor picks the type: true gives 1, false gives 2.
        para.setType(firstTry?1:2);
        // 课程id
        para.setOnecourseid(courseId);
        //提交订单
        OrderManager.getInstance().submitOrder(para, new OnDataResultListener<OneOrderResponseResult>() {
            
            @Override
            public void onSuccess(String msg) {
                // Success goes straight to the user's order page with no filter; the order data
                // passed to onDataResult is not used.
                mAif.showPage(mViewPosition, CConfigs.VIEW_POSITION_MINE_MYORDER, null);
            }
            
            @Override
            public void onFailure(String msg) {
                basePage.showErrorView(msg);
            }
            
            @Override
            public void onDataResult(OneOrderResponseResult data) {
                
            }
        });
    }
    
}
