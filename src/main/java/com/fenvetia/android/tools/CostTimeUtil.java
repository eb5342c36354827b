/*
 * Crude stopwatch: start stores the current time in one static field, and cost formats the
 * milliseconds elapsed since then.
 */
package com.fenvetia.android.tools;

public class CostTimeUtil {

	private static long start = 0l;
	
	public static void start(){
		start = System.currentTimeMillis();
	}
	
	public static String cost() {
		return String.format("耗时:%d毫秒",(System.currentTimeMillis() - start));
	}
}
