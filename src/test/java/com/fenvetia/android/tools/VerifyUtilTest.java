/*
 * Checks VerifyUtil.isPhone: eleven digits, a leading 1, a second digit from 3 to 9, and nothing
 * else.
 */
package com.fenvetia.android.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyUtilTest {

	@Test
	public void phoneIsElevenDigitsStartingWithOneAndThreeToNine() {
		assertTrue(VerifyUtil.isPhone("13800138000"));
		assertTrue(VerifyUtil.isPhone("15912345678"));
		assertTrue(VerifyUtil.isPhone("18600000000"));
		assertTrue(VerifyUtil.isPhone("19912345678"));
		// Ten and twelve digits are both rejected, as are a first digit of 2 and a second digit of
		// 2.
		assertFalse(VerifyUtil.isPhone("1380013800"));
		assertFalse(VerifyUtil.isPhone("138001380001"));
		assertFalse(VerifyUtil.isPhone("23800138000"));
		assertFalse(VerifyUtil.isPhone("12800138000"));
	}

	@Test
	public void phoneHoldsDigitsOnly() {
		assertFalse(VerifyUtil.isPhone("1380013800a"));
		assertFalse(VerifyUtil.isPhone("138 0013 800"));
		// A leading space is rejected, so no trimming happens before the check.
		assertFalse(VerifyUtil.isPhone(" 13800138000"));
		// A plus sign with a country code is rejected.
		assertFalse(VerifyUtil.isPhone("+8613800138"));
	}

	@Test
	public void missingPhoneIsNoPhone() {
		assertFalse(VerifyUtil.isPhone(null));
		// null and the empty string give false rather than throwing.
		assertFalse(VerifyUtil.isPhone(""));
	}
}
