/*
 * Shows one state's list of private orders, fetched page by page from TeacherOrderManager, with
 * type from the arguments choosing the list. requestData asks for mPageIndex and appends what
 * arrives, and mPageIndex advances only when the server reports success. Each request is stamped
 * with mRequestGeneration, so answers that land after a reload are dropped. mIsFirst allows just
 * one automatic first-page request per reload; later pages come from the adapter's "more" click.
 * Row clicks go out through ActivityInterface: the orderCIcon view opens the student page and the
 * comment action opens the comment page.
 */
package com.fenvetia.android.teacher.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameView;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.OnCommentClickListener;
import com.fenvetia.android.teacher.app.view.main.adapter.OnPrivateStateChangeListener;
import com.fenvetia.android.teacher.app.view.main.adapter.PrivateSubOrderAdapter;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.frame.util.ListViewUtil;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.teacherorder.TeacherOrderManager;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponsePrivateResult;
import com.garlavan.mopen.teacherorder.model.bean.OrderBean;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

public class PrivateSubOrderFragment extends FrameViewController implements OnCommentClickListener{


    /**
     * Argument keys written by getInstance and read in onCreate and onInitViews.
     */
    private static final String VIEW_POSITION = "view_position";
    private static final String PRIVATE_ORDER_FLAG = "flag";

    private int mViewPosition;
    /**
     * Sent with every list request to choose which order state the server returns.
     */
    private int type;
    private ActivityInterface mAif;
    private PrivateSubOrderAdapter mAdapter;
    /**
     * Handed to the adapter in onInitViews, so setStateChangeListener must be called before then;
     * later changes are not forwarded.
     */
    private OnPrivateStateChangeListener listener;

    private ListView listView;

    /**
     * True until the first page has been requested; reload sets it back.
     */
    private boolean mIsFirst = true;

    /**
     * Next page to fetch, starting at 1.
     */
    private int mPageIndex = 1;
    /**
     * Bumped by reload; each request keeps the value it started with. Example: a request starts at
     * 0, reload raises the counter to 1, and the late reply stamped 0 is ignored.
     */
    private int mRequestGeneration = 0;

    private FrameAdapter.OnItemViewClickListener headerViewClickListener = new FrameAdapter.OnItemViewClickListener() {
        @Override
        public void onItemClick(FrameAdapter parent, View parentView, View view, int position, long id) {
            // Only order rows react; the order's uid goes as the filter tag to the student page.
            if(parent.getItem(position) instanceof PrivateOrderBean){
                FilterObj filter = new FilterObj();
                filter.setTag(((PrivateOrderBean)mAdapter.getItem(position)).getUid());
                mAif.showPage(mViewPosition,CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE,filter);
            }
        }
    };

