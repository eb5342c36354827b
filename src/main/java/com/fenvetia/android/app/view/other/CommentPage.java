/*
 * Collects three star ratings and a written comment about an order, then sends them through
 * CommentManager. setFilterObj has to run first: it copies the user, course and order ids from the
 * passed private or class order into commentBean, and it picks the rating labels for the teacher
 * or student app. A submit click goes through OnCheck's validation, then submitComment adds the
 * text and scores and sends the request. On success, onBack returns to the previous page with a
 * FilterObj whose contents depend on the app type.
 */
package com.fenvetia.android.app.view.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.comment.CommentManager;
import com.garlavan.mopen.comment.model.CommentAddRequestPara;
import com.garlavan.mopen.comment.model.CommentBean;
import com.garlavan.mopen.comment.model.CommentResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.teacherorder.model.bean.ClassOrderBean;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

/**
 * 评论中心
 * 
 */
public class CommentPage extends BasePage {

	private CustomTitle commonTitle;
	private TextView commentStartOneTxt;
	private TextView commentStartTwoTxt;
	private TextView commentStartThreeTxt;
	private TextView commentStartOneScore;
	private TextView commentStartTwoScore;
	private TextView commentStartThreeScore;
	private RatingBar commentStartOneRank;
	private RatingBar commentStartTwoRank;
	private RatingBar commentStartThreeRank;
	private EditText commentEdit;
	private Button commentSubmitBtn;

	/**
	 * Filled in two stages: the ids in setFilterObj, then the comment text and scores in
	 * submitComment just before sending.
	 */
	private CommentBean commentBean = new CommentBean();
	private Context mContext;
	private ActivityInterface mAif;

