package com.garlavan.mopen.model;

/**
 * Parameters of a paged list: the page asked for, from 1, and the page size.
 */
public class BasePageRequestPara extends MOpenPara {
	private int page = 1;
	private int pagesize = 10;

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesize() {
		return pagesize;
	}
}
