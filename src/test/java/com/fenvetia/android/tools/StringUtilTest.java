/*
 * Checks StringUtil's comma joining of a list and its test for null, empty or whitespace-only
 * text.
 */
package com.fenvetia.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void listIsJoinedWithCommas() {
		assertEquals("城关区,七里河区", StringUtil.list2String(Arrays.asList("城关区", "七里河区")));
		assertEquals("城关区", StringUtil.list2String(Arrays.asList("城关区")));
		// An empty list and a null list both join to the empty string.
		assertEquals("", StringUtil.list2String(new ArrayList<String>()));
		assertEquals("", StringUtil.list2String(null));
	}

	@Test
	public void blankTextCountsAsEmpty() {
		assertTrue(StringUtil.isNullOrEmptyOrSpace(null));
		assertTrue(StringUtil.isNullOrEmptyOrSpace(""));
		assertTrue(StringUtil.isNullOrEmptyOrSpace(" \t"));
		// Text with surrounding spaces but a number inside is not blank.
		assertFalse(StringUtil.isNullOrEmptyOrSpace(" 36.05 "));
	}
}
