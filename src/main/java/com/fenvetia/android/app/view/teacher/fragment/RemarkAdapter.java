/*
 * Binds CommentBean items to rows of one layout, each showing the commenter's avatar, a rating
 * bar, user name, course name, comment text and formatted creation time. createViewHolder looks up
 * the row's views once into a CommnentViewHolder, and bindView later fills that holder from the
 * item.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.credit.model.CommentBean;

public class RemarkAdapter extends FrameMultiTypeAdapter {

	public RemarkAdapter(Context context) {
		super(context, null, 4);
	}

	@Override
	public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
		// Items of any other type leave the row as it was. The holder cast assumes every holder
		// came from createViewHolder below.
		if (o instanceof CommentBean) {
			CommnentViewHolder teacherHolder = (CommnentViewHolder) holder;
			bindItemView(teacherHolder, (CommentBean) o);
		}
	}
	
	private void bindItemView(CommnentViewHolder holder, CommentBean bean) {
		String path = bean.getPath();
		// The drawable passed here is the fallback image handed to the loader along with the path.
		ImageLoaderController.getInstance().displayImage(path, holder.ivUserHead, R.drawable.ic_header_male_52);
		// The total score is passed straight to the rating bar, so its value sets how many stars
		// are filled.
		holder.rbRank.setRating(bean.getTotalCent());
		holder.txtUserName.setText(bean.getUser_name());
		holder.txtCourseName.setText(bean.getCourse_name());
		holder.txtRemark.setText(bean.getComment());
		holder.txtPublishTime.setText(DateUtil.getFormatDateBySeconds(bean.getCreate_time()));
	}

	@Override
	public int getViewResId(Object item) {
		// Every item uses the same layout, whatever its type.
		return R.layout.item_listview_remark;
	}
	
	@Override
	protected FrameAdapter.BaseViewHolder createViewHolder(View view, Object item) {
		CommnentViewHolder holder = new CommnentViewHolder();
		bindHolder(view, holder);
		return holder;
	}
	
	private void bindHolder(View view, CommnentViewHolder holder) {
		holder.ivUserHead = (ImageView) view.findViewById(R.id.ivUserHead);
		holder.rbRank = (RatingBar) view.findViewById(R.id.rbRank);
		holder.txtUserName = (TextView) view.findViewById(R.id.txtUserName);
		holder.txtCourseName = (TextView) view.findViewById(R.id.txtCourseName);
		holder.txtRemark = (TextView) view.findViewById(R.id.txtRemark);
		holder.txtPublishTime = (TextView) view
				.findViewById(R.id.txtPublishTime);
	}
	
	private class CommnentViewHolder extends FrameAdapter.BaseViewHolder {
		private ImageView ivUserHead;
		private RatingBar rbRank;
		private TextView txtUserName;
		private TextView txtCourseName;
		private TextView txtRemark;
		private TextView txtPublishTime;
	}
}
