/*
 * Loads one express banner per call and records every banner it shows in ADS under the calling
 * activity. ADDestroy later releases them all at once. Callers run LoadBannerAD while the activity
 * is alive and ADDestroy when it is destroyed.
 */
package com.renratia.zhufudashi.toutiaoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CSJ express banner: LoadBannerAD shows it in the container (width x height in dp), with no ad the
 * container is emptied. ADDestroy releases the banners loaded for that activity.
 */
public class TTBannerAD {
    /**
     * Each activity's list grows by one banner per successful load until ADDestroy removes its
     * entry.
     */
    private static final Map<Activity, List<TTNativeExpressAd>> ADS = new HashMap<>();

    public static void LoadBannerAD(final Activity activity, String codeId, final ViewGroup container, int width, int height) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container as it is, while onError clears it.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad of the list is shown and recorded.
                TTNativeExpressAd ad = ads.get(0);
                if (!ADS.containsKey(activity)) {
                    ADS.put(activity, new ArrayList<TTNativeExpressAd>());
                }
                ADS.get(activity).add(ad);
                // Clearing first means a reload replaces the old banner in the container instead
                // of stacking beside it; the old banner stays in the list until ADDestroy.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        });
    }

    public static void ADDestroy(Activity activity) {
        // remove both fetches and drops the entry, so a second call for the same activity finds
        // null and does nothing.
        List<TTNativeExpressAd> ads = ADS.remove(activity);
        if (ads != null) {
            for (TTNativeExpressAd ad : ads) {
                ad.destroy();
            }
        }
    }
}
