/*
 * Searches students by keyword and shows the results in a paged list with a load-more footer. A
 * new keyword restarts at page 1, while the footer's more-click asks for the next page with the
 * same keyword. A sequence counter drops responses that arrive after a newer request was sent.
 * Tapping a result opens the student main page, with the chosen item as the filter tag.
 */
package com.fenvetia.android.teacher.app.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.BaseSearchPage;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.MainStudentAdapter;
import com.fenvetia.android.tools.Tools;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.student.StudentManager;
import com.garlavan.mopen.student.model.SearchStudentResponseResult;
import com.garlavan.mopen.student.model.SearchUserRequestPara;
import com.garlavan.mopen.student.model.StudentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义SearchPage
 * 
 * 
 */
public class StudentSearchPage extends BaseSearchPage {

	/**
	 * Request parameters reused by every search; the keyword set by requestData stays for later
	 * load-more calls, while the page number is rewritten on each request.
	 */
	private SearchUserRequestPara para = new SearchUserRequestPara();
	private MainStudentAdapter mStudentAdapter;
	/**
	 * Incremented for each request sent; each callback compares the value it captured with this
	 * one to ignore outdated responses.
	 */
	private int mRequestSeq;
	private ActivityInterface mAif;

	public StudentSearchPage(Context context, View myParent, ActivityInterface aif) {
		super(context, myParent, aif);
		mAif = aif;
	}

	@Override
	public int getHintResId() {
		return R.string.search_keyword_hint;
	}

	/**
	 * Also stores the adapter in mStudentAdapter, which requestStuList and onDataItemClick read,
	 * so the adapter must be created before either of them runs.
	 */
	@Override
	public MainStudentAdapter getAdapter(ListView listView) {
		mStudentAdapter = new MainStudentAdapter(getContext(), listView, null);
		mStudentAdapter.setOnMoreClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				requestStuList(true);
			}
		});
		return mStudentAdapter;
	}

	/**
	 * Always returns an empty list, so no custom suggestions are offered.
	 */
	@Override
	public List<String[]> getCustomSuggestList(String keyword) {

		ArrayList<String[]> newResult = new ArrayList<String[]>();
		return newResult;
	}

	@Override
	public void onDataItemClick(AdapterView<?> parent, View view, int position, long id) {
		FilterObj filter = new FilterObj<>();
		StudentBean student = (StudentBean) mStudentAdapter.getItem(position);
		filter.setTag(student.getUid());
		filter.setTag(mStudentAdapter.getItem(position));
		mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE, filter);
	}

	@Override
	public void requestData(String keyword) {
		para.setKeyword(keyword);
		requestStuList(false);
	}

	private void requestStuList(final boolean showMore) {
		// isLoadingMore also marks the footer running. A further load-more is ignored while one
		// runs; a new search still goes out and supersedes any earlier request.
		boolean running = mStudentAdapter.isLoadingMore();
		if (!showMore || !running) {
			final int seq = ++mRequestSeq;
			int page = 1;
			if (showMore) {
				page = Tools.getNextPage(mStudentAdapter.getCount() - 1, para.getPagesize());
			}
			para.setPage(page);
			StudentManager.getInstance().searchStudent(para, new OnDataResultListener<SearchStudentResponseResult>() {
				@Override
				public void onSuccess(String msg) {
					showSuccessTip(msg);
				}

				@Override
				public void onDataResult(SearchStudentResponseResult data) {
					// Example: search "a" takes seq 1 and search "ab" takes seq 2; if "a" answers
					// last, 1 != 2 and its result is dropped.
					if (seq != mRequestSeq) {
						return;
					}
					FrameAdapterBean bean = new FrameAdapterBean();
					bean.setList(data.getStudentlist());
					bean.setLoadMore(showMore);
					// The result is marked as the last page when the returned page equals the page
					// count.
					bean.setEndPage(data.getPage() == data.getPagecount());
					mStudentAdapter.notifyDataSetChanged(bean);
				}

				@Override
				public void onFailure(String msg) {
					if (seq != mRequestSeq) {
						return;
					}
					mStudentAdapter.onFailure();
					showErrorView(msg);
				}
			});
		}
	}

}
