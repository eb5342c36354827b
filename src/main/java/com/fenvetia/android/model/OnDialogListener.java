package com.fenvetia.android.model;

/**
 * Told which button of a two-button dialog was pressed.
 */
public interface OnDialogListener {

	void onSucced();

	void onCancle();
}
