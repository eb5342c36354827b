// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.search.core;

/**
 * Base of every search answer: error says whether the search found anything.
 */
public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
