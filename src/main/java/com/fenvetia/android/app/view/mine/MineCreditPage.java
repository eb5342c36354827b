/*
 * Shows the logged-in user's credit page: a star RatingBar with a custom drawable, comment counts
 * and a list of comments loaded once from the credit service. initView binds the views, builds the
 * star drawable, attaches the comment adapter and starts the request. The request's result
 * replaces the adapter's data or, on failure, shows the base page's error view. The back button,
 * the Back key and every other key all return to the previous page.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.app.view.mine.adapter.CommentAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.garlavan.android.R;
import com.garlavan.mopen.credit.CreditManager;
import com.garlavan.mopen.credit.model.CreditListRequestPara;
import com.garlavan.mopen.credit.model.CreditListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;

public class MineCreditPage extends BasePage{
	private Context mContext;
	private ActivityInterface mAif;
	private ImageView mBtnBack,mBtnOK;
	private TextView mTxtTitle,mTxtRank,mTxtGoodComment,mTxtMediumComment,mTxtBadComment,mTxtCommentFromTeacher,mTxtCommentToTeacher;
	private RatingBar mTotalRank;
	private ListView mCommentList;
	private CommentAdapter mCommentAdapter;
	public MineCreditPage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}
	private void initView(View rootview)
	{
		// The search icon is bound as an OK button and then hidden below.
		mBtnOK = (ImageView)rootview.findViewById(R.id.iv_search);
		mBtnBack = (ImageView)rootview.findViewById(R.id.iv_back);
		mTxtTitle = (TextView)rootview.findViewById(R.id.tv_title);
		mTxtRank = (TextView)rootview.findViewById(R.id.tv_rank);
		mTotalRank = (RatingBar)rootview.findViewById(R.id.cr_total_rank);
		mTxtGoodComment = (TextView)rootview.findViewById(R.id.tv_good_comment);
		mTxtMediumComment = (TextView)rootview.findViewById(R.id.tv_medium_comment);
		mTxtBadComment = (TextView)rootview.findViewById(R.id.tv_bad_comment);
		mTxtCommentFromTeacher = (TextView)rootview.findViewById(R.id.tv_comment_from_teacher);
		mTxtCommentToTeacher = (TextView)rootview.findViewById(R.id.tv_comment_to_teacher);
		mCommentList = (ListView)rootview.findViewById(R.id.lv_comment_list);
		
		// 自定义评价星星背景
		Bitmap[] image = new Bitmap[] { 
				BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_my_collection_star_normal),
				BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_my_collection_star_pressed),
				BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_my_collection_star_pressed) };

		// These are the ids the ProgressBar looks up to find its background, secondaryProgress and
		// progress layers; they are matched to the drawables by index.
		int[] paddingIn = new int[] {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress };
		// The eight values are the x and y radii of the four corners, which rounds every corner by
		// 5 pixels.
		float[] outerR = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
		Drawable[] drawables = new Drawable[image.length];
		for (int i = 0; i < image.length; i++) {
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
			// REPEAT tiles the star bitmap across the width, so a bar N stars wide shows N stars;
			// CLAMP repeats the edge pixels vertically instead of tiling.
			BitmapShader bitmapShader = new BitmapShader(image[i],Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			shapeDrawable.getPaint().setShader(bitmapShader);
			// The clip reveals the shape from the left in proportion to its level, which the
			// RatingBar sets from the rating; for example, 3.5 of 5 stars shows 70% of the filled
			// row.
			Drawable clip = new ClipDrawable(shapeDrawable, Gravity.LEFT,ClipDrawable.HORIZONTAL);
			// The background layer stays unclipped so the empty stars are always drawn in full.
			if(i==0){
				drawables[i] = shapeDrawable;
			}else{
				drawables[i] = clip;
			}

		}
		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		for (int i = 0; i < image.length; i++) {
			layerDrawable.setId(i, paddingIn[i]);
		}
		mTotalRank.setProgressDrawable(layerDrawable);
		
		
		mCommentAdapter = new CommentAdapter(mContext);
		// The adapter is attached before the request starts, so the callback has a list to fill.
		mCommentList.setAdapter(mCommentAdapter);
		requestCommentList();
		

		mTxtTitle.setText("我的信用");
		mBtnOK.setVisibility(View.GONE);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAif.showPrevious(null);
			}

		});
	}

	/**
	 * The comments (type 2) on the logged-in user, into the comment list.
	 */
	private void requestCommentList() {
		CreditListRequestPara para = new CreditListRequestPara();
		// Needs a logged-in user, because the uid is read straight from the current user info.
		para.setUid(LoginManager.getInstance().getmCurrentUserInfo().getUid());
		para.setType(2);
		// Only page 1 is requested and the result is marked as the end page, so no further pages
		// are fetched.
		para.setPage(1);
		CreditManager.getInstance().getCreditList(para, new OnDataResultListener<CreditListResponseResult>() {
			// onSuccess carries only a message; the list arrives through onDataResult.
			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onDataResult(CreditListResponseResult data) {
				FrameAdapterBean bean = new FrameAdapterBean();
				bean.setEndPage(true);
				// The adapter's data is replaced as a whole by the comment list of this single
				// page.
				bean.setList(data.getCommentlist());
				mCommentAdapter.notifyDataSetChanged(bean);
			}

			@Override
			public void onFailure(String msg) {
				showErrorView(msg);
			}
		});
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;// 不回调
	}

}
