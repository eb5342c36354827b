/*
 * Shows one paged list of a teacher's course orders for a single class state, chosen by the type
 * argument, and opens a course's student list on tap. getInstance packs the view position and type
 * into arguments that onCreate reads. onInitViews builds the adapter, and onShowView sends the
 * first request once the user is logged in. requestData fetches the current page, and its
 * callbacks append rows, set the footer state and advance mPageIndex. reload bumps
 * mRequestGeneration so that replies to older requests are ignored, then starts again from page 1.
 */
package com.fenvetia.android.teacher.app.view.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameView;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.ClassSubOrderAdapter;
import com.fenvetia.android.teacher.app.view.main.adapter.OnClassStateChangeListener;
import com.garlavan.frame.util.ListViewUtil;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.teacherorder.TeacherOrderManager;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListReaponseResult;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;

public class ClassSubOrderFragment extends FrameViewController {

	public static ClassSubOrderFragment getInstance(int viewPosition, int rType) {
		Bundle b = new Bundle();
		b.putInt(CLASS_ORDER_FLAG, viewPosition);
		b.putInt(CLASS_ORDER_TYPE_FLAG, rType);
		ClassSubOrderFragment f = new ClassSubOrderFragment();
		f.setArguments(b);
		return f;
	}

	private int mViewPosition;
	private int type;
	private static final String CLASS_ORDER_FLAG = "flag";
	private static final String CLASS_ORDER_TYPE_FLAG = "type";

	private ClassSubOrderAdapter mClassAdapter;
	/**
	 * True until the first request is sent. firstLoadData clears it and reload sets it again, so
	 * each list gets its first load at most once per reload.
	 */
	private boolean mIsFirst = true;
	private int mPageIndex = 1;
	/**
	 * Each request captures this counter, and reload increments it, so any reply still in flight
	 * becomes stale.
	 */
	private int mRequestGeneration = 0;
	private ListView listView;

	private OnClassStateChangeListener listener;

	/**
	 * The listener is handed to the adapter in onInitViews, so it must be set before the views are
	 * built; a later call does not reach the adapter.
	 */
	public void setStateChangeListener(OnClassStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		View view = inflater.inflate(R.layout.view_fragment_listview,
				FrameView.getEmptyViewGroup());
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mViewPosition = getArguments().getInt(CLASS_ORDER_FLAG);
		this.type = getArguments().getInt(CLASS_ORDER_TYPE_FLAG);
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);

		if (isFirst) {
			if (LoginManager.getInstance().isLogin()) {
				firstLoadData();
			}
		} else {
			// On later showings the list is loaded only if nothing has been requested yet, for
			// example when the first showing came before login.
			if (mPageIndex == 1 && mIsFirst) {
				firstLoadData();
			}
		}
	}

	private void firstLoadData() {
		if (mIsFirst) {
			requestData();
			mIsFirst = false;
		}
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		super.onInitViews(view, message);

		listView = (ListView) view.findViewById(R.id.lv_more_resource);
		listView.setDividerHeight(10);
		ListViewUtil.setDefaultSetting(listView, true);

		mClassAdapter = new ClassSubOrderAdapter(getActivity(), listView, null);
		mClassAdapter.setOnMoreClickListener(mOnMoreClickListener);
		mClassAdapter.setStateChangeListener(listener);
		listView.setAdapter(mClassAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				CourseOrderBean currClass = (CourseOrderBean) mClassAdapter
						.getItem(position);
				FilterObj<String> filter = new FilterObj<String>();
				Bundle b = new Bundle();
				// The tapped course id goes to the student list page in the filter's bundle, under
				// the key "courseid".
				b.putString("courseid", currClass.getId());
				filter.setBundle(b);
				((ActivityInterface) getActivity()).showPage(mViewPosition,
						Configs.VIEW_POSITION_COURSE_STUDENT_LIST, filter);
			}
		});
	}

	private void requestData() {
		// Maps type 0, 1 and 2 to request types 0, 2 and 4. Any other type falls through with 0,
		// the same value as not started.
		int controlType = 0;
		switch (this.type) {
		case 0:
			// 未开课
			controlType = 0;
			break;
		case 1:
			// 已开课
			controlType = 2;
			break;

		case 2:
			// 已结束
			controlType = 4;
			break;
		default:
			break;
		}
		final int generation = mRequestGeneration;
		TeacherOrderManager.getInstance().getTeacherCrouseClassOrderList(
				controlType, mPageIndex,
				new OnDataResultListener<TeacherCrouseOrderListReaponseResult>() {

					@Override
					public void onDataResult(
							TeacherCrouseOrderListReaponseResult data) {
						// A reply from before the latest reload would add rows for the old account
						// to the emptied list, so it is dropped.
						if (generation != mRequestGeneration) {
							return;
						}
						if (mClassAdapter != null) {
							mClassAdapter.addItems(data
									.getSchedulecourselist());
							// When the returned page equals the page count, e.g. page 3 of 3, the
							// footer shows that everything is loaded; otherwise it offers to load
							// more.
							if (data.getPage() == data.getPagecount()) {
								mClassAdapter
										.setMoreState(3);// 全部加载完成
							} else {
								mClassAdapter
										.setMoreState(1);// 设置可点击加载更多
							}
							mClassAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onSuccess(String msg) {
						// 加页
						if (generation == mRequestGeneration) {
							// mPageIndex only moves on for the current generation, so a stale
							// success cannot skip the first page after a reload.
							mPageIndex++;
						}
					}

					@Override
					public void onFailure(String msg) {
						// The footer is set clickable again so the same page can be retried.
						mClassAdapter
								.setMoreState(1);// 设置可点击加载更多
						mClassAdapter.notifyDataSetChanged();
					}
				});

	}

	private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Load more reuses requestData, because mPageIndex already points at the next page
			// after each success.
			requestData();
		}
	};

	/**
	 * After a login or a log out: the list is emptied, and its first page is loaded again for the
	 * account now logged in.
	 */
	public void reload() {
		// Incremented first so that replies to requests already sent are ignored.
		mRequestGeneration++;
		mPageIndex = 1;
		mIsFirst = true;
		// Before the views are built there is no adapter, so only the counters are reset and
		// onShowView does the loading later.
		if (mClassAdapter != null) {
			mClassAdapter.clear();
			mClassAdapter.notifyDataSetChanged();
			if (LoginManager.getInstance().isLogin()) {
				firstLoadData();
			}
		}
	}

	public void setReflashClassOrder(CourseOrderBean bean) {
		if (mClassAdapter != null) {
			// Places the given order at the top of the list without sending a request.
			mClassAdapter.addItemInFirst(bean);
			mClassAdapter.notifyDataSetChanged();
		}
	}
}
