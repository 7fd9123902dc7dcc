package com.renratia.zhufudashi.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared loading dialog. dialogHide may be called when none is showing.
 */
public class MyProgressDialog {
    private static ProgressDialog dialog;

    public static void dialogShow(Context context) {
        dialogHide();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void dialogHide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
