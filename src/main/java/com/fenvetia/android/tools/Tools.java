package com.fenvetia.android.tools;

import com.fenvetia.android.frame.FrameAdapter;

/**
 * Paging helpers for lists that load page by page; pages are numbered from 1.
 */
public class Tools {

	/**
	 * Items the server returns per page unless a request asks for another size.
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * The page after the given number of loaded items at the default page size.
	 */
	public static int getNextPage(int count) {
		return getNextPage(count, PAGE_SIZE);
	}

	/**
	 * The page after the loaded items: 0 to 9 items at size 10 give page 1, 10 to 19 give page 2.
	 * A size that is not positive counts as PAGE_SIZE.
	 */
	public static int getNextPage(int count, int pageSize) {
		int size = pageSize > 0 ? pageSize : PAGE_SIZE;
		return Math.max(count, 0) / size + 1;
	}

	/**
	 * Page 1 when not loading more; otherwise the page after the adapter's items. The adapter's
	 * last row is its load-more footer, which isLoadingMore has put there before any request.
	 */
	public static int getNextPage(boolean showMore, FrameAdapter adapter) {
		return showMore ? getNextPage(adapter.getCount() - 1) : 1;
	}
}
