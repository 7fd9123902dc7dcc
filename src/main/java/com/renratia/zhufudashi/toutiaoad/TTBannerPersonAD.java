package com.renratia.zhufudashi.toutiaoad;

/**
 * The CSJ banner of the detail screen; same behaviour as TTBannerAD.
 */
public class TTBannerPersonAD extends TTBannerAD {
}
