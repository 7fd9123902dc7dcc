/*
 * Plays one video from the address in the launching intent on a loop, with a spinner while it
 * prepares or buffers, and lets the user save it as a live wallpaper. The download button goes
 * through Down, which either starts DownloadTask at once or shows a rating prompt first, depending
 * on SplashActivity.istime and two stored flags. DownloadTask streams the file into the external
 * storage root in the background. Then, on the UI thread, it broadcasts a media scan and hands the
 * saved path to VideoWallpaper. The file field carries the saved file from the background step to
 * onPostExecute and refreshAlbum.
 */
package com.renratia.zhufudashi.videowallper.activity;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dingmouren.videowallpaper.VideoWallpaper;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.utils.PermisstionUtil;
import com.renratia.zhufudashi.utils.SharedPreUtils;
import com.renratia.zhufudashi.utils.TimeControlUtils;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.mygeneral.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MNVideoPlayActivity extends AppCompatActivity{
    private static final String TAG = "MainActivity";
    /**
     * Read once when the class loads; downloads are written straight into the root of external
     * storage, not a subfolder.
     */
    public static final String VIDEO_DOWNLOAD_FOLDER = Environment.getExternalStorageDirectory().toString();
    /**
     * Stored flag set once the market page has been opened from the rating prompt; while it is
     * true, downloads skip the prompt.
     */
    public static String DOWN = "down";
    /**
     * Stored flag, true by default, that lets the first download through without a prompt and is
     * then cleared.
     */
    public static String FIRST = "first";
    private VideoView mVideoView;
    private ProgressBar mProgressbar;
    private String vedio_url;
    private String vedio_title;
    private Button btn_down;
    private VideoWallpaper mVideoWallpaper;
    private TextView tv_title;

    private void requestPermission(){
        PermisstionUtil.requestPermission(this);
    }
    public void btnBack(View view){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        iniItent();
        iniUI();
        requestPermission();
    }
    @Override
    protected void onResume() {
        mVideoView.start();
        super.onResume();
    }

    private void iniUI() {
        btn_down = (Button) findViewById(R.id.btn_down);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(vedio_title);
        mVideoView = (VideoView)findViewById(R.id.video_view);
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressbar.setVisibility(View.VISIBLE);


        mVideoView.setVideoURI(Uri.parse(vedio_url));


        mVideoView.start();
        // Restarting on completion makes playback loop until the screen closes.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.start();
            }
        });
        // Tapping the video closes the screen.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mProgressbar.setVisibility(View.GONE);
            }
        }) ;
        // Any info event other than buffering start hides the spinner, so it is shown only while
        // buffering is in progress.
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressbar.setVisibility(View.VISIBLE);

                } else {
                    mProgressbar.setVisibility(View.GONE);
                }
                return true;
            }
        });
        mVideoWallpaper = new VideoWallpaper();
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Down();
            }
        });
    }

    /**
     * Decides whether a download may start. When SplashActivity.istime is false it always
     * downloads. Otherwise it downloads if DOWN is set, or if FIRST is still true, clearing FIRST
     * so this happens once. In every other case it shows the rating dialog, and it also downloads
     * unless the lowercased device brand is found inside the marketgood text. For example, a brand
     * "Xiaomi" with marketgood containing "xiaomi" gives only the dialog.
     */
    private void Down() {
        if(SplashActivity.istime){
            if(SharedPreUtils.getBoolean(DOWN)){
                onDownload();
            }else{
                if(SharedPreUtils.getBoolean(FIRST,true)){
                    SharedPreUtils.putBoolean(FIRST,false);
                    onDownload();
                }else{
                    CancerAd();
                    String brand = SplashActivity.getDeviceBrand();
                    String market_good = SplashModle.getSplashModle().getMarketgood();
                    if(!market_good.contains(brand.toLowerCase())){
                        onDownload();
                    }

                }

            }
        }else{
            onDownload();
        }
    }
    /**
     * Collects the storage write permission if it is missing. With nothing missing it goes
     * straight to Down; otherwise it asks for the permission with request code 1024, which
     * onRequestPermissionsResult matches.
     */
    private void checkAndRequestPermission1() {
        List<String> list = new ArrayList<String>();
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(permission.WRITE_EXTERNAL_STORAGE);
        }
        if (list.size() == 0) {
            Down();

        } else {
            String[] permissions = new String[list.size()];
            list.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * 判断是否授权
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array, as delivered when a request is interrupted, counts as all
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限申请结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 1024 request continues to Down, and only when every requested permission was
        // granted.
        if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) {
                Down();
            }
        }
    }
    private void onDownload() {

        new DownloadTask().execute(vedio_url);

    }
    private void giveFavor(){
        try {
            // Opens this app's own page in a market app. The DOWN flag is stored only after the
            // intent starts without throwing, so a missing market app leaves later downloads
            // gated.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goog_market = new Intent(Intent.ACTION_VIEW,uri);
            goog_market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(goog_market,1002);
            SharedPreUtils.putBoolean(DOWN,true);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShow(MNVideoPlayActivity.this,"無法打開應用市場");
            e.printStackTrace();
        }
    }
    private void CancerAd(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("功能解锁")
                .setMessage("亲~在市场给我们一个五星好评,可以体验更多功能哦~")
                .setPositiveButton("好评鼓励",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        giveFavor();
                    }
                })
                .setNegativeButton("取消",null)  ;

        AlertDialog dialog = builder.create();
        // Not cancelable, so back or a tap outside does not close it; only its buttons do.
        dialog.setCancelable(false);
        dialog.show();
        // The dialog's buttons exist only after show(), which is why the colors are applied
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));


    }

    private void iniItent() {
        vedio_url = getIntent().getStringExtra("vedio_url");
        vedio_title = getIntent().getStringExtra("vedio_title");
    }
    private File file;
    public class DownloadTask extends AsyncTask<String, Double, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            HttpURLConnection con;
            try {
                URL url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(5000);
                con.setReadTimeout(10000);
                con.setRequestProperty("Connection", "Keep-Alive");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // -1 when the server sends no length; it is only forwarded with progress, which
            // onProgressUpdate ignores.
            long contentLength = con.getContentLength();
             // The current time from TimeControlUtils is appended to the title to vary the name
             // between downloads; the stream is opened with append off, so an existing file of
             // that name is overwritten.
             file = new File(VIDEO_DOWNLOAD_FOLDER,vedio_title+TimeControlUtils.getCurrentTime()+".mp4");
            try {
                InputStream is = con.getInputStream();
                if (is == null) {
                    return false;
                }
                FileOutputStream fileOutStream = new FileOutputStream(file, false);
                byte[] buffer = new byte[4096];
                int numReadByte = 0;
                int totalReadByte = 0;
                double currentProgress = 0;
                // Copies in 4096-byte chunks and publishes the bytes read so far and the total
                // after each chunk; for a 10000-byte file that is 4096, 8192, then 10000.
                while ((numReadByte = is.read(buffer)) != -1) {
                    totalReadByte += numReadByte;
                    currentProgress = totalReadByte;
                    publishProgress(currentProgress, (double) contentLength);
                    fileOutStream.write(buffer, 0, numReadByte);
                }
                fileOutStream.close();
                is.close();
            } catch (Exception e) {
                // Any failure while streaming deletes the partial file before reporting false.
                if (file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Double... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success the gallery is told about the new file and VideoWallpaper is given its
            // absolute path. On failure only a toast appears, naming storage permission or the
            // network as causes.
            if (result) {
                refreshAlbum();
                mVideoWallpaper.setToWallPaper(MNVideoPlayActivity.this, file.getAbsolutePath());
                Toast.makeText(MNVideoPlayActivity.this,"下载成功请在相册文件夹下中查看",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MNVideoPlayActivity.this,"下载失败,请开启存储权限或者网络异常",Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 刷新相册
         */
        public void refreshAlbum() {
            // Asks the media scanner to index the saved file so it appears in the gallery.
            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            media.setData(contentUri);
            MNVideoPlayActivity.this.sendBroadcast(media);
        }
    }
}
