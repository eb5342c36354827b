/*
 * Builds a single row of dot indicators for a banner. The constructor gives the grid one column
 * per list item, so every dot fits on one line. createView builds each cell in code as a
 * LinearLayout wrapping one square image, and createViewHolder recovers that image from the cell.
 * bindView shows the focus drawable for the current position and the unfocus drawable for all
 * others.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetia.android.frame.FrameAdapter;
import com.garlavan.android.R;
import com.garlavan.frame.util.SystemUtil;

import java.util.List;

public class ArticleBannerIndexAdapter extends FrameAdapter {

    public ArticleBannerIndexAdapter(GridView view, Context context, List<?> list) {
        super(context, list, 0);
        // The column count is read once, from the list size at construction; later changes to the
        // list do not update the grid's columns.
        view.setNumColumns(getCount());
    }

    /**
     * 指示点的控件持有类
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView ImageView;
    }

    @Override
    public View createView(int position, int resId, ViewGroup root,
                           boolean attachToRoot) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // 设置内容。
        ImageView mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setImageResource(R.drawable.bg_position_unfocus);
        mImageView.setClickable(true);
        mImageView.setAdjustViewBounds(true);
        mImageView.setBackgroundResource(android.R.color.transparent);
        // Width and height use the same 12.0F conversion, so each dot is square.
        int width = SystemUtil.toPixel(12.0F, getContext());
        int height = SystemUtil.toPixel(12.0F, getContext());
        view.addView(mImageView, new LinearLayout.LayoutParams(width, height));
        return view;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        LinearLayout mvView = (LinearLayout) view;
        // Child 0 is the image added in createView; if createView's layout changes, this index
        // must change with it.
        holder.ImageView = (ImageView) mvView.getChildAt(0);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object bean) {
        ViewHolder vh = (ViewHolder) holder;
        // The bean is ignored, so a dot's look depends only on whether its holder is at the
        // current position.
        if (isCurrentPosition(holder)) {
            vh.ImageView.setImageResource(R.drawable.bg_position_focus);
        } else {
            vh.ImageView.setImageResource(R.drawable.bg_position_unfocus);
        }
    }
}
