/*
 * Holds a FrameMessage and a FrameViewController side by side in two public fields, with no
 * behaviour.
 */
package com.fenvetia.android.frame;

public class FrameViewControllerPagerModel {

	public FrameMessage Params;
	public FrameViewController ControllerId;

}
