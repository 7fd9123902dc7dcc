// Plain stand-in of the CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this project: it serves no ads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        /**
         * Size in dp that the express ad is drawn at.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
