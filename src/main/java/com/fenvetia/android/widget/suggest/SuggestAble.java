/*
 * Suggestion source: getSuggestList returns string-array rows for a text; getURLSuggestList
 * returns nothing.
 */
package com.fenvetia.android.widget.suggest;

import java.util.List;

public interface SuggestAble {

	List<String[]> getSuggestList(String attr);
	/**
	 * 根据文本获取
	 * 
	 * @param attr
	 */
	void getURLSuggestList(String attr);

}
