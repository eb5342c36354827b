package com.fenvetia.android.listener;

/**
 * Shows a request's failure over a view, or a short success tip.
 */
public interface OnShowErrorViewListener {

	void showErrorView(String info);

	void showErrorView(int id);

	void showSuccessTip(String info);

	void showSuccessTip(int id);
}
