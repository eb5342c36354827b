/*
 * Offers a static getEmptyViewGroup() that returns null.
 */
package com.fenvetia.android.frame;

import android.view.ViewGroup;

public class FrameView {
	
	public static ViewGroup getEmptyViewGroup(){
		return null;
	}
	
}
