/*
 * Base fragment for screens that receive a FrameMessage and keep one root view across view
 * re-creation. The root is built once through the abstract message-taking onCreateView and reused
 * afterwards. onViewCreated runs the find, init and register hooks only on the first pass and
 * marks the view shown, and onDestroyView marks it hidden. A separate controller show state moves
 * through showController and hideController. On destroy it notifies the message's source
 * controller and runs the unregister hooks, and an error overlay can be placed beside the root
 * view in its parent.
 */
package com.fenvetia.android.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvetia.android.listener.OnShowErrorViewListener;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;

/**
 * 界面控制器基类
 */
public abstract class FrameViewController extends Fragment implements
		View.OnClickListener,AdapterView.OnItemClickListener,OnShowErrorViewListener{

	/**
	 * 默认显示
	 */
	public static final int SHOW_CONTROLLER_DEFAULT_SHOW = -1;

	/**
	 * 默认隐藏
	 */
	public static final int SHOW_CONTROLLER_DEFAULT_HIDE = -2;

	/**
	 * 显示
	 */
	public static final int SHOW_CONTROLLER_SHOW = 1;

	/**
	 * 隐藏
	 */
	public static final int SHOW_CONTROLLER_HIDE = 0;

	/**
	 * 界面控制器是否已经销毁
	 */
	private boolean mIsDestoryed = false;

	/**
	 * 是否在堆栈中存在
	 */
	private boolean mIsInStack = false;

	/**
	 * 是否可见
	 */
	private boolean mIsShowView = false;

	/**
	 * 根View
	 */
	private View mRootView;

	/**
	 * 消息参数
	 */
	private FrameMessage mMessage;

	/**
	 * 布局加载器
	 */
	private LayoutInflater mInflater;

	/**
	 * 是否是第一次加载
	 */
	private boolean mIsFirst = true;

	/**
	 * 是否显示控制器
	 */
	private int mIsShowController = SHOW_CONTROLLER_DEFAULT_SHOW;

	/**
	 * @return the isDestoryed
	 */
	public boolean isDestoryed() {
		return mIsDestoryed;
	}

	/**
	 * @return the isShowView
	 */
	public boolean isShowView() {
		return mIsShowView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new instance starts as a first load, so the init hooks in onViewCreated run once
		// per instance.
		mIsFirst = true;

	}

	/**
	 * 获取根View
	 * 
	 * @return
	 */
	protected View getRootView() {
		return mRootView;
	}

	/**
	 * 设置根View
	 * 
	 * @param rootView
	 */
	protected void setRootView(View rootView) {
		this.mRootView = rootView;
	}

	/**
	 * 设置参数
	 * 
	 * @param message
	 */
	protected void setMessage(FrameMessage message) {
		mMessage = message;
	}

	/**
	 * 获取消息参数
	 * 
	 * @return
	 */
	protected FrameMessage getMessage() {
		return mMessage;
	}

	/**
	 * 设置是否在堆栈中
	 * 
	 * @param isStack
	 */
	protected void setIsInStack(boolean isStack) {
		mIsInStack = isStack;
	}

	/**
	 * 是否已经在堆栈中
	 * 
	 * @return
	 */
	public boolean isInStack() {
		return mIsInStack;
	}

	/**
	 * 获取布局加载器
	 * 
	 * @return
	 */
	public LayoutInflater getInflater() {
		if (mInflater == null) {
			// Built lazily from the host activity, so call it only while the fragment is attached.
			mInflater = LayoutInflater.from(getActivity());
		}
		return mInflater;
	}

	/**
	 * 创建视图
	 * 
	 * @param inflater
	 * @param container
	 * @param message
	 * @return
	 */
	public abstract View onCreateView(LayoutInflater inflater,
			ViewGroup container, FrameMessage message);

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// The root view is built once; later calls, such as when the fragment comes back from the
		// back stack, reuse it with its views and listeners intact.
		if (getRootView() == null) {
			View view = onCreateView(inflater, container, getMessage());
			setRootView(view);
		} else {
			// 复用已有根View时先从原父容器中移除
			ViewGroup vParent = (ViewGroup) getRootView().getParent();
			// A view can have only one parent, so it is detached before the fragment manager adds
			// it to the new container.
			if (vParent != null) {
				vParent.removeView(getRootView());
			}
		}
		// A clickable root consumes touches on its empty areas, so they do not fall through to
		// views stacked beneath this screen.
		mRootView.setClickable(true);
		return mRootView;
	}

	public boolean isShow(String tag) {
		boolean isShow = false;

		// Looks up another fragment by tag in the same fragment manager; a missing tag or a
		// fragment of another type gives false.
		Fragment frag = getFragmentManager().findFragmentByTag(tag);
		if (frag != null && frag instanceof FrameViewController) {
			FrameViewController ctrl = (FrameViewController) frag;
			isShow = ctrl.isShowView();
		}
		return isShow;
	}

	/**
	 * 后退键事件
	 */
	protected boolean onBackPressed() {
		return false;
	}

	/**
	 * 当控制器执行回调时
	 * 
	 * @param message
	 */
	protected void onControllerResult(int requestId, int resultId,
			FrameMessage message) {

	}

	/**
	 * 接收控制器的消息参数
	 * 
	 * @param message
	 */
	public void onPara(FrameMessage message) {

	}

	/**
	 * 返回到此堆栈时执行
	 */
	protected void onBackStack() {

	}

	/**
	 * 初始化控件
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onFindViews(View sender, FrameMessage message) {

	}

	/**
	 * 初始化控件句柄
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onInitViews(View sender, FrameMessage message) {

	}

	/**
	 * 注册事件处理
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onRegisterViews(View sender, FrameMessage message) {

	}

	/**
	 * 卸载事件处理
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onUnRegisterViews(View sender, FrameMessage message) {

	}

	/**
	 * 卸载控件句柄
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onUnInitViews(View sender, FrameMessage message) {

	}

	/**
	 * 卸载控件
	 * 
	 * @param sender
	 * @param message
	 */
	protected void onUnFindViews(View sender, FrameMessage message) {

	}

	/**
	 * 控件被设置显示时调用
	 */
	protected void onShowView(boolean isFirst) {

	}

	/**
	 * 控件被设置隐藏时调用
	 */
	protected void onHideView() {

	}

	/**
	 * 控制器显示时调用
	 */
	protected void onShowController(boolean isFirst) {

	}

	/**
	 * 控制器隐藏时调用
	 */
	protected void onHideController() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Init hooks run only on the first view creation, because a reused root keeps what they
		// set up.
		if (mIsFirst) {
			onInit(view, getMessage());
		}
		showView();
		// Cleared after showView, so onShowView receives true only for the first display.
		mIsFirst = false;
	}

	// 初始化控件和事件
	private void onInit(View view, FrameMessage message) {
		// Order matters: views are found, then filled in, then given listeners; getView() is
		// passed rather than the view argument.
		onFindViews(getView(), getMessage());
		onInitViews(getView(), getMessage());
		onRegisterViews(getView(), getMessage());
	}

	// 卸载控件和事件
	private void onUninit(View view, FrameMessage message) {
		// 仅在主窗口仍然有效时卸载
		if (getActivity() != null && !getActivity().isFinishing()) {
			onUnRegisterViews(view, message);
			onUnInitViews(view, message);
			onUnFindViews(view, message);
		}
	}

	@Override
	public void onDestroyView() {
		// Marks the view hidden before the framework tears it down, so each onShowView is paired
		// with one onHideView.
		hideView();
		super.onDestroyView();
	}

	// 隐藏
	private void hideView() {
		if (isShowView()) {
			mIsShowView = false;
			onHideView();
		}
	}

	// 显示
	private void showView() {

		if (!isShowView()) {
			mIsShowView = true;
			onShowView(mIsFirst);
		}
	}

	/**
	 * 是否显示控制器
	 * 
	 * @return
	 */
	protected boolean isShowController() {
		boolean isShow = false;
		// DEFAULT_SHOW and SHOW count as shown; DEFAULT_HIDE and HIDE count as hidden.
		if (mIsShowController == SHOW_CONTROLLER_DEFAULT_SHOW) {
			isShow = true;
		} else if (mIsShowController == SHOW_CONTROLLER_SHOW) {
			isShow = true;
		} else {
			isShow = false;
		}
		return isShow;
	}

	protected void showController() {
		// Example: from DEFAULT_SHOW, showController calls onShowController(true), hideController
		// then calls onHideController(), and a second showController calls
		// onShowController(false); an already shown controller gets no callback.
		if (mIsShowController == SHOW_CONTROLLER_DEFAULT_SHOW
				|| mIsShowController == SHOW_CONTROLLER_DEFAULT_HIDE) {
			mIsShowController = SHOW_CONTROLLER_SHOW;
			onShowController(true);
		} else {
			if (mIsShowController != SHOW_CONTROLLER_SHOW) {
				mIsShowController = SHOW_CONTROLLER_SHOW;
				onShowController(false);
			}
		}
	}

	protected void hideController() {
		// From a default state it moves silently to DEFAULT_HIDE with no onHideController, so a
		// later showController still reports a first show.
		if (mIsShowController == SHOW_CONTROLLER_DEFAULT_SHOW
				|| mIsShowController == SHOW_CONTROLLER_DEFAULT_HIDE) {
			mIsShowController = SHOW_CONTROLLER_DEFAULT_HIDE;
		} else {
			if (mIsShowController != SHOW_CONTROLLER_HIDE) {
				mIsShowController = SHOW_CONTROLLER_HIDE;
				onHideController();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Set before notifying the source controller, so that callback already sees isDestoryed()
		// as true.
		mIsDestoryed = true;
		if (getMessage() != null && getMessage().getSrcItem() != null) {
			getMessage().getSrcItem().onViewControllerDestory(this);
		}
		// Gets the root view, which is still set after onDestroyView, so the unregister hooks can
		// reach their views.
		onUninit(getRootView(), getMessage());
		super.onDestroy();
	}

	public void onViewControllerDestory(FrameViewController controller) {

	}

	public void onClick(View v) {

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	
	//错误提示
	private View mErrorView;
	private TextView mTxtErrorInfo;
	private View getErrorView(){
		// Inflated once and cached; returns null while no activity is attached.
		if(mErrorView == null && getActivity()!=null){
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			mErrorView = inflater.inflate(R.layout.view_net_failure, null, false);
			mErrorView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch on the overlay hides it, and returning true keeps the touch from
					// reaching views beneath.
					hindErrorView();
					return true;
				}
			});
			mTxtErrorInfo = (TextView) mErrorView.findViewById(R.id.txtErrorMsg);
		}
		return mErrorView;
	}
	public void showErrorView(String info){
		View errorView = getErrorView();
		if(errorView!=null){
			// The overlay is added to the root view's parent only when not yet attached, so
			// repeated calls just update the text.
			if(errorView.getParent()==null){
				((ViewGroup)mRootView.getParent()).addView(errorView);
			}
			mTxtErrorInfo.setText(info);
		}
	}
	
	@Override
	public void showErrorView(int id){
		View errorView = getErrorView();
		if(errorView!=null){
			if(errorView.getParent()==null){
				((ViewGroup)mRootView.getParent()).addView(errorView);
			}
			mTxtErrorInfo.setText(id);
		}
	}
	
	public void hindErrorView(){
		// Removes the overlay from the root view's parent; if it was never created there is
		// nothing to remove.
		if( mErrorView!=null){
			((ViewGroup)mRootView.getParent()).removeView(mErrorView);
		}
	}

	/**
	 * 刷新界面UI
	 */
	public void refreshView() {
	}

	public void refreshView(Object data) {
	}
	@Override
    public void showSuccessTip(String info){
    	
    	ToastUtils.showShort(getActivity(),info);
    }
	
	@Override
    public void showSuccessTip(int id){
    	
    	// Resolves the string resource through the activity, so the fragment must be attached.
    	ToastUtils.showShort(getActivity(),getActivity().getResources().getString(id));
    }
}
