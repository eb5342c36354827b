package com.fenvetia.android.tools;

import java.util.regex.Pattern;

/**
 * Checks user input before it is sent, such as the phone number used as login name.
 */
public class VerifyUtil {

	/**
	 * Mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
