/*
 * Shows the details of one class course, including its picture, prices, dates, schedule grid and
 * an optional gallery thumbnail, and offers Edit and Delete. The navigation host passes a
 * ClassCourseInfoBean through setFilterObj. That stores the bean and calls loadData, which fills
 * the injected views and then asks PicListManager for pictures asynchronously. The stored bean is
 * shared state: onClick sends it on to the publish page, and delCourseClass deletes it by id. Both
 * therefore rely on setFilterObj having run with the course-table flag. A successful delete jumps
 * back to the course table page carrying a "Success" tag, and a failed one shows a toast.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.adapter.CourseClassAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.SimpleDialog;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.frame.util.GridViewUtil;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.piclist.PicListManager;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.piclist.model.PicListRequestPara;
import com.garlavan.mopen.piclist.model.PicListResponseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页面
 * 
 */
public class ClassCourseDetailPage extends BasePage implements View.OnClickListener {
	/**
	 * Passed to CourseClassAdapter as the grid's column count.
	 */
	private static final int COL_NUM = 4;//设置表格列数
	
	private Context mContext;
	private ActivityInterface mAif;
	
	@ViewInject(R.id.iv_course_icon)
	private ImageView mBgImg;
	
	@ViewInject(R.id.iv_gallery)
	private ImageView mGallery;
	@ViewInject(com.garlavan.android.R.id.tv_gallery_parent_id)
	private LinearLayout mLayGallery;
	
	@ViewInject(com.garlavan.android.R.id.courseDetailTitle)
	private CustomTitle mTitle;
	
	@ViewInject(R.id.tv_course_name)
	private TextView mTxtName;
	@ViewInject(R.id.tv_course_dis_price)
	private TextView mTxtDisPrice;
	@ViewInject(R.id.tv_course_price)
	private TextView mTxtPrice;
	@ViewInject(R.id.tv_course_place)
	private TextView mTxtPlace;
	@ViewInject(R.id.tv_course_age)
	private TextView mTxtAge;
	@ViewInject(R.id.tv_course_time)
	private TextView mTxtTime;
	@ViewInject(com.garlavan.android.R.id.tv_course_info)
	private TextView mTxtInfo;
	@ViewInject(R.id.tv_total_courses)
	private TextView mTxtTotalCourses;
	
	@ViewInject(R.id.tv_publisher)
	private TextView mTxtPublisher;
	@ViewInject(R.id.tv_public_time)
	private TextView mTxtPublicTime;
	
	@ViewInject(com.garlavan.android.R.id.tv_courseId)
	private TextView mTxtId;
	
	@ViewInject(com.garlavan.android.R.id.layout_course_detail_grid_id)
	private GridView mGridTable;
	
	@ViewInject(com.garlavan.android.R.id.tv_course_total_people)
	private TextView mTxtTotalPeople;
	
	@ViewInject(com.garlavan.android.R.id.tv_course_deadtime)
	private TextView mTxtDeadTime;
	
	@ViewInject(com.garlavan.android.R.id.tv_contact_types)
	private TextView mTxtContactTypes;
	
	@ViewInject(R.id.courseEdit)
	private Button courseEdit;
	
	@ViewInject(R.id.courseDelete)
	private Button courseDelete;
	
	/**
	 * Set only in setFilterObj; it is read by onClick and delCourseClass.
	 */
	private ClassCourseInfoBean bean;
	
	/**
	 * Opens the full photo viewer for the list stored on the clicked view's tag, starting at the
	 * first picture.
	 */
	private View.OnClickListener showPicListListener = new View.OnClickListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			// The tag is the List<PicItemBean> stored on mGallery in getPicList, so this listener
			// must only be attached to views tagged that way.
			List<PicItemBean> galleryList = (List<PicItemBean>) v.getTag();
			ArrayList<String> picList = new ArrayList<String>();
			for (PicItemBean bean : galleryList) {
				String url = bean.getPath();
				// Falls back to the url when path is empty or null. For example, path "" with url
				// "u" adds "u".
				if(TextUtils.isEmpty(url))
				{
					url = bean.getUrl();
				}
				picList.add(url);
			}
			FilterObj obj = new FilterObj();
			obj.getBundle().putStringArrayList("dataList", picList);
			obj.getBundle().putInt("selectItemPosition", 0);
			
