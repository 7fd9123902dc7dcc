// Plain stand-in of the CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this project: it serves no ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    void destroy();
}
