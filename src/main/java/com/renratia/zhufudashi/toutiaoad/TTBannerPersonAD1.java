package com.renratia.zhufudashi.toutiaoad;

/**
 * The CSJ banner of the mine page; same behaviour as TTBannerAD.
 */
public class TTBannerPersonAD1 extends TTBannerAD {
}
