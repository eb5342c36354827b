/*
 * Shows the detail page of one activity chosen on MineActivityPage and reached through
 * setFilterObj. The ActivityBean passed in the bundle is drawn at once by refalshView. Two
 * requests are then started: one fetches the full activity and draws it again, the other fetches
 * its pictures and shows the first as a gallery thumbnail. Tapping the thumbnail opens the photo
 * view page with every picture's address. The back key and the title's back button both return to
 * the previous page.
 */
package com.fenvetia.android.app.view.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.mopen.activity.ActivityManager;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.activity.model.ActivityDetailResponseResult;
import com.garlavan.mopen.activity.model.ObtainActivityDetailRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.piclist.PicListManager;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.piclist.model.PicListRequestPara;
import com.garlavan.mopen.piclist.model.PicListResponseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动详情
 * 
 */
public class MineActivityDetailPage extends BasePage implements View.OnClickListener {

	private Context mContext;
	private ActivityInterface mAif;

	/**
	 * Activity being shown; first taken from the bundle, then replaced by the server's version
	 * when the detail request returns.
	 */
	private ActivityBean mCurrBean;

	private ImageView actiDetailImg;
	private TextView actiDetailName;
	private TextView actiDetailEndTime;
	private TextView actiDetailAge;
	private TextView actiDetailAddress;
	private TextView actiDetailTime;
	private TextView actiDetailCount;
	private TextView actiDetailDescription;
	private TextView actiDetailPublicTime;
	private ImageView actiDetailGallery;
	private LinearLayout actiDetailGalleryLayout;

