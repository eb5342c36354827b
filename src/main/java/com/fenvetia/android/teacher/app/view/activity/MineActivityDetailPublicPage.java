/*
 * Drives a form page that publishes a new activity or edits an existing one, and deletes the
 * activity when editing. initView builds the form and wires clicks. Other pages send their results
 * back through setFilterObj: a gallery selection, a start/end time range, or an existing
 * ActivityBean that switches the page into edit mode. A cropped cover picture arrives through
 * onActivityResult. On submit, a new cover is uploaded first, and the upload callback then
 * publishes or modifies. Otherwise the request goes straight out. Each path validates with
 * checkInput, fills the shared bean with getActiBeanFromView, and on success returns to the
 * previous page with a refresh flag.
 */
package com.fenvetia.android.teacher.app.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomInputItem;
import com.fenvetia.android.app.view.common.CustomTextDoubleItem;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.AttachmentHelper;
import com.fenvetia.android.tools.BitmapUtil;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.mopen.activity.ActivityManager;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.activity.model.ActivityDetailResponseResult;
import com.garlavan.mopen.activity.model.ModifyActivityDetailRequestPara;
import com.garlavan.mopen.activity.model.PublicActivityDetailRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.uploadpic.UploadImageManager;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * 发布活动或编辑活动
 */