			// Passing this page's position as the source lets the photo view return here.
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_PHOTO_VIEW, obj);
		}
	};

	/**
	 * Views are injected here, so every field is ready before the host calls setFilterObj.
	 */
	public ClassCourseDetailPage(Context context, View rootView,
			ActivityInterface aif) {
		super(context, rootView, aif);
		this.mContext = context;
		this.mAif = aif;
		initView(rootView);
	}

	private void initView(View parentView) {

		// Fills every @ViewInject field by looking up its id under parentView; the code below
		// needs these fields to be already set.
		ViewUtils.inject(this, parentView);
		
		// Hides the user-main link and the submit button, and the next lines show Edit and Delete.
		parentView.findViewById(R.id.txtLookUserMain).setVisibility(View.GONE);
		parentView.findViewById(com.garlavan.android.R.id.btn_submit).setVisibility(View.GONE);
		
		GridViewUtil.setDefaultSetting(mGridTable);
		mGridTable.setBackgroundColor(Color.WHITE);
		
		courseEdit.setVisibility(View.VISIBLE);
		courseDelete.setVisibility(View.VISIBLE);
		
		this.courseEdit.setOnClickListener(this);
		this.courseDelete.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		if (null != filter) {
			switch (flag) {
			
			case CConfigs.VIEW_POSITION_MINE_COURSE_TABLE:
				// The filter's tag must be a ClassCourseInfoBean, or this cast throws.
				this.bean = (ClassCourseInfoBean)filter.getTag();
				loadData(this.bean);
				break;

			default:
				break;
			}
		}
	}

	private void loadData(ClassCourseInfoBean bean) {
		ImageLoaderController.getInstance().displayImage(
				bean.getCover_picurl(), mBgImg,
				R.drawable.bg_event_default);
		mTitle.setTitleTxt("班课详情");
		
		mTxtName.setText(bean.getCourse_name());
		mTxtId.setText(bean.getSys_id());
		// Puts limite_counts into the format string from the people resource.
		mTxtTotalPeople.setText(String.format(mContext.getResources()
				.getString(com.garlavan.android.R.string.people), bean.getLimite_counts()));
		mTxtDeadTime.setText(
				DateUtil.getFormatDateBySeconds(bean.getDeal_line()));
		mTxtAge.setText(bean.getRight_age());
		mTxtPlace.setText(bean.getCourse_address());
		mTxtContactTypes.setText(bean.getContact());
		mTxtInfo.setText(bean.getContent());
		mTxtTotalCourses.setText(String.format(mContext.getResources()
				.getString(R.string.total_hours), bean.getCourse_counts()));
		// Builds "start 至 end" from two second-based timestamps.
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtil.getFormatDateBySeconds(bean.getStart_time()))
			.append(" 至 ")
			.append(DateUtil.getFormatDateBySeconds(bean.getEnd_time()))
			;
		mTxtTime.setText(sb);
		mTxtPrice.setText(String.format(mContext.getResources()
				.getString(R.string.price), bean.getCourse_reale_price()));
		// This view shows course_price in parentheses with a strike-through, while mTxtPrice shows
		// course_reale_price.
		mTxtDisPrice.setText(String.format("（%s元）", bean.getCourse_price()));
		// The OR keeps the paint's existing flags and only adds strike-through.
		mTxtDisPrice.getPaint().setFlags(mTxtDisPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mTxtPublicTime.setText(ViewTools.getDisplayPushTime(bean
				.getCreate_time()));
		// The publisher shown is the logged-in user's display name, not a field of the bean.
		String currentUserName = LoginManager.getInstance().getmCurrentUserInfo().getDisplayName();
		mTxtPublisher.setText(currentUserName);	
		// Each load creates a new adapter and parses the bean's course list before attaching it.
		CourseClassAdapter adapter = new CourseClassAdapter(getContext(), mGridTable, COL_NUM);
		adapter.parseData(bean.getCourse_list());
		mGridTable.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Pictures are requested by getId, while the id text view shows getSys_id.
		getPicList(bean.getId());
	}
	
	/**
	 * 获取图片列表
	 * 
	 * @param courseId
	 */
	private void getPicList(String courseId) {
		PicListRequestPara para = new PicListRequestPara(false, courseId);
		PicListManager.getInstance().getPicList(para, new OnDataResultListener<PicListResponseResult>() {
			@Override
			public void onDataResult(PicListResponseResult data) {
				// A null result, a null list or an empty list leaves the gallery views unchanged.
				if(data != null && data.getPiclistshow() != null && !data.getPiclistshow().isEmpty()){
					ViewTools.resizeThumbnailGallerySize(mGallery);
					mLayGallery.setVisibility(View.VISIBLE);
					// The tag carries the full list to showPicListListener.
					mGallery.setTag(data.getPiclistshow());
					mGallery.setOnClickListener(showPicListListener);
					// The thumbnail is the first picture, using the same path-then-url fallback as
					// the viewer.
					PicItemBean picItemBean = data.getPiclistshow().get(0);
					String url = picItemBean.getPath();
					if(TextUtils.isEmpty(url))
					{
						url = picItemBean.getUrl();
					}
					ImageLoaderController.getInstance()
							.displayImage(url, mGallery,
									R.drawable.bg_default_gallery);
				}
			}

			// onSuccess and onFailure do nothing, so a failed picture request leaves the gallery
			// as it was.
			@Override
			public void onSuccess(String msg) {

			}

			@Override
			public void onFailure(String msg) {
				
			}
		});
	}

	@Override
	public int getMyViewPosition() {
		// This id is the source position passed in showPage and showJumpPrevious.
		return CConfigs.VIEW_POSITION_COURSE_DETAIL;
	}

	@Override
	public void goBack() {
		// Returns to the previous page without a filter.
		mAif.showPrevious(null);
	}

	/**
	 * Only the back key reaches a page (MainController); it leaves the page.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.courseEdit:
			// Sends the same bean object to the publish page for editing.
			FilterObj f = new FilterObj();
			f.setTag(this.bean);
			this.mAif.showPage(this.getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC, f);
			break;
		case R.id.courseDelete:
			// Deletion runs only from the dialog's OK button.
			new SimpleDialog(mContext)
						.setMessge("确认删除该课表？")
						.setOnOKClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								delCourseClass();
							}
						})
						.show();
			break;
		}
	}
	
	private void delCourseClass() {
		// Deletes by the stored bean's id; the result arrives through the listener.
		CourseManager.getInstance().delClassCourse(this.bean.getId(), new OnSimpleResultListener() {
			
			@Override
			public void onSuccess(String msg) {
				FilterObj filterObj = new FilterObj();
				// The "Success" tag travels with the jump back to the course table page.
				filterObj.setTag("Success");
				ClassCourseDetailPage.this.mAif.showJumpPrevious(ClassCourseDetailPage.this.getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_TABLE, filterObj);
			}
			
			@Override
			public void onFailure(String msg) {
				// On failure the page stays open, so the user can try again.
				ToastUtils.showShort(mContext, "删除失败，请重试");
			}
		});
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