	public MineActivityDetailPage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}

	private void initView(View rootview) {
		CustomTitle title = (CustomTitle) rootview
				.findViewById(R.id.customTitle);
		title.setTitleTxt("活动详情");
		title.getTitleImgBtn().setVisibility(View.GONE);
		title.setOnTitleBackClickListener(this);

		actiDetailImg = (ImageView) rootview.findViewById(R.id.actiDetailImg);
		actiDetailName = (TextView) rootview.findViewById(R.id.actiDetailName);
		actiDetailEndTime = (TextView) rootview
				.findViewById(R.id.actiDetailEndTime);

		actiDetailAge = (TextView) rootview.findViewById(R.id.actiDetailAge);
		actiDetailAddress = (TextView) rootview
				.findViewById(R.id.actiDetailAddress);
		actiDetailTime = (TextView) rootview.findViewById(R.id.actiDetailTime);
		actiDetailCount = (TextView) rootview
				.findViewById(R.id.actiDetailCount);

		actiDetailDescription = (TextView) rootview
				.findViewById(R.id.actiDetailDescription);
		actiDetailPublicTime = (TextView) rootview
				.findViewById(R.id.actiDetailPublicTime);
		actiDetailGalleryLayout = (LinearLayout) rootview
				.findViewById(R.id.actiDetailGalleryLayout);

		actiDetailGallery = (ImageView) rootview
				.findViewById(R.id.actiDetailGallery);
	}

	/**
	 * The bean is read under MineActivityPage.EVENT_ITEM, so both pages must use that key; with no
	 * filter, no bundle or no bean, nothing is drawn or requested.
	 */
	@Override
	public void setFilterObj(int from, FilterObj filter) {
		super.setFilterObj(from, filter);
		if (filter != null) {
			Bundle bundle = filter.getBundle();
			if (bundle != null) {
				mCurrBean = (ActivityBean) bundle
						.getSerializable(MineActivityPage.EVENT_ITEM);
				if (mCurrBean == null) {
					Log.e("MineActivityDetailPage", "mCurrBean is null");
				} else {
					// Drawing before the network calls lets the page show the list's data while
					// the detail request is pending.
					refalshView(mCurrBean);
					requestDataFromNet(mCurrBean);
					getPicList(mCurrBean.getId());
				}
			}
		}
	}

	/**
	 * The gallery layout stays in its initial state unless the server returns at least one
	 * picture; failures are ignored.
	 */
	private void getPicList(String eventid) {
		PicListRequestPara para = new PicListRequestPara(true, eventid);

		PicListManager.getInstance().getPicList(para,
				new OnDataResultListener<PicListResponseResult>() {

					@Override
					public void onSuccess(String msg) {
					}

					@Override
					public void onFailure(String msg) {
					}

					@Override
					public void onDataResult(PicListResponseResult data) {
						if (data != null && data.getPiclistshow() != null
								&& !data.getPiclistshow().isEmpty()) {
							actiDetailGalleryLayout.setVisibility(View.VISIBLE);
							ViewTools
									.resizeThumbnailGallerySize(actiDetailGallery);
							// The whole picture list is stored in the view's tag so
							// showPicListListener can read it back on tap.
							actiDetailGallery.setTag(data.getPiclistshow());
							actiDetailGallery
									.setOnClickListener(showPicListListener);

							// Only the first picture is shown; its path is preferred and its url
							// is used when the path is empty.
							PicItemBean bean = data.getPiclistshow().get(0);
							String url = bean.getPath();
							if (TextUtils.isEmpty(url)) {
								url = bean.getUrl();
							}

							ImageLoaderController.getInstance().displayImage(
									url, actiDetailGallery,
									R.drawable.bg_default_gallery);
						}
					}
				});
	}

	/**
	 * Builds one address per picture with the same path-then-url rule as the thumbnail and opens
	 * the photo view starting at index 0.
	 */
	private View.OnClickListener showPicListListener = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			// The cast relies on getPicList having set the tag to the picture list before this
			// listener was attached.
			List<PicItemBean> picItemBeanList = (List<PicItemBean>) v.getTag();
			ArrayList<String> imgUrlList = new ArrayList<String>();
			for (PicItemBean p : picItemBeanList) {
				String path = p.getPath();
				if (TextUtils.isEmpty(path)) {
					path = p.getUrl();
				}
				imgUrlList.add(path);
			}
			FilterObj filterObj = new FilterObj();
			filterObj.getBundle().putStringArrayList("dataList", imgUrlList);
			filterObj.getBundle().putInt("selectItemPosition", 0);

			// The current page's position is passed as the source so the photo view knows where it
			// was opened from.
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_PHOTO_VIEW, filterObj);
		}
	};

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * Asks for the activity by its id; a null event in the reply leaves the earlier display
	 * unchanged, and failures are ignored.
	 */
	private void requestDataFromNet(ActivityBean item) {
		ObtainActivityDetailRequestPara para = new ObtainActivityDetailRequestPara();
		para.setEventid(item.getId());
		ActivityManager.getInstance().getActivityDetail(para,
				new OnDataResultListener<ActivityDetailResponseResult>() {

					@Override
					public void onSuccess(String msg) {
					}

					@Override
					public void onFailure(String msg) {
					}

					@Override
					public void onDataResult(ActivityDetailResponseResult data) {
						// The field is overwritten even when the reply holds no event, so
						// mCurrBean can become null after the first drawing.
						mCurrBean = data.getEvent();
						if (mCurrBean != null) {
							refalshView(mCurrBean);
						}
					}
				});
	}

	/**
	 * Every key event is consumed and leads back, whatever the key code.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	/**
	 * Registered as the title's back listener in initView.
	 */
	@Override
	public void onClick(View v) {
		goBack();
	}

	/**
	 * 更新界面
	 * 
	 * @param item
	 */
	private void refalshView(ActivityBean item) {
		// The cover view is resized to 16:9 before the image loads, with a default drawable shown
		// until then.
		ViewTools.resizeCoverImageSize16_9(actiDetailImg);
		ImageLoaderController.getInstance().displayImage(
				item.getCover_picurl(), actiDetailImg,
				R.drawable.bg_event_default);
		actiDetailName.setText(item.getTitle());
		actiDetailEndTime.setText(DateUtil.getFormatDateBySeconds(item
				.getDeadline()));

		actiDetailAge.setText(item.getRange());
		actiDetailAddress.setText(item.getAddress());
		// Start and end times are joined with "至" into one range line.
		actiDetailTime.setText(DateUtil.getFormatDateBySeconds(item.getsTime())
				+ "至"
				+ DateUtil.getFormatDateBySeconds(item.geteTime()));
		actiDetailCount.setText(item.getLimitCount());
		actiDetailDescription.setText(item.getExplain());
		// Creation time is shown through ViewTools' push-time display rather than the plain date
		// format used above.
		actiDetailPublicTime.setText(ViewTools.getDisplayPushTime(item
				.getCreate_time()));
	}

}
