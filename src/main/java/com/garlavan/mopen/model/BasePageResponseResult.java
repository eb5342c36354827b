package com.garlavan.mopen.model;

/**
 * Data of a paged list: the page returned and the number of pages.
 */
public class BasePageResponseResult extends MOpenResult {
	private int page;
	private int pagecount;

	public int getPage() {
		return page;
	}

	public int getPagecount() {
		return pagecount;
	}
}
