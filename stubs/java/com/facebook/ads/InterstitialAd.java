// Stand-in for Audience Network's InterstitialAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	static boolean noFill;
	InterstitialAdListener listener;
	boolean loaded;
	public static void noFill(boolean b) { noFill = b; } // test control
	public InterstitialAd(Context c, String id) {}
	public void setAdListener(InterstitialAdListener l) { listener = l; }
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = !noFill;
			if (loaded) listener.onAdLoaded(this); else listener.onError(this, new AdError());
		});
	}
	public boolean isAdLoaded() { return loaded; }
	public void show() {
		if (!loaded) return;
		loaded = false;
		// Display, impression and dismissal all arrive at once here, with no user in between.
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onInterstitialDisplayed(this);
			listener.onLoggingImpression(this);
			listener.onInterstitialDismissed(this);
		});
	}
	public void destroy() { loaded = false; }
}
