// Plain stand-in of the GDT ad SDK (com.qq.e), written for this project: it serves no ads.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