    /**
     * The adapter's "more" footer fetches whatever page mPageIndex now names.
     */
    private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            requestData();
        }
    };

    public static PrivateSubOrderFragment getInstance(int viewPosition ,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(VIEW_POSITION, viewPosition);
        bundle.putInt(PRIVATE_ORDER_FLAG, type);
        PrivateSubOrderFragment fragment = new PrivateSubOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg){
        // Inflated into FrameView's empty group rather than into container.
        View view = inflater.inflate(R.layout.view_fragment_listview, FrameView.getEmptyViewGroup());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by getInstance; getArguments() returning null would throw here.
        type = getArguments().getInt(PRIVATE_ORDER_FLAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityInterface) {
            mAif = (ActivityInterface) activity;
        }
    }


    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        // On the first show, data loads only for a logged-in user; later shows load if page one
        // was never requested.
        if (isFirst) {
            if (LoginManager.getInstance().isLogin()) {
                firstLoadData();
            }
        } else if (mPageIndex == 1 && mIsFirst) {
            firstLoadData();
        }
    }

    private void firstLoadData() {
        // mIsFirst is cleared straight after sending, so repeated shows do not send duplicate
        // first-page requests.
        if (mIsFirst) {
            requestData();
            mIsFirst = false;
        }
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        super.onInitViews(view, message);
        // Read here rather than in onAttach, before the click listeners that use it can fire.
        mViewPosition = getArguments().getInt(VIEW_POSITION);
        listView = (ListView) view.findViewById(R.id.lv_more_resource);
        listView.setDividerHeight(10);
        ListViewUtil.setDefaultSetting(listView, true);
        mAdapter = new PrivateSubOrderAdapter(getActivity(), listView, null);
        mAdapter.setOnMoreClickListener(mOnMoreClickListener);
        // Clicks on the orderCIcon view inside a row go to headerViewClickListener.
        mAdapter.setOnItemViewClickListener(com.garlavan.android.R.id.orderCIcon, headerViewClickListener);
        // Passes the listener value held at this moment.
        mAdapter.setStateChangeListener(listener);
        mAdapter.setCommentClickListener(this);
        listView.setAdapter(mAdapter);
    }

    private void requestData() {
        // Captures the generation so that the callbacks can tell whether a reload happened
        // meanwhile.
        final int generation = mRequestGeneration;
        TeacherOrderManager.getInstance().getTeacherPrivateOrderList(mPageIndex, type,
                new OnDataResultListener<TeacherOrderListResponsePrivateResult>() {
                    @Override
                    public void onDataResult(TeacherOrderListResponsePrivateResult teacherOrderListResponseResult) {
                        if (generation != mRequestGeneration) {
                            return;
                        }

                        if (mAdapter != null){
                            // Rows are appended. When page equals pagecount the more state becomes
                            // 3, otherwise 1; for example page 2 of 2 gives 3 and page 1 of 2
                            // gives 1.
                            mAdapter.addItems(teacherOrderListResponseResult.getOrderlist());
                            if (teacherOrderListResponseResult.getPage() == teacherOrderListResponseResult.getPagecount()) {
                                mAdapter.setMoreState(3);
                            } else {
                                mAdapter.setMoreState(1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(String tipMsg) {
                        if (generation == mRequestGeneration) {
                            // The page advances only for the current generation, and a failure
                            // leaves it unchanged, so the next request asks for the same page.
                            mPageIndex++;
                        }
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        mAdapter.setMoreState(1);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void setStateChangeListener(OnPrivateStateChangeListener listener){
        this.listener = listener;
    }

    /**
     * After a login or a log out: the list is emptied, and its first page is loaded again for the
     * account now logged in.
     */
    public void reload() {
        // The generation is bumped first so that in-flight replies are discarded; page and
        // mIsFirst are then reset before any new request.
        mRequestGeneration++;
        mPageIndex = 1;
        mIsFirst = true;
        // Before onInitViews, only the counters are reset and onShowView does the loading later.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            if (LoginManager.getInstance().isLogin()) {
                firstLoadData();
            }
        }
    }

    /**
     * Puts the order at the top without refetching; mPageIndex is untouched.
     */
    public void reflashPrivateOrder(PrivateOrderBean bean){
        if(mAdapter != null) {
            mAdapter.addItemInFirst(bean);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * id must be non-null. Only the order with that id gets teacher_comment "1".
     * The list is redrawn even when nothing matched.
     */
    public void reflashCommentState(String id){
        if(mAdapter != null) {
            for(int i =0;i<mAdapter.getCount() ; i++){
                if(mAdapter.getItem(i) instanceof PrivateOrderBean){
                    PrivateOrderBean item = (PrivateOrderBean)mAdapter.getItem(i);
                    if(id.equals(item.getId())) {
                        item.setTeacher_comment("1");
                        ToastUtils.showShort(getActivity(),"done");
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnComment(OrderBean bean) {
        // The whole OrderBean travels as the tag; mAif must be non-null, which holds only when the
        // activity implements ActivityInterface.
        FilterObj filterObj = new FilterObj();
        filterObj.setTag(bean);
        mAif.showPage(mViewPosition,CConfigs.VIEW_POSITION_COMMEND ,filterObj);
    }
}
