/*
 * Lists the user's activities page by page and opens a chosen one. The layout depends on the app
 * type: the student app shows "活动" with a search button, the other shows "我的活动" with an add
 * button. The first page loads the first time the page appears, and each tap on the adapter's
 * "more" control loads the next page. Tapping an item opens the detail page directly in the
 * student app, or offers a menu of detail or publish. setFilterObj can add a picture header when
 * reached from position 1, and reloads the list when the publish page asks for a refresh.
 */
package com.fenvetia.android.app.view.event;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.event.adapter.MineActivityAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.Tools;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.mopen.activity.ActivityManager;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.activity.model.ActivityRequestPara;
import com.garlavan.mopen.activity.model.ActivityResponseResult;
import com.garlavan.mopen.find.model.FindBean;
import com.garlavan.mopen.listener.OnDataResultListener;

/**
 * 我的活动
 * 
 */
public class MineActivityPage extends BasePage {

	/**
	 * Bundle key under which the chosen ActivityBean is passed; MineActivityDetailPage reads the
	 * same key.
	 */
	public static final String EVENT_ITEM = "item";

	private ListView mineActiListView;
	private MineActivityAdapter adapter;

	/**
	 * Only set in the non-student layout; in the student app it stays null.
	 */
	private LinearLayout mineActiAddBtn;
	private Context mContext;
	private ActivityInterface mAif;
	private ImageView ivHeadImg;

