/*
 * Checks Tools.getNextPage: the next page is the number of full pages loaded plus one.
 */
package com.fenvetia.android.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void nextPageFollowsTheFullPagesLoaded() {
		assertEquals(1, Tools.getNextPage(0, 20));
		assertEquals(1, Tools.getNextPage(19, 20));
		assertEquals(2, Tools.getNextPage(20, 20));
		// 45 loaded at 20 per page is 2 full pages, so the next page is 3.
		assertEquals(3, Tools.getNextPage(45, 20));
	}

	@Test
	public void nextPageUsesTheDefaultSizeWhenNoneIsGiven() {
		assertEquals(1, Tools.getNextPage(Tools.PAGE_SIZE - 1));
		assertEquals(2, Tools.getNextPage(Tools.PAGE_SIZE));
		// A size of 0 falls back to PAGE_SIZE, so PAGE_SIZE loaded gives page 2; a count of -1
		// gives page 1.
		assertEquals(2, Tools.getNextPage(Tools.PAGE_SIZE, 0));
		assertEquals(1, Tools.getNextPage(-1));
	}
}
