/*
 * Shows a user's activities as list rows, one layout per row, each filled from an ActivityBean.
 * createViewHolder finds the row's views once and sizes the cover image to 16:9. bindView then
 * fills those views each time a row is shown. Items that are not ActivityBean get the parent
 * class's holder, and bindView leaves them unfilled.
 */
package com.fenvetia.android.app.view.event.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.mopen.activity.model.ActivityBean;

public class MineActivityAdapter extends FrameMultiTypeAdapter {

  public MineActivityAdapter(Context context) {
    super(context, null, 4);
  }

  @Override
  public void bindView(FrameAdapter.BaseViewHolder holder, Object data) {
    if (data instanceof ActivityBean) {

      // The casts assume this holder was built by createViewHolder for the same ActivityBean item,
      // which is the only case that returns an ActivityViewHolder.
      bindItemView((ActivityViewHolder) holder, (ActivityBean) data);
    }
  }

  private void bindItemView(ActivityViewHolder holder, ActivityBean actBean) {

    ImageLoaderController.getInstance().displayEventCover(actBean.getCover_picurl(),
        holder.mineActiImg);
    // The date range is written only when neither start nor end time is "0". Otherwise the view's
    // text is cleared.
    if (!"0".equals(actBean.getsTime()) && !"0".equals(actBean.geteTime())) {
      // Both times are formatted by DateUtil as seconds and joined with "至" into one range string.
      holder.mineActiTime.setText(DateUtil.getFormatDateBySeconds(actBean.getsTime()) + "至"
          + DateUtil.getFormatDateBySeconds(actBean.geteTime()));
    } else {
      holder.mineActiTime.setText("");
    }

    // The publish time comes from create_time and is formatted by ViewTools, separately from the
    // start–end range above.
    holder.mineActiPubTime.setText(ViewTools.getDisplayPushTime(actBean.getCreate_time()));

    holder.mineActiName.setText(actBean.getTitle());

    holder.mineActiAccess.setText(actBean.getAddress());
  }

  @Override
  public int getViewResId(Object data) {
    // Every item gets the same layout whatever its type, so the type check in createViewHolder
    // alone decides how the row is bound.
    return R.layout.item_mine_activity;
  }

  @Override
  protected FrameAdapter.BaseViewHolder createViewHolder(View v, Object data) {
    if (data instanceof ActivityBean) {
      ActivityViewHolder vh = new ActivityViewHolder();
      vh.mineActiImg = (ImageView) v.findViewById(R.id.mineActiImg);
      vh.mineActiAccess = (TextView) v.findViewById(R.id.mineActiAccess);
      vh.mineActiName = (TextView) v.findViewById(R.id.mineActiName);
      vh.mineActiPubTime = (TextView) v.findViewById(R.id.mineActiPubTime);
      vh.mineActiTime = (TextView) v.findViewById(R.id.mineActiTime);
      // The cover is resized here, when the holder is created, so this runs once per inflated row
      // and not on every bind.
      ViewTools.resizeCoverImageSize16_9(vh.mineActiImg);
      return vh;
    }
    return super.createViewHolder(v);
  }

  /**
   * Holds the five views found in createViewHolder so bindItemView need not look them up again on
   * each bind.
   */
  private class ActivityViewHolder extends FrameAdapter.BaseViewHolder {
    private ImageView mineActiImg;
    private TextView mineActiName;
    private TextView mineActiTime;
    private TextView mineActiPubTime;
    private TextView mineActiAccess;
  }
}
