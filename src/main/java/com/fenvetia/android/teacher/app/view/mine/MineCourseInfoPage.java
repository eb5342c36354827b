/*
 * Edits the teacher's course settings through four selector rows and a footer. The rows are
 * service at index 0, grade at 1, teaching type at 2 and area at 3. The footer holds a first-trial
 * toggle. Row texts start from the logged-in user's info. Tapping a row opens a selector page
 * through mAif.showPage, and the choice comes back through setFilterObj, keyed by flag, which
 * writes both into userInfo and into the row text. The btnOK case adds the chosen city and sends
 * userInfo through UserInfoManager.modifyUserInfo. userInfo starts empty and collects only what
 * this page sets.
 */
package com.fenvetia.android.teacher.app.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.model.CommonSelectorHandler;
import com.fenvetia.android.app.view.basedata.adapter.FilterAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.bean.SelectorBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.mopen.basedata.model.BaseBean;
import com.garlavan.mopen.basedata.model.BaseDataBean;
import com.garlavan.mopen.basedata.model.BaseTypeBean;
import com.garlavan.mopen.basedata.model.CityAreaBean;
import com.garlavan.mopen.basedata.model.CityBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.userinfo.UserInfoHelper;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

import java.util.ArrayList;

public class MineCourseInfoPage extends BasePage implements View.OnClickListener {
	private Context mContext;
	private ActivityInterface mAif;
	private FilterAdapter mFilterAdapter;
	private ImageView checkTryTeachBtn;
	/**
	 * Row order is fixed: indexes 0 to 3 are used by initData, setFilterObj and the click handler.
	 */
	private final ArrayList<FilterItem> filterItems = FilterItem
			.getCourseSetItems();
	private FooterButtonListView commonListView;

	/**
	 * Starts empty and is sent whole on save, so only fields set on this page are filled in.
	 */
	private UserInfoBean userInfo = new UserInfoBean();