	public MineActivityPage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}

	private void initView(View rootview) {
		CustomTitle title = (CustomTitle) rootview
				.findViewById(R.id.customTitle);
		// The student app gets a search button, while the other layout shows a placeholder view
		// and the add button.
		if (BaseApplication.getInstance().isStudentApp()) {
			title.setTitleTxt("活动");
			title.setRightTxtBtn("搜索", searchListener);
		} else {
			View viewHolder = rootview.findViewById(R.id.viewHolder);
			viewHolder.setVisibility(View.VISIBLE);

			title.setTitleTxt("我的活动");

			mineActiAddBtn = (LinearLayout) rootview
					.findViewById(R.id.mineActiAddBtn);
			mineActiAddBtn.setVisibility(View.VISIBLE);
			mineActiAddBtn.setOnClickListener(addListener);
		}

		mineActiListView = (ListView) rootview
				.findViewById(R.id.mineActiListView);
		adapter = new MineActivityAdapter(mContext);
		adapter.setOnMoreClickListener(moreClickListener);
		mineActiListView.setAdapter(adapter);
		// Only rows holding an ActivityBean react, so header rows or other items are ignored.
		mineActiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item != null && item instanceof ActivityBean) {
					ActivityBean bean = (ActivityBean) item;
					showItemClickDialog(bean, view);
				}
			}
		});
	}

	/**
	 * Only the first appearance loads data; later appearances keep the current list.
	 */
	@Override
	public void viewDidAppear(int from, boolean firstAppear) {
		if (firstAppear) {
			requestActivityList(false);
		}
	}

	/**
	 * showMore false asks for the first page and true for the next one; Tools.getNextPage picks
	 * the number from the adapter's state.
	 */
	private void requestActivityList(final boolean showMore) {
		// Skips a new request while one is marked as loading in the adapter, so repeated taps do
		// not overlap.
		if (adapter.isLoadingMore()) {
			return;
		}
		ActivityRequestPara para = new ActivityRequestPara();
		int page = Tools.getNextPage(showMore, adapter);
		para.setPage(page);
		ActivityManager.getInstance().getActivityList(para,
				new OnDataResultListener<ActivityResponseResult>() {
					@Override
					public void onDataResult(ActivityResponseResult data) {
						FrameAdapterBean bean = new FrameAdapterBean();
						bean.setList(data.getEventlist());
						bean.setLoadMore(showMore);
						// The adapter is told it reached the last page when the returned page
						// equals the page count, e.g. page 3 of 3.
						bean.setEndPage(data.getPage() == data.getPagecount());

						adapter.notifyDataSetChanged(bean);
					}

					@Override
					public void onSuccess(String msg) {
						showSuccessTip(msg);
					}

					@Override
					public void onFailure(String msg) {
						// The adapter is told of the failure as well as the error view being
						// shown.
						showErrorView(msg);
						adapter.onFailure();
					}

				});
	}

	/**
	 * 显示菜单
	 * 
	 * @param item
	 * @param view
	 */
	public void showItemClickDialog(ActivityBean item, View view) {
		// One FilterObj carries the bean for every target page, packed under EVENT_ITEM.
		final FilterObj filterObj = new FilterObj();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EVENT_ITEM, item);
		filterObj.setBundle(bundle);

		if (BaseApplication.getInstance().isStudentApp()) {
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL, filterObj);
		} else {
			// The menu text comes from the string array, but only indexes 0 and 1 are acted on; 0
			// opens the detail page and 1 the publish page.
			String items[] = mContext.getResources().getStringArray(
					R.array.sel_dialog_class_course_item);

			DialogManager.getInstance().showMorePopupWindow(mContext,
					view, items, null,
					new DialogManager.OnItemClickListener() {
						@Override
						public void onItemClick(int index) {
							switch (index) {
							case 0:
								mAif.showPage(getMyViewPosition(),
										CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL,
										filterObj);
								break;
							case 1:
								mAif.showPage(getMyViewPosition(),
										CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC,
										filterObj);
								break;
							}
						}

						// Cancelling the menu does nothing.
						@Override
						public void onCancel() {
						}
					});
		}
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION__ACTIVITY_LIST;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	/**
	 * Attached to the adapter's "more" control, so each tap asks for the next page.
	 */
	private View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			requestActivityList(true);
		}
	};

	// 添加活动
	private View.OnClickListener addListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC, null);
		}
	};

	private View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_EVENT_SEARCH, null);
		}
	};

	@Override
	public void setFilterObj(int from, FilterObj filter) {
		// The source position decides the action: 1 adds a header picture, the publish page may
		// ask for a reload, and other sources only reach the base class.
		super.setFilterObj(from, filter);
		switch (from) {
		case 1:
			if (filter != null && (filter.getTag() instanceof FindBean)) {
				FindBean findBean = (FindBean) filter.getTag();
				String picUrl = findBean.getPath();
				View headView = makeHeaderView();
				if (headView != null) {
					// The header is added as not selectable, so taps on it do not count as list
					// items.
					mineActiListView.addHeaderView(headView,null,false);
					ImageLoaderController.getInstance().displayImage(picUrl,
							ivHeadImg, R.drawable.bg_event_default);
				}
			}
			break;
		case CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC:
			// Only a bundle holding backRefreshState set to true reloads the list, and it restarts
			// from the first page.
			if (filter != null && filter.getBundle().containsKey("backRefreshState")) {
				boolean isRefresh = filter.getBundle().getBoolean("backRefreshState");
				if (isRefresh) {
					requestActivityList(false);
				}
			}
			break;
		}
	}
	
	/**
	 * Reuses the teacher head layout but hides its banner pager, info area and filter view,
	 * leaving only the picture sized to 16:9.
	 */
	private View makeHeaderView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View headView = inflater.inflate(R.layout.view_main_teacher_head, null);
		// Stored in a field so setFilterObj can load the picture into it after adding the header.
		ivHeadImg = (ImageView) headView.findViewById(R.id.ivHeadImg);
		ViewTools.resizeSlideImageSize16_9(ivHeadImg);
		ivHeadImg.setVisibility(View.VISIBLE);
		View bannerPager = headView.findViewById(R.id.bannerPager);
		bannerPager.setVisibility(View.GONE);
		View info = headView.findViewById(R.id.item_viewpager_info_parent_id);
		info.setVisibility(View.GONE);
		View filterView = headView.findViewById(R.id.filterView);
		filterView.setVisibility(View.GONE);
		return headView;
	}

}
