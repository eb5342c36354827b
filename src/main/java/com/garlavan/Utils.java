/*
 * Reads a whole asset file into a UTF-8 string, returning an empty string if opening or reading
 * fails.
 */
package com.garlavan;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
	/**
	 * 从assets读取文件内容
	 * @param mContext
	 * @param fileName
	 * @return
	 */
	public static String getDataFromLoacl(Context mContext, String fileName) {
		String cityStr = "";
		try {
			InputStream fis = mContext.getResources().getAssets()
					.open(fileName);
			// The buffer is sized by available() and filled by a single read call.
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			cityStr = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cityStr;
	}
}
