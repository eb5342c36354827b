/*
 * Wraps an already inflated view with an optional controller and context, and gives it the same
 * find, init and register hooks a controller has. No constructor runs these hooks; a subclass
 * calls init() once its fields are ready, and updateViews() later reruns only the init step.
 */
package com.fenvetia.android.frame;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 基本视图包装
 * 
 */
public abstract class FrameViewWrapper implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * 根View
	 */
	private View mRootView;

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 父窗口
	 */
	private FrameViewController mParent;

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	protected Context getContext() {
		return mContext;
	}

	/**
	 * 获取父窗口
	 * 
	 * @return
	 */
	public FrameViewController getParent() {
		return mParent;
	}

	/**
	 * 获取根View
	 * 
	 * @return
	 */
	public View getRootView() {
		return mRootView;
	}

	/**
	 * 视图辅助类构造函数
	 * 
	 * @param parent
	 * @param view
	 */
	public FrameViewWrapper(FrameViewController parent, View view) {
		mRootView = view;
		mParent = parent;
		if (mParent != null) {
			// Fragment.getActivity() returns null before attach, so a parent that is not yet
			// attached leaves the context null.
			mContext = parent.getActivity();
		}
	}

	/**
	 * 视图辅助类构造函数
	 * 
	 * @param context
	 * @param view
	 */
	public FrameViewWrapper(Context context, View view) {
		mContext = context;
		mRootView = view;
	}

	/**
	 * 初始化
	 */
	protected void init() {
		onFindViews();
		onInitViews();
		onRegisterViews();
	}

	/**
	 * 初始化控件
	 */
	protected void onFindViews() {
	}

	/**
	 * 初始化控件句柄
	 */
	protected void onInitViews() {
	}

	/**
	 * 更新控件信息
	 */
	public void updateViews() {
		// Skips find and register, so listeners are not registered a second time.
		onInitViews();
	}

	/**
	 * 注册事件处理
	 */
	protected void onRegisterViews() {
	}

	/**
	 * 视图辅助类构造函数
	 * 
	 * @param view
	 */
	public FrameViewWrapper(View view) {
		// With this constructor the context and parent stay null.
		mRootView = view;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
