/*
 * Feeds advertisement images to a recycling view pager. The data starts empty and is replaced
 * through notifyDataSetChanged(List), which also caches the size used for wrapping positions. With
 * infinite loop on and data present, getCount reports Integer.MAX_VALUE and getPosition folds each
 * pager position back into the list with a modulo, so the pager can keep scrolling. Each page
 * keeps its image in a holder stored in the view tag and loads the picture URL with a default
 * drawable.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.mopen.startpic.model.AdConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播栏的适配器
 */
public class BannerPagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<AdConfigBean> data;
    private int size;
    private boolean isInfiniteLoop;

    private LayoutInflater mInflater;


    public BannerPagerAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<AdConfigBean>();
        this.size = data.size();
        isInfiniteLoop = false;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : data.size();
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // Example: with size 3, pager position 7 maps to 7 % 3 = 1. Size is never zero here,
        // because an empty list makes getCount return 0.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_viewpager_adview, container, false);
            holder.imageView = (ImageView) view.findViewById(R.id.ivADView);
            // The 16:9 resize runs only when a view is first inflated; recycled views keep their
            // size.
            ViewTools.resizeSlideImageSize16_9(holder.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AdConfigBean bean = data.get(getPosition(position));
        ImageLoaderController.getInstance().displayImage(bean.getPicurl(), holder.imageView, R.drawable.bg_event_default);
        return view;
    }

    private class ViewHolder {
        ImageView imageView;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public BannerPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Changing the flag does not notify the pager, so the new count shows only after the next
        // data-set notification.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public Object getItem(int position) {
        // Uses the raw position without wrapping, so with loop on callers must pass a real list
        // index.
        return data.get(position);
    }

    public void notifyDataSetChanged(List<AdConfigBean> data) {
        // A null list becomes empty, and size is recomputed before notifying so getCount and
        // getPosition agree.
        this.data = data == null ? new ArrayList<AdConfigBean>() : data;
        this.size = this.data.size();
        super.notifyDataSetChanged();
    }


}
