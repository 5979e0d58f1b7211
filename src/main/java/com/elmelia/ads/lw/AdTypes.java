/*
 * Holds string constants naming ad formats: banner, rewarded video, two in-view variants,
 * interstitial and preroll.
 */
package com.elmelia.ads.lw;

public class AdTypes {
	public static final String BANNER = "Banner";
	public static final String REWARDED = "rewardvideo";
	public static final String INVIEW_PUSHDOWN = "inviewp";
	public static final String INVIEW_INLINE = "inview";
	public static final String INTERSTITIAL = "interstitial";
	public static final String PREROLL = "preroll";
}
