// Stand-in for AdColony's AdColony: the last zone configured is the rewarded (V4VC) one.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
	static boolean noFill;
	static String rewardZone;
	static AdColonyRewardListener rewardListener;
	public static void noFill(boolean b) { noFill = b; } // test control
	/**
	 * Here the last zone passed becomes the rewarded one; AdColony sets that per zone in its
	 * dashboard.
	 */
	public static void configure(Activity a, String appId, String... zones) { rewardZone = zones[zones.length - 1]; }
	public static void setRewardListener(AdColonyRewardListener l) { rewardListener = l; }
	static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
	public static void requestInterstitial(String zoneId, AdColonyInterstitialListener l) {
		later(() -> {
			if (!noFill) l.onRequestFilled(new AdColonyInterstitial(zoneId, l));
		});
	}
}
