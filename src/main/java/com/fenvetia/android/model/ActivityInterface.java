package com.fenvetia.android.model;

import android.content.Intent;
import android.view.View;

import com.garlavan.mopen.basedata.model.CityBean;

/**
 * What the activity hosting the pages offers them: open a page by its position id, go back one
 * page or back to a given page, the chosen city, the soft keyboard, alerts, progress and dialogs.
 */
public interface ActivityInterface {

	/**
	 * Opens page toPosition on top of the current one; it gets fromPosition and filter through
	 * BasePage.setFilterObj.
	 */
	void showPage(int fromPosition, int toPosition, FilterObj filter);

	/**
	 * Closes the current page and hands filter to the page under it.
	 */
	void showPrevious(FilterObj filter);

	/**
	 * Closes pages down to page toPosition (the main page when it is not open) and hands it filter.
	 */
	void showJumpPrevious(int fromPosition, int toPosition, FilterObj filter);

	CityBean getChooseCity();

	void setChooseCity(CityBean city);

	void hideSoftInput();

	void hideSoftInput(View view);

	void startActivity(Intent intent);

	void showAlert(int resId);

	void showProgressDialog(int style);

	void hideProgressDialog();

	void showDialog(String title, String msg, String succedBtnText, String cancleBtnText, OnDialogListener listener);

	void showDialog(int wc, int hc, String title, String msg, String succedBtnText, String cancleBtnText,
			OnDialogListener listener);
}
