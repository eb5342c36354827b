/*
 * Static view helpers; as written, both layout setters leave the params unchanged and
 * getEmptyViewGroup returns null, so callers must handle a null group.
 */
package com.fenvetia.android.app.view;

import android.view.ViewGroup;

public class ViewFactory {

    public static void setLayoutParamsHeight(ViewGroup.LayoutParams params, int height) {
    }

    public static void setLayoutParamsWidth(ViewGroup.LayoutParams params, int width) {
    }

    public static ViewGroup getEmptyViewGroup() {
        ViewGroup mNothingView = null;
        return mNothingView;
    }
}
