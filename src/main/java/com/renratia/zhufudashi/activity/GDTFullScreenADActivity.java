/*
 * Shows a full-screen interstitial ad when the activity opens, then moves on to MainActivity.
 * onCreate loads the ad through showFullAD, and the SDK calls back into this activity, which acts
 * as the interstitial, media and reward listener at once. A successful render shows the ad, and a
 * completed video or a closed ad leads to startMain. No ad, a render failure or a video error
 * hands off to TTInsertFullScreenADSplash.loadInsertAD. Every callback shares the single iad
 * field, and onDestroy releases it.
 */
package com.renratia.zhufudashi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.renratia.zhufudashi.MainActivity;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.toutiaoad.TTInsertFullScreenADSplash;
import com.renratia.zhufudashi.utils.util.DownloadConfirmHelper;
import com.renratia.zhufudashi.videowallper.model.SplashModle;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GDTFullScreenADActivity extends Activity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, ADRewardListener {

    /**
     * getIAD assigns this one ad instance, the SDK callbacks read it, and onDestroy releases it.
     */
    private UnifiedInterstitialAD iad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash1);
        super.onCreate(savedInstanceState);
        // Loading starts right away, but nothing is shown until the SDK reports onRenderSuccess.
        showFullAD();
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK's resources for the ad when the screen goes away; the null check covers
        // an ad that was never built.
        if (iad != null) {
            iad.destroy();
        }
        super.onDestroy();
    }

    private void showFullAD() {
        iad = getIAD();
        // loadFullScreenAD only requests the ad; the result comes back through onADReceive and
        // onRenderSuccess, or through onNoAD on failure.
        iad.loadFullScreenAD();
    }
    /**
     * Requests READ_PHONE_STATE with request code 1024 when it is missing and otherwise loads the
     * ad directly; the answer arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();

        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            showFullAD();
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call showFullAD, so the ad loads whatever the request code or the grant
        // results are.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showFullAD();
        } else {
            // 未授权时仍然加载广告
            showFullAD();
        }
    }
    /**
     * An empty array returns true, since the loop finds no PERMISSION_DENIED entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private UnifiedInterstitialAD getIAD() {
        // The position id is read from the SplashModle singleton each time the ad is built.
        String posId = SplashModle.getSplashModle().getSplashidQ();
        iad = new UnifiedInterstitialAD(this, posId, this);
        // A fixed custom data string and a fixed user id are attached for server-side reward
        // verification.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build();

        iad.setServerSideVerificationOptions(options);
        // Tags the request with the dev extra custom_key = full_screen_interstitial through
        // getLoadAdParams.
        iad.setLoadAdParams(getLoadAdParams("full_screen_interstitial"));
        iad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.e("数据","onComplainSuccess");
            }
        });
        // Returns the same object it just stored in iad, so the assignment in showFullAD matches
        // the field.
        return iad;
    }
    /**
     * Called from onRenderSuccess; the null and isValid checks skip showing when there is no ad or
     * the SDK reports it as not valid, and the activity then stays on its layout.
     */
    private void showFullScreenVideoAD() {
        if (iad == null) {
            return;
        }

        if (!iad.isValid()) {
            return;
        }

        iad.showFullScreenAD(this);
    }

    @Override
    public void onADReceive() {

        // The media and reward listeners are attached only after an ad has arrived, so video and
        // reward events reach this activity from that point on.
        iad.setMediaListener(this);
        iad.setRewardListener(this);
        Log.e("数据", "onADReceive， eCPMLevel = " + iad.getECPMLevel() + ", ECPM: " + iad.getECPM() + ", videoduration=" + iad.getVideoDuration() + ", adPatternType=" + iad.getAdPatternType() + ", testExtraInfo:" + iad.getExtraInfo().get("mp") + ", request_id:" + iad.getExtraInfo().get("request_id"));
        // When the custom dialog flag is on, download confirmations are routed to
        // DownloadConfirmHelper's listener.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

    }
    /**
     * Wraps v in a one-entry map under custom_key and sets it as the dev extra; for v =
     * "full_screen_interstitial" the map is {custom_key=full_screen_interstitial}.
     */
    static LoadAdParams getLoadAdParams(String v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("custom_key", v);
        LoadAdParams p = new LoadAdParams();
        p.setDevExtra(map);

        return p;
    }


    @Override
    public void onVideoCached() {
        Log.e("数据","onVideoCached");
    }

    /**
     * Finishing here keeps Back from returning to the ad screen after MainActivity opens. Once
     * finishing, a second call (the video completed, then the ad closed) opens nothing more.
     */
    public void startMain(){
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onNoAD(AdError adError) {
        String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        // With no ad to show, the screen falls back to TTInsertFullScreenADSplash.loadInsertAD and
        // passes in this activity.
        TTInsertFullScreenADSplash.loadInsertAD(this);
    }

    @Override
    public void onADOpened() {
        Log.e("数据","onADOpened");
    }

    @Override
    public void onADExposure() {
        Log.e("数据","onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.e("数据","onADClicked");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Only the transId entry of the reward map the SDK passes is logged.
        Log.e("数据","onReward " + map.get("transId"));
    }

    @Override
    public void onADLeftApplication() {
        Log.e("数据","onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        startMain();
        Log.e("数据","onADClosed");
    }

    @Override
    public void onRenderSuccess() {
        Log.e("数据","onRenderSuccess");
        // Showing waits for the render to succeed, so the ad is ready when it goes full screen.
        showFullScreenVideoAD();
    }

    @Override
    public void onRenderFail() {
        // A failed render uses the same fallback as onNoAD.
        TTInsertFullScreenADSplash.loadInsertAD(this);
        Log.e("数据","onRenderFail");
    }

    @Override
    public void onVideoInit() {
        Log.e("数据","onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.e("数据","onVideoLoading");
    }

    @Override
    public void onVideoReady(long duration) {
        Log.e("数据", "onVideoReady, duration = " + duration);
    }

    @Override
    public void onVideoStart() {
        Log.e("数据","onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.e("数据","onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        // Whichever of this and onADClosed comes first opens MainActivity.
        startMain();
        Log.e("数据","onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        // A playback error triggers the same fallback as onNoAD and onRenderFail.
        TTInsertFullScreenADSplash.loadInsertAD(this);
        Log.e("数据", "onVideoError, code = " + adError.getErrorCode() + ", msg = "
                + adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {
        Log.e("数据","onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Log.e("数据","onVideoPageClose");
    }
}