	/**
	 * Set to true only when a PrivateOrderBean arrives, and never set back in this page, so it
	 * stays true for the rest of this instance. onBack uses it to build the student app's
	 * "classpage" flag.
	 */
	private  boolean isStudentPrivateOrder = false;
	public CommentPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		this.mContext = context;
		// mAif is assigned after initView. This works because the listeners registered there use
		// it only later, when clicked.
		initView(view);
		this.mAif = aif;
	}

	/**
	 * 初始化布局
	 * 
	 * @param mPageView
	 *            视图层
	 */
	private void initView(View mPageView) {
		commonTitle = (CustomTitle) mPageView.findViewById(R.id.commonTitle);
		commonTitle.setTitleTxt("评论");
		commonTitle
				.setOnTitleBackClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBack(null);
					}

				});

		commentStartOneTxt = (TextView) mPageView.findViewById(R.id.commentStartOneTxt);
		commentStartTwoTxt = (TextView) mPageView.findViewById(R.id.commentStartTwoTxt);
		commentStartThreeTxt = (TextView) mPageView.findViewById(R.id.commentStartThreeTxt);
		commentStartOneScore = (TextView) mPageView.findViewById(R.id.commentStartOneScore);
		commentStartTwoScore = (TextView) mPageView.findViewById(R.id.commentStartTwoScore);
		commentStartThreeScore = (TextView) mPageView.findViewById(R.id.commentStartThreeScore);

		commentStartOneRank = (RatingBar) mPageView.findViewById(R.id.commentStartOneRank);
		commentStartTwoRank = (RatingBar) mPageView.findViewById(R.id.commentStartTwoRank);
		commentStartThreeRank = (RatingBar) mPageView.findViewById(R.id.commentStartThreeRank);

		commentEdit = (EditText) mPageView.findViewById(R.id.commentEdit);
		commentSubmitBtn = (Button) mPageView.findViewById(R.id.commentSubmitBtn);
		commentStartOneRank.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Each bar shows its rating as a float followed by "分", so 3.5 stars reads "3.5分"
				// and a whole number reads like "4.0分".
				commentStartOneScore.setText(rating +"分");
			}
		});
		commentStartTwoRank.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				commentStartTwoScore.setText(rating +"分");
			}
		});
		commentStartThreeRank.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				commentStartThreeScore.setText(rating +"分");
			}
		});
		
		commentSubmitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnSubmitClick();
			}
		});
		
		
	}
	
	/**
	 * 提交评论
	 */
	private void OnSubmitClick(){
		if(OnCheck())
		{
			ToastUtils.showShort(mContext, "提交");
			submitComment();
		}
	}
	
	/**
	 * 提交评论内容
	 */
	private void submitComment()
	{
		commentBean.setComment(commentEdit.getText().toString());
		// The scores sent are each bar's progress value, not the float rating, turned into a
		// string by concatenation.
		commentBean.setComment_point1(""+commentStartOneRank.getProgress());
		commentBean.setComment_point2(""+commentStartTwoRank.getProgress());
		commentBean.setComment_point3(""+commentStartThreeRank.getProgress());
		CommentAddRequestPara para = new CommentAddRequestPara();
		para.setPostfile(commentBean);
		// On success, the page leaves and passes back the commented order id. On failure it only
		// shows the message and stays, so the user can submit again. The returned data object is
		// ignored.
		CommentManager.getInstance().sendCommend(para, new OnDataResultListener<CommentResponseResult>() {

			@Override
			public void onSuccess(String msg) {
				ToastUtils.showShort(mContext, msg);
				onBack(commentBean.getCourseorder_id());
			}

			@Override
			public void onFailure(String msg) {
				ToastUtils.showShort(mContext, msg);
			}

			@Override
			public void onDataResult(CommentResponseResult data) {
				 
			}
		});
	}
	
	
	
	@Override
	public void goBack() {
		onBack(null);
	}

	private void onBack(String commentedOrderId){
		FilterObj f  = new FilterObj<>();
		
		// The teacher app returns the commented order's id as the tag, null when nothing was sent.
		// The student app returns "classpage", which is false only for a private order.
		if(BaseApplication.getInstance().isTeacherApp()){
			f.setTag(commentedOrderId);
		}else {
			Bundle b = new Bundle();
			b.putBoolean("classpage",!isStudentPrivateOrder );
			f.setBundle(b);
		}
		mAif.showPrevious(f);
	}
	
	/**
	 * 判断评论是否可以提交，
	 * @return
	 */
	private boolean OnCheck()
	{
		// Checks run in order and stop at the first failure, which shows its own toast. For
		// example, with all three bars rated and an empty text box, the user sees the "enter a
		// comment" toast and the method returns false. Whitespace-only text passes, because
		// TextUtils.isEmpty checks only the length.
		boolean isChecked = false;
		if(commentStartOneRank.getProgress() == 0)
		{
			ToastUtils.showShort(mContext, "评分需大于0，请给出正确的评分");
		}else if(commentStartTwoRank.getProgress() == 0)
		{
			ToastUtils.showShort(mContext, "评分需大于0，请给出正确的评分");
		}else if(commentStartThreeRank.getProgress() == 0)
		{
			ToastUtils.showShort(mContext, "评分需大于0，请给出正确的评分");
		}else if(TextUtils.isEmpty(commentEdit.getText())){
			ToastUtils.showShort(mContext, "请输入评论内容");
		}else {
			isChecked = true;
		}
		return isChecked;
	}

	@Override
	public int getMyViewPosition() {
		// Identifies this page by the position constant used for the comment view.
		return CConfigs.VIEW_POSITION_COMMEND;
	}

	@Override
	public void setFilterObj(int viewTYpe, FilterObj filterObj) {
		// A null FilterObj, a null tag or any other tag type leaves the ids in commentBean unset,
		// while the labels below are still applied. Private orders send course type "1" and class
		// orders send "2". The order's from_uid becomes the target (to_id), and the order's uid
		// becomes the commenter.
		if (filterObj != null){
			if(filterObj.getTag() != null)
			{
				if(filterObj.getTag()instanceof PrivateOrderBean){
					isStudentPrivateOrder = true;
					PrivateOrderBean p = (PrivateOrderBean) filterObj.getTag();
					commentBean.setTo_id(p.getFrom_uid());
					commentBean.setFrom_uid(p.getUid());
					commentBean.setCourse_type("1");
					commentBean.setCourse_id(p.getCourse_id());
					commentBean.setCourseorder_id(p.getId());
				}else if(filterObj.getTag()instanceof ClassOrderBean){
					ClassOrderBean c = (ClassOrderBean) filterObj.getTag();
					commentBean.setTo_id(c.getFrom_uid());
					commentBean.setFrom_uid(c.getUid());
					commentBean.setCourse_type("2");
					commentBean.setCourse_id(c.getCourse_id());
					commentBean.setCourseorder_id(c.getId());
				}
			}
		}
		
		// The teacher app labels the three bars for rating a student's interest, attitude and
		// communication. The student app labels them for the lesson's efficiency, manners and
		// punctuality.
		if(BaseApplication.getInstance().isTeacherApp()){
			commentStartOneTxt.setText("学习兴趣：");
			commentStartTwoTxt.setText("学习态度：");
			commentStartThreeTxt.setText("沟通程度：");
		}else{ 
			commentStartOneTxt.setText("讲课效率：");
			commentStartTwoTxt.setText("礼仪沟通：");
			commentStartThreeTxt.setText("遵守时间：");
		}
	}

}
