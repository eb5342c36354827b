/*
 * Wraps an optional error panel inside a root view and shows or hides it on request. The panel and
 * its title, info and update text views are looked up by id, and the panel is hidden straight
 * away. A click on the panel hides it and asks the registered OnViewErrorListener to refresh. Any
 * of these views may be absent, so panel operations go through isHaveErrorLayout, and the text
 * view getters can return null.
 */
package com.fenvetia.android.app.view.wrapper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameViewWrapper;
import com.garlavan.android.R;

public class ViewErrorWrapper extends FrameViewWrapper {
    private View mParentView;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mUpdateView;

    private OnViewErrorListener mOnViewErrorListener;

    public interface OnViewErrorListener {
        public void onRefresh(ViewErrorWrapper wrapper);
    }

    public ViewErrorWrapper(Context context, View rootView) {
        super(context, rootView);
        init();
    }

    @Override
    protected void onFindViews() {
        // Each lookup assigns only when the id exists under the root. A missing view leaves its
        // field unchanged, which is null unless a setter filled it.
        if (getRootView().findViewById(R.id.layout_error_root_id) != null) {
            mParentView = getRootView().findViewById(R.id.layout_error_root_id);
        }

        if (getRootView().findViewById(R.id.layout_error_title_id) != null) {
            mTitleView = (TextView) getRootView().findViewById(R.id.layout_error_title_id);
        }

        if (getRootView().findViewById(R.id.layout_error_info_id) != null) {
            mInfoView = (TextView) getRootView().findViewById(R.id.layout_error_info_id);
        }

        if (getRootView().findViewById(R.id.layout_error_update_id) != null) {
            mUpdateView = (TextView) getRootView().findViewById(R.id.layout_error_update_id);
        }

        if (isHaveErrorLayout()) {
            // The wrapper itself is the click listener, so panel clicks reach onClick below.
            mParentView.setOnClickListener(this);
        }

        // The panel starts GONE until show() is called.
        hide();
    }

    /**
     * True once the panel root was found or set. show, hide and the click wiring all depend on it.
     */
    public boolean isHaveErrorLayout() {
        return (mParentView != null);
    }

    public void show() {
        if (isHaveErrorLayout()) {
            mParentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (isHaveErrorLayout()) {
            mParentView.setVisibility(View.GONE);
        }
    }

    public View getParentView() {
        return mParentView;
    }

    public void setParentView(View mParentView) {
        this.mParentView = mParentView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setTitleView(TextView mTitleView) {
        this.mTitleView = mTitleView;
    }

    public TextView getInfoView() {
        return mInfoView;
    }

    public void setInfoView(TextView mInfoView) {
        this.mInfoView = mInfoView;
    }

    public TextView getUpdateView() {
        return mUpdateView;
    }

    public void setUpdateView(TextView mUpdateView) {
        this.mUpdateView = mUpdateView;
    }

    public void setOnViewErrorListener(OnViewErrorListener listener) {
        this.mOnViewErrorListener = listener;
    }

    public OnViewErrorListener getOnViewErrorListener() {
        return mOnViewErrorListener;
    }

    @Override
    public void onClick(View view) {
        hide();

        // Any click hides the panel, but the refresh callback fires only for the panel root and
        // only when a listener is set.
        if (view == mParentView) {
            if (getOnViewErrorListener() != null) {
                getOnViewErrorListener().onRefresh(this);
            }
        }
    }
}