public class MineActivityDetailPublicPage extends BasePage implements
		View.OnClickListener {

	private ActivityInterface mAif;
	private Context mContext;
	private CustomTextDoubleItem actiDetailGallery;// 添加相册
	private CustomTextDoubleItem actiDetailTime;// 活动时间
	private CustomTextDoubleItem actiDetailEndTime;
	private CustomInputItem actiDetailName;
	private CustomInputItem actiDetailAge;
	private CustomInputItem actiDetailAddress;
	private CustomInputItem actiDetailCount;
	private LinearLayout actiDetailAddImg;
	private EditText actiDetailDescription;
	private ImageView actiDetailImg;
	/**
	 * The bean that is sent to the server; setFilterObj stores the time range in it, and
	 * getActiBeanFromView adds the form values. It is a separate object from mCurrBean.
	 */
	private ActivityBean bean = new ActivityBean();
	/**
	 * The activity being edited; a non-null value sets edit mode and shows the delete button, and
	 * its id keys both modify and delete.
	 */
	private ActivityBean mCurrBean;
	/**
	 * Local path of the cropped cover; a non-empty value makes submit upload the image before
	 * sending the form.
	 */
	private String filePath;
	/**
	 * Comma-joined gallery selection, or null when the selection is empty; it is copied into the
	 * bean only when non-empty.
	 */
	private String picList = null;
	/**
	 * First picture returned by the cover upload; its id becomes the bean's cover id.
	 */
	private PicItemBean pic;
	/**
	 * Signup deadline in epoch seconds; -1 means not chosen, and only values above zero are copied
	 * into the bean.
	 */
	private long deadline = -1;
	/**
	 * Created only when a cover upload starts, so other paths check it for null before dismissing
	 * it.
	 */
	private ProgressDialog progressDialog;
	private Button actiDetailDeleteBtn;
	/**
	 * Picks modify over publish on submit, and makes the gallery page receive the activity id.
	 */
	private boolean isEdit = false;

	public MineActivityDetailPublicPage(Context c, View root,
			ActivityInterface aif) {
		super(c, root, aif);
		mContext = c;
		mAif = aif;
		// publishEventListener is a field initializer, which runs after super() and before this
		// body, so it is already set when initView hands it to the title button.
		initView(root);
	}

	@Override
	public void setFilterObj(int flag, FilterObj obj) {
		super.setFilterObj(flag, obj);
		// The flag names which page sent the result, and each case reads a different shape from
		// the FilterObj.
		switch (flag) {
		case CConfigs.VIEW_POSITION_MINE_GALLERY:
			if (obj != null) {
				// The tag is cast unchecked to a set of strings; any other type would throw
				// ClassCastException here.
				@SuppressWarnings("unchecked")
				HashSet<String> mAddGalleryData = (HashSet<String>) obj.getTag();
				if (!mAddGalleryData.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					for (String set : mAddGalleryData) {
						sb.append(set).append(",");
					}
					// Drops the trailing comma: entries "a" and "b" give "a,b," and then "a,b".
					// Order follows HashSet iteration.
					sb.deleteCharAt(sb.length() - 1);
					picList = sb.toString();
					actiDetailGallery.setLabelValue("已添加");
				} else {
					picList = null;
					actiDetailGallery.setLabelValue("");
				}
			}
			break;
		case Configs.VIEW_POSITION_START_END_TIME:
			if (obj != null && obj.getTag() != null) {
				// The tag is "start;end" in milliseconds, stored as seconds: "5000;9000" becomes
				// sTime "5" and eTime "9". Missing parts or non-numeric parts throw.
				String[] str = obj.getTag().toString().split(";");
				bean.setsTime(""
						+ Long.parseLong(str[0]) / 1000l);
				bean.seteTime(""
						+ Long.parseLong(str[1]) / 1000l);
				actiDetailTime.setLabelValue(DateUtil.getFormatDateBySeconds(bean
						.getsTime())
						+ "至"
						+ DateUtil.getFormatDateBySeconds(bean.geteTime()));
			}
			break;
		case CConfigs.VIEW_POSITION__ACTIVITY_LIST:
			if (obj != null) {
				Bundle bundle = obj.getBundle();
				if (bundle != null) {
					// A bundle without "item" leaves any earlier mCurrBean in place.
					mCurrBean = (ActivityBean) bundle.getSerializable("item");
				}
			}
			if (mCurrBean == null) { // 无需刷新
				actiDetailDeleteBtn.setVisibility(View.GONE);
			} else {
				isEdit = true;
				reflashViewByBean(mCurrBean);
				actiDetailDeleteBtn.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	private void initView(View rootview) {
		CustomTitle title = (CustomTitle) rootview
				.findViewById(R.id.customTitle);
		title.setTitleTxt("发布活动");
		title.setRightTxtBtn("完 成", publishEventListener);
		actiDetailAddImg = (LinearLayout) rootview
				.findViewById(R.id.actiDetailAddImg);
		actiDetailAddImg.setOnClickListener(this);
		actiDetailImg = (ImageView) rootview.findViewById(R.id.actiDetailImg);
		actiDetailImg.setOnClickListener(this);
		ViewTools.resizeCoverImageSize16_9(actiDetailImg);
		actiDetailName = (CustomInputItem) rootview
				.findViewById(R.id.actiDetailName);
		actiDetailName.setLabelName("活动名称");
		actiDetailName.setEditText("");
		actiDetailAge = (CustomInputItem) rootview
				.findViewById(R.id.actiDetailAge);
		actiDetailAge.setLabelName("适合年龄段");
		actiDetailAge.setEditText("");
		actiDetailAddress = (CustomInputItem) rootview
				.findViewById(R.id.actiDetailAddress);
		actiDetailAddress.setLabelName("活动地点");
		actiDetailAddress.setEditText("");
		actiDetailCount = (CustomInputItem) rootview
				.findViewById(R.id.actiDetailCount);
		actiDetailCount.setLabelName("报名人数");
		actiDetailCount.setEditText("");
		actiDetailCount.setOnlyNumber();
		actiDetailTime = (CustomTextDoubleItem) rootview
				.findViewById(R.id.actiDetailTime);
		actiDetailTime.setLabelName("活动时间");
		actiDetailTime.setOnClickListener(this);
		actiDetailEndTime = (CustomTextDoubleItem) rootview
				.findViewById(R.id.actiDetailEndTime);
		actiDetailEndTime.setLabelName("报名截止时间");
		actiDetailEndTime.setOnClickListener(this);
		actiDetailGallery = (CustomTextDoubleItem) rootview
				.findViewById(R.id.actiDetailGallery);
		actiDetailGallery.setLabelName("相册");
		actiDetailGallery.setOnClickListener(this);
		actiDetailDescription = (EditText) rootview
				.findViewById(R.id.actiDetailDescription);
		actiDetailDeleteBtn = (Button) rootview
				.findViewById(R.id.actiDetailDeleteBtn);
		actiDetailDeleteBtn.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == -1) {
			switch (requestCode) {
			case 257:// 相机（裁剪）
				// Both the camera branch and the album branch only start a crop at the cover size;
				// the cropped picture is read in the branch below.
				AttachmentHelper.cropImage((Activity) mContext, null,
						AttachmentHelper.getPhotoImgUri(),
						CConfigs.IMAGE_COVER_SIZE[0],
						CConfigs.IMAGE_COVER_SIZE[1]);
				break;
			case 260:// （裁剪）
				if (!AttachmentHelper.checkPicExist()) {
					Toast.makeText(mContext, "无法获取图片地址", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Setting filePath is what makes the next submit upload the cover first; the
					// thumbnail then replaces the add-image placeholder.
					filePath = AttachmentHelper.getPhoto((Activity) mContext, requestCode, resultCode, data);
					actiDetailImg.setImageBitmap(BitmapUtil.getImageThumbnail(
							filePath, CConfigs.IMAGE_COVER_SIZE[0],
							CConfigs.IMAGE_COVER_SIZE[1]));
					actiDetailImg.setVisibility(View.VISIBLE);
					actiDetailAddImg.setVisibility(View.GONE);
				}
				break;
			case 2000:// 相册（裁剪）
				// The album page returns its file under the "picPath" extra, which is wrapped in a
				// file Uri for cropping.
				String path = data.getExtras().getString("picPath");
				Uri inFileUri = Uri.fromFile(new File(path));
				AttachmentHelper.cropImage((Activity) mContext, null, inFileUri,
						CConfigs.IMAGE_COVER_SIZE[0],
						CConfigs.IMAGE_COVER_SIZE[1]);
				break;
			}
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC;
	}

	/**
	 * The previous page reads "backRefreshState" to decide whether to reload; successful publish,
	 * modify and delete all pass true.
	 */
	public void goBack(boolean refresh) {
		FilterObj filterObj = new FilterObj();
		filterObj.getBundle().putBoolean("backRefreshState", refresh);
		mAif.showPrevious(filterObj);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		// Returning true consumes every key press, not only the back key.
		return true;
	}

	private View.OnClickListener publishEventListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no new cover, the form is sent directly with pic, which is null unless an
			// earlier upload set it.
			if (TextUtils.isEmpty(filePath)) {
				if (isEdit)
					modifyActiToServerImpl(pic);
				else
					publicActiToServerImpl(pic);
			} else {
				// The dialog is indeterminate and not cancelable. checkInput runs only inside the
				// submit methods, so a new cover is uploaded before the form is validated.
				progressDialog = ProgressDialog.show(mContext, "", "正在处理，请稍后...",
						true, false);
				uploadImage(filePath);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actiDetailDeleteBtn:
			// Delete acts only in edit mode, and it sends the request without asking for
			// confirmation.
			if (mCurrBean != null)
				delActiToServer();
			break;
		case R.id.actiDetailImg:
		case R.id.actiDetailAddImg:
			DialogManager.getInstance().showChoosePicDialog(mContext, v, false);
			break;
		case R.id.actiDetailTime:
			FilterObj filter = null;
			// An existing range goes back in milliseconds so the time page can preselect it: sTime
			// "5" is sent as "5000". Otherwise filter stays null.
			if (bean != null && !TextUtils.isEmpty(bean.getsTime())
					&& !TextUtils.isEmpty(bean.geteTime())
					&& TextUtils.isDigitsOnly(bean.getsTime())
					&& TextUtils.isDigitsOnly(bean.geteTime())) {
				filter = new FilterObj();
				ArrayList<Object> objs = new ArrayList<Object>();
				objs.add(String.valueOf(Long.parseLong(bean.getsTime()) * 1000l));
				objs.add(String.valueOf(Long.parseLong(bean.geteTime()) * 1000l));
				filter.setObjs(objs);
			}
			mAif.showPage(getMyViewPosition(),
					Configs.VIEW_POSITION_START_END_TIME, filter);
			break;
		case R.id.actiDetailEndTime:
			CalendarManager.getInstance().showTomorrowDateDialog(mContext,
					new CalendarManager.OnSelectCalendarListener() {

						@Override
						public void onSelectCalendar(Calendar calendar) {
							// Kept in seconds to match the other time fields, which are sent as
							// seconds.
							deadline = calendar.getTimeInMillis() / 1000;
							String date = DateUtil.getFormatDate(calendar
									.getTime());
							actiDetailEndTime.setLabelValue(date);
						}
					});
			break;
		case R.id.actiDetailGallery:
			// The filter variable is reused from the time case; only in edit mode does it carry
			// the activity id as its tag.
			filter = null;
			if (isEdit) {
				filter = new FilterObj();
				filter.setTag(mCurrBean.getId());
			}
			mAif.showPage(getMyViewPosition(),
					CConfigs.VIEW_POSITION_MINE_GALLERY, filter);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the form from an existing activity and loads the cover from its URL, or shows the
	 * add-image placeholder when the URL is empty. Times are formatted from seconds.
	 */
	private void reflashViewByBean(ActivityBean bean) {
		if (!TextUtils.isEmpty(bean.getCover_picurl())) {
			actiDetailImg.setVisibility(View.VISIBLE);
			actiDetailAddImg.setVisibility(View.GONE);
			ImageLoaderController.getInstance().displayImage(bean.getCover_picurl(),
					actiDetailImg, R.drawable.bg_event_default);
		} else {
			actiDetailImg.setVisibility(View.GONE);
			actiDetailAddImg.setVisibility(View.VISIBLE);
		}
		actiDetailName.setEditText(bean.getTitle());
		actiDetailAge.setEditText(bean.getRange());
		actiDetailAddress.setEditText(bean.getAddress());
		actiDetailCount.setEditText(bean.getLimitCount());
		actiDetailEndTime.setLabelValue(DateUtil.getFormatDateBySeconds(bean
				.getDeadline()));
		actiDetailDescription.setText(bean.getExplain());
		actiDetailTime.setLabelValue(DateUtil.getFormatDateBySeconds(bean
				.getsTime())
				+ "至"
				+ DateUtil.getFormatDateBySeconds(bean.geteTime()));
	}

	/**
	 * Checks name, age, address, count and description in that order; the first empty one gets a
	 * toast naming it, and the method returns false. Cover, gallery and times are not checked.
	 */
	private boolean checkInput() {
		String msg = "活动名称";
		if (TextUtils.isEmpty(actiDetailName.getEditText()))
			showMessage(msg);
		else {
			msg = "活动年龄";
			if (TextUtils.isEmpty(actiDetailAge.getEditText()))
				showMessage(msg);
			else {
				msg = "活动地点";
				if (TextUtils.isEmpty(actiDetailAddress.getEditText()))
					showMessage(msg);
				else {
					msg = "活动人数";
					if (TextUtils.isEmpty(actiDetailCount.getEditText()))
						showMessage(msg);
					else {
						msg = "活动描述";
						if (TextUtils.isEmpty(actiDetailDescription.getText()
								.toString()))
							showMessage(msg);
						else
							return true;
					}
				}
			}
		}
		return false;
	}

	private void showMessage(String msg) {
		ToastUtils.showShort(mContext, "请正确输入" + msg);
	}

	/**
	 * Reuses the shared bean so the time range from setFilterObj survives. The create time is set
	 * to now in seconds. Deadline, gallery and cover id are overwritten only when set, so a null
	 * id keeps any earlier cover id.
	 */
	private ActivityBean getActiBeanFromView(String id) {
		if (bean == null)
			bean = new ActivityBean();
		bean.setTitle(actiDetailName.getEditText());
		bean.setRange(actiDetailAge.getEditText());
		bean.setAddress(actiDetailAddress.getEditText());
		bean.setLimitCount(actiDetailCount.getEditText());
		bean.setExplain(actiDetailDescription.getText().toString());
		bean.setCreate_time((System.currentTimeMillis() / 1000) + "");
		if (deadline > 0l)
			bean.setDeadline(String.valueOf(deadline));
		if (!TextUtils.isEmpty(picList))
			bean.setPic_lists(picList);
		if (id != null) {
			bean.setCover_id(id);
		}
		return bean;
	}

	private void uploadImage(String path) {
		UploadImageManager.getInstance().uploadImageFile(100, path,
				new OnDataResultListener<UploadImageResponseResult>() {
					@Override
					public void onDataResult(UploadImageResponseResult data) {
						// Takes the first picture in the upload result, then submits in the mode
						// chosen by isEdit.
						pic = data.getPic_url().get(0);
						if (isEdit)
							modifyActiToServerImpl(pic);
						else
							publicActiToServerImpl(pic);
					}

					@Override
					public void onSuccess(String msg) {
						// Both outcomes dismiss the dialog opened in publishEventListener.
						progressDialog.dismiss();
						showSuccessTip(msg);
					}

					@Override
					public void onFailure(String msg) {
						progressDialog.dismiss();
						showErrorView(msg);
					}
				});
	}

	/**
	 * Validates, then sends the form as a new activity; success shows the server message and
	 * returns with refresh.
	 */
	private void publicActiToServerImpl(PicItemBean pic) {
		if (checkInput()) {
			String id = null;
			if (pic != null)
				id = pic.getId();
			PublicActivityDetailRequestPara para = new PublicActivityDetailRequestPara(
					getActiBeanFromView(id));
			ActivityManager.getInstance().publicActivityDetail(para,
					new OnDataResultListener<ActivityDetailResponseResult>() {
						@Override
						public void onDataResult(ActivityDetailResponseResult data) {
						}

						@Override
						public void onSuccess(String msg) {
							ToastUtils.showLong(mContext, msg);
							goBack(true);
						}

						@Override
						public void onFailure(String msg) {
							showErrorView(msg);
						}
					});
		}
	}

	/**
	 * Same flow as publishing, but it targets mCurrBean's id, so it is reached only in edit mode.
	 */
	private void modifyActiToServerImpl(PicItemBean pic) {
		if (!checkInput())
			return;
		String id = null;
		if (pic != null)
			id = pic.getId();
		ModifyActivityDetailRequestPara para = new ModifyActivityDetailRequestPara(
				mCurrBean.getId(), getActiBeanFromView(id));
		ActivityManager.getInstance().modifyActivityDetail(para,
				new OnDataResultListener<ActivityDetailResponseResult>() {
					@Override
					public void onDataResult(ActivityDetailResponseResult data) {
					}

					@Override
					public void onSuccess(String msg) {
						ToastUtils.showLong(mContext, msg);
						goBack(true);
					}

					@Override
					public void onFailure(String msg) {
						showErrorView(msg);
					}
				});
	}

	/**
	 * On either outcome, a dialog left showing is closed; success returns with refresh, and
	 * failure shows the error view.
	 */
	private void delActiToServer() {
		ActivityManager.getInstance().delActivityDetail(mCurrBean.getId(),
				new OnDataResultListener<ActivityDetailResponseResult>() {
					@Override
					public void onDataResult(ActivityDetailResponseResult data) {
					}

					@Override
					public void onSuccess(String msg) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						goBack(true);
					}

					@Override
					public void onFailure(String msg) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						showErrorView(msg);
					}
				});
	}

}
