// Stand-in for AdMob's MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	public static boolean noFill;
	public static void noFill(boolean b) { noFill = b; } // test control
	public static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
	public static void initialize(Context c, String appId) {}
	/**
	 * A new one on each call here; AdMob's is a single shared instance.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context c) { return new RewardedVideoAd(); }
}
