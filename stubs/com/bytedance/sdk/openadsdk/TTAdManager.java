// Plain stand-in of the CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this project: it serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
