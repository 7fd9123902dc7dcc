/*
 * Requests a full-screen video ad with the code id from SplashModle's csjinteridkp. The screen
 * moves on to MainActivity either when loading fails or when the shown ad is closed. startMain is
 * the single exit: it starts MainActivity and then finishes the calling activity.
 */
package com.renratia.zhufudashi.toutiaoad;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.renratia.zhufudashi.MainActivity;
import com.renratia.zhufudashi.videowallper.model.SplashModle;

/**
 * CSJ full-screen ad at start: closing it, or getting no ad, opens MainActivity and finishes the
 * activity.
 */
public class TTInsertFullScreenADSplash {

    public static void loadInsertAD(final Activity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashModle.getSplashModle().getCsjinteridkp())
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // With no ad, the user is sent straight on, so a failed load never leaves the
                // screen blank.
                startMain(activity);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is set before the ad is shown, so its close reaches startMain.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        startMain(activity);
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private static void startMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the ad activity off the back stack, so Back from MainActivity does not
        // return to it.
        activity.finish();
    }
}
