/*
 * Fills the comment row layout for a FrameMultiTypeAdapter. Every item uses the same layout,
 * createViewHolder keeps the head image and text views in a holder, and bindView fills them from
 * the bean. Items that are not a CommentBean leave the holder unfilled.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.garlavan.android.R;
import com.garlavan.mopen.credit.model.CommentBean;

/**
 * Binds the comments of a credit list (CommentBean) into the comment item layout.
 */
public class CommentAdapter extends FrameMultiTypeAdapter {

	public CommentAdapter(Context context) {
		super(context, null, 4);
	}

	@Override
	public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
		if (o instanceof CommentBean) {
			CommentViewHolder commentHolder = (CommentViewHolder) holder;
			CommentBean bean = (CommentBean) o;
			// The head picture is loaded from the bean's path through the shared image loader.
			ImageLoaderController.getInstance().displayImage(bean.getPath(), commentHolder.ivHeader);
			commentHolder.tvComment.setText(bean.getComment());
		}
	}

	@Override
	public int getViewResId(Object item) {
		// One layout serves every item, whatever its kind.
		return R.layout.item_listview_comment;
	}

	@Override
	protected FrameAdapter.BaseViewHolder createViewHolder(View view, Object item) {
		CommentViewHolder holder = new CommentViewHolder();
		holder.ivHeader = (ImageView) view.findViewById(R.id.iv_header);
		holder.tvComment = (TextView) view.findViewById(R.id.tv_comment);
		return holder;
	}

	/**
	 * The holder keeps the two views found once in createViewHolder, so bindView does no lookups.
	 */
	private class CommentViewHolder extends FrameAdapter.BaseViewHolder {
		private ImageView ivHeader;
		private TextView tvComment;
	}
}
