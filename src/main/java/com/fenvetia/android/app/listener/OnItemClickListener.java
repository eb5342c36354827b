/*
 * Callback reporting a clicked item's position together with its view.
 */
package com.fenvetia.android.app.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View v);
}
