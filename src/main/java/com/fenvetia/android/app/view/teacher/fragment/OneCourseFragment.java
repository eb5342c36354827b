/*
 * Lists the one-to-one courses of the user held in the arguments and books them through an input
 * dialog. On first show it creates a OneOrderHandler bound to the adapter and this fragment, and
 * asks it for that user's course list, passing showMore. Tapping a row's OK button opens
 * PrivateOrderInputDialog for that row. When the dialog reports a successful order, the button is
 * relabelled and disabled, and the host activity switches to the my-orders page.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.constant.ViewType;
import com.fenvetia.android.app.model.OneOrderHandler;
import com.fenvetia.android.app.view.common.PrivateOrderInputDialog;
import com.fenvetia.android.app.view.course.One2OneCourseAdapter;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.garlavan.android.R;
import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

public class OneCourseFragment extends FrameViewController {
	private ListView mListView;
	private One2OneCourseAdapter mAdapter;
	private ViewPager mViewPager;
	private Activity mAct;
	private ActivityInterface mAif;
	private int mViewPosition;
	private OneOrderHandler orderHandler;
	private UserInfoBean uid;
	
	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}
	
	public static OneCourseFragment getInstance(int currViewPosition,UserInfoBean uid,
			ViewPager viewPager) {
		OneCourseFragment mtf = new OneCourseFragment();
		mtf.setmViewPager(viewPager);
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		// The whole UserInfoBean is stored as a Serializable under param_uid. onAttach casts it
		// back, and its getUid() and getDisplayName() are used later.
		b.putSerializable("param_uid", uid);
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
		// ListView.setDividerHeight takes pixels, so the gap is 12 px whatever the screen density.
		mListView.setDividerHeight(12);
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		super.onInitViews(view, message);
		mAdapter = new One2OneCourseAdapter(mAct, ViewType.STUDENT_TEACHER_MAIN);
		mAdapter.setOnItemViewClickListener(One2OneCourseAdapter.ID_BTN_OK, btnOkClickListener);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		if (isFirst) {
			// The handler receives mAdapter, so onInitViews must already have built the adapter
			// when the first show arrives.
			orderHandler = new OneOrderHandler(mAdapter, this);
			orderHandler.requestTeacherOneCourseListById(showMore, uid.getUid());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = activity;
		mAif = (ActivityInterface) mAct;
		mViewPosition = getArguments().getInt("view_position");
		uid = (UserInfoBean) getArguments().getSerializable("param_uid");
	}
	
	private FrameAdapter.OnItemViewClickListener btnOkClickListener = new FrameAdapter.OnItemViewClickListener() {
	
		@Override
		public void onItemClick(FrameAdapter parent, View parentView, View view,
				int position , long id) {
			handleBook(view, position);
		}
	};
	
	private void handleBook(View anchor, int position) {
		final TextView btnBook = (TextView) anchor;
		// The dialog's trial mode is chosen from the button's current text: only an exact match
		// with this label counts as a first try. The same flag picks which label is shown after
		// success.
		final boolean firstTry = btnBook.getText().toString().equals("立即试听");
		OneCourseInfoResultBean item = (OneCourseInfoResultBean) mAdapter.getItem(position);
		
		// Integer.parseInt needs the price string to be a whole number. A value such as "99.5", or
		// an empty string, throws NumberFormatException before the dialog is shown.
		PrivateOrderInputDialog dialog = PrivateOrderInputDialog.getInstance(getActivity(), item.getId(),
				Integer.parseInt(item.getReale_price()), uid.getDisplayName(), item.getService_name(), firstTry);
		dialog.setOrderSuccessListener(new PrivateOrderInputDialog.OnOrderSuccessListener() {
		
			@Override
			public void callback() {
				// This runs only after the dialog reports success. btnBook and firstTry are final
				// so this callback can read them.
				btnBook.setText(firstTry ? "已试听" : "已约课");
				btnBook.setEnabled(false);
				mAif.showPage(mViewPosition, CConfigs.VIEW_POSITION_MINE_MYORDER, null);
			}
		});
		dialog.show();
	}
	
	private boolean showMore = true;
}
