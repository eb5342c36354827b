/*
 * Shows a searchable student list under a header that holds an auto-scrolling ad banner and the
 * current filter labels, and opens a student's page on tap. onCreateView builds the list and its
 * header, onInitViews attaches MainStudentAdapter, and onShowView runs the first search with empty
 * filters. loadData copies the chosen filters into para and searches again from page 1, while the
 * footer's load-more asks for the next page. mRequestSeq numbers each request so that only the
 * newest reply reaches the adapter.
 */
package com.fenvetia.android.teacher.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.adapter.ArticleBannerIndexAdapter;
import com.fenvetia.android.app.view.adapter.BannerPagerAdapter;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.MainStudentAdapter;
import com.fenvetia.android.tools.Tools;
import com.fenvetia.android.widget.ScrollViewPager;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.startpic.StartPicManager;
import com.garlavan.mopen.student.StudentManager;
import com.garlavan.mopen.student.model.SearchStudentResponseResult;
import com.garlavan.mopen.student.model.SearchUserRequestPara;

import java.util.HashMap;

public class MainFindFragment extends FrameViewController {

	private ListView mListView;
	private MainStudentAdapter mAdapter;
	private Activity mAct;
	private int mViewPosition;
	private ActivityInterface mAif;
	/**
	 * Search parameters are kept between calls. loadData rewrites the filter fields and
	 * requestStudentList sets the page, so a load-more repeats the latest filters.
	 */
	private SearchUserRequestPara para = new SearchUserRequestPara();
	/**
	 * Raised for every request sent; each callback compares its own copy against it.
	 */
	private int mRequestSeq;

	/// 顶部ViewPager配置
	// 顶部Pagerview 索引
	private ArticleBannerIndexAdapter gridAdapter;
	// 顶部ViewPager
	private ScrollViewPager mScrollPager;

	private TextView txtCourse;
	private TextView txtSex;
	private TextView txtGrade;
	private TextView txtSort;

	public static MainFindFragment getInstance(int currViewPosition) {
		MainFindFragment f = new MainFindFragment();
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mAct = activity;
		if (activity instanceof ActivityInterface) {
			this.mAif = (ActivityInterface) activity;
		}
		if (getArguments() != null) {
			this.mViewPosition = getArguments().getInt("view_position");
		}
	}

	public void loadData(HashMap<FilterItem.FILTER, String> params) {
		// 显示过滤条件
		String sex = FilterItem.getFilterItems().get(0).getTypeDesc();
		// Filter items are read by fixed index: 0 sex, 1 grade, 2 course, 3 sort. The label views
		// come from bindHeaderView, so loadData depends on the header having been built in
		// onCreateView.
		txtCourse.setText(FilterItem.getFilterItems().get(2).getTypeDesc());
		txtSex.setText(FilterItem.getFilterItems().get(0).getTypeDesc());
		txtGrade.setText(FilterItem.getFilterItems().get(1).getTypeDesc());
		txtSort.setText(FilterItem.getFilterItems().get(3).getTypeDesc());

		// 更新请求参数
		para.setSex("男".equals(sex) ? "2" : "女".equals(sex) ? "1" : "0");
		// Sex is sent as "2" for "男", "1" for "女" and "0" for any other label. A missing grade or
		// course key is sent as an empty string, which clears the value left from an earlier
		// search.
		if (params.containsKey(FilterItem.FILTER.GRADE)) {
			para.setGradeid(params.get(FilterItem.FILTER.GRADE));
		} else {
			para.setGradeid("");
		}
		if (params.containsKey(FilterItem.FILTER.COURSE)) {
			para.setServiceid(params.get(FilterItem.FILTER.COURSE));
		} else {
			para.setServiceid("");
		}
		// Price takes precedence when both keys are present. The field not set is cleared.
		if (params.containsKey(FilterItem.FILTER.PRICE)) {
			para.setPrices(params.get(FilterItem.FILTER.PRICE));
			para.setCredit("");
		} else if (params.containsKey(FilterItem.FILTER.REMARK)) {
			para.setCredit(params.get(FilterItem.FILTER.REMARK));
			para.setPrices("");
		} else {
			para.setPrices("");
			para.setCredit("");
		}

		// A filter change always starts a fresh search on page 1.
		requestStudentList(false);
	}

