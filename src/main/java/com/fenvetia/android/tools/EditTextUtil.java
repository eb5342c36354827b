/*
 * Reads a TextView's text as a String with leading and trailing whitespace trimmed.
 */
package com.fenvetia.android.tools;

import android.widget.TextView;

public class EditTextUtil {

	public static String getTrimText(TextView editText) {
		return editText.getText().toString().trim();
	}
}
