package com.fenvetia.android.widget.suggest;

import android.view.View;

/**
 * 类说明：可以回收的list
 */
public interface IRecyleListClick extends IRecyle {

	/**
	 * 每个条目的点击事件处理
	 * @param position	位置下标 
	 */
	public void listEventA(int position);

	/**
	 * listview点击事件
	 */
	public void listEventC();
	/**
	 * 注册视图事件
	 * 
	 * @param v
	 */
	void onClick(View v);
}
