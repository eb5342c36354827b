/*
 * Page that lists the students of one class course. setFilterObj reads "courseid" from the filter
 * bundle and asks StudentManager for the list. When a result arrives, a header with the course
 * name and start time is inflated and added to the list, and the adapter is attached and filled.
 * Tapping a row opens the student main page with that student as the filter tag, and the back
 * button or any key returns to the previous page.
 */
package com.fenvetia.android.teacher.app.view.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.adapter.ClassStudentAdapter;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.student.StudentManager;
import com.garlavan.mopen.student.model.CourseStudentResponseResult;

/**
 * 班课学生列表
 *
 */
public class StudentListPage extends BasePage implements View.OnClickListener {

	private Context mContext;
	private ActivityInterface mAif;
	private FooterButtonListView commonListView;
	private ClassStudentAdapter adapter;
	private ViewHolder holder;
	private View headerView;
	private String courseId;

	public StudentListPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		mContext = context;
		mAif = aif;

		initView(view);
	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		// Any exception, such as a null filter or bundle, is caught and logged here, and no
		// request is made.
		try {
			courseId = filter.getBundle().getString("courseid");
			requestData(courseId);
		}catch (Exception e){
			Log.e("null", "courseId is null!");
		}
	}

	private void initView(View view) {

		CustomTitle title = (CustomTitle)view.findViewById(R.id.commonTitle);
		title.setTitleTxt("学生列表");
		title.getTitleImgBtn().setVisibility(View.GONE);
		title.setOnTitleBackClickListener(this);

		adapter = new ClassStudentAdapter(mContext);

		commonListView = (FooterButtonListView)view.findViewById(R.id.commonListView);
		commonListView.setDividerHeight(20);
		commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FilterObj filter = new FilterObj();
				// The header takes position 0 in the ListView, so row position 1 is adapter item
				// 0.
				filter.setTag(adapter.getItem(position-1));
				mAif.showPage(getMyViewPosition(),CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE,filter);
			}
		});
		commonListView.setSelector(com.garlavan.android.R.color.transparent);
	}

	private void bindViewHolder(View view){
		holder = new ViewHolder();
		holder.txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);
		holder.txtCourseName = (TextView) view.findViewById(R.id.txtCourseName);
	}

	private void bindHeadView(CourseStudentResponseResult data){
		holder.txtCourseName.setText(String.format("科目：%s", data.getCourseinfo().getCourse_name()));
		holder.txtStartTime.setText(String.format("开课时间:%s",data.getCourseinfo().getDisplayStartTime()));
	}

	private View addHeaderView(){
		return LayoutInflater.from(mContext).inflate(R.layout.view_header_class_student_list,null);
	}

	//请求服务器数据
	private void requestData(String courseId){
		// A null or empty id returns without sending a request.
		if(TextUtils.isEmpty(courseId))
			return;
		StudentManager.getInstance().getStudentListByCourseId(courseId,
				new OnDataResultListener<CourseStudentResponseResult>() {
			@Override
			public void onDataResult(CourseStudentResponseResult data) {
				if (data !=null){
					// A new header is inflated for each non-null result, and the holder is rebuilt
					// to point at it before the texts are set.
					headerView = addHeaderView();
					bindViewHolder(headerView);
					bindHeadView(data);
					// The header is added as not selectable and before the adapter is set on the
					// list.
					commonListView.addHeaderView(headerView,null,false);
					commonListView.setAdapter(adapter);
					adapter.notifyDataSetChanged(data.getCourse_student());
				}
			}

			@Override
			public void onSuccess(String msg) {showSuccessTip(msg);}
			@Override
			public void onFailure(String msg) {showErrorView(msg);}
		});
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is treated as back and reported as handled by returning true.
		goBack();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				goBack();
				break;
		}
	}

	/**
	 * Holds the two TextViews of the current header view.
	 */
	private class ViewHolder{
		private TextView txtCourseName, txtStartTime;
	}

}
