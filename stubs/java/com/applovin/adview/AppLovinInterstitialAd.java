// Stand-in for AppLovin's AppLovinInterstitialAd: one interstitial, reloaded after each show.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	static boolean ready;
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context c) {
		load();
		return new AppLovinInterstitialAdDialog();
	}
	public static boolean isAdReadyToDisplay(Context c) { return ready; }
	/**
	 * Readiness comes from the noFill flag; unlike AppLovin, no ad is fetched.
	 */
	static void load() { later(() -> ready = !AppLovinSdk.noFill); }
	static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
