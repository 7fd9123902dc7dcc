package com.renratia.zhufudashi.modle;

/**
 * Shared instance, created on first use.
 */
public class OpenModle {
    private static OpenModle open;

    public static OpenModle getOpen() {
        if (open == null) {
            open = new OpenModle();
        }
        return open;
    }
}