	public MineCourseInfoPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		this.mContext = context;
		this.mAif = aif;
		// initView needs mContext and mAif already assigned.
		initView(view);
	}

	private void initView(View view) {
		CustomTitle commonTitle = (CustomTitle) view
				.findViewById(R.id.commonTitle);
		commonTitle.setTitleTxt("课程信息");
		commonListView = (FooterButtonListView) view
				.findViewById(R.id.commonListView);
		View footView = LayoutInflater.from(mContext).inflate(
				R.layout.view_first_try_teach, null);

		TextView firstTryDesc = (TextView) footView
				.findViewById(R.id.tv_item_name);
		SpannableStringBuilder firstTrySpan = new SpannableStringBuilder(
				mContext.getResources().getText(R.string.try_teach));
		// The first four characters get 16dip dark grey and the rest 12dip medium gray. The string
		// must have at least four characters, since setSpan rejects an end past the text.
		firstTrySpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstTrySpan.setSpan(new AbsoluteSizeSpan(12, true), 4,
				firstTrySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstTrySpan.setSpan(new ForegroundColorSpan(mContext.getResources()
				.getColor(com.garlavan.android.R.color.dark_grey)), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstTrySpan.setSpan(new ForegroundColorSpan(mContext.getResources()
				.getColor(com.garlavan.android.R.color.medium_gray)), 4, firstTrySpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstTryDesc.setText(firstTrySpan);
		checkTryTeachBtn = (ImageView) footView.findViewById(R.id.rb_checked);
		checkTryTeachBtn.setOnClickListener(this);
		// The footer is not selectable and is added before setAdapter, as older platform versions
		// require.
		commonListView.addFooterView(footView, null, false);
		// Runs after checkTryTeachBtn has been found, because it sets that button's state.
		initData();

		commonListView.addFootView(this);
		mFilterAdapter = new FilterAdapter(mContext);
		commonListView.setAdapter(mFilterAdapter);
		mFilterAdapter.notifyDataSetChanged(filterItems);
		commonListView.setOnItemClickListener(mItemClickListener);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btnOK:
			// Needs a chosen city from the activity, and the city is written into userInfo just
			// before sending.
			CityBean cityBean = mAif.getChooseCity();
			userInfo.setPos_city(cityBean.getId());
			userInfo.setPos_city_nam(cityBean.getTitle());
			ModifyUserInfoRequestPara para = new ModifyUserInfoRequestPara();
			para.setPostfile(userInfo);
			// Failure shows the error view and success shows a tip; the response data is ignored.
			UserInfoManager.getInstance().modifyUserInfo(mContext, para,
					new OnDataResultListener<ModifyUserInfoResponseResult>() {
						@Override
						public void onFailure(String tipMsg) {
							MineCourseInfoPage.this.showErrorView(tipMsg);
						}

						@Override
						public void onSuccess(String tipMsg) {
							MineCourseInfoPage.this.showSuccessTip(tipMsg);
						}

						@Override
						public void onDataResult(
								ModifyUserInfoResponseResult resultData) {
						}
					});
			break;
		case R.id.rb_checked:
			// Flips the selected state and stores it in userInfo in UserInfoHelper's string form.
			boolean isChecked = !checkTryTeachBtn.isSelected();
			checkTryTeachBtn.setSelected(isChecked);
			userInfo.setIs_first(UserInfoHelper.boolen2String(isChecked));
			break;
		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every selector gets the row name as title, multi-choice on, and this page's position
			// to come back to.
			FilterItem.FILTER name = filterItems.get(position).getFilter();
			FilterObj filter = new FilterObj();

			Bundle bundle = new Bundle();
			bundle.putString("title", filterItems.get(position).getName());
			bundle.putBoolean("multiChoose", true);
			bundle.putInt("backPagePosition", getMyViewPosition());
			filter.setBundle(bundle);
			switch (name) {
			case TEACH_AREA:
				mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_TEACH_AREA,
						filter);
				break;
			// Grade replies return with the grade list flag, but course replies return as
			// VIEW_POSITION_SUB_COURSE_LIST.
			case GRADE:
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_GRADE_LIST,
						filter);
				break;
			case COURSE:
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_LIST,
						filter);
				break;
			case TEACH_TYPE:
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_TEACH_TYPE,
						filter);
				break;
			default:
				break;
			}
		}
	};

	private void initData() {
		// Needs a logged-in user, because this info is read without a null check.
		UserInfoBean currUserInfo = LoginManager.getInstance()
				.getmCurrentUserInfo();
		filterItems.get(0).setTypeDesc(currUserInfo.getService_name());
		filterItems.get(1).setTypeDesc(currUserInfo.getGrade_name());
		filterItems.get(2).setTypeDesc(currUserInfo.getLessions_id());
		String areaName = currUserInfo.getPos_community_name();
		// An empty community name, or the placeholder text that setFilterObj writes for no
		// community, falls back to the district name.
		if (TextUtils.isEmpty(areaName) || "不限".equals(areaName)) {
			areaName = currUserInfo.getPos_district_name();
		}
		filterItems.get(3).setTypeDesc(areaName);
		checkTryTeachBtn.setSelected(UserInfoHelper.string2Boolean(currUserInfo
				.getIs_first()));

	}

	/**
	 * The last selections, written only in setFilterObj.
	 */
	private SelectorBean teachTypeInfo = null;
	private SelectorBean gradeInfo = null;
	private SelectorBean courseInfo = null;

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		// A null filter changes nothing.
		if (filter != null) {
			switch (flag) {
			case CConfigs.VIEW_POSITION_GRADE_LIST:
				// Unchecked cast: the grade selector must put an ArrayList<BaseTypeBean> in the
				// tag.
				ArrayList<BaseTypeBean> result = (ArrayList<BaseTypeBean>) filter
						.getTag();
				gradeInfo = CommonSelectorHandler.getSelectedBaseInfo(result);
				userInfo.setGrade_id(gradeInfo.getIds());
				userInfo.setGrade_name(gradeInfo.getNames());
				filterItems.get(1).setTypeDesc(gradeInfo.getNames());
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			// A course choice fills the service fields and row 0.
			case CConfigs.VIEW_POSITION_SUB_COURSE_LIST:
				ArrayList<BaseDataBean> resultList = (ArrayList<BaseDataBean>) filter
						.getTag();
				courseInfo = CommonSelectorHandler
						.getSelectedBaseInfo(resultList);
				userInfo.setService_id(courseInfo.getIds());
				userInfo.setService_name(courseInfo.getNames());
				filterItems.get(0).setTypeDesc(courseInfo.getNames());
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			case CConfigs.VIEW_POSITION_TEACH_TYPE:
				ArrayList<BaseTypeBean> chooseItems = (ArrayList<BaseTypeBean>) filter
						.getTag();
				teachTypeInfo = CommonSelectorHandler
						.getSelectedBaseInfo(chooseItems);
				// Only ids are stored for teaching type, while the row shows the names.
				userInfo.setLessions_id(teachTypeInfo.getIds());
				filterItems.get(2).setTypeDesc(teachTypeInfo.getNames());
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			// Choosing the area from the top level resets the district to "0" with the placeholder
			// label. String.valueOf shows a null tag as "null".
			case Configs.VIEW_POSITION_TEACH_AREA: {
				userInfo.setPos_district("0");
				userInfo.setPos_district_name("不限");
				String desc = String.valueOf(filter.getTag());
				filterItems.get(3).setTypeDesc(desc);
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			}
			case Configs.VIEW_POSITION_TEACH_SUB_AREA:
				CityAreaBean bean = (CityAreaBean) filter.getTag();
				// chooseItems holds 1-based positions into getChildren(). Example: children with
				// ids 11, 12 and 13 and positions [1, 3] give pos_community "11,13".
				ArrayList<Integer> positions = bean.getChooseItems();
				StringBuilder sb = new StringBuilder();
				userInfo.setPos_district(bean.getId());
				userInfo.setPos_district_name(bean.getTitle());
				// With no sub-area picked, the row shows the district title and the community is
				// reset to "0".
				if (positions.isEmpty()) {
					sb.append(bean.getTitle());
					userInfo.setPos_community("0");
					userInfo.setPos_community_name("不限");
				} else {
					StringBuilder smallBeanId = new StringBuilder();
					StringBuilder smallBeanName = new StringBuilder();
					for (Integer i : positions) {
						BaseBean smallBean = bean.getChildren().get(i - 1);
						smallBeanId.append(smallBean.getId()).append(",");
						smallBeanName.append(smallBean.getTitle()).append(",");
						sb.append(smallBean.getTitle()).append(",");
					}
					// The loop ran at least once, so each builder ends in a comma that is removed
					// here.
					smallBeanId.deleteCharAt(smallBeanId.length() - 1);
					smallBeanName.deleteCharAt(smallBeanName.length() - 1);
					userInfo.setPos_community(smallBeanId.toString());
					userInfo.setPos_community_name(smallBeanName.toString());

					int len = sb.length();
					if (len > 0) {
						sb.deleteCharAt(len - 1);
					}
				}
				filterItems.get(3).setTypeDesc(sb.toString());
				mFilterAdapter.notifyDataSetChanged(filterItems);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int getMyViewPosition() {
		// Fixed position, sent to selectors as backPagePosition so that their replies return here.
		return CConfigs.VIEW_POSITION_MINE_COURSE_INFO;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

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
	public void onRestart() {
		super.onRestart();
	}
}
