/*
 * Shows a paged list of class courses for the user whose uid arrives in the fragment arguments,
 * and lets each row be booked. On first show it requests page 1 through CourseManager. The
 * adapter's "more" control raises currPage and requests the next page, and a failed request lowers
 * it back. Booking sends an order request for the row's schedule course id. A returned order
 * result switches the host activity to the my-orders page through ActivityInterface.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvetia.android.app.constant.ViewType;
import com.fenvetia.android.app.view.course.ClassCourseAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.garlavan.android.R;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseListResponseResult;
import com.garlavan.mopen.course.model.ClassCourseOrderRequestPara;
import com.garlavan.mopen.course.model.ClassCourseOrderResponseResult;
import com.garlavan.mopen.course.model.OneCourseListRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;

public class ClassCourseFragment extends FrameViewController {
	private ListView mListView;
	private ClassCourseAdapter mAdapter;
	private ViewPager mViewPager;
	private Activity mAct;
	private ActivityInterface mAif;
	private int mViewPosition;
	private int pageIndex = 1;
	private String uid;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	/**
	 * The fragment must be built through this factory, because onAttach reads view_position and
	 * param_uid back from the arguments Bundle set here. A fragment made with the plain
	 * constructor would have no arguments to read. The ViewPager and page index are kept in
	 * fields, not in the Bundle.
	 */
	public static ClassCourseFragment getInstance(int currViewPosition,String uid,
			ViewPager viewPager, int index) {
		ClassCourseFragment mtf = new ClassCourseFragment();
		mtf.setmViewPager(viewPager);
		mtf.setPageIndex(index);
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		b.putString("param_uid", uid);
		mtf.setArguments(b);
		return mtf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		return inflater.inflate(R.layout.view_fragment_listview, null);
	}

	protected void onFindViews(View view, FrameMessage message) {
		super.onFindViews(view, message);
		mListView = (ListView) view.findViewById(R.id.lv_more_resource);
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		super.onInitViews(view, message);
		// mAct is set in onAttach, so the adapter can only be built after attach. Both listeners
		// are wired before the adapter is set on the list.
		mAdapter = new ClassCourseAdapter(mAct, ViewType.STUDENT_TEACHER_MAIN);
		mAdapter.setOnItemViewClickListener(ClassCourseAdapter.ID_BTN_BOOK,
				bookClickListener);
		mAdapter.setOnMoreClickListener(moreClickListener);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		// The list is loaded only on the first show, so later shows do not request page 1 again.
		if (isFirst) {
			requestClassCourseListByUid();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = activity;
		// The cast requires the host activity to implement ActivityInterface; otherwise it throws
		// ClassCastException here.
		mAif = (ActivityInterface) mAct;
		mViewPosition = getArguments().getInt("view_position");
		uid = getArguments().getString("param_uid");
	}
	
	private View.OnClickListener moreClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The page is advanced before the request is sent. If the request fails, onFailure
			// steps it back: from currPage 2 a failed load leaves it at 2, and the next tap asks
			// for 3 again.
			currPage ++;
			requestClassCourseListByUid();
		}
	};
	
	private FrameAdapter.OnItemViewClickListener bookClickListener = new FrameAdapter.OnItemViewClickListener() {
	
		@Override
		public void onItemClick(FrameAdapter parent, View parentView, View view,
				int position , long id) {
			// Rows that are not ClassCourseInfoBean are ignored, so tapping their book button
			// sends nothing.
			if (parent.getItem(position) instanceof ClassCourseInfoBean) {
				ClassCourseInfoBean bean = (ClassCourseInfoBean) parent.getItem(position);
				ClassCourseOrderRequestPara para = new ClassCourseOrderRequestPara();
				para.setSchedulecourseid(bean.getId());
				CourseManager.getInstance().addClassCourseOrder(para, mOnOrderListener);
			}
		}
	};
	
	private OnDataResultListener<ClassCourseOrderResponseResult> mOnOrderListener = new OnDataResultListener<ClassCourseOrderResponseResult>(){
	
		@Override
		public void onSuccess(String msg) {
			showSuccessTip(msg);
		}
	
		@Override
		public void onFailure(String msg) {
			showErrorView(msg);
		}
	
		// Only a delivered order result moves to the my-orders page. onSuccess only shows the
		// message as a tip, and onFailure shows the error view.
		@Override
		public void onDataResult(ClassCourseOrderResponseResult data) {
			mAif.showPage(mViewPosition, CConfigs.VIEW_POSITION_MINE_MYORDER, null);
		}
	};
	
	/**
	 * This 1-based page number is sent with every list request and is shared by the more listener
	 * and the failure callback.
	 */
	private int currPage = 1;
	private void requestClassCourseListByUid() {
		OneCourseListRequestPara para = new OneCourseListRequestPara();
		para.setPage(currPage);
		para.setUid(uid);

		CourseManager.getInstance().getClassCourseList(para,
				new OnDataResultListener<ClassCourseListResponseResult>() {

					@Override
					public void onDataResult(
							ClassCourseListResponseResult data) {
						FrameAdapterBean bean = new FrameAdapterBean();
						// The adapter is told it has reached the last page when the returned page
						// equals the page count: page 3 of 3 gives true, and page 2 of 3 gives
						// false.
						bean.setEndPage(data.getPage() == data.getPagecount());
						bean.setList(data.getSchedulecourselist());
						mAdapter.notifyDataSetChanged(bean);
					}

					@Override
					public void onSuccess(String msg) {

					}

					@Override
					public void onFailure(String msg) {
						currPage -- ;
						mAdapter.onFailure();
						showErrorView(msg);
					}
				});
	}
}
