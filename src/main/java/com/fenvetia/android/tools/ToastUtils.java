/*
 * Shows toasts through one static Toast, so a new message cancels the one still visible instead of
 * queuing behind it.
 */
package com.fenvetia.android.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils
{
	private static Toast toast = null;

	private ToastUtils()
	{
	}

	/**
	 * The Context is not used; only the previous toast is cancelled, and the first call finds
	 * none.
	 */
	private static void initToast(Context con)
	{
		if (null != toast)
		{
			toast.cancel();
		}
	}

	public static void show(Context con, CharSequence str, int duration)
	{
		initToast(con);
		// Reassigned on every show, so the field holds the latest toast for the next cancel.
		toast = Toast.makeText(con, str, duration);
		toast.show();
	}

	public static void show(Context con, int rid, int duration)
	{
		initToast(con);
		toast = Toast.makeText(con, rid, duration);
		toast.show();
	}

	public static void showLong(Context con, CharSequence str)
	{
		initToast(con);
		toast = Toast.makeText(con, str, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showLong(Context con, int rid)
	{
		initToast(con);
		toast = Toast.makeText(con, rid, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showShort(Context con, CharSequence str)
	{
		initToast(con);
		// 0 is the value of Toast.LENGTH_SHORT.
		toast = Toast.makeText(con, str, 0);
		toast.show();
	}

	public static void showShort(Context con, int rid)
	{
		initToast(con);
		toast = Toast.makeText(con, rid, 0);
		toast.show();
	}
}
