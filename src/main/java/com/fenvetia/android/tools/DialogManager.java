/*
 * Single shared helper that shows a bottom-anchored MorePopWindow with a list of items and
 * forwards taps to an OnItemClickListener. The picture chooser builds on it: item 0 clears old
 * capture files and starts the camera through AttachmentHelper, and item 1 opens the in-app
 * gallery. The results come back to the calling Activity under request codes defined in
 * AttachmentHelper, which its onActivityResult must route.
 */
package com.fenvetia.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.fenvetia.android.app.view.common.MorePopWindow;
import com.garlavan.android.R;
import com.garlavan.pic.PhotoManagerActivity;

public final class DialogManager {

    private DialogManager() {
    }

    public static final DialogManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    private static class IntanceHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }


    public void showMorePopupWindow(Context context, View anchor, String[] items, String msg, OnItemClickListener listener) {
        MorePopWindow popWindow = new MorePopWindow(context, listener, items, msg);
        popWindow.setAttribute();
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
        // anchor; anchor only supplies that window.
        popWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showConfirmOrderDialog(Context context, View anchor, String msg, OnItemClickListener listener) {
        // With a single item, the listener sees position 0 for the confirm tap.
        String[] items = {"确认"};
        showMorePopupWindow(context, anchor, items, msg, listener);
    }

    public void showChoosePicDialog(final Context context, View anchor) {
        // Defaults to allowing several pictures to be chosen.
        showChoosePicDialog(context, anchor, true);
    }

    public void showChoosePicDialog(final Context context, View anchor, final boolean multiChoose) {
        // Positions follow the order of this array resource, so reordering it changes which tap
        // opens the camera and which the gallery.
        String[] items = context.getResources().getStringArray(R.array.sel_dialog_item);
        showMorePopupWindow(context, anchor, items, null, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //拍照
                        AttachmentHelper.checkFile();
                        // The cast requires context to be an Activity, or it throws
                        // ClassCastException; passing a null fragment sends the result to that
                        // Activity.
                        AttachmentHelper.openNewCamera((Activity) context, null);
                        break;
                    case 1:
                        //从相册选择
                        Intent intent = new Intent();
                        intent.setClass(context, PhotoManagerActivity.class);
                        intent.putExtra("isEditTrip", true);

                        intent.putExtra("multiple_choice",multiChoose);

                        ((Activity) context).startActivityForResult(intent, AttachmentHelper.GET_PIC_FROM_CUSTOM_GALLERY);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * onItemClick gets the zero-based index of the tapped item; onCancel is the second callback
     * MorePopWindow can make.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancel();
    }
}
