// Stand-in for AdMob's InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	AdListener listener;
	boolean loaded;
	public InterstitialAd(Context c) {}
	public void setAdListener(AdListener l) { listener = l; }
	public void setAdUnitId(String id) {}
	public void loadAd(AdRequest r) {
		MobileAds.later(() -> {
			loaded = !MobileAds.noFill;
			if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		});
	}
	public boolean isLoaded() { return loaded; }
	public void show() {
		if (!loaded) return;
		loaded = false;
		// Closes at once here; AdMob waits for the user to close the ad.
		MobileAds.later(listener::onAdClosed);
	}
}
