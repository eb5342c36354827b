package com.fenvetia.android.widget.suggest;

import android.text.Editable;

/**
 * Implementations react to input text changes and can release themselves through setNull.
 */
public interface IRecyle {
	/**
	 * 将自己设置为空
	 */
	void setNull();

	/**
	 * 输入框内容发生变化
	 * 
	 * @param s
	 * @param start
	 */
	void onTextChange(Editable s, int start);
}
