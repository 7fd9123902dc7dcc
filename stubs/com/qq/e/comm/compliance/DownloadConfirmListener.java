// Plain stand-in of the GDT ad SDK (com.qq.e), written for this project: it serves no ads.
package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Asked before an ad starts a download; the download goes on once callBack.onConfirm() is called.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String infoUrl, DownloadConfirmCallBack callBack);
}
