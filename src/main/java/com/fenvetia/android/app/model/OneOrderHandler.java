/*
 * Serves a teacher's one-to-one course screen in one of two roles, chosen by the constructor:
 * paging that course list into a One2OneCourseAdapter, or confirming and submitting an order for
 * one course. Each list request carries a uid, which is remembered so the adapter's more control
 * pages the same list. Results reach the adapter through notifyDataSetChanged. Failures go to the
 * OnShowErrorViewListener, and a successful order opens the order page.
 */
package com.fenvetia.android.app.model;

import android.content.Context;
import android.view.View;

import com.fenvetia.android.app.view.course.One2OneCourseAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.listener.OnShowErrorViewListener;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.Tools;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.OneCourseListRequestPara;
import com.garlavan.mopen.course.model.OneCourseListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.OneOrderRequestPara;
import com.garlavan.mopen.order.model.OneOrderResponseResult;

public class OneOrderHandler {
    private String courseId;
    private OnShowErrorViewListener basePage;
    private int mViewPosition;
    private ActivityInterface mAif;
    private boolean firstTry;
    
    private One2OneCourseAdapter mAdapter;
    /**
     * Uid of the last list request that passed the loading check; it starts at "0", the same value
     * the token variants send.
     */
    private String mUid = "0";
    public OneOrderHandler(boolean firstTry, String info, ActivityInterface mAif, int mViewPosition, OnShowErrorViewListener basePage) {
        this.firstTry=firstTry;
        this.courseId=info;
        this.mAif=mAif;
        this.mViewPosition=mViewPosition;
        this.basePage=basePage;
    }
    
    /**
     * moreClickListener is non-null here because field initializers run before constructor bodies;
     * this setup leaves courseId, mAif and mViewPosition unset.
     */
    public OneOrderHandler(One2OneCourseAdapter mAdapter, OnShowErrorViewListener basePage) {
        this.mAdapter = mAdapter;
        this.basePage = basePage;
        this.mAdapter.setOnMoreClickListener(moreClickListener);
    }
    
    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Loading more asks for the uid of the most recent list request.
            requestTeacherOneCourseListById(true, mUid);
        }

    };

    /**
     * 请求老师1v1页面数据
     */
    public void requestTeacherOneCourseListWithToken() {
        // Defaults showMore to true, so even this call sends a page computed from the adapter's
        // count.
        requestTeacherOneCourseListWithToken(true);
    }
    
    public void requestTeacherOneCourseListWithToken(boolean showMore) {
        // Always sends uid "0", which also resets the uid that later more taps reuse.
        requestTeacherOneCourseListById(showMore, "0");
    }
    
    public void requestTeacherOneCourseListById(final boolean showMore, String uid) {
        // An ongoing load makes the call return before mUid changes, so the uid of a skipped call
        // is never remembered.
        if (mAdapter.isLoadingMore()) {
            return;
        }
        // 课程请求体
        OneCourseListRequestPara para = new OneCourseListRequestPara();
        if (showMore) {
            int page = Tools.getNextPage(mAdapter.getCount() - 1);
            para.setPage(page);
        }
        para.setUid(uid);
        // Stored before the response arrives, so a failed request still sets the uid for the next
        // more tap.
        mUid = uid;
        CourseManager.getInstance().getOneCourseList(para,
                new OnDataResultListener<OneCourseListResponseResult>() {
                    
                    @Override
                    public void onSuccess(String msg) {
                        
                    }
                    
                    @Override
                    public void onFailure(String msg) {
                        // Unlike ClassHandler, a failure here also calls the adapter's onFailure,
                        // and onSuccess shows no tip.
                        basePage.showErrorView(msg);
                        mAdapter.onFailure();
                    }
                    
                    @Override
                    public void onDataResult( OneCourseListResponseResult data) {
                        FrameAdapterBean bean = new FrameAdapterBean();
                        // Last page when the returned page equals pagecount, e.g. page 2 of 2.
                        bean.setEndPage(data.getPage() == data.getPagecount());
                        bean.setLoadMore(showMore);
                        bean.setList(data.getOnecourselist());
                        mAdapter.notifyDataSetChanged(bean);
                    }
                });
    }
    
    /**
     * Only dialog item 0 leads to confirmOrder; other items and cancel leave the order unsent.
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
        // firstTry from the booking constructor picks type 1, otherwise 2; courseId comes from
        // that constructor's info argument.
        para.setType(firstTry?1:2);
        // 课程id
        para.setOnecourseid(courseId);
        //提交订单
        OrderManager.getInstance().submitOrder(para, new OnDataResultListener<OneOrderResponseResult>() {
            
            @Override
            public void onSuccess(String msg) {
                // On success the user lands on the order page with a null filter; onDataResult
                // ignores the returned order.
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
