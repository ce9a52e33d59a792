// Stand-in for AdMob's AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	AdListener listener;
	boolean paused;
	public AdView(Context c) { super(c); }
	/**
	 * Ignored here, as is the unit id; AdMob's AdView sizes itself by it.
	 */
	public void setAdSize(AdSize s) {}
	public void setAdUnitId(String id) {}
	public void setAdListener(AdListener l) { listener = l; }
	public void loadAd(AdRequest r) {
		MobileAds.later(() -> {
			if (MobileAds.noFill) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); else listener.onAdLoaded();
		});
	}
	public void pause() { paused = true; }
	public void resume() { paused = false; }
	public void destroy() {}
	public boolean isPaused() { return paused; } // for tests
}
