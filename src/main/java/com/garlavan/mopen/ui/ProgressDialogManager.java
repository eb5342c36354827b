/*
 * Keeps one app-wide progress dialog: getInstance returns a lazily built singleton, showDialog
 * opens an indeterminate, cancelable dialog only when none is showing, and dismissDialog closes it
 * and drops the reference.
 */
package com.garlavan.mopen.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框 管理
 */
public class ProgressDialogManager {

    private ProgressDialog mDialog;

    private ProgressDialogManager() {}

    public static final ProgressDialogManager getInstance(){
        return IntanceHolder.INSTANCE;
    }

    public void showDialog(Context context){
        if(mDialog==null || !mDialog.isShowing()){
            mDialog = ProgressDialog.show(context, "", "正在处理，请稍后...", true, true);
        }
    }

    public void showDialog(Context context,String msg){
        if(mDialog==null || !mDialog.isShowing()) {
            mDialog = ProgressDialog.show(context, "", msg, true, true);
        }
    }

    public void dismissDialog(){
        // A dialog the user cancelled is no longer showing, so it is skipped here and simply
        // replaced by the next showDialog.
        if(mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog= null;
        }
    }

    private static class IntanceHolder{
        private static final ProgressDialogManager INSTANCE = new ProgressDialogManager();
    }
}
