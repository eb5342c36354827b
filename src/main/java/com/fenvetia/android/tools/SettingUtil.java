/*
 * Reads and writes three on/off settings through SharePreferenceUtil, each under its own key.
 */
package com.fenvetia.android.tools;

import android.content.Context;

public class SettingUtil
{

	/**
	 * Each key pairs a getter with its setter; renaming one stops earlier stored values from being
	 * read.
	 */
	private static final String PUSH_FLAG = "push";
	
	private static final String WIFI_DISPLAY_FLAG = "wifi_display";
	
	private static final String TEACHER_FLAG = "teacher";

	
	/**
	 * All three getters default to true, so an unset switch reads as on until a setter stores
	 * false.
	 */
	public static boolean getPushSwitch(Context context)
	{
		return SharePreferenceUtil.getBoolean(context, PUSH_FLAG, true);
	}
	
	public static void setPushSwitch(Context context, boolean bool)
	{
		SharePreferenceUtil.putBoolean(context, PUSH_FLAG, bool);
	}
	
	public static boolean getWifiDisplayImage(Context context)
	{
		return SharePreferenceUtil.getBoolean(context, WIFI_DISPLAY_FLAG, true);
	}
	
	public static void setWifiDisplayImage(Context context, boolean bool)
	{
		SharePreferenceUtil.putBoolean(context, WIFI_DISPLAY_FLAG, bool);
	}
	
	public static boolean getPrivateTeacher(Context context)
	{
		return SharePreferenceUtil.getBoolean(context, TEACHER_FLAG, true);
	}
	
	public static void setPrivateTeacher(Context context, boolean bool)
	{
		SharePreferenceUtil.putBoolean(context, TEACHER_FLAG, bool);
	}
	
}
