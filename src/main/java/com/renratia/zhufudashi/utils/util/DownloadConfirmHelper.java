/*
 * Holds a global switch and one shared listener with no state, which answers each download request
 * at once.
 */
package com.renratia.zhufudashi.utils.util;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * With USE_CUSTOM_DIALOG on, ads get DOWNLOAD_CONFIRM_LISTENER, which lets every download go on.
 */
public class DownloadConfirmHelper {
    /**
     * Public and mutable, so any code can change it; it starts as false.
     */
    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
            // Confirms without showing the activity or the infoUrl to the user.
            callBack.onConfirm();
        }
    };
}
