/*
 * Downloads off the main thread in doInBackground and reports on the main thread in onPostExecute.
 * A File on success or null on any failure decides which toast shows. The picture URL goes in as
 * the first argument to execute; further arguments are ignored.
 */
package com.renratia.zhufudashi.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renratia.zhufudashi.utils.htpp.PathInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the picture at params[0] into PathInfo's folder and toasts where it was saved.
 */
public class DownloadTaskWeb extends AsyncTask<String, Void, File> {
    private Context context;

    public DownloadTaskWeb(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... params) {
        // Declared before the try so the catch block can reach the file.
        File file = null;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
            // 5 s to connect and 10 s between reads; a timeout throws and ends in the catch.
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            PathInfo.createAllPath();
            // The name is the current time to the second, and the stream below opens with append
            // false, so an existing file of the same name is overwritten.
            file = new File(PathInfo.getRootPath(), TimeControlUtils.getCurrentTime() + ".jpg");
            InputStream is = con.getInputStream();
            FileOutputStream fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream; only len bytes are written each pass
            // because a read may fill just part of the buffer.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            con.disconnect();
            return file;
        } catch (Exception e) {
            // A partly written file is removed.
            if (file != null && file.exists()) {
                file.delete();
            }
            e.printStackTrace();
            // null makes onPostExecute show the failure toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            Toast.makeText(context, "图片已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "图片下载失败,请开启存储权限或者网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