	private void requestStudentList(final boolean showMore) {
		// isLoadingMore also marks the footer running. A further load-more is dropped while one
		// runs; a new search still goes out and supersedes any earlier request.
		boolean running = mAdapter.isLoadingMore();
		if (showMore && running) {
			return;
		}
		// Pre-increment gives this request the newest number, so an earlier request still running
		// will see a mismatch and drop its reply.
		final int seq = ++mRequestSeq;
		// A new search asks for page 1, while load more derives the next page from the rows
		// already held and the page size.
		int page = showMore ? Tools.getNextPage(mAdapter.getCount(),
				para.getPagesize()) : 1;
		para.setPage(page);
		StudentManager.getInstance().searchStudent(para,
				new OnDataResultListener<SearchStudentResponseResult>() {
					@Override
					public void onDataResult(SearchStudentResponseResult data) {
						if (seq != mRequestSeq) {
							return;
						}
						FrameAdapterBean bean = new FrameAdapterBean();
						bean.setLoadMore(showMore);
						bean.setList(data.getStudentlist());
						// The last page is reached when the page number equals the page count,
						// e.g. page 4 of 4.
						bean.setEndPage(data.getPage() == data.getPagecount());
						mAdapter.notifyDataSetChanged(bean);
					}

					@Override
					public void onSuccess(String msg) {
					}

					@Override
					public void onFailure(String msg) {
						// A stale failure is ignored as well, so it cannot show an error over
						// newer results.
						if (seq != mRequestSeq) {
							return;
						}
						mAdapter.onFailure();
						showErrorView(msg);
					}
				});
	}

	private void addHeadView() {
		// The header goes into the list here in onCreateView, before onInitViews calls setAdapter
		// on it.
		View head = makeHeaderView();
		if (head != null) {
			bindHeaderView(head);
			mListView.addHeaderView(head);
		}
	}

	private void bindHeaderView(View head) {
		txtCourse = (TextView) head.findViewById(R.id.tv_head_kemu);
		txtSex = (TextView) head.findViewById(R.id.tv_head_sex);
		txtGrade = (TextView) head.findViewById(R.id.tv_head_grade);
		txtSort = (TextView) head.findViewById(R.id.tv_head_sort);
		// The whole header is tappable and opens the filter page.
		head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 4097: student filter page
				mAif.showPage(mViewPosition,
						CConfigs.VIEW_POSITION_FILTER, null);
			}
		});
	}

	private View makeHeaderView() {
		View header = getActivity().getLayoutInflater().inflate(
				com.telvifen.android.teacher.R.layout.view_main_teacher_head, null);
		initAdView(header);
		return header;
	}

	private void initAdView(View header) {
		// 标记
		GridView PositionLayout = (GridView) header
				.findViewById(R.id.item_viewpager_info_position_layout_id);
		// The dot grid and the banner pager are both built from the same findtop list in the
		// start-picture config, so their counts match.
		gridAdapter = new ArticleBannerIndexAdapter(PositionLayout,
				getActivity(), StartPicManager.getInstance().getConfigInfo()
						.getFindtop());
		PositionLayout.setAdapter(gridAdapter);
		gridAdapter.setCurrentPosition(0);
		gridAdapter.notifyDataSetChanged();

		mScrollPager = (ScrollViewPager) header
				.findViewById(com.telvifen.android.teacher.R.id.bannerPager);
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(
				getActivity());
		mScrollPager.setAdapter(bannerAdapter);
		// The banner scrolls on its own every 4500 ms.
		mScrollPager.setInterval(4500L);
		mScrollPager.startAutoScroll();
		bannerAdapter.notifyDataSetChanged(StartPicManager.getInstance()
				.getConfigInfo().getFindtop());
		mScrollPager.setOnPageClickListener(onPageClickListener);
		mScrollPager.setOnPageChangeListener(onPageChangeListener);
	}

	private ScrollViewPager.OnPageClickListener onPageClickListener = new ScrollViewPager.OnPageClickListener() {

		@Override
		public void onPageClick(ScrollViewPager scrollViewPager, int position) {
			// The clicked position indexes the findtop list to pick the ad item that is handled.
			new AdConfigHandler().handleAdEvent(mAif, mViewPosition,
					StartPicManager.getInstance().getConfigInfo().getFindtop()
							.get(position));
		}
	};
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int i) {
			// The modulo folds the pager position into the dot range; for example, position 7 with
			// 3 dots selects dot 1.
			gridAdapter.setCurrentPosition(i
					% gridAdapter.getCount());
			gridAdapter.notifyDataItemChanged();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		View view = inflater.inflate(com.telvifen.android.teacher.R.layout.view_fragment_listview, null);
		mListView = (ListView) view.findViewById(com.telvifen.android.teacher.R.id.lv_more_resource);
		mListView.setDividerHeight(12);
		addHeadView();
		return view;
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		// Relies on onCreateView having already assigned mListView and added the header.
		mAdapter = new MainStudentAdapter(getActivity(), mListView, null);
		mAdapter.setOnMoreClickListener(onLoadMoreListener);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				FilterObj fo = new FilterObj();
				// position - 1 skips the list header
				fo.setTag(mAdapter.getItem(position - 1));
				// 37153: student detail page
				mAif.showPage(mViewPosition, CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE,
						fo);
			}
		});
	}

	/**
	 * A footer click asks for the next page; requestStudentList drops it while another load-more
	 * is running.
	 */
	private View.OnClickListener onLoadMoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			requestStudentList(true);
		}
	};

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		// Only the first showing searches. Later showings keep the list as it is until loadData or
		// load more runs.
		if (isFirst) {
			requestStudentList(false);
		}
	}
}
